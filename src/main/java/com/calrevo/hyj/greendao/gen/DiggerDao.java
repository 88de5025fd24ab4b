/*
 * Maps Digger entities to rows of the DIGGER table and back for greenDAO, with a Long id as the
 * primary key. The column order listed in Properties sets the layout in createTable, the 1-based
 * positions that bindValues fills for inserts and updates, and the 0-based cursor offsets that
 * readEntity reads. All four must change together. The image field is a String array; it passes
 * through OrderConverter in both directions and is stored as one TEXT column. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, and getKey and hasKey later read it
 * back so the base class can tell stored entities from new ones.
 */
package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.db.converter.OrderConverter;
import com.calrevo.hyj.project.module.excavator.bean.Digger;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DiggerDao extends AbstractDao<Digger, Long> {

    /**
     * greenDAO's config reads this constant to name the table in the SQL it builds, so it must
     * match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "DIGGER";

    /**
     * Properties of entity Digger.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 has the primary-key flag set and maps to column _id. An int property such as
         * UserId becomes an INTEGER NOT NULL column, while String and Long properties allow NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property ProjectId = new Property(2, int.class, "projectId", false, "PROJECT_ID");
        public final static Property DiggerId = new Property(3, int.class, "diggerId", false, "DIGGER_ID");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property DiggerOrderSn = new Property(5, String.class, "diggerOrderSn", false, "DIGGER_ORDER_SN");
        public final static Property PlateNumber = new Property(6, String.class, "plateNumber", false, "PLATE_NUMBER");
        public final static Property Manual = new Property(7, int.class, "manual", false, "MANUAL");
        public final static Property Create_time = new Property(8, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Digger_user = new Property(9, String.class, "digger_user", false, "DIGGER_USER");
        /**
         * The property is declared as String because the column holds text, even though the entity
         * holds a String array that imageConverter translates.
         */
        public final static Property Image = new Property(10, String.class, "image", false, "IMAGE");
        public final static Property IsUpload = new Property(11, int.class, "isUpload", false, "IS_UPLOAD");
    }

    /**
     * Both bindValues overloads and both readEntity methods use this converter. It turns the
     * String array into one string for storage and parses that string back on read.
     */
    private final OrderConverter imageConverter = new OrderConverter();

    /**
     * This constructor takes no session; DaoSession uses the two-argument form below.
     */
    public DiggerDao(DaoConfig config) {
        super(config);
    }
    
    public DiggerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS "DIGGER"
        // (...), so calling it on a table that already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when the bound id is NULL
        // and does not reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"DIGGER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 2: projectId
                "\"DIGGER_ID\" INTEGER NOT NULL ," + // 3: diggerId
                "\"TYPE\" TEXT," + // 4: type
                "\"DIGGER_ORDER_SN\" TEXT," + // 5: diggerOrderSn
                "\"PLATE_NUMBER\" TEXT," + // 6: plateNumber
                "\"MANUAL\" INTEGER NOT NULL ," + // 7: manual
                "\"CREATE_TIME\" TEXT," + // 8: create_time
                "\"DIGGER_USER\" TEXT," + // 9: digger_user
                "\"IMAGE\" TEXT," + // 10: image
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 11: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIGGER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Digger entity) {
        // Statements are reused across rows, so old bindings are cleared first. Without this, a
        // field that is null now would keep the previous row's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves position 1 as NULL, so SQLite picks the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each bind position is the property ordinal plus one: userId has ordinal 1, so it binds
        // at position 2.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getProjectId());
        stmt.bindLong(4, entity.getDiggerId());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String diggerOrderSn = entity.getDiggerOrderSn();
        if (diggerOrderSn != null) {
            stmt.bindString(6, diggerOrderSn);
        }
 
        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(7, plateNumber);
        }
        stmt.bindLong(8, entity.getManual());
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(9, create_time);
        }
 
        String digger_user = entity.getDigger_user();
        if (digger_user != null) {
            stmt.bindString(10, digger_user);
        }
 
        // A null array leaves the column NULL. A non-null array, even an empty one, is converted
        // to a string by imageConverter before it is bound.
        String[] image = entity.getImage();
        if (image != null) {
            stmt.bindString(11, imageConverter.convertToDatabaseValue(image));
        }
        stmt.bindLong(12, entity.getIsUpload());
    }

    /**
     * This overload makes the same bindings as the one above, but on a raw Android
     * SQLiteStatement, so the two must stay identical column for column.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Digger entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getProjectId());
        stmt.bindLong(4, entity.getDiggerId());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String diggerOrderSn = entity.getDiggerOrderSn();
        if (diggerOrderSn != null) {
            stmt.bindString(6, diggerOrderSn);
        }
 
        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(7, plateNumber);
        }
        stmt.bindLong(8, entity.getManual());
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(9, create_time);
        }
 
        String digger_user = entity.getDigger_user();
        if (digger_user != null) {
            stmt.bindString(10, digger_user);
        }
 
        String[] image = entity.getImage();
        if (image != null) {
            stmt.bindString(11, imageConverter.convertToDatabaseValue(image));
        }
        stmt.bindLong(12, entity.getIsUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not zero when the
        // row comes from a join. The key is at column offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Digger readEntity(Cursor cursor, int offset) {
        // Cursor column offset+n holds the property with ordinal n. Nullable columns are checked
        // with isNull first, so a NULL TEXT value becomes null instead of a string. NOT NULL int
        // columns are read directly.
        Digger entity = new Digger( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // projectId
            cursor.getInt(offset + 3), // diggerId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // diggerOrderSn
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // plateNumber
            cursor.getInt(offset + 7), // manual
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // create_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // digger_user
            cursor.isNull(offset + 10) ? null : imageConverter.convertToEntityProperty(cursor.getString(offset + 10)), // image
            cursor.getInt(offset + 11) // isUpload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Digger entity, int offset) {
        // Fills an existing entity in place instead of building a new one, using the same column
        // mapping as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setProjectId(cursor.getInt(offset + 2));
        entity.setDiggerId(cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDiggerOrderSn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlateNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setManual(cursor.getInt(offset + 7));
        entity.setCreate_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDigger_user(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // The converter is called only for non-NULL text, so it never receives null from here.
        entity.setImage(cursor.isNull(offset + 10) ? null : imageConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setIsUpload(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Digger entity, long rowId) {
        // rowId is the id SQLite just gave the new row. Because _id is an INTEGER PRIMARY KEY,
        // rowId equals the row's key: the first insert into an empty table gives 1, and the
        // entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Digger entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Digger entity) {
        // A null id means the entity has not yet received a key from an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements on this table, matched by _id.
        return true;
    }
    
}
