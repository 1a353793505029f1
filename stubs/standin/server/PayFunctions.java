/*
 * Stand-in for the app's backend server, pay screens: card readers bound to a user, reader keys and
 * merchant sync, card payments and their electronic receipts, quick-collection records, trade
 * receiver bills (UnionPay card pay with a verify code) and their history, quick-pay switches and
 * activation, sign-contract rates, merchant industries and merchants. Everything is kept in
 * ServerState tables (pay.devices, pay.transactions, pay.bills, pay.payNos, pay.quickPay,
 * pay.activateCodes, pay.merchants, pay.cardBalances); tests may seed them and read what the app stored.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PayFunctions implements ServerFunctions {

    public static final String DEVICES = "pay.devices";
    public static final String TRANSACTIONS = "pay.transactions";
    public static final String BILLS = "pay.bills";
    public static final String PAY_NOS = "pay.payNos";
    public static final String QUICK_PAY = "pay.quickPay";
    public static final String ACTIVATE_CODES = "pay.activateCodes";
    public static final String MERCHANTS = "pay.merchants";
    public static final String CARD_BALANCES = "pay.cardBalances";
    /** the orders the collection screens place (kept by StoreFunctions.quickReceiveSub) */
    public static final String ORDERS = "store.orders";

    /** time format of the records the app shows */
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** industries the merchant screens offer: id, name */
    static final String[][] INDUSTRIES = {
            {"1", "餐饮美食"}, {"2", "超市便利"}, {"3", "服装鞋包"}, {"4", "酒店住宿"}, {"5", "生活服务"}, {"6", "汽车服务"}};

    /** fee types a bound reader is signed for: type title, industry, rate */
    static final String[][] RATES = {
            {"T1到账", "餐饮美食", "0.60%"}, {"T1到账", "超市便利", "0.38%"}, {"D0到账", "餐饮美食", "0.60%+3元"}};

    /** quick-pay shortcuts: type, title, total limit (yuan) */
    static final String[][] SHORTCUTS = {{"901", "小额免密", "1000"}, {"902", "快捷支付", "50000"}, {"903", "无卡支付", "20000"}};

    @Override
    public void addTo(Map<String, ServerFunction> f) {
        f.put("cashier", PayFunctions::cashier);
        f.put("getDeviceList", PayFunctions::getDeviceList);
        f.put("addDevice", PayFunctions::addDevice);
        f.put("getNewMposKey", PayFunctions::getNewMposKey);
        f.put("syncMerchant", PayFunctions::syncMerchant);
        f.put("mposPayment", PayFunctions::mposPayment);
        f.put("showTransReceipt", PayFunctions::showTransReceipt);
        f.put("cardBalance", PayFunctions::cardBalance);
        f.put("quickTransQuery", PayFunctions::quickTransQuery);
        f.put("quickTransDetail", PayFunctions::quickTransDetail);
        f.put("bankCardValid", PayFunctions::bankCardValid);
        f.put("getVerifyCodeByCard", PayFunctions::getVerifyCodeByCard);
        f.put("wkCardPay", PayFunctions::wkCardPay);
        f.put("wkTransRecord", PayFunctions::wkTransRecord);
        f.put("wkReceiptTransDetail", PayFunctions::wkReceiptTransDetail);
        f.put("quickPayManInit", PayFunctions::quickPayManInit);
        f.put("setQuickPay", PayFunctions::setQuickPay);
        f.put("activeQuickPay", PayFunctions::activeQuickPay);
        f.put("getUserTermFeeInfoForMcc", PayFunctions::getUserTermFeeInfoForMcc);
        f.put("obtainMerchantIndustry", PayFunctions::obtainMerchantIndustry);
        f.put("fuzzySearchMerchant", PayFunctions::fuzzySearchMerchant);
    }

    // ---- checkout ----

    /** the checkout of an order the collection screens placed (quickReceiveSub keeps it in store.orders) */
    static JsonObject cashier(Call call) throws ServerError {
        JsonObject user = call.user();
        String orderNo = call.need("orderNo", "订单号不能为空");
        for (JsonObject o : rows(call, ORDERS, "loginID", Call.str(user, "loginID"))) {
            if (orderNo.equals(Call.str(o, "orderNo"))) {
                JsonObject body = new JsonObject();
                body.addProperty("billNo", orderNo);
                body.addProperty("billStatus", "paid".equals(Call.str(o, "status")) ? "30" : "10");
                body.addProperty("payAmount", Call.str(o, "transAmount"));
                body.addProperty("transType", Call.str(o, "transType"));
                body.addProperty("mccId", Call.str(o, "mccId"));
                body.addProperty("payeeName", Call.str(user, "realName"));
                body.addProperty("createTime", now());
                JsonObject rate = new JsonObject();
                rate.addProperty("feeType", Call.str(o, "feeType"));
                rate.addProperty("transType", Call.str(o, "transType"));
                JsonArray rates = new JsonArray();
                rates.add(rate);
                body.add("transRateList", rates);
                return body;
            }
        }
        throw new ServerError("999", "订单不存在");
    }

    // ---- card readers ----

    /** the readers the user has bound */
    static JsonObject getDeviceList(Call call) throws ServerError {
        JsonObject user = call.user();
        JsonArray list = new JsonArray();
        for (JsonObject d : rows(call, DEVICES, "loginID", Call.str(user, "loginID"))) {
            list.add(d);
        }
        JsonObject body = new JsonObject();
        body.add("deviceList", list);
        return body;
    }

    /** binds a reader (by its PSAM number) to the user; a reader bound to another user is refused */
    static JsonObject addDevice(Call call) throws ServerError {
        JsonObject user = call.user();
        String psam = call.need("psamCode", "设备号不能为空");
        synchronized (call.state) {
            for (JsonObject d : call.state.table(DEVICES)) {
                if (psam.equals(Call.str(d, "psamCode"))) {
                    if (!Call.str(user, "loginID").equals(Call.str(d, "loginID"))) {
                        throw new ServerError("999", "该设备已被其他用户绑定");
                    }
                    return new JsonObject();
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("loginID", Call.str(user, "loginID"));
            d.addProperty("psamCode", psam);
            d.addProperty("psamNo", psam);
            d.addProperty("deviceType", call.str("deviceType"));
            d.addProperty("deviceModel", call.str("deviceModel"));
            d.addProperty("termVersion", call.str("deviceModel"));
            d.addProperty("termType", call.str("deviceType"));
            d.addProperty("termNo", String.format("%08d", call.state.nextId()));
            d.addProperty("defaultFlag", rows(call, DEVICES, "loginID", Call.str(user, "loginID")).isEmpty() ? "1" : "0");
            d.addProperty("mchtNo", "8983" + String.format("%011d", call.state.nextId()));
            call.state.table(DEVICES).add(d);
        }
        return new JsonObject();
    }

    /**
     * The working keys of a bound reader (PIN key then MAC key, each 16 bytes with its 4-byte check
     * value, in F062), the order number of the sign-in (F011), and its terminal and merchant numbers.
     */
    static JsonObject getNewMposKey(Call call) throws ServerError {
        JsonObject device = device(call, call.str("inKeyXml"));
        String pinKey = hexKey(call);
        String macKey = hexKey(call);
        device.addProperty("pinKey", pinKey);
        device.addProperty("macKey", macKey);
        String orderNo = String.format("%012d", call.state.nextId());
        JsonObject body = new JsonObject();
        body.addProperty("termNo", Call.str(device, "termNo"));
        body.addProperty("mchtNo", Call.str(device, "mchtNo"));
        body.addProperty("isSpecial", "0");
        body.addProperty("outKeyXml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><RETCODE>00</RETCODE><F011>" + orderNo
                + "</F011><F062>" + pinKey + checkValue(pinKey) + macKey + checkValue(macKey) + "</F062></root>");
        return body;
    }

    /** reports the merchant to the reader's terminal: "1" once the reader is bound */
    static JsonObject syncMerchant(Call call) throws ServerError {
        call.user();
        JsonObject body = new JsonObject();
        boolean bound = false;
        for (JsonObject d : call.state.table(DEVICES)) {
            bound |= call.str("psamNo").equals(Call.str(d, "psamCode"));
        }
        body.addProperty("reportStatus", bound ? "1" : "0");
        body.addProperty("message", bound ? "商户已同步" : "设备未绑定");
        return body;
    }

    /** a card payment read by a bound reader: kept with its receipt fields */
    static JsonObject mposPayment(Call call) throws ServerError {
        JsonObject user = call.user();
        JsonObject device = device(call, call.str("psamCode"));
        String amount = call.need("payAmount", "交易金额不能为空");
        if (!positiveAmount(amount)) {
            throw new ServerError("999", "交易金额不正确");
        }
        String cardNo = call.need("cardNo", "卡号不能为空");
        JsonObject t = new JsonObject();
        t.addProperty("loginID", Call.str(user, "loginID"));
        t.addProperty("orderNo", call.str("billNo").isEmpty() ? String.valueOf(call.state.nextId()) : call.str("billNo"));
        t.addProperty("billNo", Call.str(t, "orderNo"));
        t.addProperty("amount", amount);
        t.addProperty("cardNo", mask(cardNo));
        t.addProperty("fullCardNo", cardNo);
        t.addProperty("feeType", call.str("feeType"));
        t.addProperty("payXml", call.str("payXml"));
        t.addProperty("cardHolderSignature", call.str("signatureStr"));
        t.addProperty("signatureStr", call.str("signatureStr"));
        t.addProperty("merchantName", Call.str(user, "realName").isEmpty() ? "个体商户" : Call.str(user, "realName"));
        t.addProperty("merchantNo", Call.str(device, "mchtNo"));
        t.addProperty("terminalId", Call.str(device, "termNo"));
        t.addProperty("transType", "消费");
        t.addProperty("batchNo", "000001");
        t.addProperty("voucherNo", String.format("%06d", call.state.nextId() % 1000000));
        t.addProperty("referNo", String.format("%012d", call.state.nextId()));
        t.addProperty("authNo", String.format("%06d", call.state.nextId() % 1000000));
        t.addProperty("dateTime", now());
        t.addProperty("transTime", now());
        t.addProperty("status", "30");
        t.addProperty("statusDesc", "交易成功");
        t.addProperty("showType", "0");
        t.addProperty("showMsg", "交易成功");
        t.addProperty("tip", "");
        t.addProperty("returnBalance", "");
        call.state.table(TRANSACTIONS).add(t);
        for (JsonObject o : call.state.table(ORDERS)) {
            if (Call.str(t, "billNo").equals(Call.str(o, "orderNo"))) {
                o.addProperty("status", "paid");
            }
        }
        return receipt(t);
    }

    /** the electronic receipt of a payment */
    static JsonObject showTransReceipt(Call call) throws ServerError {
        call.user();
        String billNo = call.need("billNo", "订单号不能为空");
        for (JsonObject t : call.state.table(TRANSACTIONS)) {
            if (billNo.equals(Call.str(t, "billNo"))) {
                return receipt(t);
            }
        }
        throw new ServerError("999", "未找到该笔交易");
    }

    /** balance of the card read, as the issuer keeps it (pay.cardBalances: cardNo, bankName, balance) */
    static JsonObject cardBalance(Call call) throws ServerError {
        call.user();
        device(call, call.str("psamCode"));
        String cardNo = call.need("cardNo", "卡号不能为空");
        for (JsonObject c : call.state.table(CARD_BALANCES)) {
            if (cardNo.equals(Call.str(c, "cardNo"))) {
                JsonObject body = new JsonObject();
                body.addProperty("cardNo", mask(cardNo));
                body.addProperty("bankName", Call.str(c, "bankName"));
                body.addProperty("balance", Call.str(c, "balance"));
                body.addProperty("queryTime", now());
                return body;
            }
        }
        throw new ServerError("999", "发卡行暂不支持该卡余额查询");
    }

    // ---- quick collection records ----

    /** the user's card payments in the range queryFlag asks for (00 today, 01 a month, 02 three months) */
    static JsonObject quickTransQuery(Call call) throws ServerError {
        JsonObject user = call.user();
        Date from = from(call.str("queryFlag"));
        JsonArray list = new JsonArray();
        for (JsonObject t : rows(call, TRANSACTIONS, "loginID", Call.str(user, "loginID"))) {
            if (!parse(Call.str(t, "transTime")).before(from)) {
                list.add(history(t));
            }
        }
        JsonObject body = new JsonObject();
        body.add("receiveTransHtyList", list);
        return body;
    }

    /** one card payment with its progress */
    static JsonObject quickTransDetail(Call call) throws ServerError {
        JsonObject user = call.user();
        String billNo = call.str("billNo").isEmpty() ? call.str("orderNo") : call.str("billNo");
        for (JsonObject t : rows(call, TRANSACTIONS, "loginID", Call.str(user, "loginID"))) {
            if (billNo.equals(Call.str(t, "billNo"))) {
                JsonObject body = history(t);
                body.addProperty("predictAmount", Call.str(t, "amount"));
                body.addProperty("predictTime", Call.str(t, "transTime"));
                body.addProperty("payerBankOrgNo", "");
                // the money goes to the merchant's default settlement card
                JsonObject card = StoreFunctions.settlementCard(call, Call.str(user, "loginID"));
                if (card != null) {
                    body.addProperty("payeeBankName", StoreFunctions.bankName(Call.str(card, "orgNo")));
                    body.addProperty("payeeBankCard", mask(Call.str(card, "cardNo")));
                }
                JsonArray progress = new JsonArray();
                progress.add(step("01", "交易成功"));
                progress.add(step("02", "资金结算中"));
                body.add("progressBar", progress);
                return body;
            }
        }
        throw new ServerError("999", "未找到该笔交易");
    }

    // ---- trade receiver ----

    /** checks a card number (length and check digit) and tells its bank and kind; a card already bound by the user gives bindType 1 */
    static JsonObject bankCardValid(Call call) throws ServerError {
        String cardNo = call.need("cardNo", "请输入银行卡号");
        if (!luhn(cardNo)) {
            throw new ServerError("999", "银行卡号不正确");
        }
        JsonObject body = new JsonObject();
        body.addProperty("cardNo", cardNo);
        String[] bank = bank(cardNo);
        body.addProperty("bankName", bank[0]);
        body.addProperty("orgNo", bank[1]);
        boolean credit = cardNo.startsWith("4") || cardNo.startsWith("5") || cardNo.startsWith("3");
        body.addProperty("cardType", credit ? "02" : "01");
        body.addProperty("typeDesc", credit ? "信用卡" : "借记卡");
        body.addProperty("bindType", "0");
        return body;
    }

    /** sends a verify code to the card's reserved mobile for paying a bill; answers the payNo that carries it */
    static JsonObject getVerifyCodeByCard(Call call) throws ServerError {
        JsonObject bill = bill(call, call.need("billNo", "订单号不能为空"));
        if ("30".equals(Call.str(bill, "billStatus"))) {
            throw new ServerError("999", "该订单已支付");
        }
        String mobile = call.need("reservedMobile", "请输入银行预留手机号");
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        call.state.verifyCodes.put(mobile, code);
        JsonObject p = new JsonObject();
        p.addProperty("payNo", "P" + call.state.nextId());
        p.addProperty("billNo", Call.str(bill, "billNo"));
        p.addProperty("mobile", mobile);
        p.addProperty("cardNo", call.str("cardNo"));
        call.state.table(PAY_NOS).add(p);
        JsonObject body = new JsonObject();
        body.addProperty("payNo", Call.str(p, "payNo"));
        return body;
    }

    /** pays a bill with the card: the verify code sent for the payNo must match */
    static JsonObject wkCardPay(Call call) throws ServerError {
        String payNo = call.need("payNo", "请先获取验证码");
        JsonObject p = null;
        for (JsonObject x : call.state.table(PAY_NOS)) {
            if (payNo.equals(Call.str(x, "payNo"))) {
                p = x;
            }
        }
        if (p == null) {
            throw new ServerError("999", "请先获取验证码");
        }
        JsonObject bill = bill(call, Call.str(p, "billNo"));
        JsonObject body = new JsonObject();
        String sent = call.state.verifyCodes.get(Call.str(p, "mobile"));
        if (sent == null || !sent.equals(call.str("authCode"))) {
            body.addProperty("result", "9999");
            body.addProperty("msg", "验证码错误");
            return body;
        }
        String cardNo = Call.str(p, "cardNo").isEmpty() ? call.str("cardNo") : Call.str(p, "cardNo");
        bill.addProperty("billStatus", "30");
        bill.addProperty("billStatusDesc", "收款成功");
        bill.addProperty("payType", "01");
        bill.addProperty("payTypeName", "银联快捷");
        bill.addProperty("payCardNo", mask(cardNo));
        bill.addProperty("payBankName", bank(cardNo)[0]);
        bill.addProperty("payBankOrgNo", bank(cardNo)[1]);
        bill.addProperty("payerName", call.str("cardHolder"));
        bill.addProperty("transTime", now());
        bill.addProperty("onAcctDate", now());
        body.addProperty("result", "0000");
        body.addProperty("msg", "收款成功");
        return body;
    }

    /** the user's receipt bills in the range queryFlag asks for */
    static JsonObject wkTransRecord(Call call) throws ServerError {
        String memberCode = call.need("memberCode", "会员编号不能为空");
        Date from = from(call.str("queryFlag"));
        JsonArray list = new JsonArray();
        long total = 0;
        for (JsonObject b : rows(call, BILLS, "memberCode", memberCode)) {
            if (!parse(Call.str(b, "transTime")).before(from)) {
                JsonObject r = new JsonObject();
                for (String k : new String[]{"billNo", "billAmount", "billDesc", "billStatusDesc", "transTime"}) {
                    r.addProperty(k, Call.str(b, k));
                }
                list.add(r);
                total += cents(Call.str(b, "billAmount"));
            }
        }
        JsonObject body = new JsonObject();
        body.add("transRecordList", list);
        body.addProperty("totalCount", String.valueOf(list.size()));
        body.addProperty("totalTransAmount", String.valueOf(total));
        body.addProperty("totalPage", "1");
        return body;
    }

    /** one receipt bill */
    static JsonObject wkReceiptTransDetail(Call call) throws ServerError {
        JsonObject bill = bill(call, call.need("billNo", "订单号不能为空"));
        return bill.deepCopy();
    }

    // ---- quick pay ----

    /** the user's quick-pay switches and whether quick pay is activated (1) or not (2) */
    static JsonObject quickPayManInit(Call call) throws ServerError {
        JsonObject q = quickPay(call);
        JsonObject body = new JsonObject();
        boolean active = !Call.str(q, "activateCode").isEmpty();
        body.addProperty("activeFlag", active ? "1" : "2");
        body.addProperty("activateCode", Call.str(q, "activateCode"));
        body.addProperty("activeTitle1", "激活后可开通小额免密、快捷支付与无卡支付");
        body.addProperty("activeTitle2", "额度按日计算");
        JsonArray list = new JsonArray();
        for (String[] s : SHORTCUTS) {
            JsonObject x = new JsonObject();
            x.addProperty("shortcutType", s[0]);
            x.addProperty("title", s[1]);
            x.addProperty("totalLimit", s[2]);
            x.addProperty("restLimit", s[2]);
            x.addProperty("payHold", Call.str(q, "hold" + s[0]).isEmpty() ? "0" : Call.str(q, "hold" + s[0]));
            list.add(x);
        }
        body.add("shortcutMageList", list);
        return body;
    }

    /** turns one shortcut on (payHold 1) or off; needs quick pay activated and the user's pay password */
    static JsonObject setQuickPay(Call call) throws ServerError {
        JsonObject q = quickPay(call);
        JsonObject body = new JsonObject();
        if (Call.str(q, "activateCode").isEmpty()) {
            body.addProperty("result", "9999");
            return body;
        }
        if (call.str("password").isEmpty()) {
            body.addProperty("result", "9998");
            return body;
        }
        q.addProperty("hold" + call.need("shortcutType", "快捷类型不能为空"), "1".equals(call.str("payHold")) ? "1" : "0");
        body.addProperty("result", "0000");
        return body;
    }

    /** activates quick pay with an unused activation code (pay.activateCodes: code, used) */
    static JsonObject activeQuickPay(Call call) throws ServerError {
        JsonObject q = quickPay(call);
        String code = call.need("activateCode", "请输入激活码");
        JsonObject body = new JsonObject();
        for (JsonObject c : call.state.table(ACTIVATE_CODES)) {
            if (code.equals(Call.str(c, "code")) && !"1".equals(Call.str(c, "used"))) {
                c.addProperty("used", "1");
                q.addProperty("activateCode", code);
                body.addProperty("result", "0000");
                return body;
            }
        }
        body.addProperty("result", "9999");
        return body;
    }

    // ---- sign contract, merchants ----

    /** the rates each bound reader is signed for */
    static JsonObject getUserTermFeeInfoForMcc(Call call) throws ServerError {
        JsonObject user = call.user();
        JsonArray terms = new JsonArray();
        for (JsonObject d : rows(call, DEVICES, "loginID", Call.str(user, "loginID"))) {
            JsonObject t = new JsonObject();
            t.addProperty("termNo", Call.str(d, "termNo"));
            t.addProperty("termType", Call.str(d, "deviceType"));
            t.addProperty("termVersion", Call.str(d, "deviceModel"));
            JsonArray rates = new JsonArray();
            for (String[] r : RATES) {
                JsonObject type = null;
                for (JsonElement e : rates) {
                    if (r[0].equals(Call.str(e.getAsJsonObject(), "type"))) {
                        type = e.getAsJsonObject();
                    }
                }
                if (type == null) {
                    type = new JsonObject();
                    type.addProperty("type", r[0]);
                    type.add("mccList", new JsonArray());
                    rates.add(type);
                }
                JsonObject mcc = new JsonObject();
                mcc.addProperty("mccName", r[1]);
                mcc.addProperty("rateDesc", r[2]);
                type.getAsJsonArray("mccList").add(mcc);
            }
            t.add("termRateList", rates);
            terms.add(t);
        }
        JsonObject body = new JsonObject();
        body.add("termList", terms);
        return body;
    }

    static JsonObject obtainMerchantIndustry(Call call) {
        JsonArray list = new JsonArray();
        for (String[] i : INDUSTRIES) {
            JsonObject x = new JsonObject();
            x.addProperty("industryId", i[0]);
            x.addProperty("industryName", i[1]);
            list.add(x);
        }
        JsonObject body = new JsonObject();
        body.add("industryDtos", list);
        // the smart-service switch kept on the user (wisdomSwitch), on ("0") until one is kept
        JsonObject user = call.state.userByMemberCode(call.str("memberCode"));
        String wisdom = user == null ? "" : Call.str(user, "wisdomSwitch");
        body.addProperty("wisdomSwitch", wisdom.isEmpty() ? "0" : wisdom);
        return body;
    }

    /**
     * merchants (pay.merchants: merchantId, merchantName, industryId, city) whose name holds the text
     * given, of the industry asked for (any, for an id that is no industry) and of the city asked for
     */
    static JsonObject fuzzySearchMerchant(Call call) {
        String name = call.str("merchantName");
        String industry = call.str("industryId");
        String city = call.str("city");
        JsonArray list = new JsonArray();
        for (JsonObject m : call.state.table(MERCHANTS)) {
            if ((industryName(industry).isEmpty() || industry.equals(Call.str(m, "industryId")))
                    && (city.isEmpty() || city.equals(Call.str(m, "city")))
                    && Call.str(m, "merchantName").contains(name)) {
                JsonObject x = new JsonObject();
                x.addProperty("merchantId", Call.str(m, "merchantId"));
                x.addProperty("merchantName", Call.str(m, "merchantName"));
                x.addProperty("industryName", industryName(Call.str(m, "industryId")));
                list.add(x);
            }
        }
        JsonObject body = new JsonObject();
        body.add("specificDtos", list);
        return body;
    }

    // ---- helpers ----

    static List<JsonObject> rows(Call call, String table, String key, String value) {
        List<JsonObject> out = new java.util.ArrayList<JsonObject>();
        for (JsonObject o : call.state.table(table)) {
            if (value.equals(Call.str(o, key))) {
                out.add(o);
            }
        }
        return out;
    }

    /** the user's bound reader with this PSAM number */
    static JsonObject device(Call call, String psamOrXml) throws ServerError {
        JsonObject user = call.user();
        for (JsonObject d : rows(call, DEVICES, "loginID", Call.str(user, "loginID"))) {
            if (!Call.str(d, "psamCode").isEmpty() && psamOrXml.contains(Call.str(d, "psamCode"))) {
                return d;
            }
        }
        throw new ServerError("999", "设备未绑定，请先绑定设备");
    }

    static JsonObject bill(Call call, String billNo) throws ServerError {
        for (JsonObject b : call.state.table(BILLS)) {
            if (billNo.equals(Call.str(b, "billNo"))) {
                return b;
            }
        }
        throw new ServerError("999", "订单不存在");
    }

    static JsonObject quickPay(Call call) throws ServerError {
        JsonObject user = call.user();
        synchronized (call.state) {
            List<JsonObject> mine = rows(call, QUICK_PAY, "loginID", Call.str(user, "loginID"));
            if (!mine.isEmpty()) {
                return mine.get(0);
            }
            JsonObject q = new JsonObject();
            q.addProperty("loginID", Call.str(user, "loginID"));
            call.state.table(QUICK_PAY).add(q);
            return q;
        }
    }

    static JsonObject receipt(JsonObject t) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"merchantName", "orderNo", "merchantNo", "terminalId", "cardNo", "transType",
                "batchNo", "voucherNo", "authNo", "referNo", "dateTime", "cardHolderSignature", "signatureStr",
                "showType", "showMsg", "tip", "returnBalance"}) {
            r.addProperty(k, Call.str(t, k));
        }
        // the receipt screens show the amount in yuan; the records keep the cents
        r.addProperty("amount", java.math.BigDecimal.valueOf(cents(Call.str(t, "amount")), 2).toPlainString());
        return r;
    }

    static JsonObject history(JsonObject t) {
        JsonObject h = new JsonObject();
        h.addProperty("billNo", Call.str(t, "billNo"));
        h.addProperty("billDesc", "刷卡收款");
        h.addProperty("transAmount", Call.str(t, "amount"));
        h.addProperty("transTime", Call.str(t, "transTime"));
        h.addProperty("status", Call.str(t, "status"));
        h.addProperty("statusDesc", Call.str(t, "statusDesc"));
        h.addProperty("payerBankCard", Call.str(t, "cardNo"));
        h.addProperty("payerBankName", bank(Call.str(t, "fullCardNo"))[0]);
        h.addProperty("payerBankOrgNo", bank(Call.str(t, "fullCardNo"))[1]);
        h.addProperty("payeeBankCard", "");
        h.addProperty("payeeBankName", "");
        return h;
    }

    static JsonObject step(String progress, String desc) {
        JsonObject s = new JsonObject();
        s.addProperty("progress", progress);
        s.addProperty("statusDesc", desc);
        return s;
    }

    static String industryName(String id) {
        for (String[] i : INDUSTRIES) {
            if (i[0].equals(id)) {
                return i[1];
            }
        }
        return "";
    }

    /** bank name and institution number by the card's first digits */
    static String[] bank(String cardNo) {
        String[][] bins = {{"622588", "招商银行", "03080000"}, {"621483", "招商银行", "03080000"},
                {"622202", "中国工商银行", "01020000"}, {"436742", "中国建设银行", "01050000"},
                {"622848", "中国农业银行", "01030000"}, {"621661", "中国银行", "01040000"}};
        for (String[] b : bins) {
            if (cardNo.startsWith(b[0])) {
                return new String[]{b[1], b[2]};
            }
        }
        return new String[]{"银联卡", "00000000"};
    }

    /** 13 to 19 digits whose Luhn check digit is right */
    static boolean luhn(String cardNo) {
        if (!cardNo.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String mask(String cardNo) {
        return cardNo.length() < 10 ? cardNo : cardNo.substring(0, 6) + "******" + cardNo.substring(cardNo.length() - 4);
    }

    static boolean positiveAmount(String amount) {
        return cents(amount) > 0;
    }

    /** amounts are kept as the app sends them and the records show them: whole cents */
    static long cents(String amount) {
        try {
            return Long.parseLong(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String hexKey(Call call) {
        return String.format("%032X", new java.math.BigInteger(1, java.nio.ByteBuffer.allocate(16)
                .putLong(call.state.nextId()).putLong(System.nanoTime()).array()));
    }

    /** a key's check value: the first 4 bytes of 3DES of 8 zero bytes under it */
    static String checkValue(String hexKey) {
        try {
            byte[] k16 = BankServer.unhex(hexKey);
            byte[] k = new byte[24];
            System.arraycopy(k16, 0, k, 0, 16);
            System.arraycopy(k16, 0, k, 16, 8);
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DESede/ECB/NoPadding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(k, "DESede"));
            return BankServer.hex(c.doFinal(new byte[8])).substring(0, 8);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    static Date parse(String time) {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(time);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    /** start of the range: 00 today, 01 one month back, 02 three months back */
    static Date from(String queryFlag) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if ("01".equals(queryFlag)) {
            c.add(Calendar.MONTH, -1);
        } else if ("02".equals(queryFlag)) {
            c.add(Calendar.MONTH, -3);
        }
        return c.getTime();
    }
}
