/*
 * Runs a local HTTP server whose every answer carries a bare session cookie and posts a JSON body
 * to it. It then checks the body returned and the cookie kept in HttpManager's static session.
 */
package com.gallatix.bank.network.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** A post over plain HTTP whose answer sets the session cookie. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    @Test
    public void aCookieWithoutAttributesBecomesTheSession() throws Exception {
        // Port 0 on the loopback address takes a free port, and the url below reads that port
        // back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            ex.getResponseHeaders().set("Set-Cookie", "JSESSIONID=ab12");
            // A length of 2 matches the two bytes of "ok" written next.
            ex.sendResponseHeaders(200, 2);
            OutputStream out = ex.getResponseBody();
            out.write("ok".getBytes());
            out.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/post";
            assertEquals("ok", HttpManager.sendJSONPostRequest("{\"JYM\":\"010101\"}", true, false, url));
            assertEquals("JSESSIONID=ab12", HttpManager.session);
        } finally {
            // The session is static, so it is reset to "" even when an assertion fails, and the
            // server is stopped with no delay.
            HttpManager.session = "";
            server.stop(0);
        }
    }
}
