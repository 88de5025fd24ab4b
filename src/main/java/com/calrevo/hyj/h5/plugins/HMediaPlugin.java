/*
 * Answers JavaScript bridge calls from a web page by dispatching on the method name to camera,
 * gallery, QR scanning, dialing, tab-bar, browser and version actions carried out by listener
 * objects. Each call's single argument is a JSON string holding a callback name and a params value
 * that is itself a JSON string. Actions that finish later store that argument in currParams, and
 * the host then calls the matching callback method, which reads the callback name from it again
 * and sends the result through callJs. Only the most recent stored request is answered, so a new
 * request that arrives before the host reports back sends the earlier result to the newer
 * callback.
 */
package com.calrevo.hyj.h5.plugins;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.calrevo.hyj.api.BaseURL;
import com.calrevo.hyj.fragment.help.MobileOptionHelper;
import com.calrevo.hyj.utils.ImageViewTool;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import per.sue.gear2.utils.BitmapUtils;
import per.sue.gear2.utils.GearLog;

public class HMediaPlugin extends WebViewPlugin {
    OnHMediaPluginListener onHMediaPluginListener;
    OnHMediaPluginiewListener onWebViewHelpViewListener;
    OnButtomListener mOnButtomListener;

    /**
     * Raw JSON argument of the last camera, gallery, call, browser, scan or version request; every
     * callback method reads its callback name from here.
     */
    String currParams;

