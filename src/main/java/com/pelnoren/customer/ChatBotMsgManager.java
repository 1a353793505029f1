/*
 * Sets up a customer-service chat session through a lazily created QiZhiApi, storing each server
 * result in one shared QiZhiConfig. initSobotSDK fetches link settings by thirdId.
 * readyInitSession then creates the customer and chains channel, robot and session-settings
 * lookups. initSession reuses an online session or creates a robot or human one. Calls must run in
 * that order, because each step reads config values that an earlier step stored. sendMessage wraps
 * a message in a Protocal and writes it to the local web socket.
 */
package com.pelnoren.customer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelnoren.customer.api.QiZhiApi;
import com.pelnoren.customer.api.impl.QiZhiApiImpl;
import com.pelnoren.customer.core.channel.LocalWebSocketProvider;
import com.pelnoren.customer.core.channel.TCPUtils;
import com.pelnoren.customer.core.protocal.Protocal;
import com.pelnoren.customer.core.protocal.ProtocalType_C2S;
import com.pelnoren.customer.http.StringResultCallBack;
import com.pelnoren.customer.model.CustomerResponseDto;
import com.pelnoren.customer.model.CustomerSessionRespDto;
import com.pelnoren.customer.model.RouteChannelResponseDto;
import com.pelnoren.customer.model.SessionMessageRespDto;
import com.pelnoren.customer.model.SetLinkRespDto;
import com.pelnoren.customer.model.SetRobotRespDto;
import com.pelnoren.customer.model.SetSessionRespDto;
import com.pelnoren.customer.utils.ChatBotApp;
import com.pelnoren.customer.utils.CommonUtils;
import com.pelnoren.customer.utils.FastJsonUtil;
import com.pelnoren.customer.utils.QiZhiConfig;
import com.pelnoren.customer.utils.SharedPreferencesUtil;

import java.util.Date;

public class ChatBotMsgManager {

    /**
     * Log tag for this class.
     */
    private static String Tag = ChatBotMsgManager.class.getSimpleName();
    /**
     * Single shared instance, created by the first getInstance call.
     */
    private static ChatBotMsgManager instance = null;
    /**
     * Created on first use by getQiZhiApi.
     */
    private QiZhiApi qiZhiApi;
    /**
     * Holds the result of each setup call so later steps can read it; clearConfig empties it.
     */
    private QiZhiConfig config = new QiZhiConfig();
    private Context mContext;

    /**
     * Private, so instances come only from getInstance.
     */
    private ChatBotMsgManager(Context context) {
        this.mContext = context;
    }

