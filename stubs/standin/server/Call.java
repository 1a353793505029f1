/*
 * Stand-in for the app's backend server: one request as the app sent it (requesthead,
 * requestbody, requestsecurity; uploads also carry the file's bytes), with the server's state.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Call {
    public final String functionName;
    public final JsonObject head;
    public final JsonObject body;
    public final JsonObject security;
    public final ServerState state;
    /** the uploaded file, for uploads; otherwise null */
    public final byte[] file;
    /** sessionId to send back in the responsehead; a function may set it (e.g. login) */
    public String sessionId;

    Call(String functionName, JsonObject head, JsonObject body, JsonObject security, ServerState state, byte[] file) {
        this.functionName = functionName;
        this.head = head;
        this.body = body;
        this.security = security;
        this.state = state;
        this.file = file;
        this.sessionId = str(head, "sessionId");
    }

    /** a field of the requestbody as text, "" when absent */
    public String str(String name) {
        return str(body, name);
    }

    public static String str(JsonObject o, String name) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** a requestbody field that must be present, else a failure answer */
    public String need(String name, String msg) throws ServerError {
        String v = str(name);
        if (v.isEmpty()) {
            throw new ServerError("999", msg);
        }
        return v;
    }

    /**
     * The user this request belongs to: by the session the app sends, else by the memberCode or
     * loginID in its head; a failure answer ("403", session timeout) when there is none.
     */
    public JsonObject user() throws ServerError {
        JsonObject u = state.userBySession(sessionId);
        if (u == null) {
            u = state.userByMemberCode(str(head, "memberCode"));
        }
        if (u == null) {
            u = state.users.get(str(head, "loginID"));
        }
        if (u == null) {
            throw new ServerError("403", "登录已超时，请重新登录");
        }
        return u;
    }
}
