/*
 * Maps WebOrder objects to and from rows of the WEB_ORDER SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and refreshes entities.
 * Four places share one order of 58 columns: the Properties ordinals, the column list in
 * createTable, the 1-based bind indexes in both bindValues overloads, and the cursor offsets in
 * both readEntity overloads. A column that is added, removed or moved must therefore change in all
 * of them at once. Primitive fields go to NOT NULL columns and are always bound, while object
 * fields may be null and then become SQL NULL. Three String[] fields pass through their own
 * OrderConverter in both directions, and the row id that SQLite assigns on insert is written back
 * into the entity.
 */
package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.db.converter.OrderConverter;
import com.calrevo.hyj.project.bean.WebOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WEB_ORDER".
*/
public class WebOrderDao extends AbstractDao<WebOrder, Long> {

    /**
     * createTable and dropTable spell out this same name as literals rather than reading this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "WEB_ORDER";

    /**
     * Properties of entity WebOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only Property flagged as primary key, and it is stored in column _id.
         * Its type is Long rather than long so the field can be null before insert, which lets
         * SQLite choose the value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property takes its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal equals the cursor offset used in readEntity and is one less
         * than the bind index in bindValues. For example, ProjectId with ordinal 1 is read at
         * offset + 1 and bound at parameter 2.
         */
        public final static Property ProjectId = new Property(1, int.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectTitle = new Property(2, String.class, "projectTitle", false, "PROJECT_TITLE");
        public final static Property MucktypeId = new Property(3, int.class, "mucktypeId", false, "MUCKTYPE_ID");
        public final static Property Mucktype = new Property(4, String.class, "mucktype", false, "MUCKTYPE");
        /**
         * A double property maps to a REAL NOT NULL column. It is therefore written with
         * bindDouble and read with getDouble rather than the long and int calls used for the
         * integer columns.
         */
        public final static Property Carhopper = new Property(5, double.class, "carhopper", false, "CARHOPPER");
        public final static Property IsAssign = new Property(6, int.class, "isAssign", false, "IS_ASSIGN");
        public final static Property MuckplaceId = new Property(7, int.class, "muckplaceId", false, "MUCKPLACE_ID");
        public final static Property Muckplace = new Property(8, String.class, "muckplace", false, "MUCKPLACE");
        public final static Property CarId = new Property(9, int.class, "carId", false, "CAR_ID");
        public final static Property PlateNumber = new Property(10, String.class, "plateNumber", false, "PLATE_NUMBER");
        public final static Property DriverId = new Property(11, int.class, "driverId", false, "DRIVER_ID");
        public final static Property DriverName = new Property(12, String.class, "driverName", false, "DRIVER_NAME");
        public final static Property CaptainId = new Property(13, int.class, "captainId", false, "CAPTAIN_ID");
        public final static Property CaptainName = new Property(14, String.class, "captainName", false, "CAPTAIN_NAME");
        public final static Property CarCompanyId = new Property(15, int.class, "carCompanyId", false, "CAR_COMPANY_ID");
        public final static Property CarCompany = new Property(16, String.class, "carCompany", false, "CAR_COMPANY");
        public final static Property UserId = new Property(17, int.class, "userId", false, "USER_ID");
        public final static Property Normal = new Property(18, String.class, "normal", false, "NORMAL");
        /**
         * Typed String because the column holds text, while the entity field is a String[].
         * abnormalRemarkConverter translates between the two forms in bindValues and in
         * readEntity.
         */
        public final static Property AbnormalRemark = new Property(19, String.class, "abnormalRemark", false, "ABNORMAL_REMARK");
        public final static Property InImg = new Property(20, String.class, "inImg", false, "IN_IMG");
        public final static Property ManageInId = new Property(21, int.class, "manageInId", false, "MANAGE_IN_ID");
        public final static Property ManageInName = new Property(22, String.class, "manageInName", false, "MANAGE_IN_NAME");
        public final static Property ManageOutId = new Property(23, int.class, "manageOutId", false, "MANAGE_OUT_ID");
        public final static Property ManageOutName = new Property(24, String.class, "manageOutName", false, "MANAGE_OUT_NAME");
        public final static Property OutImg = new Property(25, String.class, "outImg", false, "OUT_IMG");
        /**
         * Stored as text like AbnormalRemark, with extraImgConverter handling the String[] field
         * on the entity side.
         */
        public final static Property ExtraImg = new Property(26, String.class, "extraImg", false, "EXTRA_IMG");
        public final static Property WorkType = new Property(27, String.class, "workType", false, "WORK_TYPE");
        public final static Property Amount = new Property(28, int.class, "amount", false, "AMOUNT");
        public final static Property InHopperStatus = new Property(29, int.class, "inHopperStatus", false, "IN_HOPPER_STATUS");
        public final static Property OutHopperStatus = new Property(30, int.class, "outHopperStatus", false, "OUT_HOPPER_STATUS");
        public final static Property OrderRemark = new Property(31, String.class, "orderRemark", false, "ORDER_REMARK");
        public final static Property InWeight = new Property(32, double.class, "inWeight", false, "IN_WEIGHT");
        public final static Property OutWeight = new Property(33, double.class, "outWeight", false, "OUT_WEIGHT");
        /**
         * The Java name keeps the all-uppercase form, which matches the getNETFLAG and setNETFLAG
         * accessors called below.
         */
        public final static Property NETFLAG = new Property(34, int.class, "NETFLAG", false, "NETFLAG");
        public final static Property Dumper_company = new Property(35, String.class, "dumper_company", false, "DUMPER_COMPANY");
        public final static Property OrderSn = new Property(36, String.class, "orderSn", false, "ORDER_SN");
        public final static Property LoadPlatePath = new Property(37, String.class, "loadPlatePath", false, "LOAD_PLATE_PATH");
        public final static Property LoadCarPath = new Property(38, String.class, "loadCarPath", false, "LOAD_CAR_PATH");
        public final static Property Status = new Property(39, int.class, "status", false, "STATUS");
        public final static Property FinishTime = new Property(40, String.class, "finishTime", false, "FINISH_TIME");
        public final static Property CreateTime = new Property(41, String.class, "createTime", false, "CREATE_TIME");
        public final static Property InsertTime = new Property(42, String.class, "insertTime", false, "INSERT_TIME");
        public final static Property Pass = new Property(43, int.class, "pass", false, "PASS");
        /**
         * The column name INDEX is an SQL keyword. It only works as a column because createTable
         * double-quotes every identifier.
         */
        public final static Property Index = new Property(44, int.class, "index", false, "INDEX");
        public final static Property Price = new Property(45, String.class, "price", false, "PRICE");
        public final static Property IgnoreNormal = new Property(46, int.class, "ignoreNormal", false, "IGNORE_NORMAL");
        public final static Property DriverMobile = new Property(47, String.class, "driverMobile", false, "DRIVER_MOBILE");
        public final static Property TempCreateTime = new Property(48, String.class, "tempCreateTime", false, "TEMP_CREATE_TIME");
        public final static Property DiggerId = new Property(49, int.class, "diggerId", false, "DIGGER_ID");
        public final static Property DiggerName = new Property(50, String.class, "diggerName", false, "DIGGER_NAME");
        public final static Property DiggerLoadingId = new Property(51, int.class, "diggerLoadingId", false, "DIGGER_LOADING_ID");
        public final static Property DiggerLoadingInfo = new Property(52, String.class, "diggerLoadingInfo", false, "DIGGER_LOADING_INFO");
        public final static Property Uploaded = new Property(53, int.class, "uploaded", false, "UPLOADED");
        /**
         * A third converted array column, handled by sceneImgConverter in the same way as the
         * other two.
         */
        public final static Property SceneImg = new Property(54, String.class, "sceneImg", false, "SCENE_IMG");
        public final static Property LoadingId = new Property(55, int.class, "loadingId", false, "LOADING_ID");
        public final static Property Extra_digger_info = new Property(56, String.class, "extra_digger_info", false, "EXTRA_DIGGER_INFO");
        /**
         * The highest ordinal is 57, so the table has 58 columns, and the last statement parameter
         * is 58.
         */
        public final static Property Jsonstr = new Property(57, String.class, "jsonstr", false, "JSONSTR");
    }

