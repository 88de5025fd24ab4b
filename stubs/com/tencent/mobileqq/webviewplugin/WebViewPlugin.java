// Stand-in for the Tencent WebView plugin engine (not served by any registry): base class of a JS-bridge plugin.
package com.tencent.mobileqq.webviewplugin;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.tencent.mobileqq.webviewplugin.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * A plugin answers the {@code jsbridge://<key>/<method>?p=<arg>} requests sent to its key (see
 * {@link WebViewPluginEngine}) in {@link #handleJsRequest}, and answers the page with
 * {@link #callJs(String, Object)}.
 */
public class WebViewPlugin {
    /** Log tag of the plugins. */
    protected static final String TAG = "WebViewPlugin";
    private static final Pattern JSON_START = Pattern.compile("^\\s*[\\[{]");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected DefaultPluginRuntime mRuntime;

    /**
     * Handles one request of the page. {@code pkgName} is the plugin key, {@code args} the decoded
     * {@code p} values of the URL. Returns true when the request was handled.
     */
    protected boolean handleJsRequest(String url, String pkgName, String method, String... args) {
        return false;
    }

    /** Called once the plugin is registered in an engine. */
    protected void onCreate() {
    }

    /** Called when the engine's WebView is destroyed. */
    protected void onDestroy() {
    }

    /**
     * Page events forwarded by {@link WebViewPluginEngine#handleEvent(String, int, Map)}. Returns
     * true when the plugin consumed the event.
     */
    protected boolean handleEvent(String url, int type, Map<String, Object> info) {
        return false;
    }

    /** Activity results forwarded by {@link #defaultPluginOnActivityResult}; true when consumed. */
    protected boolean onActivityResult(Intent data, int requestCode, int resultCode) {
        return false;
    }

    /**
     * Calls the page's global function {@code callback} (a dotted path is allowed) with
     * {@code result}: a JSONObject/JSONArray, a JSON text, or any other value (sent as a string).
     * Runs on the main thread; a null or empty callback is ignored.
     */
    public void callJs(String callback, Object result) {
        if (callback == null || callback.length() == 0) {
            LogUtil.d(TAG, "callJs without callback, dropped: " + result);
            return;
        }
        if (mRuntime == null || mRuntime.getWebView() == null) {
            LogUtil.e(TAG, "callJs(" + callback + ") without a WebView");
            return;
        }
        final WebView webView = mRuntime.getWebView();
        final String script = "(function(){var f=window,p=" + JSONObject.quote(callback) + ".split('.');"
                + "for(var i=0;i<p.length&&f;i++){f=f[p[i]];}"
                + "if(typeof f==='function'){f(" + toJsValue(result) + ");}})();";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }

    /** {"code":0,"message":"","data":data} */
    public JSONObject getResult(Object data) {
        return getResult(0, "", data);
    }

    /** {"code":code,"message":msg,"data":data} */
    public JSONObject getResult(Object code, String msg, Object data) {
        return build("code", code, "message", msg, data);
    }

    /** {"status":0,"errmsg":"","data":data}, the shape of the app's ResBean. */
    public JSONObject getResultCallback(Object data) {
        return getResultCallback(0, "", data);
    }

    /** {"status":status,"errmsg":msg,"data":data}, the shape of the app's ResBean. */
    public JSONObject getResultCallback(Object status, String msg, Object data) {
        return build("status", status, "errmsg", msg, data);
    }

    /** {"code":code,"message":msg} for a payment result. */
    public JSONObject getPayResult(Object code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", JSONObject.wrap(code));
            json.put("message", msg == null ? "" : msg);
        } catch (JSONException e) {
            LogUtil.e(TAG, "getPayResult: " + e.getMessage());
        }
        return json;
    }

    /**
     * Offers an activity result to the file chooser of the engine's {@link CustomWebChromeClient},
     * then to each plugin. Returns true when one of them consumed it.
     */
    public static boolean defaultPluginOnActivityResult(WebViewPluginEngine engine, int requestCode, int resultCode, Intent data) {
        if (engine == null) {
            return false;
        }
        if (engine.chromeClient != null && engine.chromeClient.onActivityResult(requestCode, resultCode, data)) {
            return true;
        }
        for (WebViewPlugin plugin : engine.plugins()) {
            if (plugin.onActivityResult(data, requestCode, resultCode)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject build(String codeKey, Object code, String msgKey, String msg, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put(codeKey, JSONObject.wrap(code));
            json.put(msgKey, msg == null ? "" : msg);
            Object wrapped = JSONObject.wrap(data);
            json.put("data", wrapped == null ? JSONObject.NULL : wrapped);
        } catch (JSONException e) {
            LogUtil.e(TAG, "result: " + e.getMessage());
        }
        return json;
    }

    /** Turns a result into a JavaScript expression. */
    static String toJsValue(Object result) {
        if (result == null || result == JSONObject.NULL) {
            return "null";
        }
        if (result instanceof JSONObject || result instanceof JSONArray
                || result instanceof Number || result instanceof Boolean) {
            return result.toString();
        }
        if (result instanceof String) {
            String text = (String) result;
            if (JSON_START.matcher(text).find()) {
                try {
                    String trimmed = text.trim();
                    return trimmed.startsWith("{") ? new JSONObject(trimmed).toString() : new JSONArray(trimmed).toString();
                } catch (JSONException e) {
                    // not JSON after all: sent as a string below
                }
            }
            return JSONObject.quote(text);
        }
        Object wrapped = JSONObject.wrap(result);
        if (wrapped instanceof JSONObject || wrapped instanceof JSONArray) {
            return wrapped.toString();
        }
        return JSONObject.quote(String.valueOf(result));
    }
}
