/*
 * Lets an H5 page read the cached city name and ask the host to pick an address or change the
 * city. For pickLocation and changeCurrentLocation the raw request is kept in currParams, and the
 * host later calls callbackAddress or callbackChangeCity to answer the callback named in that
 * stored request. Only one request is held, so a newer one replaces the older one and receives the
 * answer.
 */
package com.calrevo.hyj.h5.plugins;

import com.google.gson.Gson;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.calrevo.hyj.bean.ProjectAddressParams;
import com.calrevo.hyj.cache.AMapParamsCache;

import org.json.JSONObject;

public class LocationPlugin extends WebViewPlugin {

    /**
     * Raw JSON of the last pickLocation or changeCurrentLocation request. It stays null until one
     * arrives, and until then the callbacks fail inside their catch and send nothing.
     */
    String currParams;
    OnLocationPluginListener locationPluginListener;

    @Override
    protected boolean handleJsRequest(String s, String s1, String s2, String... strings) {
        if ("getCityName".equals(s2) && strings.length == 1) {
            getCityName(strings[0]);
        } else if ("pickLocation".equals(s2) && strings.length == 1) {
            currParams = strings[0];
            if (locationPluginListener != null) {
                try {
                    JSONObject json = new JSONObject(currParams);
                    String p = json.optString("params");

                    // Gson maps params onto ProjectAddressParams by field name. Malformed JSON
                    // throws, and the host is not called.
                    Gson gson = new Gson();
                    ProjectAddressParams projectAddressParams = gson.fromJson(p, ProjectAddressParams.class);
                    locationPluginListener.startLocation(projectAddressParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("changeCurrentLocation".equals(s2) && strings.length == 1) {      // 切换当前城市
            currParams = strings[0];
            if (locationPluginListener != null) {
                locationPluginListener.startLocationCity();
            }
        }
        return true;
    }

    private void getCityName(String strings) {
        try {
            JSONObject json = new JSONObject(strings);
            String callback = json.getString("callback");
            String p = json.optString("params");
            JSONObject jsonObject = new JSONObject(p);

            JSONObject result = new JSONObject();
            // Falls back to "" when no location has been cached.
            result.put("cityName", AMapParamsCache.getInstance().getaMapLocation() != null ? AMapParamsCache.getInstance().getaMapLocation().getCity() : "");
            callJs(callback, getResult(result));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the chosen province, city, area, address and coordinates back to the JS callback named
     * in the stored request.
     */
    public void callbackAddress(ProjectAddressParams params) {
        try {
            JSONObject json = new JSONObject(currParams);
            String callback = json.getString("callback");
            String p = json.optString("params");
            JSONObject jsonObject = new JSONObject(p);

            JSONObject result = new JSONObject();
            result.put("province", params.province);
            result.put("city", params.city);
            result.put("area", params.area);
            result.put("address", params.address);
            result.put("latitudeLongitude", params.latitudeLongitude);

            callJs(callback, getResult(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调更新当前所在城市
     */
    public void callbackChangeCity(String cityName) {
        // Uses whatever request is in currParams, so it also answers a stored pickLocation
        // callback if that was the last request.
        try {
            JSONObject json = new JSONObject(currParams);
            String callback = json.getString("callback");
            String p = json.optString("params");
            JSONObject jsonObject = new JSONObject(p);
            JSONObject result = new JSONObject();
            result.put("cityName", cityName);
            callJs(callback, getResult(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLocationPluginListener(OnLocationPluginListener locationPluginListener) {
        this.locationPluginListener = locationPluginListener;
    }

    public interface OnLocationPluginListener {
        void startLocation(ProjectAddressParams params);

        /**
         * 选择城市
         */
        void startLocationCity();
    }
}
