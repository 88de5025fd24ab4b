/*
 * Stores and reads truck-trip orders (WebOrder) and their offline edit records
 * (ModificationWebOrder) in the local greenDAO database through one shared instance. Each method
 * fetches the session from DaoManager, and many return -1, null or an empty list when there is
 * none. Offline edits follow a fixed path: updateOfflineWebOrderSn snapshots current values with
 * beforeDate and getOrderField, applies the new values with getOrderDate, and saves a
 * ModificationWebOrder with isUpload 0. getModificationWebDates reads the pending records,
 * modificationAdapter turns them into upload beans, getModificationWebOrderIsUpload saves their
 * new state, and deleteModificationWebOrder removes rows whose IS_UPLOAD is 1. Per-plate summaries
 * come from a raw SQL aggregate in groupByPlateOrders, and deleteWebOrder trims rows with status 1
 * by count and insert time.
 */
package com.calrevo.hyj.project.module.order.dao;

import android.database.Cursor;

import com.calrevo.hyj.greendao.gen.ModificationWebOrderDao;
import com.calrevo.hyj.greendao.gen.WebOrderDao;
import com.calrevo.hyj.project.bean.ModificationWebOrder;
import com.calrevo.hyj.project.bean.ModificationWebOrderJson;
import com.calrevo.hyj.project.bean.WebOrder;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.project.module.order.bean.CarCount;
import com.calrevo.hyj.project.module.order.bean.CarCountInfo;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.StringUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManager {
    /**
     * Lazily created shared instance; it is only assigned inside getInstance under the class lock.
     */
    private static OrderManager instance;

    private OrderManager() {

    }// 单例模式

    /**
     * Every caller gets the same object, and the class has no fields besides this instance, so all
     * state lives in the database behind DaoManager.
     */
    public static OrderManager getInstance() {
        // 第一次null检查: 效率, 大多数时候可以直接返回
        if (instance == null) {
            // 同步代码块: 线程安全
            synchronized (OrderManager.class) {
                // 第二次null检查: 代码正确性
                if (instance == null) {
                    instance = new OrderManager();
                }
            }
        }
        return instance;
    }

    /**
     * 小票车次录入
     * @param webOrder
     * @return
     */
    public long insertImageData(WebOrder webOrder) {
        try {
            // The insert time uses the "yyyy-MM-dd HH:mm:ss" pattern that deleteWebOrder later
            // compares against. If formatting throws ParseException, the stack trace is printed
            // and the row is still inserted with whatever insert time it already had.
            webOrder.setInsertTime(DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (DaoManager.getInstance().getSession() == null) {
            return -1;
        }
       // queryWebOrderSn returns null for an empty or null order number, so such an order skips
       // the duplicate check and is always inserted.
       List<WebOrder> webOrderList = queryWebOrderSn(webOrder.getOrderSn());
        if (webOrderList != null && webOrderList.size() > 0) {
            return -2;
        }
        return DaoManager.getInstance().getSession().getWebOrderDao().insert(webOrder);
    }


    /**
     * 查询所有车次信息
     *
     * @return
     */
    public List<WebOrder> queryOrders() {
        if (DaoManager.getInstance().getSession() == null) {
            return new ArrayList<>();
        }
        return DaoManager.getInstance().getSession().getWebOrderDao().queryBuilder()
                .list();
    }

    /**
     * 根据状态查询车次
     *
     * @param status 车次状态
     * @return
     */
    public List<WebOrder> getAdminUploadOrderBean(int status) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            return DaoManager.getInstance().getSession().getWebOrderDao().queryBuilder()
                    .where(WebOrderDao.Properties.Status.eq(status))
                    .orderAsc(WebOrderDao.Properties.Id)
                    .list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 根据项目ID查询 index 为 0 的车次
     *
     * @param projectid 项目ID
     * @return
     */
    public List<WebOrder> getWebOrders(String projectid) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            return DaoManager.getInstance().getSession().getWebOrderDao().queryBuilder()
                    .where(WebOrderDao.Properties.OrderSn.isNotNull(),
                            WebOrderDao.Properties.Index.eq(0), WebOrderDao.Properties.ProjectId.eq(projectid))
                    .orderDesc(WebOrderDao.Properties.Id)
                    .list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 修改车次状态
     *
     * @param ordersn
     */
    public long updateOrder(String ordersn) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return -1;
            }
            // unique() expects at most one match. No match gives null and returns -1. More than
            // one match makes greenDAO throw, which the catch also turns into -1.
            WebOrder webOrder = DaoManager.getInstance().getSession().getWebOrderDao().queryBuilder()
                    .where(WebOrderDao.Properties.OrderSn.eq(ordersn))
                    .unique();
            if (webOrder != null) {
                webOrder.setStatus(0);
                DaoManager.getInstance().getSession().getWebOrderDao().update(webOrder);
                return 1;
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    /**
     * 根据车牌号获取 index 为 1 的最新车次
     *
     * @param plateNumber 车牌号
     * @param projectId   项目 id
     * @return
     */
    public WebOrder getUploadOrderBean(String plateNumber, int projectId) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return null;
            }
            return DaoManager.getInstance().getSession().getWebOrderDao().queryBuilder()
                    .where(WebOrderDao.Properties.PlateNumber.eq(plateNumber), WebOrderDao.Properties.Index.eq(1),
                            WebOrderDao.Properties.ProjectId.eq(projectId))
                    .orderDesc(WebOrderDao.Properties.FinishTime)
                    .limit(1)
                    .unique();
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 根据车牌号获取最新车次
     *
     * @param plate_number 车牌号
     * @param projectId    项目 id
     * @return
     */
    public WebOrder getOrderStatus(String plate_number, int projectId) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return null;
            }
            return DaoManager.getInstance().getSession().getWebOrderDao().queryBuilder()
                    .where(WebOrderDao.Properties.PlateNumber.eq(plate_number),
                            WebOrderDao.Properties.ProjectId.eq(projectId))
                    .orderDesc(WebOrderDao.Properties.FinishTime)
                    .limit(1)
                    .unique();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 删除网络车次数据
     */
    public void deleteWebOrder() {
        try {
            // Cutoff string used only by the middle branch below. It is compared with INSERT_TIME
            // inside the SQL statement.
            String before = DateUtils.getBeforeDate();
            // Only rows with status 1 are counted. If there is no session this list is empty, so
            // nothing is deleted.
            List<WebOrder> webOrderList = getAdminUploadOrderBean(1);
            // More than 2100 status-1 rows removes all of them regardless of age. Between 16 and
            // 2100 removes only those inserted before the cutoff. With 15 or fewer, nothing
            // happens.
            if (webOrderList != null && webOrderList.size() > 2100) {
                String sql = "delete from WEB_ORDER where status = 1";
                DaoManager.getInstance().getSession()
                        .getDatabase().execSQL(sql);
            } else if (webOrderList != null && webOrderList.size() > 15) {
                String sql = "delete from WEB_ORDER where status = 1 and INSERT_TIME < \"" + before + "\"";
                DaoManager.getInstance().getSession()
                        .getDatabase().execSQL(sql);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 删除离线修改车次记录数据
     */
    public void deleteModificationWebOrder() {
        try {
            // Only edit records already marked uploaded are removed; pending ones (IS_UPLOAD 0)
            // stay for getModificationWebDates.
            String sql = "delete from MODIFICATION_WEB_ORDER where IS_UPLOAD = 1";
            DaoManager.getInstance().getSession()
                    .getDatabase().execSQL(sql);
        } catch (Exception e) {

        }

    }

    /**
     * 更新小票车次信息
     * @param webOrder
     */
    public void updateOrderBean(WebOrder webOrder) {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        DaoManager.getInstance().getSession().getWebOrderDao().update(webOrder);
    }

    /**
     * Builds "LXD", the id padded to four digits, the current epoch seconds, and a random 0–98
     * padded to two digits. For example, id 7 at second 1600000000 with random 5 gives
     * "LXD0007160000000005". Ids above 9999 simply print wider.
     */
    public String getOrderNumber(int id, int type) {
        return new StringBuffer().append("LXD")
                .append(String.format("%04d", id))
                .append(new Date().getTime() / 1000)
                .append(String.format("%02d", new Random().nextInt(99)))
                .toString();
    }


    /**
     * 按车牌号分组获取车次
     *
     * @param typeid   项目id
     * @param pageNo   页数
     * @param pageSize 每页条数
     * @return
     */
    public List<CarCount> groupByPlateOrders(int isassign, String typeid, int pageNo, int pageSize) {
        // Non-positive paging values fall back to page 1 with 10 rows, so the offset below is
        // never negative.
        if (pageNo <= 0) {
            pageNo = 1;
        }
        if (pageSize <= 0) {
            pageSize = 10;
        }
        // Offset of the page's first row. For example, pageNo 3 with pageSize 10 gives startIndex
        // 20, so the SQL ends with "limit 20,10".
        int startIndex = (pageNo - 1) * pageSize;
        if (DaoManager.getInstance().getSession() == null) {
            return new ArrayList<>();
        }
        // The inner query groups rows that have an order number by plate. It counts all of them as
        // total, counts status-0 rows as unuploadcount, and takes the largest _id as id2. Joining
        // a._id = id2 then picks each plate's newest row, and the pages are ordered by that row's
        // _id, newest first.
        String sql = "SELECT *  " +
                " FROM WEB_ORDER a,       " +
                " (          " +
                " SELECT count( * ) as total,sum(case(STATUS) when 0 then 1 end) as unuploadcount,                 " +
                " MAX(_id) AS id2            " +
                " FROM WEB_ORDER WHERE ORDER_SN IS NOT NULL AND PROJECT_ID = ?           " +
                " GROUP BY PLATE_NUMBER       " +
                " )      " +
                " AS b WHERE a._id = b.id2 ORDER BY _id DESC limit " + startIndex + "," + pageSize;
        // The project id is bound to the single ? placeholder, while the paging numbers are
        // concatenated into the SQL as integers.
        Cursor cursor = DaoManager.getInstance().getSession()
                .getDatabase().rawQuery(sql, new String[]{String.valueOf(typeid)});
        List<CarCount> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            CarCount carCount = new CarCount();
            carCount.in_img_path = cursor.getString(cursor.getColumnIndex("IN_IMG"));
            carCount.out_img_path = cursor.getString(cursor.getColumnIndex("OUT_IMG"));
            carCount.order_sn = cursor.getString(cursor.getColumnIndex("ORDER_SN"));
            carCount.create_time = cursor.getString(cursor.getColumnIndex("CREATE_TIME"));
            carCount.finish_time = cursor.getString(cursor.getColumnIndex("FINISH_TIME"));
            carCount.car_plate_number = cursor.getString(cursor.getColumnIndex("PLATE_NUMBER"));
            carCount.isupload = cursor.getString(cursor.getColumnIndex("STATUS"));
            carCount.total = cursor.getString(cursor.getColumnIndex("total"));
            carCount.is_assign = cursor.getString(cursor.getColumnIndex("IS_ASSIGN"));
            carCount.muckplace = cursor.getString(cursor.getColumnIndex("MUCKPLACE"));
            carCount.driver_name = cursor.getString(cursor.getColumnIndex("DRIVER_NAME"));
            // SUM over a CASE with no matching branch yields NULL, so this value is null when a
            // plate has no status-0 rows.
            String uploadcount = cursor.getString(cursor.getColumnIndex("unuploadcount"));
            if (StringUtil.isEmpty(carCount.total)) {
                carCount.total = "0";
            }
            // With no status-0 rows, every trip counts as uploaded, so uploadcount equals total.
            if (StringUtil.isEmpty(uploadcount)) {
                carCount.uploadcount = carCount.total;
            } else {
                // uploadcount is total minus the status-0 count. For example, total 5 with 2 rows
                // at status 0 gives "3". A total of 0 leaves it at 0.
                int total = Integer.parseInt(carCount.total);
                int unuploadcount = 0;
                if (total > 0) {
                    //返回提交总数
                    unuploadcount = total - Integer.parseInt(uploadcount);
                }
                carCount.uploadcount = String.valueOf(unuploadcount);
            }
            list.add(carCount);
        }
        // The cursor is closed only after the loop completes normally; nothing here catches errors
        // from reading or parsing a row.
        cursor.close();
        return list;
    }


    /**
     * 获取车次集合
     *
     * @param platenumber 车牌号
     * @param typeid      项目ID
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @return
     */
    public List<CarCountInfo> queryWebOrder(String platenumber, String typeid, String startTime, String endTime) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            List<WebOrder> lst = null;
            if (!StringUtil.isEmpty(platenumber)) {
                lst = DaoManager.getInstance().getSession().getWebOrderDao()
                        .queryBuilder()
                        .where(WebOrderDao.Properties.PlateNumber.eq(platenumber), WebOrderDao.Properties.ProjectId.eq(typeid),
                                WebOrderDao.Properties.OrderSn.isNotNull())
                        .orderDesc(WebOrderDao.Properties.Id)
                        .list();
            } else if (!StringUtil.isEmpty(startTime) && !StringUtil.isEmpty(endTime)) {
                lst = DaoManager.getInstance().getSession().getWebOrderDao()
                        .queryBuilder()
                        .where(WebOrderDao.Properties.ProjectId.eq(typeid), WebOrderDao.Properties.OrderSn.isNotNull(),
                                WebOrderDao.Properties.InsertTime.between(startTime, endTime)).orderDesc(WebOrderDao.Properties.Id)
                        .list();
            } else {
                lst = DaoManager.getInstance().getSession().getWebOrderDao().queryBuilder()
                        .where(WebOrderDao.Properties.ProjectId.eq(typeid), WebOrderDao.Properties.OrderSn.isNotNull())
                        .orderDesc(WebOrderDao.Properties.Id)
                        .list();
            }
            List<CarCountInfo> carlist = new ArrayList<CarCountInfo>();
            // Each stored row becomes a new CarCountInfo, keeping the newest-first order of the
            // query.
            for (WebOrder webOrder : lst) {
                CarCountInfo carCount = new CarCountInfo();
                carCount.car_plate_number = webOrder.getPlateNumber();
                carCount.order_sn = webOrder.getOrderSn();
                carCount.project_id_FK = webOrder.getProjectId();
                carCount.project_title = webOrder.getProjectTitle();
                carCount.mucktype_id_FK = webOrder.getMucktypeId();
                carCount.mucktype = webOrder.getMucktype();
                carCount.carhopper = String.valueOf(webOrder.getCarhopper());
                carCount.is_assign = webOrder.getIsAssign();
                carCount.muckplace_id_FK = webOrder.getMuckplaceId();
                carCount.muckplace = webOrder.getMuckplace();
                carCount.carId = webOrder.getCarId();
                carCount.captain_user_id_FK = webOrder.getCaptainId();
                carCount.captain_name = webOrder.getCaptainName();
                carCount.car_company_id_FK = webOrder.getCarCompanyId();
                carCount.car_company = webOrder.getCarCompany();
                carCount.normal = webOrder.getNormal();
                carCount.create_time = webOrder.getCreateTime();
                carCount.out_img_path = webOrder.getOutImg();
                carCount.finish_time = webOrder.getFinishTime();
                carCount.manage_out_user_id_FK = webOrder.getManageOutId();
                carCount.manage_out_name = webOrder.getManageOutName();
                carCount.work_type = webOrder.getWorkType();
                carCount.amount = webOrder.getAmount();
                // The status column is exposed as isupload; elsewhere status 0 marks a trip that
                // is not uploaded yet.
                carCount.isupload = webOrder.getStatus();
                carCount.extra_img_paths = webOrder.getExtraImg();
                carCount.price = webOrder.getPrice();
                carCount.ignore_normal = webOrder.getIgnoreNormal();
                carCount.index = webOrder.getIndex();
                carCount.pass = webOrder.getPass();
                carCount.in_img_path = webOrder.getInImg();
                carCount.manage_in_name = webOrder.getManageInName();
                // Weights go through StringUtil.formatDouble, so the bean holds text rather than
                // the raw doubles.
                carCount.in_weight = StringUtil.formatDouble(webOrder.getInWeight());
                carCount.out_weight = StringUtil.formatDouble(webOrder.getOutWeight());
                carCount.in_hopper_status = String.valueOf(webOrder.getInHopperStatus());
                carCount.out_hopper_status = String.valueOf(webOrder.getOutHopperStatus());
                carCount.order_remark = webOrder.getOrderRemark();
                carCount.driver_name = webOrder.getDriverName();
                carCount.driver_mobile = webOrder.getDriverMobile();
                carCount.temp_create_time = webOrder.getTempCreateTime();
                carCount.digger_id = webOrder.getDiggerId();
                carCount.digger_name = webOrder.getDiggerName();
                carCount.uploaded = webOrder.getUploaded();
                carCount.scene_img_paths = webOrder.getSceneImg();
                carCount.loading_id = webOrder.getLoadingId();
                carCount.extra_digger_info = webOrder.getExtra_digger_info();
                carCount.diggerLoadingId = webOrder.getDiggerLoadingId();
                carCount.diggerLoadingInfo = webOrder.getDiggerLoadingInfo();
                carCount.jsonstr = webOrder.getJsonstr();
                carlist.add(carCount);
            }
            return carlist;
        } catch (Exception e) {
            return new ArrayList<CarCountInfo>();
        }
    }

    /**
     * 根据车次订单id获取车次信息
     *
     * @param ordersn 车次id
     * @return
     */
    public List<CarCountInfo> queryWebOrderInfo(String ordersn) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<CarCountInfo>();
            }
            List<WebOrder> lst = null;
            if (!StringUtil.isEmpty(ordersn)) {
                lst = DaoManager.getInstance().getSession().getWebOrderDao()
                        .queryBuilder()
                        .where(WebOrderDao.Properties.OrderSn.eq(ordersn))
                        .orderDesc(WebOrderDao.Properties.Id)
                        .list();
            }
            List<CarCountInfo> carlist = new ArrayList<CarCountInfo>();
            CarCountInfo carCount = new CarCountInfo();
            if (lst != null) {
                for (WebOrder webOrder : lst) {
                    carCount.car_plate_number = webOrder.getPlateNumber();
                    carCount.order_sn = webOrder.getOrderSn();
                    carCount.project_id_FK = webOrder.getProjectId();
                    carCount.project_title = webOrder.getProjectTitle();
                    carCount.mucktype_id_FK = webOrder.getMucktypeId();
                    carCount.mucktype = webOrder.getMucktype();
                    carCount.carhopper = String.valueOf(webOrder.getCarhopper());
                    carCount.is_assign = webOrder.getIsAssign();
                    carCount.muckplace_id_FK = webOrder.getMuckplaceId();
                    carCount.muckplace = webOrder.getMuckplace();
                    carCount.carId = webOrder.getCarId();
                    carCount.captain_user_id_FK = webOrder.getCaptainId();
                    carCount.captain_name = webOrder.getCaptainName();
                    carCount.car_company_id_FK = webOrder.getCarCompanyId();
                    carCount.car_company = webOrder.getCarCompany();
                    carCount.normal = webOrder.getNormal();
                    carCount.create_time = webOrder.getCreateTime();
                    carCount.out_img_path = webOrder.getOutImg();
                    carCount.finish_time = webOrder.getFinishTime();
                    carCount.manage_out_user_id_FK = webOrder.getManageOutId();
                    carCount.manage_out_name = webOrder.getManageOutName();
                    carCount.work_type = webOrder.getWorkType();
                    carCount.amount = webOrder.getAmount();
                    carCount.isupload = webOrder.getStatus();
                    carCount.extra_img_paths = webOrder.getExtraImg();
                    carCount.price = webOrder.getPrice();
                    carCount.ignore_normal = webOrder.getIgnoreNormal();
                    carCount.index = webOrder.getIndex();
                    carCount.pass = webOrder.getPass();
                    carCount.in_img_path = webOrder.getInImg();
                    carCount.manage_in_name = webOrder.getManageInName();
                    carCount.in_weight = StringUtil.formatDouble(webOrder.getInWeight());
                    carCount.out_weight = StringUtil.formatDouble(webOrder.getOutWeight());
                    carCount.in_hopper_status = String.valueOf(webOrder.getInHopperStatus());
                    carCount.out_hopper_status = String.valueOf(webOrder.getOutHopperStatus());
                    carCount.order_remark = String.valueOf(webOrder.getOrderRemark());
                    carCount.driver_name = webOrder.getDriverName();
                    carCount.driver_mobile = webOrder.getDriverMobile();
                    carCount.temp_create_time = webOrder.getTempCreateTime();
                    carCount.digger_id = webOrder.getDiggerId();
                    carCount.digger_name = webOrder.getDiggerName();
                    carCount.uploaded = webOrder.getUploaded();
                    carCount.scene_img_paths = webOrder.getSceneImg();
                    carCount.loading_id = webOrder.getLoadingId();
                    carCount.extra_digger_info = webOrder.getExtra_digger_info();
                    carCount.diggerLoadingId = webOrder.getDiggerLoadingId();
                    carCount.diggerLoadingInfo = webOrder.getDiggerLoadingInfo();
                    carCount.jsonstr = webOrder.getJsonstr();
                    carlist.add(carCount);
                }
            }
            return carlist;
        } catch (Exception e) {
            return new ArrayList<CarCountInfo>();
        }
    }

    /**
     * 根据车次订单id获取车次信息
     *
     * @param orderSn 车次id
     * @return
     */
    public List<WebOrder> queryWebOrderPrint(String orderSn) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            if (!StringUtil.isEmpty(orderSn)) {
                return DaoManager.getInstance().getSession().getWebOrderDao()
                        .queryBuilder()
                        .where(WebOrderDao.Properties.OrderSn.eq(orderSn))
                        .orderDesc(WebOrderDao.Properties.Id)
                        .list();
            } else {
                return null;
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 根据Sn查询
     *
     * @param sn
     * @return
     */
   public List<WebOrder> queryWebOrderSn(String sn) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            if (!StringUtil.isEmpty(sn)) {
                return DaoManager.getInstance().getSession().getWebOrderDao()
                        .queryBuilder()
                        .where(WebOrderDao.Properties.OrderSn.eq(sn))
                        .orderDesc(WebOrderDao.Properties.Id)
                        .list();
            } else {
                return null;
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }


    /**
     * 根据项目ID和车牌号获取车次集合
     *
     * @param typeid      项目ID
     * @param platenumber 车牌号
     * @return
     */
    public List<WebOrder> queryWebOrder(int typeid, String platenumber) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            if (!StringUtil.isEmpty(platenumber)) {
                return DaoManager.getInstance().getSession().getWebOrderDao().queryBuilder()
                        .where(WebOrderDao.Properties.ProjectId.eq(typeid), WebOrderDao.Properties.PlateNumber.eq(platenumber))
                        .orderDesc(WebOrderDao.Properties.Id)
                        .list();
            } else {
                return null;
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 修改车次配置信息
     *
     * @return
     */
    public long updateOfflineWebOrderSn(ModificationWebOrder webOrderSn) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return -1;
            }
            if (webOrderSn != null) {
                // If no row has this order number, webOrder is null. beforeDate then throws inside
                // getOrderField, and the catch returns -1 without saving anything.
                WebOrder webOrder = DaoManager.getInstance().getSession().getWebOrderDao().queryBuilder()
                        .where(WebOrderDao.Properties.OrderSn.eq(webOrderSn.orderSn))
                        .unique();
                if (webOrderSn.after != null && webOrderSn.after.size() > 0) {
                    // The snapshot must be taken before getOrderDate, because getOrderDate mutates
                    // this same WebOrder in place. Reversing the two calls would record the new
                    // values as the old ones.
                    Map<String, Object> before = beforeDate(webOrder, webOrderSn.after);
                    WebOrder webOrderDb = getOrderDate(webOrder, webOrderSn.after);
                    // The order row is written before the edit record. If a later step throws, the
                    // order stays changed and -1 is returned with no edit record stored.
                    DaoManager.getInstance().getSession().getWebOrderDao().update(webOrderDb);
                    // Only when price was edited, the logged after value is replaced by the
                    // request's price field. The order itself already received the original after
                    // value through getOrderDate.
                    if (webOrderSn.after.containsKey("price")) {
                        webOrderSn.after.put("price", webOrderSn.price);
                    }
                    ModificationWebOrder modificationOrder = new ModificationWebOrder();
                    modificationOrder.orderSn = webOrderSn.orderSn;
                    modificationOrder.before = before;
                    modificationOrder.after = webOrderSn.after;
                    // Edits made here are always logged with operation type 3.
                    modificationOrder.operationType = 3;
                    // isUpload 0 makes the record appear in getModificationWebDates until its flag
                    // is changed and saved through getModificationWebOrderIsUpload.
                    modificationOrder.isUpload = 0;
                    modificationOrder.operationRemark = webOrderSn.operationRemark;
                    modificationOrder.insertTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                    if (AccountDataManager.getInstance().getUserInfo() != null) {
                        UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
                        Map<String, Object> map = new HashMap<>();
                        // The id goes into the operator map as an Integer, so an id whose text is
                        // not an integer throws and the method returns -1.
                        map.put("id", Integer.parseInt(String.valueOf(userInfo.getId())));
                        map.put("username", userInfo.getUsername());
                        map.put("mobile", String.valueOf(userInfo.getMobile()));
                        modificationOrder.operationUserId = String.valueOf(userInfo.getId());
                        modificationOrder.operator = map;
                    }
                    long insertId = DaoManager.getInstance().getSession().getModificationWebOrderDao().insert(modificationOrder);
                    // greenDAO insert returns the new row id, so only a positive id is reported as
                    // success.
                    if (insertId > 0) {
                        return insertId;
                    }
                }
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    /**
     * 获取离线修改订单
     *
     * @return
     */
    public List<ModificationWebOrder> getModificationWebDates() {
        if (DaoManager.getInstance().getSession() == null) {
            return new ArrayList<>();
        }
        return DaoManager.getInstance().getSession().getModificationWebOrderDao().queryBuilder()
                .where(ModificationWebOrderDao.Properties.IsUpload.eq(0))
                .orderAsc(ModificationWebOrderDao.Properties.Id)
                .list();
    }

    /**
     * All edit records for one order number, regardless of upload state, newest first.
     */
    public List<ModificationWebOrder> getModificationWebDates(String orderSn) {
        if (DaoManager.getInstance().getSession() == null) {
            return new ArrayList<>();
        }
        return DaoManager.getInstance().getSession().getModificationWebOrderDao().queryBuilder()
                .where(ModificationWebOrderDao.Properties.OrderSn.eq(orderSn))
                .orderDesc(ModificationWebOrderDao.Properties.Id)
                .list();
    }

    /**
     * 离线修改车次上传状态
     *
     * @param modificationWebOrder
     */
    public void getModificationWebOrderIsUpload(ModificationWebOrder modificationWebOrder) {
        // Saves the record as given, matched by primary key. This method has no session check, so
        // it needs an open session.
        DaoManager.getInstance().getSession().getModificationWebOrderDao().update(modificationWebOrder);
    }

    /**
     * 离线修改车次追加
     *
     * @param modificationOrder
     * @return
     */
    public long insertModificationWebOrder(ModificationWebOrder modificationOrder) {
        if (DaoManager.getInstance().getSession() == null) {
            return -1;
        }
        return DaoManager.getInstance().getSession().getModificationWebOrderDao().insert(modificationOrder);
    }

    /**
     * Builds the old-value map for the keys in after. Each key is read from the order's columns
     * through getOrderField; if that yields null, the key is looked up in the order's jsonstr.
     * Keys found in neither place are left out.
     */
    public Map<String, Object> beforeDate(WebOrder webOrder, Map<String, Object> after) {
        Map<String, Object> before = new HashMap<>();
        for (Map.Entry<String, Object> entry : after.entrySet()) {
            // A key that getOrderField knows but whose column is null also falls through to the
            // jsonstr lookup.
            Object object = getOrderField(entry.getKey(), webOrder);
            if (object == null) {
                try {
                    // A missing or unparsable jsonstr throws here; the exception is printed and
                    // this key is skipped, while the loop goes on with the rest.
                    JSONObject jsonObject = new JSONObject(webOrder.getJsonstr());
                    if (jsonObject.has(entry.getKey())) {
                        before.put(entry.getKey(), jsonObject.get(entry.getKey()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Values come straight from getOrderField, so a logged old price is already scaled
                // by 100.
                before.put(entry.getKey(), object);
            }
        }
        return before;
    }

    /**
     * key值转数据库字段
     *
     * @param key
     * @return
     */
    public String getDBField(String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("diggerId", "DIGGER_ID");
        map.put("orderRemark", "ORDER_REMARK");
        map.put("plateNumber", "PLATE_NUMBER");
        map.put("carhopper", "CARHOPPER");
        map.put("inWeight", "IN_WEIGHT");
        map.put("outWeight", "OUT_WEIGHT");
        map.put("driverId", "DRIVER_ID");
        map.put("driverName", "DRIVER_NAME");
        map.put("muckTypeId", "MUCKTYPE_ID");
        map.put("muckType", "MUCKTYPE");
        map.put("isAssign", "IS_ASSIGN");
        map.put("muckplaceId", "MUCKPLACE_ID");
        map.put("muckplace", "MUCKPLACE");
        map.put("price", "PRICE");
        map.put("workType", "WORK_TYPE");
        map.put("diggerId", "DIGGER_ID");
        return (String) map.get(key);
    }

    /**
     * 获取对应字段
     *
     * @param key
     * @param webOrder
     * @return
     */
    public Object getOrderField(String key, WebOrder webOrder) {
        // The map is rebuilt on every call, so beforeDate rebuilds it once per edited key.
        Map<String, Object> map = new HashMap<>();
        map.put("digger_id_FK", webOrder.getDiggerId());
        map.put("digger_name", webOrder.getDiggerName());
        map.put("order_remark", webOrder.getOrderRemark());
        map.put("car_plate_number", webOrder.getPlateNumber());
        map.put("carhopper", webOrder.getCarhopper());
        map.put("in_weight", webOrder.getInWeight());
        map.put("out_weight", webOrder.getOutWeight());
        map.put("driver_user_id_FK", webOrder.getDriverId());
        map.put("driver_name", webOrder.getDriverName());
        map.put("mucktype_id_FK", webOrder.getMucktypeId());
        map.put("mucktype", webOrder.getMucktype());
        map.put("is_assign", webOrder.getIsAssign());
        map.put("muckplace_id_FK", webOrder.getMuckplaceId());
        map.put("muckplace", webOrder.getMuckplace());
        map.put("car_company", webOrder.getCarCompany());
        map.put("car_company_id_FK", webOrder.getCarCompanyId());
        // Price is recorded as the stored string times 100 with two decimals, so "12.5" becomes
        // "1250.00". A null or empty price is left out of the map, and a non-numeric one makes
        // Double.parseDouble throw before any key is looked up.
        if (!StringUtil.isEmpty(webOrder.getPrice())) {
            map.put("price", String.format("%.2f", Double.parseDouble(webOrder.getPrice()) * 100));
        }
        map.put("work_type", webOrder.getWorkType());
        return map.get(key);
    }

    /**
     * 将修改内容写入车次及其 jsonstr
     *
     * @param webOrder
     * @param after
     * @return
     */
    public WebOrder getOrderDate(WebOrder webOrder, Map<String, Object> after) {
        // With an empty or null jsonstr, the whole block is skipped, and the order is returned
        // unchanged with none of the edits applied.
        if (webOrder.getJsonstr() != null && webOrder.getJsonstr().length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(webOrder.getJsonstr());
                for (Map.Entry<String, Object> entry : after.entrySet()) {
                    if ("digger_id_FK".equals(entry.getKey())) {
                        // Id fields are changed only when the new value is non-empty text. Values
                        // are cast to String, so a non-String value throws ClassCastException.
                        if (!StringUtil.isEmpty((String) entry.getValue())) {
                            webOrder.setDiggerId(Integer.parseInt((String) entry.getValue()));
                            jsonObject.put("diggerId", Integer.parseInt((String) entry.getValue()));
                        }
                    } else if ("digger_name".equals(entry.getKey())) {
                        webOrder.setDiggerName((String) entry.getValue());
                        jsonObject.put("diggerName", (String) entry.getValue());
                    } else if ("order_remark".equals(entry.getKey())) {
                        webOrder.setOrderRemark((String) entry.getValue());
                        jsonObject.put("orderRemark", (String) entry.getValue());
                    } else if ("car_plate_number".equals(entry.getKey())) {
                        webOrder.setPlateNumber((String) entry.getValue());
                        jsonObject.put("plateNumber", (String) entry.getValue());
                    } else if ("carhopper".equals(entry.getKey())) {
                        // Numeric and is_assign values have no emptiness check, so empty or
                        // non-numeric text throws NumberFormatException. That exception is not a
                        // JSONException, so it passes out to the caller.
                        webOrder.setCarhopper(Double.parseDouble((String) entry.getValue()));
                        jsonObject.put("carhopper", Double.parseDouble((String) entry.getValue()));
                    } else if ("in_weight".equals(entry.getKey())) {
                        webOrder.setInWeight(Double.parseDouble((String) entry.getValue()));
                        jsonObject.put("inWeight", Double.parseDouble((String) entry.getValue()));
                    } else if ("out_weight".equals(entry.getKey())) {
                        webOrder.setOutWeight(Double.parseDouble((String) entry.getValue()));
                        jsonObject.put("outWeight", Double.parseDouble((String) entry.getValue()));
                    } else if ("driver_user_id_FK".equals(entry.getKey())) {
                        if (!StringUtil.isEmpty((String) entry.getValue())) {
                            webOrder.setDriverId(Integer.parseInt((String) entry.getValue()));
                            jsonObject.put("driverId", Integer.parseInt((String) entry.getValue()));
                        }
                    } else if ("driver_name".equals(entry.getKey())) {
                        webOrder.setDriverName((String) entry.getValue());
                        jsonObject.put("driverName", (String) entry.getValue());
                    } else if ("mucktype_id_FK".equals(entry.getKey())) {
                        if (!StringUtil.isEmpty((String) entry.getValue())) {
                            webOrder.setMucktypeId(Integer.parseInt((String) entry.getValue()));
                            jsonObject.put("mucktypeId", Integer.parseInt((String) entry.getValue()));
                        }
                    } else if ("mucktype".equals(entry.getKey())) {
                        webOrder.setMucktype((String) entry.getValue());
                        jsonObject.put("mucktype", (String) entry.getValue());
                    } else if ("is_assign".equals(entry.getKey())) {
                        // An empty is_assign string throws here rather than being skipped like the
                        // id fields.
                        webOrder.setIsAssign(Integer.parseInt((String) entry.getValue()));
                        jsonObject.put("isAssign", Integer.parseInt((String) entry.getValue()));
                    } else if ("muckplace_id_FK".equals(entry.getKey())) {
                        if (!StringUtil.isEmpty((String) entry.getValue())) {
                            webOrder.setMuckplaceId(Integer.parseInt((String) entry.getValue()));
                            jsonObject.put("muckplaceId", Integer.parseInt((String) entry.getValue()));
                        }
                    } else if ("muckplace".equals(entry.getKey())) {
                        webOrder.setMuckplace((String) entry.getValue());
                        jsonObject.put("muckplace", (String) entry.getValue());
                    } else if ("car_company".equals(entry.getKey())) {
                        webOrder.setCarCompany((String) entry.getValue());
                        jsonObject.put("carCompany", (String) entry.getValue());
                    } else if ("car_company_id_FK".equals(entry.getKey())) {
                        if (!StringUtil.isEmpty((String) entry.getValue())) {
                            webOrder.setCarCompanyId(Integer.parseInt((String) entry.getValue()));
                            jsonObject.put("carCompanyId", Integer.parseInt((String) entry.getValue()));
                        }
                    } else if ("price".equals(entry.getKey())) {
                        // Price is stored exactly as given, unlike getOrderField, which reports it
                        // multiplied by 100.
                        webOrder.setPrice((String) entry.getValue());
                        jsonObject.put("price", (String) entry.getValue());
                    } else if ("work_type".equals(entry.getKey())) {
                        webOrder.setWorkType((String) entry.getValue());
                        jsonObject.put("workType", (String) entry.getValue());
                    } else {
                        // Keys with no matching column are copied into jsonstr verbatim under
                        // their own name.
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                    System.out.println(entry.getKey() + entry.getValue());
                }
                // jsonstr is written back only after every key succeeds. A JSONException partway
                // leaves the columns already changed but the old jsonstr in place.
                webOrder.setJsonstr(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return webOrder;
    }

    /**
     * ModificationWebOrder 转为 ModificationWebOrderJson
     *
     * @param modificationWebOrders
     * @return
     */
    public List<ModificationWebOrderJson> modificationAdapter(List<ModificationWebOrder> modificationWebOrders) {
        List<ModificationWebOrderJson> updates = new ArrayList<>();
        if (modificationWebOrders != null && modificationWebOrders.size() > 0) {
            for (int i = 0; i < modificationWebOrders.size(); i++) {
                ModificationWebOrderJson modificationWebOrderJson = new ModificationWebOrderJson();
                modificationWebOrderJson.update = GsonUtil.GsonString(modificationWebOrders.get(i).after);
                modificationWebOrderJson.before = GsonUtil.GsonString(modificationWebOrders.get(i).before);
                modificationWebOrderJson.operation_remark = modificationWebOrders.get(i).operationRemark;
                modificationWebOrderJson.isupload = modificationWebOrders.get(i).isUpload;
                modificationWebOrderJson.operation_time = modificationWebOrders.get(i).insertTime;
                modificationWebOrderJson.operator = modificationWebOrders.get(i).operator;
                modificationWebOrderJson.operation_user_id_FK = modificationWebOrders.get(i).operationUserId;
                modificationWebOrderJson.operation_type = modificationWebOrders.get(i).operationType;
                modificationWebOrderJson.orderSn = modificationWebOrders.get(i).orderSn;
                // The database id is carried along so the record can be found again and its upload
                // flag saved after sending.
                modificationWebOrderJson.id = modificationWebOrders.get(i).getId();
                updates.add(modificationWebOrderJson);
            }
        }
        return updates;
    }
}
