/*
 * Reacts to events on the customer WebSocket. When the connection opens, it starts session
 * initialisation, whose result goes to the callback given at construction. It then marks the
 * server connection as up, stops the reconnect daemon, and starts the keep-alive daemon and both
 * QoS daemons. A keep-alive loss observer undoes this and restarts reconnection. Incoming frames
 * are either the heartbeat reply "a" or JSON Protocal frames; those frames are acknowledged when
 * they ask for QoS, deduplicated, and dispatched by message type to the listeners held by
 * ChatBotTcpServer.
 */
package com.pelnoren.customer.core.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelnoren.customer.ChatBotMsgManager;
import com.pelnoren.customer.ChatBotTcpServer;
import com.pelnoren.customer.core.protocal.Protocal;
import com.pelnoren.customer.core.protocal.ProtocalType_C2S;
import com.pelnoren.customer.core.protocal.ProtocalType_S2C;
import com.pelnoren.customer.core.websocket.WebSocketConnectionHandler;
import com.pelnoren.customer.http.StringResultCallBack;
import com.pelnoren.customer.model.CustomerSessionRespDto;
import com.pelnoren.customer.model.SessionMessageRespDto;
import com.pelnoren.customer.utils.ChatBotApp;
import com.pelnoren.customer.utils.FastJsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class LocalWebSocketDataReciever extends WebSocketConnectionHandler {
	private static final String TAG = LocalWebSocketDataReciever.class.getSimpleName();
	private Context context = null;
	/**
	 * Receives the outcome of initSession each time a connection opens, success as true or the
	 * failure unchanged.
	 */
	private StringResultCallBack<Boolean> stringResultCallBack = null;

	public LocalWebSocketDataReciever(Context context,StringResultCallBack<Boolean> callBack){
		this.context = context;
		this.stringResultCallBack=callBack;
	}

	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			int what = msg.what;
		}

	};

	@Override
	public void onOpen() {
		Log.i(TAG, "onOpen: 服务器连接成功");
		// The initSession result is only forwarded. The connection flag, the daemon changes and
		// the heartbeat start below are not made to depend on it.
		ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).initSession(new StringResultCallBack<Boolean>() {
			@Override
			public void onSuccess(Boolean object) {
				stringResultCallBack.onSuccess(true);
			}

			@Override
			public void onFailure(Exception e, String message) {
				stringResultCallBack.onFailure(e,message);
			}
		});

		// 标记已连接到服务器
		ChatBotTcpServer.getInstance().setConnectedToServer(true);
		// 关闭autoReLoginDaemon服务（因为此时已明确连接已建立，无需再重连了）
		AutoReLoginDaemon.getInstance(context).stop();
		// 开始保持与服务器的心跳，网络断开时由观察者处理
		KeepAliveDaemon.getInstance(context).setNetworkConnectionLostObserver(new Observer()
		{
			@Override
			public void update(Observable o, Object arg)
			{
				Log.e(TAG, "network: 网络断开链接");
				// 停止接收QoS守护
				QoS4ReciveDaemon.getInstance(context).stop();
				// 标记连接已断开了
				ChatBotTcpServer.getInstance().setConnectedToServer(false);



				if(ChatBotTcpServer.getInstance().getChatTransDataEvent()!=null){
					ChatBotTcpServer.getInstance().getChatTransDataEvent().onDisconnect();
				}

				AutoReLoginDaemon.getInstance(context).start(true);
			}
		});
		KeepAliveDaemon.getInstance(context).start(false);

		QoS4SendDaemon.getInstance(context).startup(true);
		QoS4ReciveDaemon.getInstance(context).startup(true);


	}

	@Override
	public void onClose(int code, String reason) {
		super.onClose(code, reason);
	}
	
	@Override
	public void onMessage(String payload) {
		// The bare string "a" is the server's heartbeat reply. It is handled before any JSON
		// parsing, because it is not a Protocal frame.
		if(payload.equals("a"))
		{
			KeepAliveDaemon.getInstance(context)
					.updateGetKeepAliveResponseFromServerTimstamp();
		}else {
			Protocal protocal = FastJsonUtil.fastJsonToBean(payload, Protocal.class);
			//服务器要求客户端消息接收反馈
            if(protocal.getQos()){
                // A frame already received is a resend whose ACK was lost: it is acknowledged
                // again but not dispatched a second time.
                boolean isResent = QoS4ReciveDaemon.getInstance(context).hasRecieved(protocal);
                // Whether the frame is a resend is checked before it is recorded. If it were
                // recorded first, every first arrival would already look like a resend and would
                // be dropped.
                QoS4ReciveDaemon.getInstance(context).addRecieved(protocal);
                // The ACK goes out for both first arrivals and resends, so the server stops
                // resending even when its earlier ACK was lost.
                sendRecievedBack(protocal);
                if(isResent){
                    return;
                }
            }

			// ACK frames from the server are consumed here and reach no listener.
			if(!protocal.getMsgType().equals(ProtocalType_S2C.ACK.name())){
				if(protocal.getMsgType().equals(ProtocalType_S2C.AUTH.name())){
					if(ChatBotTcpServer.getInstance().getChatTransDataEvent()!=null){
						ChatBotTcpServer.getInstance().getChatTransDataEvent().onConnect();
					}
				}else if(protocal.getMsgType().equals(ProtocalType_S2C.S1.name())){
					// S1 and S3 are handled identically: the content is parsed as a message and
					// handed to handle_message.
					SessionMessageRespDto sessionMessageRespDto = FastJsonUtil.fastJsonToBean(protocal.getMessageContent(), SessionMessageRespDto.class);
					if(ChatBotTcpServer.getInstance().getChatTransDataEvent()!=null){
						ChatBotTcpServer.getInstance().getChatTransDataEvent().handle_message(sessionMessageRespDto);
					}
				}else if(protocal.getMsgType().equals(ProtocalType_S2C.S3.name())){
					SessionMessageRespDto sessionMessageRespDto = FastJsonUtil.fastJsonToBean(protocal.getMessageContent(), SessionMessageRespDto.class);
					if(ChatBotTcpServer.getInstance().getChatTransDataEvent()!=null){
						ChatBotTcpServer.getInstance().getChatTransDataEvent().handle_message(sessionMessageRespDto);
					}
				}else if(protocal.getMsgType().equals(ProtocalType_S2C.M1_C.name())){
					SessionMessageRespDto sessionMessageRespDto= FastJsonUtil.fastJsonToBean(protocal.getMessageContent(), SessionMessageRespDto.class);
					// Messages with direction "U" get an MBR receipt carrying id, sessionId and
					// messageId. It is sent before the listener sees the message.
					if(sessionMessageRespDto.getMessageDirection().equals("U")){
						Map<String, Object> map = new HashMap<>();
						map.put("id",sessionMessageRespDto.getId());
						map.put("sessionId",sessionMessageRespDto.getSessionId());
						map.put("messageId",sessionMessageRespDto.getMessageId());
						String messageBack = JSON.toJSONString(map);
						Protocal protocalBack = new Protocal(ProtocalType_C2S.MBR.name(),messageBack);
						// getLocalWebSocket reconnects when the socket is not ready, so sending a
						// receipt can start a new connection.
						TCPUtils.send(LocalWebSocketProvider.getInstance(context).getLocalWebSocket(), FastJsonUtil.fastJsonToString(protocalBack));
					}
					if(ChatBotTcpServer.getInstance().getChatTransDataEvent()!=null){
						ChatBotTcpServer.getInstance().getChatTransDataEvent().handle_message(sessionMessageRespDto);
					}
				}else if(protocal.getMsgType().equals(ProtocalType_S2C.M2.name())){

				}else if(protocal.getMsgType().equals(ProtocalType_S2C.N1_C.name())){
					SessionMessageRespDto sessionMessageRespDto = FastJsonUtil.fastJsonToBean(protocal.getMessageContent(), SessionMessageRespDto.class);
					// N1_C confirms a message this client sent. Its messageId is removed from the
					// send-side QoS daemon first, then reported to the QoS listener.
					QoS4SendDaemon.getInstance(context).remove(sessionMessageRespDto.getMessageId());
					if(ChatBotTcpServer.getInstance().getMessageQoSEvent()!=null){
						ChatBotTcpServer.getInstance().getMessageQoSEvent().messagesBeReceived(sessionMessageRespDto.getMessageId());
					}
				}else if(protocal.getMsgType().equals(ProtocalType_S2C.C1.name())){
					// C1, C1_CO and C1_UO all lead to the same onChatOut call.
					if(ChatBotTcpServer.getInstance().getChatTransDataEvent()!=null){
						ChatBotTcpServer.getInstance().getChatTransDataEvent().onChatOut();
					}
				}else if(protocal.getMsgType().equals(ProtocalType_S2C.C1_CO.name())){
					if(ChatBotTcpServer.getInstance().getChatTransDataEvent()!=null){
						ChatBotTcpServer.getInstance().getChatTransDataEvent().onChatOut();
					}
				}else if(protocal.getMsgType().equals(ProtocalType_S2C.C1_UO.name())){
					if(ChatBotTcpServer.getInstance().getChatTransDataEvent()!=null){
						ChatBotTcpServer.getInstance().getChatTransDataEvent().onChatOut();
					}
				}else if(protocal.getMsgType().equals(ProtocalType_S2C.N3.name())){
					if(ChatBotTcpServer.getInstance().getChatTransDataEvent()!=null){
						ChatBotTcpServer.getInstance().getChatTransDataEvent().onEvaluate();
					}
				}else if(protocal.getMsgType().equals(ProtocalType_S2C.L2.name())){
					if(ChatBotTcpServer.getInstance().getChatTransDataEvent()!=null){
						ChatBotTcpServer.getInstance().getChatTransDataEvent().onLeaveMeassge();
					}
				}else if(protocal.getMsgType().equals(ProtocalType_S2C.T3.name())){
					// T3 replaces the stored customer session. The listener is notified only after
					// the config holds the new session, so it reads the updated value.
					CustomerSessionRespDto customerSessionRespDto = FastJsonUtil.fastJsonToBean(protocal.getMessageContent(), CustomerSessionRespDto.class);
					ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).getConfig().setCustomerSession(customerSessionRespDto);
					// Only sessionType 1 sets the welcome flag; other types leave it as it was.
					if(customerSessionRespDto.getSessionType() == 1) {
						ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).getConfig().setWelcomeFlag(true);
					}

					if(ChatBotTcpServer.getInstance().getChatTransDataEvent()!=null){
						ChatBotTcpServer.getInstance().getChatTransDataEvent().onChatSessionChange();
					}
				}
			}
		}


	}
	
	/**
	 * Replies to a QoS frame with an ACK whose content is {"fp": <the frame's fp>}. A frame
	 * without fp gets no ACK, although onMessage has already recorded it as received.
	 */
	private void sendRecievedBack(Protocal pFromServer)
	{

		if(pFromServer.getFp() != null)
		{
			String fp = pFromServer.getFp();
			JSONObject obj = new JSONObject();
			obj.put("fp",fp);
			Protocal protocal_ack = new Protocal(ProtocalType_C2S.ACK.name(),obj.toString());
			TCPUtils.send(LocalWebSocketProvider.getInstance(context).getLocalWebSocket(), FastJsonUtil.fastJsonToString(protocal_ack));
		}
	} 
}
