/*
 * Sends text frames over the shared WebSocket and reports the outcome as a status code. The code
 * is 0 when TCPUtils.send reports success and 3 when it fails. It is 204 when ChatBotTcpServer
 * says the device network is down; in that case a non-heartbeat frame is parsed back into a
 * Protocal and parked in QoS4SendDaemon instead of being sent.
 */
package com.pelnoren.customer.core.channel;

import android.content.Context;
import android.util.Log;

import com.pelnoren.customer.ChatBotTcpServer;
import com.pelnoren.customer.core.protocal.Protocal;
import com.pelnoren.customer.core.websocket.WebSocketConnection;
import com.pelnoren.customer.utils.FastJsonUtil;

public class LocalWebSocketDataSender {

    private static final String TAG = LocalWebSocketDataSender.class.getSimpleName();
    private Context context = null;

    private static LocalWebSocketDataSender instance = null;

    private LocalWebSocketDataSender(Context context){
        this.context = context;
    }

    /**
     * Lazily creates the single instance. The context from the first call is kept, and contexts
     * passed later are ignored.
     */
    public static LocalWebSocketDataSender getInstance(Context context){

        if(instance == null)
        {
            instance = new LocalWebSocketDataSender(context);
        }
        return instance;
    }

    private int sendMessage(String message)
    {
        int result = 0;

        // The do-while(false) lets the network-down branch break straight to the return, skipping
        // the send.
        do
        {
            // 网络不可用时，直接不执行发送，并返回状态吗
            if(!ChatBotTcpServer.getInstance().isLocalDeviceNetworkOk())
            {
                //如果当前网络状态不能工作，则把当前的信息包加入发送失败队列中
                Log.e(TAG, "【IMCORE】本地网络不能工作，send数据没有继续!");

                // ** 如果是"a"心跳包则不需要将本次要发送的心跳包加消息重发管理器
                if(!message.equals("a"))
                {
                    //将本次发送的数据包加到"消息发送失败"的
                    //容器中，以便后续的重连后继续发送之
                    Protocal p = FastJsonUtil.fastJsonToBean(message,Protocal.class);
                    QoS4SendDaemon.getInstance(context).put(p);
                }

                result = 204;

                break;
            }

            // 走下来表示“当前系统可正常发送数据”
            WebSocketConnection localWebSocket = LocalWebSocketProvider.getInstance(context).getLocalWebSocket();
            if(localWebSocket == null || !localWebSocket.isConnected())
            {
                // 暂时无法得到有效的Wss对象，仍交由TCPUtils.send处理
            }

            // message 如果是 a，则是心跳包数据（直接发出即可）
            boolean sendResult = TCPUtils.send(localWebSocket, message);
            if(sendResult)
            {
                // >>>> 走这里，表示本次数据发送 ”成功“ （这个仅表达数据发出去，不代表已确定被对方收到了哦）
                result = 0;
            }
            else
            {
                // 走这里表示发送过程中出错了
                result = 3;
            }

        }
        while(false);

        return result;
    }

}