    /**
     * The first caller's application context is kept; on later calls the context argument is
     * ignored and the existing instance is returned.
     */
    public static ChatBotMsgManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChatBotMsgManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @categroy 初始化SDK
     */
    public void initSobotSDK(Context context, String thirdId) {
        // Exceptions raised while starting the request are caught and logged; the link result
        // itself arrives later in the callback.
        try {
            //ApplicationContext初始化
            Context applicationContext = context.getApplicationContext();
            // The global application context is stored before the process check, so ChatBotApp has
            // it even outside the main process.
            ChatBotApp.setApplicationContext(applicationContext);
            // Outside the main process it returns early, so no link settings are fetched and
            // config keeps none.
            if (!CommonUtils.inMainProcess(applicationContext.getApplicationContext())) {
                return;
            }
            // The link settings fetched here must arrive before readyInitSession, which reads
            // companyId and channelId from them.
            ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).getQiZhiApi().getLinkByThirdId(thirdId, new StringResultCallBack<SetLinkRespDto>() {
                @Override
                public void onSuccess(SetLinkRespDto object) {
                    // readyInitSession and initSession both read these link settings from config.
                    config.setSetLinkRespDto(object);
                    // Saves the "chatbot_config_initsdk" flag as true in shared preferences once
                    // link settings have arrived.
                    SharedPreferencesUtil.saveBooleanData(ChatBotApp.getApplicationContext(), "chatbot_config_initsdk", true);
                }

                @Override
                public void onFailure(Exception e, String message) {
                    Log.e(Tag,"奇智客服SDK初始化SDK失败!");
                }
            });
        } catch (Exception e) {
            Log.e(Tag,"奇智客服SDK初始化SDK失败!");
        }
    }

    /**
     * Runs four requests in sequence, each started from the previous one's onSuccess: create
     * customer, channel settings, robot settings, session settings. The first failure goes to the
     * caller and the chain stops. The caller gets true only after all four results are stored in
     * config.
     */
    public void readyInitSession(String customerCode, final StringResultCallBack<Boolean> stringResultCallBack) {
        try {
            // A null or empty customerCode falls back to the device id, so the customer is still
            // created for an anonymous user.
            String customerId = TextUtils.isEmpty(customerCode) ? CommonUtils.getDeviceId(mContext) : customerCode;
            // companyId and channelId come from the link settings stored by initSobotSDK.
            ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).getQiZhiApi().createCustomer(config.getSetLinkRespDto().getCompanyId(), customerId, config.getSetLinkRespDto().getChannelId(), new StringResultCallBack<CustomerResponseDto>() {
                @Override
                public void onSuccess(CustomerResponseDto object) {
                    // 创建用户成功
                    object.setSourceChannelId(config.getSetLinkRespDto().getChannelId());
                    // Copies the channel and thirdId onto the customer, because
                    // createRobotSession, createArtificialSession and transferArtificial receive
                    // only this customer object.
                    object.setThirdId(config.getSetLinkRespDto().getThirdId());
                    config.setCustomer(object);
                    // 查询渠道配置信息
                    ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).getQiZhiApi().getChannelByChannelId(config.getSetLinkRespDto().getChannelId(), new StringResultCallBack<RouteChannelResponseDto>() {
                        @Override
                        public void onSuccess(RouteChannelResponseDto object) {
                            // 查询渠道配置信息成功
                            config.setChannelInfo(object);
                            // The robot to load is taken from the channel response's
                            // recepteRobotId.
                            ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).getQiZhiApi().getRobotById(object.getRecepteRobotId(), new StringResultCallBack<SetRobotRespDto>() {
                                @Override
                                public void onSuccess(SetRobotRespDto object) {
                                    // 查询机器人配置信息
                                    config.setRobotInfo(object);
                                    // Session settings are looked up by the company id of the
                                    // customer just created.
                                    ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).getQiZhiApi().querySetSessionInfo(config.getCustomer().getCompanyId(), new StringResultCallBack<SetSessionRespDto>() {
                                        @Override
                                        public void onSuccess(SetSessionRespDto object) {
                                            // 查询会话配置信息成功
                                            config.setSessionSetInfo(object);
                                            // Reached only after customer, channel, robot and
                                            // session settings are all in config.
                                            stringResultCallBack.onSuccess(true);
                                        }

                                        @Override
                                        public void onFailure(Exception e, String message) {
                                            stringResultCallBack.onFailure(e, message);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Exception e, String message) {
                                    stringResultCallBack.onFailure(e, message);
                                }
                            });
                        }

                        @Override
                        public void onFailure(Exception e, String message) {
                            stringResultCallBack.onFailure(e, message);
                        }
                    });
                }

                @Override
                public void onFailure(Exception e, String message) {
                    stringResultCallBack.onFailure(e, message);
                }
            });
        } catch (Exception e) {
            // A synchronous exception is reported through the same callback, using the exception's
            // message.
            stringResultCallBack.onFailure(e, e.getMessage());
        }
    }

    /**
     * Requires readyInitSession to have completed, since it reads the customer, link, channel and
     * robot info from config. It looks up an online session by customer channel id and thirdId. If
     * one exists it is reused; otherwise the channel rules pick a robot or a human session.
     */
    public void initSession(final StringResultCallBack<Boolean> callBack) {
        ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).getQiZhiApi().
                getOnlineSessionByCustomerChannelId(config.getCustomer().getCustomerChannelId(), config.getSetLinkRespDto().getThirdId(),
                        new StringResultCallBack<CustomerSessionRespDto>() {
                            @Override
                            public void onSuccess(CustomerSessionRespDto object) {
                                // A null response means there is no online session, so a new one
                                // is created below.
                                if (object != null) {
                                    // 客户/渠道查询在线会话成功
                                    config.setCustomerSession(object);
                                    callBack.onSuccess(true);
                                } else {
                                    // 客户/渠道在线会话不存在，创建新会话
                                    boolean isRobotOpen = false;
                                    // isRobotOpen starts false and only changes when robot info
                                    // exists and robotKefuHand is 1 or 2.
                                    if (config.getRobotInfo() == null) {
                                        isRobotOpen = false;
                                    }
                                    // robotKefuHand 1 decides directly: robotKefuFlag 1 opens the
                                    // robot, and any other value closes it.
                                    if (null != config.getRobotInfo() && config.getChannelInfo().getRobotKefuHand() == 1) {
                                        if (config.getChannelInfo().getRobotKefuFlag() == 1) {
                                            isRobotOpen = true;
                                        } else {
                                            isRobotOpen = false;
                                        }
                                    }
                                    // robotKefuHand 2 decides by the time of day, compared against
                                    // the robotKefuStart to robotKefuEnd window.
                                    if (null != config.getRobotInfo() && config.getChannelInfo().getRobotKefuHand() == 2) {
                                        //处理时间格式
                                        long currentSeconds = new Date().getHours() * 60 * 60 + new Date().getMinutes() * 60 + new Date().getSeconds();
                                        // Start and end must be "HH:mm:ss" with three numeric
                                        // parts. Otherwise indexing or parseInt throws inside this
                                        // callback.
                                        String[] startList = config.getChannelInfo().getRobotKefuStart().split(":");
                                        String[] endList = config.getChannelInfo().getRobotKefuEnd().split(":");
                                        int kefuStart = Integer.parseInt(startList[0]) * 60 * 60 + Integer.parseInt(startList[1]) * 60 + Integer.parseInt(startList[2]);
                                        int kefuEnd = Integer.parseInt(endList[0]) * 60 * 60 + Integer.parseInt(endList[1]) * 60 + Integer.parseInt(endList[2]);
                                        // Both ends are inclusive. For example, a window from
                                        // 09:00:00 to 18:00:00 is 32400 to 64800, so 52215 falls
                                        // inside.
                                        if (currentSeconds <= kefuEnd && currentSeconds >= kefuStart) {
                                            // Inside the window, robotKefuSelect 1 opens the robot
                                            // and 2 closes it. Any other value leaves isRobotOpen
                                            // false.
                                            if (config.getChannelInfo().getRobotKefuSelect() == 1) {
                                                isRobotOpen = true;
                                            }
                                            if (config.getChannelInfo().getRobotKefuSelect() == 2) {
                                                isRobotOpen = false;
                                            }
                                        } else {
                                            // Outside the window the choice is reversed: 1 closes
                                            // the robot and 2 opens it.
                                            if (config.getChannelInfo().getRobotKefuSelect() == 1) {
                                                isRobotOpen = false;
                                            }
                                            if (config.getChannelInfo().getRobotKefuSelect() == 2) {
                                                isRobotOpen = true;
                                            }
                                        }
                                    }
                                    // The robot path also sets the welcome flag; the human path
                                    // below does not.
                                    if (isRobotOpen) {
                                        ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).getQiZhiApi().createRobotSession(config.getCustomer(), new StringResultCallBack<CustomerSessionRespDto>() {
                                            @Override
                                            public void onSuccess(CustomerSessionRespDto object) {
                                                // 创建机器人会话成功
                                                config.setCustomerSession(object);
                                                config.setWelcomeFlag(true);
                                                callBack.onSuccess(true);
                                            }

                                            @Override
                                            public void onFailure(Exception e, String message) {
                                                callBack.onFailure(e, message);
                                            }
                                        });

                                    } else {
                                        ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).getQiZhiApi().createArtificialSession(config.getCustomer(), new StringResultCallBack<CustomerSessionRespDto>() {
                                            @Override
                                            public void onSuccess(CustomerSessionRespDto object) {
                                                // 客户创建会话成功
                                                config.setCustomerSession(object);
                                                callBack.onSuccess(true);
                                            }

                                            @Override
                                            public void onFailure(Exception e, String message) {
                                                callBack.onFailure(e, message);
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Exception e, String message) {
                                // If the lookup fails, the caller is told and no new session is
                                // created.
                                callBack.onFailure(e, message);
                            }
                        });
    }

    /**
     * Asks the API to move the stored customer to a human agent. It then replaces the stored
     * session with the one returned.
     */
    public void transferArtificial(final StringResultCallBack<Boolean> callBack) {
        ChatBotMsgManager.getInstance(ChatBotApp.getApplicationContext()).
                getQiZhiApi().transferArtificial(config.getCustomer(), new StringResultCallBack<CustomerSessionRespDto>() {
            @Override
            public void onSuccess(CustomerSessionRespDto object) {
                // 转人工会话成功
                config.setCustomerSession(object);
                callBack.onSuccess(true);
            }

            @Override
            public void onFailure(Exception e, String message) {
                callBack.onFailure(e, message);
            }
        });
    }

    /**
     * Double-checked lock on the class, so the implementation is built once, with the application
     * context this manager holds.
     */
    public QiZhiApi getQiZhiApi() {
        if (null == qiZhiApi) {
            synchronized (ChatBotMsgManager.class) {
                if (null == qiZhiApi) {
                    qiZhiApi = new QiZhiApiImpl(mContext);
                }
            }
        }
        return qiZhiApi;
    }

    /**
     * The message is serialized to JSON and wrapped in a Protocal typed "MC". The whole Protocal
     * is then serialized again and sent on the local web socket; no connection check is made here.
     */
    public void sendMessage(SessionMessageRespDto sessionMessageRespDto) {
        Protocal protocal = new Protocal(ProtocalType_C2S.MC.name(), FastJsonUtil.fastJsonToString(sessionMessageRespDto));
        TCPUtils.send(LocalWebSocketProvider.getInstance(mContext).getLocalWebSocket(), FastJsonUtil.fastJsonToString(protocal));
    }

    /**
     * Only the contents are cleared. The same config object stays in place, so references obtained
     * from getConfig remain this object.
     */
    public void clearConfig() {
        config.clearCache();
    }

    /**
     * Returns the live shared config, not a copy, so changes made by callers affect later session
     * steps.
     */
    public QiZhiConfig getConfig() {
        return config;
    }

}
