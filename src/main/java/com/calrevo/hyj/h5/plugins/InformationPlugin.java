/*
 * Bridges JavaScript calls from an H5 information page to native actions: handleJsRequest picks a
 * branch by the method name s2 and reads a single JSON argument, whose "callback" names the JS
 * function to answer and whose "params" holds a nested JSON string. Navigation requests (login,
 * register, home, map, close page) go to the host through OnInformationPluginListener, while user
 * queries, sharing and comment dialogs are handled here and answered through callJs. A "needLogin"
 * request is saved in the inherited currParams so that the host can answer it later through
 * callbackLogin. The host must register a listener first; without one, every listener-based
 * request does nothing.
 */
package com.calrevo.hyj.h5.plugins;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.ui.activity.ChatActivity;
import com.tencent.qcloud.ui.source.QIMProfileSource;
import com.calrevo.hyj.fragment.help.CommentViewHelper;
import com.calrevo.hyj.h5.params.MapBean;
import com.calrevo.hyj.im.QimManager;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.TokenBean;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.third.UMengCustomUIHelper;
import com.calrevo.hyj.utils.StringUtil;

import org.json.JSONObject;

import per.sue.gear2.utils.ToastUtils;

public class InformationPlugin extends HYJPlugin {

    /**
     * Debounce window in milliseconds for "needLogin". lastClickTime is static, so every plugin
     * instance shares the window, and its initial value of 0 lets the first request through.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;
    /**
     * Optional provider of the current share URL, read through getUrl and set or cleared by the
     * host.
     */
    public shareUrl mUrl;
    OnInformationPluginListener onInformationPluginListener;

