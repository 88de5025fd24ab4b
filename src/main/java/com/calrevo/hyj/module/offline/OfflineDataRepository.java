/*
 * A single shared instance stores and reads back one SaveDefaultSettingsBean in
 * GearDataStorageCache under the fixed key "setting".
 */
package com.calrevo.hyj.module.offline;

import com.calrevo.hyj.module.offline.bean.SaveDefaultSettingsBean;

import per.sue.gear2.cache.GearDataStorageCache;

public class OfflineDataRepository{

    private static final OfflineDataRepository instance = new OfflineDataRepository();
    public GearDataStorageCache gearDataStorageCache=GearDataStorageCache.instance();


    public static synchronized OfflineDataRepository getInstance() {
        return instance;
    }

    /**
     * Writes under the same "setting" key the getter below reads, so each save replaces the bean
     * stored before it.
     */
    public void SaveDefaultSesstingsBean(SaveDefaultSettingsBean saveDefaultSettingsBean){
         gearDataStorageCache.storeObject("setting",saveDefaultSettingsBean);
    }
    public SaveDefaultSettingsBean getSaveDefaultSesstingsBean(){

        return gearDataStorageCache.getObject("setting",SaveDefaultSettingsBean.class);
    }
}
