/*
 * Holds the current session id in a static field reached through a lazily created singleton;
 * setSession writes that static, so every instance sees the same value.
 */
package com.gallatix.bank.network.sessionmanager;

public class SessionManager {
    // 向服务器发送的key
    public static final String HTTP_HEADER_SESSION_KEY = "Set-Cookie";
    // 接收的key
    public static final String INPACKET_SESSION_KEY = "sessionId";
    private static SessionManager mInstance;
    static String session;

    public static SessionManager getInstance() {
        if (mInstance == null) {
            mInstance = new SessionManager();
        }
        return mInstance;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        SessionManager.session = session;
    }
}
