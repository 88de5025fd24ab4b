// Part of the backend stand-in (BackendStandIn): the site's local server of the local-release screens (module.local): its address config, its page and the sign-in by mobile, with tokens kept in memory.
package com.calrevo.hyj.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The local server that AccountNetAPI.getLocalUrl (BaseUrl.URL_LOCAL_SERVER) and
 * LocalLoginActivity call. getConfig answers the site's addresses on this server: its page, its
 * API root (/local) and the weighbridge host; the site has no cameras, so their addresses are
 * empty. The login takes a mobile, with no password, and answers a new token; a mobile keeps its
 * user id.
 */
final class LocalServerEndpoints {

    /** Refused: no mobile. */
    private static final int REFUSED = -1;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> userIds = new HashMap<>();

    void install(BackendStandIn server) {
        server.route("/apiv2/localConfig/getConfig", this::config);
        server.route("/local/apiv2/user/login", this::login);
        server.route("/local/index.html", ex -> {
            ex.send(200, "text/html; charset=utf-8", "<html><body><h3>本地放行</h3></body></html>");
            return null;
        });
    }

    private Object config(StandInExchange ex) {
        JsonObject config = new JsonObject();
        config.addProperty("localUrl", ex.origin() + "/local/index.html");
        config.addProperty("apiUrl", ex.origin() + "/local");
        config.addProperty("weightIp", ex.origin().substring("http://".length()).split(":")[0]);
        for (String camera : new String[]{"inVideoIp", "outVideoIp", "inHopperVideoIp", "outHopperVideoIp"}) {
            config.addProperty(camera, "");
        }
        return config;
    }

    private synchronized Object login(StandInExchange ex) {
        String mobile = ex.nonEmpty("mobile");
        if (mobile == null) {
            throw StandInExchange.refuse(REFUSED, "请输入您的账号!");
        }
        int userId = userIds.computeIfAbsent(mobile, key -> userIds.size() + 1);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token.toString());
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", 7200);
        answer.addProperty("user_id", userId);
        answer.addProperty("userId", String.valueOf(userId));
        answer.addProperty("mobile", mobile);
        return answer;
    }
}
