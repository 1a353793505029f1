/*
 * Stand-in for the app's backend server, money screens: wallet balance, bills and withdrawals;
 * profit (provider) statistics; credit limits and their applications; credit-card repayments;
 * phone and increment-service recharges; traffic fines (cars, fines, orders); the shop address
 * picked on the map. Everything is kept in ServerState tables named "money.*" (one record a row,
 * with the loginID or memberCode of its user); amounts are kept in fen, as the app sends them (the
 * fines in yuan, as the fines screens show them) and answered in the unit each screen reads.
 * Tests seed the tables (balance, fines, profit records...) and read what the app stored.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MoneyFunctions implements ServerFunctions {
    public static final String ACCOUNTS = "money.accounts";
    public static final String BILLS = "money.bills";
    public static final String WITHDRAWALS = "money.withdrawals";
    public static final String PROVIDERS = "money.providers";
    public static final String SPLIT_PROFITS = "money.splitProfits";
    public static final String TERMS = "money.terms";
    public static final String LIMIT_APPLIES = "money.limitApplies";
    public static final String CREDIT_REPAYS = "money.creditRepays";
    public static final String RECHARGES = "money.recharges";
    public static final String TRANSFERS = "money.transfers";
    public static final String CARD_QUERIES = "money.cardQueries";
    public static final String CARS = "money.cars";
    public static final String FINES = "money.fines";
    public static final String FINE_ORDERS = "money.fineOrders";
    public static final String SHOP_ADDRESSES = "money.shopAddresses";

    /** withdrawal type: next working day, 0.6% fee, 2.00 to 50.00 yuan, from 10.00 yuan, 50 000 yuan a day */
    static final String WITHDRAW_TYPE = "50101";
    static final long MIN_CASH = 1000, MIN_FEE = 200, MAX_FEE = 5000, DAY_LIMIT = 5000000;
    static final BigDecimal FEE_RATE = new BigDecimal("0.6");
    /** recharge face values (fen) on sale for every recharge type */
    static final long[] FACE_VALUES = {3000, 5000, 10000};
    /** credit limit types and their defaults (fen): single, day, month */
    static final String[][] LIMITS = {{"10", "信用卡收款", "2000000", "5000000", "50000000"},
            {"20", "快捷收款", "500000", "2000000", "20000000"}};
    /** the longest period (days) the profit searches may ask for */
    static final int QUERY_DAYS = 30;
    /** plate regions the fines query supports: id, name, prefix, frame-number and engine-number lengths */
    static final String[][] REGIONS = {{"11", "北京", "京", "6", "6"}, {"31", "上海", "沪", "6", "0"},
            {"44", "广东", "粤", "6", "6"}, {"33", "浙江", "浙", "0", "6"}, {"32", "江苏", "苏", "6", "6"}};

    @Override
    public void addTo(Map<String, ServerFunction> f) {
        f.put("acct", MoneyFunctions::acct);
        f.put("queryWithDrawList", MoneyFunctions::queryWithDrawList);
        f.put("withDrawInit", MoneyFunctions::withDrawInit);
        f.put("withDraw", MoneyFunctions::withDraw);
        f.put("withDrawList", MoneyFunctions::withDrawList);
        f.put("withDrawDetail", MoneyFunctions::withDrawDetail);
        f.put("cooperatorInit", MoneyFunctions::cooperatorInit);
        f.put("queryStatis", MoneyFunctions::queryStatis);
        f.put("isProvider", MoneyFunctions::isProvider);
        f.put("providerInit", MoneyFunctions::providerInit);
        f.put("getProviderSplitProfitList", MoneyFunctions::getProviderSplitProfitList);
        f.put("splitProfitDetail", MoneyFunctions::splitProfitDetail);
        f.put("queryTermDredge", MoneyFunctions::queryTermDredge);
        f.put("queryActiveCodeDredge", MoneyFunctions::queryActiveCodeDredge);
        f.put("getLimitAmountNew", MoneyFunctions::getLimitAmountNew);
        f.put("applyAddAmount", MoneyFunctions::applyAddAmount);
        f.put("zhimaAuthInfoAuthorize", MoneyFunctions::zhimaAuthInfoAuthorize);
        f.put("applyLimitAmount", MoneyFunctions::applyLimitAmount);
        f.put("limitAmountSub", MoneyFunctions::limitAmountSub);
        f.put("limitAmountHistory", MoneyFunctions::limitAmountHistory);
        f.put("limitApplyHistory", MoneyFunctions::limitApplyHistory);
        f.put("queryCreditRepay", MoneyFunctions::queryCreditRepay);
        f.put("appreciationInit", MoneyFunctions::appreciationInit);
        f.put("appreciationSub", MoneyFunctions::appreciationSub);
        f.put("queryAppreciation", MoneyFunctions::queryAppreciation);
        f.put("queryTransferAccount", MoneyFunctions::queryTransferAccount);
        f.put("cardQueryInit", MoneyFunctions::cardQueryInit);
        f.put("getPlateViolationStat", MoneyFunctions::getPlateViolationStat);
        f.put("getSupportRegion", MoneyFunctions::getSupportRegion);
        f.put("getSearchField", MoneyFunctions::getSearchField);
        f.put("saveLicencePlateInf", MoneyFunctions::saveLicencePlateInf);
        f.put("getViolationDetailList", MoneyFunctions::getViolationDetailList);
        f.put("genOrder", MoneyFunctions::genOrder);
        f.put("getOrderList", MoneyFunctions::getOrderList);
        f.put("getOrderInf", MoneyFunctions::getOrderInf);
        f.put("setShopAddress", MoneyFunctions::setShopAddress);
    }

    // ---- helpers ----

    static String now14() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** the rows of a table that belong to this user (by loginID) */
    static List<JsonObject> mine(Call call, String table, String loginID) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        synchronized (call.state) {
            for (JsonObject o : call.state.table(table)) {
                if (loginID.equals(Call.str(o, "loginID"))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** a record of text fields, from name, value pairs */
    public static JsonObject row(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o.deepCopy());
        }
        return a;
    }

    static long fen(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : new BigDecimal(s).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** an amount in fen as yuan, e.g. 1680 as "16.80" */
    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    static String loginID(Call call) throws ServerError {
        return Call.str(call.user(), "loginID");
    }

    /** the wallet balance (fen) of a user; 0 until something is paid in */
    public static long balance(ServerState state, String loginID) {
        for (JsonObject o : state.table(ACCOUNTS)) {
            if (loginID.equals(Call.str(o, "loginID"))) {
                return fen(Call.str(o, "balance"));
            }
        }
        return 0;
    }

    /** sets a user's wallet balance (fen), as money paid in (a collection) leaves it */
    public static synchronized void setBalance(ServerState state, String loginID, long balance) {
        for (JsonObject o : state.table(ACCOUNTS)) {
            if (loginID.equals(Call.str(o, "loginID"))) {
                o.addProperty("balance", String.valueOf(balance));
                return;
            }
        }
        state.table(ACCOUNTS).add(row("loginID", loginID, "balance", balance));
    }

    // ---- wallet ----

    /** a date or time as 14 digits (yyyyMMddHHmmss), the missing places filled with fill */
    static String digits14(String date, char fill) {
        StringBuilder d = new StringBuilder(date.replaceAll("[^0-9]", ""));
        while (d.length() < 14) {
            d.append(fill);
        }
        return d.substring(0, 14);
    }

    /** whether a 14-digit time falls in the period code the lists send: "1" today, "2" this month, "3" the last three months, else any */
    static boolean inPeriod(String time14, String code) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        String from;
        if ("1".equals(code)) {
            from = f.format(c.getTime());
        } else if ("2".equals(code)) {
            from = f.format(c.getTime()).substring(0, 6) + "01";
        } else if ("3".equals(code)) {
            c.add(java.util.Calendar.MONTH, -3);
            from = f.format(c.getTime());
        } else {
            return true;
        }
        return time14.compareTo(from) >= 0;
    }

    /** wallet bill: money in ("01") or out ("02") between startDate and endDate, newest first */
    static JsonObject acct(Call call) throws ServerError {
        String id = loginID(call);
        String flag = call.str("balanceFlag");
        String from = digits14(call.str("startDate"), '0'), to = digits14(call.str("endDate"), '9');
        List<JsonObject> rows = new ArrayList<JsonObject>();
        long total = 0;
        for (JsonObject b : mine(call, BILLS, id)) {
            if (!flag.isEmpty() && !"00".equals(flag) && !flag.equals(Call.str(b, "balanceType"))) {
                continue;
            }
            String t = Call.str(b, "payTime");
            if (t.compareTo(from) < 0 || t.compareTo(to) > 0) {
                continue;
            }
            rows.add(0, b);
            total += fen(Call.str(b, "amount"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalAmount", String.valueOf(total));
        body.addProperty("totalCount", String.valueOf(rows.size()));
        body.add("orderDetails", array(rows));
        return body;
    }

    /** withdrawals by month, one page of 10 (pageNumber from 1) */
    static JsonObject queryWithDrawList(Call call) throws ServerError {
        String id = loginID(call);
        List<JsonObject> all = mine(call, WITHDRAWALS, id);
        int page = Math.max(1, (int) fen(call.str("pageNumber")));
        long total = 0;
        JsonArray months = new JsonArray();
        JsonObject month = null;
        String monthKey = "";
        long monthAmt = 0;
        int monthCount = 0;
        for (int i = all.size() - 1 - (page - 1) * 10, n = 0; i >= 0 && n < 10; i--, n++) {
            JsonObject w = all.get(i);
            String key = Call.str(w, "applyTime").substring(0, 6);
            if (!key.equals(monthKey)) {
                month = new JsonObject();
                month.addProperty("monthTitle", key.substring(0, 4) + "年" + key.substring(4) + "月");
                month.add("withDrawList", new JsonArray());
                months.add(month);
                monthKey = key;
                monthAmt = 0;
                monthCount = 0;
            }
            month.getAsJsonArray("withDrawList").add(w.deepCopy());
            monthAmt += fen(Call.str(w, "withDrawAmount"));
            monthCount++;
            month.addProperty("monthTotalAmt", String.valueOf(monthAmt));
            month.addProperty("monthTotalCount", String.valueOf(monthCount));
            month.addProperty("curCount", String.valueOf(monthCount));
        }
        for (JsonObject w : all) {
            total += fen(Call.str(w, "withDrawAmount"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("loginID", id);
        body.addProperty("totalAmount", String.valueOf(total));
        body.addProperty("pageNumber", String.valueOf(page));
        body.add("monthRecordList", months);
        return body;
    }

    /** what a withdrawal needs: balance, the user's settlement cards, the withdrawal type and its limits */
    static JsonObject withDrawInit(Call call) throws ServerError {
        String id = loginID(call);
        long today = 0;
        String day = now14().substring(0, 8);
        for (JsonObject w : mine(call, WITHDRAWALS, id)) {
            if (Call.str(w, "applyTime").startsWith(day)) {
                today += fen(Call.str(w, "withDrawAmount"));
            }
        }
        JsonObject ex = row("withDrawType", WITHDRAW_TYPE, "typeTitle", "普通提现", "byTime", "下个工作日到账",
                "minCashMoney", MIN_CASH, "calculateType", "2", "feeRatioVal", FEE_RATE.toPlainString(),
                "minFee", MIN_FEE, "maxFee", MAX_FEE, "enmingsCalculateType", "2", "enrningsRatioVal", "0");
        JsonArray exList = new JsonArray();
        exList.add(ex);
        JsonObject type = row("withDrawType", WITHDRAW_TYPE, "typeTitle", "普通提现", "showIndex", "1",
                "surplusDayLimit", DAY_LIMIT - today);
        type.add("exWithdrawTypeList", exList);
        JsonArray types = new JsonArray();
        types.add(type);
        JsonObject body = new JsonObject();
        body.addProperty("isAuth", "0");
        body.addProperty("acctBalance", String.valueOf(balance(call.state, id)));
        body.add("bankCardList", cards(call, id));
        body.add("withDrawTypeList", types);
        return body;
    }

    /** the user's cards, as StoreFunctions keeps them (table "store.cards"); its settlement card ("01") is the default */
    static JsonArray cards(Call call, String id) {
        JsonArray a = new JsonArray();
        for (JsonObject c : mine(call, "store.cards", id)) {
            JsonObject o = c.deepCopy();
            o.addProperty("defaultFlg", "01".equals(Call.str(c, "useType")) ? "1" : "0");
            o.addProperty("bankName", Call.str(c, "openBankName"));
            a.add(o);
        }
        return a;
    }

    /** takes the amount (fen, as the packet sends it) and its fee off the balance and records the withdrawal */
    static JsonObject withDraw(Call call) throws ServerError {
        String id = loginID(call);
        if (call.str("payPwd").isEmpty()) {
            throw new ServerError("999", "请输入支付密码");
        }
        long amount;
        try {
            amount = new BigDecimal(call.str("withDrawAmount")).longValueExact();
        } catch (RuntimeException e) {
            throw new ServerError("999", "提现金额有误");
        }
        if (amount < MIN_CASH) {
            throw new ServerError("999", "提现金额不能低于" + new BigDecimal(MIN_CASH).movePointLeft(2) + "元");
        }
        long fee = Math.min(MAX_FEE, Math.max(MIN_FEE,
                new BigDecimal(amount).multiply(FEE_RATE).movePointLeft(2).longValue()));
        long balance = balance(call.state, id);
        if (amount > balance) {
            throw new ServerError("999", "账户余额不足");
        }
        JsonObject card = null;
        for (JsonElement e : cards(call, id)) {
            JsonObject c = e.getAsJsonObject();
            if (card == null || call.str("cardSeq").equals(Call.str(c, "cardSeq"))) {
                card = c;
            }
        }
        String account = card == null ? "" : Call.str(card, "cardNo");
        String time = now14();
        String no = String.valueOf(call.state.nextId());
        setBalance(call.state, id, balance - amount);
        synchronized (call.state) {
            call.state.table(WITHDRAWALS).add(row("loginID", id, "withDrawNo", no, "withDrawType", call.str("withDrawType"),
                    "typeTitle", "普通提现", "withDrawAccount", account, "withDrawAmount", amount, "fee", fee,
                    "realAmount", amount - fee, "applyTime", time, "status", "0", "statusDesc", "处理中",
                    "orgNo", no, "billNo", no, "clearFee", fee, "predictTime", "下个工作日到账",
                    "bankName", card == null ? "" : Call.str(card, "openBankName"),
                    "openName", card == null ? "" : Call.str(card, "cardHolder")));
            call.state.table(BILLS).add(row("loginID", id, "billNo", no, "payTime", time, "amount", amount,
                    "balance", balance - amount, "balanceType", "02", "desc", "提现"));
        }
        return new JsonObject();
    }

    /** withdrawals of the period asked (see inPeriod), newest first */
    static JsonObject withDrawList(Call call) throws ServerError {
        String id = loginID(call);
        String q = call.str("queryTime");
        JsonArray list = new JsonArray();
        List<JsonObject> all = mine(call, WITHDRAWALS, id);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject w = all.get(i);
            if (!inPeriod(Call.str(w, "applyTime"), q)) {
                continue;
            }
            list.add(w.deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add("withDrawList", list);
        return body;
    }

    static JsonObject withDrawDetail(Call call) throws ServerError {
        String id = loginID(call);
        for (JsonObject w : mine(call, WITHDRAWALS, id)) {
            if (call.str("withDrawNo").equals(Call.str(w, "withDrawNo"))) {
                JsonObject body = w.deepCopy();
                JsonArray bar = new JsonArray();
                bar.add(row("progress", "01", "statusDesc", "提交申请"));
                bar.add(row("progress", "02", "statusDesc", "处理中"));
                bar.add(row("progress", "0".equals(Call.str(w, "status")) ? "02" : "03", "statusDesc", "到账"));
                body.add("progressBar", bar);
                return body;
            }
        }
        throw new ServerError("999", "提现记录不存在");
    }

    // ---- profit ----

    static JsonObject provider(Call call, String id) {
        List<JsonObject> p = mine(call, PROVIDERS, id);
        return p.isEmpty() ? null : p.get(0);
    }

    /** the profit statistics of a provider: today, this month and all, from the split-profit records */
    static JsonObject cooperatorInit(Call call) throws ServerError {
        String id = loginID(call);
        String day = today(), month = day.substring(0, 7);
        String[][] periods = {{"1", "今日分润", day}, {"2", "本月分润", month}, {"3", "累计分润", ""}};
        JsonArray list = new JsonArray();
        for (String[] p : periods) {
            long profit = 0, trans = 0;
            for (JsonObject r : mine(call, SPLIT_PROFITS, id)) {
                if (Call.str(r, "date").startsWith(p[2])) {
                    profit += fen(Call.str(r, "splitProfitAmount"));
                    trans += fen(Call.str(r, "transAmount"));
                }
            }
            JsonArray view = new JsonArray();
            view.add(row("lable", "分润金额(元)", "value", yuan(profit)));
            view.add(row("lable", "交易金额(元)", "value", yuan(trans)));
            JsonObject s = row("statisNo", p[0], "statisDesc", p[1]);
            s.add("bodyView", view);
            list.add(s);
        }
        JsonObject body = new JsonObject();
        body.add("statisList", list);
        return body;
    }

    /** one statistic (statisNo of cooperatorInit) by kind of trade */
    static JsonObject queryStatis(Call call) throws ServerError {
        String id = loginID(call);
        String no = call.str("statisNo");
        String prefix = "1".equals(no) ? today() : "2".equals(no) ? today().substring(0, 7) : "";
        JsonArray profits = new JsonArray();
        long total = 0;
        for (JsonObject r : mine(call, SPLIT_PROFITS, id)) {
            if (Call.str(r, "date").startsWith(prefix)) {
                total += fen(Call.str(r, "splitProfitAmount"));
                profits.add(row("title", Call.str(r, "transDesc"), "lable", "交易金额",
                        "value", yuan(fen(Call.str(r, "transAmount"))),
                        "lable2", "分润", "value2",
                        yuan(fen(Call.str(r, "splitProfitAmount")))));
            }
        }
        JsonArray title = new JsonArray();
        title.add(row("lable", "统计", "value", call.str("statisDate")));
        title.add(row("lable", "分润合计(元)", "value", yuan(total)));
        JsonObject body = new JsonObject();
        body.add("titleBody", title);
        body.add("profitList", profits);
        return body;
    }

    /** branchFlag "1" for a provider; otherwise the page that tells how to become one */
    static JsonObject isProvider(Call call) throws ServerError {
        String id = loginID(call);
        JsonObject body = new JsonObject();
        boolean is = provider(call, id) != null;
        body.addProperty("branchFlag", is ? "01" : "00");
        body.addProperty("webUrl", is ? "" : call.state.url() + "/profit/apply.html");
        return body;
    }

    static JsonObject providerInit(Call call) throws ServerError {
        String id = loginID(call);
        JsonObject p = provider(call, id);
        if (p == null) {
            throw new ServerError("999", "您还不是服务商");
        }
        String[][] menus = {{"1230020", "分润明细", "本服务商的分润"}, {"1230021", "下级分润明细", "下级服务商的分润"},
                {"1230022", "终端开通", "本服务商的终端开通情况"}, {"1230023", "下级终端开通", "下级服务商的终端开通情况"},
                {"1230024", "激活码开通", "本服务商的激活码开通情况"}, {"1230025", "下级激活码开通", "下级服务商的激活码开通情况"}};
        JsonArray list = new JsonArray();
        for (String[] m : menus) {
            list.add(row("menuType", m[0], "menuName", m[1], "menuDesc", m[2], "menuStatus", "01"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("providerCode", Call.str(p, "providerCode"));
        body.addProperty("providerName", Call.str(p, "providerName"));
        body.add("menuIdList", list);
        return body;
    }

    /** the period asked: queryFlag "1" today, "2" this month, else startDate..endDate (yyyy-MM-dd), by default the last QUERY_DAYS days */
    static String[] period(Call call) {
        String day = today();
        if ("1".equals(call.str("queryFlag"))) {
            return new String[]{day, day};
        }
        if ("2".equals(call.str("queryFlag"))) {
            return new String[]{day.substring(0, 8) + "01", day};
        }
        String s = date(call.str("startDate")), e = date(call.str("endDate"));
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, 1 - QUERY_DAYS);
        return new String[]{s.isEmpty() ? new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) : s, e.isEmpty() ? day : e};
    }

    /** a date as the date picker sends it ("2026-1-5") in the form the records keep ("2026-01-05"); "" for none */
    static String date(String d) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(d));
        } catch (java.text.ParseException x) {
            return "";
        }
    }

    static boolean in(String date, String[] p) {
        return date.compareTo(p[0]) >= 0 && date.substring(0, Math.min(10, date.length())).compareTo(p[1]) <= 0;
    }

    /**
     * whether a record is one the search asks for: queryFlag "01" the records of the user's own provider
     * (its code or name in "money.providers"), "02" those of its sub-providers (all others); any other flag all
     */
    static boolean asked(Call call, JsonObject own, JsonObject r) {
        boolean mine = own != null && (Call.str(own, "providerCode").equals(Call.str(r, "providerCode"))
                || Call.str(own, "providerName").equals(Call.str(r, "providerName")));
        String flag = call.str("queryFlag");
        return "01".equals(flag) ? mine : !"02".equals(flag) || !mine;
    }

    /** split profit by provider (providerCode of each record), amounts in yuan */
    static JsonObject getProviderSplitProfitList(Call call) throws ServerError {
        String id = loginID(call);
        String[] p = period(call);
        JsonObject own = provider(call, id);
        Map<String, JsonObject> by = new java.util.LinkedHashMap<String, JsonObject>();
        long count = 0, trans = 0, profit = 0;
        for (JsonObject r : mine(call, SPLIT_PROFITS, id)) {
            if (!in(Call.str(r, "date"), p) || !asked(call, own, r)) {
                continue;
            }
            String code = Call.str(r, "providerCode");
            JsonObject s = by.get(code);
            if (s == null) {
                s = row("providerCode", code, "providerName", Call.str(r, "providerName"),
                        "splitProfitCount", 0, "transAmount", 0, "splitProfitAmount", 0);
                by.put(code, s);
            }
            long c = fen(Call.str(r, "transCount")), t = fen(Call.str(r, "transAmount")), a = fen(Call.str(r, "splitProfitAmount"));
            s.addProperty("splitProfitCount", String.valueOf(fen(Call.str(s, "splitProfitCount")) + c));
            s.addProperty("transAmount", new BigDecimal(Call.str(s, "transAmount")).add(BigDecimal.valueOf(t, 2)).toPlainString());
            s.addProperty("splitProfitAmount", new BigDecimal(Call.str(s, "splitProfitAmount")).add(BigDecimal.valueOf(a, 2)).toPlainString());
            count += c;
            trans += t;
            profit += a;
        }
        JsonObject body = new JsonObject();
        body.addProperty("startDate", p[0]);
        body.addProperty("endDate", p[1]);
        body.addProperty("statisDay", String.valueOf(QUERY_DAYS));
        body.addProperty("splitProfitCount", String.valueOf(count));
        body.addProperty("transAmount", yuan(trans));
        body.addProperty("splitProfitAmount", yuan(profit));
        body.add("splitProfitList", array(new ArrayList<JsonObject>(by.values())));
        return body;
    }

    /** one provider's split profit by kind of trade, amounts in yuan */
    static JsonObject splitProfitDetail(Call call) throws ServerError {
        String id = loginID(call);
        String[] p = {call.str("startDate").isEmpty() ? "0000-00-00" : call.str("startDate"),
                call.str("endDate").isEmpty() ? today() : call.str("endDate")};
        JsonArray list = new JsonArray();
        long count = 0, trans = 0, profit = 0;
        for (JsonObject r : mine(call, SPLIT_PROFITS, id)) {
            if (!call.str("providerCode").equals(Call.str(r, "providerCode")) || !in(Call.str(r, "date"), p)) {
                continue;
            }
            JsonObject t = row("transDesc", Call.str(r, "transDesc"), "transAmount", yuan(fen(Call.str(r, "transAmount"))),
                    "transCount", Call.str(r, "transCount"), "transSplitProfitAmount", yuan(fen(Call.str(r, "splitProfitAmount"))));
            t.add("feeDetailList", new JsonArray());
            list.add(t);
            count += fen(Call.str(r, "transCount"));
            trans += fen(Call.str(r, "transAmount"));
            profit += fen(Call.str(r, "splitProfitAmount"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("splitAmountCount", String.valueOf(count));
        body.addProperty("transAmount", yuan(trans));
        body.addProperty("splitProfitAmount", yuan(profit));
        body.add("splitProfitTransList", list);
        return body;
    }

    /** terminals bound and activated in the period, by provider (records of "money.terms") */
    static JsonObject queryTermDredge(Call call) throws ServerError {
        return dredge(call, "termCount", "termDredgeCount");
    }

    static JsonObject queryActiveCodeDredge(Call call) throws ServerError {
        return dredge(call, "activeCodeCount", "activeCodeDredgeCount");
    }

    static JsonObject dredge(Call call, String countName, String openName) throws ServerError {
        String id = loginID(call);
        String[] p = period(call);
        JsonObject own = provider(call, id);
        boolean codes = countName.startsWith("active");
        Map<String, JsonObject> by = new java.util.LinkedHashMap<String, JsonObject>();
        long all = 0, open = 0;
        for (JsonObject r : mine(call, TERMS, id)) {
            if (codes != "code".equals(Call.str(r, "kind")) || !in(Call.str(r, "date"), p) || !asked(call, own, r)) {
                continue;
            }
            String name = Call.str(r, "providerName");
            JsonObject s = by.get(name);
            if (s == null) {
                s = row("providerName", name, countName, 0, openName, 0);
                by.put(name, s);
            }
            boolean opened = "1".equals(Call.str(r, "opened"));
            s.addProperty(countName, String.valueOf(fen(Call.str(s, countName)) + 1));
            s.addProperty(openName, String.valueOf(fen(Call.str(s, openName)) + (opened ? 1 : 0)));
            all++;
            open += opened ? 1 : 0;
        }
        JsonObject body = new JsonObject();
        body.addProperty("startDate", p[0]);
        body.addProperty("endDate", p[1]);
        body.addProperty("statisDay", String.valueOf(QUERY_DAYS));
        body.addProperty(countName, String.valueOf(all));
        body.addProperty(openName, String.valueOf(open));
        body.add("activateList", array(new ArrayList<JsonObject>(by.values())));
        return body;
    }

    // ---- credit limits ----

    /** a limit type's current amounts for the user: the defaults, raised by approved applications */
    static long[] limit(Call call, String id, String type) {
        for (String[] l : LIMITS) {
            if (l[0].equals(type)) {
                long once = fen(l[2]), day = fen(l[3]), month = fen(l[4]);
                for (JsonObject a : mine(call, LIMIT_APPLIES, id)) {
                    if (type.equals(Call.str(a, "limitType")) && "20".equals(Call.str(a, "applyStatus"))) {
                        day = fen(Call.str(a, "lastAmount"));
                    }
                }
                return new long[]{once, day, month};
            }
        }
        return null;
    }

    static JsonObject getLimitAmountNew(Call call) throws ServerError {
        String id = loginID(call);
        JsonArray list = new JsonArray();
        for (String[] l : LIMITS) {
            long[] a = limit(call, id, l[0]);
            list.add(row("limitType", l[0], "limitName", l[1], "onceLimitAmount", new BigDecimal(a[0]).movePointLeft(2),
                    "dayLimitAmount", new BigDecimal(a[1]).movePointLeft(2), "monthLimitAmount", new BigDecimal(a[2]).movePointLeft(2)));
        }
        boolean pending = false;
        for (JsonObject a : mine(call, LIMIT_APPLIES, id)) {
            pending |= "10".equals(Call.str(a, "applyStatus"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("buttonStatus", pending ? "01" : "00");
        body.addProperty("memberCode", Call.str(call.user(), "memberCode"));
        body.add("limitAmountList", list);
        return body;
    }

    /** a request for a higher day limit on card collection: recorded as waiting ("10") */
    static JsonObject applyAddAmount(Call call) throws ServerError {
        String id = loginID(call);
        for (JsonObject a : mine(call, LIMIT_APPLIES, id)) {
            if ("10".equals(Call.str(a, "applyStatus"))) {
                throw new ServerError("999", "您已有提额申请正在审核中");
            }
        }
        long[] now = limit(call, id, "10");
        synchronized (call.state) {
            call.state.table(LIMIT_APPLIES).add(row("loginID", id, "limitType", "10", "limitName", "信用卡收款",
                    "amountType", "10", "operateType", "1", "amount", now[1], "lastAmount", now[1] * 2,
                    "applyDate", today(), "period", "", "applyStatus", "10", "applyStatusDesc", "审核中", "remark", ""));
        }
        return new JsonObject();
    }

    /** credit authorisation: the user is taken as authorised ("1") once asked */
    static JsonObject zhimaAuthInfoAuthorize(Call call) throws ServerError {
        JsonObject u = call.user();
        u.addProperty("zhimaAuth", "1");
        JsonObject body = new JsonObject();
        body.addProperty("isAuth", "1");
        body.addProperty("memberCode", Call.str(u, "memberCode"));
        body.addProperty("msg", "授权成功");
        body.addProperty("zmAuthURL", "");
        return body;
    }

    /** a temporary limit: today's limit doubled for a fee of 1% of the increase, paid from the wallet */
    static JsonObject applyLimitAmount(Call call) throws ServerError {
        String id = loginID(call);
        long[] now = limit(call, id, call.str("limitType"));
        if (now == null) {
            throw new ServerError("999", "不支持的限额类型");
        }
        JsonObject body = new JsonObject();
        body.addProperty("currentLimitAmount", String.valueOf(now[1]));
        body.addProperty("applyLimitAmount", String.valueOf(now[1]));
        body.addProperty("limitAmountAfter", String.valueOf(now[1] * 2));
        body.addProperty("feeValue", String.valueOf(now[1] / 100));
        body.addProperty("balance", String.valueOf(balance(call.state, id)));
        body.addProperty("endTime", today() + " 23:59:59");
        body.addProperty("applyTips", "临时额度当日有效");
        return body;
    }

    static JsonObject limitAmountSub(Call call) throws ServerError {
        String id = loginID(call);
        if (call.str("password").isEmpty()) {
            throw new ServerError("999", "请输入支付密码");
        }
        long[] now = limit(call, id, call.str("limitType"));
        if (now == null) {
            throw new ServerError("999", "不支持的限额类型");
        }
        long fee = fen(call.str("feeValue")), add = fen(call.str("applyLimitAmount"));
        long balance = balance(call.state, id);
        if (fee > balance) {
            throw new ServerError("999", "账户余额不足");
        }
        setBalance(call.state, id, balance - fee);
        synchronized (call.state) {
            call.state.table(LIMIT_APPLIES).add(row("loginID", id, "limitType", call.str("limitType"), "limitName", "临时额度",
                    "amountType", "20", "operateType", "1", "amount", add, "lastAmount", now[1] + add,
                    "applyDate", today(), "period", today() + " 至 " + today(), "applyStatus", "20",
                    "applyStatusDesc", "已生效", "remark", "手续费" + new BigDecimal(fee).movePointLeft(2) + "元"));
        }
        return new JsonObject();
    }

    static JsonObject limitAmountHistory(Call call) throws ServerError {
        String id = loginID(call);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject a : mine(call, LIMIT_APPLIES, id)) {
            if (call.str("limitType").isEmpty() || call.str("limitType").equals(Call.str(a, "limitType"))) {
                rows.add(0, a);
            }
        }
        JsonObject body = new JsonObject();
        body.add("limitApplyHistoryList", array(rows));
        return body;
    }

    static JsonObject limitApplyHistory(Call call) throws ServerError {
        String id = loginID(call);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject a : mine(call, LIMIT_APPLIES, id)) {
            if (call.str("amountType").isEmpty() || call.str("amountType").equals(Call.str(a, "amountType"))) {
                rows.add(0, a);
            }
        }
        JsonObject body = new JsonObject();
        body.add("limitApplyList", array(rows));
        return body;
    }

    static JsonObject queryCreditRepay(Call call) throws ServerError {
        String id = loginID(call);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject r : mine(call, CREDIT_REPAYS, id)) {
            rows.add(0, r);
        }
        JsonObject body = new JsonObject();
        body.add("creditRepayList", array(rows));
        return body;
    }

    // ---- recharges (phone, Q coins, cards...) ----

    static String goodsId(String transType, long face) {
        return transType + "-" + face;
    }

    /** the goods on sale for a recharge type: one a face value, sold at face value */
    static JsonObject appreciationInit(Call call) throws ServerError {
        loginID(call);
        String type = call.str("transType");
        if (type.isEmpty()) {
            throw new ServerError("999", "请选择充值类型");
        }
        JsonArray goods = new JsonArray();
        for (long face : FACE_VALUES) {
            goods.add(row("goodsId", goodsId(type, face), "goodsName", (face / 100) + "元", "price", face));
        }
        JsonObject body = new JsonObject();
        body.add("goodsList", goods);
        return body;
    }

    /** an order for the goods chosen, to be paid at the cashier: recorded as waiting for payment */
    static JsonObject appreciationSub(Call call) throws ServerError {
        String id = loginID(call);
        JsonObject content = call.body.has("content") && call.body.get("content").isJsonObject()
                ? call.body.getAsJsonObject("content") : new JsonObject();
        String type = Call.str(content, "transType");
        String payee = Call.str(content, "payee");
        if (payee.isEmpty()) {
            throw new ServerError("999", "请输入充值账号");
        }
        JsonArray goods = call.body.has("goodsList") && call.body.get("goodsList").isJsonArray()
                ? call.body.getAsJsonArray("goodsList") : new JsonArray();
        long price = -1;
        String name = "";
        for (JsonElement g : goods) {
            for (long face : FACE_VALUES) {
                if (goodsId(type, face).equals(Call.str(g.getAsJsonObject(), "goodsId"))) {
                    price = face;
                    name = (face / 100) + "元";
                }
            }
        }
        if (price < 0) {
            throw new ServerError("999", "请选择充值商品");
        }
        String billNo = String.valueOf(call.state.nextId());
        String orderNo = String.valueOf(call.state.nextId());
        synchronized (call.state) {
            call.state.table(RECHARGES).add(row("loginID", id, "billNo", billNo, "orderNo", orderNo, "transType", type,
                    "titleName", name, "summary", payee, "payee", payee, "notifier", Call.str(content, "notifier"),
                    "applyTime", now14(), "payAmount", price, "status", "待支付"));
            call.state.table(PayFunctions.ORDERS).add(row("loginID", id, "orderNo", billNo, "transAmount", price, "transType", type, "status", "new"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("billNo", billNo);
        body.addProperty("orderNo", orderNo);
        return body;
    }

    static JsonObject queryAppreciation(Call call) throws ServerError {
        String id = loginID(call);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject r : mine(call, RECHARGES, id)) {
            if ((call.str("transType").isEmpty() || call.str("transType").equals(Call.str(r, "transType")))
                    && inPeriod(Call.str(r, "applyTime"), call.str("queryTime"))) {
                rows.add(0, r);
            }
        }
        JsonObject body = new JsonObject();
        body.add("appreciationList", array(rows));
        return body;
    }

    static JsonObject queryTransferAccount(Call call) throws ServerError {
        String id = loginID(call);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject r : mine(call, TRANSFERS, id)) {
            if ((call.str("transType").isEmpty() || call.str("transType").equals(Call.str(r, "transType")))
                    && inPeriod(Call.str(r, "applyTime"), call.str("queryTime"))) {
                rows.add(0, r);
            }
        }
        JsonObject body = new JsonObject();
        body.add("remittanceList", array(rows));
        return body;
    }

    /** the card balance queries the user made (with a card reader), newest first */
    static JsonObject cardQueryInit(Call call) throws ServerError {
        String id = loginID(call);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject r : mine(call, CARD_QUERIES, id)) {
            rows.add(0, r);
        }
        JsonObject body = new JsonObject();
        body.add("newlyQueryList", array(rows));
        return body;
    }

    // ---- traffic fines ----

    static String memberCode(Call call) throws ServerError {
        return Call.str(call.user(), "memberCode");
    }

    static JsonObject car(Call call, String member, String plate) {
        for (JsonObject c : call.state.table(CARS)) {
            if (member.equals(Call.str(c, "memberCode")) && plate.equals(Call.str(c, "plateNumber"))) {
                return c;
            }
        }
        return null;
    }

    /** the fines of a plate, as the fines tables hold them (violationDetailId, forfeit, lateFee... in yuan) */
    static List<JsonObject> fines(Call call, String plate) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        synchronized (call.state) {
            for (JsonObject f : call.state.table(FINES)) {
                if (plate.equals(Call.str(f, "plateNumber"))) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    /** the user's cars with their count of fines not yet dealt with, points and amount */
    static JsonObject getPlateViolationStat(Call call) throws ServerError {
        String member = memberCode(call);
        JsonArray data = new JsonArray();
        boolean any = false;
        for (JsonObject c : new ArrayList<JsonObject>(call.state.table(CARS))) {
            if (!member.equals(Call.str(c, "memberCode"))) {
                continue;
            }
            any = true;
            int count = 0, points = 0, forfeit = 0;
            for (JsonObject f : fines(call, Call.str(c, "plateNumber"))) {
                if ("0".equals(Call.str(f, "processStatus"))) {
                    count++;
                    points += (int) fen(Call.str(f, "deductionPoints"));
                    forfeit += (int) fen(Call.str(f, "forfeit"));
                }
            }
            JsonObject d = c.deepCopy();
            d.addProperty("violationCount", count);
            d.addProperty("deductionPoints", points);
            d.addProperty("forfeit", forfeit);
            d.addProperty("processFlag", 0);
            d.addProperty("lastQryDate", today());
            data.add(d);
        }
        JsonObject body = new JsonObject();
        body.addProperty("imageBaseUrl", call.state.url() + "/files/");
        body.addProperty("isFirstAppend", any ? "0" : "1");
        body.add("data", data);
        return body;
    }

    static JsonObject getSupportRegion(Call call) {
        JsonArray data = new JsonArray();
        for (String[] r : REGIONS) {
            data.add(row("provinceId", r[0], "provinceName", r[1], "provinceShortName", r[2]));
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    /** how many trailing characters of the frame and engine numbers the region asks for (0: none) */
    static JsonObject getSearchField(Call call) {
        String prefix = call.str("plateNumber");
        if (prefix.isEmpty()) {
            prefix = call.str("provinceShortName");
        }
        JsonObject body = new JsonObject();
        body.addProperty("carCodeLen", 6);
        body.addProperty("carEngineLen", 6);
        for (String[] r : REGIONS) {
            if (prefix.startsWith(r[2]) || r[0].equals(call.str("provinceId"))) {
                body.addProperty("carCodeLen", Integer.parseInt(r[3]));
                body.addProperty("carEngineLen", Integer.parseInt(r[4]));
            }
        }
        return body;
    }

    /** adds a car, or changes the one whose licencePlateId is sent */
    static JsonObject saveLicencePlateInf(Call call) throws ServerError {
        String member = memberCode(call);
        String plate = call.need("plateNumber", "请输入车牌号");
        call.need("concatMobile", "请输入手机号");
        String[] keep = {"plateNumber", "vehicleId", "engineNumber", "concatName", "concatMobile",
                "dvlicenseFaceFileKey", "dvlicenseSideFileKey"};
        synchronized (call.state) {
            JsonObject c = null;
            for (JsonObject o : call.state.table(CARS)) {
                if (member.equals(Call.str(o, "memberCode")) && call.str("licencePlateId").equals(Call.str(o, "licencePlateId"))) {
                    c = o;
                }
            }
            if (c == null) {
                if (car(call, member, plate) != null) {
                    throw new ServerError("999", "该车辆已添加");
                }
                c = row("memberCode", member, "licencePlateId", call.state.nextId(), "status", "1");
                call.state.table(CARS).add(c);
            }
            for (String k : keep) {
                c.addProperty(k, call.str(k));
            }
            JsonObject body = new JsonObject();
            body.addProperty("licencePlateId", Call.str(c, "licencePlateId"));
            return body;
        }
    }

    static JsonObject getViolationDetailList(Call call) throws ServerError {
        String member = memberCode(call);
        String plate = call.str("plateNumber");
        JsonObject c = car(call, member, plate);
        if (c == null) {
            throw new ServerError("999", "车辆不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject f : fines(call, plate)) {
            JsonObject d = f.deepCopy();
            d.addProperty("licencePlateId", Call.str(c, "licencePlateId"));
            data.add(d);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    static int amountOf(JsonObject fine) {
        return (int) (fen(Call.str(fine, "forfeit")) + fen(Call.str(fine, "lateFee")) + fen(Call.str(fine, "serviceFee")));
    }

    /** an order for the fines chosen (comma-separated violationDetailIds), one car, fines still open */
    static JsonObject genOrder(Call call) throws ServerError {
        String member = memberCode(call);
        String[] ids = call.need("violationDetailIdStr", "请选择违章").split(",");
        List<JsonObject> chosen = new ArrayList<JsonObject>();
        synchronized (call.state) {
            for (String vid : ids) {
                for (JsonObject f : call.state.table(FINES)) {
                    if (vid.trim().equals(Call.str(f, "violationDetailId"))) {
                        if (!"0".equals(Call.str(f, "processStatus"))) {
                            throw new ServerError("999", "违章已在办理中");
                        }
                        chosen.add(f);
                    }
                }
            }
        }
        if (chosen.isEmpty()) {
            throw new ServerError("999", "违章不存在");
        }
        String plate = Call.str(chosen.get(0), "plateNumber");
        JsonObject c = car(call, member, plate);
        if (c == null) {
            throw new ServerError("999", "车辆不存在");
        }
        int total = 0;
        JsonArray ids2 = new JsonArray();
        for (JsonObject f : chosen) {
            total += amountOf(f);
            ids2.add(Call.str(f, "violationDetailId"));
        }
        long billNo = call.state.nextId();
        JsonObject order = row("memberCode", member, "billNo", billNo, "orderNo", call.state.nextId(),
                "plateNumber", plate, "licencePlateId", Call.str(c, "licencePlateId"), "orderStatus", 0,
                "totalAmount", total, "itemCount", chosen.size(), "concatName", Call.str(c, "concatName"),
                "concatMobile", Call.str(c, "concatMobile"), "violationDetailIdStr", call.str("violationDetailIdStr"),
                "createTime", now14(), "updateTime", now14());
        synchronized (call.state) {
            call.state.table(FINE_ORDERS).add(order);
            call.state.table(PayFunctions.ORDERS).add(row("loginID", loginID(call), "orderNo", String.valueOf(billNo), "transAmount", total * 100L, "status", "new"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("billNo", String.valueOf(billNo));
        body.addProperty("totalAmount", total);
        body.addProperty("memberCode", member);
        body.addProperty("itemCount", chosen.size());
        body.addProperty("plateNumber", plate);
        body.addProperty("licencePlateId", Long.parseLong(Call.str(c, "licencePlateId")));
        body.addProperty("concatName", Call.str(c, "concatName"));
        body.addProperty("concatMobile", Call.str(c, "concatMobile"));
        return body;
    }

    /** the user's fine orders: waiting or in progress (0, 10), done (20), failed (below 0) */
    static JsonObject getOrderList(Call call) throws ServerError {
        String member = memberCode(call);
        JsonArray process = new JsonArray(), success = new JsonArray(), failed = new JsonArray();
        for (JsonObject o : new ArrayList<JsonObject>(call.state.table(FINE_ORDERS))) {
            if (!member.equals(Call.str(o, "memberCode"))) {
                continue;
            }
            JsonObject d = typed(o);
            long s = fen(Call.str(o, "orderStatus"));
            (s == 20 ? success : s < 0 ? failed : process).add(d);
        }
        JsonObject body = new JsonObject();
        body.add("processList", process);
        body.add("successList", success);
        body.add("unSuccessList", failed);
        return body;
    }

    /** an order with numbers where the app reads numbers */
    static JsonObject typed(JsonObject o) {
        JsonObject d = o.deepCopy();
        for (String k : new String[]{"billNo", "orderNo", "licencePlateId", "orderStatus", "totalAmount", "itemCount"}) {
            d.addProperty(k, fen(Call.str(o, k)));
        }
        return d;
    }

    static JsonObject getOrderInf(Call call) throws ServerError {
        String member = memberCode(call);
        for (JsonObject o : new ArrayList<JsonObject>(call.state.table(FINE_ORDERS))) {
            if (member.equals(Call.str(o, "memberCode")) && call.str("billNo").equals(Call.str(o, "billNo"))) {
                JsonObject body = typed(o);
                body.addProperty("payerDesc", Call.str(o, "concatName"));
                body.addProperty("finishDateDesc", "");
                JsonArray detail = new JsonArray();
                for (String vid : Call.str(o, "violationDetailIdStr").split(",")) {
                    for (JsonObject f : call.state.table(FINES)) {
                        if (vid.trim().equals(Call.str(f, "violationDetailId"))) {
                            JsonObject d = f.deepCopy();
                            d.addProperty("licencePlateId", fen(Call.str(o, "licencePlateId")));
                            detail.add(d);
                        }
                    }
                }
                body.add("detailList", detail);
                return body;
            }
        }
        throw new ServerError("999", "订单不存在");
    }

    // ---- shop address ----

    static JsonObject setShopAddress(Call call) throws ServerError {
        JsonObject u = call.user();
        String address = call.need("shopAddress", "请输入详细地址");
        u.addProperty("storeAddr", address);
        synchronized (call.state) {
            call.state.table(SHOP_ADDRESSES).add(row("loginID", Call.str(u, "loginID"), "province", call.str("province"),
                    "city", call.str("city"), "zone", call.str("zone"), "shopAddress", address,
                    "shopCoord", call.str("shopCoord")));
        }
        return new JsonObject();
    }
}
