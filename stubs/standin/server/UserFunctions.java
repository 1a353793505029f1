/*
 * Stand-in for the app's backend server: the user screens' answers (login ways, password recovery,
 * security questions, gesture login, messages, levels and experience, medals, points, wealth and
 * customers). Everything is read from and kept in ServerState: the users (by loginID) and these
 * tables, each record tagged with the loginID it belongs to:
 *   questions       the security question catalogue {questionID, questionName}
 *   memberQuestions a user's chosen questions {loginID, questionID, answer}
 *   specialLogins   a user's gesture login {loginID, memberCode, type, fingerPwd}
 *   passwordResets  a recovery that passed (code, questions) and allows one reset {loginID}
 *   mails           mails the server sent {email, loginID, text}
 *   notices         system messages {noticeId, title, time, content}
 *   expHis          experience records {loginID, exp, expFlag "0" gain / "1" loss, desc, serialNum, getTime}
 *   levelHis        level changes {loginID, level, desc, getTime}
 *   medals          medal kinds {medalNo, medalName, tips}
 *   medalApplies    applications {loginID, medalNo, params, state}
 *   coupons         points exchanged for coupons {loginID, ykhId, point, convertName, convertTime, convertBtoName, aLiYunimgUrl}
 *   customers       customers a user brought in {loginID (the referrer), customerId, name, mobile, createTime, status};
 *                   register keeps the new user as a customer of the user whose share code it gave
 *   posters         the user's QR posters {loginID, imageUrl}, listed after the ones the server
 *                   makes for every user (StartConfig.posters)
 *   imageTexts      pictures with text to share {imageUrl, text}, listed after the server's own
 *                   (StartConfig.imageTexts)
 *                   (the server serves the posters' and pictures' addresses: listedImage)
 *   headImages      uploaded head photos {loginID, userHeadUrl, size}; a registered user's head is its userHeadUrl
 * A user's points are the user's nowLevelValue (what the app shows), the level userLevel.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class UserFunctions implements ServerFunctions {
    /** experience needed for one level */
    static final int EXP_PER_LEVEL = 100;
    /** the server's security question catalogue, put into the questions table on first use */
    static final String[] QUESTIONS = {"您母亲的姓名是？", "您父亲的姓名是？", "您的出生地是？",
            "您小学的校名是？", "您最喜欢的颜色是？"};
    /** the server's medal kinds {medalNo, medalName}, put into the medals table on first use */
    static final String[][] MEDALS = {{"01", "住址勋章"}, {"02", "信用证明勋章"}, {"03", "按时还款勋章"},
            {"04", "按时还款勋章"}, {"05", "按时还款勋章"}, {"06", "QQ认证勋章"}, {"07", "淘宝认证勋章"},
            {"08", "芝麻信用勋章"}};

    @Override
    public void addTo(Map<String, ServerFunction> f) {
        f.put("loginByVerifyCode", UserFunctions::loginByVerifyCode);
        f.put("loginBySpecialLoginWay", UserFunctions::loginBySpecialLoginWay);
        f.put("resetSpecialLoginWay", UserFunctions::resetSpecialLoginWay);
        f.put("isExitQuestion", UserFunctions::isExitQuestion);
        f.put("queryQuestion", UserFunctions::queryQuestion);
        f.put("setMemberQuestion", UserFunctions::setMemberQuestion);
        f.put("setEmailAndPro", UserFunctions::setEmailAndPro);
        f.put("veryfyPwdQuestion", UserFunctions::veryfyPwdQuestion);
        f.put("findPwdByValidInit", UserFunctions::findPwdByValidInit);
        f.put("findPwdByValid", UserFunctions::findPwdByValid);
        f.put("findPwdByEmail", UserFunctions::findPwdByEmail);
        f.put("resetMemberPwd", UserFunctions::resetMemberPwd);
        f.put("modifyMemberPwd", UserFunctions::modifyMemberPwd);
        f.put("getNoticeList", UserFunctions::getNoticeList);
        f.put("getNoticeDetails", UserFunctions::getNoticeDetails);
        f.put("queryLevel", c -> levelAnswer(c, "levelHisList", "levelHis"));
        f.put("queryExp", c -> levelAnswer(c, "expHisList", "expHis"));
        f.put("applyMedalInit", UserFunctions::applyMedalInit);
        f.put("medalApply", UserFunctions::medalApply);
        f.put("integralImg", UserFunctions::integralImg);
        f.put("getYKHUserInf", UserFunctions::getYKHUserInf);
        f.put("exchangePoint", UserFunctions::exchangePoint);
        f.put("wealth", UserFunctions::wealth);
        f.put("myCustomer", UserFunctions::myCustomer);
        f.put("c2cQrCode", UserFunctions::c2cQrCode);
        f.put("c2cImageText", UserFunctions::c2cImageText);
        f.put("uploadImage", UserFunctions::uploadImage);
    }

    /** a head photo upload (also before register, by the mobile to be registered) */
    static JsonObject uploadImage(Call c) throws ServerError {
        String loginID = c.need("loginID", "请输入手机号");
        if (c.file == null || c.file.length == 0) {
            throw new ServerError("999", "上传文件为空");
        }
        JsonObject img = new JsonObject();
        img.addProperty("loginID", loginID);
        img.addProperty("userHeadUrl", c.state.url() + "/head/" + c.state.nextId() + ".png");
        img.addProperty("size", c.file.length);
        c.state.table("headImages").add(img);
        JsonObject u = c.state.users.get(loginID);
        if (u != null) {
            u.addProperty("userHeadUrl", Call.str(img, "userHeadUrl"));
        }
        JsonObject b = new JsonObject();
        b.addProperty("userHeadUrl", Call.str(img, "userHeadUrl"));
        return b;
    }

    // ---- helpers ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    static JsonObject userByLoginID(Call c, String loginID) throws ServerError {
        JsonObject u = c.state.users.get(loginID);
        if (u == null) {
            throw new ServerError("999", "该用户未注册");
        }
        return u;
    }

    /** the records of table name that belong to loginID */
    static List<JsonObject> of(Call c, String table, String loginID) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        synchronized (c.state) {
            for (JsonObject r : c.state.table(table)) {
                if (loginID.equals(Call.str(r, "loginID"))) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    static JsonObject find(Call c, String table, String key, String value) {
        seed(c);
        synchronized (c.state) {
            for (JsonObject r : c.state.table(table)) {
                if (value.equals(Call.str(r, key))) {
                    return r;
                }
            }
        }
        return null;
    }

    /** the catalogues, once */
    static void seed(Call c) {
        synchronized (c.state) {
            List<JsonObject> questions = c.state.table("questions");
            if (questions.isEmpty()) {
                for (int i = 0; i < QUESTIONS.length; i++) {
                    JsonObject q = new JsonObject();
                    q.addProperty("questionID", String.valueOf(i + 1));
                    q.addProperty("questionName", QUESTIONS[i]);
                    questions.add(q);
                }
            }
            List<JsonObject> medals = c.state.table("medals");
            if (medals.isEmpty()) {
                for (String[] m : MEDALS) {
                    JsonObject o = new JsonObject();
                    o.addProperty("medalNo", m[0]);
                    o.addProperty("medalName", m[1]);
                    o.addProperty("tips", "申请" + m[1] + "：请如实填写资料，提交后三个工作日内审核");
                    medals.add(o);
                }
            }
        }
    }

    static void add(Call c, String table, JsonObject record) {
        synchronized (c.state) {
            c.state.table(table).add(record);
        }
    }

    static void removeOf(Call c, String table, String loginID) {
        synchronized (c.state) {
            c.state.table(table).removeIf(r -> loginID.equals(Call.str(r, "loginID")));
        }
    }

    static int intOf(JsonObject o, String name) {
        try {
            return Integer.parseInt(Call.str(o, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** the login answer (StartFunctions' login body, with what this class keeps) and a session */
    static JsonObject loginAnswer(Call c, JsonObject u) {
        if (c.sessionId == null || c.sessionId.isEmpty()) {
            c.sessionId = UUID.randomUUID().toString().replace("-", "");
        }
        c.state.sessions.put(c.sessionId, Call.str(u, "loginID"));
        JsonObject b = StartFunctions.userBody(u);
        for (String k : new String[]{"special_type", "isSecurity", "userLevel", "nowLevelValue", "email"}) {
            if (u.has(k)) {
                b.addProperty(k, Call.str(u, k));
            }
        }
        return b;
    }

    // ---- login ways ----

    /** password and the SMS code just sent to the user's mobile */
    static JsonObject loginByVerifyCode(Call c) throws ServerError {
        String loginID = c.need("loginID", "请输入手机号");
        JsonObject u = userByLoginID(c, loginID);
        if (!c.str("loginPwd").equals(Call.str(u, "loginPwd"))) {
            throw new ServerError("999", "用户名或密码错误");
        }
        String code = c.state.verifyCodes.get(loginID);
        if (code == null || !code.equals(c.str("verifyCode"))) {
            throw new ServerError("999", "短信验证码错误");
        }
        c.state.verifyCodes.remove(loginID);
        return loginAnswer(c, u);
    }

    /** type "1": the gesture set with resetSpecialLoginWay; other types are StartFunctions' */
    static JsonObject loginBySpecialLoginWay(Call c) throws ServerError {
        if (!"1".equals(c.str("type"))) {
            return StartFunctions.loginBySpecialLoginWay(c);
        }
        JsonObject u = c.state.userByMemberCode(c.str("memberCode"));
        if (u == null) {
            u = userByLoginID(c, c.need("loginID", "请先登录"));
        }
        JsonObject way = find(c, "specialLogins", "loginID", Call.str(u, "loginID"));
        if (way == null) {
            throw new ServerError("999", "尚未设置手势密码，请使用密码登录");
        }
        if (!Call.str(way, "fingerPwd").equals(c.str("fingerPwd"))) {
            throw new ServerError("999", "手势密码错误");
        }
        return loginAnswer(c, u);
    }

    static JsonObject resetSpecialLoginWay(Call c) throws ServerError {
        JsonObject u = c.user();
        String fingerPwd = c.need("fingerPwd", "请绘制手势密码");
        String loginID = Call.str(u, "loginID");
        removeOf(c, "specialLogins", loginID);
        JsonObject way = new JsonObject();
        way.addProperty("loginID", loginID);
        way.addProperty("memberCode", Call.str(u, "memberCode"));
        way.addProperty("type", c.str("type"));
        way.addProperty("fingerPwd", fingerPwd);
        add(c, "specialLogins", way);
        u.addProperty("special_type", c.str("type"));
        return new JsonObject();
    }

    // ---- security questions ----

    static JsonObject questionByID(Call c, String id) {
        return find(c, "questions", "questionID", id);
    }

    /** the user's chosen questions, without answers */
    static JsonObject isExitQuestion(Call c) throws ServerError {
        JsonObject u = userByLoginID(c, c.need("loginID", "请输入手机号"));
        JsonArray list = new JsonArray();
        for (JsonObject q : of(c, "memberQuestions", Call.str(u, "loginID"))) {
            JsonObject known = questionByID(c, Call.str(q, "questionID"));
            JsonObject item = new JsonObject();
            item.addProperty("questionID", Call.str(q, "questionID"));
            item.addProperty("questionName", known == null ? "" : Call.str(known, "questionName"));
            list.add(item);
        }
        JsonObject b = new JsonObject();
        b.add("questionList", list);
        return b;
    }

    /** the first num questions of the catalogue */
    static JsonObject queryQuestion(Call c) throws ServerError {
        int num = intOf(c.body, "num");
        seed(c);
        JsonArray list = new JsonArray();
        synchronized (c.state) {
            for (JsonObject q : c.state.table("questions")) {
                if (num > 0 && list.size() >= num) {
                    break;
                }
                list.add(q.deepCopy());
            }
        }
        JsonObject b = new JsonObject();
        b.add("questionList", list);
        return b;
    }

    /** replaces the user's questions; two different known questions, each with an answer */
    static void keepQuestions(Call c, String loginID, JsonElement questionList) throws ServerError {
        if (questionList == null || !questionList.isJsonArray() || questionList.getAsJsonArray().size() != 2) {
            throw new ServerError("999", "请设置两个密保问题");
        }
        List<JsonObject> keep = new ArrayList<JsonObject>();
        for (JsonElement e : questionList.getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            String id = Call.str(q, "questionID");
            if (questionByID(c, id) == null) {
                throw new ServerError("999", "密保问题不存在");
            }
            if (Call.str(q, "answer").trim().isEmpty()) {
                throw new ServerError("999", "请填写密保问题的答案");
            }
            for (JsonObject k : keep) {
                if (id.equals(Call.str(k, "questionID"))) {
                    throw new ServerError("999", "请选择两个不同的密保问题");
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("loginID", loginID);
            r.addProperty("questionID", id);
            r.addProperty("answer", Call.str(q, "answer").trim());
            keep.add(r);
        }
        removeOf(c, "memberQuestions", loginID);
        for (JsonObject r : keep) {
            add(c, "memberQuestions", r);
        }
        c.state.users.get(loginID).addProperty("isSecurity", "1");
    }

    static JsonObject setMemberQuestion(Call c) throws ServerError {
        JsonObject u = userByLoginID(c, c.need("loginID", "请先登录"));
        keepQuestions(c, Call.str(u, "loginID"), c.body.get("questionList"));
        return new JsonObject();
    }

    /** completes a new user's information: real name, email and two questions; result "1" */
    static JsonObject setEmailAndPro(Call c) throws ServerError {
        JsonObject u = userByLoginID(c, c.need("loginID", "请先注册"));
        String realName = c.need("realName", "真实姓名不能为空");
        String email = c.need("email", "邮箱不能为空");
        keepQuestions(c, Call.str(u, "loginID"), c.body.get("questionList"));
        u.addProperty("realName", realName);
        u.addProperty("email", email);
        JsonObject b = new JsonObject();
        b.addProperty("result", "1");
        return b;
    }

    static void allowReset(Call c, String loginID) {
        removeOf(c, "passwordResets", loginID);
        JsonObject r = new JsonObject();
        r.addProperty("loginID", loginID);
        add(c, "passwordResets", r);
    }

    /** every answer must match the user's own */
    static JsonObject veryfyPwdQuestion(Call c) throws ServerError {
        JsonObject u = userByLoginID(c, c.need("loginID", "请输入手机号"));
        String loginID = Call.str(u, "loginID");
        List<JsonObject> mine = of(c, "memberQuestions", loginID);
        JsonElement given = c.body.get("questionList");
        if (mine.isEmpty()) {
            throw new ServerError("999", "您尚未设置密保问题");
        }
        if (given == null || !given.isJsonArray() || given.getAsJsonArray().size() != mine.size()) {
            throw new ServerError("999", "请回答全部密保问题");
        }
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            boolean right = false;
            for (JsonObject m : mine) {
                if (Call.str(m, "questionID").equals(Call.str(q, "questionID"))
                        && Call.str(m, "answer").equals(Call.str(q, "answer").trim())) {
                    right = true;
                }
            }
            if (!right) {
                throw new ServerError("999", "密保问题答案错误");
            }
        }
        allowReset(c, loginID);
        return new JsonObject();
    }

    // ---- password recovery and change ----

    static JsonObject findPwdByValidInit(Call c) throws ServerError {
        userByLoginID(c, c.need("loginID", "请输入手机号"));
        return new JsonObject();
    }

    /** the SMS code sent for password recovery */
    static JsonObject findPwdByValid(Call c) throws ServerError {
        String loginID = c.need("loginID", "请输入手机号");
        userByLoginID(c, loginID);
        String code = c.state.verifyCodes.get(loginID);
        if (code == null || !code.equals(c.str("verifyCode"))) {
            throw new ServerError("999", "短信验证码错误");
        }
        c.state.verifyCodes.remove(loginID);
        allowReset(c, loginID);
        return new JsonObject();
    }

    /** mails a reset link to the user who completed their information with this email */
    static JsonObject findPwdByEmail(Call c) throws ServerError {
        String email = c.need("email", "请输入邮箱");
        JsonObject owner = null;
        for (JsonObject u : c.state.users.values()) {
            if (email.equalsIgnoreCase(Call.str(u, "email"))) {
                owner = u;
            }
        }
        if (owner == null) {
            throw new ServerError("999", "该邮箱未绑定任何账户");
        }
        String loginID = Call.str(owner, "loginID");
        allowReset(c, loginID);
        JsonObject mail = new JsonObject();
        mail.addProperty("email", email);
        mail.addProperty("loginID", loginID);
        mail.addProperty("text", "您正在找回账户 " + loginID + " 的登录密码，请在应用中重置密码。");
        add(c, "mails", mail);
        return new JsonObject();
    }

    /** only after a recovery passed; the recovery is used up */
    static JsonObject resetMemberPwd(Call c) throws ServerError {
        String loginID = c.need("loginID", "请输入手机号");
        JsonObject u = userByLoginID(c, loginID);
        String pwd = c.need("pwd", "密码不能为空");
        if (of(c, "passwordResets", loginID).isEmpty()) {
            throw new ServerError("999", "请先验证身份");
        }
        removeOf(c, "passwordResets", loginID);
        u.addProperty("loginPwd", pwd);
        return new JsonObject();
    }

    static JsonObject modifyMemberPwd(Call c) throws ServerError {
        JsonObject u = userByLoginID(c, c.need("loginID", "请先登录"));
        if (!c.str("oldPwd").equals(Call.str(u, "loginPwd"))) {
            throw new ServerError("999", "原密码错误");
        }
        u.addProperty("loginPwd", c.need("pwd", "新密码不能为空"));
        return new JsonObject();
    }

    // ---- messages ----

    static JsonObject getNoticeList(Call c) {
        JsonArray list = new JsonArray();
        synchronized (c.state) {
            for (JsonObject n : c.state.table("notices")) {
                list.add(n.deepCopy());
            }
        }
        JsonObject b = new JsonObject();
        b.add("noticeList", list);
        return b;
    }

    static JsonObject getNoticeDetails(Call c) throws ServerError {
        JsonObject n = find(c, "notices", "noticeId", c.str("noticeId"));
        if (n == null) {
            throw new ServerError("999", "消息不存在");
        }
        return n.deepCopy();
    }

    // ---- level and experience ----

    /** the user's experience (gains minus losses), its level and the records of table */
    static JsonObject levelAnswer(Call c, String listName, String table) throws ServerError {
        JsonObject u = c.user();
        String loginID = Call.str(u, "loginID");
        int exp = 0;
        for (JsonObject r : of(c, "expHis", loginID)) {
            exp += "0".equals(Call.str(r, "expFlag")) ? intOf(r, "exp") : -intOf(r, "exp");
        }
        exp = Math.max(exp, 0);
        int level = exp / EXP_PER_LEVEL + 1;
        u.addProperty("userLevel", String.valueOf(level));
        JsonArray list = new JsonArray();
        for (JsonObject r : of(c, table, loginID)) {
            list.add(r.deepCopy());
        }
        JsonObject b = new JsonObject();
        b.addProperty("exp", String.valueOf(exp));
        b.addProperty("level", String.valueOf(level));
        b.addProperty("percentage", String.valueOf(exp % EXP_PER_LEVEL * 100 / EXP_PER_LEVEL));
        b.addProperty("nextExp", String.valueOf(EXP_PER_LEVEL - exp % EXP_PER_LEVEL));
        b.add(listName, list);
        return b;
    }

    // ---- medals ----

    static JsonObject medal(Call c, String medalNo) throws ServerError {
        JsonObject m = find(c, "medals", "medalNo", medalNo);
        if (m == null) {
            throw new ServerError("999", "勋章不存在");
        }
        return m;
    }

    static JsonObject application(Call c, String loginID, String medalNo) {
        for (JsonObject a : of(c, "medalApplies", loginID)) {
            if (medalNo.equals(Call.str(a, "medalNo"))) {
                return a;
            }
        }
        return null;
    }

    /** the medal's tips, or where the user's application stands */
    static JsonObject applyMedalInit(Call c) throws ServerError {
        JsonObject u = c.user();
        String medalNo = c.str("medalNo");
        JsonObject m = medal(c, medalNo);
        JsonObject a = application(c, Call.str(u, "loginID"), medalNo);
        JsonObject b = new JsonObject();
        b.addProperty("tips", a == null ? Call.str(m, "tips")
                : "您已于" + Call.str(a, "time") + "提交" + Call.str(m, "medalName") + "申请，正在审核中");
        return b;
    }

    static JsonObject medalApply(Call c) throws ServerError {
        JsonObject u = c.user();
        String loginID = Call.str(u, "loginID");
        String medalNo = c.str("medalNo");
        medal(c, medalNo);
        if (application(c, loginID, medalNo) != null) {
            throw new ServerError("999", "您已申请过该勋章，请等待审核");
        }
        JsonObject a = new JsonObject();
        a.addProperty("loginID", loginID);
        a.addProperty("medalNo", medalNo);
        JsonElement params = c.body.get("params");
        a.add("params", params == null ? new JsonObject() : params.deepCopy());
        a.addProperty("state", "审核中");
        a.addProperty("time", now());
        add(c, "medalApplies", a);
        return new JsonObject();
    }

    // ---- points ----

    /** the user's latest coupon; before any, the points mall's entry */
    static JsonObject integralImg(Call c) throws ServerError {
        JsonObject u = c.user();
        List<JsonObject> mine = of(c, "coupons", Call.str(u, "loginID"));
        JsonObject b = new JsonObject();
        if (mine.isEmpty()) {
            b.addProperty("convertName", "积分商城");
            b.addProperty("convertBtoName", "可用积分" + (Call.str(u, "nowLevelValue").isEmpty() ? "0" : Call.str(u, "nowLevelValue")));
            return b;
        }
        JsonObject last = mine.get(mine.size() - 1);
        for (String k : new String[]{"aLiYunimgUrl", "convertTime", "convertName", "convertBtoName"}) {
            b.addProperty(k, Call.str(last, k));
        }
        return b;
    }

    /** a user not yet known to the points mall gets an id (status 0, with its sign-up url); later status 1 */
    static JsonObject getYKHUserInf(Call c) throws ServerError {
        JsonObject u = userByLoginID(c, c.need("loginId", "请先登录"));
        JsonObject b = new JsonObject();
        b.addProperty("loginId", Call.str(u, "loginID"));
        if (Call.str(u, "ykhId").isEmpty()) {
            u.addProperty("ykhId", "YKH" + c.state.nextId());
            b.addProperty("status", 0);
            b.addProperty("ykhUrl", "http://127.0.0.1/ykh/register?id=" + Call.str(u, "ykhId"));
        } else {
            b.addProperty("status", 1);
        }
        b.addProperty("ykhId", Call.str(u, "ykhId"));
        b.addProperty("point", Call.str(u, "nowLevelValue").isEmpty() ? "0" : Call.str(u, "nowLevelValue"));
        return b;
    }

    /** takes the points off the user's balance and issues a coupon; answers the points left */
    static JsonObject exchangePoint(Call c) throws ServerError {
        JsonObject u = userByLoginID(c, c.need("loginId", "请先登录"));
        if (!Call.str(u, "ykhId").equals(c.str("ykhId"))) {
            throw new ServerError("999", "积分商城账户不符");
        }
        int point = intOf(c.body, "point");
        int have = intOf(u, "nowLevelValue");
        if (point <= 0) {
            throw new ServerError("999", "请输入兑换积分");
        }
        if (point > have) {
            throw new ServerError("999", "积分不足");
        }
        u.addProperty("nowLevelValue", String.valueOf(have - point));
        JsonObject coupon = new JsonObject();
        coupon.addProperty("loginID", Call.str(u, "loginID"));
        coupon.addProperty("ykhId", Call.str(u, "ykhId"));
        coupon.addProperty("point", String.valueOf(point));
        coupon.addProperty("convertName", point + "积分电子券");
        coupon.addProperty("convertTime", now());
        coupon.addProperty("convertBtoName", String.valueOf(c.state.nextId()));
        coupon.addProperty("aLiYunimgUrl", "");
        add(c, "coupons", coupon);
        JsonObject b = new JsonObject();
        b.addProperty("status", "1");
        b.addProperty("point", String.valueOf(have - point));
        return b;
    }

    // ---- wealth ----

    static JsonObject wealth(Call c) throws ServerError {
        JsonObject u = c.user();
        List<JsonObject> mine = of(c, "customers", Call.str(u, "loginID"));
        long max = 0;
        for (JsonObject r : mine) {
            max = Math.max(max, Long.parseLong(Call.str(r, "customerId")));
        }
        JsonObject b = new JsonObject();
        b.addProperty("customerCount", String.valueOf(mine.size()));
        b.addProperty("currentMaxCustomerId", String.valueOf(max));
        b.addProperty("richTeacher", Call.str(u, "richTeacher"));
        return b;
    }

    /** keeps user as a customer of referrer (its memberCode the customerId), registered now */
    static void addCustomer(Call c, JsonObject referrer, JsonObject user) {
        JsonObject r = new JsonObject();
        r.addProperty("loginID", Call.str(referrer, "loginID"));
        r.addProperty("customerId", Call.str(user, "memberCode"));
        r.addProperty("name", Call.str(user, "realName"));
        r.addProperty("mobile", Call.str(user, "mobile"));
        r.addProperty("createTime", now());
        r.addProperty("status", "0");
        add(c, "customers", r);
    }

    /** customers up to currentMaxCustomerId, newest first, one page; todayCount: added today */
    static JsonObject myCustomer(Call c) throws ServerError {
        JsonObject u = c.user();
        long maxId = Long.parseLong(c.str("currentMaxCustomerId").isEmpty() ? "0" : c.str("currentMaxCustomerId"));
        int pageNo = intOf(c.body, "pageNo");
        int pageSize = Math.max(intOf(c.body, "pageSize"), 1);
        List<JsonObject> mine = of(c, "customers", Call.str(u, "loginID"));
        mine.removeIf(r -> Long.parseLong(Call.str(r, "customerId")) > maxId);
        mine.sort((a, b) -> Long.compare(Long.parseLong(Call.str(b, "customerId")), Long.parseLong(Call.str(a, "customerId"))));
        String today = now().substring(0, 10);
        int todayCount = 0;
        for (JsonObject r : mine) {
            if (Call.str(r, "createTime").startsWith(today)) {
                todayCount++;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = pageNo * pageSize; i < mine.size() && i < (pageNo + 1) * pageSize; i++) {
            page.add(mine.get(i).deepCopy());
        }
        JsonObject b = new JsonObject();
        b.addProperty("todayCount", String.valueOf(todayCount));
        b.add("listDetail", page);
        return b;
    }

    /** a plain PNG (one colour for each address) for a poster or picture the server lists at path, or null */
    static byte[] listedImage(ServerState s, String path) throws IOException {
        boolean listed = false;
        synchronized (s) {
            for (String table : new String[]{"posters", "imageTexts"}) {
                for (JsonObject r : s.table(table)) {
                    listed |= path.equals(URI.create(Call.str(r, "imageUrl")).getPath());
                }
            }
            for (JsonObject u : s.users.values()) {
                listed |= posterPaths(u).contains(path);
            }
            for (String[] t : StartConfig.get().imageTexts) {
                listed |= path.equals(t[0]);
            }
        }
        if (!listed) {
            return null;
        }
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xffffff));
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** the paths of the posters the server makes for user u (StartConfig.posters, with its share code) */
    static List<String> posterPaths(JsonObject u) {
        List<String> out = new ArrayList<String>();
        for (String p : StartConfig.get().posters) {
            out.add(String.format(p, Call.str(u, "shareCode")));
        }
        return out;
    }

    static JsonObject c2cQrCode(Call c) throws ServerError {
        JsonObject u = c.user();
        List<String> urls = new ArrayList<String>();
        for (String path : posterPaths(u)) {
            urls.add(c.state.url() + path);
        }
        for (JsonObject p : of(c, "posters", Call.str(u, "loginID"))) {
            urls.add(Call.str(p, "imageUrl"));
        }
        JsonArray list = new JsonArray();
        for (String url : urls) {
            JsonObject item = new JsonObject();
            item.addProperty("imageUrl", url);
            list.add(item);
        }
        JsonObject b = new JsonObject();
        b.add("imageUrls", list);
        return b;
    }

    static JsonObject c2cImageText(Call c) {
        JsonArray list = new JsonArray();
        for (String[] t : StartConfig.get().imageTexts) {
            JsonObject item = new JsonObject();
            item.addProperty("imageUrl", c.state.url() + t[0]);
            item.addProperty("text", t[1]);
            list.add(item);
        }
        synchronized (c.state) {
            for (JsonObject t : c.state.table("imageTexts")) {
                list.add(t.deepCopy());
            }
        }
        JsonObject b = new JsonObject();
        b.add("imageTexts", list);
        return b;
    }
}
