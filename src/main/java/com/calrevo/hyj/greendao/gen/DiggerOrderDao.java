/*
 * Maps DiggerOrder objects to and from rows of the DIGGER_ORDER SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and refreshes entities.
 * Properties gives each of the 29 columns an ordinal, Java type, entity property name, key flag
 * and column name. createTable lays out the columns in that same ordinal order, bindValues writes
 * field n into statement parameter n+1, and readEntity reads field n from cursor column offset+n.
 * Because all of these rely on one shared column order, adding, removing or reordering a column
 * means changing the Properties entry, the CREATE TABLE text, both bindValues overloads and both
 * readEntity methods together.
 */
package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.project.module.digger.bean.DiggerOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type Long matches the id property, and getKey, hasKey and updateKeyAfterInsert all read
 * or write DiggerOrder's id field.
 */
public class DiggerOrderDao extends AbstractDao<DiggerOrder, Long> {

    /**
     * createTable and dropTable spell the table name out as a literal rather than using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "DIGGER_ORDER";

    /**
     * Properties of entity DiggerOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set is the only key property, and its column is _id
         * rather than an upper-cased property name. readKey therefore looks at cursor column
         * offset+0, and bindValues puts the id in parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InsertTime = new Property(1, String.class, "insertTime", false, "INSERT_TIME");
        public final static Property IsUpload = new Property(2, String.class, "isUpload", false, "IS_UPLOAD");
        /**
         * Property names with underscores, such as car_plate_number, are kept exactly as the
         * entity spells them, and each column name is the upper-case form with the same
         * underscores.
         */
        public final static Property Car_plate_number = new Property(3, String.class, "car_plate_number", false, "CAR_PLATE_NUMBER");
        public final static Property Car_plate_number_img = new Property(4, String.class, "car_plate_number_img", false, "CAR_PLATE_NUMBER_IMG");
        public final static Property Create_time = new Property(5, String.class, "create_time", false, "CREATE_TIME");
        public final static Property DiggerId = new Property(6, String.class, "diggerId", false, "DIGGER_ID");
        public final static Property ImgUrl = new Property(7, String.class, "imgUrl", false, "IMG_URL");
        public final static Property ProjectId = new Property(8, String.class, "projectId", false, "PROJECT_ID");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property RoleId = new Property(10, String.class, "roleId", false, "ROLE_ID");
        public final static Property UserId = new Property(11, String.class, "userId", false, "USER_ID");
        public final static Property _version_ = new Property(12, String.class, "_version_", false, "_VERSION_");
        public final static Property ProjectTitle = new Property(13, String.class, "projectTitle", false, "PROJECT_TITLE");
        public final static Property DiggerDriverName = new Property(14, String.class, "diggerDriverName", false, "DIGGER_DRIVER_NAME");
        public final static Property DiggerDriverMobile = new Property(15, String.class, "diggerDriverMobile", false, "DIGGER_DRIVER_MOBILE");
        public final static Property Loading_sn = new Property(16, String.class, "loading_sn", false, "LOADING_SN");
        public final static Property DiggerNumber = new Property(17, String.class, "diggerNumber", false, "DIGGER_NUMBER");
        public final static Property Mucktype_id = new Property(18, String.class, "mucktype_id", false, "MUCKTYPE_ID");
        public final static Property Mucktype_title = new Property(19, String.class, "mucktype_title", false, "MUCKTYPE_TITLE");
        public final static Property Cartype_id = new Property(20, String.class, "cartype_id", false, "CARTYPE_ID");
        public final static Property Cartype_title = new Property(21, String.class, "cartype_title", false, "CARTYPE_TITLE");
        public final static Property Hopper_id = new Property(22, String.class, "hopper_id", false, "HOPPER_ID");
        public final static Property Hopper_title = new Property(23, String.class, "hopper_title", false, "HOPPER_TITLE");
        public final static Property ProjectMucktypeId = new Property(24, String.class, "projectMucktypeId", false, "PROJECT_MUCKTYPE_ID");
        public final static Property ProjectMucktypeTitle = new Property(25, String.class, "projectMucktypeTitle", false, "PROJECT_MUCKTYPE_TITLE");
        public final static Property Hopper = new Property(26, String.class, "hopper", false, "HOPPER");
        /**
         * Apart from the Long id, this is the only non-String property. It is stored in an INTEGER
         * column, written with bindLong and read back with getInt.
         */
        public final static Property AttendanceId = new Property(27, Integer.class, "attendanceId", false, "ATTENDANCE_ID");
        /**
         * Jsonstr is the last ordinal, so it binds to parameter 29 and is read from offset+28. Any
         * new column appended after it would take ordinal 29 and parameter 30.
         */
        public final static Property Jsonstr = new Property(28, String.class, "jsonstr", false, "JSONSTR");
    }


    /**
     * The two constructors differ only in whether a DaoSession is handed on to AbstractDao along
     * with the config.
     */
    public DiggerOrderDao(DaoConfig config) {
        super(config);
    }
    
    public DiggerOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " lets the quoted table name follow directly. With
        // false, the string is empty, and the plain CREATE TABLE fails if the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id allows NULL, which matches bindValues leaving null fields
        // unbound. With INTEGER PRIMARY KEY AUTOINCREMENT, an insert with a NULL _id lets SQLite
        // pick a new rowid, and that rowid is never one that a deleted row used before.
        db.execSQL("CREATE TABLE " + constraint + "\"DIGGER_ORDER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INSERT_TIME\" TEXT," + // 1: insertTime
                "\"IS_UPLOAD\" TEXT," + // 2: isUpload
                "\"CAR_PLATE_NUMBER\" TEXT," + // 3: car_plate_number
                "\"CAR_PLATE_NUMBER_IMG\" TEXT," + // 4: car_plate_number_img
                "\"CREATE_TIME\" TEXT," + // 5: create_time
                "\"DIGGER_ID\" TEXT," + // 6: diggerId
                "\"IMG_URL\" TEXT," + // 7: imgUrl
                "\"PROJECT_ID\" TEXT," + // 8: projectId
                "\"REMARK\" TEXT," + // 9: remark
                "\"ROLE_ID\" TEXT," + // 10: roleId
                "\"USER_ID\" TEXT," + // 11: userId
                "\"_VERSION_\" TEXT," + // 12: _version_
                "\"PROJECT_TITLE\" TEXT," + // 13: projectTitle
                "\"DIGGER_DRIVER_NAME\" TEXT," + // 14: diggerDriverName
                "\"DIGGER_DRIVER_MOBILE\" TEXT," + // 15: diggerDriverMobile
                "\"LOADING_SN\" TEXT," + // 16: loading_sn
                "\"DIGGER_NUMBER\" TEXT," + // 17: diggerNumber
                "\"MUCKTYPE_ID\" TEXT," + // 18: mucktype_id
                "\"MUCKTYPE_TITLE\" TEXT," + // 19: mucktype_title
                "\"CARTYPE_ID\" TEXT," + // 20: cartype_id
                "\"CARTYPE_TITLE\" TEXT," + // 21: cartype_title
                "\"HOPPER_ID\" TEXT," + // 22: hopper_id
                "\"HOPPER_TITLE\" TEXT," + // 23: hopper_title
                "\"PROJECT_MUCKTYPE_ID\" TEXT," + // 24: projectMucktypeId
                "\"PROJECT_MUCKTYPE_TITLE\" TEXT," + // 25: projectMucktypeTitle
                "\"HOPPER\" TEXT," + // 26: hopper
                "\"ATTENDANCE_ID\" INTEGER," + // 27: attendanceId
                "\"JSONSTR\" TEXT);"); // 28: jsonstr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing; with true, dropping
        // a missing table does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIGGER_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiggerOrder entity) {
        // Prepared statements are reused from one entity to the next. Without this clear, a null
        // field in the current entity would leave the previous entity's value bound, because the
        // null checks below skip binding. Cleared parameters count as SQL NULL.
        stmt.clearBindings();
 
        // A new entity has a null id, so parameter 1 stays NULL and SQLite assigns the key on
        // insert. A non-null id, for example 12, writes to or replaces row 12 exactly.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameter indexes start at 1, so each field binds at its property ordinal plus one. For
        // example, insertTime has ordinal 1 and goes to parameter 2, and jsonstr has ordinal 28
        // and goes to parameter 29.
        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(2, insertTime);
        }
 
        String isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindString(3, isUpload);
        }
 
        String car_plate_number = entity.getCar_plate_number();
        if (car_plate_number != null) {
            stmt.bindString(4, car_plate_number);
        }
 
        String car_plate_number_img = entity.getCar_plate_number_img();
        if (car_plate_number_img != null) {
            stmt.bindString(5, car_plate_number_img);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
 
        String diggerId = entity.getDiggerId();
        if (diggerId != null) {
            stmt.bindString(7, diggerId);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(8, imgUrl);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(9, projectId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(11, roleId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(12, userId);
        }
 
        String _version_ = entity.get_version_();
        if (_version_ != null) {
            stmt.bindString(13, _version_);
        }
 
        String projectTitle = entity.getProjectTitle();
        if (projectTitle != null) {
            stmt.bindString(14, projectTitle);
        }
 
        String diggerDriverName = entity.getDiggerDriverName();
        if (diggerDriverName != null) {
            stmt.bindString(15, diggerDriverName);
        }
 
        String diggerDriverMobile = entity.getDiggerDriverMobile();
        if (diggerDriverMobile != null) {
            stmt.bindString(16, diggerDriverMobile);
        }
 
        String loading_sn = entity.getLoading_sn();
        if (loading_sn != null) {
            stmt.bindString(17, loading_sn);
        }
 
        String diggerNumber = entity.getDiggerNumber();
        if (diggerNumber != null) {
            stmt.bindString(18, diggerNumber);
        }
 
        String mucktype_id = entity.getMucktype_id();
        if (mucktype_id != null) {
            stmt.bindString(19, mucktype_id);
        }
 
        String mucktype_title = entity.getMucktype_title();
        if (mucktype_title != null) {
            stmt.bindString(20, mucktype_title);
        }
 
        String cartype_id = entity.getCartype_id();
        if (cartype_id != null) {
            stmt.bindString(21, cartype_id);
        }
 
        String cartype_title = entity.getCartype_title();
        if (cartype_title != null) {
            stmt.bindString(22, cartype_title);
        }
 
        String hopper_id = entity.getHopper_id();
        if (hopper_id != null) {
            stmt.bindString(23, hopper_id);
        }
 
        String hopper_title = entity.getHopper_title();
        if (hopper_title != null) {
            stmt.bindString(24, hopper_title);
        }
 
        String projectMucktypeId = entity.getProjectMucktypeId();
        if (projectMucktypeId != null) {
            stmt.bindString(25, projectMucktypeId);
        }
 
        String projectMucktypeTitle = entity.getProjectMucktypeTitle();
        if (projectMucktypeTitle != null) {
            stmt.bindString(26, projectMucktypeTitle);
        }
 
        String hopper = entity.getHopper();
        if (hopper != null) {
            stmt.bindString(27, hopper);
        }
 
        // The Integer is unboxed and widened to long for bindLong, so an attendanceId of 42 is
        // stored as INTEGER 42 and comes back through getInt as 42.
        Integer attendanceId = entity.getAttendanceId();
        if (attendanceId != null) {
            stmt.bindLong(28, attendanceId);
        }
 
        // This is the last parameter, 29. The statement must have exactly as many parameters as
        // there are properties, or the indexes stop lining up with the columns.
        String jsonstr = entity.getJsonstr();
        if (jsonstr != null) {
            stmt.bindString(29, jsonstr);
        }
    }

    /**
     * This overload mirrors the DatabaseStatement version line for line, for Android's
     * SQLiteStatement. The two must be edited together, or rows written through one path would
     * differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DiggerOrder entity) {
        // Clearing first matters here for the same reason: otherwise a skipped null field would
        // keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(2, insertTime);
        }
 
        String isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindString(3, isUpload);
        }
 
        String car_plate_number = entity.getCar_plate_number();
        if (car_plate_number != null) {
            stmt.bindString(4, car_plate_number);
        }
 
        String car_plate_number_img = entity.getCar_plate_number_img();
        if (car_plate_number_img != null) {
            stmt.bindString(5, car_plate_number_img);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
 
        String diggerId = entity.getDiggerId();
        if (diggerId != null) {
            stmt.bindString(7, diggerId);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(8, imgUrl);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(9, projectId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(11, roleId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(12, userId);
        }
 
        String _version_ = entity.get_version_();
        if (_version_ != null) {
            stmt.bindString(13, _version_);
        }
 
        String projectTitle = entity.getProjectTitle();
        if (projectTitle != null) {
            stmt.bindString(14, projectTitle);
        }
 
        String diggerDriverName = entity.getDiggerDriverName();
        if (diggerDriverName != null) {
            stmt.bindString(15, diggerDriverName);
        }
 
        String diggerDriverMobile = entity.getDiggerDriverMobile();
        if (diggerDriverMobile != null) {
            stmt.bindString(16, diggerDriverMobile);
        }
 
        String loading_sn = entity.getLoading_sn();
        if (loading_sn != null) {
            stmt.bindString(17, loading_sn);
        }
 
        String diggerNumber = entity.getDiggerNumber();
        if (diggerNumber != null) {
            stmt.bindString(18, diggerNumber);
        }
 
        String mucktype_id = entity.getMucktype_id();
        if (mucktype_id != null) {
            stmt.bindString(19, mucktype_id);
        }
 
        String mucktype_title = entity.getMucktype_title();
        if (mucktype_title != null) {
            stmt.bindString(20, mucktype_title);
        }
 
        String cartype_id = entity.getCartype_id();
        if (cartype_id != null) {
            stmt.bindString(21, cartype_id);
        }
 
        String cartype_title = entity.getCartype_title();
        if (cartype_title != null) {
            stmt.bindString(22, cartype_title);
        }
 
        String hopper_id = entity.getHopper_id();
        if (hopper_id != null) {
            stmt.bindString(23, hopper_id);
        }
 
        String hopper_title = entity.getHopper_title();
        if (hopper_title != null) {
            stmt.bindString(24, hopper_title);
        }
 
        String projectMucktypeId = entity.getProjectMucktypeId();
        if (projectMucktypeId != null) {
            stmt.bindString(25, projectMucktypeId);
        }
 
        String projectMucktypeTitle = entity.getProjectMucktypeTitle();
        if (projectMucktypeTitle != null) {
            stmt.bindString(26, projectMucktypeTitle);
        }
 
        String hopper = entity.getHopper();
        if (hopper != null) {
            stmt.bindString(27, hopper);
        }
 
        Integer attendanceId = entity.getAttendanceId();
        if (attendanceId != null) {
            // As in the other overload, attendanceId goes to parameter 28, one past its ordinal of
            // 27.
            stmt.bindLong(28, attendanceId);
        }
 
        String jsonstr = entity.getJsonstr();
        if (jsonstr != null) {
            stmt.bindString(29, jsonstr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, which lets the columns
        // start partway along a wider row. A NULL _id gives a null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DiggerOrder readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor, passing arguments in ordinal
        // order and reading each from cursor column offset plus the ordinal. The isNull checks
        // keep SQL NULL as Java null, because the getters such as getLong and getInt would not
        // return null. For example, with offset 0 a NULL REMARK column becomes a null remark.
        DiggerOrder entity = new DiggerOrder(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // insertTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // isUpload
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // car_plate_number
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // car_plate_number_img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // create_time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // diggerId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imgUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // projectId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // roleId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // userId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // _version_
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // projectTitle
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // diggerDriverName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // diggerDriverMobile
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // loading_sn
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // diggerNumber
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // mucktype_id
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // mucktype_title
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // cartype_id
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // cartype_title
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // hopper_id
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // hopper_title
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // projectMucktypeId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // projectMucktypeTitle
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // hopper
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // attendanceId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // jsonstr
        );
        // The entity is built entirely from the cursor; nothing else is set after construction.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, including its id, from the same columns that
     * the constructing overload reads. A NULL column therefore clears the matching field rather
     * than leaving its old value in place.
     */
    @Override
    public void readEntity(Cursor cursor, DiggerOrder entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInsertTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsUpload(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCar_plate_number(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCar_plate_number_img(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDiggerId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImgUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProjectId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRoleId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.set_version_(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProjectTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDiggerDriverName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDiggerDriverMobile(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLoading_sn(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDiggerNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMucktype_id(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMucktype_title(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCartype_id(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCartype_title(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHopper_id(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHopper_title(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setProjectMucktypeId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setProjectMucktypeTitle(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setHopper(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // getInt here matches the INTEGER column and the bindLong write, so attendanceId values
        // round-trip as long as they fit in an int.
        entity.setAttendanceId(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setJsonstr(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /**
     * Because _id is declared INTEGER PRIMARY KEY, the rowid SQLite returns for an insert is the
     * new _id value. For example, inserting an entity with a null id that lands as rowid 7 sets
     * its id to 7 and returns 7, so later updates and deletes of that object reach the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(DiggerOrder entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DiggerOrder entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiggerOrder entity) {
        // Unlike getKey, this does not guard against a null entity, so callers must pass a
        // non-null one. A true result only means an id is set; it does not mean a row with that id
        // exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates and refreshes for this entity as well as
        // inserts and loads.
        return true;
    }
    
}
