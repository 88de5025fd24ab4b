/*
 * Logs in to three network cameras, one for the excavator and two for vehicles, through the
 * hc.Control SDK, and keeps each login handle in a public field. Each login method runs only when
 * its handle shows no login and getConnectedType reports 1. It then calls the matching add method,
 * which takes the address from ConfigManager or a fixed default on port 8000. That method logs in,
 * gives the SDK a one-device list and selects index 0. All three share the SDK's device list and
 * current selection, so the latest login decides them. stopLogin40 logs all three out; reset only
 * clears the fields.
 */
package com.calrevo.hyj.project.module.excavator.message;

import android.content.Context;

import com.calrevo.hyj.project.bean.EquipBean;
import com.calrevo.hyj.project.manager.ConfigManager;
import com.calrevo.hyj.utils.NetWorkUtils;

import hc.Control.DevManageGuider;
import hc.Control.SDKGuider;

import java.util.ArrayList;

public class HKCameraManager {

    private static HKCameraManager instance;

    /**
     * -1 means not logged in; diggerLoginV40 tests for exactly -1.
     */
    public int m_lUserID = -1;
    public int carHopper = -1;
    /**
     * outCarHopperLoginV40 tests for any negative value, so both the -1 from reset and the -2 from
     * stopLogin40 allow a new login.
     */
    public int outCarHopper = -1;

    private HKCameraManager() {

    }

