/*
 * Stand-in for the app's backend server: the store screens' functions (store name and type, real-name
 * and super attestation, settlement and credit cards, opening banks, card history, goods, store
 * collection orders, zero-commission records). Everything is kept in ServerState: the user's own
 * fields and the tables "store.cards", "store.cardHistory", "store.goods", "store.orders",
 * "store.zeroFee". The VIP page BankServer serves is built here (vipPage). VIP purchases stay
 * unpaid: no answer here ever grants VIP.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StoreFunctions implements ServerFunctions {
    /** the banks this server knows: orgNo, name, card number prefixes */
    static final String[][] BANKS = {
            {"102", "中国工商银行", "622202", "620200"},
            {"103", "中国农业银行", "622848", "622845"},
            {"104", "中国银行", "621661", "456351"},
            {"105", "中国建设银行", "621700", "436742"},
            {"308", "招商银行", "622588", "621483"},
    };

    /** the VIP plans the VIP page offers: vipId, months, price in cents */
    static final String[][] VIP_PLANS = {{"V1", "12", "9900"}, {"V2", "1", "1900"}};
    /** where BankServer serves the VIP page */
    public static final String VIP_PAGE = "/vip";

    /** the VIP page: a link a plan, handing the plan to the app's buy-VIP screen (its order stays unpaid) */
    public static String vipPage() {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>开通会员</title><script>\n");
        for (String[] plan : VIP_PLANS) {
            page.append("function buy").append(plan[0]).append("() { AndroidWebView.b12e0ea9fac34b20ce45e04d78a11d7f('{\"money\":")
                    .append(plan[2]).append(",\"vipId\":\"").append(plan[0]).append("\",\"time\":\"").append(plan[1]).append("\"}'); }\n");
        }
        page.append("</script></head><body>\n");
        for (String[] plan : VIP_PLANS) {
            page.append("<p><a href=\"javascript:buy").append(plan[0]).append("()\">").append(plan[1]).append("个月会员 ")
                    .append(new java.math.BigDecimal(plan[2]).movePointLeft(2)).append("元</a></p>\n");
        }
        return page.append("</body></html>\n").toString();
    }

    @Override
    public void addTo(Map<String, ServerFunction> f) {
        f.put("setShopName", this::setShopName);
        f.put("setShopType", this::setShopType);
        f.put("addCertification", this::addCertification);
        f.put("getAuditResult", this::getAuditResult);
        f.put("bankCdFourEleAuthInit", this::bankCdFourEleAuthInit);
        f.put("bankCdFourEleAuth", this::bankCdFourEleAuth);
        f.put("getBankList", this::getBankList);
        f.put("queryBankByCardNo", this::queryBankByCardNo);
        f.put("getBankBranchList", this::getBankBranchList);
        f.put("addBankCard", this::addBankCard);
        f.put("getBankCardList", this::getBankCardList);
        f.put("userBankCardList", this::getBankCardList);
        f.put("setBankCardUse", this::setBankCardUse);
        f.put("delBankCard", this::delBankCard);
        f.put("queryBankCardHistory", this::queryBankCardHistory);
        f.put("authCreditPay", this::authCreditPay);
        f.put("getShopGoodsDetails", this::getShopGoodsDetails);
        f.put("addGoodsDetails", this::addGoodsDetails);
        f.put("quickReceiveInit", this::quickReceiveInit);
        f.put("quickReceiveSub", this::quickReceiveSub);
        f.put("queryZeroFeeGathering", this::queryZeroFeeGathering);
        f.put("zeroFeeGatheringDetail", this::zeroFeeGatheringDetail);
    }

    JsonObject setShopName(Call c) throws ServerError {
        c.user().addProperty("storeName", c.need("shopName", "店铺名称不能为空"));
        return new JsonObject();
    }

    JsonObject setShopType(Call c) throws ServerError {
        String type = c.need("shopType", "请选择店铺类型");
        JsonObject u = c.user();
        u.addProperty("storeType", type);
        u.addProperty("storeTypeName", c.str("shopTypeName"));
        return new JsonObject();
    }

    /** a real-name submission: checked, kept on the user, audit pending ("0101") */
    JsonObject addCertification(Call c) throws ServerError {
        JsonObject u = c.user();
        String name = c.need("realName", "请输入真实姓名");
        String id = c.need("identyCode", "请输入身份证号码");
        if (!validIdCard(id)) {
            throw new ServerError("999", "身份证号码有误");
        }
        u.addProperty("realName", name);
        u.addProperty("identyCode", id);
        u.addProperty("identyExpire", c.str("identyExpire"));
        u.addProperty("contactNum", c.str("contactNum"));
        u.addProperty("auditResult", "0101");
        JsonObject b = new JsonObject();
        b.addProperty("result", "01");
        return b;
    }

    JsonObject getAuditResult(Call c) throws ServerError {
        JsonObject u = c.user();
        String result = Call.str(u, "auditResult");
        JsonObject b = new JsonObject();
        b.addProperty("result", result.isEmpty() ? "0011" : result);
        b.addProperty("realName", Call.str(u, "realName"));
        b.addProperty("refuseMsg", Call.str(u, "refuseMsg"));
        b.addProperty("isSuper", "1".equals(Call.str(u, "superCertStatus")) ? "1" : "0");
        return b;
    }

    JsonObject bankCdFourEleAuthInit(Call c) throws ServerError {
        JsonObject u = c.user();
        JsonObject b = new JsonObject();
        b.addProperty("name", Call.str(u, "realName"));
        b.addProperty("identity", Call.str(u, "identyCode"));
        b.addProperty("status", Call.str(u, "superCertStatus"));
        return b;
    }

    /** super attestation: name and ID must be the user's own, the card number a valid one */
    JsonObject bankCdFourEleAuth(Call c) throws ServerError {
        JsonObject u = c.user();
        String name = c.need("name", "请输入姓名");
        String id = c.need("identity", "请输入身份证号码");
        String card = c.need("creditCard", "请输入银行卡号");
        if (!validCardNo(card)) {
            throw new ServerError("16021", "银行卡号有误");
        }
        String realName = Call.str(u, "realName");
        if (!realName.isEmpty() && (!realName.equals(name) || !id.equals(Call.str(u, "identyCode")))) {
            throw new ServerError("110023", "姓名或身份证号与实名信息不符");
        }
        u.addProperty("superCertStatus", "1");
        u.addProperty("superCard", card);
        // the authentication records list (magneticStripeRecordList) shows each card authenticated
        JsonObject record = new JsonObject();
        record.addProperty("memberCode", Call.str(u, "memberCode"));
        record.addProperty("cardNo", card);
        record.addProperty("cardHolder", name);
        String[] bank = bankOf(card);
        record.addProperty("orgNo", bank == null ? "" : bank[0]);
        c.state.table("stripeRecords").add(record);
        JsonObject b = new JsonObject();
        b.addProperty("result", "0000");
        return b;
    }

    JsonObject getBankList(Call c) {
        JsonArray list = new JsonArray();
        for (String[] bank : BANKS) {
            JsonObject o = new JsonObject();
            o.addProperty("orgNo", bank[0]);
            o.addProperty("bankName", bank[1]);
            o.addProperty("bankLogo", "");
            list.add(o);
        }
        JsonObject b = new JsonObject();
        b.add("bankList", list);
        return b;
    }

    JsonObject queryBankByCardNo(Call c) throws ServerError {
        String card = c.need("cardNo", "请输入银行卡号");
        String[] bank = bankOf(card);
        if (bank == null || !validCardNo(card)) {
            throw new ServerError("999", "无法识别该银行卡");
        }
        JsonObject b = new JsonObject();
        b.addProperty("bankName", bank[1]);
        b.addProperty("orgNo", bank[0]);
        return b;
    }

    /** the branches of a bank in a city: made from the bank's and the city's ids, two a city */
    JsonObject getBankBranchList(Call c) throws ServerError {
        String bankId = c.need("bankId", "请选择银行");
        String cityId = c.need("cityId", "请选择城市");
        String bankName = null;
        for (String[] bank : BANKS) {
            if (bank[0].equals(bankId)) {
                bankName = bank[1];
            }
        }
        JsonArray list = new JsonArray();
        if (bankName != null) {
            String[] names = {"营业部", "城南支行"};
            for (int i = 0; i < names.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("bankBranchId", bankId + cityId + i);
                o.addProperty("bankBranchName", bankName + names[i]);
                list.add(o);
            }
        }
        JsonObject b = new JsonObject();
        b.add("bankBranchList", list);
        return b;
    }

    JsonObject addBankCard(Call c) throws ServerError {
        JsonObject u = c.user();
        String cardNo = c.need("cardNo", "请输入银行卡号");
        if (!validCardNo(cardNo)) {
            throw new ServerError("999", "银行卡号有误");
        }
        String holder = c.need("cardHolder", "请输入持卡人姓名");
        c.need("orgNo", "请选择银行");
        List<JsonObject> cards = c.state.table("store.cards");
        String loginID = Call.str(u, "loginID");
        boolean first = true;
        synchronized (cards) {
            for (JsonObject card : cards) {
                if (loginID.equals(Call.str(card, "loginID"))) {
                    first = false;
                    if (cardNo.equals(Call.str(card, "cardNo"))) {
                        throw new ServerError("999", "该银行卡已添加");
                    }
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("loginID", loginID);
            card.addProperty("cardSeq", String.valueOf(c.state.nextId()));
            card.addProperty("cardNo", cardNo);
            card.addProperty("cardHolder", holder);
            card.addProperty("orgNo", c.str("orgNo"));
            card.addProperty("openBankName", c.str("openBankName"));
            card.addProperty("openBankNo", c.str("openBankNo"));
            card.addProperty("mobile", c.str("mobile"));
            card.addProperty("cardType", c.str("cardType").isEmpty() ? "01" : c.str("cardType"));
            card.addProperty("useType", first ? "01" : "00");
            card.addProperty("isSelfCard", holder.equals(Call.str(u, "realName")) || Call.str(u, "realName").isEmpty() ? "1" : "0");
            card.addProperty("cardStatus", "00");
            card.addProperty("cardStatusDesc", "正常");
            cards.add(card);
            history(c, card, "添加银行卡");
        }
        JsonObject b = new JsonObject();
        b.addProperty("isSuper", "1".equals(Call.str(u, "superCertStatus")) ? "0" : "1");
        return b;
    }

    JsonObject getBankCardList(Call c) throws ServerError {
        String loginID = Call.str(c.user(), "loginID");
        JsonArray list = new JsonArray();
        List<JsonObject> cards = c.state.table("store.cards");
        synchronized (cards) {
            for (JsonObject card : cards) {
                if (loginID.equals(Call.str(card, "loginID"))) {
                    list.add(card.deepCopy());
                }
            }
        }
        JsonObject b = new JsonObject();
        b.add("bankCardList", list);
        b.add("auditBankCardList", new JsonArray());
        return b;
    }

    /** useType "01": the settlement card (one a user); "02": a credit card opened for payment */
    JsonObject setBankCardUse(Call c) throws ServerError {
        JsonObject card = card(c);
        String use = c.need("useType", "请选择用途");
        if ("01".equals(use)) {
            List<JsonObject> cards = c.state.table("store.cards");
            synchronized (cards) {
                for (JsonObject other : cards) {
                    if (Call.str(card, "loginID").equals(Call.str(other, "loginID")) && "01".equals(Call.str(other, "useType"))) {
                        other.addProperty("useType", "00");
                    }
                }
            }
        }
        card.addProperty("useType", use);
        history(c, card, "01".equals(use) ? "设为默认结算卡" : "变更银行卡用途");
        return new JsonObject();
    }

    JsonObject delBankCard(Call c) throws ServerError {
        JsonObject card = card(c);
        if ("01".equals(Call.str(card, "useType"))) {
            throw new ServerError("999", "默认结算卡不能删除");
        }
        List<JsonObject> cards = c.state.table("store.cards");
        synchronized (cards) {
            cards.remove(card);
        }
        history(c, card, "删除银行卡");
        return new JsonObject();
    }

    JsonObject queryBankCardHistory(Call c) throws ServerError {
        String loginID = Call.str(c.user(), "loginID");
        JsonArray list = new JsonArray();
        List<JsonObject> rows = c.state.table("store.cardHistory");
        synchronized (rows) {
            for (JsonObject row : rows) {
                if (loginID.equals(Call.str(row, "loginID"))) {
                    list.add(row.deepCopy());
                }
            }
        }
        JsonObject b = new JsonObject();
        b.add("cardHistoryList", list);
        return b;
    }

    /** opening a credit card for payment: needs the verify code last sent to the user's mobile */
    JsonObject authCreditPay(Call c) throws ServerError {
        JsonObject u = c.user();
        String seq = c.need("cradSeq", "请选择信用卡");
        String code = c.need("authCode", "请输入短信验证码");
        String sent = c.state.verifyCodes.get(Call.str(u, "mobile"));
        if (sent == null || !sent.equals(code)) {
            throw new ServerError("999", "短信验证码错误");
        }
        JsonObject card = findCard(c, Call.str(u, "loginID"), seq);
        if (card == null) {
            throw new ServerError("999", "银行卡不存在");
        }
        card.addProperty("isShortcut", "1");
        card.addProperty("authType", c.str("authType"));
        history(c, card, "开通信用卡支付");
        return new JsonObject();
    }

    JsonObject getShopGoodsDetails(Call c) throws ServerError {
        String loginID = Call.str(c.user(), "loginID");
        JsonArray list = new JsonArray();
        for (JsonObject g : c.state.table("store.goods")) {
            if (loginID.equals(Call.str(g, "loginID"))) {
                list.add(g.deepCopy());
            }
        }
        JsonObject b = new JsonObject();
        b.add("goodsList", list);
        return b;
    }

    /** the store's goods are replaced by the list sent; a price must be a positive amount */
    JsonObject addGoodsDetails(Call c) throws ServerError {
        String loginID = Call.str(c.user(), "loginID");
        JsonArray sent = c.body.has("goodsList") && c.body.get("goodsList").isJsonArray()
                ? c.body.getAsJsonArray("goodsList") : new JsonArray();
        if (sent.size() == 0) {
            throw new ServerError("999", "请选择商品");
        }
        for (int i = 0; i < sent.size(); i++) {
            String price = Call.str(sent.get(i).getAsJsonObject(), "price");
            if (!price.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(price) <= 0) {
                throw new ServerError("999", "商品价格有误");
            }
        }
        List<JsonObject> goods = c.state.table("store.goods");
        synchronized (goods) {
            for (Iterator<JsonObject> it = goods.iterator(); it.hasNext(); ) {
                if (loginID.equals(Call.str(it.next(), "loginID"))) {
                    it.remove();
                }
            }
            for (int i = 0; i < sent.size(); i++) {
                JsonObject g = sent.get(i).getAsJsonObject().deepCopy();
                g.addProperty("loginID", loginID);
                goods.add(g);
            }
        }
        return new JsonObject();
    }

    /** the collection screen's settings: the settlement card, one rate, VIP as the user has it */
    JsonObject quickReceiveInit(Call c) throws ServerError {
        JsonObject u = c.user();
        JsonObject b = new JsonObject();
        b.addProperty("transType", "10101");
        b.addProperty("minTransAmount", "1000");
        b.addProperty("maxTransAmount", "5000000");
        b.addProperty("clearingFeeRate", "0.6");
        b.addProperty("isReport", "0");
        b.addProperty("tip", "");
        // the buy-VIP offer is on for a user who isn't VIP ("Y"); its page is served here (vipPage)
        b.addProperty("isVipActive", "Y".equals(Call.str(u, "ifVIP")) ? "0" : "1");
        b.addProperty("cardVipUrl", c.state.url() + VIP_PAGE);
        b.addProperty("swipeLocationSwitch", "0");
        JsonObject card = settlementCard(c, Call.str(u, "loginID"));
        if (card != null) {
            b.add("bankCard", card.deepCopy());
        }
        JsonObject rate = new JsonObject();
        rate.addProperty("transType", "10101");
        rate.addProperty("feeType", "01");
        rate.addProperty("feeDesc", "费率0.6%，T+1到账");
        rate.addProperty("minTransAmount", "1000");
        rate.addProperty("maxTransAmount", "5000000");
        JsonArray rates = new JsonArray();
        rates.add(rate);
        JsonObject pay = new JsonObject();
        pay.addProperty("payType", "1");
        pay.addProperty("payName", "刷卡");
        pay.addProperty("status", "1");
        pay.add("transRateList", rates);
        JsonArray pays = new JsonArray();
        pays.add(pay);
        b.add("payTypeList", pays);
        JsonObject mcc = new JsonObject();
        mcc.addProperty("mccId", "5311");
        mcc.addProperty("mccName", "百货商店");
        mcc.addProperty("mccType", "01");
        JsonArray mccs = new JsonArray();
        mccs.add(mcc);
        b.add("mccList", mccs);
        JsonObject vip = new JsonObject();
        vip.addProperty("type", "1");
        vip.addProperty("title", "开通会员");
        vip.addProperty("message", "开通会员享受更低费率");
        vip.addProperty("showMcc", "5311");
        vip.addProperty("minTransAmount", "1000");
        b.add("vip", vip);
        return b;
    }

    /**
     * A collection order to the settlement card; it stays unpaid until a payment for it is made.
     * Orders that buy VIP stay unpaid too: this stand-in grants no VIP.
     */
    JsonObject quickReceiveSub(Call c) throws ServerError {
        JsonObject u = c.user();
        String amount = c.need("transAmount", "请输入金额");
        if (!amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) {
            throw new ServerError("999", "金额有误");
        }
        JsonObject card = findCard(c, Call.str(u, "loginID"), c.str("withDrawCardSeq"));
        if (card == null) {
            throw new ServerError("999", "请先添加结算银行卡");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", String.valueOf(c.state.nextId()));
        order.addProperty("loginID", Call.str(u, "loginID"));
        order.addProperty("transAmount", amount);
        order.addProperty("transType", c.str("transType"));
        order.addProperty("feeType", c.str("feeType"));
        order.addProperty("mccId", c.str("mccId"));
        order.addProperty("vipId", c.str("vipId"));
        order.addProperty("cardSeq", Call.str(card, "cardSeq"));
        order.addProperty("status", "unpaid");
        c.state.table("store.orders").add(order);
        JsonObject zero = new JsonObject();
        zero.addProperty("billNo", Call.str(order, "orderNo"));
        zero.addProperty("loginID", Call.str(u, "loginID"));
        zero.addProperty("billAmount", amount);
        zero.addProperty("typeName", "零手续费收款");
        zero.addProperty("createTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        zero.addProperty("frozenStatusDesc", "待支付");
        zero.addProperty("cardNo", Call.str(card, "cardNo"));
        zero.addProperty("orgNo", Call.str(card, "orgNo"));
        c.state.table("store.zeroFee").add(zero);
        JsonObject b = new JsonObject();
        b.addProperty("orderNo", Call.str(order, "orderNo"));
        return b;
    }

    JsonObject queryZeroFeeGathering(Call c) throws ServerError {
        String loginID = Call.str(c.user(), "loginID");
        // queryFlag "00": today, "01": the last month, "02": the last three months
        int days = "00".equals(c.str("queryFlag")) ? 0 : "01".equals(c.str("queryFlag")) ? 30 : 90;
        String since = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - days * 86400000L));
        JsonArray list = new JsonArray();
        for (JsonObject z : c.state.table("store.zeroFee")) {
            if (loginID.equals(Call.str(z, "loginID")) && Call.str(z, "createTime").compareTo(since) >= 0) {
                list.add(z.deepCopy());
            }
        }
        JsonObject b = new JsonObject();
        b.add("zefoFeeHistory", list);
        return b;
    }

    JsonObject zeroFeeGatheringDetail(Call c) throws ServerError {
        String loginID = Call.str(c.user(), "loginID");
        String billNo = c.need("billNo", "请选择记录");
        for (JsonObject z : c.state.table("store.zeroFee")) {
            if (loginID.equals(Call.str(z, "loginID")) && billNo.equals(Call.str(z, "billNo"))) {
                JsonObject b = z.deepCopy();
                b.addProperty("predictTime", "T+1");
                JsonArray steps = new JsonArray();
                String[][] bar = {{"01", "已提交"}, {"02", "处理中"}, {"03", "已到账"}};
                for (String[] s : bar) {
                    JsonObject o = new JsonObject();
                    o.addProperty("progress", s[0]);
                    o.addProperty("statusDesc", s[1]);
                    steps.add(o);
                }
                b.add("progressBar", steps);
                return b;
            }
        }
        throw new ServerError("999", "记录不存在");
    }

    private JsonObject card(Call c) throws ServerError {
        JsonObject card = findCard(c, Call.str(c.user(), "loginID"), c.need("cardSeq", "请选择银行卡"));
        if (card == null) {
            throw new ServerError("999", "银行卡不存在");
        }
        return card;
    }

    private static JsonObject findCard(Call c, String loginID, String cardSeq) {
        for (JsonObject card : c.state.table("store.cards")) {
            if (loginID.equals(Call.str(card, "loginID")) && cardSeq.equals(Call.str(card, "cardSeq"))) {
                return card;
            }
        }
        return null;
    }

    static JsonObject settlementCard(Call c, String loginID) {
        for (JsonObject card : c.state.table("store.cards")) {
            if (loginID.equals(Call.str(card, "loginID")) && "01".equals(Call.str(card, "useType"))) {
                return card;
            }
        }
        return null;
    }

    private static void history(Call c, JsonObject card, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("loginID", Call.str(card, "loginID"));
        row.addProperty("title", title);
        row.addProperty("status", "10");
        row.addProperty("statusDesc", "成功");
        row.addProperty("orgNo", Call.str(card, "orgNo"));
        String no = Call.str(card, "cardNo");
        row.addProperty("cardNo", no.length() > 4 ? no.substring(no.length() - 4) : no);
        row.addProperty("oprTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.addProperty("remark", "");
        c.state.table("store.cardHistory").add(row);
    }

    /** the name of the bank with that orgNo */
    static String bankName(String orgNo) {
        for (String[] bank : BANKS) {
            if (bank[0].equals(orgNo)) {
                return bank[1];
            }
        }
        return "";
    }

    static String[] bankOf(String cardNo) {
        for (String[] bank : BANKS) {
            for (int i = 2; i < bank.length; i++) {
                if (cardNo.startsWith(bank[i])) {
                    return bank;
                }
            }
        }
        return null;
    }

    /** 12 to 19 digits passing the Luhn check */
    static boolean validCardNo(String no) {
        if (!no.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** 18 characters whose last is the check digit of the first 17 */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String check = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return check.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
