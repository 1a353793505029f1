/*
 * Runs a customer-service chat screen: fetch link settings for thirdId unless cached, have
 * ChatBotMsgManager prepare customer and session, then start ChatBotTcpServer with this fragment
 * as message and delivery listener. Network and socket callbacks arrive off the UI thread and
 * become what-coded messages on one main-looper Handler, which alone touches views and the adapter
 * and drops everything once isActive() is false. Input stays disabled until onSessionReady, which
 * loads the first history page and triggers the welcome. Text sends, file uploads, human transfer,
 * leaving a message, rating and closing all start from clicks or plus-panel actions.
 */
package com.pelnoren.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.OpenableColumns;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnoren.chat.R;
import com.pelnoren.chat.adapter.ChatbotMsgAdapter;
import com.pelnoren.chat.config.ChatbotUIConfig;
import com.pelnoren.chat.config.Config;
import com.pelnoren.chat.listener.ChatbotPlusMenuListener;
import com.pelnoren.chat.utils.TU;
import com.pelnoren.chat.widget.dialog.ChatbotEvaluateDialog;
import com.pelnoren.chat.widget.dialog.ChatbotLeaveMsgDialog;
import com.pelnoren.chat.widget.kpswitch.view.ChattingPanelUploadView;
import com.pelnoren.customer.ChatBotMsgManager;
import com.pelnoren.customer.ChatBotTcpServer;
import com.pelnoren.customer.api.impl.QiZhiApiImpl;
import com.pelnoren.customer.core.event.ChatTransDataEvent;
import com.pelnoren.customer.core.event.MessageQoSEvent;
import com.pelnoren.customer.core.protocal.Protocal;
import com.pelnoren.customer.http.StringResultCallBack;
import com.pelnoren.customer.model.CustomerSessionRespDto;
import com.pelnoren.customer.model.SessionMessageRespDto;
import com.pelnoren.customer.model.SetLinkRespDto;
import com.pelnoren.customer.utils.ChatBotApp;
import com.pelnoren.customer.utils.QiZhiConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 客服聊天：取链接配置、建客户与会话、连 WebSocket，收发文本/图片/文件，查历史，
 * 转人工排队，留言、评价、结束会话。
 */
