/*
 * Maps CameraPlateNumber objects to the 19-column CAMERA_PLATE_NUMBER table for greenDAO's
 * AbstractDao. On writes, bindValues puts each field into bind slot ordinal + 1. The nullable id
 * and the String fields are bound only when they are non-null, while the int fields are always
 * bound. On reads, readKey and the two readEntity methods take the columns from a cursor at a base
 * offset, either building a new entity or refilling an existing one. After an insert,
 * updateKeyAfterInsert writes the assigned row id into the entity. Adding or reordering a field
 * means changing Properties, createTable, both bindValues overloads and both readEntity methods
 * together.
 */
package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.project.wt.cameradb.CameraPlateNumber;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CameraPlateNumber to the CAMERA_PLATE_NUMBER table, keyed by the Long id stored in _id.
 */
public class CameraPlateNumberDao extends AbstractDao<CameraPlateNumber, Long> {

    /**
     * The CREATE and DROP statements below repeat this name literally rather than using the
     * constant.
     */
    public static final String TABLENAME = "CAMERA_PLATE_NUMBER";

    /**
     * Properties of entity CameraPlateNumber.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal gives both the cursor offset (ordinal) and the bind slot (ordinal + 1). For
         * example, PlateNumber at ordinal 2 is read from offset + 2 and bound to slot 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Fields typed int.class map to INTEGER NOT NULL columns, and every write binds them with
         * no null check.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property PlateNumber = new Property(2, String.class, "plateNumber", false, "PLATE_NUMBER");
        public final static Property Pic = new Property(3, String.class, "pic", false, "PIC");
        public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
        public final static Property IsExecute = new Property(5, int.class, "isExecute", false, "ISEXECUTE");
        public final static Property InsertData = new Property(6, String.class, "insertData", false, "INSERT_DATA");
        public final static Property License = new Property(7, String.class, "license", false, "LICENSE");
        public final static Property Color = new Property(8, String.class, "color", false, "COLOR");
        /**
         * The int columns Y through B take ordinals 9 to 18, so they bind to slots 10 to 19 and
         * are read from offset + 9 through offset + 18.
         */
        public final static Property Y = new Property(9, int.class, "y", false, "Y");
        public final static Property M = new Property(10, int.class, "m", false, "M");
        public final static Property D = new Property(11, int.class, "d", false, "D");
        public final static Property Hh = new Property(12, int.class, "hh", false, "HH");
        public final static Property Mm = new Property(13, int.class, "mm", false, "MM");
        public final static Property Ss = new Property(14, int.class, "ss", false, "SS");
        public final static Property L = new Property(15, int.class, "l", false, "L");
        public final static Property T = new Property(16, int.class, "t", false, "T");
        public final static Property R = new Property(17, int.class, "r", false, "R");
        public final static Property B = new Property(18, int.class, "b", false, "B");
    }

    public CameraPlateNumberDao(DaoConfig config) {
        super(config);
    }
    
    public CameraPlateNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true. Without it, running this against
        // an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAMERA_PLATE_NUMBER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"PLATE_NUMBER\" TEXT," + // 2: plateNumber
                "\"PIC\" TEXT," + // 3: pic
                "\"IMAGE\" TEXT," + // 4: image
                "\"ISEXECUTE\" INTEGER NOT NULL ," + // 5: isExecute
                "\"INSERT_DATA\" TEXT," + // 6: insertData
                "\"LICENSE\" TEXT," + // 7: license
                "\"COLOR\" TEXT," + // 8: color
                "\"Y\" INTEGER NOT NULL ," + // 9: y
                "\"M\" INTEGER NOT NULL ," + // 10: m
                "\"D\" INTEGER NOT NULL ," + // 11: d
                "\"HH\" INTEGER NOT NULL ," + // 12: hh
                "\"MM\" INTEGER NOT NULL ," + // 13: mm
                "\"SS\" INTEGER NOT NULL ," + // 14: ss
                "\"L\" INTEGER NOT NULL ," + // 15: l
                "\"T\" INTEGER NOT NULL ," + // 16: t
                "\"R\" INTEGER NOT NULL ," + // 17: r
                "\"B\" INTEGER NOT NULL );"); // 18: b
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMERA_PLATE_NUMBER\"";
        db.execSQL(sql);
    }

    /**
     * This overload and the SQLiteStatement overload below must stay identical slot for slot.
     * Otherwise rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CameraPlateNumber entity) {
        // The statement may have been used for an earlier entity. Clearing it makes every slot
        // skipped below for a null String bind NULL rather than a value left from before.
        stmt.clearBindings();
 
        // When id is null, slot 1 stays NULL and SQLite assigns the AUTOINCREMENT key. A non-null
        // id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive ints cannot be null, so they are bound every time. This satisfies the NOT NULL
        // constraint on their columns.
        stmt.bindLong(2, entity.getType());
 
        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(3, plateNumber);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(4, pic);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
        stmt.bindLong(6, entity.getIsExecute());
 
        String insertData = entity.getInsertData();
        if (insertData != null) {
            stmt.bindString(7, insertData);
        }
 
        String license = entity.getLicense();
        if (license != null) {
            stmt.bindString(8, license);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(9, color);
        }
        // Slots 10 to 19 run in the same order as ordinals 9 to 18. Swapping two of these lines
        // would store each value in the other's column without any error.
        stmt.bindLong(10, entity.getY());
        stmt.bindLong(11, entity.getM());
        stmt.bindLong(12, entity.getD());
        stmt.bindLong(13, entity.getHh());
        stmt.bindLong(14, entity.getMm());
        stmt.bindLong(15, entity.getSs());
        stmt.bindLong(16, entity.getL());
        stmt.bindLong(17, entity.getT());
        stmt.bindLong(18, entity.getR());
        stmt.bindLong(19, entity.getB());
    }

    /**
     * The same binding as the DatabaseStatement version, written for the raw Android statement
     * type. Any change must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CameraPlateNumber entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(3, plateNumber);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(4, pic);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
        stmt.bindLong(6, entity.getIsExecute());
 
        String insertData = entity.getInsertData();
        if (insertData != null) {
            stmt.bindString(7, insertData);
        }
 
        String license = entity.getLicense();
        if (license != null) {
            stmt.bindString(8, license);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(9, color);
        }
        stmt.bindLong(10, entity.getY());
        stmt.bindLong(11, entity.getM());
        stmt.bindLong(12, entity.getD());
        stmt.bindLong(13, entity.getHh());
        stmt.bindLong(14, entity.getMm());
        stmt.bindLong(15, entity.getSs());
        stmt.bindLong(16, entity.getL());
        stmt.bindLong(17, entity.getT());
        stmt.bindLong(18, entity.getR());
        stmt.bindLong(19, entity.getB());
    }

    /**
     * The key is column 0 of the entity's block, so it is read at offset + 0. A NULL there gives a
     * null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CameraPlateNumber readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order. String and id columns are checked for
        // NULL, while int columns are read directly because their columns are NOT NULL. With
        // offset 5, plateNumber comes from cursor column 7 and b from column 23.
        CameraPlateNumber entity = new CameraPlateNumber( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // plateNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image
            cursor.getInt(offset + 5), // isExecute
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // insertData
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // license
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // color
            cursor.getInt(offset + 9), // y
            cursor.getInt(offset + 10), // m
            cursor.getInt(offset + 11), // d
            cursor.getInt(offset + 12), // hh
            cursor.getInt(offset + 13), // mm
            cursor.getInt(offset + 14), // ss
            cursor.getInt(offset + 15), // l
            cursor.getInt(offset + 16), // t
            cursor.getInt(offset + 17), // r
            cursor.getInt(offset + 18) // b
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CameraPlateNumber entity, int offset) {
        // This refills an existing entity through its setters, reading the same offsets as the
        // constructor path above, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Int columns are read directly, matching the constructor path, since createTable declares
        // them NOT NULL.
        entity.setType(cursor.getInt(offset + 1));
        entity.setPlateNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsExecute(cursor.getInt(offset + 5));
        entity.setInsertData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLicense(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // These setters read offsets 9 to 18 in order. Each must match its bind slot above, which
        // is one higher.
        entity.setY(cursor.getInt(offset + 9));
        entity.setM(cursor.getInt(offset + 10));
        entity.setD(cursor.getInt(offset + 11));
        entity.setHh(cursor.getInt(offset + 12));
        entity.setMm(cursor.getInt(offset + 13));
        entity.setSs(cursor.getInt(offset + 14));
        entity.setL(cursor.getInt(offset + 15));
        entity.setT(cursor.getInt(offset + 16));
        entity.setR(cursor.getInt(offset + 17));
        entity.setB(cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CameraPlateNumber entity, long rowId) {
        // The row id passed in is written into the entity and returned. For example, a first
        // insert into an empty table usually gets rowId 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CameraPlateNumber entity) {
        // Returns null for a null entity and otherwise returns the entity's id, which is null
        // before the first insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CameraPlateNumber entity) {
        // Reports whether the entity already has a key. It calls getId directly, so the entity
        // must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao treat CameraPlateNumber rows as updatable.
        return true;
    }
    
}
