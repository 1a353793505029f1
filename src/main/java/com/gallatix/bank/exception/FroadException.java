/*
 * Turns a stored low-level exception into a localized message. processException reads the
 * exception set through setmException and writes the result into the description field, replacing
 * any earlier text. translateExceptionToHumanLanguage checks the throwable's type in a fixed order
 * and returns the string of the first branch that matches. The level field is only held here for
 * callers to read.
 */
package com.gallatix.bank.exception;

import com.android.volley.NoConnectionError;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.exception.base.FroadBaseException;
import com.gallatix.bank.exception.base.FroadExceptionLevel;
import com.gallatix.bank.network.exception.HttpBodyNullException;
import com.gallatix.bank.network.exception.InPacketParseException;
import com.gallatix.bank.network.exception.NoNetException;
import com.gallatix.bank.utils.common.ValueUtil;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ConcurrentModificationException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;

public class FroadException extends FroadBaseException {


    /**
     * 是描述该异常的文字说明
     */
    protected String mExceptionDescrpition;
    /**
     * 异常所属的等级
     */
    protected FroadExceptionLevel mExceptionLevel;
    /**
     * 报错的底层异常，这个异常的堆栈对于后期的调试和异常分析有帮助
     */
    protected Exception mException;

    public String getmExceptionDescrpition() {
        return mExceptionDescrpition;
    }

    public void setmExceptionDescrpition(String mExceptionDescrpition) {
        this.mExceptionDescrpition = mExceptionDescrpition;
    }

    public FroadExceptionLevel getmExceptionLevel() {
        return mExceptionLevel;
    }

    public void setmExceptionLevel(FroadExceptionLevel mExceptionLevel) {
        this.mExceptionLevel = mExceptionLevel;
    }

    public Exception getmException() {
        return mException;
    }

    public void setmException(Exception mException) {
        this.mException = mException;
    }

    /**
     * 根据底层异常生成该异常的文字说明
     */
    public void processException(boolean isChangeAccountJy) {
        // With no stored exception, the type checks all fail and throwable.getClass() then throws
        // NullPointerException.
        mExceptionDescrpition = translateExceptionToHumanLanguage(getmException(), isChangeAccountJy);
    }

    /**
     * 根据底层具体异常请求，具体提示多人语言
     *
     * @return 提示语
     */
    public static String translateExceptionToHumanLanguage(Throwable throwable, boolean isChangeAccountJy) {
        // Branch order decides the result: ConnectException is a subclass of SocketException, so
        // one whose message contains "network is unreachable" gets the no-network timeout text,
        // while any other reaches the server-connect branch below.
        String tip;
        if (throwable instanceof NullPointerException) {
            // The first stack frame is appended so the message shows where the null was hit.
            tip = ValueUtil.getString(R.string.string_null_error) + throwable.getStackTrace()[0].toString();

        } else if ((throwable instanceof ConnectException) && (throwable.getMessage().toLowerCase().contains("network is unreachable"))) {
            tip = ValueUtil.getString(R.string.string_net_timeout);

        } else if ((throwable instanceof ConnectTimeoutException) || (throwable instanceof SocketException) ||
                (throwable instanceof NoHttpResponseException)) {
            tip = ValueUtil.getString(R.string.string_server_connect_error);
        } else if ((throwable instanceof SocketTimeoutException) || (throwable instanceof ClientProtocolException)) {
            // isChangeAccountJy picks between two timeout texts; the same choice is repeated for
            // SSL read failures and for InPacketParseException.
            if (isChangeAccountJy) {
                tip = ValueUtil.getString(R.string.string_net_connect_timeout);
            } else {
                tip = ValueUtil.getString(R.string.string_net_connect_timeout_refresh);
            }
        } else if (throwable instanceof SSLException) {
            SSLException sslException = (SSLException) throwable;
            // SSL messages are matched case-insensitively: "connection timed out" first, then any
            // message containing "read", and anything else maps to the server-connect error.
            if (sslException.getMessage().toLowerCase().contains("connection timed out")) {
                tip = ValueUtil.getString(R.string.string_server_connect_error);
            } else if (sslException.getMessage().toLowerCase().contains("read")) {
                if (isChangeAccountJy) {
                    tip = ValueUtil.getString(R.string.string_net_connect_timeout);
                } else {
                    tip = ValueUtil.getString(R.string.string_net_connect_timeout_refresh);
                }
            } else {
                tip = ValueUtil.getString(R.string.string_server_connect_error);
            }
        } else if (throwable instanceof NoNetException) {

            tip = ValueUtil
                    .getString(R.string.string_net_no_open);

        } else if (throwable instanceof InPacketParseException) {
            if (isChangeAccountJy) {
                tip = ValueUtil.getString(R.string.string_net_connect_timeout);
            } else {
                tip = ValueUtil.getString(R.string.string_net_connect_timeout_refresh);
            }
        } else if (throwable instanceof FileNotFoundException) {
            tip = ValueUtil.getString(R.string.string_no_find_file) + throwable.getMessage();
        } else if (throwable instanceof ConnectionPoolTimeoutException) {
            tip = ValueUtil
                    .getString(R.string.string_get_http_pool_timeout);
        } else if (throwable instanceof ConcurrentModificationException) {
            tip = ValueUtil
                    .getString(R.string.string_multiThread_modify_same_var);
        } else if (throwable.getClass().getName()
                .equals("android.os.NetworkOnMainThreadException")) {
            tip = ValueUtil
                    .getString(R.string.string_main_thread_not_connect_net);

        } else if (throwable instanceof ClassNotFoundException) {
            tip = ValueUtil
                    .getString(R.string.string_recontrol_method);
        } else if (throwable instanceof HttpBodyNullException) {
            tip = ValueUtil.getString(R.string.string_client_upload_data_null);
        } else if (throwable instanceof NoConnectionError) {
            tip = ValueUtil.getString(R.string.string_version_code_server_is_no_open);
        } else {
            // Any throwable not matched above gets the generic server-busy text.
            tip = ValueUtil.getString(R.string.string_server_busy);
        }
        return tip;
    }


}
