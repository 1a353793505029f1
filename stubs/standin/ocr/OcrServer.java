// Stand-in for the OCR engine service the OCR SDK posts card images to (ocr/idcard, ocr/bankcard,
// ocr/bizlicense). A small working server on loopback: it checks the account's signature and that
// an image came, keeps every image it received, and "reads" from an image the card that was put in
// front of the camera (showCard) — it does no recognition. Not the real engine.
// The app finds it through the setting (system property) ocr.server.
package standin.ocr;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OcrServer {

    private final HttpServer http;
    private final Map<String, String> accounts = new HashMap<>();       // account -> secret
    private final Map<String, JSONObject> cards = new HashMap<>();       // kind -> fields the next image shows
    private final List<byte[]> images = new ArrayList<>();

    public OcrServer() throws IOException {
        this(0);
    }

    /** port 0 takes a free one */
    public OcrServer(int port) throws IOException {
        accounts.put("YOUR_OCR_ACCOUNT", "YOUR_OCR_SECRET");
        accounts.put("OCR_ACCOUNT_PLACEHOLDER", "OCR_SECRET_PLACEHOLDER");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/ocr/", this::handle);
        http.start();
    }

    public OcrServer applySetting() {
        System.setProperty("ocr.server", "http://127.0.0.1:" + http.getAddress().getPort());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the server alone on port ocr.server.port (default 18092). */
    public static void main(String[] args) throws Exception {
        OcrServer server = new OcrServer(Integer.getInteger("ocr.server.port", 18092));
        System.out.println("-Docr.server=http://127.0.0.1:" + server.http.getAddress().getPort());
    }

    /** The card the camera sees: kind is "idcard0" (front), "idcard1" (back), "bankcard" or "bizlicense". */
    public synchronized void showCard(String kind, JSONObject fields) {
        cards.put(kind, fields);
    }

    public synchronized List<byte[]> images() {
        return new ArrayList<>(images);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JSONObject reply;
        if (type == null || !type.startsWith("multipart/form-data")) {
            reply = result("1000", "请求格式错误", null);
        } else {
            Map<String, byte[]> parts = multipart(body, "--" + type.substring(type.indexOf("boundary=") + 9));
            reply = recognize(ex.getRequestURI().getPath(), parts);
        }
        byte[] out = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private synchronized JSONObject recognize(String path, Map<String, byte[]> parts) {
        TreeMap<String, String> params = new TreeMap<>();
        for (Map.Entry<String, byte[]> e : parts.entrySet()) {
            if (!e.getKey().equals("image")) {
                params.put(e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8));
            }
        }
        String secret = accounts.get(params.get("account"));
        if (secret == null) {
            return result("1002", "账号不存在", null);
        }
        if (!sign(params, secret).equals(params.get("sign"))) {
            return result("1003", "签名错误", null);
        }
        byte[] image = parts.get("image");
        if (image == null || !isImage(image)) {
            return result("1004", "未收到证件图片", null);
        }
        images.add(image);
        String kind = path.substring("/ocr/".length());
        if (kind.equals("idcard")) {
            kind = kind + params.get("cardType");
        }
        JSONObject card = cards.get(kind);
        if (card == null) {
            return result("1001", "未识别到证件，请重新扫描", null);
        }
        return result("0000", "识别成功", card);
    }

    private static boolean isImage(byte[] b) {
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8;
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return jpeg || png;
    }

    private static String sign(TreeMap<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!"sign".equals(e.getKey())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("secret=").append(secret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject result(String code, String msg, JSONObject data) {
        JSONObject r = new JSONObject();
        r.put("code", code);
        r.put("msg", msg);
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    /** name -> content of each part */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(boundary);
        while (at >= 0) {
            int headEnd = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf("\r\n" + boundary, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = text.substring(at, headEnd);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                byte[] content = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                parts.put(name, content);
            }
            at = next + 2;
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
