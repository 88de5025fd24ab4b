/*
 * A demo plugin that answers a "hello" request with fixed "0" latitude and longitude and echoes
 * the request's type back to its callback.
 */
package com.calrevo.hyj.h5.plugins;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;

import org.json.JSONObject;

public class TestPlugin extends WebViewPlugin {
    @Override
    protected boolean handleJsRequest(String s, String s1, String s2, String... strings) {
        if ("hello".equals(s2) && strings.length == 1) {
            toastHello(strings[0]);
        }
        return true;
    }

    /**
     * A missing "callback" or "type" throws and is caught, so no answer is sent.
     */
    private void toastHello(String strings) {
        try {
            JSONObject json = new JSONObject(strings);
            String callback = json.getString("callback");
            String p = json.optString("params");
            JSONObject jsonObject = new JSONObject(p);
            String type = jsonObject.getString("type");

            JSONObject result = new JSONObject();
            // The coordinates are constant strings and are not read from any location source.
            result.put("latitude","0");
            result.put("longitude","0");
            result.put("type",type);
            callJs(callback, getResult(result));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