    /**
     * Runs the branch that matches s2 and returns true for every method name, including
     * unrecognised ones.
     */
    @Override
    protected boolean handleJsRequest(String s, String s1, String s2, String... strings) {
        BuglyLog.i("hyjbuglylog", "Information:" + s2);
        initParams(strings[0]);
        if ("showShareMenu".equals(s2) && strings.length == 1) {
            share(strings[0]);
        } else if ("goToChat".equals(s2) && strings.length == 1) {
            // 聊天入口暂不处理
        } else if ("getCurrentUserId".equals(s2) && strings.length == 1) {
            getCurrentUserId(strings[0]);
        } else if ("getCurrentUserInfo".equals(s2) && strings.length == 1) {
            getCurrentUserInfo(strings[0]);
        } else if ("comment".equals(s2) && strings.length == 1) {
            commentInformation(strings[0]);
        } else if ("reply".equals(s2) && strings.length == 1) {
            replyComment(strings[0]);
        } else if ("popToPreviousNavVC".equals(s2) && strings.length == 1) {
            mRuntime.getActivity().onBackPressed();
        } else if ("needLogin".equals(s2) && strings.length == 1) {
            // The raw request is stored before the listener and debounce checks, so callbackLogin
            // answers the latest needLogin request even when this call did not open the login
            // screen.
            currParams = strings[0];
            if (onInformationPluginListener != null) {
                // The listener fires only when at least MIN_CLICK_DELAY_TIME has passed since the
                // last call that fired. With a call at 5000 ms, a call at 5600 ms is dropped and
                // one at 6100 ms fires, because lastClickTime moves only when the listener is
                // called.
                long mCurrentTime = System.currentTimeMillis();
                if (mCurrentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = mCurrentTime;
                    onInformationPluginListener.toLogin();
                }
            }
        } else if ("needRegister".equals(s2) && strings.length == 1) {

            if (onInformationPluginListener != null) {
                onInformationPluginListener.toRegist();
            }
        } else if ("Mine".equals(s2) && strings.length == 1) {
            if (onInformationPluginListener != null) {
                onInformationPluginListener.toMineFragment();
            }
        } else if ("gohome".equals(s2) && strings.length == 1) {
            if (onInformationPluginListener != null) {
                onInformationPluginListener.toHome();
            }
        } else if ("goToMap".equals(s2) && strings.length == 1) {

            if (onInformationPluginListener != null) {

                try {
                    // address, city, province and latitude are read with getString, so a missing
                    // key throws and the catch skips goToMap entirely. An empty latitude keeps the
                    // bean's default coordinates, and longitude is then never read.
                    JSONObject json = new JSONObject(strings[0]);
                    String mapP = json.optString("params");
                    JSONObject jsonObject = new JSONObject(mapP);

                    MapBean mapBean = new MapBean();
                    mapBean.address = jsonObject.getString("address");
                    mapBean.city = jsonObject.getString("city");
                    mapBean.province = jsonObject.getString("province");

                    if (!TextUtils.isEmpty(jsonObject.getString("latitude"))) {
                        double latitude = jsonObject.getDouble("latitude");
                        double longitude = jsonObject.getDouble("longitude");
                        mapBean.latitude = latitude;
                        mapBean.longitude = longitude;
                    }
                    onInformationPluginListener.goToMap(mapBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("finshWebview".equals(s2)) {
            if (onInformationPluginListener != null) {
                onInformationPluginListener.finshActivity();    // 关闭H5页面
            }
        } else if ("Mapnavigation".equals(s2)) {
            if (onInformationPluginListener != null) {
                try {
                    // All three fields are optional and default to empty strings, so the host
                    // receives "" for any missing coordinate or name. No reply is sent back to JS.
                    JSONObject json = new JSONObject(strings[0]);
                    String mapP = json.optString("params");
                    JSONObject jsonObject = new JSONObject(mapP);
                    String longitude = "";
                    String latitude = "";
                    String name = "";
                    if (jsonObject.has("longitude")) {
                        longitude = jsonObject.getString("longitude");
                    }
                    if (jsonObject.has("latitude")) {
                        latitude = jsonObject.getString("latitude");
                    }
                    if (jsonObject.has("name")) {
                        name = jsonObject.getString("name");
                    }
                    onInformationPluginListener.toMapNavigAtion(longitude, latitude, name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("information_isHomeNative".equals(s2)) {
            if (onInformationPluginListener != null) {
                try {
                    // The answer carries status 0 with a success message and the string from the
                    // host's toIsHomeNative. A request without "callback" throws and gets no
                    // answer.
                    JSONObject json = new JSONObject(strings[0]);
                    String callback = json.optString("params");
                    callback = json.getString("callback");
                    callJs(callback, getResult(0, "成功", onInformationPluginListener.toIsHomeNative()));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return true;
    }


    /**
     * Opens the share panel for an article. title, content, id and collect_status are required, so
     * a missing one ends in the catch and no panel is shown. The default URL already carries a
     * timestamp query parameter, which lets later parameters be appended with "&"; target_url
     * replaces that default.
     */
    private void share(String strings) {
        String url = "https://wap.sharehost.example/detail?k=" + System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(strings);
            String callback = json.getString("callback");
            String p = json.optString("params");
            JSONObject jsonObject = new JSONObject(p);

            String title = jsonObject.getString("title");
            String content = jsonObject.getString("content");
            String id = jsonObject.getString("id");
            int statu = jsonObject.getInt("collect_status");

            String weChat = "";

            if (jsonObject.has("weChat")) {
                weChat = jsonObject.getString("weChat");
            }

            if (jsonObject.has("target_url")) {
                url = jsonObject.getString("target_url");
            }

            // The contains checks are plain substring matches. For a target_url of .../page?x=1,
            // user 42 and id 7, the result is .../page?x=1&id=42&newsId=7, but a URL already
            // holding newsId also counts as containing "id" and gets no user id.
            if (AccountDataRepository.instance().getTokenBean() != null && !url.contains("id")) {
                url = url + "&id=" + AccountDataRepository.instance().getTokenBean().userId;
            }

            if (!url.contains("newsId")) {
                url = url + "&newsId=" + id;
            }
            String[] mHide = null;
            // share_hide is a comma-separated list handed to the share helper, so "a,b" becomes
            // ["a","b"]. A missing or empty value leaves null.
            if (jsonObject.has("share_hide")) {
                String h = jsonObject.getString("share_hide");
                if (!StringUtil.isEmpty(h)) {
                    mHide = h.split(",");
                }
            }
            JSONObject result = new JSONObject();
            new UMengCustomUIHelper(mRuntime.getActivity(), weChat, mHide).params(id, statu).targetUrl(url).share(title, content);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void chat(String strings) {
        try {
            JSONObject json = new JSONObject(strings);
            String callback = json.getString("callback");
            String p = json.optString("params");
            JSONObject jsonObject = new JSONObject(p);

            String mobile = jsonObject.getString("mobile");
            if (jsonObject.has("icon") && jsonObject.has("name")) {
                String icon = jsonObject.getString("icon");
                String name = jsonObject.getString("name");
                QIMProfileSource.getInstance().updateProfile(mobile, name, icon);
            }

            JSONObject result = new JSONObject();
            if (AccountDataRepository.instance().isLogin()) {
                //检测qim是否已登录
                if (QimManager.getInstance().isLogin()) {
                    //启动聊天页面
                    ChatActivity.navToChat(mRuntime.getActivity(), mobile, TIMConversationType.C2C);
                } else {
                    //qim未登录,此时需要重新登录qim
                    QimManager.getInstance().login(new QimManager.QimLoginCallback(mRuntime.getActivity(), ((AppCompatActivity) mRuntime.getActivity()).getSupportFragmentManager()) {

                        @Override
                        public void loginAfter() {
                            ChatActivity.navToChat(mRuntime.getActivity(), mobile, TIMConversationType.C2C);
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers with user_id, user_name, token and mobile. Each value is left as an empty string
     * when no user or token is stored.
     */
    private void getCurrentUserInfo(String strings) {
        try {
            JSONObject json = new JSONObject(strings);
            String callback = json.getString("callback");
            String p = json.optString("params");
            JSONObject jsonObject = new JSONObject(p);
            JSONObject result = new JSONObject();
            String uid = "";
            String mobile = "";
            String uterId = "";
            String auth = "";
            if (AccountDataRepository.instance().getUserBean() != null) {
                UserBean user = AccountDataRepository.instance().getUserBean();
                uid = user.userId + "";
                uterId = user.name;
                mobile = user.mobile;
            }
            if (AccountDataRepository.instance().getTokenBean() != null) {
                TokenBean token = AccountDataRepository.instance().getTokenBean();
                // For example, a tokenType of "Bearer" and an accessToken of "abc" give "Bearer
                // abc".
                auth = token.tokenType + " " + token.accessToken;  //返回加token类型前缀
            }

            result.put("user_id", uid);
            result.put("user_name", uterId);
            result.put("token", auth);
            result.put("mobile", mobile);
            callJs(callback, getResult(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A lighter form of getCurrentUserInfo that returns only userId, as a string, or "" when no
     * user is stored.
     */
    private void getCurrentUserId(String strings) {
        try {
            JSONObject json = new JSONObject(strings);
            String callback = json.getString("callback");
            String p = json.optString("params");
            JSONObject jsonObject = new JSONObject(p);
            JSONObject result = new JSONObject();
            String uid = "";
            if (AccountDataRepository.instance().getUserBean() != null) {
                UserBean user = AccountDataRepository.instance().getUserBean();
                uid = user.userId + "";
            }
            result.put("userId", uid);
            callJs(callback, getResult(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host calls this once login finishes, to answer the stored needLogin request with the
     * same fields as getCurrentUserInfo. With no stored request it shows an error toast and sends
     * nothing.
     */
    public void callbackLogin() {
        if (TextUtils.isEmpty(currParams)) {
            ToastUtils.showError("数据异常, 请联系相关人员", mRuntime.context);
            return;
        }
        try {
            JSONObject json = new JSONObject(currParams);
            String callback = json.getString("callback");
            String p = json.optString("params");
            JSONObject jsonObject = new JSONObject(p);
            JSONObject result = new JSONObject();
            String uid = "";
            String mobile = "";
            String uterId = "";
            String auth = "";
            if (AccountDataRepository.instance().getUserBean() != null) {
                UserBean user = AccountDataRepository.instance().getUserBean();
                uid = user.userId + "";
                uterId = user.name;
                mobile = user.mobile;
            }
            if (AccountDataRepository.instance().getTokenBean() != null) {
                TokenBean token = AccountDataRepository.instance().getTokenBean();
                auth = token.tokenType + " " + token.accessToken;  //返回加token类型前缀
            }

            result.put("user_id", uid);
            result.put("user_name", uterId);
            result.put("token", auth);
            result.put("mobile", mobile);
            callJs(callback, getResult(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a comment dialog for article id and keeps callback inside the listener. JS gets an
     * empty result only after onSuccessComment; the reply event is ignored here.
     */
    private void commentInformation(String strings) {
        try {
            JSONObject json = new JSONObject(strings);
            String callback = json.getString("callback");
            String p = json.optString("params");
            JSONObject jsonObject = new JSONObject(p);
            String id = jsonObject.getString("id");
            new CommentViewHelper(mRuntime.getActivity()).params(id).callback(new CommentViewHelper.OnCommentListener() {
                @Override
                public void onSuccessComment() {
                    callJs(callback, getResult(""));
                }

                @Override
                public void onSuccessReply() {
                }
            }).showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply counterpart of commentInformation. id, name, userId and commentId are all
     * required, and JS is answered only on onSuccessReply, never on onSuccessComment.
     */
    private void replyComment(String strings) {
        try {
            JSONObject json = new JSONObject(strings);
            String callback = json.getString("callback");
            String p = json.optString("params");
            JSONObject jsonObject = new JSONObject(p);
            String id = jsonObject.getString("id");
            String name = jsonObject.getString("name");
            String userId = jsonObject.getString("userId");
            String commentId = jsonObject.getString("commentId");
            new CommentViewHelper(mRuntime.getActivity()).params(id, name, userId, commentId).callback(new CommentViewHelper.OnCommentListener() {
                @Override
                public void onSuccessReply() {
                    callJs(callback, getResult(""));
                }

                @Override
                public void onSuccessComment() {
                }
            }).showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The host sets this before the page sends navigation requests and clears it with
     * removeOnInformationPluginListener. While it is null, those requests are dropped silently.
     */
    public void setOnInformationPluginListener(OnInformationPluginListener onInformationPluginListener) {
        this.onInformationPluginListener = onInformationPluginListener;
    }

    public void removeOnInformationPluginListener() {
        this.onInformationPluginListener = null;
    }

    public void setmUrl(shareUrl mUrl) {
        this.mUrl = mUrl;
    }

    public void removeUrl() {
        mUrl = null;
    }

    /**
     * Returns null when no provider is set, and otherwise whatever the provider reports at call
     * time.
     */
    public String getUrl() {
        if (mUrl != null) {
            return mUrl.getShareUrl();
        }
        return null;
    }

    /**
     * Host-side actions the page can trigger. toIsHomeNative is the only one whose result goes
     * back to JS.
     */
    public interface OnInformationPluginListener {
        void toLogin();

        void toRegist();

        void toMineFragment();

        void toHome();

        void goToMap(MapBean mapBean);

        void finshActivity();

        void toMapNavigAtion(String longitude, String latitude, String name);

        String toIsHomeNative();
    }

    public interface shareUrl {
        String getShareUrl();
    }
}