    @Override
    protected boolean handleJsRequest(String url, String pkgName, String
            method, String... args) {

        // Only the argument is stored here; the image arrives later through callbackCamera.
        if ("getPicture".equals(method) && args.length == 1) {
            currParams = args[0];
            if (onHMediaPluginListener != null) {
                onHMediaPluginListener.startCamera();
            }
        } else if ("pickPhoto".equals(method) && args.length == 1) {
            currParams = args[0];
            try {
                JSONObject json1 = new JSONObject(args[0]);
                String callback = json1.getString("callback");
                String params = json1.optString("params");
                JSONObject paramsJson = new JSONObject(params);
                // A source of 0 opens the gallery limited to max files, and any other value opens
                // the camera; a missing source or max key throws, and nothing is started.
                int sourceType = paramsJson.getInt("source");
                int maxFiles = paramsJson.getInt("max");
                if (sourceType == 0) {
                    if (onHMediaPluginListener != null) {
                        onHMediaPluginListener.startGallery(maxFiles);
                    }
                } else {
                    if (onHMediaPluginListener != null) {
                        onHMediaPluginListener.startCamera();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("showTabBar".equals(method) && args.length == 1) {
            if (onWebViewHelpViewListener != null) {
                try {
                    JSONObject json = new JSONObject(args[0]);
                    String callback = json.getString("callback");
                    String params = json.optString("params");
                    JSONObject paramsJson = new JSONObject(params);
                    int flag1 = paramsJson.getInt("flag");

                    JSONArray result = new JSONArray();
                    // A flag of 0 fades the bottom navigation bar and any other value shows it;
                    // the page is answered at once with an empty result array.
                    onWebViewHelpViewListener.onFadeBottomNavBar(flag1 == 0 ? true : false);
                    callJs(callback, getResult(result));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("call".equals(method) && args.length == 1) {
            currParams = args[0];
            call(args[0]);
        } else if ("openAppBrowser".equals(method) && args.length == 1) {
            currParams = args[0];
            try {
                JSONObject json = new JSONObject(args[0]);
                String callback = json.getString("callback");
                String params = json.optString("params");
                JSONObject paramsJson = new JSONObject(params);
                String url2 = paramsJson.getString("url");
                if (onHMediaPluginListener != null) {
                    onHMediaPluginListener.startToWebBrowser(url2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("showBackFinish".equals(method) && args.length == 1) {
            if (mOnButtomListener != null) {
                try {
                    JSONObject json = new JSONObject(args[0]);
                    String callback = json.getString("callback");
                    String params = json.optString("params");
                    JSONObject paramsJson = new JSONObject(params);
                    int flag1 = paramsJson.getInt("flag");

                    JSONArray result = new JSONArray();
                    // Same flag rule as showTabBar, but sent to the back/finish listener.
                    mOnButtomListener.onFinishBottom(flag1 == 0 ? true : false);
                    callJs(callback, getResult(result));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("BackToMember".equals(method) && args.length == 1) {
            if (mOnButtomListener != null) {
                // The bottom listener is told true before the member navigation is requested.
                mOnButtomListener.onFinishBottom(true);
            }
            if (onHMediaPluginListener != null) {
                onHMediaPluginListener.BackToMember();
            }
        } else if ("ScanQrCode".equals(method)) {
            currParams = args[0];
            if (onHMediaPluginListener != null) {
                try {
                    JSONObject json1 = new JSONObject(args[0]);
                    String callback = json1.getString("callback");
                    String params = json1.optString("params");
                    JSONObject paramsJson = new JSONObject(params);

                    // nativeUrl is optional and defaults to 0; the scan result comes back through
                    // callbackQrCode.
                    if (paramsJson.has("nativeUrl")) {
                        int isNatvie = paramsJson.getInt("nativeUrl");
                        onHMediaPluginListener.scanQrCodes(isNatvie);
                    }else {
                        onHMediaPluginListener.scanQrCodes(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("UrlInfo".equals(method) && args.length == 1) {
            try {
                JSONObject json1 = new JSONObject(args[0]);
                // Without a callback key nothing is sent back to the page.
                if (json1.has("callback")) {
                    String callback = json1.getString("callback");
                    String params = json1.optString("params");
                    JSONObject paramsJson = new JSONObject(params);
                    // The page's own params are echoed back with four endpoint entries added,
                    // which replace any keys of the same name, under result code "0".
                    paramsJson.put("informaton_api", "https://www.sample-host.example:8082/service");
                    paramsJson.put("apply_api", BaseURL.URL_APPLY_PRE);
                    paramsJson.put("apply_url", BaseURL.APPLY_URL);
                    paramsJson.put("information_url", "https://wap.sample-host.example");
                    callJs(callback, getResultCallback("0", "", paramsJson));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("getVersion".equals(method)) {
            // The version string is delivered later through callbackVersion.
            currParams = args[0];
            if (onHMediaPluginListener != null) {
                onHMediaPluginListener.getVersion();
            }
        }
        // Every method is reported as handled, including unrecognised ones and those whose JSON
        // failed to parse.
        return true;
    }

    /**
     * Called by the host with the captured image's file path; the image is loaded scaled,
     * Base64-encoded and sent as a one-element array whose object holds it under image.
     */
    public void callbackCamera(String path) {
        try {
            JSONObject json = new JSONObject(currParams);
            String callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject paramsJson = new JSONObject(params);
            JSONArray result1 = new JSONArray();
            JSONObject data = new JSONObject();

            long timeMillis = System.currentTimeMillis();
            String base64 = BitmapUtils.bitmapToBase64(BitmapUtils.getBitMBitmapAndScale(path));
            // Logs how many milliseconds loading and encoding took.
            GearLog.e("HMediaPlugin callbackCamera ", (System.currentTimeMillis() - timeMillis) + "");
            data.put("image", base64);
            result1.put(0, data);
            callJs(callback, getResult(result1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one callJs per path, each with a one-image array, so three selected photos invoke the
     * page's callback three times; an empty list sends nothing, and an exception stops the
     * remaining paths.
     */
    public void callbackGallery(List<String> path) {
        try {
            JSONObject json = new JSONObject(currParams);
            String callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject paramsJson = new JSONObject(params);
            long timeMillis = System.currentTimeMillis();
            for (String s : path) {
                String base64 = BitmapUtils.bitmapToBase64(ImageViewTool.getimage(s));
                JSONArray result1 = new JSONArray();
                JSONObject data = new JSONObject();
                data.put("image", base64);
                result1.put(data);
                callJs(callback, getResult(result1));
            }
            GearLog.e("HMediaPlugin callbackCamera ", (System.currentTimeMillis() - timeMillis) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void call(String params) {
        try {
            JSONObject json = new JSONObject(params);
            String callback = json.getString("callback");
            String params1 = json.optString("params");
            JSONObject paramsJson = new JSONObject(params1);
            String mobile = paramsJson.getString("mobile");
            JSONObject jsonObject = new JSONObject();

            // The number goes to MobileOptionHelper with the runtime's activity; no result is sent
            // back to the page.
            MobileOptionHelper.getInstance().toTel(mRuntime.getActivity(), mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnHMediaPluginListener(OnHMediaPluginListener onHMediaPluginListener) {
        this.onHMediaPluginListener = onHMediaPluginListener;
    }

    public void setOnWebViewHelpViewListener(OnHMediaPluginiewListener onWebViewHelpViewListener) {
        this.onWebViewHelpViewListener = onWebViewHelpViewListener;
    }

    public void setOnButtomListener(OnButtomListener onButtomListener) {
        // Locks on the argument, so passing null throws NullPointerException;
        // removeOnButtomListener is the way to clear the listener.
        synchronized (onButtomListener) {
            this.mOnButtomListener = onButtomListener;
        }
    }

    public void removeOnButtomListener() {
        mOnButtomListener = null;
    }

    /**
     * Actions the host carries out for page requests; camera, gallery, scan and version results
     * return through the callback methods of this class.
     */
    public interface OnHMediaPluginListener {
        void startGallery(int maxNum);

        void startCamera();

        void BackToMember();

        void startToWebBrowser(String url);

        void scanQrCodes(int isNative);

        void getVersion();
    }

    public interface OnHMediaPluginiewListener {
        void onFadeBottomNavBar(boolean isFade);
    }

    public interface OnButtomListener {
        void onFinishBottom(boolean isFade);
    }

    /**
     * Wraps the scan text under content and answers with code 0 and an empty message.
     */
    public void callbackQrCode(String result) {
        try {
            JSONObject json = new JSONObject(currParams);
            String callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("content", result);
            callJs(callback, getResult(0, "", paramsJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers with the platform fixed to ANDROID and the version the host supplies.
     */
    public void callbackVersion(String version) {
        try {
            JSONObject json = new JSONObject(currParams);
            String callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("platform", "ANDROID");
            paramsJson.put("version", version);
            callJs(callback, getResultCallback(paramsJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
