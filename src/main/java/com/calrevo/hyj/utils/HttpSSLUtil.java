package com.calrevo.hyj.utils;

import android.content.Context;

import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.ApplyTokenBean;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Common request headers shared by the API classes. {@link #map} stays null until a login has
 * built it; the API classes then fall back to their own Authorization header.
 */
public class HttpSSLUtil {

    /**
     * Headers attached to every API request once set: "Authorization" = "Bearer " + token.
     */
    public static Map<String, String> map;

    private HttpSSLUtil() {
    }

    /**
     * Builds the common headers from the signed-in account and stores them in {@link #map}. The
     * token is the stored user's token, or else the apply token of the older login. With no
     * token at all the map is set back to null. Without refresh an existing map is returned as is.
     *
     * @param refresh true to rebuild after a login
     * @return the current headers, or null when nobody is signed in
     */
    public static synchronized Map<String, String> getHttpCommonHeads(Context context, boolean refresh) {
        if (map != null && !refresh) {
            return map;
        }
        String token = currentToken();
        if (StringUtil.isEmpty(token)) {
            map = null;
            return null;
        }
        Map<String, String> heads = new HashMap<>();
        heads.put("Authorization", "Bearer " + token);
        map = heads;
        return map;
    }

    private static String currentToken() {
        try {
            UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
            if (userInfo != null && !StringUtil.isEmpty(userInfo.getToken())) {
                return userInfo.getToken();
            }
        } catch (RuntimeException e) {
            // preferences not ready or stored user unreadable: try the apply token
        }
        AccountDataRepository repository = AccountDataRepository.instance();
        if (repository != null) {
            ApplyTokenBean applyTokenBean = repository.getApplyTokenBean();
            if (applyTokenBean != null) {
                return applyTokenBean.access_token_apply;
            }
        }
        return null;
    }
}
