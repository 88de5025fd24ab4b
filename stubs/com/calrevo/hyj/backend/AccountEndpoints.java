// Part of the backend stand-in (BackendStandIn): the account and settings endpoints, with users, tokens, SMS codes, devices, verifications, badge counts, arrears and driver certifications kept in memory.
package com.calrevo.hyj.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of AccountNetAPI and SettingApi. Each answer is built from what earlier requests
 * stored; every handler runs under this object's lock.
 */
final class AccountEndpoints {

    // Error codes the screens branch on (UserLoginAct, UserSMSAct, AccountSafeguardAct ...).
    /** Refused: wrong password, bad input, not the caller's account. */
    private static final int REFUSED = -1;
    /** SMS code wrong, expired or not verified before the step that needs it. */
    private static final int BAD_CODE = -2;
    /** wxLogin: openid bound to no account; isBindWX/bindWXLogin: mobile not registered; register: mobile taken. */
    private static final int NOT_LINKED = -3;
    /** isRegister, login and codes: mobile not registered (or deleted); isBindWX: no WeChat bound. */
    private static final int NOT_FOUND = -4;

    private static final List<String> SMS_TYPES = Arrays.asList("login", "register", "bind", "forgetPwd", "changeMobile", "logout");
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final long VERIFIED_LIFETIME_MS = 10 * 60 * 1000;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The counts of the message badge (/apiv2/horn). */
    private static final List<String> BADGE_COUNTS = Arrays.asList("infoTempNum", "hyjPushNum", "diggerAttendanceNum", "updateOrderApplyNum", "approvalNum", "workNum");

    private static final class User {
        int id;
        String mobile;
        String name;
        String salt;
        String passwordHash;
        String des = "";
        String avatar = "";
        String email;
        String registrationId;
        int wxBindId;
        String wxOpenId;
        String wxName;
        String created;
        String updated;
        Verification person;
        Verification company;
        /** The badge's counts by name; a name not held is 0. */
        final Map<String, Integer> badge = new HashMap<>();
        /** The driver certification: third_type and third_audit_status (1 pending, 2 passed, 3 failed); none until recorded. */
        JsonObject driverAuth;
        /** What the user owes, in fen (amount_arrears); nothing until charged. */
        int arrears;
        final List<String> feedback = new ArrayList<>();
        final List<JsonObject> recharges = new ArrayList<>();
    }

    /** One sign-in: its token, and the device it was made on once addLoginHistory tells. */
    private static final class Session {
        int id;
        String token;
        int userId;
        int loginType;
        String loginTime;
        String machineUuid = "";
        String machineDetail = "";
        String address = "";
        String loginIp;
        boolean ended;
    }

    /** The SMS state of one mobile and code type. */
    private static final class Sms {
        String code;
        long expires;
        LocalDate day = LocalDate.now();
        int sentToday;
        long verifiedUntil;
    }

    /** An FDD real-name verification (type 1 person, 2 company), pending until notified. */
    private static final class Verification {
        int type;
        int userId;
        String transactionNo;
        String name;
        String idCard;
        String companyName;
        String organization;
        String legalName;
        /** The ID's validity: yyyy-MM-dd, or "1" for long term. */
        String expiresDate;
        String submitTime;
        String passTime;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Sms> smsByKey = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Verification> pendingVerifications = new HashMap<>();
    private int nextUserId = 1;
    private int nextSessionId = 1;
    private int nextBindId = 1;

