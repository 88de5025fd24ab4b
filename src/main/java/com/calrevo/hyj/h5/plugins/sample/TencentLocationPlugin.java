/*
 * Answers a page's getLocation request with latitude and longitude, taken either from a class-wide
 * cache or from a fresh Tencent location request. getLocation parses the JSON argument. If the
 * last successful fix is younger than allowCacheTime seconds, it replies at once. Otherwise it
 * posts to the sub-thread handler, which registers a listener on the sub-thread looper. The
 * listener replies once and stores each successful fix in static fields guarded by the class lock.
 */
package com.calrevo.hyj.h5.plugins.sample;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.mobileqq.webviewplugin.util.LogUtil;
import com.tencent.mobileqq.webviewplugin.util.ThreadManager;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentLocationPlugin extends WebViewPlugin {

  public TencentLocationPlugin() {

  }

  @Override
  protected boolean handleJsRequest(String s, String s1, String s2, String... strings) {
    // Only getLocation with exactly one argument is handled; every request returns true.
    if("getLocation".equals(s2) && 1 == strings.length) {
      getLocation(strings[0]);
    }
    return true;
  }

  void getLocation(String json) {
    try {
      JSONObject jo = new JSONObject(json);
      // getString throws when callback is missing, and the catch below only logs it, so the page
      // gets no reply.
      final String callbackId = jo.getString("callback");
      jo.optString("type");
      // Converts seconds to milliseconds; for example, 30 gives 30000, so a fix that is 12 s old
      // is served from the cache. The default of 0 never uses the cache, and before the first fix
      // sLastLocationTime is 0, so the elapsed time is huge and the cache is missed.
      long cachetime = jo.optLong("allowCacheTime", 0) * 1000;
      if ((System.currentTimeMillis() - TencentLocationPlugin.sLastLocationTime) < cachetime) {
        double lastLongitude, lastLatitude;
        synchronized (TencentLocationPlugin.class) {
          lastLongitude = TencentLocationPlugin.sLastLongitude;
          lastLatitude = TencentLocationPlugin.sLastLatitude;
        }
        JSONObject jo2 = new JSONObject();
        // Coordinates are sent as strings, on the cache path and the fresh path alike.
        jo2.put("latitude", Double.toString(lastLatitude));
        jo2.put("longitude", Double.toString(lastLongitude));
        callJs(callbackId, getResult(jo2));
        return;
      } else {
        final TencentLocationRequest locationRequest = TencentLocationRequest.create();
        // Updates repeat every 1000 ms until removeUpdates is called in the listener.
        locationRequest.setInterval(1000);
        locationRequest.setRequestLevel(0);
        locationRequest.setAllowCache(true);
        final long timebeforerequest =System.currentTimeMillis();
        ThreadManager.getSubThreadHandler().post(new Runnable() {
          @Override
          public void run() {
            final TencentLocationManager locationManager = TencentLocationManager.getInstance(mRuntime.context);
            locationManager.requestLocationUpdates(locationRequest, new TencentLocationListener() {
              @Override
              public void onLocationChanged(TencentLocation tencentLocation, int error,
                  String reason) {
                if (error == 0) {
                  double lon = tencentLocation.getLongitude();
                  double lat = tencentLocation.getLatitude();
                  final JSONObject jo = new JSONObject();
                  try {
                    jo.put("latitude", Double.toString(lat));
                    jo.put("longitude", Double.toString(lon));
                    callJs(callbackId, getResult(jo));
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                  // 记录成功定位的时间
                  synchronized (TencentLocationPlugin.class) {
                    TencentLocationPlugin.sLastLongitude = lon;
                    TencentLocationPlugin.sLastLatitude = lat;
                    TencentLocationPlugin.sLastLocationTime = System.currentTimeMillis();
                  }
                }else{
                  long current = System.currentTimeMillis();
                  // Errors within 10 s of the request are ignored and the listener stays
                  // registered for the next update. For example, an error at 4 s returns quietly,
                  // while an error at 11 s replies with "0","0" and unregisters.
                  if((current-timebeforerequest)<10000){
                    return;
                  }
                  try {
                    JSONObject jo = new JSONObject();
                    jo.put("latitude", "0");
                    jo.put("longitude", "0");
                    callJs(callbackId, getResult(jo));
                  }catch (Exception e){
                    e.printStackTrace();
                  }
                }
                // Reached after a success or a late failure, so the page gets one reply per
                // request.
                locationManager.removeUpdates(this);
              }

              @Override
              public void onStatusUpdate(String s, int i, String s1) {

              }
            }, ThreadManager.getSubThreadLooper());
          }
        });

      }
    } catch (JSONException e) {
      LogUtil.d(TAG, "getLocation json parse error");
      e.printStackTrace();
    }
  }

  /**
   * Shared by all instances and only written under the class lock. A time of 0 means no successful
   * fix yet.
   */
  private static long sLastLocationTime = 0;
  private static double sLastLongitude = 0;
  private static double sLastLatitude = 0;
}
