/*
 * Sends request bodies to a server by POST over HTTP or HTTPS and returns the response text, and
 * downloads a file over HTTPS. The public sendJSONPostRequest overloads choose the URL, either
 * from MPConfig according to needSession or as given by the caller, and then route by scheme to a
 * private sender. That sender URL-encodes the body as GBK, sets timeouts, connects with up to two
 * retries, writes the body and reads a 200 response. Every request sends the static session string
 * as its Cookie header, and the senders may replace it after a response, so threads share one
 * session. HTTPS sends are synchronized on the class; HTTP sends are not.
 */
package com.gallatix.bank.network.http;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.MPConfig;
import com.gallatix.bank.exception.base.FroadBaseException;
import com.gallatix.bank.mta.MtaHelper;
import com.gallatix.bank.network.exception.HttpBodyNullException;
import com.gallatix.bank.network.https.HttpsUtils;
import com.gallatix.bank.network.packet.OutPacket;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.FileHelper;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StreamUtil;
import com.gallatix.bank.utils.common.ValueUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

public class HttpManager
{
    public static final String TAG = "HttpManager";
    // 获取请求状态
    public static final int GET_REQUEST = 1;
    // 提交请求状态
    public static final int POST_REQUEST = 2;
    // 存储cookie
    public static String session = "";
    /**
     * GBK is used to percent-encode every body and is also named in the charset and Content-Type
     * headers.
     */
    private static final String OUTPUTSTREAM_CHARSET = "GBK";
    /**
     * Both senders decode a 200 response body with this charset.
     */
    private static final String INPUTSTREAM_CHARSET = "GBK";

    // 请求超时
    private static final int reqTimeout = 5000;
    // 响应超时
    private static final int resTimeout = 30000;

    // 020208请求超时
    private static final int req020208Timeout = 5000;
    // 020208响应超时
    private static final int res020208Timeout = 20000;

    // 重试次数
    private static final int RETRY_COUNT = 2;
    // 重试休眠时间
    private static final int RETRY_SLEEP_TIME = 2 * 1000;

    /** EB的sessionId */
    private static String ebSessionId = "0000000000000000";

    /**
     * 设置EB的sessionId
     * 
     * @param sessionId
     */
    public static void setEbSessionId(String sessionId)
    {
        ebSessionId = sessionId;
    }

    /**
     * 获取EB的sessionId
     * 
     * @return
     */
    public static String getEbSessionId()
    {
        return ebSessionId;
    }

    /**
     * json请求 post到指定url
     * 
     * @param jsonString
     * @param needUpdateSessionId
     *            是否需要更新sessionId
     * @param needSession
     *            是否需要session交易
     *@param speUrl
     *          请求地址
     * @return
     * @throws Exception
     */
    public static String sendJSONPostRequest(String jsonString, boolean needUpdateSessionId, boolean needSession,
            String speUrl) throws Exception
    {
        // An empty body is rejected before any connection is opened. ValueUtil.isStrEmpty decides
        // what counts as empty.
        if (ValueUtil.isStrEmpty(jsonString))
        {
            throw new HttpBodyNullException();
        }

        // The caller's URL is used as given, in place of the MPConfig hosts.
        String path = speUrl;

        String result = "";
        // The scheme test is a case-sensitive prefix check, so only URLs starting with lowercase
        // "https" go to the synchronized HTTPS sender. Both senders start counting retries at 0.
        if (path.startsWith("https"))
        {
            result = sendJSONPostRequestHttps(path, jsonString, needUpdateSessionId, 0);
        }
        else
        {
            result = sendJSONPostRequestHttp(path, jsonString, needUpdateSessionId, 0);
        }

        return result;
    }