    void install(BackendStandIn server) {
        // account (BaseUrl.APPLY)
        add(server, "/apiv2/user/login", this::login);
        add(server, "/sendSMS", this::sendSms);
        add(server, "/authSMS", this::verifySms);
        add(server, "/apiv2/user/isRegister", this::isRegister);
        add(server, "/register", this::register);
        add(server, "/forgetPassword", this::forgetPassword);
        add(server, "/api/user/resetPassword", this::resetPassword);
        add(server, "/api/user/modifyMobile", this::modifyMobile);
        add(server, "/apiv2/user/updateUser", this::updateUser);
        add(server, "/api/user/findMoreInf", this::findUser);
        add(server, "/api/user/modifyMoreInf", this::modifyUser);
        add(server, "/apiv2/getNew", ex -> ex.origin() + "/info/index.html");
        add(server, "/apiv2/user/getDriverInfo", this::driverInfo);
        add(server, "/apiv2/user/getDevices", this::devices);
        add(server, "/apiv2/user/loginOut", this::loginOut);
        add(server, "/apiv2/user/clearAccount", this::clearAccount);
        add(server, "/apiv2/user/updateRegistrationId", this::updateRegistrationId);
        add(server, "/apiv2/user/wxLogin", this::wxLogin);
        add(server, "/apiv2/user/bindWXLogin", this::bindWx);
        add(server, "/apiv2/user/isBindWX", this::isBindWx);
        add(server, "/apiv2/user/unBindWX", this::unbindWx);
        add(server, "/apiv2/user/addLoginHistory", this::addLoginHistory);
        // FDD real-name verification: verify hands out the page, the page's form notifies
        add(server, "/apiv2/fdd/verify", this::fddVerify);
        add(server, "/apiv2/fdd/verifyInfo", this::fddVerifyInfo);
        add(server, "/apiv2/fdd/checkVerify", this::fddCheckVerify);
        add(server, "/fdd/verifyPage", this::fddPage);
        add(server, "/api/user/notifyFaDaDaUrl", this::fddNotify);
        // settings (SettingApi)
        add(server, "/apiv2/horn", this::horn);
        // feedback (OtherNetAPI) and recharge (PaymentNetAPI): no payment service here, so every
        // recharge order stays unpaid
        add(server, "/api/other/addFeedback", this::addFeedback);
        add(server, "/api/pay/weixin/app/dopay", ex -> recharge(ex, "weixin"));
        add(server, "/api/pay/alipay/apppay", ex -> recharge(ex, "alipay"));
    }

    private void add(BackendStandIn server, String path, BackendStandIn.Route route) {
        server.route(path, exchange -> {
            synchronized (this) {
                return route.handle(exchange);
            }
        });
    }

    synchronized String lastSmsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    synchronized void addToBadge(String mobile, String count) {
        if (!BADGE_COUNTS.contains(count)) {
            throw new IllegalArgumentException("no badge count " + count + ", one of " + BADGE_COUNTS);
        }
        registered(mobile).badge.merge(count, 1, Integer::sum);
    }

    synchronized void charge(String mobile, int fen) {
        registered(mobile).arrears += fen;
    }

    synchronized void certifyDriver(String mobile, int thirdType, int auditStatus) {
        JsonObject auth = new JsonObject();
        auth.addProperty("third_type", thirdType);
        auth.addProperty("third_audit_status", auditStatus);
        registered(mobile).driverAuth = auth;
    }

    /** Refuses, as a stale token here is refused, a Bearer token that is no live sign-in. */
    synchronized void checkToken(StandInExchange ex) {
        if (ex.bearerToken() != null) {
            session(ex);
        }
    }

    synchronized JsonArray recharges(String mobile) {
        JsonArray list = new JsonArray();
        usersByMobile.get(mobile).recharges.forEach(order -> list.add(order.deepCopy()));
        return list;
    }

    // ---- sign-in -------------------------------------------------------------------------

    private Object login(StandInExchange ex) {
        User user = registered(require(ex, "mobile"));
        if (!hash(user.salt, nullToEmpty(ex.param("password"))).equals(user.passwordHash)) {
            throw StandInExchange.refuse(REFUSED, "账号或密码错误");
        }
        return userInfo(user, newSession(user, 2));
    }

    private Object sendSms(StandInExchange ex) {
        String mobile = mobile(ex, "mobile");
        String type = require(ex, "type");
        if (!SMS_TYPES.contains(type)) {
            throw StandInExchange.refuse(REFUSED, "未知的验证码类型: " + type);
        }
        Sms sms = sms(mobile, type);
        JsonObject count = new JsonObject();
        if ("1".equals(ex.param("isCount"))) {
            count.addProperty("count", sms.sentToday);
            return count;
        }
        boolean known = usersByMobile.containsKey(mobile);
        if ("register".equals(type) && known) {
            throw StandInExchange.refuse(NOT_LINKED, "该手机号已注册");
        }
        if (!known && !"register".equals(type) && !"changeMobile".equals(type)) {
            throw StandInExchange.refuse(NOT_FOUND, "该用户未注册或者已注销");
        }
        sms.code = String.format("%06d", random.nextInt(1_000_000));
        sms.expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
        sms.sentToday++;
        lastCodes.put(mobile, sms.code);
        // In this stub no text message goes out. The code is only printed to standard output and
        // kept in lastCodes, where lastSmsCode reads it, while a real SMS service delivers it to
        // the phone.
        System.out.println("SMS to " + mobile + ": " + sms.code);
        count.addProperty("count", sms.sentToday);
        return count;
    }

