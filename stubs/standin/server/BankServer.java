/*
 * Stand-in for the app's backend server: a small HTTP server on loopback (JDK
 * com.sun.net.httpserver). It reads the packets the app sends and answers each functionName from
 * the state it keeps (ServerState):
 *   POST /ewb/serverInfo  plain JSON {requesthead, requestbody, requestsecurity} (loadServerInfoMap)
 *   POST /ewb/mobile      {d, s, o, v}: d is the hex the native TransEncrypt stand-in hands on
 *                         unchanged, i.e. the hex of the UTF-8 JSON padded with "20"
 *   POST /ewb/upload      multipart/form-data: "body" (plain JSON packet) and "file"
 *   GET  StartConfig.apkPath  the newest app package the server offers (the update download)
 *   GET  /vip             the VIP page (StoreFunctions.vipPage), opened from the card collection screen
 *   GET  any other path   the picture at that address if the server lists one (posters, pictures
 *                         to share): a plain PNG made at request time; else 404
 * Answers are plain JSON {responsehead: {respCode, respMsg, sessionId}, responsebody}.
 * Port: system property gallatix.server.port (default 18080), or 0 for a free port.
 * Each area's functions live in standin.server.<Area>Functions (AREAS below).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BankServer {
    public static final String PORT_SETTING = "gallatix.server.port";
    public static final String SERVER_INFO_PATH = "/ewb/serverInfo";
    public static final String MOBILE_PATH = "/ewb/mobile";
    public static final String UPLOAD_PATH = "/ewb/upload";
    /** the areas of the app whose standin.server.<Area>Functions class is loaded when present */
    static final String[] AREAS = {"Start", "Main", "User", "Pay", "Store", "Money"};

    private final ServerState state = new ServerState();
    private final Map<String, ServerFunction> functions = new ConcurrentHashMap<String, ServerFunction>();
    private HttpServer server;

    public BankServer() {
        for (String area : AREAS) {
            try {
                Class<?> c = Class.forName("standin.server." + area + "Functions");
                Map<String, ServerFunction> own = new java.util.HashMap<String, ServerFunction>();
                ((ServerFunctions) c.getDeclaredConstructor().newInstance()).addTo(own);
                for (String name : own.keySet()) {
                    if (functions.containsKey(name)) {
                        System.err.println("[server] " + area + "Functions answers " + name + " again; the later class's answer is used");
                    }
                }
                functions.putAll(own);
            } catch (ClassNotFoundException e) {
                // no function class for that area
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** answers body with its content type, or 404 where there is none */
    static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    /** starts on loopback; port 0 takes a free one */
    public BankServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(SERVER_INFO_PATH, new Handler(false, false));
        server.createContext(MOBILE_PATH, new Handler(true, false));
        server.createContext(UPLOAD_PATH, new Handler(false, true));
        server.createContext(StartConfig.get().apkPath, ex -> send(ex, "application/vnd.android.package-archive", StartConfig.get().apk));
        server.createContext(StoreFunctions.VIP_PAGE, ex -> send(ex, "text/html; charset=UTF-8",
                StoreFunctions.vipPage().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/", ex -> send(ex, "image/png", UserFunctions.listedImage(state, ex.getRequestURI().getPath())));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bank-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        state.host = server.getAddress().getAddress().getHostAddress();
        state.port = port();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** the address to give the app (Contant's address list) */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public ServerState state() {
        return state;
    }

    public boolean knows(String functionName) {
        return functions.containsKey(functionName);
    }

    /** the hex the app's pinEncrypt stand-in makes of a password: what register and login send */
    public static String pin(String password) {
        return hex(password.getBytes(StandardCharsets.UTF_8));
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x & 0xff));
        }
        return s.toString();
    }

    static byte[] unhex(String h) {
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /** answers one packet (the plain JSON) */
    JsonObject answer(JsonObject packet, byte[] file) {
        JsonObject head = obj(packet, "requesthead");
        JsonObject body = obj(packet, "requestbody");
        String name = Call.str(body, "functionName");
        if (name.isEmpty()) {
            name = Call.str(head, "subMethod");
        }
        Call call = new Call(name, head, body, obj(packet, "requestsecurity"), state, file);
        JsonObject respHead = new JsonObject();
        JsonElement respBody;
        ServerFunction f = functions.get(name);
        try {
            if (f == null) {
                throw new ServerError("404", "服务暂不支持该交易：" + name);
            }
            respBody = f.answer(call);
            respHead.addProperty("respCode", "200");
            respHead.addProperty("respMsg", "成功");
        } catch (ServerError e) {
            respBody = new JsonObject();
            respHead.addProperty("respCode", e.code);
            respHead.addProperty("respMsg", e.getMessage());
        }
        if (call.sessionId != null) {
            respHead.addProperty("sessionId", call.sessionId);
        }
        JsonObject out = new JsonObject();
        out.add("responsehead", respHead);
        out.add("responsebody", respBody == null ? new JsonObject() : respBody);
        state.answered.add(name);
        System.out.println("[server] " + name + " -> " + Call.str(respHead, "respCode") + " " + Call.str(respHead, "respMsg"));
        return out;
    }

    private static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private class Handler implements HttpHandler {
        private final boolean wrapped;
        private final boolean multipart;

        Handler(boolean wrapped, boolean multipart) {
            this.wrapped = wrapped;
            this.multipart = multipart;
        }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            byte[] reply;
            int status = 200;
            try {
                byte[] raw = readAll(ex.getRequestBody());
                byte[] file = null;
                String text;
                if (multipart) {
                    Map<String, byte[]> parts = Multipart.parse(raw, ex.getRequestHeaders().getFirst("Content-Type"));
                    text = new String(parts.getOrDefault("body", new byte[0]), StandardCharsets.UTF_8);
                    file = parts.get("file");
                } else {
                    text = new String(raw, StandardCharsets.UTF_8);
                }
                JsonObject packet = JsonParser.parseString(text).getAsJsonObject();
                if (wrapped) {
                    String d = Call.str(packet, "d");
                    packet = JsonParser.parseString(new String(unhex(d), StandardCharsets.UTF_8).trim()).getAsJsonObject();
                }
                reply = answer(packet, file).toString().getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                status = 400;
                reply = ("bad packet: " + e).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(status, reply.length);
            OutputStream out = ex.getResponseBody();
            out.write(reply);
            out.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** runs the server alone: port from gallatix.server.port (default 18080) */
    public static void main(String[] args) throws Exception {
        BankServer s = new BankServer().start(Integer.getInteger(PORT_SETTING, 18080));
        System.out.println("bank server stand-in on " + s.url());
        Thread.currentThread().join();
    }
}
