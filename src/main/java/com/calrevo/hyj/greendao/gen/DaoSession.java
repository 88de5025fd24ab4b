/*
 * Builds one data-access object (DAO) for each stored entity type in a single database session and
 * keeps them for the session's lifetime. The constructor starts from the shared per-table
 * configurations and takes three steps for each table. It clones the config and gives the copy an
 * identity scope of the requested type, then builds the DAO over that copy, then registers the DAO
 * under its entity class. The getters return these same DAO instances, and clear() empties the
 * identity scope of every cloned config at once. All sixteen tables follow this pattern. Adding a
 * table means adding a config field, a DAO field, the three constructor steps, a line in clear()
 * and a getter.
 */
package com.calrevo.hyj.greendao.gen;

import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.bean.SaveBitMapBean;
import com.calrevo.hyj.bean.SaveWebBean;
import com.calrevo.hyj.bean.TestBean;
import com.calrevo.hyj.module.offline.bean.DriverBean;
import com.calrevo.hyj.module.offline.bean.OrderBean;
import com.calrevo.hyj.module.offline.bean.WebOfflineDataBean;
import com.calrevo.hyj.module.offline.bean.newOrderBean;
import com.calrevo.hyj.project.bean.ModificationWebOrder;
import com.calrevo.hyj.project.bean.WebOrder;
import com.calrevo.hyj.project.module.digger.bean.Attendance;
import com.calrevo.hyj.project.module.digger.bean.DiggerOrder;
import com.calrevo.hyj.project.module.excavator.bean.Digger;
import com.calrevo.hyj.project.module.mock.bean.SGOrder;
import com.calrevo.hyj.project.module.statistics.bean.CNTimes;
import com.calrevo.hyj.project.wt.cameradb.CameraPlateNumber;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own copies of each table's configuration. Each copy carries the
     * identity scope that its DAO reads and writes, so these are the objects clear() resets.
     */
    private final DaoConfig imageDataDaoConfig;
    private final DaoConfig saveBitMapBeanDaoConfig;
    private final DaoConfig saveWebBeanDaoConfig;
    private final DaoConfig testBeanDaoConfig;
    private final DaoConfig driverBeanDaoConfig;
    private final DaoConfig orderBeanDaoConfig;
    private final DaoConfig webOfflineDataBeanDaoConfig;
    private final DaoConfig newOrderBeanDaoConfig;
    private final DaoConfig modificationWebOrderDaoConfig;
    private final DaoConfig webOrderDaoConfig;
    private final DaoConfig attendanceDaoConfig;
    private final DaoConfig diggerOrderDaoConfig;
    private final DaoConfig diggerDaoConfig;
    private final DaoConfig sGOrderDaoConfig;
    private final DaoConfig cNTimesDaoConfig;
    private final DaoConfig cameraPlateNumberDaoConfig;

    /**
     * There is one DAO per table, built once in the constructor over the matching config above and
     * never replaced. Every caller of a getter therefore shares the same instance.
     */
    private final ImageDataDao imageDataDao;
    private final SaveBitMapBeanDao saveBitMapBeanDao;
    private final SaveWebBeanDao saveWebBeanDao;
    private final TestBeanDao testBeanDao;
    private final DriverBeanDao driverBeanDao;
    private final OrderBeanDao orderBeanDao;
    private final WebOfflineDataBeanDao webOfflineDataBeanDao;
    private final newOrderBeanDao newOrderBeanDao;
    private final ModificationWebOrderDao modificationWebOrderDao;
    private final WebOrderDao webOrderDao;
    private final AttendanceDao attendanceDao;
    private final DiggerOrderDao diggerOrderDao;
    private final DiggerDao diggerDao;
    private final SGOrderDao sGOrderDao;
    private final CNTimesDao cNTimesDao;
    private final CameraPlateNumberDao cameraPlateNumberDao;

    /**
     * daoConfigMap must hold an entry for every DAO class read below. If one is missing, get
     * returns null, the clone call throws NullPointerException and construction fails. type
     * decides whether each DAO gets an entity cache: with greenDAO's Session scope, loading the
     * same key twice returns the same object, while with None each load builds a new one.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database handle, which every DAO built below uses through its
        // config.
        super(db);

        // Cloning gives this session its own config, so the identity scope attached on the next
        // line belongs to this session alone. It is not shared with other sessions built from the
        // same map.
        imageDataDaoConfig = daoConfigMap.get(ImageDataDao.class).clone();
        imageDataDaoConfig.initIdentityScope(type);

        saveBitMapBeanDaoConfig = daoConfigMap.get(SaveBitMapBeanDao.class).clone();
        saveBitMapBeanDaoConfig.initIdentityScope(type);

        saveWebBeanDaoConfig = daoConfigMap.get(SaveWebBeanDao.class).clone();
        saveWebBeanDaoConfig.initIdentityScope(type);

        testBeanDaoConfig = daoConfigMap.get(TestBeanDao.class).clone();
        testBeanDaoConfig.initIdentityScope(type);

        driverBeanDaoConfig = daoConfigMap.get(DriverBeanDao.class).clone();
        driverBeanDaoConfig.initIdentityScope(type);

        orderBeanDaoConfig = daoConfigMap.get(OrderBeanDao.class).clone();
        orderBeanDaoConfig.initIdentityScope(type);

        webOfflineDataBeanDaoConfig = daoConfigMap.get(WebOfflineDataBeanDao.class).clone();
        webOfflineDataBeanDaoConfig.initIdentityScope(type);

        newOrderBeanDaoConfig = daoConfigMap.get(newOrderBeanDao.class).clone();
        newOrderBeanDaoConfig.initIdentityScope(type);

        modificationWebOrderDaoConfig = daoConfigMap.get(ModificationWebOrderDao.class).clone();
        modificationWebOrderDaoConfig.initIdentityScope(type);

        webOrderDaoConfig = daoConfigMap.get(WebOrderDao.class).clone();
        webOrderDaoConfig.initIdentityScope(type);

        attendanceDaoConfig = daoConfigMap.get(AttendanceDao.class).clone();
        attendanceDaoConfig.initIdentityScope(type);

        diggerOrderDaoConfig = daoConfigMap.get(DiggerOrderDao.class).clone();
        diggerOrderDaoConfig.initIdentityScope(type);

        diggerDaoConfig = daoConfigMap.get(DiggerDao.class).clone();
        diggerDaoConfig.initIdentityScope(type);

        sGOrderDaoConfig = daoConfigMap.get(SGOrderDao.class).clone();
        sGOrderDaoConfig.initIdentityScope(type);

        cNTimesDaoConfig = daoConfigMap.get(CNTimesDao.class).clone();
        cNTimesDaoConfig.initIdentityScope(type);

        cameraPlateNumberDaoConfig = daoConfigMap.get(CameraPlateNumberDao.class).clone();
        cameraPlateNumberDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are cloned and scoped, because each DAO takes its
        // config, scope included, when it is constructed.
        imageDataDao = new ImageDataDao(imageDataDaoConfig, this);
        saveBitMapBeanDao = new SaveBitMapBeanDao(saveBitMapBeanDaoConfig, this);
        saveWebBeanDao = new SaveWebBeanDao(saveWebBeanDaoConfig, this);
        testBeanDao = new TestBeanDao(testBeanDaoConfig, this);
        driverBeanDao = new DriverBeanDao(driverBeanDaoConfig, this);
        orderBeanDao = new OrderBeanDao(orderBeanDaoConfig, this);
        webOfflineDataBeanDao = new WebOfflineDataBeanDao(webOfflineDataBeanDaoConfig, this);
        newOrderBeanDao = new newOrderBeanDao(newOrderBeanDaoConfig, this);
        modificationWebOrderDao = new ModificationWebOrderDao(modificationWebOrderDaoConfig, this);
        webOrderDao = new WebOrderDao(webOrderDaoConfig, this);
        attendanceDao = new AttendanceDao(attendanceDaoConfig, this);
        diggerOrderDao = new DiggerOrderDao(diggerOrderDaoConfig, this);
        diggerDao = new DiggerDao(diggerDaoConfig, this);
        sGOrderDao = new SGOrderDao(sGOrderDaoConfig, this);
        cNTimesDao = new CNTimesDao(cNTimesDaoConfig, this);
        cameraPlateNumberDao = new CameraPlateNumberDao(cameraPlateNumberDaoConfig, this);

        // Registration maps each entity class to its DAO. The base session's generic insert,
        // update, delete and load calls use this map to send an entity to the right table, so an
        // entity class left out here cannot go through those calls.
        registerDao(ImageData.class, imageDataDao);
        registerDao(SaveBitMapBean.class, saveBitMapBeanDao);
        registerDao(SaveWebBean.class, saveWebBeanDao);
        registerDao(TestBean.class, testBeanDao);
        registerDao(DriverBean.class, driverBeanDao);
        registerDao(OrderBean.class, orderBeanDao);
        registerDao(WebOfflineDataBean.class, webOfflineDataBeanDao);
        registerDao(newOrderBean.class, newOrderBeanDao);
        registerDao(ModificationWebOrder.class, modificationWebOrderDao);
        registerDao(WebOrder.class, webOrderDao);
        registerDao(Attendance.class, attendanceDao);
        registerDao(DiggerOrder.class, diggerOrderDao);
        registerDao(Digger.class, diggerDao);
        registerDao(SGOrder.class, sGOrderDao);
        registerDao(CNTimes.class, cNTimesDao);
        registerDao(CameraPlateNumber.class, cameraPlateNumberDao);
    }
    
    /**
     * Empties the entity caches of all sixteen tables, so later loads read rows afresh from the
     * database instead of returning objects loaded earlier. Only the caches change; stored rows
     * are untouched.
     */
    public void clear() {
        imageDataDaoConfig.clearIdentityScope();
        saveBitMapBeanDaoConfig.clearIdentityScope();
        saveWebBeanDaoConfig.clearIdentityScope();
        testBeanDaoConfig.clearIdentityScope();
        driverBeanDaoConfig.clearIdentityScope();
        orderBeanDaoConfig.clearIdentityScope();
        webOfflineDataBeanDaoConfig.clearIdentityScope();
        newOrderBeanDaoConfig.clearIdentityScope();
        modificationWebOrderDaoConfig.clearIdentityScope();
        webOrderDaoConfig.clearIdentityScope();
        attendanceDaoConfig.clearIdentityScope();
        diggerOrderDaoConfig.clearIdentityScope();
        diggerDaoConfig.clearIdentityScope();
        sGOrderDaoConfig.clearIdentityScope();
        cNTimesDaoConfig.clearIdentityScope();
        cameraPlateNumberDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor and never creates a new DAO.
     */
    public ImageDataDao getImageDataDao() {
        return imageDataDao;
    }

    public SaveBitMapBeanDao getSaveBitMapBeanDao() {
        return saveBitMapBeanDao;
    }

    public SaveWebBeanDao getSaveWebBeanDao() {
        return saveWebBeanDao;
    }

    public TestBeanDao getTestBeanDao() {
        return testBeanDao;
    }

    public DriverBeanDao getDriverBeanDao() {
        return driverBeanDao;
    }

    public OrderBeanDao getOrderBeanDao() {
        return orderBeanDao;
    }

    public WebOfflineDataBeanDao getWebOfflineDataBeanDao() {
        return webOfflineDataBeanDao;
    }

    /**
     * The getter name starts with a capital letter, but the returned DAO type keeps the lower-case
     * name of its entity class.
     */
    public newOrderBeanDao getNewOrderBeanDao() {
        return newOrderBeanDao;
    }

    public ModificationWebOrderDao getModificationWebOrderDao() {
        return modificationWebOrderDao;
    }

    public WebOrderDao getWebOrderDao() {
        return webOrderDao;
    }

    public AttendanceDao getAttendanceDao() {
        return attendanceDao;
    }

    public DiggerOrderDao getDiggerOrderDao() {
        return diggerOrderDao;
    }

    public DiggerDao getDiggerDao() {
        return diggerDao;
    }

    public SGOrderDao getSGOrderDao() {
        return sGOrderDao;
    }

    public CNTimesDao getCNTimesDao() {
        return cNTimesDao;
    }

    public CameraPlateNumberDao getCameraPlateNumberDao() {
        return cameraPlateNumberDao;
    }

}