    /** login and bind answer the signed-in user; the other types mark the mobile verified. */
    private Object verifySms(StandInExchange ex) {
        String mobile = mobile(ex, "mobile");
        String type = require(ex, "type");
        Sms sms = smsByKey.get(mobile + "|" + type);
        String code = ex.param("smsCode");
        if (sms == null || sms.code == null || System.currentTimeMillis() > sms.expires || !sms.code.equals(code)) {
            throw StandInExchange.refuse(BAD_CODE, "验证码错误或已过期");
        }
        if ("login".equals(type) || "bind".equals(type)) {
            User user = registered(mobile);
            sms.code = null;
            return userInfo(user, "1".equals(ex.param("equipNo")) ? newSession(user, 1) : null);
        }
        sms.code = null;
        sms.verifiedUntil = System.currentTimeMillis() + VERIFIED_LIFETIME_MS;
        JsonObject verified = new JsonObject();
        verified.addProperty("mobile", mobile);
        verified.addProperty("type", type);
        verified.addProperty("verified", true);
        return verified;
    }

    private Object isRegister(StandInExchange ex) {
        User user = registered(require(ex, "mobile"));
        JsonObject answer = new JsonObject();
        answer.addProperty("registered", true);
        answer.addProperty("userId", user.id);
        return answer;
    }

    /** Needs a verified register code; type "3" with an openId binds that WeChat account too. */
    private Object register(StandInExchange ex) {
        String mobile = mobile(ex, "mobile");
        if (usersByMobile.containsKey(mobile)) {
            throw StandInExchange.refuse(NOT_LINKED, "该手机号已注册");
        }
        String password = require(ex, "password");
        String openId = "3".equals(ex.param("type")) ? ex.nonEmpty("openId") : null;
        if (openId != null && wxOwner(openId) != null) {
            throw StandInExchange.refuse(REFUSED, "该微信已绑定其他账号");
        }
        takeVerified(mobile, "register");
        User user = new User();
        user.id = nextUserId++;
        user.mobile = mobile;
        String name = ex.nonEmpty("username");
        user.name = name != null ? name : mobile;
        setPassword(user, password);
        if (ex.nonEmpty("avatar") != null) {
            user.avatar = ex.nonEmpty("avatar");
        }
        if (openId != null) {
            bind(user, openId, user.name);
        }
        user.created = now();
        user.updated = user.created;
        usersByMobile.put(mobile, user);
        usersById.put(user.id, user);
        return userInfo(user, newSession(user, 2));
    }

    private Object forgetPassword(StandInExchange ex) {
        User user = registered(require(ex, "mobile"));
        String password = require(ex, "newPwd");
        takeVerified(user.mobile, "forgetPwd");
        setPassword(user, password);
        return "";
    }

    private Object wxLogin(StandInExchange ex) {
        User user = wxOwner(require(ex, "openId"));
        if (user == null) {
            throw StandInExchange.refuse(NOT_LINKED, "该微信未绑定账号");
        }
        return userInfo(user, newSession(user, 3));
    }

    // ---- the signed-in user ----------------------------------------------------------------

    private Object resetPassword(StandInExchange ex) {
        User user = ownUser(ex, "userId");
        if (!hash(user.salt, nullToEmpty(ex.param("oldPwd"))).equals(user.passwordHash)) {
            throw StandInExchange.refuse(REFUSED, "原密码错误");
        }
        setPassword(user, require(ex, "newPwd"));
        return "";
    }

    /** OtherNetAPI.feedback sends no token: the user is the one "user.userId" names. */
    private Object addFeedback(StandInExchange ex) {
        User user = usersById.get(Integer.valueOf(require(ex, "user.userId")));
        if (user == null) {
            throw StandInExchange.refuse(NOT_FOUND, "该用户未注册或者已注销");
        }
        user.feedback.add(require(ex, "content"));
        return "";
    }

