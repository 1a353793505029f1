/*
 * Sets up HTTPS defaults and reads response headers for HttpsURLConnection. DO_NOT_VERIFY checks
 * host names through the platform default verifier. trustAllHosts installs a TLS socket factory as
 * the process-wide default. getHttpsSessionId pulls the Set-Cookie value out of a completed
 * response.
 */
package com.gallatix.bank.network.https;

import com.gallatix.bank.utils.common.ConfigUtils;
import com.gallatix.bank.utils.common.LogFactory;

import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

public class HttpsUtils {
	public static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			// In release builds the session is checked against one fixed host name instead of the
			// host actually requested, so the server must present a certificate for that name;
			// other builds check the real host.
			if(ConfigUtils.isRelease()){
				HostnameVerifier hv = HttpsURLConnection
						.getDefaultHostnameVerifier();
				return hv.verify("mobile.bank.example", session);
				
			}
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(
					hostname, session);
		}
	};

	/**
	 * 使用系统默认的证书校验
	 */
	public static void trustAllHosts() {
		// A null trust manager array makes SSLContext.init fall back to the installed default
		// trust managers, so certificates are still checked against the system store.
		TrustManager[] trustManagers = null;

		try{
		SSLContext sc = SSLContext.getInstance("TLS");
		sc.init(null, trustManagers, new SecureRandom());
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		}catch(Exception e){
			// A failure is only printed, and the earlier default socket factory stays in place.
			e.printStackTrace();
		}
	}

	public static String getHttpsSessionId(HttpsURLConnection httpsConn) {
		String sessionId = "";
		String key;
		// 获取服务器基本HTTP响应报头数据其中报头的数目由 getHeaderFieldKey 的非 null 键决定；
		for (int i = 1; (key = httpsConn.getHeaderFieldKey(i)) != null; i++) {
			// 判断并获取响应报头的Set-Cookie域数据的
			if (key.equalsIgnoreCase("Set-Cookie")) {
				// Each match overwrites the previous one, so with several Set-Cookie headers the
				// last is returned; with none the initial empty string comes back.
				sessionId = httpsConn.getHeaderField(i);
				LogFactory.e("Session", "SessionId received");
			}
		}
		return sessionId;
	}
}
