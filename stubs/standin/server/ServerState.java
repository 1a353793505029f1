/*
 * Stand-in for the app's backend server: what it keeps between requests. Users by loginID,
 * sessions, verify codes, and free tables (by name) that each function class uses for its own
 * records (cards, orders...). Tests read it to see what the app stored.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ServerState {
    /** users by loginID (the mobile number); fields as the app reads them (loginID, memberCode, mobile...) */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<String, JsonObject>();
    /** loginID by sessionId */
    public final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    /** the last verify code sent, by mobile */
    public final Map<String, String> verifyCodes = new ConcurrentHashMap<String, String>();
    /** the functionNames answered so far, in order */
    public final List<String> answered = java.util.Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<String, List<JsonObject>>();
    /** where the server listens (set at start) */
    public volatile String host = "127.0.0.1";
    public volatile int port;
    private final AtomicLong ids = new AtomicLong(10000);

    public String url() {
        return "http://" + host + ":" + port;
    }

    /** how many times functionName has been answered */
    public int count(String functionName) {
        synchronized (answered) {
            int n = 0;
            for (String a : answered) {
                if (a.equals(functionName)) {
                    n++;
                }
            }
            return n;
        }
    }

    /** a new number, for member codes, order numbers and the like */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /** the records kept under name (created empty on first use) */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<JsonObject>();
            tables.put(name, t);
        }
        return t;
    }

    public JsonObject userBySession(String sessionId) {
        String loginID = sessionId == null ? null : sessions.get(sessionId);
        return loginID == null ? null : users.get(loginID);
    }

    public JsonObject userByMemberCode(String memberCode) {
        if (memberCode == null || memberCode.isEmpty() || "0".equals(memberCode)) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (memberCode.equals(Call.str(u, "memberCode"))) {
                return u;
            }
        }
        return null;
    }

    /** the user who hands out shareCode (the introducer a register names), or null */
    public JsonObject userByShareCode(String shareCode) {
        for (JsonObject u : users.values()) {
            if (!shareCode.isEmpty() && shareCode.equals(Call.str(u, "shareCode"))) {
                return u;
            }
        }
        return null;
    }

    /** a user as register stores it, its share code its mobile (what the register screen asks the introducer for); tests may call it to start from a registered user */
    public JsonObject addUser(String mobile, String loginPwd) {
        JsonObject u = new JsonObject();
        u.addProperty("loginID", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("loginPwd", loginPwd);
        u.addProperty("memberCode", nextId());
        u.addProperty("shareCode", mobile);
        users.put(mobile, u);
        return u;
    }
}