    /**
     * A recharge order of totalFee fen, left unpaid: WeChat gets prepay parameters signed by this
     * stand-in, Alipay an order string.
     */
    private Object recharge(StandInExchange ex, String channel) {
        User user = ownUser(ex, "userId");
        String totalFee = require(ex, "totalFee");
        if (!totalFee.matches("[1-9]\\d*")) {
            throw StandInExchange.refuse(REFUSED, "充值金额不正确");
        }
        String orderNo = "R" + System.currentTimeMillis() + user.recharges.size();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("channel", channel);
        order.addProperty("totalFee", totalFee);
        order.addProperty("status", "NOTPAY");
        user.recharges.add(order);
        JsonObject answer = new JsonObject();
        if ("alipay".equals(channel)) {
            // In this stub the sign is a SHA-256 hex of orderNo followed by totalFee. Alipay's
            // order string carries an RSA signature made with the merchant's private key over more
            // fields than these.
            answer.addProperty("orderString", "out_trade_no=" + orderNo + "&total_amount=" + totalFee
                    + "&sign=" + hash(orderNo, totalFee));
            return answer;
        }
        answer.addProperty("appid", "stand-in");
        answer.addProperty("partnerId", "stand-in");
        answer.addProperty("prepayId", "prepay-" + orderNo);
        answer.addProperty("nonceStr", token());
        answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        answer.addProperty("totalFee", totalFee);
        answer.addProperty("orderNo", orderNo);
        // In this stub paySign is a SHA-256 hex of nonceStr followed by orderNo and totalFee.
        // WeChat Pay signs the app's payment parameters with the merchant's key instead.
        answer.addProperty("paySign", hash(answer.get("nonceStr").getAsString(), orderNo + totalFee));
        return answer;
    }

    /** Needs a verified changeMobile code of the new number. */
    private Object modifyMobile(StandInExchange ex) {
        User user = user(ex);
        String oldMobile = ex.nonEmpty("mobile");
        if (oldMobile != null && !oldMobile.equals(user.mobile)) {
            throw StandInExchange.refuse(REFUSED, "原手机号不正确");
        }
        String newMobile = mobile(ex, "newMobile");
        if (usersByMobile.containsKey(newMobile)) {
            throw StandInExchange.refuse(NOT_LINKED, "该手机号已被注册");
        }
        takeVerified(newMobile, "changeMobile");
        usersByMobile.remove(user.mobile);
        user.mobile = newMobile;
        user.updated = now();
        usersByMobile.put(newMobile, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("mobile", newMobile);
        return answer;
    }

    /** JSON {"extInfo":{"des":...},"mobile":...}: the bio. */
    private Object updateUser(StandInExchange ex) {
        Session session = session(ex);
        User user = usersById.get(session.userId);
        JsonObject body = ex.json();
        String mobile = ex.nonEmpty("mobile");
        if (mobile != null && !mobile.equals(user.mobile)) {
            throw StandInExchange.refuse(REFUSED, "不能修改其他账号");
        }
        JsonElement extInfo = body.get("extInfo");
        if (extInfo == null || !extInfo.isJsonObject() || !extInfo.getAsJsonObject().has("des")) {
            throw StandInExchange.refuse(REFUSED, "缺少参数: extInfo.des");
        }
        user.des = extInfo.getAsJsonObject().get("des").getAsString();
        user.updated = now();
        return userInfo(user, session);
    }

    private Object findUser(StandInExchange ex) {
        return userBean(ownUser(ex, "userId"));
    }

    /** The UserBean fields as a form; name, avatar, email and registrationId are kept. */
    private Object modifyUser(StandInExchange ex) {
        User user = ownUser(ex, "userId");
        if (ex.nonEmpty("name") != null) {
            user.name = ex.nonEmpty("name");
        }
        if (ex.nonEmpty("avatar") != null) {
            user.avatar = ex.nonEmpty("avatar");
        }
        if (ex.nonEmpty("email") != null) {
            user.email = ex.nonEmpty("email");
        }
        if (ex.nonEmpty("registrationId") != null) {
            user.registrationId = ex.nonEmpty("registrationId");
        }
        user.updated = now();
        return userBean(user);
    }

    /** auths holds the certification recorded with certifyDriver, if any. */
    private Object driverInfo(StandInExchange ex) {
        User user = user(ex);
        JsonObject info = new JsonObject();
        info.addProperty("userId", user.id);
        info.addProperty("name", user.name);
        info.addProperty("mobile", user.mobile);
        JsonArray auths = new JsonArray();
        if (user.driverAuth != null) {
            auths.add(user.driverAuth.deepCopy());
        }
        info.add("auths", auths);
        return info;
    }

    /** Live sign-ins of the user, one per device (the newest when a device signed in twice). */
    private Object devices(StandInExchange ex) {
        User user = user(ex);
        Map<String, Session> byDevice = new LinkedHashMap<>();
        for (Session session : sessions.values()) {
            if (!session.ended && session.userId == user.id) {
                byDevice.put(session.machineUuid.isEmpty() ? "#" + session.id : session.machineUuid, session);
            }
        }
        JsonArray list = new JsonArray();
        for (Session session : byDevice.values()) {
            JsonObject device = new JsonObject();
            device.addProperty("id", session.id);
            device.addProperty("machine_detail", session.machineDetail);
            device.addProperty("login_type", session.loginType);
            device.addProperty("login_time", session.loginTime);
            device.addProperty("machine_uuid", session.machineUuid);
            device.addProperty("address", session.address);
            list.add(device);
        }
        return list;
    }

    /** JSON {"ids":[...]}: signs those devices out; no ids signs out the caller's token. */
    private Object loginOut(StandInExchange ex) {
        Session caller = session(ex);
        JsonElement ids = ex.json().get("ids");
        List<Session> targets = new ArrayList<>();
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            targets.add(caller);
        } else {
            for (JsonElement id : ids.getAsJsonArray()) {
                for (Session session : sessions.values()) {
                    if (session.userId == caller.userId && session.id == id.getAsInt()) {
                        targets.add(session);
                    }
                }
            }
        }
        for (Session target : targets) {
            for (Session session : sessions.values()) {
                boolean sameDevice = !target.machineUuid.isEmpty() && target.machineUuid.equals(session.machineUuid);
                if (session.userId == target.userId && (session == target || sameDevice)) {
                    session.ended = true;
                }
            }
        }
        return "";
    }

