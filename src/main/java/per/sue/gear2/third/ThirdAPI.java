package per.sue.gear2.third;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import per.sue.gear2.exception.GearException;
import per.sue.gear2.net.APIObserver;
import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.exception.ParseException;
import per.sue.gear2.net.parser.GearParser;
import per.sue.gear2.net.parser.Parser;
import rx.Observable;
import rx.Subscriber;

/**
 * Requests to third-party platforms made after a social sign-in.
 */
public class ThirdAPI {

    private static final String URL_WX_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * The WeChat profile of a signed-in user, as returned by the sns/userinfo API.
     */
    public static class WXUserInfo {
        public String nickname;
        /** 1 male, 2 female, 0 unknown. */
        public int sex;
        public String province;
        public String city;
        public String headimgurl;
    }

    /**
     * Gets the WeChat profile for the access token and openid of a WeChat sign-in, delivered on
     * the main thread. A WeChat error reply ({"errcode":..., "errmsg":...}) ends in a
     * GearException carrying errcode and errmsg.
     */
    public Observable<WXUserInfo> getWXUserInfo(String accessToken, String openid) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openid);
        params.put("lang", "zh_CN");
        ApiConnection connection = ApiConnectionFactory.getInstance().createGET(URL_WX_USER_INFO, params);
        // The app's own sign-in header is not for WeChat; an empty value keeps it off this request.
        Map<String, String> heads = new HashMap<>();
        heads.put("Authorization", "");
        connection.setHeads(heads);
        return new APIObserver<WXUserInfo>(connection, new GearParser<>(WXUserInfo.class)) {
            @Override
            public void dealSubscriber(int code, Subscriber<? super WXUserInfo> subscriber, String json,
                                       Parser<WXUserInfo> parser) throws IOException, JSONException, ParseException {
                if (code >= 200 && code < 300) {
                    // WeChat answers errors with HTTP 200 and an errcode.
                    JSONObject object = new JSONObject(json);
                    int errcode = object.optInt("errcode", 0);
                    if (errcode != 0) {
                        GearException exception = new GearException(errcode, object.optString("errmsg", "获取微信用户信息失败"));
                        exception.setJson(json);
                        subscriber.onError(exception);
                        return;
                    }
                }
                super.dealSubscriber(code, subscriber, json, parser);
            }
        }.observeOnMainThread();
    }
}
