/*
 * Maps WebOfflineDataBean objects to and from rows of the WEB_OFFLINE_DATA_BEAN SQLite table,
 * supplying greenDAO's AbstractDao with the pieces it calls while inserting, updating, loading and
 * deleting. The Properties ordinals, the column order in createTable, the 1-based bind indexes in
 * both bindValues overloads and the cursor offsets in both readEntity methods all describe the
 * same 34 columns and must stay aligned: ordinal n is bound at index n+1 and read from cursor
 * column offset+n. On insert, bindValues fills the statement and updateKeyAfterInsert writes the
 * new row id back into the entity. On load, readKey and readEntity rebuild key and entity from a
 * cursor row. Apart from the long key and the two int status fields, every column is nullable
 * TEXT.
 */
package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.module.offline.bean.WebOfflineDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WEB_OFFLINE_DATA_BEAN".
 */
public class WebOfflineDataBeanDao extends AbstractDao<WebOfflineDataBean, Long> {

    /**
     * Unquoted table name; createTable and dropTable spell the same name again inside double
     * quotes, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "WEB_OFFLINE_DATA_BEAN";

    /**
     * Properties of entity WebOfflineDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name. Id is the only property with the primary-key flag set and maps to the _id
         * column; ordinal 0 means it is read from cursor column offset+0 and bound at statement
         * index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals run from 0 to 33 without gaps and in the same order as the CREATE TABLE
         * columns, because the ordinal doubles as the column position; OrderId at ordinal 1, for
         * example, is bound at index 2 and read from offset+1.
         */
        public final static Property OrderId = new Property(1, String.class, "orderId", false, "ORDER_ID");
        public final static Property Order_sn = new Property(2, String.class, "order_sn", false, "ORDER_SN");
        public final static Property Qrcode = new Property(3, String.class, "qrcode", false, "QRCODE");
        /**
         * The paired *_id and *_title properties are independent TEXT columns; nothing in this
         * table definition links them to other tables or requires both of a pair to be set.
         */
        public final static Property ProjectInfo_id = new Property(4, String.class, "projectInfo_id", false, "PROJECT_INFO_ID");
        public final static Property ProjectInfo_title = new Property(5, String.class, "projectInfo_title", false, "PROJECT_INFO_TITLE");
        /**
         * The field name is MucktypeInfo_id with a capital M, matching the getMucktypeInfo_id and
         * setMucktypeInfo_id accessors used in bindValues and readEntity.
         */
        public final static Property MucktypeInfo_id = new Property(6, String.class, "MucktypeInfo_id", false, "MUCKTYPE_INFO_ID");
        public final static Property MucktypeInfo_title = new Property(7, String.class, "MucktypeInfo_title", false, "MUCKTYPE_INFO_TITLE");
        public final static Property Carhopper = new Property(8, String.class, "carhopper", false, "CARHOPPER");
        public final static Property IsAssign = new Property(9, String.class, "isAssign", false, "IS_ASSIGN");
        public final static Property MuckplaceInfo_id = new Property(10, String.class, "muckplaceInfo_id", false, "MUCKPLACE_INFO_ID");
        public final static Property MuckplaceInfo_title = new Property(11, String.class, "muckplaceInfo_title", false, "MUCKPLACE_INFO_TITLE");
        /**
         * Price is held as a String and stored as TEXT, so comparison conditions built on this
         * property compare strings: "10" sorts before "9".
         */
        public final static Property Price = new Property(12, String.class, "price", false, "PRICE");
        public final static Property CarCompanyInfo_id = new Property(13, String.class, "carCompanyInfo_id", false, "CAR_COMPANY_INFO_ID");
        public final static Property CarCompanyInfo_title = new Property(14, String.class, "carCompanyInfo_title", false, "CAR_COMPANY_INFO_TITLE");
        public final static Property CarCaptainInfo_id = new Property(15, String.class, "carCaptainInfo_id", false, "CAR_CAPTAIN_INFO_ID");
        public final static Property CarCaptainInfo_title = new Property(16, String.class, "carCaptainInfo_title", false, "CAR_CAPTAIN_INFO_TITLE");
        public final static Property DriverInfo_id = new Property(17, String.class, "driverInfo_id", false, "DRIVER_INFO_ID");
        public final static Property DriverInfo_title = new Property(18, String.class, "driverInfo_title", false, "DRIVER_INFO_TITLE");
        public final static Property UserId = new Property(19, String.class, "userId", false, "USER_ID");
        public final static Property Username = new Property(20, String.class, "username", false, "USERNAME");
        public final static Property Is_linshi = new Property(21, String.class, "is_linshi", false, "IS_LINSHI");
        public final static Property PrintType = new Property(22, String.class, "printType", false, "PRINT_TYPE");
        public final static Property WorkType = new Property(23, String.class, "workType", false, "WORK_TYPE");
        /**
         * Create_time, Finish_time and InsertDate are also TEXT, so ordering or range queries on
         * them are lexical and only match chronological order when every stored value uses the
         * same fixed-width layout.
         */
        public final static Property Create_time = new Property(24, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Manager_out = new Property(25, String.class, "manager_out", false, "MANAGER_OUT");
        public final static Property PlateNumber = new Property(26, String.class, "plateNumber", false, "PLATE_NUMBER");
        public final static Property Buildingproject = new Property(27, String.class, "buildingproject", false, "BUILDINGPROJECT");
        public final static Property ImgPath = new Property(28, String.class, "imgPath", false, "IMG_PATH");
        public final static Property Finish_time = new Property(29, String.class, "finish_time", false, "FINISH_TIME");
        public final static Property ExtraImgPaths = new Property(30, String.class, "extraImgPaths", false, "EXTRA_IMG_PATHS");
        /**
         * Status and LocalStatus are the only primitive int properties; their columns are INTEGER
         * NOT NULL, they are always bound and they are read without a null check, so no row or
         * entity holds null for them.
         */
        public final static Property Status = new Property(31, int.class, "status", false, "STATUS");
        public final static Property LocalStatus = new Property(32, int.class, "localStatus", false, "LOCAL_STATUS");
        /**
         * InsertDate sits last at ordinal 33; a column appended after it would take ordinal 34,
         * bind index 35 and cursor offset+34, and would need matching changes in createTable, both
         * bindValues methods and both readEntity methods.
         */
        public final static Property InsertDate = new Property(33, String.class, "insertDate", false, "INSERT_DATE");
    }