    /** Needs a verified logout code; the account, its tokens and its WeChat binding go. */
    private Object clearAccount(StandInExchange ex) {
        User user = user(ex);
        String mobile = ex.nonEmpty("mobile");
        if (mobile != null && !mobile.equals(user.mobile)) {
            throw StandInExchange.refuse(REFUSED, "不能注销其他账号");
        }
        takeVerified(user.mobile, "logout");
        usersByMobile.remove(user.mobile);
        usersById.remove(user.id);
        for (Session session : sessions.values()) {
            if (session.userId == user.id) {
                session.ended = true;
            }
        }
        return "";
    }

    private Object updateRegistrationId(StandInExchange ex) {
        User user = ownUser(ex, "userId");
        user.registrationId = ex.nonEmpty("registrationId");
        return "";
    }

    /** Records the device of the caller's sign-in, which getDevices lists. */
    private Object addLoginHistory(StandInExchange ex) {
        Session session = session(ex);
        if (ex.nonEmpty("machine_uuid") != null) {
            session.machineUuid = ex.nonEmpty("machine_uuid");
        }
        if (ex.nonEmpty("machine_detail") != null) {
            session.machineDetail = ex.nonEmpty("machine_detail");
        }
        if (ex.nonEmpty("address") != null) {
            session.address = ex.nonEmpty("address");
        }
        if (ex.nonEmpty("login_ip") != null) {
            session.loginIp = ex.nonEmpty("login_ip");
        }
        String loginType = ex.nonEmpty("login_type");
        if (loginType != null && loginType.matches("[1-9]\\d*")) {
            session.loginType = Integer.parseInt(loginType);
        }
        return "";
    }

    // ---- WeChat ----------------------------------------------------------------------------

