/*
 * Converts ModificationWebOrder objects to and from rows of one SQLite table, with greenDAO's
 * AbstractDao calling every method here. On insert or update the base class passes a prepared
 * statement to bindValues, which binds each field at its column position and turns the three map
 * fields into text through one MapConverter per column. After an insert, updateKeyAfterInsert
 * copies the new rowid into the entity. On load the base class passes a cursor and a column offset
 * to readEntity, which rebuilds the object and parses the map columns back with the same
 * converters. createTable must have run first, and the column order in the schema, in Properties
 * and in the bind and read methods must all agree.
 */
package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.project.bean.ModificationWebOrder;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ModificationWebOrder to the MODIFICATION_WEB_ORDER table,
 * keyed by the Long id stored in _id.
 */
public class ModificationWebOrderDao extends AbstractDao<ModificationWebOrder, Long> {

    /**
     * The same table name is written out literally in createTable and dropTable, so a rename has
     * to change all three places together.
     */
    public static final String TABLENAME = "MODIFICATION_WEB_ORDER";

    /**
     * Properties of entity ModificationWebOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in CREATE TABLE and its cursor offset, and the
         * bind index is the ordinal plus one. For example, Price has ordinal 11, so it is the
         * twelfth column in the schema, bind index 12, and cursor column offset + 11. Only Id is
         * marked as the primary key, and it is stored under _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderSn = new Property(1, String.class, "orderSn", false, "ORDER_SN");
        /**
         * Properties of type int map to INTEGER NOT NULL columns and are always bound. The Long,
         * String and map fields are nullable and are skipped when null.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        /**
         * Before, After and Operator are declared as String because the column holds converter
         * text, even though the entity field is a Map.
         */
        public final static Property Before = new Property(3, String.class, "before", false, "BEFORE");
        public final static Property After = new Property(4, String.class, "after", false, "AFTER");
        public final static Property Operator = new Property(5, String.class, "operator", false, "OPERATOR");
        public final static Property OperationType = new Property(6, int.class, "operationType", false, "OPERATION_TYPE");
        public final static Property OperationRemark = new Property(7, String.class, "operationRemark", false, "OPERATION_REMARK");
        public final static Property OperationUserId = new Property(8, String.class, "operationUserId", false, "OPERATION_USER_ID");
        public final static Property InsertTime = new Property(9, String.class, "insertTime", false, "INSERT_TIME");
        public final static Property IsUpload = new Property(10, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property Price = new Property(11, String.class, "price", false, "PRICE");
        public final static Property PrintCount = new Property(12, int.class, "printCount", false, "PRINT_COUNT");
        public final static Property Amount = new Property(13, int.class, "amount", false, "AMOUNT");
        public final static Property UserId = new Property(14, int.class, "userId", false, "USER_ID");
        public final static Property Username = new Property(15, String.class, "username", false, "USERNAME");
        public final static Property Create_time = new Property(16, String.class, "create_time", false, "CREATE_TIME");
    }

    /**
     * Store the before, after and operator maps as JSON text and read them back as maps.
     */
    private final ModificationWebOrder.MapConverter beforeConverter = new ModificationWebOrder.MapConverter();
    /**
     * Each map column has its own converter instance. Whichever converter writes a column in
     * bindValues must also read it in readEntity so that the text round-trips.
     */
    private final ModificationWebOrder.MapConverter afterConverter = new ModificationWebOrder.MapConverter();
    private final ModificationWebOrder.MapConverter operatorConverter = new ModificationWebOrder.MapConverter();

    public ModificationWebOrderDao(DaoConfig config) {
        super(config);
    }
    
    public ModificationWebOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means a row inserted with a NULL id gets a new rowid that SQLite
        // never reuses, even after deletes. The seventeen columns are listed in the ordinal order
        // that bindValues and readEntity depend on.
        db.execSQL("CREATE TABLE " + constraint + "\"MODIFICATION_WEB_ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_SN\" TEXT," + // 1: orderSn
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"BEFORE\" TEXT," + // 3: before
                "\"AFTER\" TEXT," + // 4: after
                "\"OPERATOR\" TEXT," + // 5: operator
                "\"OPERATION_TYPE\" INTEGER NOT NULL ," + // 6: operationType
                "\"OPERATION_REMARK\" TEXT," + // 7: operationRemark
                "\"OPERATION_USER_ID\" TEXT," + // 8: operationUserId
                "\"INSERT_TIME\" TEXT," + // 9: insertTime
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 10: isUpload
                "\"PRICE\" TEXT," + // 11: price
                "\"PRINT_COUNT\" INTEGER NOT NULL ," + // 12: printCount
                "\"AMOUNT\" INTEGER NOT NULL ," + // 13: amount
                "\"USER_ID\" INTEGER NOT NULL ," + // 14: userId
                "\"USERNAME\" TEXT," + // 15: username
                "\"CREATE_TIME\" TEXT);"); // 16: create_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an SQLite error and the
        // statement fails. Pass true when the table may be absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODIFICATION_WEB_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModificationWebOrder entity) {
        // Statements are reused from one entity to the next. Clearing first makes every parameter
        // skipped below for a null field bind as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next rowid.
        // updateKeyAfterInsert then writes that rowid back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String orderSn = entity.getOrderSn();
        if (orderSn != null) {
            stmt.bindString(2, orderSn);
        }
        // Primitive fields cannot be null and are bound every time. Here type, ordinal 2, goes to
        // index 3.
        stmt.bindLong(3, entity.getType());
 
