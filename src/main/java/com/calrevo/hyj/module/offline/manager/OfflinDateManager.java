/*
 * Reads one JSON file per admin from the directory at Constant.PATH into offlineDataBeanMap when
 * the manager is constructed. getSingleAdminData then picks one admin's data into
 * offlineDataBeans, and the per-project lookups (sites, soil types, muck places, captains, car
 * companies, hoppers, drivers) read only that selection, so they return null or default lists
 * until it has been called. Most pick-list lookups append a trailing "手动输入" (manual input) entry
 * with id 0. The remaining methods wrap the greenDAO session for OrderBean and DriverBean rows,
 * and those with a try/catch return empty results when the session is null or a query throws.
 */
package com.calrevo.hyj.module.offline.manager;

import com.calrevo.hyj.greendao.gen.DriverBeanDao;
import com.calrevo.hyj.greendao.gen.OrderBeanDao;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.ApplyTokenBean;
import com.calrevo.hyj.module.offline.bean.AdminBean;
import com.calrevo.hyj.module.offline.bean.Captains;
import com.calrevo.hyj.module.offline.bean.CarCompanys;
import com.calrevo.hyj.module.offline.bean.DriverBean;
import com.calrevo.hyj.module.offline.bean.DriverList;
import com.calrevo.hyj.module.offline.bean.MuckListBean;
import com.calrevo.hyj.module.offline.bean.OfflineDataBean;
import com.calrevo.hyj.module.offline.bean.OrderBean;
import com.calrevo.hyj.module.offline.bean.PriceBean;
import com.calrevo.hyj.module.offline.bean.ProjectSetting;
import com.calrevo.hyj.module.offline.bean.SiteBean;
import com.calrevo.hyj.module.offline.bean.SoilTypeBean;
import com.calrevo.hyj.module.offline.bean.UserBean;
import com.calrevo.hyj.module.offline.bean.newOrderBean;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.FileUtil;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * getInstance creates one shared instance lazily, but the constructor is public, so each extra
 * instance made directly reads all admin files again.
 */
public class OfflinDateManager {

    /**
     * Cache of every DriverBean row; it is reloaded by getDrivers() and after each successful add,
     * update or delete.
     */
    public List<DriverBean> mDrivers;
    public static OfflinDateManager instance;
    /**
     * Keyed by the map keys from FileUtil.listDirectory; stays null until at least one file
     * parses.
     */
    public Map<String, OfflineDataBean> offlineDataBeanMap;
    /**
     * Holds the last string passed to data(String).
     */
    String json;

    /**
     * Loads the files eagerly; the boolean returned by openFile is discarded here.
     */
    public OfflinDateManager() {
        openFile();
    }

    public static OfflinDateManager getInstance() {
        if (instance == null) {
            instance = new OfflinDateManager();
        }
        return instance;
    }

    /**
     * The result only tells whether the directory listing was non-empty, not whether any file was
     * parsed.
     */
    public boolean openFile() {
        return getAdminsData();
    }


    /**
     * 读取Admin 数据
     */
    public boolean getAdminsData() {
        // getAdmin yields null both for a missing directory and for an empty listing, so both
        // cases return false.
        Map<String, String> adminMap = getAdmin();
        if (adminMap != null && adminMap.size() > 0) {
            for (Map.Entry<String, String> item : adminMap.entrySet()) {
                // An entry whose file has vanished since the listing is skipped and gets no map
                // entry.
                File file=new File(item.getValue());
                if(file.exists()) {
                    byte[]  buffer = FileUtil.readBytes(item.getValue());
                    if (buffer != null && buffer.length > 0) {
                        // A parse failure is swallowed, so one malformed file leaves only its own
                        // key absent and the loop carries on.
                        try {
                            OfflineDataBean beans = GsonUtil.GsonToBean(new String(buffer), OfflineDataBean.class);
                            // The map is created on the first successful parse; a key seen again
                            // overwrites the earlier bean.
                            if (offlineDataBeanMap == null) {
                                offlineDataBeanMap = new HashMap<>();
                                offlineDataBeanMap.put(item.getKey(), beans);
                            } else {
                                offlineDataBeanMap.put(item.getKey(),beans);
                            }
                        }catch (Exception e){

                        }
                    }
                }
            }

            // Returns true even when every file was missing or failed to parse.
            return true;
        } else
            return false;
    }

