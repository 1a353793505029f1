/*
 * Stand-in for the app's backend server, start screens: the address list, version check, app init,
 * protocol, keys, token check, user info, verify codes, register and login. Answers come from
 * ServerState (users, sessions, verify codes) and the server's own configuration (StartConfig).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

public class StartFunctions implements ServerFunctions {

    @Override
    public void addTo(Map<String, ServerFunction> f) {
        f.put("loadServerInfoMap", StartFunctions::loadServerInfoMap);
        f.put("apkUpgrade", StartFunctions::apkUpgrade);
        f.put("appInit", StartFunctions::appInit);
        f.put("getProtocol", StartFunctions::getProtocol);
        f.put("getSecurity", StartFunctions::getSecurity);
        f.put("validToken", StartFunctions::validToken);
        f.put("getUserInfo", StartFunctions::getUserInfo);
        f.put("getVerifyCode", StartFunctions::getVerifyCode);
        f.put("register", StartFunctions::register);
        f.put("login", StartFunctions::login);
        f.put("loginBySpecialLoginWay", StartFunctions::loginBySpecialLoginWay);
    }

    /** this server's own address, as the node the app then sends everything to */
    static JsonObject loadServerInfoMap(Call call) {
        JsonObject node = new JsonObject();
        node.addProperty("protocol", "http");
        node.addProperty("ip", call.state.host);
        node.addProperty("port", String.valueOf(call.state.port));
        JsonArray nodes = new JsonArray();
        nodes.add(node);
        JsonObject server = new JsonObject();
        server.add("nodeList", nodes);
        JsonObject body = new JsonObject();
        body.add("mposServer", server);
        return body;
    }

    /** "3": the app's version is the newest the server has; "2" newer one offered, "1" forced */
    static JsonObject apkUpgrade(Call call) {
        StartConfig c = StartConfig.get();
        JsonObject body = new JsonObject();
        String version = call.str("version");
        boolean newest = c.apkVersion == null || compare(version, c.apkVersion) >= 0;
        body.addProperty("upgradeFlag", newest ? "3" : (c.forceUpgrade ? "1" : "2"));
        body.addProperty("apkVersion", newest ? version : c.apkVersion);
        body.addProperty("apkSize", String.valueOf(c.apk == null ? 0 : c.apk.length));
        body.addProperty("apkTips", c.apkTips);
        body.addProperty("apkDownloadPath", call.state.url() + c.apkPath);
        return body;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** menus, protocol and settings; the protocol text only when the app's pNo is not the current one */
    static JsonObject appInit(Call call) {
        StartConfig c = StartConfig.get();
        JsonObject body = new JsonObject();
        body.add("functionArea", c.functionArea());
        body.addProperty("functionConfigVersion", c.functionConfigVersion);
        body.add("lifeBannerList", c.lifeBanners.deepCopy());
        body.addProperty("auth", false);
        body.addProperty("authChannel", "0");
        body.addProperty("sdkADFlag", "0");
        String token = call.str("token");
        body.addProperty("tokenValid", call.state.sessions.containsKey(token) ? "0" : "1");
        if (!c.protocolNo.equals(call.str("pNo"))) {
            JsonObject agreement = new JsonObject();
            agreement.addProperty("content", c.protocolContent);
            agreement.addProperty("pNo", c.protocolNo);
            agreement.addProperty("version", c.protocolVersion);
            agreement.addProperty("isNewFlow", "0");
            body.add("agreement", agreement);
        }
        JsonObject personal = new JsonObject();
        personal.addProperty("companyName", c.companyName);
        personal.addProperty("copyright", c.copyright);
        body.add("personalConfig", personal);
        return body;
    }

    static JsonObject getProtocol(Call call) {
        StartConfig c = StartConfig.get();
        JsonObject body = new JsonObject();
        body.addProperty("content", c.protocolContent);
        body.addProperty("pNo", c.protocolNo);
        body.addProperty("version", c.protocolVersion);
        return body;
    }

    /** a new session and its keys */
    static JsonObject getSecurity(Call call) {
        call.sessionId = UUID.randomUUID().toString().replace("-", "");
        JsonObject body = new JsonObject();
        body.addProperty("macKey", randomHex(32));
        body.addProperty("pinKey", randomHex(32));
        return body;
    }

    private static String randomHex(int n) {
        StringBuilder s = new StringBuilder();
        while (s.length() < n) {
            s.append(Integer.toHexString((int) (Math.random() * 16)).toUpperCase());
        }
        return s.toString();
    }

    /** "0" when the token is a live session */
    static JsonObject validToken(Call call) {
        JsonObject body = new JsonObject();
        body.addProperty("tokenValid", call.state.sessions.containsKey(call.str("token")) ? "0" : "1");
        return body;
    }

    static JsonObject getUserInfo(Call call) throws ServerError {
        JsonObject u = call.state.userByMemberCode(call.str("memberCode"));
        if (u == null) {
            throw new ServerError("999", "用户不存在");
        }
        return userBody(u);
    }

    /** a 6-digit code kept for the mobile (what the SMS would carry) */
    static JsonObject getVerifyCode(Call call) throws ServerError {
        String mobile = call.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new ServerError("999", "手机号格式不正确");
        }
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        call.state.verifyCodes.put(mobile, code);
        return new JsonObject();
    }

    static JsonObject register(Call call) throws ServerError {
        String mobile = call.need("mobile", "请输入手机号");
        String pwd = call.need("loginPwd", "请输入密码");
        String sent = call.state.verifyCodes.get(mobile);
        if (sent == null || !sent.equals(call.str("captchaCode"))) {
            throw new ServerError("999", "验证码错误");
        }
        if (call.state.users.containsKey(mobile)) {
            throw new ServerError("999", "该手机号已注册");
        }
        call.state.verifyCodes.remove(mobile);
        JsonObject introducer = call.state.userByShareCode(call.str("introducer"));
        JsonObject u = call.state.addUser(mobile, pwd);
        if (introducer != null) {
            UserFunctions.addCustomer(call, introducer, u);
        }
        return userBody(u);
    }

    /**
     * A user whose record the server marks verifyLogin "Y" must confirm its logins by SMS code: its
     * password login is answered 407, and the code login (UserFunctions.loginByVerifyCode) signs it in.
     */
    static JsonObject login(Call call) throws ServerError {
        String loginID = call.str("loginID").isEmpty() ? call.str("mobile") : call.str("loginID");
        JsonObject u = call.state.users.get(loginID);
        if (u == null || !Call.str(u, "loginPwd").equals(call.str("loginPwd"))) {
            throw new ServerError("999", "用户名或密码错误");
        }
        if ("Y".equals(Call.str(u, "verifyLogin"))) {
            throw new ServerError("407", "您的账户需短信验证码确认登录，请获取验证码后登录");
        }
        return startSession(call, u);
    }

    /** login again by the session the app kept (token valid) */
    static JsonObject loginBySpecialLoginWay(Call call) throws ServerError {
        JsonObject u = call.state.userBySession(call.sessionId);
        if (u == null || !Call.str(u, "memberCode").equals(call.str("memberCode"))) {
            throw new ServerError("403", "登录已超时，请重新登录");
        }
        return startSession(call, u);
    }

    private static JsonObject startSession(Call call, JsonObject u) {
        if (call.sessionId == null || call.sessionId.isEmpty()) {
            call.sessionId = UUID.randomUUID().toString().replace("-", "");
        }
        call.state.sessions.put(call.sessionId, Call.str(u, "loginID"));
        return userBody(u);
    }

    /** the user's record as the login body the app reads */
    static JsonObject userBody(JsonObject u) {
        JsonObject body = new JsonObject();
        body.addProperty("loginID", Call.str(u, "loginID"));
        body.addProperty("memberCode", u.get("memberCode").getAsLong());
        body.addProperty("mobile", Call.str(u, "mobile"));
        body.addProperty("realName", Call.str(u, "realName"));
        body.addProperty("ifCertification", flag(u, "ifCertification"));
        // the real-name state as the app reads it: "1" passed (audit "0000"), "2" in audit, "0" not
        String audit = Call.str(u, "auditResult");
        body.addProperty("certStatus", "0000".equals(audit) ? "1" : "0101".equals(audit) ? "2" : "0");
        if (u.has("superCertStatus")) {
            body.addProperty("superCertStatus", Call.str(u, "superCertStatus"));
        }
        body.addProperty("ifHaveStore", flag(u, "ifHaveStore"));
        body.addProperty("ifVIP", flag(u, "ifVIP"));
        body.addProperty("userLevel", "1");
        body.addProperty("accBalance", u.has("accBalance") ? Call.str(u, "accBalance") : "0.00");
        body.addProperty("bindingBankCardNum", u.has("bindingBankCardNum") ? Call.str(u, "bindingBankCardNum") : "0");
        body.addProperty("special_type", "0");
        body.addProperty("isSecurity", "N");
        body.addProperty("shareCode", Call.str(u, "shareCode"));
        return body;
    }

    private static String flag(JsonObject u, String name) {
        return u.has(name) ? Call.str(u, name) : "N";
    }
}