    public static HKCameraManager getInstance() {
        if (instance == null) {
            synchronized (HKCameraManager.class) {
                if (instance == null) {
                    instance = new HKCameraManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the new handle. A call made while already logged in also returns -1, not the stored
     * handle, so callers must read m_lUserID for it.
     */
    public int diggerLoginV40(Context context) {
        if (m_lUserID == -1 && NetWorkUtils.getConnectedType(context) == 1) {
            DevManageGuider.DeviceItem item = addDiggerDevices();
            // On a failed SDK login addDiggerDevices still returns its freshly built item, so
            // m_lUserID takes whatever handle that item holds.
            if (item != null) {
                m_lUserID = item.m_lUserID;
            } else {
                return -1;
            }
            return m_lUserID;
        } else {
            return -1;
        }

    }

    /**
     * Gated on carHopper, the same way diggerLoginV40 is gated on m_lUserID; the resulting handle
     * is stored in carHopper.
     */
    public int carHopperLoginV40(Context context) {
        // Tests for exactly -1, like diggerLoginV40; an existing login makes this return -1.
        if (carHopper == -1 && NetWorkUtils.getConnectedType(context) == 1) {
            DevManageGuider.DeviceItem item = addCarHopperDevices();
            if (item != null) {
                carHopper = item.m_lUserID;
            } else {
                return -1;
            }
            return carHopper;
        } else {
            return -1;
        }
    }

    /**
     * Gated on outCarHopper; the resulting handle is stored in outCarHopper.
     */
    public int outCarHopperLoginV40(Context context) {
        // Uses < 0 rather than == -1, so the -2 that stopLogin40 leaves behind still permits
        // login.
        if (outCarHopper < 0 && NetWorkUtils.getConnectedType(context) == 1) {
            DevManageGuider.DeviceItem item = addOutCarHopperDevices();
            if (item != null) {
                outCarHopper = item.m_lUserID;
            } else {
                return -1;
            }
            return outCarHopper;
        } else {
            return -1;
        }
    }

    /**
     * Builds the device entry from the "excavatoCamera" config, or from defaults when absent. It
     * then makes two SDK logins: first by name and net info, then by index 0 after installing a
     * one-element device list.
     */
    private DevManageGuider.DeviceItem addDiggerDevices() {

        // 向设备管理添加设备
        EquipBean equip = ConfigManager.getInstance().getEquip("excavatoCamera");
        DevManageGuider.DeviceItem item = SDKGuider.g_sdkGuider.m_comDMGuider.new DeviceItem();
        if (equip != null) {
            item.m_szDevName = equip.IP;
            item.m_struNetInfo = SDKGuider.g_sdkGuider.m_comDMGuider.new DevNetInfo(equip.IP,
                equip.port, "admin", "<camera-password>");
        } else {
            item.m_szDevName = "192.168.3.202";
            item.m_struNetInfo = SDKGuider.g_sdkGuider.m_comDMGuider.new DevNetInfo("192.168.3.202",
                "8000", "admin", "<camera-password>");
        }

        // A configured but empty IP would leave the name blank, so the name falls back to the net
        // info's m_szIp.
        if (item.m_szDevName.isEmpty()) {
            item.m_szDevName = item.m_struNetInfo.m_szIp;
        }

        if (SDKGuider.g_sdkGuider.m_comDMGuider.login_v40_jna(item.m_szDevName, item.m_struNetInfo)) {
            //在list中加入设备
            ArrayList<DevManageGuider.DeviceItem> list = new ArrayList<>();
            list.add(item);
            // The list holds only this item, so index 0 in the indexed login and selection below
            // refers to it.
            SDKGuider.g_sdkGuider.m_comDMGuider.setDevList(list);
            if (SDKGuider.g_sdkGuider.m_comDMGuider.login_v40_jna_with_index(0)) {
                SDKGuider.g_sdkGuider.m_comDMGuider.setCurrSelectDevIndex(0);
                // Returns the SDK's selected entry when there is one, otherwise the local item
                // built above.
                DevManageGuider.DeviceItem g_currDev = SDKGuider.g_sdkGuider.m_comDMGuider.getCurrSelectDev();
                if (g_currDev != null) {
                    return g_currDev;
                }
            }

        }
        return item;
    }

    /**
     * Same steps as addDiggerDevices, using the "carCameraOne" config entry and its own default
     * address.
     */
    private DevManageGuider.DeviceItem addCarHopperDevices() {

        // 向设备管理添加设备
        EquipBean equip = ConfigManager.getInstance().getEquip("carCameraOne");
        DevManageGuider.DeviceItem item = SDKGuider.g_sdkGuider.m_comDMGuider.new DeviceItem();
        if (equip != null) {
            item.m_szDevName = equip.IP;
            item.m_struNetInfo = SDKGuider.g_sdkGuider.m_comDMGuider.new DevNetInfo(equip.IP,
                equip.port, "admin", "<camera-password>");
        } else {
            item.m_szDevName = "192.168.3.211";
            item.m_struNetInfo = SDKGuider.g_sdkGuider.m_comDMGuider.new DevNetInfo("192.168.3.211",
                "8000", "admin", "<camera-password>");
        }

        if (item.m_szDevName.isEmpty()) {
            item.m_szDevName = item.m_struNetInfo.m_szIp;
        }

        if (SDKGuider.g_sdkGuider.m_comDMGuider.login_v40_jna(item.m_szDevName, item.m_struNetInfo)) {
            //在list中加入设备
            ArrayList<DevManageGuider.DeviceItem> list = new ArrayList<>();
            list.add(item);
            SDKGuider.g_sdkGuider.m_comDMGuider.setDevList(list);
            // Only when this indexed login succeeds is the device selected and the SDK's entry
            // returned; otherwise the local item is returned.
            if (SDKGuider.g_sdkGuider.m_comDMGuider.login_v40_jna_with_index(0)) {
                SDKGuider.g_sdkGuider.m_comDMGuider.setCurrSelectDevIndex(0);
                DevManageGuider.DeviceItem g_currDev = SDKGuider.g_sdkGuider.m_comDMGuider.getCurrSelectDev();
                if (g_currDev != null) {
                    return g_currDev;
                }
            }

        }
        return item;
    }


    /**
     * Same steps as addDiggerDevices, using the "carCameraTwo" config entry and its own default
     * address.
     */
    private DevManageGuider.DeviceItem addOutCarHopperDevices() {

        // 向设备管理添加设备
        EquipBean equip = ConfigManager.getInstance().getEquip("carCameraTwo");
        DevManageGuider.DeviceItem item = SDKGuider.g_sdkGuider.m_comDMGuider.new DeviceItem();
        if (equip != null) {
            item.m_szDevName = equip.IP;
            item.m_struNetInfo = SDKGuider.g_sdkGuider.m_comDMGuider.new DevNetInfo(equip.IP,
                equip.port, "admin", "<camera-password>");
        } else {
            item.m_szDevName = "192.168.3.212";
            item.m_struNetInfo = SDKGuider.g_sdkGuider.m_comDMGuider.new DevNetInfo("192.168.3.212",
                "8000", "admin", "<camera-password>");
        }

        if (item.m_szDevName.isEmpty()) {
            item.m_szDevName = item.m_struNetInfo.m_szIp;
        }

        if (SDKGuider.g_sdkGuider.m_comDMGuider.login_v40_jna(item.m_szDevName, item.m_struNetInfo)) {
            //在list中加入设备
            ArrayList<DevManageGuider.DeviceItem> list = new ArrayList<>();
            list.add(item);
            SDKGuider.g_sdkGuider.m_comDMGuider.setDevList(list);
            if (SDKGuider.g_sdkGuider.m_comDMGuider.login_v40_jna_with_index(0)) {
                SDKGuider.g_sdkGuider.m_comDMGuider.setCurrSelectDevIndex(0);
                DevManageGuider.DeviceItem g_currDev = SDKGuider.g_sdkGuider.m_comDMGuider.getCurrSelectDev();
                if (g_currDev != null) {
                    return g_currDev;
                }
            }

        }
        return item;
    }


    /**
     * Calls logout for every handle, including ones that are still negative. A field is cleared
     * only when the SDK reports success, so a failed logout keeps its handle. outCarHopper becomes
     * -2, which its login check still treats as logged out.
     */
    public void stopLogin40() {
        if (SDKGuider.g_sdkGuider.m_comDMGuider.logout_jni(m_lUserID)) {
            m_lUserID = -1;
        }
        if (SDKGuider.g_sdkGuider.m_comDMGuider.logout_jni(carHopper)) {
            carHopper = -1;
        }
        if (SDKGuider.g_sdkGuider.m_comDMGuider.logout_jni(outCarHopper)) {
            outCarHopper = -2;
        }
    }

    /**
     * Sets all three handles to -1 without calling the SDK, so each login method will attempt a
     * fresh login on its next call.
     */
    public void reset() {
        m_lUserID = -1;
        carHopper = -1;
        outCarHopper = -1;
    }

}