    /**
     * Currently selected admin's data, read by all the per-project lookups below; null until
     * getSingleAdminData finds a match.
     */
    OfflineDataBean offlineDataBeans;

    /**
     * An unknown adminId, or no map at all, clears the selection to null, so later lookups fall
     * back to their defaults.
     */
    public void getSingleAdminData(String adminId) {
        if (offlineDataBeanMap != null) {
            offlineDataBeans = offlineDataBeanMap.get(adminId);
        } else {
            offlineDataBeans = null;
        }
    }

    /**
     * Returns null rather than an empty map, so callers must null-check.
     */
    public Map<String, String> getAdmin() {
        File rootFile = new File(Constant.PATH);
        if (rootFile.exists()) {
            Map<String, String> mAdminMap = FileUtil.listDirectory(rootFile);
            if (mAdminMap != null && mAdminMap.size() > 0) {
                return mAdminMap;
            }
        }
        return null;
    }

    /**
     * Does not check that the directory exists, and returns null rather than an empty list when
     * nothing is listed. The user name comes from the file path: text after the last '/', then the
     * extension is cut and the first three characters are dropped. For example "/d/001Li.json"
     * gives "001Li.json", then "001Li", then "Li". Each name must therefore contain a dot with at
     * least three characters before it, or substring throws.
     */
    public List<AdminBean> getAdmins() {
        List<AdminBean> mAdmin = new ArrayList<>();
        File rootFile = new File(Constant.PATH);
        Map<String, String> mAdminMap = FileUtil.listDirectory(rootFile);
        if (mAdminMap != null && mAdminMap.size() > 0) {
            for (Map.Entry<String, String> item : mAdminMap.entrySet()) {
                AdminBean bean = new AdminBean();
                bean.userId = item.getKey();
                String string = item.getValue().substring(item.getValue().lastIndexOf("/") + 1);
                bean.userName = string.substring(0, string.lastIndexOf(".")).substring(3);


                mAdmin.add(bean);
            }
            return mAdmin;
        } else
            return null;
    }


    /**
     * With no '/' present lastIndexOf gives -1, so the whole string is returned.
     */
    public String subAdminName(String value) {
        return value.substring(value.lastIndexOf("/") + 1);
    }