    /**
     * Builds the DAO from a DaoConfig alone, passing no DaoSession to AbstractDao.
     */
    public WebOfflineDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands a DaoSession to AbstractDao.
     */
    public WebOfflineDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE, which SQLite rejects if the table already
        // exists; passing true adds IF NOT EXISTS so the call does nothing on a database that
        // already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the physical positions that the Property ordinals and readEntity
        // offsets depend on. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so when a NULL id is
        // inserted SQLite assigns a new id larger than any it has handed out for this table,
        // without reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_OFFLINE_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" TEXT," + // 1: orderId
                "\"ORDER_SN\" TEXT," + // 2: order_sn
                "\"QRCODE\" TEXT," + // 3: qrcode
                "\"PROJECT_INFO_ID\" TEXT," + // 4: projectInfo_id
                "\"PROJECT_INFO_TITLE\" TEXT," + // 5: projectInfo_title
                "\"MUCKTYPE_INFO_ID\" TEXT," + // 6: MucktypeInfo_id
                "\"MUCKTYPE_INFO_TITLE\" TEXT," + // 7: MucktypeInfo_title
                "\"CARHOPPER\" TEXT," + // 8: carhopper
                "\"IS_ASSIGN\" TEXT," + // 9: isAssign
                "\"MUCKPLACE_INFO_ID\" TEXT," + // 10: muckplaceInfo_id
                "\"MUCKPLACE_INFO_TITLE\" TEXT," + // 11: muckplaceInfo_title
                "\"PRICE\" TEXT," + // 12: price
                "\"CAR_COMPANY_INFO_ID\" TEXT," + // 13: carCompanyInfo_id
                "\"CAR_COMPANY_INFO_TITLE\" TEXT," + // 14: carCompanyInfo_title
                "\"CAR_CAPTAIN_INFO_ID\" TEXT," + // 15: carCaptainInfo_id
                "\"CAR_CAPTAIN_INFO_TITLE\" TEXT," + // 16: carCaptainInfo_title
                "\"DRIVER_INFO_ID\" TEXT," + // 17: driverInfo_id
                "\"DRIVER_INFO_TITLE\" TEXT," + // 18: driverInfo_title
                "\"USER_ID\" TEXT," + // 19: userId
                "\"USERNAME\" TEXT," + // 20: username
                "\"IS_LINSHI\" TEXT," + // 21: is_linshi
                "\"PRINT_TYPE\" TEXT," + // 22: printType
                "\"WORK_TYPE\" TEXT," + // 23: workType
                "\"CREATE_TIME\" TEXT," + // 24: create_time
                "\"MANAGER_OUT\" TEXT," + // 25: manager_out
                "\"PLATE_NUMBER\" TEXT," + // 26: plateNumber
                "\"BUILDINGPROJECT\" TEXT," + // 27: buildingproject
                "\"IMG_PATH\" TEXT," + // 28: imgPath
                "\"FINISH_TIME\" TEXT," + // 29: finish_time
                "\"EXTRA_IMG_PATHS\" TEXT," + // 30: extraImgPaths
                "\"STATUS\" INTEGER NOT NULL ," + // 31: status
                "\"LOCAL_STATUS\" INTEGER NOT NULL ," + // 32: localStatus
                "\"INSERT_DATE\" TEXT);"); // 33: insertDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing; with true the
        // statement is skipped in that case. Dropping removes every stored row along with the
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_OFFLINE_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebOfflineDataBean entity) {
        // Null fields below are skipped rather than bound, so parameters have to be reset first;
        // clearing sets every parameter back to NULL, which keeps a null field from picking up a
        // value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which on insert lets SQLite assign the _id; a
        // non-null id is written as given, so a plain insert of an id that already exists breaks
        // the primary-key constraint.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every String field follows one pattern: when non-null it is bound at its ordinal plus
        // one, otherwise it stays NULL from clearBindings.
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
 
        String order_sn = entity.getOrder_sn();
        if (order_sn != null) {
            stmt.bindString(3, order_sn);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(4, qrcode);
        }
 
        String projectInfo_id = entity.getProjectInfo_id();
        if (projectInfo_id != null) {
            stmt.bindString(5, projectInfo_id);
        }
 
        String projectInfo_title = entity.getProjectInfo_title();
        if (projectInfo_title != null) {
            stmt.bindString(6, projectInfo_title);
        }
 
        // The local variable keeps the capitalised field name; its index 7 still follows ordinal
        // 6.
        String MucktypeInfo_id = entity.getMucktypeInfo_id();
        if (MucktypeInfo_id != null) {
            stmt.bindString(7, MucktypeInfo_id);
        }
 
        String MucktypeInfo_title = entity.getMucktypeInfo_title();
        if (MucktypeInfo_title != null) {
            stmt.bindString(8, MucktypeInfo_title);
        }
 
        String carhopper = entity.getCarhopper();
        if (carhopper != null) {
            stmt.bindString(9, carhopper);
        }
 
        String isAssign = entity.getIsAssign();
        if (isAssign != null) {
            stmt.bindString(10, isAssign);
        }
 
        String muckplaceInfo_id = entity.getMuckplaceInfo_id();
        if (muckplaceInfo_id != null) {
            stmt.bindString(11, muckplaceInfo_id);
        }
 
        String muckplaceInfo_title = entity.getMuckplaceInfo_title();
        if (muckplaceInfo_title != null) {
            stmt.bindString(12, muckplaceInfo_title);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(13, price);
        }
 
        String carCompanyInfo_id = entity.getCarCompanyInfo_id();
        if (carCompanyInfo_id != null) {
            stmt.bindString(14, carCompanyInfo_id);
        }
 
        String carCompanyInfo_title = entity.getCarCompanyInfo_title();
        if (carCompanyInfo_title != null) {
            stmt.bindString(15, carCompanyInfo_title);
        }
 
        String carCaptainInfo_id = entity.getCarCaptainInfo_id();
        if (carCaptainInfo_id != null) {
            stmt.bindString(16, carCaptainInfo_id);
        }
 
        String carCaptainInfo_title = entity.getCarCaptainInfo_title();
        if (carCaptainInfo_title != null) {
            stmt.bindString(17, carCaptainInfo_title);
        }
 
        // Indexes continue the ordinal-plus-one rule through index 31 for extraImgPaths; shifting
        // any one of them would write a value into a neighbouring column.
        String driverInfo_id = entity.getDriverInfo_id();
        if (driverInfo_id != null) {
            stmt.bindString(18, driverInfo_id);
        }
 
        String driverInfo_title = entity.getDriverInfo_title();
        if (driverInfo_title != null) {
            stmt.bindString(19, driverInfo_title);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(20, userId);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(21, username);
        }
 
        String is_linshi = entity.getIs_linshi();
        if (is_linshi != null) {
            stmt.bindString(22, is_linshi);
        }
 
        String printType = entity.getPrintType();
        if (printType != null) {
            stmt.bindString(23, printType);
        }
 
        String workType = entity.getWorkType();
        if (workType != null) {
            stmt.bindString(24, workType);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(25, create_time);
        }
 
        String manager_out = entity.getManager_out();
        if (manager_out != null) {
            stmt.bindString(26, manager_out);
        }
 
        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(27, plateNumber);
        }
 
        String buildingproject = entity.getBuildingproject();
        if (buildingproject != null) {
            stmt.bindString(28, buildingproject);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(29, imgPath);
        }
 
        String finish_time = entity.getFinish_time();
        if (finish_time != null) {
            stmt.bindString(30, finish_time);
        }
 
        String extraImgPaths = entity.getExtraImgPaths();
        if (extraImgPaths != null) {
            stmt.bindString(31, extraImgPaths);
        }
        // status and localStatus are primitives, so they are bound unconditionally at 32 and 33,
        // which meets the NOT NULL constraint on STATUS and LOCAL_STATUS for every row written; a
        // zero is stored as 0, not NULL.
        stmt.bindLong(32, entity.getStatus());
        stmt.bindLong(33, entity.getLocalStatus());
 
        // insertDate is the last parameter, index 34, matching the 34th and final column.
        String insertDate = entity.getInsertDate();
        if (insertDate != null) {
            stmt.bindString(34, insertDate);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's own SQLiteStatement; both
     * bodies must stay identical, or rows would differ depending on which statement type
     * AbstractDao binds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WebOfflineDataBean entity) {
        // Reset for the same reason as in the other overload: fields skipped as null must not keep
        // values from a previous binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
 
        String order_sn = entity.getOrder_sn();
        if (order_sn != null) {
            stmt.bindString(3, order_sn);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(4, qrcode);
        }
 
        String projectInfo_id = entity.getProjectInfo_id();
        if (projectInfo_id != null) {
            stmt.bindString(5, projectInfo_id);
        }
 
        String projectInfo_title = entity.getProjectInfo_title();
        if (projectInfo_title != null) {
            stmt.bindString(6, projectInfo_title);
        }
 
        String MucktypeInfo_id = entity.getMucktypeInfo_id();
        if (MucktypeInfo_id != null) {
            stmt.bindString(7, MucktypeInfo_id);
        }
 
        String MucktypeInfo_title = entity.getMucktypeInfo_title();
        if (MucktypeInfo_title != null) {
            stmt.bindString(8, MucktypeInfo_title);
        }
 
        String carhopper = entity.getCarhopper();
        if (carhopper != null) {
            stmt.bindString(9, carhopper);
        }
 
        String isAssign = entity.getIsAssign();
        if (isAssign != null) {
            stmt.bindString(10, isAssign);
        }
 
        String muckplaceInfo_id = entity.getMuckplaceInfo_id();
        if (muckplaceInfo_id != null) {
            stmt.bindString(11, muckplaceInfo_id);
        }
 
        String muckplaceInfo_title = entity.getMuckplaceInfo_title();
        if (muckplaceInfo_title != null) {
            stmt.bindString(12, muckplaceInfo_title);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(13, price);
        }
 
        String carCompanyInfo_id = entity.getCarCompanyInfo_id();
        if (carCompanyInfo_id != null) {
            stmt.bindString(14, carCompanyInfo_id);
        }
 
        String carCompanyInfo_title = entity.getCarCompanyInfo_title();
        if (carCompanyInfo_title != null) {
            stmt.bindString(15, carCompanyInfo_title);
        }
 
        String carCaptainInfo_id = entity.getCarCaptainInfo_id();
        if (carCaptainInfo_id != null) {
            stmt.bindString(16, carCaptainInfo_id);
        }
 
        String carCaptainInfo_title = entity.getCarCaptainInfo_title();
        if (carCaptainInfo_title != null) {
            stmt.bindString(17, carCaptainInfo_title);
        }
 
        String driverInfo_id = entity.getDriverInfo_id();
        if (driverInfo_id != null) {
            stmt.bindString(18, driverInfo_id);
        }
 
        String driverInfo_title = entity.getDriverInfo_title();
        if (driverInfo_title != null) {
            stmt.bindString(19, driverInfo_title);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(20, userId);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(21, username);
        }
 
        String is_linshi = entity.getIs_linshi();
        if (is_linshi != null) {
            stmt.bindString(22, is_linshi);
        }
 
        String printType = entity.getPrintType();
        if (printType != null) {
            stmt.bindString(23, printType);
        }
 
        String workType = entity.getWorkType();
        if (workType != null) {
            stmt.bindString(24, workType);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(25, create_time);
        }
 
        String manager_out = entity.getManager_out();
        if (manager_out != null) {
            stmt.bindString(26, manager_out);
        }
 
        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(27, plateNumber);
        }
 
        String buildingproject = entity.getBuildingproject();
        if (buildingproject != null) {
            stmt.bindString(28, buildingproject);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(29, imgPath);
        }
 
        String finish_time = entity.getFinish_time();
        if (finish_time != null) {
            stmt.bindString(30, finish_time);
        }
 
        String extraImgPaths = entity.getExtraImgPaths();
        if (extraImgPaths != null) {
            stmt.bindString(31, extraImgPaths);
        }
        // Bound even when zero, since an int field has no null case.
        stmt.bindLong(32, entity.getStatus());
        stmt.bindLong(33, entity.getLocalStatus());
 
        String insertDate = entity.getInsertDate();
        if (insertDate != null) {
            stmt.bindString(34, insertDate);
        }
    }

    /**
     * Reads only the primary key, from column offset+0; the isNull check returns null for a NULL
     * key instead of turning it into a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WebOfflineDataBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor, whose parameter order must
        // match the column order, with argument n read from offset+n. The offset lets the entity's
        // columns start later in the cursor row: with offset 5, id comes from column 5 and
        // insertDate from column 38. Each nullable column is checked with isNull so SQL NULL
        // becomes Java null.
        WebOfflineDataBean entity = new WebOfflineDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // order_sn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // qrcode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // projectInfo_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // projectInfo_title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // MucktypeInfo_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // MucktypeInfo_title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // carhopper
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isAssign
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // muckplaceInfo_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // muckplaceInfo_title
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // price
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // carCompanyInfo_id
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // carCompanyInfo_title
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // carCaptainInfo_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // carCaptainInfo_title
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // driverInfo_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // driverInfo_title
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // userId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // username
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // is_linshi
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // printType
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // workType
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // create_time
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // manager_out
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // plateNumber
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // buildingproject
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // imgPath
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // finish_time
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // extraImgPaths
            cursor.getInt(offset + 31), // status
            cursor.getInt(offset + 32), // localStatus
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // insertDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WebOfflineDataBean entity, int offset) {
        // Refills an existing entity instead of allocating one, using the same offset layout as
        // the constructor-based readEntity; every field is assigned, so earlier values are
        // overwritten, with null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder_sn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQrcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProjectInfo_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProjectInfo_title(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMucktypeInfo_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMucktypeInfo_title(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCarhopper(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsAssign(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMuckplaceInfo_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMuckplaceInfo_title(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCarCompanyInfo_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCarCompanyInfo_title(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCarCaptainInfo_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCarCaptainInfo_title(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDriverInfo_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDriverInfo_title(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUserId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUsername(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIs_linshi(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPrintType(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setWorkType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCreate_time(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setManager_out(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPlateNumber(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBuildingproject(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setImgPath(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFinish_time(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setExtraImgPaths(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // No isNull check for the two NOT NULL int columns, since the table definition guarantees
        // a value there.
        entity.setStatus(cursor.getInt(offset + 31));
        entity.setLocalStatus(cursor.getInt(offset + 32));
        entity.setInsertDate(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WebOfflineDataBean entity, long rowId) {
        // rowId is the SQLite rowid of the inserted row, which for an INTEGER PRIMARY KEY column
        // is the _id value itself; writing it back gives the entity its key even when it was
        // inserted with a null id. Inserting into a newly created table with id null returns rowId
        // 1, after which getId() returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WebOfflineDataBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WebOfflineDataBean entity) {
        // Unlike getKey, this calls getId() on the entity directly, so the entity must not be
        // null; false means no id has been set yet, as for an entity that has not been inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true reports to AbstractDao that entities of this type can be changed through
        // their setters, consistent with updateKeyAfterInsert calling setId and readEntity
        // refilling an existing instance.
        return true;
    }
    
}
