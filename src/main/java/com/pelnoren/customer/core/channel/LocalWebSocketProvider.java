/*
 * Holds the single customer WebSocket connection. init stores the result callback and opens the
 * socket. initLocalWebSocket closes any previous socket, builds the URL from the customer and link
 * data held by ChatBotMsgManager's config, and connects with a new LocalWebSocketDataReciever.
 * getLocalWebSocket returns the socket when it is connected and otherwise rebuilds it, so the
 * socket's callers can trigger a reconnect.
 */
package com.pelnoren.customer.core.channel;

import android.content.Context;
import android.util.Log;

import com.pelnoren.customer.ChatBotMsgManager;
import com.pelnoren.customer.core.websocket.WebSocketConnection;
import com.pelnoren.customer.core.websocket.types.WebSocketOptions;
import com.pelnoren.customer.http.StringResultCallBack;
import com.pelnoren.customer.utils.ChatBotApp;
import com.pelnoren.customer.utils.ChatBotBaseUrl;

public class LocalWebSocketProvider {
    private static final String TAG = LocalWebSocketProvider.class.getSimpleName();

    /**
     * Created lazily by getInstance, which keeps the context from its first call.
     */
    private static LocalWebSocketProvider instance = null;

    private WebSocketConnection localWebSocket = null;
    private Context context = null;
    /**
     * Set by init and handed to every receiver created in initLocalWebSocket, including the
     * receivers of rebuilds started by getLocalWebSocket.
     */
    private StringResultCallBack<Boolean> stringResultCallBack;


    private LocalWebSocketProvider(Context context){
        this.context = context;
    }

    public static LocalWebSocketProvider getInstance(Context context){

        if(instance == null)
        {
            instance = new LocalWebSocketProvider(context);
        }
        return instance;
    }

    public void init(StringResultCallBack<Boolean> callBack){
        stringResultCallBack = callBack;
        // initLocalWebSocket already assigns localWebSocket; this assignment stores the same
        // value, or null when the connect attempt failed.
        localWebSocket = instance.initLocalWebSocket();
    }


    /**
     * 开启WebSocket
    */
    public WebSocketConnection initLocalWebSocket(){
        WebSocketConnection returns = null;
        try
        {
            // 本方法已允许被重复调用
            closeLocalWebSocket();
            localWebSocket = new WebSocketConnection();

            // The customer and the link response must already be in the config. If either is null,
            // the exception is caught below and the method returns null. Example:
            // customerChannelId 12, companyId 3 and thirdId x give
            // base+"?customerChannelId=12&companyId=3&thirdId=x".
            String wssUrl = ChatBotBaseUrl.getBaseWss()+"?customerChannelId="+ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).getConfig().getCustomer().getCustomerChannelId()+"&companyId="+ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).getConfig().getCustomer().getCompanyId()+"&thirdId="+ ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).getConfig().getSetLinkRespDto().getThirdId();

            //设置websocket连接超时时间：
            WebSocketOptions mWebSocketOptions= new WebSocketOptions();
            mWebSocketOptions.setSocketConnectTimeout(20000);
            // connect returns before the socket opens; onOpen in the receiver runs once the
            // connection is established.
            localWebSocket.connect(wssUrl,new LocalWebSocketDataReciever(context,stringResultCallBack),mWebSocketOptions);

            // 退出方法
            returns = localWebSocket;
        }
        catch (Exception e)
        {
            // After a failure the field is cleared as well, so the next getLocalWebSocket call
            // tries again.
            closeLocalWebSocket();

            // 退出方法
            returns = null;
        }

        return returns;
    }

    /**
     * 判断wss对象是否可用
     *
     * @return true表示可连接，否则不可连接
     */
    private boolean isLocalWebSocketReady()
    {
        return (localWebSocket != null && localWebSocket.isConnected());
    }

    public WebSocketConnection getLocalWebSocket()
    {
        //是否真正可用
        if(isLocalWebSocketReady())
        {
            return localWebSocket;
        }
        else
        {
            // 两个入口：1.localWebSocket还没有初始化；2.已初始化但在运行切程中被关闭或被异常断开了
            return initLocalWebSocket();
        }
    }

    /**
     * 关闭本地WebSocket
     * <p>
     * <b>本方法已允许被重复调用</b>
     */
    public void closeLocalWebSocket()
    {
        try
        {
            Log.d(TAG, "【IMCORE】正在closeLocalWebSocket()...");
            if (localWebSocket != null)
            {
                // Any exception from sendClose is only logged. Because the assignment comes after
                // sendClose, a throw there leaves the old reference in place.
                localWebSocket.sendClose();
                localWebSocket = null;
            }
            else
            {
                Log.d(TAG, "【IMCORE】Socket处于未初化状态（可能是您还未登陆），无需关闭。");
            }
        }
        catch (Exception e)
        {
            String errorInfo = "【IMCORE】lcloseLocalWebSocket时出错，原因是："+ e.getMessage();
            Log.w(TAG, errorInfo, e);
        }
    }

}