    /**
     * Each String[] column gets its own converter instance, and each instance is used both to
     * encode the array for binding and to decode the stored text when reading. Whatever text
     * OrderConverter writes for a column must be text it can turn back into the same array.
     */
    private final OrderConverter abnormalRemarkConverter = new OrderConverter();
    /**
     * Encodes extraImg at parameter 27 and decodes it from cursor offset + 26.
     */
    private final OrderConverter extraImgConverter = new OrderConverter();
    /**
     * Encodes sceneImg at parameter 55 and decodes it from cursor offset + 54.
     */
    private final OrderConverter sceneImgConverter = new OrderConverter();

    /**
     * Used when no DaoSession is involved; the DaoConfig is handed straight to AbstractDao.
     */
    public WebOrderDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao along with the config, so the DAO is tied to
     * that session.
     */
    public WebOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "WEB_ORDER" (...),
        // which does nothing when the table is already present. With false, SQLite reports an
        // error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to NOT NULL INTEGER or REAL columns and object fields to nullable
        // TEXT. The exception is _id: as INTEGER PRIMARY KEY AUTOINCREMENT it is the rowid, so
        // inserting with id unbound yields a fresh value that SQLite does not reuse from deleted
        // rows. Every name is quoted, which is what lets INDEX serve as a column.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_ORDER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"PROJECT_TITLE\" TEXT," + // 2: projectTitle
                "\"MUCKTYPE_ID\" INTEGER NOT NULL ," + // 3: mucktypeId
                "\"MUCKTYPE\" TEXT," + // 4: mucktype
                "\"CARHOPPER\" REAL NOT NULL ," + // 5: carhopper
                "\"IS_ASSIGN\" INTEGER NOT NULL ," + // 6: isAssign
                "\"MUCKPLACE_ID\" INTEGER NOT NULL ," + // 7: muckplaceId
                "\"MUCKPLACE\" TEXT," + // 8: muckplace
                "\"CAR_ID\" INTEGER NOT NULL ," + // 9: carId
                "\"PLATE_NUMBER\" TEXT," + // 10: plateNumber
                "\"DRIVER_ID\" INTEGER NOT NULL ," + // 11: driverId
                "\"DRIVER_NAME\" TEXT," + // 12: driverName
                "\"CAPTAIN_ID\" INTEGER NOT NULL ," + // 13: captainId
                "\"CAPTAIN_NAME\" TEXT," + // 14: captainName
                "\"CAR_COMPANY_ID\" INTEGER NOT NULL ," + // 15: carCompanyId
                "\"CAR_COMPANY\" TEXT," + // 16: carCompany
                "\"USER_ID\" INTEGER NOT NULL ," + // 17: userId
                "\"NORMAL\" TEXT," + // 18: normal
                "\"ABNORMAL_REMARK\" TEXT," + // 19: abnormalRemark
                "\"IN_IMG\" TEXT," + // 20: inImg
                "\"MANAGE_IN_ID\" INTEGER NOT NULL ," + // 21: manageInId
                "\"MANAGE_IN_NAME\" TEXT," + // 22: manageInName
                "\"MANAGE_OUT_ID\" INTEGER NOT NULL ," + // 23: manageOutId
                "\"MANAGE_OUT_NAME\" TEXT," + // 24: manageOutName
                "\"OUT_IMG\" TEXT," + // 25: outImg
                "\"EXTRA_IMG\" TEXT," + // 26: extraImg
                "\"WORK_TYPE\" TEXT," + // 27: workType
                "\"AMOUNT\" INTEGER NOT NULL ," + // 28: amount
                "\"IN_HOPPER_STATUS\" INTEGER NOT NULL ," + // 29: inHopperStatus
                "\"OUT_HOPPER_STATUS\" INTEGER NOT NULL ," + // 30: outHopperStatus
                "\"ORDER_REMARK\" TEXT," + // 31: orderRemark
                "\"IN_WEIGHT\" REAL NOT NULL ," + // 32: inWeight
                "\"OUT_WEIGHT\" REAL NOT NULL ," + // 33: outWeight
                "\"NETFLAG\" INTEGER NOT NULL ," + // 34: NETFLAG
                "\"DUMPER_COMPANY\" TEXT," + // 35: dumper_company
                "\"ORDER_SN\" TEXT," + // 36: orderSn
                "\"LOAD_PLATE_PATH\" TEXT," + // 37: loadPlatePath
                "\"LOAD_CAR_PATH\" TEXT," + // 38: loadCarPath
                "\"STATUS\" INTEGER NOT NULL ," + // 39: status
                "\"FINISH_TIME\" TEXT," + // 40: finishTime
                "\"CREATE_TIME\" TEXT," + // 41: createTime
                "\"INSERT_TIME\" TEXT," + // 42: insertTime
                "\"PASS\" INTEGER NOT NULL ," + // 43: pass
                "\"INDEX\" INTEGER NOT NULL ," + // 44: index
                "\"PRICE\" TEXT," + // 45: price
                "\"IGNORE_NORMAL\" INTEGER NOT NULL ," + // 46: ignoreNormal
                "\"DRIVER_MOBILE\" TEXT," + // 47: driverMobile
                "\"TEMP_CREATE_TIME\" TEXT," + // 48: tempCreateTime
                "\"DIGGER_ID\" INTEGER NOT NULL ," + // 49: diggerId
                "\"DIGGER_NAME\" TEXT," + // 50: diggerName
                "\"DIGGER_LOADING_ID\" INTEGER NOT NULL ," + // 51: diggerLoadingId
                "\"DIGGER_LOADING_INFO\" TEXT," + // 52: diggerLoadingInfo
                "\"UPLOADED\" INTEGER NOT NULL ," + // 53: uploaded
                "\"SCENE_IMG\" TEXT," + // 54: sceneImg
                "\"LOADING_ID\" INTEGER NOT NULL ," + // 55: loadingId
                "\"EXTRA_DIGGER_INFO\" TEXT," + // 56: extra_digger_info
                "\"JSONSTR\" TEXT);"); // 57: jsonstr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "WEB_ORDER", which succeeds even when
        // the table is absent. With false, a missing table is an error from SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_ORDER\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement whose parameters follow the createTable column order, parameter n
     * carrying the field with ordinal n - 1. The entity is only read, never changed here.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WebOrder entity) {
        // Clearing first is what turns every skipped null field into NULL. A statement reused for
        // the next entity would otherwise keep the previous entity's value at that index.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so an insert stores NULL in _id and SQLite assigns
        // the rowid. updateKeyAfterInsert then copies that rowid back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so these fields are bound without a check, which
        // keeps the NOT NULL columns satisfied. Each int widens to the long that bindLong takes.
        stmt.bindLong(2, entity.getProjectId());
 
        String projectTitle = entity.getProjectTitle();
        if (projectTitle != null) {
            stmt.bindString(3, projectTitle);
        }
        stmt.bindLong(4, entity.getMucktypeId());
 
        String mucktype = entity.getMucktype();
        if (mucktype != null) {
            stmt.bindString(5, mucktype);
        }
        // carhopper has ordinal 5 and goes to a REAL column, so it is bound with bindDouble at
        // parameter 6.
        stmt.bindDouble(6, entity.getCarhopper());
        stmt.bindLong(7, entity.getIsAssign());
        stmt.bindLong(8, entity.getMuckplaceId());
 
        String muckplace = entity.getMuckplace();
        if (muckplace != null) {
            stmt.bindString(9, muckplace);
        }
        stmt.bindLong(10, entity.getCarId());
 
        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(11, plateNumber);
        }
        stmt.bindLong(12, entity.getDriverId());
 
        String driverName = entity.getDriverName();
        if (driverName != null) {
            stmt.bindString(13, driverName);
        }
        stmt.bindLong(14, entity.getCaptainId());
 
        String captainName = entity.getCaptainName();
        if (captainName != null) {
            stmt.bindString(15, captainName);
        }
        stmt.bindLong(16, entity.getCarCompanyId());
 
        String carCompany = entity.getCarCompany();
        if (carCompany != null) {
            stmt.bindString(17, carCompany);
        }
        stmt.bindLong(18, entity.getUserId());
 
        String normal = entity.getNormal();
        if (normal != null) {
            stmt.bindString(19, normal);
        }
 
        // The array is never bound directly: the converter turns it into one string for the TEXT
        // column ABNORMAL_REMARK at parameter 20. A null array skips the converter entirely and
        // leaves the column NULL.
        String[] abnormalRemark = entity.getAbnormalRemark();
        if (abnormalRemark != null) {
            stmt.bindString(20, abnormalRemarkConverter.convertToDatabaseValue(abnormalRemark));
        }
 
        String inImg = entity.getInImg();
        if (inImg != null) {
            stmt.bindString(21, inImg);
        }
        stmt.bindLong(22, entity.getManageInId());
 
        String manageInName = entity.getManageInName();
        if (manageInName != null) {
            stmt.bindString(23, manageInName);
        }
        stmt.bindLong(24, entity.getManageOutId());
 
        String manageOutName = entity.getManageOutName();
        if (manageOutName != null) {
            stmt.bindString(25, manageOutName);
        }
 
        String outImg = entity.getOutImg();
        if (outImg != null) {
            stmt.bindString(26, outImg);
        }
 
        // Same pattern as abnormalRemark: the array is encoded through its own converter and bound
        // at parameter 27, and it is left NULL when absent.
        String[] extraImg = entity.getExtraImg();
        if (extraImg != null) {
            stmt.bindString(27, extraImgConverter.convertToDatabaseValue(extraImg));
        }
 
        String workType = entity.getWorkType();
        if (workType != null) {
            stmt.bindString(28, workType);
        }
        stmt.bindLong(29, entity.getAmount());
        stmt.bindLong(30, entity.getInHopperStatus());
        stmt.bindLong(31, entity.getOutHopperStatus());
 
        String orderRemark = entity.getOrderRemark();
        if (orderRemark != null) {
            stmt.bindString(32, orderRemark);
        }
        // Both weights are doubles for REAL NOT NULL columns and take parameters 33 and 34,
        // following ordinals 32 and 33.
        stmt.bindDouble(33, entity.getInWeight());
        stmt.bindDouble(34, entity.getOutWeight());
        stmt.bindLong(35, entity.getNETFLAG());
 
        String dumper_company = entity.getDumper_company();
        if (dumper_company != null) {
            stmt.bindString(36, dumper_company);
        }
 
        String orderSn = entity.getOrderSn();
        if (orderSn != null) {
            stmt.bindString(37, orderSn);
        }
 
        String loadPlatePath = entity.getLoadPlatePath();
        if (loadPlatePath != null) {
            stmt.bindString(38, loadPlatePath);
        }
 
        String loadCarPath = entity.getLoadCarPath();
        if (loadCarPath != null) {
            stmt.bindString(39, loadCarPath);
        }
        stmt.bindLong(40, entity.getStatus());
 
        String finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindString(41, finishTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(42, createTime);
        }
 
        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(43, insertTime);
        }
        // pass and index are plain ints at parameters 44 and 45. The INDEX column needs no special
        // handling here because parameters are positional.
        stmt.bindLong(44, entity.getPass());
        stmt.bindLong(45, entity.getIndex());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(46, price);
        }
        stmt.bindLong(47, entity.getIgnoreNormal());
 
        String driverMobile = entity.getDriverMobile();
        if (driverMobile != null) {
            stmt.bindString(48, driverMobile);
        }
 
        String tempCreateTime = entity.getTempCreateTime();
        if (tempCreateTime != null) {
            stmt.bindString(49, tempCreateTime);
        }
        stmt.bindLong(50, entity.getDiggerId());
 
        String diggerName = entity.getDiggerName();
        if (diggerName != null) {
            stmt.bindString(51, diggerName);
        }
        stmt.bindLong(52, entity.getDiggerLoadingId());
 
        String diggerLoadingInfo = entity.getDiggerLoadingInfo();
        if (diggerLoadingInfo != null) {
            stmt.bindString(53, diggerLoadingInfo);
        }
        stmt.bindLong(54, entity.getUploaded());
 
        // sceneImg is encoded to text at parameter 55, between the int columns uploaded (54) and
        // loadingId (56).
        String[] sceneImg = entity.getSceneImg();
        if (sceneImg != null) {
            stmt.bindString(55, sceneImgConverter.convertToDatabaseValue(sceneImg));
        }
        stmt.bindLong(56, entity.getLoadingId());
 
        String extra_digger_info = entity.getExtra_digger_info();
        if (extra_digger_info != null) {
            stmt.bindString(57, extra_digger_info);
        }
 
        // jsonstr is the final parameter, 58, matching ordinal 57 and the last column in
        // createTable.
        String jsonstr = entity.getJsonstr();
        if (jsonstr != null) {
            stmt.bindString(58, jsonstr);
        }
    }

    /**
     * Performs the same binding, index for index, as the DatabaseStatement overload, but against
     * Android's SQLiteStatement directly. The two overloads must change together, or rows written
     * through one would carry different columns from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WebOrder entity) {
        // Clears earlier bindings for the same reason as the other overload, so that any nullable
        // field left unbound below is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProjectId());
 
        String projectTitle = entity.getProjectTitle();
        if (projectTitle != null) {
            stmt.bindString(3, projectTitle);
        }
        stmt.bindLong(4, entity.getMucktypeId());
 
        String mucktype = entity.getMucktype();
        if (mucktype != null) {
            stmt.bindString(5, mucktype);
        }
        stmt.bindDouble(6, entity.getCarhopper());
        stmt.bindLong(7, entity.getIsAssign());
        stmt.bindLong(8, entity.getMuckplaceId());
 
        String muckplace = entity.getMuckplace();
        if (muckplace != null) {
            stmt.bindString(9, muckplace);
        }
        stmt.bindLong(10, entity.getCarId());
 
        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(11, plateNumber);
        }
        stmt.bindLong(12, entity.getDriverId());
 
        String driverName = entity.getDriverName();
        if (driverName != null) {
            stmt.bindString(13, driverName);
        }
        stmt.bindLong(14, entity.getCaptainId());
 
        String captainName = entity.getCaptainName();
        if (captainName != null) {
            stmt.bindString(15, captainName);
        }
        stmt.bindLong(16, entity.getCarCompanyId());
 
        String carCompany = entity.getCarCompany();
        if (carCompany != null) {
            stmt.bindString(17, carCompany);
        }
        stmt.bindLong(18, entity.getUserId());
 
        String normal = entity.getNormal();
        if (normal != null) {
            stmt.bindString(19, normal);
        }
 
        // Same encoding as above: the converter output goes to parameter 20, and a null array
        // leaves the column NULL.
        String[] abnormalRemark = entity.getAbnormalRemark();
        if (abnormalRemark != null) {
            stmt.bindString(20, abnormalRemarkConverter.convertToDatabaseValue(abnormalRemark));
        }
 
        String inImg = entity.getInImg();
        if (inImg != null) {
            stmt.bindString(21, inImg);
        }
        stmt.bindLong(22, entity.getManageInId());
 
        String manageInName = entity.getManageInName();
        if (manageInName != null) {
            stmt.bindString(23, manageInName);
        }
        stmt.bindLong(24, entity.getManageOutId());
 
        String manageOutName = entity.getManageOutName();
        if (manageOutName != null) {
            stmt.bindString(25, manageOutName);
        }
 
        String outImg = entity.getOutImg();
        if (outImg != null) {
            stmt.bindString(26, outImg);
        }
 
        String[] extraImg = entity.getExtraImg();
        if (extraImg != null) {
            stmt.bindString(27, extraImgConverter.convertToDatabaseValue(extraImg));
        }
 
        String workType = entity.getWorkType();
        if (workType != null) {
            stmt.bindString(28, workType);
        }
        stmt.bindLong(29, entity.getAmount());
        stmt.bindLong(30, entity.getInHopperStatus());
        stmt.bindLong(31, entity.getOutHopperStatus());
 
        String orderRemark = entity.getOrderRemark();
        if (orderRemark != null) {
            stmt.bindString(32, orderRemark);
        }
        stmt.bindDouble(33, entity.getInWeight());
        stmt.bindDouble(34, entity.getOutWeight());
        stmt.bindLong(35, entity.getNETFLAG());
 
        String dumper_company = entity.getDumper_company();
        if (dumper_company != null) {
            stmt.bindString(36, dumper_company);
        }
 
        String orderSn = entity.getOrderSn();
        if (orderSn != null) {
            stmt.bindString(37, orderSn);
        }
 
        String loadPlatePath = entity.getLoadPlatePath();
        if (loadPlatePath != null) {
            stmt.bindString(38, loadPlatePath);
        }
 
        String loadCarPath = entity.getLoadCarPath();
        if (loadCarPath != null) {
            stmt.bindString(39, loadCarPath);
        }
        stmt.bindLong(40, entity.getStatus());
 
        String finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindString(41, finishTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(42, createTime);
        }
 
        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(43, insertTime);
        }
        stmt.bindLong(44, entity.getPass());
        stmt.bindLong(45, entity.getIndex());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(46, price);
        }
        stmt.bindLong(47, entity.getIgnoreNormal());
 
        String driverMobile = entity.getDriverMobile();
        if (driverMobile != null) {
            stmt.bindString(48, driverMobile);
        }
 
        String tempCreateTime = entity.getTempCreateTime();
        if (tempCreateTime != null) {
            stmt.bindString(49, tempCreateTime);
        }
        stmt.bindLong(50, entity.getDiggerId());
 
        String diggerName = entity.getDiggerName();
        if (diggerName != null) {
            stmt.bindString(51, diggerName);
        }
        stmt.bindLong(52, entity.getDiggerLoadingId());
 
        String diggerLoadingInfo = entity.getDiggerLoadingInfo();
        if (diggerLoadingInfo != null) {
            stmt.bindString(53, diggerLoadingInfo);
        }
        stmt.bindLong(54, entity.getUploaded());
 
        String[] sceneImg = entity.getSceneImg();
        if (sceneImg != null) {
            stmt.bindString(55, sceneImgConverter.convertToDatabaseValue(sceneImg));
        }
        stmt.bindLong(56, entity.getLoadingId());
 
        String extra_digger_info = entity.getExtra_digger_info();
        if (extra_digger_info != null) {
            stmt.bindString(57, extra_digger_info);
        }
 
        // The last parameter, 58, which has to stay in step with the DatabaseStatement overload
        // and with the column list.
        String jsonstr = entity.getJsonstr();
        if (jsonstr != null) {
            stmt.bindString(58, jsonstr);
        }
    }

    /**
     * Reads only the id column at the given offset. It returns null when that column is NULL
     * instead of reading it as a number, so an entity without a key is not mistaken for one with a
     * numeric id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new WebOrder through its all-fields constructor, reading the column with ordinal i
     * at cursor index offset + i. The offset is nonzero when this table's columns follow others in
     * a wider result. For example, with offset 10 the jsonstr column is read at index 67.
     */
    @Override
    public WebOrder readEntity(Cursor cursor, int offset) {
        // Nullable TEXT columns are checked with isNull so that NULL becomes a Java null. NOT NULL
        // INTEGER and REAL columns are read with getInt and getDouble without a check. The three
        // converted columns are decoded back into String[] only when non-NULL, otherwise the field
        // is null. Argument order must match the WebOrder constructor's parameter order exactly.
        WebOrder entity = new WebOrder(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // projectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // projectTitle
            cursor.getInt(offset + 3), // mucktypeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mucktype
            cursor.getDouble(offset + 5), // carhopper
            cursor.getInt(offset + 6), // isAssign
            cursor.getInt(offset + 7), // muckplaceId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // muckplace
            cursor.getInt(offset + 9), // carId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // plateNumber
            cursor.getInt(offset + 11), // driverId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // driverName
            cursor.getInt(offset + 13), // captainId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // captainName
            cursor.getInt(offset + 15), // carCompanyId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // carCompany
            cursor.getInt(offset + 17), // userId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // normal
            cursor.isNull(offset + 19) ? null : abnormalRemarkConverter.convertToEntityProperty(cursor.getString(offset + 19)), // abnormalRemark
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // inImg
            cursor.getInt(offset + 21), // manageInId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // manageInName
            cursor.getInt(offset + 23), // manageOutId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // manageOutName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // outImg
            cursor.isNull(offset + 26) ? null : extraImgConverter.convertToEntityProperty(cursor.getString(offset + 26)), // extraImg
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // workType
            cursor.getInt(offset + 28), // amount
            cursor.getInt(offset + 29), // inHopperStatus
            cursor.getInt(offset + 30), // outHopperStatus
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // orderRemark
            cursor.getDouble(offset + 32), // inWeight
            cursor.getDouble(offset + 33), // outWeight
            cursor.getInt(offset + 34), // NETFLAG
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // dumper_company
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // orderSn
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // loadPlatePath
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // loadCarPath
            cursor.getInt(offset + 39), // status
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // finishTime
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // createTime
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // insertTime
            cursor.getInt(offset + 43), // pass
            cursor.getInt(offset + 44), // index
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // price
            cursor.getInt(offset + 46), // ignoreNormal
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // driverMobile
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // tempCreateTime
            cursor.getInt(offset + 49), // diggerId
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // diggerName
            cursor.getInt(offset + 51), // diggerLoadingId
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // diggerLoadingInfo
            cursor.getInt(offset + 53), // uploaded
            cursor.isNull(offset + 54) ? null : sceneImgConverter.convertToEntityProperty(cursor.getString(offset + 54)), // sceneImg
            cursor.getInt(offset + 55), // loadingId
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // extra_digger_info
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57) // jsonstr
        );
        // The caller receives the fresh instance; this DAO keeps no reference to it.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row at offset, id included, in the
     * same column order as the constructor version. No field keeps its prior value, so this fits
     * reloading an entity in place.
     */
    @Override
    public void readEntity(Cursor cursor, WebOrder entity, int offset) {
        // The id becomes null when the column is NULL, the same rule readKey applies.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.getInt(offset + 1));
        entity.setProjectTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMucktypeId(cursor.getInt(offset + 3));
        entity.setMucktype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCarhopper(cursor.getDouble(offset + 5));
        entity.setIsAssign(cursor.getInt(offset + 6));
        entity.setMuckplaceId(cursor.getInt(offset + 7));
        entity.setMuckplace(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCarId(cursor.getInt(offset + 9));
        entity.setPlateNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDriverId(cursor.getInt(offset + 11));
        entity.setDriverName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCaptainId(cursor.getInt(offset + 13));
        entity.setCaptainName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCarCompanyId(cursor.getInt(offset + 15));
        entity.setCarCompany(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserId(cursor.getInt(offset + 17));
        entity.setNormal(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // The stored text is decoded by the same converter that encoded it in bindValues, and a
        // NULL column sets the array to null.
        entity.setAbnormalRemark(cursor.isNull(offset + 19) ? null : abnormalRemarkConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setInImg(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setManageInId(cursor.getInt(offset + 21));
        entity.setManageInName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setManageOutId(cursor.getInt(offset + 23));
        entity.setManageOutName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOutImg(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Decodes EXTRA_IMG with extraImgConverter, mirroring parameter 27 in bindValues.
        entity.setExtraImg(cursor.isNull(offset + 26) ? null : extraImgConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setWorkType(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAmount(cursor.getInt(offset + 28));
        entity.setInHopperStatus(cursor.getInt(offset + 29));
        entity.setOutHopperStatus(cursor.getInt(offset + 30));
        entity.setOrderRemark(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setInWeight(cursor.getDouble(offset + 32));
        entity.setOutWeight(cursor.getDouble(offset + 33));
        entity.setNETFLAG(cursor.getInt(offset + 34));
        entity.setDumper_company(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setOrderSn(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setLoadPlatePath(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setLoadCarPath(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setStatus(cursor.getInt(offset + 39));
        entity.setFinishTime(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCreateTime(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setInsertTime(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setPass(cursor.getInt(offset + 43));
        entity.setIndex(cursor.getInt(offset + 44));
        entity.setPrice(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setIgnoreNormal(cursor.getInt(offset + 46));
        entity.setDriverMobile(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setTempCreateTime(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setDiggerId(cursor.getInt(offset + 49));
        entity.setDiggerName(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setDiggerLoadingId(cursor.getInt(offset + 51));
        entity.setDiggerLoadingInfo(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setUploaded(cursor.getInt(offset + 53));
        // Decodes SCENE_IMG with sceneImgConverter, mirroring parameter 55 in bindValues.
        entity.setSceneImg(cursor.isNull(offset + 54) ? null : sceneImgConverter.convertToEntityProperty(cursor.getString(offset + 54)));
        entity.setLoadingId(cursor.getInt(offset + 55));
        entity.setExtra_digger_info(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        // The last column, at offset + 57, so a row read here spans cursor indexes offset through
        // offset + 57.
        entity.setJsonstr(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
     }
    
    /**
     * Receives the rowid that the insert produced. Because _id is INTEGER PRIMARY KEY, that rowid
     * is the key itself, so storing it makes getKey and hasKey reflect the database row. For
     * example, an entity inserted with a null id that lands as row 42 afterwards returns 42 from
     * getId.
     */
    @Override
    protected final Long updateKeyAfterInsert(WebOrder entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity whose id is still unset, so the result
     * alone does not tell those two cases apart.
     */
    @Override
    public Long getKey(WebOrder entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is present, whether it was set by the caller or filled in by
     * updateKeyAfterInsert. A null id means the entity has no database key yet.
     */
    @Override
    public boolean hasKey(WebOrder entity) {
        return entity.getId() != null;
    }

    /**
     * Always returns true and depends on no entity or DAO state, so AbstractDao gets the same
     * answer for every WebOrder.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
