/*
 * Singleton over the greenDAO session from DaoManager that stores loading orders and attendance
 * records locally until they are uploaded. Every method checks for a null session first and then
 * returns -1, an empty list or nothing. Inserts stamp insertTime. Rows whose IS_UPLOAD is 0 are
 * returned by the pending queries. After an upload the caller writes the changed row back with an
 * update method. The delete methods then clear rows marked 1. groupByPlateOrders uses raw SQL to
 * build one summary row per plate.
 */
package com.calrevo.hyj.project.module.digger.dao;

import android.database.Cursor;

import com.calrevo.hyj.greendao.gen.AttendanceDao;
import com.calrevo.hyj.greendao.gen.DiggerOrderDao;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.project.module.digger.bean.Attendance;
import com.calrevo.hyj.project.module.digger.bean.DiggerOrder;
import com.calrevo.hyj.project.module.digger.bean.DiggerOrderList;
import com.calrevo.hyj.project.module.order.dao.OrderManager;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.StringUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiggerManager {
    private static DiggerManager instance = null;
    private DiggerManager(){}
    public static DiggerManager getInstance() {
        if(instance == null){
            // Double-checked creation: the lock on OrderManager.class is taken only while instance
            // is still null.
            synchronized (OrderManager.class) {
                if(instance == null){
                    instance = new DiggerManager();
                }
            }
        }
        return instance;
    }

    /*
     * 把对象保存到数据库
     * @param diggerOrder
     */
    public long insertDiggerOrder(DiggerOrder diggerOrder) {
        try {
            // The stamp is written before the session check, so the passed object is changed even
            // when -1 is returned. If a ParseException occurs it is printed and insertTime keeps
            // its old value.
            diggerOrder.setInsertTime( DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (DaoManager.getInstance().getSession() == null) {
            return -1;
        }
        // 同一创建时间的数据已存在则不再插入
        if(!StringUtil.isEmpty(diggerOrder.getCreate_time())){
            // If any stored row has the same create_time, nothing is inserted and -1 is returned.
            // An empty create_time skips this check.
            List<DiggerOrder> dataList = DaoManager.getInstance().getSession().getDiggerOrderDao().queryBuilder().where(DiggerOrderDao.Properties.Create_time.eq(diggerOrder.getCreate_time())).list();
            if(dataList.size()>0){
                return -1;
            }
        }

        // greenDAO insert returns the new row id.
        return DaoManager.getInstance().getSession().getDiggerOrderDao().insert(diggerOrder);
    }
    
    /**
     * Unlike orders, attendance records have no duplicate check.
     */
    public long insertAttendance(Attendance attendance) {
        try {
            attendance.setInsertTime( DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (DaoManager.getInstance().getSession() == null) {
            return -1;
        }
        return DaoManager.getInstance().getSession().getAttendanceDao().insert(attendance);
    }

    /**
     * Paging example: pageNum 3 and pageSize 10 give startIndex 20, so the query ends with "limit
     * 20,10". A page or size of zero or less falls back to 1 and 10.
     */
    public  List<DiggerOrderList> groupByPlateOrders(String userId,String diggerId,int pageNum, int pageSize){
        int page = pageNum > 0? pageNum:1;
        int size = pageSize > 0? pageSize:10;
        int startIndex = (page - 1)*size;

        // The inner query groups this user's rows for this digger by plate. It counts them as
        // total, adds 1 for each row with IS_UPLOAD 0 as unuploadcount (NULL when there are none),
        // and keeps the largest _id. The outer join then returns the newest row per plate. Results
        // are sorted by that row's IS_UPLOAD and then newest first.
        String groupSql = "SELECT *\n" +
                "  FROM DIGGER_ORDER a,\n" +
                "       (\n" +
                "           SELECT count( * ) as total,sum(case(IS_UPLOAD) when 0 then 1 end) as unuploadcount,\n" +
                "                  MAX(_id) AS id2\n" +
                "             FROM DIGGER_ORDER WHERE USER_ID = ? AND DIGGER_ID = ?\n" +
                "            GROUP BY CAR_PLATE_NUMBER\n" +
                "       )\n" +
                "       AS b WHERE a._id = b.id2 ORDER BY IS_UPLOAD ASC,_id DESC limit "+startIndex+","+size;
        if(DaoManager.getInstance().getSession()==null){
            return  new ArrayList<DiggerOrderList>();
        }
        // 按车牌分组查询订单及上传数量
        Cursor countCursor =  DaoManager.getInstance().getSession().getDatabase().rawQuery(groupSql,
                new String[]{String.valueOf(userId), String.valueOf(diggerId)});
        List<DiggerOrderList> orders = new ArrayList<>();
        while (countCursor.moveToNext()){
            DiggerOrderList order = new DiggerOrderList();
            // Only these columns are copied. id, insertTime, loading_sn, the muck, car and hopper
            // ids and titles, attendanceId and _version_ stay null.
            order.setIsUpload(countCursor.getString(countCursor.getColumnIndex("IS_UPLOAD")));
            order.setCar_plate_number(countCursor.getString(countCursor.getColumnIndex("CAR_PLATE_NUMBER")));
            order.setCar_plate_number_img(countCursor.getString(countCursor.getColumnIndex("CAR_PLATE_NUMBER_IMG")));
            order.setCreate_time(countCursor.getString(countCursor.getColumnIndex("CREATE_TIME")));
            order.setDiggerId(countCursor.getString(countCursor.getColumnIndex("DIGGER_ID")));
            order.setImgUrl(countCursor.getString(countCursor.getColumnIndex("IMG_URL")));
            order.setProjectId(countCursor.getString(countCursor.getColumnIndex("PROJECT_ID")));
            order.setRemark(countCursor.getString(countCursor.getColumnIndex("REMARK")));
            order.setRoleId(countCursor.getString(countCursor.getColumnIndex("ROLE_ID")));
            order.setUserId(countCursor.getString(countCursor.getColumnIndex("USER_ID")));
            order.setProjectTitle(countCursor.getString(countCursor.getColumnIndex("PROJECT_TITLE")));
            order.setDiggerDriverName(countCursor.getString(countCursor.getColumnIndex("DIGGER_DRIVER_NAME")));
            order.setDiggerDriverMobile(countCursor.getString(countCursor.getColumnIndex("DIGGER_DRIVER_MOBILE")));
            order.setDiggerNumber(countCursor.getString(countCursor.getColumnIndex("DIGGER_NUMBER")));
            order.setProjectMucktypeId(countCursor.getString(countCursor.getColumnIndex("PROJECT_MUCKTYPE_ID")));
            order.setProjectMucktypeTitle(countCursor.getString(countCursor.getColumnIndex("PROJECT_MUCKTYPE_TITLE")));
            order.setHopper(countCursor.getString(countCursor.getColumnIndex("HOPPER")));

            order.setTotal(countCursor.getString(countCursor.getColumnIndex("total")));
            // Despite its name, uploadcount holds the uploaded count. Example: total 5 and
            // unuploadcount 2 give 5 - 2 = 3. When unuploadcount is NULL, every row counts as
            // uploaded and uploadcount equals total.
            String tempuploadcount = countCursor.getString(countCursor.getColumnIndex("unuploadcount"));
            if(StringUtil.isEmpty(order.getTotal())){
                order.setTotal("0");
            }
            if(StringUtil.isEmpty(tempuploadcount)){
                order.setUploadcount(order.getTotal());
            }else {
                int total = Integer.parseInt(order.getTotal());
                // If total is 0 (including an empty total replaced by "0"), the uploaded count is
                // set to 0 without subtracting.
                if(total>0){
                    int uploadcount = total - Integer.parseInt(tempuploadcount);
                    order.setUploadcount(String.valueOf(uploadcount));
                }else {
                    order.setUploadcount(String.valueOf(0));
                }

            }
            orders.add(order);
        }
        countCursor.close();
        return orders;
    }
    /**
     * 根据车牌号查询订单信息
     */
    public List<DiggerOrder> queryDiggerOrderInfo(String plateNumber,String diggerId,String userId) {
        try {
            if(DaoManager.getInstance().getSession()==null){
                return  new ArrayList<DiggerOrder>();
            }
            // With a plate number the results are narrowed to that plate. Otherwise all rows for
            // the digger and user are returned. Both cases sort newest id first, and any exception
            // yields an empty list.
            if(!StringUtil.isEmpty(plateNumber)){
                return DaoManager.getInstance().getSession().getDiggerOrderDao().queryBuilder()
                        .where(DiggerOrderDao.Properties.Car_plate_number.eq(plateNumber),DiggerOrderDao.Properties.DiggerId.eq(diggerId),DiggerOrderDao.Properties.UserId.eq(userId)).orderDesc(DiggerOrderDao.Properties.Id).list();
            }
            return DaoManager.getInstance().getSession().getDiggerOrderDao().queryBuilder()
                    .where(DiggerOrderDao.Properties.DiggerId.eq(diggerId),DiggerOrderDao.Properties.UserId.eq(userId)).orderDesc(DiggerOrderDao.Properties.Id).list();
        }catch (Exception e){
            return new ArrayList<DiggerOrder>();
        }
    }
    /**
     * 按挖机和用户查询订单信息，可分页
     */
    public List<DiggerOrder> queryDiggerOrderPageInfo(String diggerId, String userId,int page, int pageSize,boolean isPaged) {
        int pageNum = page > 0? page:1;
        int size = pageSize > 0? pageSize:10;
        // Example: page 2 with size 10 gives offset 10. The offset and limit are applied only when
        // isPaged is true.
        int startIndex = (pageNum - 1)*size;
        try {
            if(DaoManager.getInstance().getSession()==null){
                return  new ArrayList<DiggerOrder>();
            }
            if(isPaged){
                return DaoManager.getInstance().getSession().getDiggerOrderDao().queryBuilder().where(DiggerOrderDao.Properties.DiggerId.eq(diggerId),DiggerOrderDao.Properties.UserId.eq(userId))
                        .orderDesc(DiggerOrderDao.Properties.Id).offset(startIndex).limit(size).list();
            }else {
                return DaoManager.getInstance().getSession().getDiggerOrderDao().queryBuilder().where(DiggerOrderDao.Properties.DiggerId.eq(diggerId),DiggerOrderDao.Properties.UserId.eq(userId))
                        .orderDesc(DiggerOrderDao.Properties.Id).list();
            }

        }catch (Exception e){
            return new ArrayList<DiggerOrder>();
        }
    }
    /**
     * 查询未上传的数据
     */
    public List<DiggerOrder> queryDiggerData() {
        if(DaoManager.getInstance().getSession()==null){
            return  new ArrayList<DiggerOrder>();
        }
        // Returns pending rows for every user and digger, in no set order.
        return DaoManager.getInstance().getSession().getDiggerOrderDao().queryBuilder().where(DiggerOrderDao.Properties.IsUpload.eq(0)).list();
    }

    public List<Attendance> queryAttendanceData(){
        if(DaoManager.getInstance().getSession()==null){
            return  new ArrayList<Attendance>();
        }
        // Returns pending attendance rows for every user, with no filter other than the upload
        // flag.
        return DaoManager.getInstance().getSession().getAttendanceDao().queryBuilder().where(AttendanceDao.Properties.IsUpload.eq(0)).list();
    }
    /**
     * 更新订单数据
     */
    public void updateDiggerOrderData(DiggerOrder order) {
        if(DaoManager.getInstance().getSession()==null){
            return;
        }
        // 修改一条数据，DAO必须要有该对象
        DaoManager.getInstance().getSession().getDiggerOrderDao().update(order);
    }

    public void updateAttendanceData(Attendance attendance){
        if(DaoManager.getInstance().getSession()==null){
            return;
        }
        DaoManager.getInstance().getSession().getAttendanceDao().update(attendance);
    }

    public void deleteDiggerOrderDate(){
        if(DaoManager.getInstance().getSession()==null){
            return;
        }
        // INSERT_TIME is compared as text. Rows still pending (IS_UPLOAD not 1) are never removed.
        String beforeMonthTime = DateUtils.getBeforeDate();
        String sql = "delete from DIGGER_ORDER where IS_UPLOAD = 1 and INSERT_TIME < \""+beforeMonthTime+'\"';
        DaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }
    public void deleteAttendanceDate(){
        if(DaoManager.getInstance().getSession()==null){
            return;
        }
        // Removes every uploaded attendance row regardless of age. Pending rows remain.
        String sql = "delete from ATTENDANCE where IS_UPLOAD = 1";
        DaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }
}
