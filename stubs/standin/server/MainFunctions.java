/*
 * Stand-in for the app's backend server, main-page part: notices, activities, assist content,
 * sharing, suggestions, e-mail, login-password check, special-login removal, logout, encouragement,
 * card-stripe records and identity state. Answers come from ServerState: the user's record and
 * the tables "notices", "activities", "helps", "feedback", "encouragement", "stripeRecords".
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public class MainFunctions implements ServerFunctions {

    @Override
    public void addTo(Map<String, ServerFunction> f) {
        f.put("getNoticeList", MainFunctions::getNoticeList);
        f.put("getActiveInfo", MainFunctions::activities);
        f.put("getActiveInfoHistory", MainFunctions::activities);
        f.put("getAssistContent", MainFunctions::assistContent);
        f.put("refreshLoginInfo", MainFunctions::assistContent);
        f.put("getInviteRegCfgInfo", MainFunctions::getInviteRegCfgInfo);
        f.put("getUserOcrState", MainFunctions::getUserOcrState);
        f.put("feedBack", MainFunctions::feedBack);
        f.put("setEmail", MainFunctions::setEmail);
        f.put("loginVerify", MainFunctions::loginVerify);
        f.put("removeSpecialLoginWay", MainFunctions::removeSpecialLoginWay);
        f.put("logoutForDDF", MainFunctions::logoutForDDF);
        f.put("getUserEncouragement", MainFunctions::getUserEncouragement);
        f.put("magneticStripeRecordList", MainFunctions::magneticStripeRecordList);
    }

    /** rows of a table that belong to the caller (memberCode) or to everyone (no memberCode) */
    static JsonArray rowsFor(Call call, String table, String memberCode) {
        JsonArray out = new JsonArray();
        synchronized (call.state) {
            for (JsonObject row : call.state.table(table)) {
                String owner = Call.str(row, "memberCode");
                if (owner.isEmpty() || owner.equals(memberCode)) {
                    out.add(row.deepCopy());
                }
            }
        }
        return out;
    }

    static JsonObject getNoticeList(Call call) {
        JsonObject body = new JsonObject();
        body.add("noticeList", rowsFor(call, "notices", call.str("memberCode")));
        return body;
    }

    static JsonObject activities(Call call) {
        JsonObject body = new JsonObject();
        body.add("activityList", rowsFor(call, "activities", call.str("memberCode")));
        return body;
    }

    /** service contacts of the user's branch, and the help texts the server holds */
    static JsonObject assistContent(Call call) {
        JsonObject body = new JsonObject();
        body.addProperty("customerPhone", MainConfig.get().customerPhone);
        body.addProperty("customerMail", MainConfig.get().customerMail);
        body.addProperty("hasBalanceAlertTip", "0");
        body.add("helpList", rowsFor(call, "helps", ""));
        body.add("adverList", new JsonArray());
        body.addProperty("upTimestamp", String.valueOf(call.state.table("helps").size()));
        return body;
    }

    /** the invitation link carries the inviter's member code */
    static JsonObject getInviteRegCfgInfo(Call call) throws ServerError {
        JsonObject u = call.user();
        JsonObject body = ocrState(u);
        body.addProperty("titleInfo", "邀请您注册");
        body.addProperty("titleDigest", "手机号" + Call.str(u, "mobile") + "邀请您一起使用");
        body.addProperty("linkUrl", call.state.url() + "/invite?memberCode=" + Call.str(u, "memberCode"));
        body.addProperty("iconUrl", call.state.url() + "/icon.png");
        return body;
    }

    static JsonObject getUserOcrState(Call call) throws ServerError {
        return ocrState(call.user());
    }

    /** "1" where the user has done the step: real name, debit card, credit card, reader bound */
    static JsonObject ocrState(JsonObject u) {
        JsonObject body = new JsonObject();
        body.addProperty("smrzStatus", "Y".equals(Call.str(u, "ifCertification")) ? "1" : "0");
        body.addProperty("cxkStatus", has(u, "debitCards") ? "1" : "0");
        body.addProperty("xykStatus", has(u, "creditCards") ? "1" : "0");
        body.addProperty("psamStatus", has(u, "devices") ? "1" : "0");
        return body;
    }

    private static boolean has(JsonObject u, String list) {
        return u.has(list) && u.get(list).isJsonArray() && u.getAsJsonArray(list).size() > 0;
    }

    static JsonObject feedBack(Call call) throws ServerError {
        JsonObject u = call.user();
        String content = call.need("content", "请输入您的意见");
        JsonObject row = new JsonObject();
        row.addProperty("memberCode", Call.str(u, "memberCode"));
        row.addProperty("ideaType", call.str("ideaType"));
        row.addProperty("content", content);
        synchronized (call.state) {
            call.state.table("feedback").add(row);
        }
        return new JsonObject();
    }

    static JsonObject setEmail(Call call) throws ServerError {
        JsonObject u = call.user();
        String email = call.need("email", "邮箱不能为空");
        if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw new ServerError("999", "邮箱格式不正确");
        }
        u.addProperty("email", email);
        return new JsonObject();
    }

    static JsonObject loginVerify(Call call) throws ServerError {
        JsonObject u = call.user();
        if (!Call.str(u, "loginPwd").equals(call.str("loginPwd"))) {
            throw new ServerError("999", "登录密码错误");
        }
        return new JsonObject();
    }

    /** forgets the gesture / finger login the user had set */
    static JsonObject removeSpecialLoginWay(Call call) throws ServerError {
        JsonObject u = call.user();
        u.remove("specialLoginWay");
        return new JsonObject();
    }

    static JsonObject logoutForDDF(Call call) {
        if (call.sessionId != null) {
            call.state.sessions.remove(call.sessionId);
        }
        return new JsonObject();
    }

    /** the user's reward balance: the sum of the encouragement rows kept for the user */
    static JsonObject getUserEncouragement(Call call) throws ServerError {
        JsonObject u = call.user();
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        String ending = "";
        for (com.google.gson.JsonElement e : rowsFor(call, "encouragement", Call.str(u, "memberCode"))) {
            JsonObject row = e.getAsJsonObject();
            sum = sum.add(new java.math.BigDecimal(Call.str(row, "amount").isEmpty() ? "0" : Call.str(row, "amount")));
            ending = Call.str(row, "endingTime");
        }
        JsonObject body = new JsonObject();
        body.addProperty("balance", sum);
        body.addProperty("endingTime", ending);
        body.addProperty("tips", sum.signum() > 0 ? "" : "暂无奖励金");
        return body;
    }

    static JsonObject magneticStripeRecordList(Call call) throws ServerError {
        JsonObject u = call.user();
        JsonObject body = new JsonObject();
        body.add("magneticStripeRecordList", rowsFor(call, "stripeRecords", Call.str(u, "memberCode")));
        return body;
    }
}
