/*
 * Writes a text frame to a WebSocketConnection. It returns false only when sendMessage throws.
 */
package com.pelnoren.customer.core.channel;

import android.util.Log;

import com.pelnoren.customer.core.websocket.WebSocketConnection;

public class TCPUtils {

    private static final String TAG = TCPUtils.class.getSimpleName();
    /**
     * 通过WebSocket发送数据
     *
     * @param skt
     *            socket对象
     * @param msg
     *            数据对象。
     * @return 发送时出现异常则为false，否则为true
     */
    public static synchronized boolean send(WebSocketConnection skt, String msg)
    {
        boolean sendSucess = true;

        if (skt != null && msg != null)
        {

            // A socket that is not connected is skipped silently, and the method still returns
            // true.
            if(skt.isConnected())
            {
                try
                {
                    skt.sendMessage(msg);

                }
                catch(Exception e)
                {
                    sendSucess = false;
                }
            }
        }
        else
        {
            // The null case is only logged and still returns true.
            Log.w(TAG, "【IMCORE】在send()UDP数据报时没有成功执行，原因是：skt==null || p == null!");
        }

        return sendSucess;
    }

}