    private Object bindWx(StandInExchange ex) {
        String openId = require(ex, "openId");
        User user = usersByMobile.get(mobile(ex, "mobile"));
        if (user == null) {
            throw StandInExchange.refuse(NOT_LINKED, "该手机号未注册");
        }
        User owner = wxOwner(openId);
        if (owner != null && owner != user) {
            throw StandInExchange.refuse(REFUSED, "该微信已绑定其他账号");
        }
        if (user.wxOpenId != null && !user.wxOpenId.equals(openId)) {
            throw StandInExchange.refuse(REFUSED, "该手机号已绑定其他微信");
        }
        String nickname = ex.nonEmpty("nickname");
        bind(user, openId, nickname != null ? nickname : user.wxName);
        return bindInfo(user);
    }

    /** Asked by userId (the caller's own, signed in) or by mobile (before signing in). */
    private Object isBindWx(StandInExchange ex) {
        User user;
        if (ex.nonEmpty("userId") != null) {
            user = ownUser(ex, "userId");
        } else {
            user = usersByMobile.get(mobile(ex, "mobile"));
            if (user == null) {
                throw StandInExchange.refuse(NOT_LINKED, "该手机号未注册");
            }
        }
        if (user.wxOpenId == null) {
            throw StandInExchange.refuse(NOT_FOUND, "未绑定微信");
        }
        return bindInfo(user);
    }

    private Object unbindWx(StandInExchange ex) {
        User user = ownUser(ex, "userId");
        if (user.wxOpenId == null) {
            throw StandInExchange.refuse(NOT_FOUND, "未绑定微信");
        }
        user.wxOpenId = null;
        user.wxName = null;
        return "";
    }

    private void bind(User user, String openId, String wxName) {
        if (!openId.equals(user.wxOpenId)) {
            user.wxBindId = nextBindId++;
        }
        user.wxOpenId = openId;
        user.wxName = wxName;
    }

    private User wxOwner(String openId) {
        for (User user : usersByMobile.values()) {
            if (openId.equals(user.wxOpenId)) {
                return user;
            }
        }
        return null;
    }

    // ---- versions, badge -------------------------------------------------------------------

    /** The message badge, flat as the app reads it: {"status":0,"errmsg":...,counts}. */
    private Object horn(StandInExchange ex) {
        User user = user(ex);
        JsonObject badge = new JsonObject();
        badge.addProperty("status", 0);
        badge.addProperty("errmsg", "成功");
        for (String count : BADGE_COUNTS) {
            badge.addProperty(count, user.badge.getOrDefault(count, 0));
        }
        ex.send(200, "application/json; charset=utf-8", badge.toString());
        return null;
    }

    // ---- FDD real-name verification --------------------------------------------------------

    /** Answers {"url": Base64 of the verification page}; the page's form completes it. */
    private Object fddVerify(StandInExchange ex) {
        User user = ownUser(ex, "userId");
        Verification verification = new Verification();
        verification.type = fddType(ex);
        verification.userId = user.id;
        verification.transactionNo = token().substring(0, 20);
        verification.submitTime = now();
        pendingVerifications.put(verification.transactionNo, verification);
        String page = ex.origin() + "/fdd/verifyPage?transactionNo=" + verification.transactionNo;
        JsonObject answer = new JsonObject();
        answer.addProperty("url", Base64.getEncoder().encodeToString(page.getBytes(StandardCharsets.UTF_8)));
        answer.addProperty("transactionNo", verification.transactionNo);
        return answer;
    }

    private Object fddPage(StandInExchange ex) {
        Verification verification = pendingVerifications.get(nullToEmpty(ex.param("transactionNo")));
        if (verification == null) {
            ex.send(404, "text/html; charset=utf-8", "<html><body>认证链接无效或已使用</body></html>");
            return null;
        }
        boolean company = verification.type == 2;
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>实名认证</title></head><body>"
                + "<h3>" + (company ? "企业实名认证" : "个人实名认证") + "</h3>"
                + "<form action=\"/api/user/notifyFaDaDaUrl\" method=\"get\">"
                + "<input type=\"hidden\" name=\"transactionNo\" value=\"" + verification.transactionNo + "\">");
        if (company) {
            html.append("<p>企业名称 <input name=\"companyName\"></p><p>统一社会信用代码 <input name=\"organization\"></p>"
                    + "<p>法定代表人 <input name=\"legalName\"></p>");
        }
        html.append("<p>姓名 <input name=\"name\"></p><p>身份证号 <input name=\"idCard\"></p>"
                + "<p>证件有效期 <input name=\"expiresDate\" placeholder=\"yyyy-MM-dd，长期填 1\"></p>"
                + "<button type=\"submit\">提交认证</button></form></body></html>");
        ex.send(200, "text/html; charset=utf-8", html.toString());
        return null;
    }

