/*
 * Keeps the current project's equipment list in memory and looks devices up by mode. updateEquip
 * replaces the list only when the project id changes, and it then resets the HKCameraManager
 * singleton. getEquip returns the first matching entry that has both an IP and a port, for callers
 * such as GateManager.
 */
package com.calrevo.hyj.project.manager;

import com.calrevo.hyj.project.bean.EquipBean;
import com.calrevo.hyj.project.module.excavator.message.HKCameraManager;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

// 配置文件管理器
public class ConfigManager {

    private static ConfigManager instance;


    private ConfigManager() {

    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }


    /**
     * Stays null until updateEquip first runs with a project id other than 0.
     */
    private List<EquipBean> equipBeans;//配置文件
    /**
     * Starts at 0, so updateEquip(0, ...) never loads anything: with projectID 0 and a call for
     * project 0 the ids match and the call is ignored.
     */
    private int projectID;

    //查找对应设备
    public synchronized EquipBean getEquip(String mode) {
        if (equipBeans != null && equipBeans.size() > 0) {
            for (EquipBean item : equipBeans) {
                if (mode.equals(item.mode)) {
                    if (!StringUtil.isEmpty(item.IP) && !StringUtil.isEmpty(item.port)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    //设置equip数组
    public void updateEquip(int projectID, String Equips) {
        // A repeat call with the same project id is ignored even if the JSON differs. For example,
        // updateEquip(5, a) then updateEquip(5, b) keeps list a.
        if (this.projectID != projectID) {
            this.projectID = projectID;
            if (!StringUtil.isEmpty(Equips)) {
                this.equipBeans = GsonUtil.jsonToList(Equips, EquipBean.class);
            } else {
                this.equipBeans = new ArrayList<>();
            }

            //重置海康相机
            HKCameraManager.getInstance().reset();

        }
    }


}
