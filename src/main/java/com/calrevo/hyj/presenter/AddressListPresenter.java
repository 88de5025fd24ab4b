/*
 * Keeps the phone's contact list in GearDataStorageCache under one key, the class's full name,
 * through a single eager instance. Storing hands the list to storeObject, and reading parses the
 * cached JSON list back with Gson.
 */
package com.calrevo.hyj.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrevo.hyj.bean.MobileContact;

import java.util.List;

import per.sue.gear2.cache.GearDataStorageCache;

public class AddressListPresenter {

    public static AddressListPresenter instance = new AddressListPresenter();
    public static AddressListPresenter getInstance() {
        return instance;
    }
    private AddressListPresenter() {}
    public static final String KEY_MOBILE = AddressListPresenter.class.getName();
    GearDataStorageCache gearDataStorageCache = GearDataStorageCache.instance();

    public void storeAddressLists(List<MobileContact> mobileContacts){
        gearDataStorageCache.storeObject(KEY_MOBILE,mobileContacts);
    }

    public List<MobileContact> getAddressLists(){
        // The TypeToken keeps the generic element type, so Gson builds MobileContact items rather
        // than maps.
        List<MobileContact> mobileContacts = new Gson().fromJson(gearDataStorageCache.getListObject(KEY_MOBILE),
                new TypeToken<List<MobileContact>>()
                        {}.getType());
        return mobileContacts;
    }

}
