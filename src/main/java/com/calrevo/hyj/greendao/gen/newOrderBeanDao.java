package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.module.offline.bean.newOrderBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class newOrderBeanDao extends AbstractDao<newOrderBean, Long> {

    /**
     * Table name used by the base class when it builds SQL; it must match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "NEW_ORDER_BEAN";

    /**
     * Properties of entity newOrderBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property lists ordinal, Java type, field name, primary-key flag and column name,
         * and Id is the only one flagged as the key. The ordinal is the cursor column index that
         * readEntity reads, and the statement parameter index in bindValues is the ordinal plus
         * one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed int map to INTEGER NOT NULL columns, so the column always holds a
         * number and the entity never sees null for them.
         */
        public final static Property Userid = new Property(1, int.class, "userid", false, "USERID");
        public final static Property ProjectId = new Property(2, int.class, "projectId", false, "PROJECT_ID");
        /**
         * Properties typed String map to nullable TEXT columns, written and read back as null when
         * absent.
         */
        public final static Property OrderSn = new Property(3, String.class, "orderSn", false, "ORDER_SN");
        public final static Property ProjectName = new Property(4, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property PlateNumber = new Property(5, String.class, "plateNumber", false, "PLATE_NUMBER");
        public final static Property InUserId = new Property(6, int.class, "inUserId", false, "IN_USER_ID");
        public final static Property OutUserId = new Property(7, int.class, "outUserId", false, "OUT_USER_ID");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property FinishTime = new Property(9, String.class, "finishTime", false, "FINISH_TIME");
        public final static Property MuckPlace = new Property(10, String.class, "muckPlace", false, "MUCK_PLACE");
        public final static Property Carhopper = new Property(11, String.class, "carhopper", false, "CARHOPPER");
        public final static Property Mucktype = new Property(12, String.class, "mucktype", false, "MUCKTYPE");
        public final static Property IsAssign = new Property(13, int.class, "isAssign", false, "IS_ASSIGN");
        public final static Property Price = new Property(14, String.class, "price", false, "PRICE");
        public final static Property OutImgPath = new Property(15, String.class, "outImgPath", false, "OUT_IMG_PATH");
        public final static Property InImgPath = new Property(16, String.class, "inImgPath", false, "IN_IMG_PATH");
        public final static Property SoilUnits = new Property(17, String.class, "soilUnits", false, "SOIL_UNITS");
        /**
         * The only byte-array property; it maps to the BLOB column IMAGE_DATE at ordinal 18, bound
         * at parameter 19.
         */
        public final static Property ImageDate = new Property(18, byte[].class, "imageDate", false, "IMAGE_DATE");
        public final static Property InsertTime = new Property(19, String.class, "insertTime", false, "INSERT_TIME");
        public final static Property Status = new Property(20, int.class, "status", false, "STATUS");
        public final static Property AdminName = new Property(21, String.class, "adminName", false, "ADMIN_NAME");
        public final static Property PringCount = new Property(22, int.class, "pringCount", false, "PRING_COUNT");
        public final static Property CaptianId = new Property(23, int.class, "captianId", false, "CAPTIAN_ID");
        public final static Property CarCompanyTitle = new Property(24, String.class, "carCompanyTitle", false, "CAR_COMPANY_TITLE");
        public final static Property WorkType = new Property(25, int.class, "workType", false, "WORK_TYPE");
        public final static Property MucktypeId = new Property(26, int.class, "mucktypeId", false, "MUCKTYPE_ID");
        public final static Property MuckplaceId = new Property(27, int.class, "muckplaceId", false, "MUCKPLACE_ID");
        public final static Property DriverId = new Property(28, int.class, "driverId", false, "DRIVER_ID");
        public final static Property DriverName = new Property(29, String.class, "driverName", false, "DRIVER_NAME");
        public final static Property CaptionName = new Property(30, String.class, "captionName", false, "CAPTION_NAME");
        public final static Property CarCompanyId = new Property(31, int.class, "carCompanyId", false, "CAR_COMPANY_ID");
        public final static Property Cameraimagetwopath = new Property(32, String.class, "cameraimagetwopath", false, "CAMERAIMAGETWOPATH");
        /**
         * Ordinal 33 is the last, so a row of this table spans 34 columns and bind parameters run
         * from 1 to 34.
         */
        public final static Property CameriImageonepath = new Property(33, String.class, "cameriImageonepath", false, "CAMERI_IMAGEONEPATH");
    }


    /**
     * Builds the DAO from its config alone, with no session attached.
     */
    public newOrderBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the session is handed straight to the base class along with the
     * config.
     */
    public newOrderBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing when the table is already there; with false, creating over an existing table
        // makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor positions that readEntity uses and the bind order in
        // bindValues. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with NULL id
        // gets a fresh rowid higher than any used before; every int field is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_ORDER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" INTEGER NOT NULL ," + // 1: userid
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 2: projectId
                "\"ORDER_SN\" TEXT," + // 3: orderSn
                "\"PROJECT_NAME\" TEXT," + // 4: projectName
                "\"PLATE_NUMBER\" TEXT," + // 5: plateNumber
                "\"IN_USER_ID\" INTEGER NOT NULL ," + // 6: inUserId
                "\"OUT_USER_ID\" INTEGER NOT NULL ," + // 7: outUserId
                "\"CREATE_TIME\" TEXT," + // 8: createTime
                "\"FINISH_TIME\" TEXT," + // 9: finishTime
                "\"MUCK_PLACE\" TEXT," + // 10: muckPlace
                "\"CARHOPPER\" TEXT," + // 11: carhopper
                "\"MUCKTYPE\" TEXT," + // 12: mucktype
                "\"IS_ASSIGN\" INTEGER NOT NULL ," + // 13: isAssign
                "\"PRICE\" TEXT," + // 14: price
                "\"OUT_IMG_PATH\" TEXT," + // 15: outImgPath
                "\"IN_IMG_PATH\" TEXT," + // 16: inImgPath
                "\"SOIL_UNITS\" TEXT," + // 17: soilUnits
                "\"IMAGE_DATE\" BLOB," + // 18: imageDate
                "\"INSERT_TIME\" TEXT," + // 19: insertTime
                "\"STATUS\" INTEGER NOT NULL ," + // 20: status
                "\"ADMIN_NAME\" TEXT," + // 21: adminName
                "\"PRING_COUNT\" INTEGER NOT NULL ," + // 22: pringCount
                "\"CAPTIAN_ID\" INTEGER NOT NULL ," + // 23: captianId
                "\"CAR_COMPANY_TITLE\" TEXT," + // 24: carCompanyTitle
                "\"WORK_TYPE\" INTEGER NOT NULL ," + // 25: workType
                "\"MUCKTYPE_ID\" INTEGER NOT NULL ," + // 26: mucktypeId
                "\"MUCKPLACE_ID\" INTEGER NOT NULL ," + // 27: muckplaceId
                "\"DRIVER_ID\" INTEGER NOT NULL ," + // 28: driverId
                "\"DRIVER_NAME\" TEXT," + // 29: driverName
                "\"CAPTION_NAME\" TEXT," + // 30: captionName
                "\"CAR_COMPANY_ID\" INTEGER NOT NULL ," + // 31: carCompanyId
                "\"CAMERAIMAGETWOPATH\" TEXT," + // 32: cameraimagetwopath
                "\"CAMERI_IMAGEONEPATH\" TEXT);"); // 33: cameriImageonepath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; with true
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_ORDER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, one parameter per column in ordinal
     * order. Parameters are 1-based, so the column at ordinal n is bound at index n + 1, e.g.
     * orderSn at ordinal 3 goes to parameter 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, newOrderBean entity) {
        // A statement can be reused for many entities, so every parameter is first reset to NULL;
        // without this, a null field would silently keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id is left unbound, so the key column gets NULL and SQLite assigns the rowid on
        // insert; updateKeyAfterInsert then writes it back to the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int getters cannot return null, so these are bound unconditionally, widened to
        // long for bindLong.
        stmt.bindLong(2, entity.getUserid());
        stmt.bindLong(3, entity.getProjectId());
 
        // Each nullable String is bound only when present; otherwise its slot stays NULL from
        // clearBindings.
        String orderSn = entity.getOrderSn();
        if (orderSn != null) {
            stmt.bindString(4, orderSn);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(6, plateNumber);
        }
        // inUserId and outUserId are ordinals 6 and 7, hence parameters 7 and 8.
        stmt.bindLong(7, entity.getInUserId());
        stmt.bindLong(8, entity.getOutUserId());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        String finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindString(10, finishTime);
        }
 
        String muckPlace = entity.getMuckPlace();
        if (muckPlace != null) {
            stmt.bindString(11, muckPlace);
        }
 
        String carhopper = entity.getCarhopper();
        if (carhopper != null) {
            stmt.bindString(12, carhopper);
        }
 
        String mucktype = entity.getMucktype();
        if (mucktype != null) {
            stmt.bindString(13, mucktype);
        }
        // isAssign at ordinal 13 is a NOT NULL integer column and is always written.
        stmt.bindLong(14, entity.getIsAssign());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(15, price);
        }
 
        String outImgPath = entity.getOutImgPath();
        if (outImgPath != null) {
            stmt.bindString(16, outImgPath);
        }
 
        String inImgPath = entity.getInImgPath();
        if (inImgPath != null) {
            stmt.bindString(17, inImgPath);
        }
 
        String soilUnits = entity.getSoilUnits();
        if (soilUnits != null) {
            stmt.bindString(18, soilUnits);
        }
 
        // The byte array is bound as a blob at parameter 19 to match the BLOB column; a null array
        // leaves the column NULL.
        byte[] imageDate = entity.getImageDate();
        if (imageDate != null) {
            stmt.bindBlob(19, imageDate);
        }
 
        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(20, insertTime);
        }
        // status, ordinal 20, is written even when 0 since the column is NOT NULL.
        stmt.bindLong(21, entity.getStatus());
 
        String adminName = entity.getAdminName();
        if (adminName != null) {
            stmt.bindString(22, adminName);
        }
        stmt.bindLong(23, entity.getPringCount());
        stmt.bindLong(24, entity.getCaptianId());
 
        String carCompanyTitle = entity.getCarCompanyTitle();
        if (carCompanyTitle != null) {
            stmt.bindString(25, carCompanyTitle);
        }
        // Four consecutive int fields, ordinals 25 to 28, bound at parameters 26 to 29 with no
        // null checks.
        stmt.bindLong(26, entity.getWorkType());
        stmt.bindLong(27, entity.getMucktypeId());
        stmt.bindLong(28, entity.getMuckplaceId());
        stmt.bindLong(29, entity.getDriverId());
 
        String driverName = entity.getDriverName();
        if (driverName != null) {
            stmt.bindString(30, driverName);
        }
 
        String captionName = entity.getCaptionName();
        if (captionName != null) {
            stmt.bindString(31, captionName);
        }
        stmt.bindLong(32, entity.getCarCompanyId());
 
        String cameraimagetwopath = entity.getCameraimagetwopath();
        if (cameraimagetwopath != null) {
            stmt.bindString(33, cameraimagetwopath);
        }
 
        String cameriImageonepath = entity.getCameriImageonepath();
        if (cameriImageonepath != null) {
            // Parameter 34 is the last column, ordinal 33, matching the final column of
            // createTable.
            stmt.bindString(34, cameriImageonepath);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on the raw android statement type; both
     * must list the same columns in the same order, or rows written through the two paths would
     * differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, newOrderBean entity) {
        // Resets all 34 parameters to NULL for the same reason as the other overload, so skipped
        // null fields do not carry over older values.
        stmt.clearBindings();
 
        // A null id stays unbound here too, letting SQLite generate the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserid());
        stmt.bindLong(3, entity.getProjectId());
 
        String orderSn = entity.getOrderSn();
        if (orderSn != null) {
            stmt.bindString(4, orderSn);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(6, plateNumber);
        }
        stmt.bindLong(7, entity.getInUserId());
        stmt.bindLong(8, entity.getOutUserId());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        String finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindString(10, finishTime);
        }
 
        String muckPlace = entity.getMuckPlace();
        if (muckPlace != null) {
            stmt.bindString(11, muckPlace);
        }
 
        String carhopper = entity.getCarhopper();
        if (carhopper != null) {
            stmt.bindString(12, carhopper);
        }
 
        String mucktype = entity.getMucktype();
        if (mucktype != null) {
            stmt.bindString(13, mucktype);
        }
        stmt.bindLong(14, entity.getIsAssign());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(15, price);
        }
 
        String outImgPath = entity.getOutImgPath();
        if (outImgPath != null) {
            stmt.bindString(16, outImgPath);
        }
 
        String inImgPath = entity.getInImgPath();
        if (inImgPath != null) {
            stmt.bindString(17, inImgPath);
        }
 
        String soilUnits = entity.getSoilUnits();
        if (soilUnits != null) {
            stmt.bindString(18, soilUnits);
        }
 
        // Blob bound at 19 exactly as in the other overload.
        byte[] imageDate = entity.getImageDate();
        if (imageDate != null) {
            stmt.bindBlob(19, imageDate);
        }
 
        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(20, insertTime);
        }
        stmt.bindLong(21, entity.getStatus());
 
        String adminName = entity.getAdminName();
        if (adminName != null) {
            stmt.bindString(22, adminName);
        }
        stmt.bindLong(23, entity.getPringCount());
        stmt.bindLong(24, entity.getCaptianId());
 
        String carCompanyTitle = entity.getCarCompanyTitle();
        if (carCompanyTitle != null) {
            stmt.bindString(25, carCompanyTitle);
        }
        stmt.bindLong(26, entity.getWorkType());
        stmt.bindLong(27, entity.getMucktypeId());
        stmt.bindLong(28, entity.getMuckplaceId());
        stmt.bindLong(29, entity.getDriverId());
 
        String driverName = entity.getDriverName();
        if (driverName != null) {
            stmt.bindString(30, driverName);
        }
 
        String captionName = entity.getCaptionName();
        if (captionName != null) {
            stmt.bindString(31, captionName);
        }
        stmt.bindLong(32, entity.getCarCompanyId());
 
        String cameraimagetwopath = entity.getCameraimagetwopath();
        if (cameraimagetwopath != null) {
            stmt.bindString(33, cameraimagetwopath);
        }
 
        String cameriImageonepath = entity.getCameriImageonepath();
        if (cameriImageonepath != null) {
            stmt.bindString(34, cameriImageonepath);
        }
    }

    /**
     * Reads only the key; offset is the cursor index where this entity's columns begin, 0 for a
     * plain query over this table.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key instead of whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public newOrderBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor, reading columns offset + 0
        // through offset + 33 in ordinal order; for example, with offset 5, userid comes from
        // column 6 and cameriImageonepath from column 38. Int columns are read with getInt and no
        // null check, relying on the NOT NULL schema; text and blob columns map NULL to null.
        newOrderBean entity = new newOrderBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userid
            cursor.getInt(offset + 2), // projectId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderSn
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // projectName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // plateNumber
            cursor.getInt(offset + 6), // inUserId
            cursor.getInt(offset + 7), // outUserId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // finishTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // muckPlace
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // carhopper
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mucktype
            cursor.getInt(offset + 13), // isAssign
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // price
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // outImgPath
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // inImgPath
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // soilUnits
            cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18), // imageDate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // insertTime
            cursor.getInt(offset + 20), // status
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // adminName
            cursor.getInt(offset + 22), // pringCount
            cursor.getInt(offset + 23), // captianId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // carCompanyTitle
            cursor.getInt(offset + 25), // workType
            cursor.getInt(offset + 26), // mucktypeId
            cursor.getInt(offset + 27), // muckplaceId
            cursor.getInt(offset + 28), // driverId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // driverName
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // captionName
            cursor.getInt(offset + 31), // carCompanyId
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // cameraimagetwopath
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // cameriImageonepath
        );
        // The entity is returned as built; no identity lookup happens here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, newOrderBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, id included, using the same
        // offsets and null rules as the constructing readEntity, so the base class can reload an
        // object in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Int columns are read with getInt and no isNull check; the NOT NULL schema keeps them set
        // for rows this table holds.
        entity.setUserid(cursor.getInt(offset + 1));
        entity.setProjectId(cursor.getInt(offset + 2));
        entity.setOrderSn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProjectName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlateNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInUserId(cursor.getInt(offset + 6));
        entity.setOutUserId(cursor.getInt(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFinishTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMuckPlace(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCarhopper(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMucktype(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsAssign(cursor.getInt(offset + 13));
        entity.setPrice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOutImgPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setInImgPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSoilUnits(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // The BLOB column comes back as a byte array, and NULL becomes null.
        entity.setImageDate(cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18));
        entity.setInsertTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStatus(cursor.getInt(offset + 20));
        entity.setAdminName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPringCount(cursor.getInt(offset + 22));
        entity.setCaptianId(cursor.getInt(offset + 23));
        entity.setCarCompanyTitle(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setWorkType(cursor.getInt(offset + 25));
        entity.setMucktypeId(cursor.getInt(offset + 26));
        entity.setMuckplaceId(cursor.getInt(offset + 27));
        entity.setDriverId(cursor.getInt(offset + 28));
        entity.setDriverName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCaptionName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCarCompanyId(cursor.getInt(offset + 31));
        entity.setCameraimagetwopath(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Offset + 33 is the last column, so a cursor positioned for this entity must expose at
        // least offset + 34 columns.
        entity.setCameriImageonepath(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(newOrderBean entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id and is also returned as the key; for
        // example, inserting with id null into a table whose highest id so far was 41 usually
        // gives 42, now stored on the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(newOrderBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            // Also reached implicitly when the entity exists but has no id yet, since getId then
            // returns null.
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(newOrderBean entity) {
        // Unlike getKey, this does not guard against a null entity, so callers must pass one; it
        // is true once the entity has been inserted or given an id by hand.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated and
        // re-read in place through this DAO.
        return true;
    }
    
}
