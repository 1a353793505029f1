/*
 * Decides for the Apache HTTP client whether a failed request is sent again. Retries continue
 * while the execution count is at most three. Interrupted-I/O and TLS-handshake failures are never
 * retried.
 */
package com.gallatix.bank.network.newhttpmanager;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

@Deprecated
public class MyRetryHandler implements HttpRequestRetryHandler {

	public static final int RETRY_TIME_DELAY = 2000;
	private static final String TAG = MyRetryHandler.class.getSimpleName();
	private final int RETRY_TIMES = 3;// 重试3次
	private static List<Class<?>> blackList = new ArrayList<Class<?>>();

	static {
		blackList.add(InterruptedIOException.class);
		blackList.add(SSLHandshakeException.class);
	}

	public MyRetryHandler() {
		super();
	}

	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		// executionCount<=RETRY_TIMES,true;executionCount > RETRY_TIMES,false
		boolean isRtry = !((executionCount > RETRY_TIMES));
		// isInstance also matches subclasses, so for example a SocketTimeoutException, which is an
		// InterruptedIOException, stops retries whatever the count.
		for (Class<?> cls : blackList) {
			if (cls.isInstance(exception)) {
				isRtry = false;
			}
		}
		return isRtry;
	}
}