    /** The page's form (or the app relaying it) completes the pending verification. */
    private Object fddNotify(StandInExchange ex) {
        Verification verification = pendingVerifications.get(require(ex, "transactionNo"));
        User user = verification == null ? null : usersById.get(verification.userId);
        if (user == null) {
            throw StandInExchange.refuse(REFUSED, "认证流水不存在或已完成");
        }
        // In this stub any name and ID card number pass at once, and only the form of the validity
        // date is checked. A real-name verification checks these details against the person's
        // identity.
        verification.name = require(ex, "name");
        verification.idCard = require(ex, "idCard");
        String expires = ex.nonEmpty("expiresDate");
        verification.expiresDate = expires == null ? "1" : expires;
        if (!"1".equals(verification.expiresDate)) {
            try {
                LocalDate.parse(verification.expiresDate);
            } catch (DateTimeParseException e) {
                throw StandInExchange.refuse(REFUSED, "证件有效期应为 yyyy-MM-dd 或 1 (长期)");
            }
        }
        if (verification.type == 2) {
            verification.companyName = require(ex, "companyName");
            verification.organization = require(ex, "organization");
            verification.legalName = require(ex, "legalName");
            user.company = verification;
        } else {
            user.person = verification;
        }
        verification.passTime = now();
        pendingVerifications.remove(verification.transactionNo);
        JsonObject answer = new JsonObject();
        answer.addProperty("transactionNo", verification.transactionNo);
        answer.addProperty("type", verification.type);
        return answer;
    }

    /** A VerifyPersonInfo (type 1) or VerifyCompanyInfo (type 2). */
    private Object fddVerifyInfo(StandInExchange ex) {
        User user = ownUser(ex, "userId");
        int type = fddType(ex);
        Verification verification = type == 2 ? user.company : user.person;
        if (verification == null) {
            throw StandInExchange.refuse(NOT_FOUND, "尚未完成实名认证");
        }
        JsonObject person = new JsonObject();
        person.addProperty("personName", verification.name);
        person.addProperty("idCard", verification.idCard);
        person.addProperty("certType", "0");
        person.addProperty("isLongTerm", "1".equals(verification.expiresDate) ? "1" : "0");
        person.addProperty("expiresDate", verification.expiresDate);
        person.addProperty("mobile", user.mobile);
        person.addProperty("status", "2");
        JsonObject info = new JsonObject();
        info.addProperty("type", String.valueOf(type));
        info.addProperty("transactionNo", verification.transactionNo);
        info.addProperty("authenticationSubmitTime", verification.submitTime);
        info.addProperty("passTime", verification.passTime);
        if (type == 2) {
            JsonObject company = new JsonObject();
            company.addProperty("companyName", verification.companyName);
            company.addProperty("organization", verification.organization);
            company.addProperty("legalName", verification.legalName);
            company.addProperty("status", "2");
            info.add("company", company);
            info.add("manager", person);
        } else {
            info.add("person", person);
        }
        return info;
    }

    private Object fddCheckVerify(StandInExchange ex) {
        User user = ownUser(ex, "userId");
        JsonObject answer = new JsonObject();
        answer.addProperty("isPerson", user.person != null);
        answer.addProperty("isCompany", user.company != null);
        return answer;
    }

