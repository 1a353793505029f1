/*
 * Stand-in for the app's backend server, main page: activities, assist content,
 * sharing, suggestions, e-mail, login-password check, special-login removal, logout, encouragement,
 * card-stripe records and identity state. Answers come from ServerState: the user's record and
 * the tables "activities", "helps", "feedback", "encouragement", "stripeRecords".
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public class MainFunctions implements ServerFunctions {

    @Override
    public void addTo(Map<String, ServerFunction> f) {
        f.put("getActiveInfo", MainFunctions::activities);
        f.put("getActiveInfoHistory", MainFunctions::activities);
        f.put("getAssistContent", MainFunctions::assistContent);
        f.put("refreshLoginInfo", MainFunctions::refreshLoginInfo);
        f.put("getInviteRegCfgInfo", MainFunctions::getInviteRegCfgInfo);
        f.put("getUserOcrState", MainFunctions::getUserOcrState);
        f.put("feedBack", MainFunctions::feedBack);
        f.put("setEmail", MainFunctions::setEmail);
        f.put("loginVerify", MainFunctions::loginVerify);
        f.put("removeSpecialLoginWay", MainFunctions::removeSpecialLoginWay);
        f.put("logoutForDDF", MainFunctions::logoutForDDF);
        f.put("getUserEncouragement", MainFunctions::getUserEncouragement);
        f.put("magneticStripeRecordList", MainFunctions::magneticStripeRecordList);
        f.put("getVipValidityPeriod", MainFunctions::getVipValidityPeriod);
        f.put("getMemberVipInfo", MainFunctions::getMemberVipInfo);
        f.put("superAuthResult", MainFunctions::superAuthResult);
        f.put("getWebChnlCfg", MainFunctions::getWebChnlCfg);
        f.put("receiveAdvertisement", MainFunctions::receiveAdvertisement);
        f.put("obtainMerchantSub", MainFunctions::obtainMerchantSub);
        f.put("setDefaultDevice", MainFunctions::setDefaultDevice);
        f.put("getNinetyUserInfo", MainFunctions::getNinetyUserInfo);
        f.put("getUserCurriculum", MainFunctions::getUserCurriculum);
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

    /** the user's login information again, with the service contacts */
    static JsonObject refreshLoginInfo(Call call) throws ServerError {
        JsonObject body = StartFunctions.userBody(call.user());
        JsonObject assist = assistContent(call);
        for (Map.Entry<String, com.google.gson.JsonElement> e : assist.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        return body;
    }

    /** the invitation link carries the inviter's member code */
    static JsonObject getInviteRegCfgInfo(Call call) throws ServerError {
        JsonObject u = call.user();
        JsonObject body = ocrState(call, u);
        body.addProperty("titleInfo", "邀请您注册");
        body.addProperty("titleDigest", "手机号" + Call.str(u, "mobile") + "邀请您一起使用");
        body.addProperty("linkUrl", call.state.url() + "/invite?memberCode=" + Call.str(u, "memberCode"));
        body.addProperty("iconUrl", call.state.url() + "/icon.png");
        return body;
    }

    static JsonObject getUserOcrState(Call call) throws ServerError {
        return ocrState(call, call.user());
    }

    /**
     * "00" where the user has done the step, as the app reads these: real name (audit "0000"; "02"
     * in audit, "01" not), debit card kept ("03" none), super attestation ("01" not), reader bound
     * ("01" none)
     */
    static JsonObject ocrState(Call call, JsonObject u) {
        String loginID = Call.str(u, "loginID");
        String audit = Call.str(u, "auditResult");
        boolean debitCard = false;
        boolean reader;
        synchronized (call.state) {
            for (JsonObject card : PayFunctions.rows(call, "store.cards", "loginID", loginID)) {
                debitCard |= "01".equals(Call.str(card, "cardType"));
            }
            reader = !PayFunctions.rows(call, PayFunctions.DEVICES, "loginID", loginID).isEmpty();
        }
        JsonObject body = new JsonObject();
        body.addProperty("smrzStatus", "0000".equals(audit) ? "00" : "0101".equals(audit) ? "02" : "01");
        body.addProperty("cxkStatus", debitCard ? "00" : "03");
        body.addProperty("xykStatus", "1".equals(Call.str(u, "superCertStatus")) ? "00" : "01");
        body.addProperty("psamStatus", reader ? "00" : "01");
        return body;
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
        UserFunctions.removeOf(call, "specialLogins", Call.str(u, "loginID"));
        u.remove("special_type");
        return new JsonObject();
    }

    static JsonObject logoutForDDF(Call call) {
        if (call.sessionId != null) {
            call.state.sessions.remove(call.sessionId);
        }
        return new JsonObject();
    }

    /** the user's reward balance in cents (as the app keeps amounts): the sum of the encouragement rows kept for the user */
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

    private static boolean isVip(JsonObject u) {
        return "Y".equals(Call.str(u, "ifVIP"));
    }

    /** VIP end date only for a VIP member (buying VIP is not paid here, so none is by default) */
    static JsonObject getVipValidityPeriod(Call call) throws ServerError {
        JsonObject u = call.user();
        JsonObject body = new JsonObject();
        body.addProperty("memberCode", Call.str(u, "memberCode"));
        body.addProperty("vipEndTime", isVip(u) ? Call.str(u, "vipEndTime") : "");
        body.addProperty("vipUrl", call.state.url() + "/vip?memberCode=" + Call.str(u, "memberCode"));
        return body;
    }

    /** "0" not a VIP member, "1" VIP; the fee-rate lines the server holds in "vipRates" */
    static JsonObject getMemberVipInfo(Call call) throws ServerError {
        JsonObject u = call.user();
        JsonObject body = new JsonObject();
        body.addProperty("isVip", isVip(u) ? "1" : "0");
        body.addProperty("isVipType", Call.str(u, "vipType"));
        body.add("list", rowsFor(call, "vipRates", ""));
        body.addProperty("errMsg", isVip(u) ? "" : "您还不是会员");
        return body;
    }

    /** the super attestation state kept on the user ("0000" passed, "0101" in audit, "9999" refused) */
    static JsonObject superAuthResult(Call call) throws ServerError {
        JsonObject u = call.user();
        JsonObject body = new JsonObject();
        body.addProperty("result", Call.str(u, "superAuthResult"));
        body.addProperty("refuseMsg", Call.str(u, "superAuthRefuseMsg"));
        return body;
    }

    /** the page address configured for a web channel (table "webChannels": channelId, linkUrl) */
    static JsonObject getWebChnlCfg(Call call) throws ServerError {
        call.user();
        String channel = call.str("channelId");
        for (com.google.gson.JsonElement e : rowsFor(call, "webChannels", "")) {
            if (channel.equals(Call.str(e.getAsJsonObject(), "channelId"))) {
                JsonObject body = new JsonObject();
                body.addProperty("linkUrl", Call.str(e.getAsJsonObject(), "linkUrl"));
                return body;
            }
        }
        throw new ServerError("999", "该渠道暂未开通");
    }

    /** records that the user saw an advertisement */
    static JsonObject receiveAdvertisement(Call call) throws ServerError {
        JsonObject u = call.user();
        JsonObject row = new JsonObject();
        row.addProperty("memberCode", Call.str(u, "memberCode"));
        row.addProperty("advertisementId", call.need("advertisementId", "广告编号为空"));
        synchronized (call.state) {
            call.state.table("adverReceived").add(row);
        }
        return new JsonObject();
    }

    /**
     * merchants of the chosen industry (table PayFunctions.MERCHANTS: industryId, merchantId), or
     * any with the smart switch on ("0"); the switch is kept on the user
     */
    static JsonObject obtainMerchantSub(Call call) throws ServerError {
        JsonObject u = call.user();
        String smart = call.str("wisdomSwitch");
        synchronized (call.state) {
            u.addProperty("wisdomSwitch", smart);
        }
        String industry = call.str("industryId");
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement e : rowsFor(call, PayFunctions.MERCHANTS, "")) {
            if ("0".equals(smart) || industry.equals(Call.str(e.getAsJsonObject(), "industryId"))) {
                list.add(e);
            }
        }
        JsonObject body = new JsonObject();
        body.add("specificDtos", list);
        return body;
    }

    /** makes one of the user's bound readers the default */
    static JsonObject setDefaultDevice(Call call) throws ServerError {
        JsonObject u = call.user();
        String psam = call.need("psamCode", "设备编号为空");
        JsonArray devices = u.has("devices") && u.get("devices").isJsonArray() ? u.getAsJsonArray("devices") : new JsonArray();
        boolean found = false;
        for (com.google.gson.JsonElement e : devices) {
            JsonObject d = e.getAsJsonObject();
            boolean mine = psam.equals(Call.str(d, "psamCode"));
            found |= mine;
            d.addProperty("isDefault", mine ? "1" : "0");
        }
        if (!found) {
            throw new ServerError("999", "该设备未绑定");
        }
        return new JsonObject();
    }

    /** the 90-day new-user offer: days left since registration */
    static JsonObject getNinetyUserInfo(Call call) throws ServerError {
        JsonObject u = call.user();
        long registered = u.has("registerTime") ? u.get("registerTime").getAsLong() : System.currentTimeMillis();
        long days = (System.currentTimeMillis() - registered) / (24L * 3600 * 1000);
        JsonObject body = new JsonObject();
        body.addProperty("fid", call.str("fid"));
        body.addProperty("surplusDate", String.valueOf(Math.max(0, 90 - days)));
        body.addProperty("payByMoney", u.has("payByMoney") ? Call.str(u, "payByMoney") : "0");
        return body;
    }

    /** the course page; "1" the first time the user opens it, "2" afterwards */
    static JsonObject getUserCurriculum(Call call) throws ServerError {
        JsonObject u = call.user();
        JsonObject body = new JsonObject();
        body.addProperty("isActiveFirst", u.has("curriculumSeen") ? "2" : "1");
        u.addProperty("curriculumSeen", true);
        body.addProperty("curriculumUrl", call.state.url() + "/curriculum?memberCode=" + Call.str(u, "memberCode"));
        body.addProperty("errMsg", "");
        return body;
    }
}
