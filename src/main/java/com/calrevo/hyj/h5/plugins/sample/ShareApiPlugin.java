/*
 * Sends share requests from a web page to QQ, Qzone and WeChat. handleJsRequest picks a route from
 * the method name and reads title, image, link and description from the single JSON argument. QQ
 * goes through the Tencent SDK. Qzone uses the standalone Qzone app by intent when it is
 * installed, and otherwise the SDK's Qzone share. WeChat takes two steps: a background thread
 * downloads the thumbnail into mWxBitmap and posts ICON_DOWNLOAD_FINISHED to mWxIconHandler, whose
 * handler calls shareToWX with the fields saved in mWxBundle. onCreate must run before any WeChat
 * share, and onDestroy clears pending handler messages and releases the Tencent instance.
 */
package com.calrevo.hyj.h5.plugins.sample;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.mobileqq.webviewplugin.util.LogUtil;
import com.tencent.mobileqq.webviewplugin.util.NumberUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ShareApiPlugin extends WebViewPlugin {
  /**
   * Created on first use by getTencent, reused by both SDK share paths, and released in onDestroy.
   */
  private Tencent mTencent;
  /**
   * The download thread posts this code after both success and failure, so a WeChat share is
   * always attempted once the download ends.
   */
  private static final int ICON_DOWNLOAD_FINISHED = 0;

  private static final String PACKAGE_NAME_QQ = "com.tencent.mobileqq";
  private static final String PACKAGE_NAME_QZONE = "com.qzone";

  /**
   * Created on the first WeChat request and reused after that; its no-argument constructor binds
   * it to the looper of the thread that made it.
   */
  private Handler mWxIconHandler;
  /**
   * Replaced on every WeChat request. shareToWX reads whichever bundle is current when the message
   * arrives, so two quick requests can both send the newer fields.
   */
  private Bundle mWxBundle;
  public static final String KEY_SHARE_APPID = "SHARE_SUBTYPE";
  public static final String KEY_SHARE_APPNAME = "SHARE_SOURCE";
  public static final String KEY_SHARE_TITLE = "SHARE_TITLE";
  public static final String KEY_SHARE_CONTENT = "SHARE_CONTENT";
  public static final String KEY_SHARE_THUMB = "SHARE_THUMB";
  public static final String ENTRANCE_FROM = "entranceFrom";
  public static final int ENTRANCE_FROM_SHARE = 9;
  public static final int WECHAT_SHARE_APPID = 204;
  public static final String WECHAT_SHARE_APPNAME = "微信";
  public static final String KEY_WX_TL_SCENE = "share2wx_tl_scene";
  public static final String KEY_WX_TITLE = "share2wx_title";
  public static final String KEY_WX_URL = "share2wx_url";
  public static final String KEY_WX_SUMMARY = "share2wx_summary";
  public static final String KEY_WX_TYPE = "share2wx_type";
  public static final String KEY_WX_DRAWABLE = "share2wx_drawable";
  private static final String APPID_QQ = "YOUR_QQ_APP_ID";
  private static final String APPID = "YOUR_WECHAT_APP_ID";
  private IWXAPI mAPI;
  /**
   * Written by the download thread and read by shareToWX; it is null when the download or the
   * decode fails, and the message then goes out without a thumbnail.
   */
  private Bitmap mWxBitmap;

  public ShareApiPlugin() {

  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // 注册go
    mAPI = WXAPIFactory.createWXAPI(mRuntime.context, APPID, false);
    mAPI.registerApp(APPID);
  }

  @Override
  protected boolean handleJsRequest(String url, String pkgName, String method, String... jsonArray) {
    Bundle bundle = new Bundle();

    // The page's keys imgUrl, link and desc are stored under the SDK keys imageUrl, targetUrl and
    // summary.
    if ("toQQ".equals(method) && 1 == jsonArray.length) {
      try {
        JSONObject jo = new JSONObject(jsonArray[0]);
        final String callback = jo.optString("callback");
        bundle.putString("title", jo.optString("title"));
        bundle.putString("imageUrl", jo.optString("imgUrl"));
        bundle.putString("targetUrl", jo.optString("link"));
        bundle.putString("summary", jo.optString("desc"));
        if (checkInstallApp(PACKAGE_NAME_QQ)) {
          // Sends the outcome to the page's callback as state 0 on complete, 2 on error and 1 on
          // cancel.
          shareToQQ(bundle, new IUiListener() {
            @Override
            public void onComplete(Object o) {
              try {
                JSONObject jo = new JSONObject();
                jo.put("state", 0);
                callJs(callback, getResult(jo));
              } catch (Exception e) {
                e.printStackTrace();
              }
              LogUtil.d(TAG, " shareToQQ onComplete");
            }

            @Override
            public void onError(UiError uiError) {
              try {
                JSONObject jo = new JSONObject();
                jo.put("state", 2);
                callJs(callback, getResult(jo));
              } catch (Exception e) {
                e.printStackTrace();
              }
              LogUtil.d(TAG, " shareToQQ onError");
            }

            @Override
            public void onCancel() {
              try {
                JSONObject jo = new JSONObject();
                jo.put("state", 1);
                callJs(callback, getResult(jo));
              } catch (Exception e) {
                e.printStackTrace();
              }
              LogUtil.d(TAG, " shareToQQ onCancel");
            }
          }, "YOUR_QQ_SHARE_APP_ID");
        } else {
          // Also shown when QQ is installed but checkInstallApp rejects its version.
          Toast.makeText(mRuntime.context, "没装QQ哦", Toast.LENGTH_SHORT).show();
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if ("toQzone".equals(method) && 1 == jsonArray.length) {
      // Order of preference: the standalone Qzone app, then QQ. If neither passes checkInstallApp,
      // nothing happens. Neither Qzone route calls back to the page.
      if (checkInstallApp(PACKAGE_NAME_QZONE)) {
        LogUtil.d(TAG, "优先分享到独立版");
        try {
          JSONObject jo = new JSONObject(jsonArray[0]);
          shareToQzone(jo.optString("title"), jo.optString("desc"), jo.optString("imgUrl"),
              jo.optString("link"), 204);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (checkInstallApp(PACKAGE_NAME_QQ)) {
        LogUtil.d(TAG, "没装Qzone，分享到结合版");
        try {
          JSONObject jo = new JSONObject(jsonArray[0]);
          ArrayList<String> list = new ArrayList<String>();
          list.add(jo.optString("imgUrl"));
          bundle.putString("title", jo.optString("title"));
          // The SDK's Qzone share takes imageUrl as a list, so the one image is wrapped in a list.
          bundle.putStringArrayList("imageUrl", list);
          bundle.putString("targetUrl", jo.optString("link"));
          bundle.putString("summary", jo.optString("desc"));
          shareToQzone(bundle, new IUiListener() {
            @Override
            public void onComplete(Object o) {
              LogUtil.d(TAG, " shareToQzone onComplete");
            }

            @Override
            public void onError(UiError uiError) {
              LogUtil.d(TAG, " shareToQzone onError");
            }

            @Override
            public void onCancel() {
              LogUtil.d(TAG, " shareToQzone onCancel");
            }
          }, "YOUR_QQ_SHARE_APP_ID");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else if (("toWX".equals(method) || "toTL".equals(method)) && 1 == jsonArray.length) {
      if (mWxIconHandler == null) {
        // Handled on the thread that created the handler, so shareToWX runs there rather than on
        // the download thread.
        mWxIconHandler = new Handler() {

          @Override
          public void handleMessage(Message msg) {
            if (msg.what == ICON_DOWNLOAD_FINISHED) {
              shareToWX();
            }
          }
        };
      }
      // 拼装Bundle
      mWxBundle = new Bundle();
      // Only toTL sets the timeline flag. For toWX the key is absent, getBoolean reads false, and
      // the request keeps its default scene.
      if ("toTL".equals(method)) { // 分享朋友圈
        mWxBundle.putBoolean(KEY_WX_TL_SCENE, true);
      }
      try {
        JSONObject jo = new JSONObject(jsonArray[0]);
        mWxBundle.putString(KEY_WX_TITLE, jo.optString("title"));
        mWxBundle.putString(KEY_WX_URL, jo.optString("link"));
        mWxBundle.putString(KEY_WX_SUMMARY, jo.optString("desc"));
        // If the JSON fails to parse, no thread starts and no WeChat share is sent.
        new DownloadWxIconThread(jo.optString("imgUrl")).start();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return true;
  }

  /**
   * Returns true only when the package is installed and its version is at least 4.1. For example,
   * 4.1.0 splits into 4 and 1 and passes, 4.0.9 fails on second < 1, 5.0 passes on first > 4, and
   * a version name with no dot fails the length check.
   */
  public boolean checkInstallApp(String packageName) {
    PackageInfo info = null;
    try {
      info = mRuntime.context.getPackageManager().getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      // A missing package is only logged; info stays null and the method returns false.
      LogUtil.e(TAG, "NameNotFoundException: check " + packageName + " error");
    }
    if (null != info) {
      String versionName = info.versionName;
      Pattern pattern = Pattern.compile("\\.");
      String[] versions = pattern.split(versionName);
      if (versions == null || versions.length < 2) {
        return false;
      }
      int first = NumberUtil.IntegerValueOf(versions[0]);
      int second = NumberUtil.IntegerValueOf(versions[1]);
      if (first > 4 || (first == 4 && second >= 1)) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Makes one instance and reuses it, so the context of the first call is the one that stays.
   */
  public Tencent getTencent(String token, Context context) {
    if (mTencent == null) {
      mTencent = Tencent.createInstance("YOUR_QQ_SHARE_APP_ID", context);
    }
    return mTencent;
  }

  /**
   * An empty title is replaced with a default, while site and appName are always overwritten.
   * Exceptions and Errors from the SDK are only logged, so the page gets no callback from this
   * method in that case.
   */
  public void shareToQQ(Bundle params, IUiListener listener, String token) {
    Tencent tencent = getTencent(token, mRuntime.getActivity());
    try {
      if (params == null) {
        params = new Bundle();
      }
      if (TextUtils.isEmpty(params.getString("title"))) {
        params.putString("title", "HybridSDK");
      }
      params.putString("site", "HybridSDK");
      params.putString("appName", "HybridSDK");
      tencent.shareToQQ(mRuntime.getActivity(), params, listener);
    } catch (Exception e) {
      LogUtil.e(TAG, "shareToQQ exception");
    } catch (Error e) {
      LogUtil.e(TAG, "shareToQQ error");
    }
  }

  public void shareToQzone(Bundle params, IUiListener listener, String token) {

    // Passes the application context, but this only matters if this call is the first to create
    // mTencent.
    Tencent tencent = getTencent(token, mRuntime.getActivity().getApplicationContext());
    try {
      if (params == null) {
        params = new Bundle();
      }
      if (TextUtils.isEmpty(params.getString("title"))) {
        params.putString("title", "HybridSDK");
      }
      params.putString("site", "HybridSDK");
      params.putString("appName", "HybridSDK");
      tencent.shareToQzone(mRuntime.getActivity(), params, listener);
    } catch (Exception e) {
      LogUtil.e(TAG, "shareToQzone exception");
    } catch (Error e) {
      LogUtil.e(TAG, "shareToQzone error");
    }
  }

  /**
   * Starts the standalone Qzone app with a SEND_MULTIPLE image intent and passes the share fields
   * as extras, with the link in EXTRA_SUBJECT. If no activity matches, startActivity throws, and
   * the catch in handleJsRequest logs it.
   */
  public void shareToQzone(String sTitle, String sContent, String sThumb, String sUrl, int appId) {
    Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
    intent.addCategory("android.intent.category.DEFAULT");
    intent.setPackage("com.qzone");
    intent.putExtra(ENTRANCE_FROM, ENTRANCE_FROM_SHARE);
    intent.setType("image/*");
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_SHARE_APPID, 9001);
    bundle.putString(KEY_SHARE_APPNAME, WECHAT_SHARE_APPNAME);
    bundle.putString(KEY_SHARE_TITLE, sTitle);
    bundle.putString(KEY_SHARE_CONTENT, sContent);
    bundle.putString(KEY_SHARE_THUMB, sThumb);
    bundle.putString(Intent.EXTRA_SUBJECT, sUrl);
    intent.putExtras(bundle);
    mRuntime.getActivity().startActivity(intent);
  }

  private void shareToWX() {
    // WeChat is checked only here, after the thumbnail download. When it is missing, the share is
    // only logged.
    if (mAPI.isWXAppInstalled()) {
      WXWebpageObject webpage = new WXWebpageObject();

      String sTitle = mWxBundle.getString(KEY_WX_TITLE);
      String sDescription = mWxBundle.getString(KEY_WX_SUMMARY);
      String sWebUrl = mWxBundle.getString(KEY_WX_URL);

      boolean isTLScene = mWxBundle.getBoolean(KEY_WX_TL_SCENE);
      int nMsgType = mWxBundle.getInt(KEY_WX_TYPE);
      Bitmap btm = (Bitmap) mWxBundle.getParcelable(KEY_WX_DRAWABLE);

      webpage.webpageUrl = sWebUrl;
      WXMediaMessage msg = new WXMediaMessage();
      msg.description = sDescription;
      msg.title = sTitle;
      if (mWxBitmap != null) {
        msg.setThumbImage(mWxBitmap);
      }
      msg.mediaObject = webpage;

      SendMessageToWX.Req req = new SendMessageToWX.Req();
      // Uses the current time in milliseconds as the transaction id.
      req.transaction = String.valueOf(System.currentTimeMillis());
      req.message = msg;
      if(isTLScene) {
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
      }
      mAPI.sendReq(req);
    } else {
      LogUtil.e(TAG, "好像没装微信哦");
    }
  }

  /**
   * Reads the whole response into memory in 1024-byte chunks and decodes it. On both paths it then
   * posts the finished message, so shareToWX runs once per started thread.
   */
  private class DownloadWxIconThread extends Thread {
    private String url;

    public DownloadWxIconThread(String imgUrl) {
      this.url = imgUrl;
    }

    @Override
    public void run() {
      InputStream inputStream = null;
      try {
        URL imgUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
        ByteArrayOutputStream outputPut = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        inputStream = conn.getInputStream();
        while ((len = inputStream.read(data)) != -1) {
          outputPut.write(data, 0, len);
        }
        byte[] res = outputPut.toByteArray();
        // decodeByteArray returns null for bytes it cannot decode, which makes shareToWX leave out
        // the thumbnail.
        mWxBitmap = BitmapFactory.decodeByteArray(res, 0, res.length, null);
        mWxIconHandler.sendEmptyMessage(ICON_DOWNLOAD_FINISHED);
      } catch (Exception e) {
        e.printStackTrace();
        // Clears any bitmap from an earlier share so that a stale thumbnail is not sent.
        mWxBitmap = null;
        mWxIconHandler.sendEmptyMessage(ICON_DOWNLOAD_FINISHED);
      } finally {
        if (inputStream != null) {
          try {
            inputStream.close();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mWxIconHandler != null) {
      // Drops a finished-download message that has not been handled yet, so no WeChat share starts
      // after destroy from a message already queued.
      mWxIconHandler.removeCallbacksAndMessages(null);
    }
    if (mTencent != null) {
      mTencent.releaseResource();
    }
  }
}
