/*
 * Builds the JSON text sent for each request by putting a header, the request body object and a
 * security object into one map and serializing it with Gson. The header is filled by lodingReqHead
 * with session, device, network, user and timing data, which overwrites its fields, so it runs
 * inside both getPostMap variants before serialization. The three-argument getPostString also
 * signs the body's non-empty fields plus a random nonce. Except for image-upload packets, it then
 * hex-encodes, pads and natively encrypts the JSON and wraps the result in a small envelope. The
 * four-argument variant skips signing and encryption and instead points the header at an IP chosen
 * by index.
 */
package com.gallatix.bank.entity.transcode.request;

import android.os.Build;
import android.text.TextUtils;

import com.cn.gallatix.jni.gallatixJni;
import com.google.gson.Gson;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.gallatix.bank.utils.InternetUtil;
import com.gallatix.bank.utils.SignatureUtils;
import com.gallatix.bank.utils.common.DeviceHelper;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.encrpyt.Util;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRequest {
    /**
     * 参数加密方法
     */
    public static String getPostString(String code, Requestsecurity req,
                                       Object obj) {
        // The same 16-character nonce goes into the header and into the signed parameter map, so
        // the signature covers it.
        String nonceStr = StringUtil.getRandomString(16);
        Requesthead head = new Requesthead();
        head.setOemCode(Contant.MOBILE_CHANNEL);
        head.setSubMethod(code);
        head.setSessionId(SessionManager.getInstance().getSession());

        //防止重放攻击
        //获取随机字符串
        head.setNonceStr(nonceStr);

        // beanToMap yields only the body's non-null, non-empty declared field values; a Map body
        // yields an empty map, so only the nonce is then signed.
        Map<String, Object> paramMap = beanToMap(obj);
        paramMap.put("nonceStr", nonceStr);
        String sign = SignatureUtils.sign(paramMap, "MD5", "YOUR_SIGN_KEY", false);
        head.setSign(sign);

        Gson gson = new Gson();
        Map<String, Object> maps = getPostMap(head, req, obj);
        String date = gson.toJson(maps);
        // Image-upload bodies are sent as plain JSON, built by a second getPostMap call that
        // refills the header and its timestamp; every other body is encrypted and wrapped by
        // getWholeDate.
        if (obj instanceof OutPacketuploadImageEntity) {
            date = gson.toJson(getPostMap(head, req, obj));
        } else {
            date = getWholeDate(date);
        }
        return date;
    }

    /**
     * 参数加密方法
     *
     * @param basicInfo 进行ip轮询的包参数 需要传递行数
     */
    public static String getPostString(String code, Requestsecurity req,
                                       Object obj, int basicInfo) {
        Requesthead head = new Requesthead();
        head.setOemCode(Contant.MOBILE_CHANNEL);
        head.setSubMethod(code);
        head.setSessionId(SessionManager.getInstance().getSession());
        Gson gson = new Gson();
        Map<String, Object> maps = getPostMap(head, req, obj, basicInfo);
        String date = gson.toJson(maps);
        return date;
    }

    public static Map<String, Object> getPostMap(Requesthead head,
                                                 Requestsecurity req, Object obj, int basicInfo) {
        lodingReqHead(head);
        // basicInfo must be a valid index into Contant.IpListIp, or this throws
        // ArrayIndexOutOfBoundsException; it replaces the targetIp that lodingReqHead just set.
        head.setTargetIp(Contant.IpListIp[basicInfo]);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("requesthead", head);
        map.put("requestbody", obj);
        map.put("requestsecurity", req);
        return map;
    }

    public static Map<String, Object> getPostMap(Requesthead head,
                                                 Requestsecurity req, Object obj) {
        lodingReqHead(head);
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("requesthead", head);
        map.put("requestbody", obj);
        map.put("requestsecurity", req);
        return map;
    }

    private static void lodingReqHead(Requesthead head) {
        // The terminal code is fetched once and cached in BankApp.terminalCode, then reused for
        // later requests.
        if (TextUtils.isEmpty(BankApp.terminalCode)) {
            BankApp.terminalCode = DeviceHelper.getDeviceUniqueId();
        }
        head.setTerminalCode(BankApp.terminalCode);
        // The os field is the SDK level, plus "|" and the network state when that state is
        // non-empty; for example SDK 30 with state WIFI gives "30|WIFI", and an empty state gives
        // "30".
        head.setOs(Build.VERSION.SDK_INT
                + (TextUtils.isEmpty(InternetUtil.getNetworkState(BankApp.getApp())) ? "" : "|"
                + InternetUtil.getNetworkState(BankApp.getApp())));
        head.setDeviceType("1");
        head.setFormatType("json");
        head.setCoded("utf-8");
        head.setLocalTimeStamp(String.valueOf(new Date().getTime()));
        head.setMasterMethod("pe_http");
        head.setAppCode(PhoneUtil.getVersionName());
        head.setTargetIp(Contant.targetIp);
        head.setPlatformCode("9900");

        if (BusinessFactory.getUserInstance().getUserInformation()
                .getMemberCode() + "" != null) {
            head.setMemberCode(BusinessFactory.getUserInstance()
                    .getUserInformation().getMemberCode()
                    + "");
        } else {
            head.setMemberCode("");
        }
        // A null login ID is sent as an empty string rather than omitted.
        if (BusinessFactory.getUserInstance().getUserInformation()
                .getLoginID() != null) {
            head.setLoginID(BusinessFactory.getUserInstance()
                    .getUserInformation().getLoginID());
        } else {
            head.setLoginID("");
        }
    }

    /**
     * 加密报文
     */
    private static String getWholeDate(String date) {
        LogFactory.e("request getWholeDate", "date=" + date);
        String dateHex = date;
        String dateHexEn;
        try {
            // If UTF-8 encoding fails, dateHex keeps the raw JSON text and is padded and encrypted
            // as is.
            dateHex = Util.hex(date.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        while (dateHex.length() % 2 != 0) {
            dateHex = "0" + dateHex;
        }
        // Appends "20" (the hex of a space byte) until the length is a multiple of 16 hex
        // characters, i.e. 8 bytes; for example 22 characters gain five pairs and become 32.
        while (dateHex.length() % 16 != 0) {
            dateHex = dateHex + "20";
        }
        dateHexEn = gallatixJni.TransEncrypt(dateHex, 0);
        JSONObject object = new JSONObject();
        try {
            // Envelope keys: d holds the encrypted hex, s is the fixed "1", o the channel code and
            // v the app version name.
            object.put("d", dateHexEn);
            object.put("s", "1");
            object.put("o", Contant.MOBILE_CHANNEL);
            object.put("v", PhoneUtil.getVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 将javabean转化为map类型，然后返回一个map类型的值
     */
    public static <T> Map<String, Object> beanToMap(T bean) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (bean != null) {
            if (bean instanceof Map) {
                return map;
            }
            Class<?> clazz = bean.getClass();
            // getDeclaredFields reads only fields declared on the bean's own class, not inherited
            // ones.
            Field[] fields = clazz.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                String varName = fields[i].getName();
                Object o = null;
                try {
                    // 跳过常量（private static final）
                    if (fields[i].getModifiers() != (Modifier.PRIVATE | Modifier.STATIC | Modifier.FINAL)) {
                        // 修改访问控制权限
                        fields[i].setAccessible(true);
                        // 获取在对象bean中属性fields[i]对应的值
                        o = fields[i].get(bean);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Null and empty-string values are dropped, so they never take part in the
                // signature.
                if (varName != "serialVersionUID" && o != null && !"".equals(o)) {
                    map.put(varName, o);

                }

            }
        }
        return map;
    }

}