    /**
     * Makes one attempt and, if connecting fails, calls itself with retryCount + 1. It returns the
     * GBK-decoded body of a 200 response, and an empty string for any other status.
     */
    private static String sendJSONPostRequestHttp(String path, String jsonString, boolean needUpdateSessionId,
            int retryCount) throws Exception
    {
        String result = "";

        // 上送JSON请求报文内容
        LogFactory.e(TAG, "_Request length:" + (jsonString == null ? 0 : jsonString.length()));

        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // URLEncoder output contains only ASCII characters, for example a space becomes '+'.
        // Because of that, getBytes() with the default charset gives one byte per character, and
        // _data.length equals s.length().
        String s = URLEncoder.encode(jsonString, OUTPUTSTREAM_CHARSET);
        byte[] _data = s.getBytes();

        LogFactory.e(TAG, "url=" + path);

        // Redirects are not followed on this connection. A 3xx reply is therefore not 200 and
        // produces the empty result.
        conn.setInstanceFollowRedirects(false);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setDoInput(true);

        // 发送短信请求单独设置超时
        if (CommonUtils.isSendMsgRequest(jsonString))
        {
            // Requests that CommonUtils.isSendMsgRequest recognises get a 20 s read timeout
            // instead of 30 s. The connect timeout is 5 s in both cases.
            conn.setConnectTimeout(req020208Timeout);
            conn.setReadTimeout(res020208Timeout);
        }
        else
        {
            conn.setConnectTimeout(reqTimeout);
            conn.setReadTimeout(resTimeout);
        }
        conn.setRequestProperty("charset", INPUTSTREAM_CHARSET);
        // The length is the count of encoded bytes that are actually written below.
        conn.setRequestProperty("Content-Length", "" + _data.length);
        conn.setRequestProperty("Content-Type", "text/xml; charset=\"" + INPUTSTREAM_CHARSET + "\"");

        // Sends whatever cookie was stored by the last session update, or an empty value if none
        // has happened yet.
        conn.setRequestProperty("Cookie", session);

        // The measured time covers the connect, the body write and the response read.
        long pretime = System.currentTimeMillis();
        try
        {
            conn.connect();
        }
        catch (Exception e)
        {
            // retryCount starts at 0 and RETRY_COUNT is 2, so at most two retries follow the first
            // try, each after a 2 s sleep. A failure at count 2 is rethrown.
            if (retryCount < RETRY_COUNT)
            {
                // An SSL handshake timeout is rethrown at once and is not retried.
                if (e.toString().contains("SSL handshake timed out"))
                {
                    throw e;
                }
                else if (isNeedRetry(e))
                {
                    Thread.sleep(RETRY_SLEEP_TIME);
                    LogFactory.e(TAG, ValueUtil.getString(R.string.string_HttpManager_tip02) + e.toString());
                    // The retry builds a new connection from the start, and its result becomes
                    // this call's result.
                    return sendJSONPostRequestHttp(path, jsonString, needUpdateSessionId, retryCount + 1);
                }
            }
            else
            {
                throw e;
            }
        }

        // The body is written only after connecting, and the stream is closed before the status is
        // read.
        DataOutputStream os = new DataOutputStream(conn.getOutputStream());

        os.write(_data, 0, _data.length);
        os.flush();
        os.close();
        // getResponseCode waits for the server's reply within the read timeout. Only a 200 reply
        // produces text.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
        {
            result = new String(StreamUtil.readStream(conn.getInputStream()), INPUTSTREAM_CHARSET);
        }
        // The shared cookie is replaced only when the caller asks for it. It keeps the text before
        // the first ';', e.g. "JSESSIONID=ab12; Path=/" becomes "JSESSIONID=ab12", or the whole
        // value when there is no ';'.
        if (needUpdateSessionId)
        {
            String cookieValue = conn.getHeaderField("Set-Cookie");
            LogFactory.d(TAG, "cookieValue received = " + ValueUtil.isStrNotEmpty(cookieValue));
            if (ValueUtil.isStrNotEmpty(cookieValue))
            {
                String sessionId = cookieValue.split(";", 2)[0];
                session = sessionId;
            }
        }
        conn.disconnect();
        // Logs the elapsed time in seconds. For example, 1500 ms is logged as 1.5.
        LogFactory.e(TAG, ValueUtil.getString(R.string.string_HttpManager_tip03)
                + (double) (System.currentTimeMillis() - pretime) / (double) 1000
                + ValueUtil.getString(R.string.string_HttpManager_tip04));
        LogFactory.e(TAG, "_Response length:" + (result == null ? 0 : result.length()));
        return result;
    }