public class ChatbotChatFragment extends ChatbotChatBaseFragment implements ChatTransDataEvent, MessageQoSEvent,
        View.OnClickListener, ChatbotPlusMenuListener {

    /**
     * Set in onActivityCreated and cleared in onDestroy only while it still points here, so a
     * newer fragment's value survives an older one's teardown.
     */
    public static ChatbotChatFragment instance;

    /**
     * onActivityResult sends both picker results down the same copy-and-upload path.
     */
    public static final int REQUEST_PICTURE = 701;
    public static final int REQUEST_FILE = 702;

    /**
     * ChatUtils posts 402 and 405 as literal numbers, so MSG_UPLOADED and MSG_TIP must keep these
     * values.
     */
    private static final int MSG_RECEIVE = 401;
    private static final int MSG_UPLOADED = 402;
    private static final int MSG_HISTORY = 403;
    private static final int MSG_READY = 404;
    private static final int MSG_TIP = 405;
    private static final int MSG_CHAT_OUT = 406;
    private static final int MSG_EVALUATE = 407;
    private static final int MSG_LEAVE = 408;
    private static final int MSG_SESSION_CHANGE = 409;
    private static final int MSG_RECEIVED_BY_SERVER = 410;

    private static final int HISTORY_ROWS = 20;

    private String customerCode;
    private String thirdId;

    private TextView tvTitle;
    private TextView tvEnd;
    private TextView tvConnStatus;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView lv_message;
    private EditText etMessage;
    private View btnSend;
    private View btnTransfer;
    private View btnMore;
    private ChattingPanelUploadView panel;
    private ChatbotMsgAdapter messageAdapter;
    /**
     * Becomes true once ChatBotTcpServer.init is called; onDestroy releases the server only in
     * that case.
     */
    private boolean connecting = false;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages still queued after teardown are ignored instead of touching detached views.
            if (!isActive()) {
                return;
            }
            switch (msg.what) {
                case MSG_RECEIVE:
                    showMessage((SessionMessageRespDto) msg.obj);
                    break;
                case MSG_UPLOADED:
                    // Posted by ChatUtils after a successful upload; the returned message goes
                    // over the socket and is then shown.
                    SessionMessageRespDto uploaded = (SessionMessageRespDto) msg.obj;
                    ChatBotMsgManager.getInstance(mAppContext).sendMessage(uploaded);
                    showMessage(uploaded);
                    break;
                case MSG_HISTORY:
                    showHistory((List<SessionMessageRespDto>) msg.obj);
                    break;
                case MSG_READY:
                    onSessionReady();
                    break;
                case MSG_TIP:
                    TU.showS(mAppContext, (String) msg.obj);
                    break;
                case MSG_CHAT_OUT:
                    // Chat ended by the server: mode 0 and all inputs disabled until a later
                    // onSessionReady enables them.
                    current_client_model = 0;
                    setInputEnabled(false);
                    break;
                case MSG_EVALUATE:
                    new ChatbotEvaluateDialog(getActivity()).show();
                    break;
                case MSG_LEAVE:
                    new ChatbotLeaveMsgDialog(getActivity()).show();
                    break;
                case MSG_SESSION_CHANGE:
                    updateMode();
                    break;
                case MSG_RECEIVED_BY_SERVER:
                    // The delivery fingerprint is matched against messageId; an unknown one is
                    // ignored, otherwise status becomes 1 and only that row redraws.
                    int index = messageAdapter.indexOf((String) msg.obj);
                    if (index >= 0) {
                        messageAdapter.getData().get(index).setMessageStatus(1);
                        messageAdapter.notifyItemChanged(index);
                    }
                    break;
            }
        }
    };

    public static ChatbotChatFragment newInstance(Bundle args) {
        ChatbotChatFragment fragment = new ChatbotChatFragment();
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatbot_chat_fragment, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        customerCode = args.getString("customerCode");
        // Without a thirdId argument, Config.APP_KEY is used.
        thirdId = args.getString("thirdId", Config.APP_KEY);

        tvTitle = view.findViewById(R.id.chatbot_text_title);
        view.findViewById(R.id.chatbot_tv_left).setOnClickListener(this);
        tvEnd = view.findViewById(R.id.chatbot_tv_right);
        tvEnd.setOnClickListener(this);
        tvConnStatus = view.findViewById(R.id.chatbot_title_conn_status);
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        lv_message = view.findViewById(R.id.chatbot_lv_message);
        etMessage = view.findViewById(R.id.chatbot_et_sendmessage);
        btnSend = view.findViewById(R.id.chatbot_btn_send);
        btnTransfer = view.findViewById(R.id.chatbot_btn_set_mode_rengong);
        btnMore = view.findViewById(R.id.chatbot_btn_more_view);
        panel = view.findViewById(R.id.chatbot_panel_root);

        messageAdapter = new ChatbotMsgAdapter(getContext());
        lv_message.setLayoutManager(new LinearLayoutManager(getContext()));
        lv_message.setAdapter(messageAdapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Requests the page before the oldest shown message (row 0), or the newest page
                // when the list is empty.
                List<SessionMessageRespDto> shown = messageAdapter.getData();
                loadHistory(shown.isEmpty() ? null : shown.get(0).getMessageId());
            }
        });
        btnSend.setOnClickListener(this);
        btnTransfer.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        // A listener set in ChatbotUIConfig takes over menu taps; otherwise onClick(View, String)
        // here handles them.
        panel.setMenus(plusMenus(), ChatbotUIConfig.pulsMenu.sChatbotPlusMenuListener != null
                ? ChatbotUIConfig.pulsMenu.sChatbotPlusMenuListener : this);
        setInputEnabled(false);
        return view;
    }

    private List<ChattingPanelUploadView.ChatbotPlusEntity> plusMenus() {
        if (ChatbotUIConfig.pulsMenu.menus != null) {
            return ChatbotUIConfig.pulsMenu.menus;
        }
        List<ChattingPanelUploadView.ChatbotPlusEntity> menus = new ArrayList<>();
        // Action strings must match the branches of onClick(View, String); an unmatched action
        // only hides the panel.
        menus.add(new ChattingPanelUploadView.ChatbotPlusEntity(R.drawable.chatbot_picture_button_selector, getString(R.string.chatbot_upload), "picture"));
        menus.add(new ChattingPanelUploadView.ChatbotPlusEntity(R.drawable.chatbot_choose_file_btn_selector, getString(R.string.chatbot_choose_file), "file"));
        menus.add(new ChattingPanelUploadView.ChatbotPlusEntity(R.drawable.chatbot_leavemsg_selector, getString(R.string.chatbot_str_bottom_message), "leave"));
        menus.add(new ChattingPanelUploadView.ChatbotPlusEntity(R.drawable.chatbot_picture_satisfaction_selector, getString(R.string.chatbot_str_bottom_satisfaction), "evaluate"));
        return menus;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        instance = this;
        ChatBotApp.setApplicationContext(mAppContext);
        tvConnStatus.setText(R.string.chatbot_conntype_in_connection);
        final ChatBotMsgManager manager = ChatBotMsgManager.getInstance(mAppContext);
        // Cached link settings skip the fetch; otherwise they are fetched by thirdId and stored
        // before session setup starts.
        if (manager.getConfig().getSetLinkRespDto() != null) {
            readyInitSession();
            return;
        }
        manager.getQiZhiApi().getLinkByThirdId(thirdId, new StringResultCallBack<SetLinkRespDto>() {
            @Override
            public void onSuccess(SetLinkRespDto result) {
                manager.getConfig().setSetLinkRespDto(result);
                readyInitSession();
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                tip(errorMsg);
            }
        });
    }

    private void readyInitSession() {
        ChatBotMsgManager.getInstance(mAppContext).readyInitSession(customerCode, new StringResultCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Moves to the main thread and rechecks isActive() so a fragment torn down during
                // the request never starts the socket.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActive()) {
                            return;
                        }
                        connecting = true;
                        ChatBotTcpServer.getInstance().init(mAppContext, ChatbotChatFragment.this, ChatbotChatFragment.this,
                                new StringResultCallBack<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean ok) {
                                        // Routed through MSG_READY so onSessionReady runs on the
                                        // main thread.
                                        handler.sendEmptyMessage(MSG_READY);
                                    }

                                    @Override
                                    public void onFailure(Exception e, String errorMsg) {
                                        tip(errorMsg);
                                    }
                                });
                    }
                });
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                tip(errorMsg);
            }
        });
    }

    /** 会话已建立（每次连上服务器都会到这里） */
    private void onSessionReady() {
        tvConnStatus.setText(R.string.chatbot_conntype_connect_success);
        updateMode();
        setInputEnabled(true);
        // First connection loads history, after which showHistory sends the welcome; on a
        // reconnect with rows shown, the welcome check runs directly.
        if (messageAdapter.getItemCount() == 0) {
            loadHistory(null);
        } else {
            sendWelcomeIfNeeded();
        }
    }

    private void sendWelcomeIfNeeded() {
        QiZhiConfig config = ChatBotMsgManager.getInstance(mAppContext).getConfig();
        if (config.isWelcomeFlag() && config.getCustomerSession() != null) {
            // The flag is cleared before the request, so the welcome is asked for at most once
            // even if the call fails.
            config.setWelcomeFlag(false);
            ChatBotMsgManager.getInstance(mAppContext).getQiZhiApi().getWelcome(config.getCustomerSession().getSessionId(), new StringResultCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                }

                @Override
                public void onFailure(Exception e, String errorMsg) {
                    tip(errorMsg);
                }
            });
        }
    }

    /** 机器人会话为 302，人工会话为 2 */
    private void updateMode() {
        QiZhiConfig config = ChatBotMsgManager.getInstance(mAppContext).getConfig();
        CustomerSessionRespDto session = config.getCustomerSession();
        if (session == null) {
            return;
        }
        // Only sessionType 1 counts as robot; null or any other value is treated as a human
        // session.
        boolean robot = session.getSessionType() != null && session.getSessionType() == 1;
        current_client_model = robot ? 302 : 2;
        SetLinkRespDto link = config.getSetLinkRespDto();
        // Link settings are stored before session setup begins, so they are present here; the
        // transfer button shows only in robot mode.
        tvTitle.setText(robot ? link.getRobotName() : getString(R.string.chatbot_help_center_online_service));
        btnTransfer.setVisibility(robot ? View.VISIBLE : View.GONE);
    }

    private void loadHistory(String beforeMessageId) {
        QiZhiConfig config = ChatBotMsgManager.getInstance(mAppContext).getConfig();
        // With no customer or session there is nothing to page; stopping the spinner keeps
        // pull-to-refresh from hanging.
        if (config.getCustomer() == null || config.getCustomerSession() == null) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        ChatBotMsgManager.getInstance(mAppContext).getQiZhiApi().getHistoryByCustomerChannelId(
                config.getCustomerSession().getSessionId(), config.getCustomer().getCustomerChannelId(),
                beforeMessageId, HISTORY_ROWS, new StringResultCallBack<List<SessionMessageRespDto>>() {
                    @Override
                    public void onSuccess(List<SessionMessageRespDto> result) {
                        // A null result becomes an empty list so showHistory still runs and stops
                        // the spinner.
                        handler.obtainMessage(MSG_HISTORY, result == null ? new ArrayList<SessionMessageRespDto>() : result).sendToTarget();
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                        // Failure also posts an empty list for the same reason, then shows the
                        // error.
                        handler.obtainMessage(MSG_HISTORY, new ArrayList<SessionMessageRespDto>()).sendToTarget();
                        tip(errorMsg);
                    }
                });
    }

    /** 历史按时间先后返回，逐条插到列表最前 */
    private void showHistory(List<SessionMessageRespDto> history) {
        swipeRefresh.setRefreshing(false);
        // Measured before inserting, so scrolling and the welcome happen only on the initial load,
        // not for older pages.
        boolean first = messageAdapter.getItemCount() == 0;
        // Walking backwards while inserting at the front keeps time order: for [a, b, c], c goes
        // in, then b before it, then a, leaving a, b, c above existing rows.
        for (int i = history.size() - 1; i >= 0; i--) {
            updateUiMessageBefore(messageAdapter, history.get(i));
        }
        if (first) {
            scrollToBottom();
            sendWelcomeIfNeeded();
        }
    }

    private void showMessage(SessionMessageRespDto message) {
        // Records the message in the shared config as well as in the list.
        ChatBotMsgManager.getInstance(mAppContext).getConfig().addMessage(message);
        updateUiMessage(messageAdapter, message);
        scrollToBottom();
    }

    private void scrollToBottom() {
        if (messageAdapter.getItemCount() > 0) {
            lv_message.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    private void setInputEnabled(boolean enabled) {
        etMessage.setEnabled(enabled);
        btnSend.setEnabled(enabled);
        btnTransfer.setEnabled(enabled);
        btnMore.setEnabled(enabled);
        tvEnd.setEnabled(enabled);
    }

    private void tip(String message) {
        // Null or empty text is dropped; since it only posts to the handler, callback threads can
        // call it.
        if (!TextUtils.isEmpty(message)) {
            handler.obtainMessage(MSG_TIP, message).sendToTarget();
        }
    }

    @Override
    protected String getSendMessageStr() {
        return etMessage.getText().toString();
    }

    @Override
    protected void sendMsg(String content) {
        // Shown at once; its status changes later when messagesBeReceived reports the server's
        // acknowledgement.
        SessionMessageRespDto message = ((QiZhiApiImpl) ChatBotMsgManager.getInstance(mAppContext).getQiZhiApi()).createMessage("T");
        message.setMessageContent(content);
        ChatBotMsgManager.getInstance(mAppContext).sendMessage(message);
        showMessage(message);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chatbot_tv_left) {
            finish();
        } else if (id == R.id.chatbot_btn_send) {
            // Whitespace-only input is ignored, and the field is cleared only after a send.
            String content = getSendMessageStr().trim();
            if (content.length() > 0) {
                sendMsg(content);
                etMessage.setText("");
            }
        } else if (id == R.id.chatbot_btn_set_mode_rengong) {
            transferArtificial();
        } else if (id == R.id.chatbot_btn_more_view) {
            panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.chatbot_tv_right) {
            closeSession();
        }
    }

    @Override
    public void onClick(View view, String action) {
        panel.setVisibility(View.GONE);
        if ("picture".equals(action)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICTURE);
        } else if ("file".equals(action)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            // CATEGORY_OPENABLE limits results to URIs that can be opened as a stream, which
            // toFile needs.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_FILE);
        } else if ("leave".equals(action)) {
            handler.sendEmptyMessage(MSG_LEAVE);
        } else if ("evaluate".equals(action)) {
            handler.sendEmptyMessage(MSG_EVALUATE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without a URI are ignored.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode == REQUEST_PICTURE || requestCode == REQUEST_FILE) {
            // A null file means the content could not be read or copied.
            File file = toFile(data.getData());
            if (file == null) {
                TU.showS(mAppContext, R.string.chatbot_did_not_get_picture_path);
                return;
            }
            uploadFile(file, handler, lv_message, messageAdapter);
        }
    }

    /** file:// 直接取路径；content:// 复制到缓存目录（保留原文件名） */
    private File toFile(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = "chatbot_" + System.currentTimeMillis();
        Cursor cursor = mAppContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                // getName keeps only the last path segment of the display name.
                name = new File(cursor.getString(0)).getName();
            }
            cursor.close();
        }
        // A later pick with the same name overwrites the earlier copy in the cache dir.
        File file = new File(mAppContext.getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = mAppContext.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Closed inside try so a failing close counts as a failed copy; finally then closes
            // again quietly.
            out.close();
            in.close();
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    private static void closeQuietly(Closeable c) {
        // Null streams are skipped and close errors swallowed, so cleanup never throws.
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void transferArtificial() {
        final ChatBotMsgManager manager = ChatBotMsgManager.getInstance(mAppContext);
        manager.transferArtificial(new StringResultCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The mode switch is queued for the main thread before the queue query goes out.
                handler.sendEmptyMessage(MSG_SESSION_CHANGE);
                // 查询排队位置，服务器以系统消息推送
                manager.getQiZhiApi().selectQueueNumByCustomer(1, manager.getConfig().getCustomer().getCustomerChannelId(), new StringResultCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                        tip(errorMsg);
                    }
                });
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                tip(errorMsg);
            }
        });
    }

    private void closeSession() {
        ChatBotMsgManager manager = ChatBotMsgManager.getInstance(mAppContext);
        manager.getQiZhiApi().closeSessionByCustomer(manager.getConfig().getCustomer().getCustomerChannelId(), new StringResultCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Success only sets the server's close flag; failures show as a tip.
                ChatBotTcpServer.getInstance().setCloseSession(true);
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                tip(errorMsg);
            }
        });
    }

    // ---------------- ChatTransDataEvent：在 WebSocket 线程回调 ----------------

    @Override
    public void handle_message(SessionMessageRespDto message) {
        // Handed to the main thread, where showMessage adds it.
        handler.obtainMessage(MSG_RECEIVE, message).sendToTarget();
    }

    @Override
    public void onConnect() {
    }

    @Override
    public void onDisconnect() {
        // Only a tip; the status label and inputs are left unchanged.
        tip(mAppContext.getString(R.string.chatbot_conntype_unconnected));
    }

    @Override
    public void onChatOut() {
        handler.sendEmptyMessage(MSG_CHAT_OUT);
    }

    @Override
    public void onChatSessionChange() {
        handler.sendEmptyMessage(MSG_SESSION_CHANGE);
    }

    @Override
    public void onLeaveMeassge() {
        handler.sendEmptyMessage(MSG_LEAVE);
    }

    @Override
    public void onEvaluate() {
        handler.sendEmptyMessage(MSG_EVALUATE);
    }

    // ---------------- MessageQoSEvent ----------------

    @Override
    public void messagesLost(ArrayList<Protocal> lostMessages) {
        // Only a resend hint; the message list is not changed.
        tip(mAppContext.getString(R.string.chatbot_resendmsg));
    }

    @Override
    public void messagesBeReceived(String messageFingerPrint) {
        handler.obtainMessage(MSG_RECEIVED_BY_SERVER, messageFingerPrint).sendToTarget();
    }

    @Override
    public void onDestroy() {
        // Pending posts are removed first so none run against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        if (connecting) {
            ChatBotTcpServer.getInstance().release();
        }
        ChatBotMsgManager.getInstance(mAppContext).clearConfig();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