    /**
     * Only plain files directly under Constant.PATH are listed, not subdirectories.
     */
    public List<String> getFileName() {
        List<String> mList = new ArrayList<>();
        File path = new File(Constant.PATH);
        File[] files = path.listFiles();// 读取
        // listFiles returns null for a missing directory or an I/O error; an empty list is
        // returned in that case.
        if (files == null) {
            return mList;
        }
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                mList.add(files[i].getName());
            }
        }

        return mList;
    }

    /**
     * Callers can get three results: the matching row, null from unique() when no row has this id,
     * or a blank OrderBean when the session is null or the query throws. greenDAO's unique()
     * throws when more than one row matches, and that also lands in the catch.
     */
    public OrderBean getOrderBean(long oid) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new OrderBean();
            }
            return DaoManager.getInstance().getSession().getOrderBeanDao()
                    .queryBuilder().where(OrderBeanDao.Properties.Id.eq(oid)).unique();

        } catch (Exception e) {
            return new OrderBean();
        }
    }


    public void data(String s) {
        json = s;
    }

    /**
     * Returns the selected admin's project list itself, so changes made by the caller affect the
     * in-memory data.
     */
    public List<SiteBean> sites() {
        if (offlineDataBeans != null) {
            return offlineDataBeans.projectList;
        } else
            return null;
    }

    /**
     * Orders with status 0 for one user, highest id (most recently inserted) first.
     */
    public List<OrderBean> getAdminUploadOrderBean(int uid) {
        try {

            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            return DaoManager.getInstance().getSession().getOrderBeanDao().queryBuilder()
                    .where(OrderBeanDao.Properties.Status.eq(0), OrderBeanDao.Properties.Userid.eq(uid)).orderDesc(OrderBeanDao.Properties.Id).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Same status-0 query without the user filter.
     */
    public List<OrderBean> getAdminUploadOrderBean() {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            return DaoManager.getInstance().getSession().getOrderBeanDao().queryBuilder()
                    .where(OrderBeanDao.Properties.Status.eq(0)).orderDesc(OrderBeanDao.Properties.Id).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Status-1 orders for all users; deleteDBDate uses this list to find the files to remove.
     */
    public List<OrderBean> getAdminUploadOrderALL() {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            return DaoManager.getInstance().getSession().getOrderBeanDao().queryBuilder()
                    .where(OrderBeanDao.Properties.Status.eq(1)).orderDesc(OrderBeanDao.Properties.Id).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }


    /**
     * Every order regardless of status or user, highest id first.
     */
    public List<OrderBean> getOrderBeanALL() {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            return DaoManager.getInstance().getSession().getOrderBeanDao().queryBuilder().orderDesc(OrderBeanDao.Properties.Id).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * The image files are removed before the rows, because the paths are read from the rows; in
     * the reverse order they could no longer be found. Unlike the query methods, nothing here is
     * caught, so a failing delete propagates to the caller.
     */
    public void deleteDBDate() {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        List<OrderBean> orderBeanList = getAdminUploadOrderALL();
        for (OrderBean bean : orderBeanList) {
            if (bean != null) {
                // Only non-empty values shorter than 100 characters are treated as file paths;
                // longer values are left alone.
                if (!StringUtil.isEmpty(bean.saveImgDate) && bean.saveImgDate.length() < 100) {
                    FileUtil.deleteFile(bean.saveImgDate);
                }
            }
        }
            // A single raw statement removes every status-1 row, including any whose file was
            // skipped above.
            DaoManager.getInstance().getSession().getDatabase().execSQL("delete from ORDER_BEAN where status = 1");
        }





    /**
     * Filters on status, user and project together, highest id first.
     */
    public List<OrderBean> getAdminProjectUploadOrderBean(int uid, int projectId, int statuss) {
        try {

            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            return DaoManager.getInstance().getSession().getOrderBeanDao().queryBuilder()
                    .where(OrderBeanDao.Properties.Status.eq(statuss), OrderBeanDao.Properties.Userid.eq(uid), OrderBeanDao.Properties.ProjectId.eq(projectId)).orderDesc(OrderBeanDao.Properties.Id).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Updates by primary key; there is no try/catch here, so DAO errors reach the caller, while a
     * null session makes the call a silent no-op.
     */
    public void updateOrderBean(OrderBean orderBean) {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        DaoManager.getInstance().getSession().getOrderBeanDao().update(orderBean);
    }

    /**
     * Same pattern as updateOrderBean, but for the newOrderBean table.
     */
    public void updateNewOrderBean(newOrderBean orderBean) {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        DaoManager.getInstance().getSession().getNewOrderBeanDao().update(orderBean);
    }

    /**
     * Only the first project with a matching id is used. Its mucktypeList comes first and the
     * manual entry with tid 0 is always last. For example, two soil types give three items. With
     * no selection or no match, the list holds just the manual entry.
     */
    public List<SoilTypeBean> soilType(int projectId) {
        List<SoilTypeBean> muckListBeen = new ArrayList<>();
        if (offlineDataBeans != null) {
            for (SiteBean siteBean : offlineDataBeans.projectList) {
                if (siteBean.projectid == projectId) {
                    SoilTypeBean muckListBean = new SoilTypeBean();
                    muckListBean.tid = 0;
                    muckListBean.title = "手动输入";
                    if (siteBean.mucktypeList != null) {
                        muckListBeen.addAll(siteBean.mucktypeList);
                    }
                    muckListBeen.add(muckListBean);
                    return muckListBeen;
                }
            }
        }

        SoilTypeBean muckListBean = new SoilTypeBean();
        muckListBean.tid = 0;
        muckListBean.title = "手动输入";
        muckListBeen.add(muckListBean);
        return muckListBeen;

    }

    /**
     * Ignores any project id and always reads the first project. It returns four names in a fixed
     * order (dumper, contract, build, manage company), null names included, or an empty list when
     * nothing is loaded.
     */
    public List<String> soilUnints() {
        List<String> units = new ArrayList<>();
        if (offlineDataBeans != null && offlineDataBeans.projectList.size() > 0) {
            SiteBean siteBean = offlineDataBeans.projectList.get(0);
            units.add(siteBean.dumper_company_name);
            units.add(siteBean.contract_company_name);
            units.add(siteBean.build_company_name);
            units.add(siteBean.manage_company_name);
        }

        return units;

    }

    /**
     * Same shape as soilType for muck places: matching list first, then a manual entry with pid 0
     * last, or only that entry when nothing matches.
     */
    public List<MuckListBean> mucks(int projectId) {
        List<MuckListBean> muckListBeen = new ArrayList<>();
        if (offlineDataBeans != null) {
            for (int item = 0; item < offlineDataBeans.projectList.size(); item++) {
                SiteBean siteBean = offlineDataBeans.projectList.get(item);
                if (projectId == siteBean.projectid) {
                    MuckListBean muckListBean = new MuckListBean();
                    muckListBean.pid = 0;
                    muckListBean.title = "手动输入";
                    if (siteBean.muckplaceList != null) {
                        muckListBeen.addAll(siteBean.muckplaceList);
                    }
                    muckListBeen.add(muckListBean);
                    return muckListBeen;
                }
            }
        }

        MuckListBean muckListBean = new MuckListBean();
        muckListBean.pid = 0;
        muckListBean.title = "手动输入";
        muckListBeen.add(muckListBean);
        return muckListBeen;


    }

    /**
     * First project with this id, or null when there is no selection or no match.
     */
    public SiteBean getSiteBean(int projectId) {
        if (offlineDataBeans != null) {
            for (int item = 0; item < offlineDataBeans.projectList.size(); item++) {
                SiteBean siteBean = offlineDataBeans.projectList.get(item);
                if (siteBean.projectid == projectId) {
                    return siteBean;
                }
            }
        }

        return null;
    }

    /**
     * Null can mean no match or a matching project whose n_muckprices is itself null.
     */
    public List<PriceBean> getPrices(int projectId) {
        if (offlineDataBeans != null) {
            for (int item = 0; item < offlineDataBeans.projectList.size(); item++) {
                SiteBean siteBean = offlineDataBeans.projectList.get(item);
                if (siteBean.projectid == projectId) {
                    return siteBean.n_muckprices;
                }
            }
        }

        return null;
    }

    /**
     * The manual entry is a Captains whose nested UserBean has id 0, appended after the project's
     * captains or returned alone.
     */
    public List<Captains> getCaptains(int projectId) {
        List<Captains> captainsList = new LinkedList<>();
        if (offlineDataBeans != null) {
            for (SiteBean siteBean : offlineDataBeans.projectList) {
                if (siteBean.projectid == projectId) {
                    if (siteBean.captainList != null) {
                        captainsList.addAll(siteBean.captainList);
                    }
                    Captains captains = new Captains();
                    UserBean userBean = new UserBean();
                    userBean.id = 0;
                    userBean.username = "手动输入";
                    captains.user = userBean;
                    captainsList.add(captains);
                    return captainsList;
                }
            }
        }

        Captains captains = new Captains();
        UserBean userBean = new UserBean();
        userBean.id = 0;
        userBean.username = "手动输入";
        captains.user = userBean;
        captainsList.add(captains);


        return captainsList;
    }

    /**
     * Manual entry has cid 0 and is appended last, or returned alone when no project matches.
     */
    public List<CarCompanys> getCarCompanys(int projectId) {
        List<CarCompanys> carCompanysList = new ArrayList<>();
        if (offlineDataBeans != null) {
            for (SiteBean siteBean : offlineDataBeans.projectList) {
                if (siteBean.projectid == projectId) {
                    if (siteBean.carCompanyList != null) {
                        carCompanysList.addAll(siteBean.carCompanyList);
                    }
                    CarCompanys carCompanysList1 = new CarCompanys();
                    carCompanysList1.title = "手动输入";
                    carCompanysList1.cid = 0;
                    carCompanysList.add(carCompanysList1);

                    return carCompanysList;
                }
            }
        }

        CarCompanys carCompanysList1 = new CarCompanys();
        carCompanysList1.title = "手动输入";
        carCompanysList1.cid = 0;
        carCompanysList.add(carCompanysList1);


        return carCompanysList;
    }

    /**
     * Null when there is no selection, no match, or the matching project has no setting.
     */
    public ProjectSetting getSetting(int projectId) {
        if (offlineDataBeans != null) {
            for (SiteBean siteBean : offlineDataBeans.projectList) {
                if (siteBean.projectid == projectId) {
                    return siteBean.projectSetting;
                }
            }
        }
        return null;
    }

    /**
     * The hopper array is copied into a new list, so the caller can add to it without touching the
     * source; "手动输入" is always the last item.
     */
    public List<String> getCarHopper(int projectId) {
        List<String> hopperLis = new ArrayList<>();
        if (offlineDataBeans != null) {
            for (SiteBean siteBean : offlineDataBeans.projectList) {
                if (siteBean.projectid == projectId) {
                    if (siteBean.n_carhopperList != null && siteBean.n_carhopperList.length > 0) {
                        String[] hopper = siteBean.n_carhopperList;
                        for (String hopperItem : hopper) {
                            hopperLis.add(hopperItem);
                        }
                    }
                    hopperLis.add("手动输入");
                    return hopperLis;
                }
            }
        }

        hopperLis.add("手动输入");
        return hopperLis;

    }

    /**
     * Drivers tied to the plate are moved to the end. Every project driver whose id appears in the
     * plate list is removed, then the plate list, sorted by DriverList's Comparable, is appended.
     * For example, with drivers A(1), B(2) and C(3) and only B on the plate, the result is [A, C,
     * B]. With no plate match the result equals getDrivers(projectId).
     */
    public LinkedList<DriverList> getPlateDrivers(int projectId, String platNumber) {
        LinkedList<DriverList> drivers = getDrivers(projectId);
        LinkedList<DriverList> platDrive = getPlateNumberDrivers(projectId, platNumber);


        if (platDrive != null && platDrive.size() > 0) {
            for (DriverList item : platDrive) {
                // A fresh iterator per plate entry lets iterator.remove drop matches safely during
                // the scan; removing through the list itself would break the iteration.
                Iterator<DriverList> iterator = drivers.iterator();
                while (iterator.hasNext()) {
                    DriverList driverLis = iterator.next();
                    if (driverLis != null && driverLis.driver != null && item.driver != null) {
                        if (driverLis.driver.id == item.driver.id) {
                            iterator.remove();
                        }
                    }
                }
            }

            Collections.sort(platDrive);//按DriverList的Comparable排序
            drivers.addAll(platDrive);

        }
        return drivers;
    }

    /**
     * Keeps the first DriverList for each driver id and skips later repeats. Entries with a null
     * driver are never counted as repeats, so all of them are kept.
     */
    public LinkedList<DriverList> getDrivers(int projectId) {
        LinkedList<DriverList> driverLis = new LinkedList<>();
        if (offlineDataBeans != null) {
            for (SiteBean siteBean : offlineDataBeans.projectList) {
                if (siteBean.projectid == projectId) {
                    if (siteBean.driverList != null && siteBean.driverList.size() > 0) {
                        for (DriverList item : siteBean.driverList) {
                            if (clearRepetition(driverLis, item.driver)) {

                            } else {
                                driverLis.add(item);
                            }
                        }
                    }
                    return driverLis;
                }
            }
        }
        return driverLis;
    }


    /**
     * Unlike getDrivers, this scans every project with the id and does not remove duplicates.
     * platNumber must be non-null once any driver list is non-empty, since equals is called on it.
     */
    public LinkedList<DriverList> getPlateNumberDrivers(int projectId, String platNumber) {
        LinkedList<DriverList> driverLis = new LinkedList<>();
        if (offlineDataBeans != null) {
            for (SiteBean siteBean : offlineDataBeans.projectList) {
                if (siteBean.projectid == projectId) {
                    if (siteBean.driverList != null && siteBean.driverList.size() > 0) {
                        for (DriverList item : siteBean.driverList) {
                            if (item.driver != null && platNumber.equals(item.car_plate_number)) {
                                driverLis.add(item);
                            }
                        }
                    }
                }
            }
        }
        return driverLis;
    }



    /**
     * True when any non-null entry has a driver with the same id; a null driver or an empty list
     * gives false.
     */
    public boolean clearRepetition(LinkedList<DriverList> driverLis, DriverList.Driver driver) {
        if (driver != null && driverLis.size() > 0) {
            for (int item = 0; item < driverLis.size(); item++) {
                if (driverLis.get(item) != null && driverLis.get(item).driver != null && driver.id == driverLis.get(item).driver.id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * On a null session or an exception, a new empty list is returned and the mDrivers cache keeps
     * its old value.
     */
    public List<DriverBean> getDrivers() {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            mDrivers = DaoManager.getInstance().getSession().getDriverBeanDao().loadAll();
            return mDrivers;
        } catch (Exception e) {
            return new ArrayList<>();
        }

    }

    /**
     * The local mDrivers shadows the field, so this query never updates the cache. Rows come back
     * oldest InsertTimer first.
     */
    public List<DriverBean> getDrivers(String platNumber, int projectId) {
        List<DriverBean> mDrivers = new ArrayList<>();
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            List<DriverBean> list = DaoManager.getInstance().getSession().getDriverBeanDao().queryBuilder().where(DriverBeanDao.Properties.PlateNumber.eq(platNumber), DriverBeanDao.Properties.ProjectId.eq(projectId)).orderAsc(DriverBeanDao.Properties.InsertTimer).list();
            if (list != null) {
                return list;
            } else
                return new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void addDriver(DriverBean bean) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return;
            }
            // The cache is reloaded only when insert reports a positive row id; a failing insert
            // is swallowed and leaves the cache unchanged.
            long id = DaoManager.getInstance().getSession().getDriverBeanDao().insert(bean);
            if (id > 0) {
                mDrivers = getDrivers();
            }
        } catch (Exception e) {

        }
    }

    public void updateDriver(DriverBean bean) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return;
            }
            DaoManager.getInstance().getSession().getDriverBeanDao().update(bean);
            // Reloads the whole table after each update so the cache reflects the change.
            mDrivers = getDrivers();
        } catch (Exception e) {

        }
    }

    public void deleteDriver(DriverBean bean) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return;
            }
            DaoManager.getInstance().getSession().getDriverBeanDao().delete(bean);
            // Reloads the whole table after each delete so the cache no longer holds the removed
            // driver.
            mDrivers = getDrivers();
        } catch (Exception e) {

        }
    }

    //获取当前登录用户信息
    public ApplyTokenBean getApplyBean() {
        // Returns null when the account repository has no instance yet; otherwise passes through
        // its ApplyTokenBean, which may itself be null.
        if (AccountDataRepository.instance() != null) {
            return AccountDataRepository.instance().getApplyTokenBean();
        }
        return null;
    }


}