    private int fddType(StandInExchange ex) {
        String type = ex.param("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw StandInExchange.refuse(REFUSED, "认证类型应为 1 (个人) 或 2 (企业)");
        }
        return Integer.parseInt(type);
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** The live sign-in of the Bearer token; HTTP 401 without one, 401/1008 for a stale one. */
    private Session session(StandInExchange ex) {
        String token = ex.bearerToken();
        if (token == null) {
            throw StandInExchange.unauthorized(1001, "请先登录");
        }
        Session session = sessions.get(token);
        if (session == null || session.ended || !usersById.containsKey(session.userId)) {
            throw StandInExchange.unauthorized(1008, "登录已失效，请重新登录");
        }
        return session;
    }

    private User user(StandInExchange ex) {
        return usersById.get(session(ex).userId);
    }

    /** The signed-in user, who must be the one the id parameter names when it is sent. */
    private User ownUser(StandInExchange ex, String idParam) {
        User user = user(ex);
        String id = ex.nonEmpty(idParam);
        if (id != null && !id.equals(String.valueOf(user.id))) {
            throw StandInExchange.refuse(REFUSED, "无权操作其他账号");
        }
        return user;
    }

    private User registered(String mobile) {
        User user = usersByMobile.get(mobile);
        if (user == null) {
            throw StandInExchange.refuse(NOT_FOUND, "该用户未注册或者已注销");
        }
        return user;
    }

    private Session newSession(User user, int loginType) {
        Session session = new Session();
        session.id = nextSessionId++;
        session.token = token();
        session.userId = user.id;
        session.loginType = loginType;
        session.loginTime = now();
        sessions.put(session.token, session);
        return session;
    }

    private Sms sms(String mobile, String type) {
        Sms sms = smsByKey.computeIfAbsent(mobile + "|" + type, key -> new Sms());
        if (!LocalDate.now().equals(sms.day)) {
            sms.day = LocalDate.now();
            sms.sentToday = 0;
        }
        return sms;
    }

    /** Spends the verification a verified code of this type left for the mobile. */
    private void takeVerified(String mobile, String type) {
        Sms sms = smsByKey.get(mobile + "|" + type);
        if (sms == null || System.currentTimeMillis() > sms.verifiedUntil) {
            throw StandInExchange.refuse(BAD_CODE, "请先验证手机验证码");
        }
        sms.verifiedUntil = 0;
    }

    /** The UserInfo the app stores on sign-in; without a session it carries no token. */
    private JsonObject userInfo(User user, Session session) {
        JsonObject info = new JsonObject();
        info.addProperty("id", user.id);
        info.addProperty("username", user.name);
        info.addProperty("mobile", Long.parseLong(user.mobile));
        info.addProperty("avatar", user.avatar);
        if (session != null) {
            info.addProperty("token", session.token);
        }
        JsonObject extInfo = new JsonObject();
        extInfo.addProperty("des", user.des);
        info.add("ext_info", extInfo);
        return info;
    }

    /** The UserBean of findMoreInf and modifyMoreInf. */
    private JsonObject userBean(User user) {
        JsonObject bean = new JsonObject();
        bean.addProperty("userId", user.id);
        bean.addProperty("name", user.name);
        bean.addProperty("mobile", user.mobile);
        bean.addProperty("email", user.email);
        bean.addProperty("avatar", user.avatar);
        bean.addProperty("status", 1);
        bean.addProperty("createdDate", user.created);
        bean.addProperty("updatedDate", user.updated);
        bean.addProperty("registrationId", user.registrationId);
        bean.addProperty("amount_arrears", user.arrears);
        for (Session session : sessions.values()) {
            if (session.userId == user.id) {
                bean.addProperty("lastLoginTime", session.loginTime);
                bean.addProperty("lastLoginIp", session.loginIp);
            }
        }
        return bean;
    }

    /** The BindWXInfo of a bound user. */
    private JsonObject bindInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("id", user.wxBindId);
        info.addProperty("user_id_FK", user.id);
        info.addProperty("jpush_registration_id", user.registrationId);
        info.addProperty("real_weixin_open_id", user.wxOpenId);
        info.addProperty("real_wx_open_name", user.wxName);
        return info;
    }

    private static String require(StandInExchange ex, String name) {
        String value = ex.nonEmpty(name);
        if (value == null) {
            throw StandInExchange.refuse(REFUSED, "缺少参数: " + name);
        }
        return value;
    }

    private static String mobile(StandInExchange ex, String name) {
        String mobile = require(ex, name);
        if (!mobile.matches("\\d{11}")) {
            throw StandInExchange.refuse(REFUSED, "手机号格式不正确");
        }
        return mobile;
    }

    private void setPassword(User user, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        user.salt = hex(salt);
        user.passwordHash = hash(user.salt, password);
        user.updated = now();
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return hex(digest.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