    /**
     * 将\\uXXXX转义还原为字符
     * 
     * @param str
     * @return
     */
    public static String encodingtoStr(String str)
    {
        // Matches a backslash, 'u' and four hex digits. Group 1 is the whole escape and group 2 is
        // the digits.
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find())
        {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            // replace changes every copy of the escape in str, while the matcher keeps scanning
            // the original text. A later match of the same escape therefore finds nothing left to
            // replace.
            str = str.replace(matcher.group(1), ch + "");
        }
        return str;
    }

    /**
     * 是否需要重试 不需要重试的场景：1.异常为null或空指针异常 2.异常信息包含网络不可达、连接被拒绝等关键字
     * 
     * @param e
     *            连接异常类
     * @return true需要重试、false不需要重试
     */
    private static boolean isNeedRetry(Exception e)
    {
        // Retrying is the default. It is refused for a null exception or a NullPointerException,
        // and for three errors recognised by type plus message text: an unreachable network, a
        // refused connection, and no route to host. Any other text, including a ConnectException
        // with a different message, returns true. ConnectException is a SocketException, so a
        // ConnectException carrying the no-route text is also refused.
        boolean result = true;
        if (e == null || e instanceof NullPointerException)
        {
            result = false;

        }
        else
        {
            String msg = e.toString();
            if (msg == null)
            {
                result = false;

            }
            else if (e instanceof ConnectException
                    && msg.indexOf("connect failed: ENETUNREACH (Network is unreachable)") > -1)
            {
                result = false;

            }
            else if (e instanceof ConnectException
                    && msg.indexOf("isConnected failed: ECONNREFUSED (Connection refused)") > -1)
            {
                result = false;

            }
            else if (e instanceof SocketException
                    && msg.indexOf("isConnected failed: EHOSTUNREACH (No route to host)") > -1)
            {
                result = false;
            }
        }

        return result;
    }

    /**
     * json post https协议
     * 
     * @param path
     * @param jsonString
     * @param needUpdateSessionId
     * @param retryCount
     *            已重试次数
     * @return
     * @throws Exception
     */
    private static synchronized String sendJSONPostRequestHttps(String path, String jsonString,
            boolean needUpdateSessionId, int retryCount) throws Exception
    {
        LogFactory.e(TAG + "_Request", "_Request->path=" + path);
        HttpsURLConnection httpsConn = null;
        String tempStr = encodingtoStr(jsonString);
        LogFactory.e(TAG + "_Request", "_Request length:" + (tempStr == null ? 0 : tempStr.length()));
        // The output is ASCII only, so each character becomes exactly one byte in _data.
        String s = URLEncoder.encode(tempStr, OUTPUTSTREAM_CHARSET);
        LogFactory.d(TAG + "_Request", "_Request code length:" + s.length());

        byte[] _data = s.getBytes();

        URL url = new URL(path);
        // Both callers only send URLs that start with "https" here, so the cast matches the
        // connection that the URL opens.
        if (url.getProtocol().toLowerCase().equals("https"))
        {
            httpsConn = (HttpsURLConnection) url.openConnection();
        }

        // 发送短信请求单独设置超时
        if (CommonUtils.isSendMsgRequest(tempStr))
        {
            LogFactory.d(TAG, "---------is sendmsg request------");
            // SMS requests get a 5 s connect timeout and a 20 s read timeout, and all other
            // requests get 5 s and 30 s. The transaction-code rule below runs afterwards and can
            // override either case.
            httpsConn.setConnectTimeout(req020208Timeout);
            httpsConn.setReadTimeout(res020208Timeout);
        }
        else
        {
            httpsConn.setConnectTimeout(reqTimeout);
            httpsConn.setReadTimeout(resTimeout);
        }
        // A body containing '|' is treated as fields. Each '|' becomes "@@" and the text is split
        // on "@@", so a literal "@@" in the body also counts as a separator.
        if (tempStr.contains("|"))
        {
            String changeStr = tempStr.replace("|", "@@");
            // 报文至少含三段时取第二段作为交易码
            if (changeStr.split("@@").length > 2)
            {
                // Example: "H|0614001|D" splits into three fields, so the code is "0614001" and
                // the read timeout becomes 90 s. "H|0614001" and "H|0614001|" both give only two
                // fields, because split drops trailing empty fields, so nothing changes for them.
                String JYM = changeStr.split("@@")[1];
                // 以下交易码的读超时延长为90秒
                if (JYM.equals("0357002") || JYM.equals("0614001") || JYM.equals("0624001") || JYM.equals("0355002"))
                {
                    httpsConn.setConnectTimeout(reqTimeout);
                    httpsConn.setReadTimeout(90000);
                }
            }
        }

        // setFollowRedirects is a static switch that applies to every HttpURLConnection created
        // afterwards in the process, not only this one. The HTTP sender's
        // setInstanceFollowRedirects(false) still overrides it for its own connection.
        HttpURLConnection.setFollowRedirects(true);
        httpsConn.setRequestMethod("POST");
        httpsConn.setDoInput(true);
        httpsConn.setDoOutput(true);
        httpsConn.setRequestProperty("charset", INPUTSTREAM_CHARSET);
        // Attaches the shared cookie, the same way the HTTP sender does.
        httpsConn.setRequestProperty("Cookie", session);

        // The length is the count of encoded bytes that are written after connecting.
        httpsConn.setRequestProperty("Content-Length", String.valueOf(_data.length));
        httpsConn.setRequestProperty("Content-Type", "text/xml; charset=\"" + OUTPUTSTREAM_CHARSET + "\"");
        // This stays null unless the status is 200, so this method returns null where the HTTP
        // sender returns an empty string.
        String responseData = null;
        LogFactory.d("time", "time-begin:" + System.currentTimeMillis());
        try
        {
            httpsConn.connect();
        }
        catch (Exception e)
        {
            // Uses the same retry rule as the HTTP sender: at most two retries after the first
            // try, and none for an SSL handshake timeout.
            if (retryCount < RETRY_COUNT)
            {
                if (e.toString().contains("SSL handshake timed out"))
                {
                    throw e;
                }
                else if (isNeedRetry(e))
                {
                    // The sleep runs while holding the class lock, so other HTTPS sends wait too.
                    // The recursive call re-enters the synchronized method on the same thread,
                    // which Java's reentrant monitors allow.
                    Thread.sleep(RETRY_SLEEP_TIME);
                    LogFactory.e(TAG, ValueUtil.getString(R.string.string_HttpManager_tip05) + e.toString());
                    return sendJSONPostRequestHttps(path, jsonString, needUpdateSessionId, retryCount + 1);
                }
            }
            else
            {
                throw e;
            }
        }

        DataOutputStream os = new DataOutputStream(httpsConn.getOutputStream());
        os.write(_data, 0, _data.length);
        os.flush();
        os.close();
        if (httpsConn.getResponseCode() == HttpURLConnection.HTTP_OK)
        {

            InputStream inStream = httpsConn.getInputStream();
            LogFactory.d("HTTPS", "inStream->" + inStream);
            responseData = new String(StreamUtil.readStream(inStream), INPUTSTREAM_CHARSET);
            // Here the cookie update depends only on a 200 status and a non-empty id from
            // HttpsUtils, not on needUpdateSessionId. The id is read a second time for the
            // assignment.
            if (!"".equals(HttpsUtils.getHttpsSessionId(httpsConn)))
            {
                session = HttpsUtils.getHttpsSessionId(httpsConn);
            }

        }
        else
        {
            // A non-200 status is only logged, and the method returns null.
            LogFactory.e(TAG + "_Response", "code=" + httpsConn.getResponseCode());

        }
        LogFactory.e("time", "time-end:" + System.currentTimeMillis());
        LogFactory.e(TAG + "_Response", "_Response length:" + (responseData == null ? 0 : responseData.length()));
        if (httpsConn != null)
        {
            // Releases the connection after the response has been read or after the failing status
            // has been logged.
            httpsConn.disconnect();
        }
        return responseData;
    }

    /**
     * @param downloadPath
     * @param saveFileAbsoluteFile
     * @return
     * @throws Exception
     */
    public static File downloadPdf(String downloadPath, String saveFileAbsoluteFile) throws Exception
    {
        HttpsURLConnection httpsConn = null;

        URL url = new URL(downloadPath);
        if (url.getProtocol().toLowerCase().equals("https"))
        {
            httpsConn = (HttpsURLConnection) url.openConnection();
        }

        // Uses fixed timeouts of 5 s to connect and 20 s to read. There is no retry, and a connect
        // failure reaches the caller unchanged.
        httpsConn.setConnectTimeout(5 * 1000);
        httpsConn.setReadTimeout(20 * 1000);

        HttpURLConnection.setFollowRedirects(true);
        // This is a POST with no body. The output stream below is opened and closed without being
        // written to, which ends an empty request before the status is read.
        httpsConn.setRequestMethod("POST");
        httpsConn.setDoInput(true);
        httpsConn.setDoOutput(true);
        httpsConn.setRequestProperty("charset", INPUTSTREAM_CHARSET);
        httpsConn.setRequestProperty("Cookie", session);
        httpsConn.setRequestProperty("Content-Type", "text/xml; charset=\"" + OUTPUTSTREAM_CHARSET + "\"");
        String responseData = null;

        try
        {
            httpsConn.connect();
        }
        catch (Exception e)
        {
            throw e;
        }

        DataOutputStream os = new DataOutputStream(httpsConn.getOutputStream());
        os.flush();
        os.close();
        File pdfSaveFile = null;
        if (httpsConn.getResponseCode() == HttpURLConnection.HTTP_OK)
        {

            InputStream inStream = httpsConn.getInputStream();
            LogFactory.d("HTTPS", "inStream->" + inStream);
            // On a 200 reply, the response stream goes to FileHelper.write, which stores it at
            // saveFileAbsoluteFile on internal storage. Any other status leaves pdfSaveFile null.
            pdfSaveFile = FileHelper.write(saveFileAbsoluteFile, inStream, FileHelper.StorageMedia.INTERNAL_SD, false);

        }
        else
        {
            LogFactory.e(TAG + "_Response", "code=" + httpsConn.getResponseCode());

        }
        LogFactory.e("time", "time-end:" + System.currentTimeMillis());
        LogFactory.e(TAG + "_Response", "_Response:" + responseData);
        if (httpsConn != null)
        {
            httpsConn.disconnect();
        }
        // Returns the written file, or null when the status was not 200.
        return pdfSaveFile;
    }

    /**
     * json请求 post到指定url
     * 
     * @param outPacket
     *            上送报文
     * @param needUpdateSessionId
     *            是否需要更新sessionId
     * @param needSession
     *            是否需要session交易
     * @return
     * @throws Exception
     */
    public static String sendJSONPostRequest(OutPacket outPacket, boolean needUpdateSessionId, boolean needSession)
            throws Exception
    {
        // Builds the request text from the packet once, then sends it through the overload that
        // uses the configured hosts.
        String jsonString = outPacket.buildOutPacketData();
        return sendJSONPostRequest(jsonString, needUpdateSessionId, needSession);
    }

    /**
     * json请求 post到指定url
     * 
     * @param jsonString
     * @param needUpdateSessionId
     *            是否需要更新sessionId
     * @param needSession
     *            是否需要session交易
     * @return
     * @throws Exception
     */
    public static String sendJSONPostRequest(String jsonString, boolean needUpdateSessionId, boolean needSession)
            throws Exception
    {
        String path;

        // needSession chooses between the two hosts configured in MPConfig.
        if (needSession)
        {
            path = MPConfig.URL_HOST_SESSION;

        }
        else
        {
            path = MPConfig.URL_HOST_NO_SESSION;

        }

        // A host that is not configured fails with FroadBaseException before any network work. It
        // also fails before the timing block, so MtaHelper is not called in that case.
        if (path == null)
        {
            throw new FroadBaseException(ValueUtil.getString(R.string.string_http_manager_tip01));

        }

        // This stays null if sending throws, and the finally block then passes that null to
        // MtaHelper.calcTimeEnd. calcTimeEnd runs after both success and failure.
        String result = null;
        try
        {
            // 发送请求
            if (path.startsWith("https"))
            {

                result = sendJSONPostRequestHttps(path, jsonString, needUpdateSessionId, 0);
            }
            else
            {
                result = sendJSONPostRequestHttp(path, jsonString, needUpdateSessionId, 0);
            }
        }
        catch (Exception e)
        {
            // A failure is marked for MtaHelper and then rethrown unchanged to the caller.
            MtaHelper.setResultType();
            throw e;
        }
        finally
        {
            // 计算交易时长
            MtaHelper.calcTimeEnd(jsonString, result);
        }

        return result;

    }
}
