/*
 * Maps OrderBean objects to rows of the SQLite table ORDER_BEAN through greenDAO's AbstractDao,
 * keyed by a Long id. The Properties ordinals, the column order in createTable, the parameter
 * indexes in both bindValues overloads and the cursor offsets in the readEntity methods all
 * describe the same 37-column layout, so they must stay aligned: ordinal n is bound at parameter
 * n+1 and read from cursor column offset+n. Writes go through bindValues, reads through readKey
 * and readEntity, and after an insert updateKeyAfterInsert copies the generated row id back into
 * the entity. Nullable object fields become SQL NULL, while primitive int fields map to NOT NULL
 * INTEGER columns.
 */
package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.module.offline.bean.OrderBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ORDER_BEAN".
*/
public class OrderBeanDao extends AbstractDao<OrderBean, Long> {

    /**
     * The same name is also hard-coded inside the SQL strings of createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "ORDER_BEAN";

    /**
     * Properties of entity OrderBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are the ordinal, the Java type, the entity field name, the
         * primary-key flag and the column name; Id is the only property whose flag is true, and
         * its column is "_id" rather than an upper-cased field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive int properties such as this one match INTEGER NOT NULL columns in createTable
         * and are read with getInt without a null check.
         */
        public final static Property Userid = new Property(1, int.class, "userid", false, "USERID");
        public final static Property ProjectId = new Property(2, int.class, "projectId", false, "PROJECT_ID");
        /**
         * String properties match nullable TEXT columns; for OrderSn, ordinal 3 means bind
         * parameter 4 and cursor column offset + 3.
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
         * The only byte array property, stored in a BLOB column and moved with bindBlob and
         * getBlob instead of the string methods.
         */
        public final static Property ImageDate = new Property(18, byte[].class, "imageDate", false, "IMAGE_DATE");
        public final static Property InsertTime = new Property(19, String.class, "insertTime", false, "INSERT_TIME");
        public final static Property Status = new Property(20, int.class, "status", false, "STATUS");
        public final static Property SaveImgDate = new Property(21, String.class, "saveImgDate", false, "SAVE_IMG_DATE");
        public final static Property AdminName = new Property(22, String.class, "adminName", false, "ADMIN_NAME");
        public final static Property PringCount = new Property(23, int.class, "pringCount", false, "PRING_COUNT");
        public final static Property CaptianId = new Property(24, int.class, "captianId", false, "CAPTIAN_ID");
        public final static Property CarCompanyTitle = new Property(25, String.class, "carCompanyTitle", false, "CAR_COMPANY_TITLE");
        public final static Property WorkType = new Property(26, int.class, "workType", false, "WORK_TYPE");
        public final static Property MucktypeId = new Property(27, int.class, "mucktypeId", false, "MUCKTYPE_ID");
        public final static Property MuckplaceId = new Property(28, int.class, "muckplaceId", false, "MUCKPLACE_ID");
        public final static Property DriverId = new Property(29, int.class, "driverId", false, "DRIVER_ID");
        public final static Property DriverName = new Property(30, String.class, "driverName", false, "DRIVER_NAME");
        public final static Property CaptionName = new Property(31, String.class, "captionName", false, "CAPTION_NAME");
        public final static Property CarCompanyId = new Property(32, int.class, "carCompanyId", false, "CAR_COMPANY_ID");
        public final static Property Cameraimageone = new Property(33, String.class, "cameraimageone", false, "CAMERAIMAGEONE");
        public final static Property Cameraimagetwo = new Property(34, String.class, "cameraimagetwo", false, "CAMERAIMAGETWO");
        public final static Property Cameraimagetwopath = new Property(35, String.class, "cameraimagetwopath", false, "CAMERAIMAGETWOPATH");
        /**
         * Ordinal 36 is the highest, so the table has 37 columns, the bind parameters run from 1
         * to 37 and readEntity reads up to offset + 36.
         */
        public final static Property CameriImageonepath = new Property(36, String.class, "cameriImageonepath", false, "CAMERI_IMAGEONEPATH");
    }


    /**
     * Builds the DAO from configuration alone, passing no DaoSession to the base class.
     */
    public OrderBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession on to the base class along with the configuration.
     */
    public OrderBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS \"ORDER_BEAN\"",
        // so an existing table is left as it is; with false, SQLite reports an error if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here sets the positions that bindValues and readEntity use, and the
        // trailing comments give each ordinal. Primitive int fields get NOT NULL, while Long,
        // String and byte[] fields stay nullable. A column inserted or moved here must also move
        // in Properties, in both bindValues overloads and in both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_BEAN\" (" +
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
                "\"SAVE_IMG_DATE\" TEXT," + // 21: saveImgDate
                "\"ADMIN_NAME\" TEXT," + // 22: adminName
                "\"PRING_COUNT\" INTEGER NOT NULL ," + // 23: pringCount
                "\"CAPTIAN_ID\" INTEGER NOT NULL ," + // 24: captianId
                "\"CAR_COMPANY_TITLE\" TEXT," + // 25: carCompanyTitle
                "\"WORK_TYPE\" INTEGER NOT NULL ," + // 26: workType
                "\"MUCKTYPE_ID\" INTEGER NOT NULL ," + // 27: mucktypeId
                "\"MUCKPLACE_ID\" INTEGER NOT NULL ," + // 28: muckplaceId
                "\"DRIVER_ID\" INTEGER NOT NULL ," + // 29: driverId
                "\"DRIVER_NAME\" TEXT," + // 30: driverName
                "\"CAPTION_NAME\" TEXT," + // 31: captionName
                "\"CAR_COMPANY_ID\" INTEGER NOT NULL ," + // 32: carCompanyId
                "\"CAMERAIMAGEONE\" TEXT," + // 33: cameraimageone
                "\"CAMERAIMAGETWO\" TEXT," + // 34: cameraimagetwo
                "\"CAMERAIMAGETWOPATH\" TEXT," + // 35: cameraimagetwopath
                "\"CAMERI_IMAGEONEPATH\" TEXT);"); // 36: cameriImageonepath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is plain DROP TABLE "ORDER_BEAN", and SQLite raises an
        // error if the table is absent; with true a missing table is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies every OrderBean field into the statement's parameters 1 to 37 in column order. This
     * overload and the SQLiteStatement one below make the same bindings, so any change to one must
     * be repeated in the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderBean entity) {
        // The statement object can be reused for many entities, and a null field skips its bind
        // call. Clearing first resets every parameter to NULL so that a skipped field cannot keep
        // the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and SQLite gives an INTEGER PRIMARY KEY AUTOINCREMENT
        // column a new row id when NULL is inserted into it; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int values always have a value, so they are bound unconditionally; bindLong
        // widens each int to long.
        stmt.bindLong(2, entity.getUserid());
        stmt.bindLong(3, entity.getProjectId());
 
        String orderSn = entity.getOrderSn();
        if (orderSn != null) {
            // Parameter indexes are one-based, so property ordinal 3 is bound at 4.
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
        // Parameters 7 and 8 hold the two int user ids for inUserId and outUserId and are always
        // bound.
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
        // isAssign is an int and bound as a number, so any truth meaning it carries comes from the
        // value alone.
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
 
        // The raw bytes go into the BLOB column at parameter 19; a null array leaves it NULL.
        byte[] imageDate = entity.getImageDate();
        if (imageDate != null) {
            stmt.bindBlob(19, imageDate);
        }
 
        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(20, insertTime);
        }
        // status is an int bound unconditionally, so the STATUS column never receives NULL from
        // this DAO.
        stmt.bindLong(21, entity.getStatus());
 
        String saveImgDate = entity.getSaveImgDate();
        if (saveImgDate != null) {
            stmt.bindString(22, saveImgDate);
        }
 
        String adminName = entity.getAdminName();
        if (adminName != null) {
            stmt.bindString(23, adminName);
        }
        // pringCount and captianId are ints bound at 24 and 25, matching ordinals 23 and 24.
        stmt.bindLong(24, entity.getPringCount());
        stmt.bindLong(25, entity.getCaptianId());
 
        String carCompanyTitle = entity.getCarCompanyTitle();
        if (carCompanyTitle != null) {
            stmt.bindString(26, carCompanyTitle);
        }
        // Parameters 27 to 30 are four consecutive int ids and type values with no null handling.
        stmt.bindLong(27, entity.getWorkType());
        stmt.bindLong(28, entity.getMucktypeId());
        stmt.bindLong(29, entity.getMuckplaceId());
        stmt.bindLong(30, entity.getDriverId());
 
        String driverName = entity.getDriverName();
        if (driverName != null) {
            stmt.bindString(31, driverName);
        }
 
        String captionName = entity.getCaptionName();
        if (captionName != null) {
            stmt.bindString(32, captionName);
        }
        // carCompanyId, ordinal 32, is bound at 33, between the two nullable name strings and the
        // camera fields.
        stmt.bindLong(33, entity.getCarCompanyId());
 
        String cameraimageone = entity.getCameraimageone();
        if (cameraimageone != null) {
            stmt.bindString(34, cameraimageone);
        }
 
        String cameraimagetwo = entity.getCameraimagetwo();
        if (cameraimagetwo != null) {
            stmt.bindString(35, cameraimagetwo);
        }
 
        String cameraimagetwopath = entity.getCameraimagetwopath();
        if (cameraimagetwopath != null) {
            stmt.bindString(36, cameraimagetwopath);
        }
 
        // The last parameter, 37, matches the last ordinal, 36, and the last column in
        // createTable.
        String cameriImageonepath = entity.getCameriImageonepath();
        if (cameriImageonepath != null) {
            stmt.bindString(37, cameriImageonepath);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, written against Android's SQLiteStatement;
     * the two must stay identical in indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderBean entity) {
        // Clears the bindings for the same reason as the other overload: a reused statement must
        // not keep values from an earlier entity in parameters that this entity leaves NULL.
        stmt.clearBindings();
 
        // A null id leaves the primary key parameter NULL so SQLite assigns the row id.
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
 
        // As in the other overload, a null byte array leaves parameter 19 NULL instead of binding
        // an empty blob.
        byte[] imageDate = entity.getImageDate();
        if (imageDate != null) {
            stmt.bindBlob(19, imageDate);
        }
 
        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(20, insertTime);
        }
        stmt.bindLong(21, entity.getStatus());
 
        String saveImgDate = entity.getSaveImgDate();
        if (saveImgDate != null) {
            stmt.bindString(22, saveImgDate);
        }
 
        String adminName = entity.getAdminName();
        if (adminName != null) {
            stmt.bindString(23, adminName);
        }
        stmt.bindLong(24, entity.getPringCount());
        stmt.bindLong(25, entity.getCaptianId());
 
        String carCompanyTitle = entity.getCarCompanyTitle();
        if (carCompanyTitle != null) {
            stmt.bindString(26, carCompanyTitle);
        }
        stmt.bindLong(27, entity.getWorkType());
        stmt.bindLong(28, entity.getMucktypeId());
        stmt.bindLong(29, entity.getMuckplaceId());
        stmt.bindLong(30, entity.getDriverId());
 
        String driverName = entity.getDriverName();
        if (driverName != null) {
            stmt.bindString(31, driverName);
        }
 
        String captionName = entity.getCaptionName();
        if (captionName != null) {
            stmt.bindString(32, captionName);
        }
        stmt.bindLong(33, entity.getCarCompanyId());
 
        String cameraimageone = entity.getCameraimageone();
        if (cameraimageone != null) {
            stmt.bindString(34, cameraimageone);
        }
 
        String cameraimagetwo = entity.getCameraimagetwo();
        if (cameraimagetwo != null) {
            stmt.bindString(35, cameraimagetwo);
        }
 
        String cameraimagetwopath = entity.getCameraimagetwopath();
        if (cameraimagetwopath != null) {
            stmt.bindString(36, cameraimagetwopath);
        }
 
        // Final binding at 37, the last TEXT column.
        String cameriImageonepath = entity.getCameriImageonepath();
        if (cameriImageonepath != null) {
            stmt.bindString(37, cameriImageonepath);
        }
    }

    /**
     * Reads only the primary key, the first of this entity's columns. With offset 0 it reads
     * column 0; a NULL there yields a null Long instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrderBean readEntity(Cursor cursor, int offset) {
        // Builds a new OrderBean from the 37 columns starting at offset, so a row holding other
        // columns first can still be read; with offset 5, id comes from column 5 and
        // cameriImageonepath from column 41. The arguments must follow the OrderBean constructor's
        // parameter order exactly, because swapping two String or two int columns would still
        // compile but fill the wrong fields.
        OrderBean entity = new OrderBean(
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
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // saveImgDate
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // adminName
            cursor.getInt(offset + 23), // pringCount
            cursor.getInt(offset + 24), // captianId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // carCompanyTitle
            cursor.getInt(offset + 26), // workType
            cursor.getInt(offset + 27), // mucktypeId
            cursor.getInt(offset + 28), // muckplaceId
            cursor.getInt(offset + 29), // driverId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // driverName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // captionName
            cursor.getInt(offset + 32), // carCompanyId
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // cameraimageone
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // cameraimagetwo
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // cameraimagetwopath
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // cameriImageonepath
        );
        // The object returned is newly built from the cursor and not attached to any existing
        // instance.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderBean entity, int offset) {
        // Overwrites an existing instance in place from the same column layout, with the same
        // offset arithmetic as the constructor-based version. Every field is set, so a NULL column
        // replaces a non-null value the entity held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The int setters receive getInt results with no null check, which relies on these columns
        // being NOT NULL.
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
        // The image bytes are replaced with the BLOB from column offset + 18, or set to null when
        // that column is NULL.
        entity.setImageDate(cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18));
        entity.setInsertTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStatus(cursor.getInt(offset + 20));
        entity.setSaveImgDate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAdminName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPringCount(cursor.getInt(offset + 23));
        entity.setCaptianId(cursor.getInt(offset + 24));
        entity.setCarCompanyTitle(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setWorkType(cursor.getInt(offset + 26));
        entity.setMucktypeId(cursor.getInt(offset + 27));
        entity.setMuckplaceId(cursor.getInt(offset + 28));
        entity.setDriverId(cursor.getInt(offset + 29));
        entity.setDriverName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCaptionName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCarCompanyId(cursor.getInt(offset + 32));
        entity.setCameraimageone(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCameraimagetwo(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCameraimagetwopath(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // Last setter, at offset + 36, matching the last column; adding a column means adding a
        // setter here as well as a constructor argument above.
        entity.setCameriImageonepath(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderBean entity, long rowId) {
        // Stores the row id SQLite produced for the insert in the entity's id and returns it boxed
        // as the key. This is how an entity inserted with a null id gets its generated key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OrderBean entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderBean entity) {
        // Unlike getKey this reads the id with no null check on the entity, so the entity must be
        // non-null; it reports false for an entity that has not yet received an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that OrderBean instances can be changed in place, which both
        // updateKeyAfterInsert and the three-argument readEntity do through setters.
        return true;
    }
    
}
