/*
 * Base plugin that leaves method dispatch to WebViewPlugin and gives subclasses helpers that parse
 * a request argument into its callback name and params object and read string values from it.
 */
package com.calrevo.hyj.h5.plugins;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class HYJPlugin extends WebViewPlugin {
    protected String currParams;
    String currCallback;
    JSONObject currParamJson;

    @Override
    protected boolean handleJsRequest(String url, String pkgName, String method, String... args) {
        return super.handleJsRequest(url, pkgName, method, args);

    }

    /**
     * Fields set before a parse failure keep their new values; if params is absent, optString
     * yields an empty string that fails to parse, so currParamJson keeps the previous request's
     * object.
     */
    protected void initParams(String params) {
        this.currParams = params;
        try {
            JSONObject json = new JSONObject(this.currParams);
            this.currCallback = json.getString("callback");

            String params1 = json.optString("params");
            this.currParamJson = new JSONObject(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when no params object was ever parsed; a missing key throws
     * JSONException.
     */
    protected String param(String key) throws
            JSONException {
        if (this.currParamJson != null) {
            return this.currParamJson.getString(key);
        }
        return "";
    }
}
