/*
 * Holds the chat socket's connection state and lifecycle. init stores the data and QoS event
 * handlers, starts the local web socket through LocalWebSocketProvider, and registers a
 * connectivity receiver. release closes the socket, stops and clears the daemons, and resets the
 * flags so init can run again. The receiver records whether any mobile, Wi-Fi or Ethernet network
 * is connected and closes the socket when none is. Other components read and write the flags
 * through the getters and setters.
 */
package com.pelnoren.customer;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.pelnoren.customer.core.channel.AutoReLoginDaemon;
import com.pelnoren.customer.core.channel.KeepAliveDaemon;
import com.pelnoren.customer.core.channel.LocalWebSocketProvider;
import com.pelnoren.customer.core.channel.QoS4ReciveDaemon;
import com.pelnoren.customer.core.channel.QoS4SendDaemon;
import com.pelnoren.customer.core.event.ChatTransDataEvent;
import com.pelnoren.customer.core.event.MessageQoSEvent;
import com.pelnoren.customer.http.StringResultCallBack;

public class ChatBotTcpServer {

	private static final String TAG = ChatBotTcpServer.class.getSimpleName();

	private static ChatBotTcpServer instance = null;

	public static boolean autoReLogin = true;

	private Context context = null;

	/**
	 * Guards against repeated init and tells release whether the receiver is registered.
	 */
	private boolean _init = false;

	/**
	 * Starts true and is updated only by the network receiver.
	 */
	private boolean localDeviceNetworkOk = true;

	private boolean connectedToServer = true;

	private boolean closeSession = false;

	private boolean loginHasInit = false;

	private ChatTransDataEvent chatTransDataEvent = null;

	private MessageQoSEvent messageQoSEvent = null;

	/**
	 * Creates the shared instance on the first call.
	 */
	public static ChatBotTcpServer getInstance() {
		if(instance == null) {
			instance = new ChatBotTcpServer();
		}
		return instance;
	}

	public void init(Context _context, ChatTransDataEvent chatTransDataEvent, MessageQoSEvent messageQoSEvent, StringResultCallBack<Boolean> stringResultCallBack) {
		// Repeated calls are ignored until release resets this flag, so handlers passed on a later
		// call are dropped.
		if(!_init) {
			if(_context == null)
				throw new IllegalArgumentException("context can't be null!");

			// An application-level context is kept because the receiver registered below stays
			// registered until release.
			if (_context instanceof Application)
				this.context = _context;
			else
				this.context = _context.getApplicationContext();

			this.setChatTransDataEvent(chatTransDataEvent);
			this.setMessageQoSEvent(messageQoSEvent);
			// The socket's init result is reported through stringResultCallBack.
			LocalWebSocketProvider.getInstance(this.context.getApplicationContext()).init(stringResultCallBack);
			this.context.registerReceiver(networkConnectionStatusBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			this._init = true;
		}
	}

	public void release() {
		LocalWebSocketProvider.getInstance(this.context).closeLocalWebSocket();
		// Unregisters only when init registered the receiver; unregistering an unregistered
		// receiver throws IllegalArgumentException.
		if (_init) this.context.unregisterReceiver(networkConnectionStatusBroadcastReceiver);
		AutoReLoginDaemon.getInstance(context).stop();
		QoS4SendDaemon.getInstance(context).stop();
		KeepAliveDaemon.getInstance(context).stop();
		QoS4ReciveDaemon.getInstance(context).stop();
		// Queues are cleared after the daemons stop, so no pending entries survive into the next
		// session.
		QoS4SendDaemon.getInstance(context).clear();
		QoS4ReciveDaemon.getInstance(context).clear();
		// Resetting _init lets a later init register the receiver and open the socket again.
		this._init = false;
		this.setLoginHasInit(false);
		this.setCloseSession(false);
		this.setConnectedToServer(false);
	}

	public boolean isConnectedToServer() {
		return connectedToServer;
	}

	public void setConnectedToServer(boolean connectedToServer) {
		this.connectedToServer = connectedToServer;
	}

	public boolean isCloseSession() { return closeSession; }

	public void setCloseSession(boolean closeSession) { this.closeSession = closeSession; }

	public boolean isLoginHasInit() {
		return loginHasInit;
	}

	public void setLoginHasInit(boolean loginHasInit) {
		this.loginHasInit = loginHasInit;
	}

	public ChatTransDataEvent getChatTransDataEvent() {
		return chatTransDataEvent;
	}

	public void setChatTransDataEvent(ChatTransDataEvent chatTransDataEvent) {
		this.chatTransDataEvent = chatTransDataEvent;
	}

	public MessageQoSEvent getMessageQoSEvent() {
		return messageQoSEvent;
	}

	public void setMessageQoSEvent(MessageQoSEvent messageQoSEvent) {
		this.messageQoSEvent = messageQoSEvent;
	}

	public boolean isLocalDeviceNetworkOk() {
		return localDeviceNetworkOk;
	}

	private final BroadcastReceiver networkConnectionStatusBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// 以太网
			NetworkInfo ethernetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

			// Any connected network type counts as online. Because && binds tighter than ||, each
			// null check pairs with its own isConnected.
			if (mobNetInfo != null && mobNetInfo.isConnected() || wifiNetInfo != null && wifiNetInfo.isConnected() || ethernetInfo != null && ethernetInfo.isConnected()) {
				Log.e(TAG, "【IMCORE】【本地网络通知】检测本地网络已连接上了!");
				localDeviceNetworkOk = true;
			} else {
				Log.e(TAG, "【IMCORE】【本地网络通知】检测本地网络连接断开了!");
				localDeviceNetworkOk = false;
				// On losing the network the socket is closed; nothing in this receiver reopens it
				// when the network returns.
				LocalWebSocketProvider.getInstance(context).closeLocalWebSocket();
			}
		}
	};
}