        Map<String, Object> before = entity.getBefore();
        if (before != null) {
            // Only a non-null map goes through the converter and is stored as text. A null map
            // leaves the column NULL, and readEntity turns that back into null without calling the
            // converter.
            stmt.bindString(4, beforeConverter.convertToDatabaseValue(before));
        }
 
        Map<String, Object> after = entity.getAfter();
        if (after != null) {
            stmt.bindString(5, afterConverter.convertToDatabaseValue(after));
        }
 
        Map<String, Object> operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(6, operatorConverter.convertToDatabaseValue(operator));
        }
        stmt.bindLong(7, entity.getOperationType());
 
        String operationRemark = entity.getOperationRemark();
        if (operationRemark != null) {
            stmt.bindString(8, operationRemark);
        }
 
        String operationUserId = entity.getOperationUserId();
        if (operationUserId != null) {
            stmt.bindString(9, operationUserId);
        }
 
        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(10, insertTime);
        }
        stmt.bindLong(11, entity.getIsUpload());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(12, price);
        }
        stmt.bindLong(13, entity.getPrintCount());
        stmt.bindLong(14, entity.getAmount());
        stmt.bindLong(15, entity.getUserId());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(16, username);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(17, create_time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ModificationWebOrder entity) {
        // Mirrors the DatabaseStatement overload index for index. The base class calls whichever
        // overload matches the statement it holds, so a column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String orderSn = entity.getOrderSn();
        if (orderSn != null) {
            stmt.bindString(2, orderSn);
        }
        stmt.bindLong(3, entity.getType());
 
        Map<String, Object> before = entity.getBefore();
        if (before != null) {
            stmt.bindString(4, beforeConverter.convertToDatabaseValue(before));
        }
 
        Map<String, Object> after = entity.getAfter();
        if (after != null) {
            stmt.bindString(5, afterConverter.convertToDatabaseValue(after));
        }
 
        Map<String, Object> operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(6, operatorConverter.convertToDatabaseValue(operator));
        }
        stmt.bindLong(7, entity.getOperationType());
 
        String operationRemark = entity.getOperationRemark();
        if (operationRemark != null) {
            stmt.bindString(8, operationRemark);
        }
 
        String operationUserId = entity.getOperationUserId();
        if (operationUserId != null) {
            stmt.bindString(9, operationUserId);
        }
 
        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(10, insertTime);
        }
        stmt.bindLong(11, entity.getIsUpload());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(12, price);
        }
        stmt.bindLong(13, entity.getPrintCount());
        stmt.bindLong(14, entity.getAmount());
        stmt.bindLong(15, entity.getUserId());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(16, username);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(17, create_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor index of this entity's first column, and the id sits at offset
        // + 0. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ModificationWebOrder readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 through offset + 16 into the all-fields constructor, whose
        // argument order must match the ordinals. With offset 0, username comes from column 15;
        // with offset 5, for example when other columns come first in a query, it comes from
        // column 20. Nullable columns are checked with isNull before reading, while int columns
        // are read directly.
        ModificationWebOrder entity = new ModificationWebOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderSn
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : beforeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // before
            cursor.isNull(offset + 4) ? null : afterConverter.convertToEntityProperty(cursor.getString(offset + 4)), // after
            cursor.isNull(offset + 5) ? null : operatorConverter.convertToEntityProperty(cursor.getString(offset + 5)), // operator
            cursor.getInt(offset + 6), // operationType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // operationRemark
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // operationUserId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // insertTime
            cursor.getInt(offset + 10), // isUpload
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // price
            cursor.getInt(offset + 12), // printCount
            cursor.getInt(offset + 13), // amount
            cursor.getInt(offset + 14), // userId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // username
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // create_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ModificationWebOrder entity, int offset) {
        // Fills an existing instance instead of creating one, overwriting every field including
        // the id with the row's values. The columns are read in the same order as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderSn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setBefore(cursor.isNull(offset + 3) ? null : beforeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setAfter(cursor.isNull(offset + 4) ? null : afterConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setOperator(cursor.isNull(offset + 5) ? null : operatorConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setOperationType(cursor.getInt(offset + 6));
        entity.setOperationRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOperationUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInsertTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsUpload(cursor.getInt(offset + 10));
        entity.setPrice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPrintCount(cursor.getInt(offset + 12));
        entity.setAmount(cursor.getInt(offset + 13));
        entity.setUserId(cursor.getInt(offset + 14));
        entity.setUsername(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreate_time(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ModificationWebOrder entity, long rowId) {
        // The rowid returned by the insert becomes the entity's id, so later updates and deletes
        // can find the row. For example, an insert that returns rowid 42 leaves getId() as 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ModificationWebOrder entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ModificationWebOrder entity) {
        // Unlike getKey, this method needs a non-null entity. A non-null id marks the entity as
        // one that already has a row.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
