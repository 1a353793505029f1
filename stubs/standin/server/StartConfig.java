/*
 * Stand-in for the app's backend server: its own configuration for the start (menus the app may
 * show and what it says of each function, the life tab's banners, protocol text and number, newest
 * app version, the posters and pictures with text it offers every user to share), from system
 * properties where one is named.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class StartConfig {
    private static final StartConfig INSTANCE = new StartConfig();

    /** newest app version the server offers; null: whatever the app has is the newest */
    public String apkVersion = System.getProperty("gallatix.server.apkVersion");
    public boolean forceUpgrade = Boolean.getBoolean("gallatix.server.forceUpgrade");
    /** where the server serves the newest app package, and the package's bytes (null: none, 404) */
    public String apkPath = "/download/33edb51d6d141b8621548a54463b3d41/jiupay.apk";
    public byte[] apk = packageBytes(512 * 1024);
    public String apkTips = "修复已知问题";
    public int functionConfigVersion = 1;
    public String protocolNo = "P0001";
    public String protocolVersion = "1.0";
    public String protocolContent = "<html><body><h3>用户服务协议</h3><p>欢迎使用本应用。请您仔细阅读本协议。</p></body></html>";
    public String companyName = "示例钱包";
    public String copyright = "Copyright © 示例钱包";
    /**
     * what the server says of a function beside its name, by fid (e.g. openMode "2" and webviewUrl
     * for a web page, isDeviceCheck 1); without an entry a function opens natively (openMode "1")
     */
    public final java.util.Map<String, JsonObject> functions = new java.util.HashMap<String, JsonObject>();
    /** the life tab's banners (imageUrl, contentUrl, openMode, fid) */
    public JsonArray lifeBanners = new JsonArray();
    /** {page, section, sectionName, {fid, name}...} */
    public String[][] menus = {
            {"01", "1", "我的", "1002", "我的店铺", "5100", "我的资产"},
            {"02", "1", "收款", "5000", "刷卡收款", "1038", "快捷收款", "1048", "账单", "1082", "云闪付"},
            {"02", "2", "服务", "1011", "余额查询", "3000", "积分兑换", "1015", "话费充值", "1019", "Q币充值",
                    "5200", "理财行", "1049", "合作伙伴", "1060", "额度", "1070", "违章代缴"},
    };

    /** the QR posters the server makes for each user (wealth: c2cQrCode), paths with %s the user's share code */
    public String[] posters = {"/poster/%s/1.png", "/poster/%s/2.png"};
    /** the pictures with text the server offers every user to share (c2cImageText) {path, text} */
    public String[][] imageTexts = {
            {"/picture/1.png", "刷卡费率低至0.38%，快来一起用！"},
            {"/picture/2.png", "随时随地收款，资金安全到账。"},
    };

    private static byte[] packageBytes(int size) {
        byte[] b = new byte[size];
        new java.util.Random(size).nextBytes(b);
        return b;
    }

    public static StartConfig get() {
        return INSTANCE;
    }

    JsonArray functionArea() {
        JsonArray areas = new JsonArray();
        for (String[] m : menus) {
            JsonObject area = new JsonObject();
            area.addProperty("page", m[0]);
            area.addProperty("section", m[1]);
            area.addProperty("sectionName", m[2]);
            JsonArray list = new JsonArray();
            for (int i = 3; i + 1 < m.length; i += 2) {
                JsonObject f = new JsonObject();
                f.addProperty("fid", m[i]);
                f.addProperty("name", m[i + 1]);
                f.addProperty("displayName", m[i + 1]);
                f.addProperty("isEnabled", 1);
                f.addProperty("openMode", "1");
                f.addProperty("defaultIndex", (i - 3) / 2);
                if (functions.containsKey(m[i])) {
                    for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : functions.get(m[i]).entrySet()) {
                        f.add(e.getKey(), e.getValue());
                    }
                }
                list.add(f);
            }
            area.add("functionList", list);
            areas.add(area);
        }
        return areas;
    }
}
