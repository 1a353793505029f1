/*
 * Abstract base fragment for chat screens. It sets up audio and the proximity sensor in
 * onActivityCreated, registers for proximity events in onResume and unregisters them in onPause,
 * and uses proximity readings to switch playback between loudspeaker and earpiece. uploadFile and
 * uploadVideo send media through ChatBotMsgManager's API and post the outcome to the caller's
 * Handler: what 402 carries the response object and what 405 carries the error text. A one-second
 * Timer polls the subclass's input text through getSendMessageStr while the mode is 302.
 */
package com.pelnoren.chat.fragment;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.pelnoren.chat.R;
import com.pelnoren.chat.activity.WebViewActivity;
import com.pelnoren.chat.adapter.ChatbotMsgAdapter;
import com.pelnoren.chat.utils.ChatUtils;
import com.pelnoren.chat.utils.ChatbotOption;
import com.pelnoren.chat.utils.FileOpenHelper;
import com.pelnoren.chat.utils.LogUtils;
import com.pelnoren.chat.utils.TU;
import com.pelnoren.customer.ChatBotMsgManager;
import com.pelnoren.customer.http.StringResultCallBack;
import com.pelnoren.customer.model.SessionMessageRespDto;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ChatbotChatBaseFragment extends ChatbotBaseFragment implements SensorEventListener {

    protected static final int SEND_TEXT = 0;
    protected static final int UPDATE_TEXT = 1;
    protected static final int UPDATE_TEXT_VOICE = 2;

    /**
     * The voice codes reuse the values 0-2 of the text codes, so a code alone does not say which
     * group it belongs to.
     */
    protected static final int SEND_VOICE = 0;
    protected static final int UPDATE_VOICE = 1;
    protected static final int CANCEL_VOICE = 2;


    /**
     * Stays null until onActivityCreated runs, and the uploads read it for the API instance and
     * for toasts.
     */
    protected  Context mAppContext;

    //当前对话模式，机器人模式onlyrobot=302
    protected   int current_client_model = 302;

    protected String currentUserName;//当前userName
    /**客服头像*/
    private String adminFace = "";


    /**是否是机器人时间小于0*/
    protected boolean isAboveZero = false;

    protected TimerTask taskCustom;

    protected Timer timerCustom;

    private TimerTask taskUserInfo;

    private Timer timerUserInfo;

    /**提醒用户转人工的次数*/
    protected int remindRobotMessageTimes = 0;

    //当某个会话 受到满意度评价需要提醒的时候
    protected boolean  isRemindTicketInfo;


    /**
     * 是否正在向客服发送请求
     */
    private boolean isQueryFroming = false;
    /**
     * 是否已经请求过客服
     */
    protected boolean isHasRequestQueryFrom = false;


    protected boolean customTimeTask = false;//是否启动CustomTimerTask
    protected boolean userInfoTimeTask = false;//是否启动UserInfoTimerTask
    protected boolean is_startCustomTimerTask = false;

    protected int noReplyTimeUserInfo = 0;//会话接待 客服无回复 倒计时
    protected int noReplyTimeCustoms = 0;//会话结束 用户无回复 倒计时
    protected int serviceOutTimeTipCount = 0;//用户超时后 发送提醒语


    /**
     * Input-poll state: the Timer, its task, a busy flag, and the last text seen, which lets
     * unchanged text be skipped.
     */
    private Timer inputtingListener = null;
    private boolean isSendInput = false;
    private String lastInputStr = "";
    private TimerTask inputTimerTask = null;




    private AudioManager audioManager = null;
    /**
     * Stays null until initAudioManager runs, and stays null if the system returns no sensor
     * service; onResume skips registration in that case.
     */
    private SensorManager _sensorManager = null;
    private Sensor mProximiny;

    /**
     * Treats the clicked view's tag as a URL. A registered hyperlinkListener gets it first;
     * otherwise WebViewActivity opens with it under the "url" extra. The concatenation turns a
     * null tag into the text "null".
     */
    protected View.OnClickListener mLableClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {



            if (ChatbotOption.hyperlinkListener !=null ) {
              ChatbotOption.hyperlinkListener.onUrlClick(""+v.getTag());



            } else {

                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", ""+v.getTag());
                getActivity().startActivity(intent);
            }



        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAudioManager must run after this point because it calls getContext(), which returns
        // a context only once the fragment is attached.
        mAppContext = getContext().getApplicationContext();// 获取Application Context
        initAudioManager();

    }

    @Override
    public void onResume() {
        super.onResume();
		if(_sensorManager!=null){
        // A rate of 3 is SensorManager.SENSOR_DELAY_NORMAL.
        _sensorManager.registerListener(this, mProximiny, 3);
		}
    }



    @Override
    public void onPause() {
        // Stops the input poll so its Timer thread does not keep calling getSendMessageStr while
        // the fragment is paused.
        stopInputListener();

        _sensorManager.unregisterListener(this);
        super.onPause();
    }



    protected void finish() {
        // Finishes the host activity only when the fragment is added and still has an activity.
        if (isActive() && getActivity() != null)
            getActivity().finish();
    }


    protected boolean isActive() {
        return isAdded() ;
    }

    /**
     * Appends the message and then refreshes the whole list, not just the added row.
     */
    protected void updateUiMessage(ChatbotMsgAdapter messageAdapter,SessionMessageRespDto sessionMessageRespDto){
        messageAdapter.addData(sessionMessageRespDto);
        messageAdapter.notifyDataSetChanged();
    }

    protected void updateUiMessageBefore(ChatbotMsgAdapter messageAdapter,SessionMessageRespDto sessionMessageRespDto){
        // Inserts through addDataBefore and then refreshes the whole list.
        messageAdapter.addDataBefore(sessionMessageRespDto);
        messageAdapter.notifyDataSetChanged();
    }



    protected void sendMsg(String content) {
    }

    protected void uploadFile(final File selectedFile, final Handler handler, final RecyclerView lv_message, final ChatbotMsgAdapter messageAdapter
    ) {

        // A null or missing file does nothing: no toast and no handler message.
        if (selectedFile != null && selectedFile.exists()) {
            LogUtils.i(selectedFile.toString());


            // 根据文件类型发送 ,包括（视频、大文件、图片等）
            String fileName = selectedFile.getName().toLowerCase();

            // The extension check runs on the lower-cased name, so "A.PNG" matches. Pictures are
            // tested before the 20 MiB limit (1024*1024*20 = 20,971,520 bytes), so a picture of
            // any size takes the picture path.
            if (fileName.endsWith(".gif") || fileName.endsWith(".jpg") || fileName.endsWith(".png")) {
                // 图片按大小限制发送
                ChatUtils.sendPicLimitBySize(
                        selectedFile.getAbsolutePath(),
                        handler,mAppContext,lv_message,messageAdapter);
                return;
            }

            //20M
            if (selectedFile.length() >  1024 * 1024 * 20) {
                // 文件大小超过20M
                TU.showS(mAppContext, R.string.chatbot_file_upload_failed);
                return;
            }

            // A non-picture file under the limit is sent only if its name ends with an entry in
            // the list named "chatbot_fileEndingAll"; otherwise an unknown-format toast is shown.
            if (!FileOpenHelper.checkEndsWithInStringArray(fileName,
                    getContext(), "chatbot_fileEndingAll")) {
                // 上传失败，未知格式
                TU.showS(mAppContext, R.string.chatbot_file_upload_failed_unknown_format);
                return;
            }



            String tmpMsgId = String.valueOf(System.currentTimeMillis());
            LogUtils.i("tmpMsgId:" + tmpMsgId);



            // Success is posted to the handler as what 402 and failure as what 405 with the error
            // text, so both are handled on the handler's thread.
            ChatBotMsgManager.getInstance(mAppContext).getQiZhiApi().sendFile(selectedFile.getAbsolutePath(), "", new StringResultCallBack<SessionMessageRespDto>() {
                @Override
                public void onSuccess(SessionMessageRespDto object) {

                    // obtainMessage binds the pooled Message to this handler, so sendMessage
                    // delivers it on the handler's looper even when the callback runs on another
                    // thread.
                    Message message = handler.obtainMessage();
                    message.what = 402;
                    message.obj  = object;
                    handler.sendMessage(message);


                }

                @Override
                public void onFailure(Exception e, String message) {
                    // Sends the error text as obj; the exception itself is not forwarded.
                    handler.obtainMessage(405, message).sendToTarget();
                }
            });
        }
    }

    protected void sendVoice(String voiceMsgId,String voiceTimeLongStr,String filePath,Handler handler){

    }

    /**
     * Unlike uploadFile, this makes no existence or size check; selectedFile must be non-null
     * because getAbsolutePath is called on it at once.
     */
    protected void uploadVideo(final File selectedFile, final Handler handler, final RecyclerView lv_message, final ChatbotMsgAdapter messageAdapter
    ) {
        String tmpMsgId = String.valueOf(System.currentTimeMillis());
        LogUtils.i("tmpMsgId:" + tmpMsgId);



        ChatBotMsgManager.getInstance(mAppContext).getQiZhiApi().sendVideo(selectedFile.getAbsolutePath(), "", new StringResultCallBack<SessionMessageRespDto>() {
            @Override
            public void onSuccess(SessionMessageRespDto object) {

                Message message = handler.obtainMessage();
                message.what = 402;
                message.obj  = object;
                handler.sendMessage(message);


            }

            @Override
            public void onFailure(Exception e, String message) {
                handler.obtainMessage(405, message).sendToTarget();
            }
        });
    }

    protected void sendVoiceMessageToHandler(String voiceMsgId, String voiceUrl, String voiceTimeLongStr, int isSendSuccess, int state,
                                             Handler handler){


    }
    protected void requestQueryFrom(String queryfrom, String uniqueId) {
    }

    protected void connectCustomerService(String currentCategoryId, String isRequestCategoryId) {

        // Chains through the overloads: (a, b) becomes (a, b, 0), which becomes (a, b, null, null,
        // true, 0).
        connectCustomerService(currentCategoryId, isRequestCategoryId,0);
    }


    /**
     * 连接客服
     *
     * @param currentCategoryId
     *            当前所在队列id
     * @param isRequestCategoryId
     *            传给后台的队列id
     */
    protected void connectCustomerService(String currentCategoryId,
                        String isRequestCategoryId,
                        boolean isShowTips) {

        // Passes no keyword and requests no largess service.
        connectCustomerService(currentCategoryId, isRequestCategoryId, null,null,isShowTips,0);
    }

    protected void connectCustomerService(String currentCategoryId,
                        String isRequestCategoryId,
                        String keyWord,String keyWordid,
                        boolean isShowTips) {

        connectCustomerService(currentCategoryId, isRequestCategoryId, keyWord,keyWordid,isShowTips,0);
    }


    protected void connectCustomerService(String currentCategoryId, String isRequestCategoryId,
                                          int isRequestLargessService) {

        // Tips are always shown on this path.
        connectCustomerService(currentCategoryId,isRequestCategoryId,null,null,true,isRequestLargessService);

    }

    /**
     * 连接客服
     *
     * @param currentCategoryId
     *            当前所在队列id
     * @param isRequestCategoryId
     *            传给后台的队列id
     * @param keyWord 当前关键字
     * @param keyWordid 如果关键字后台绑定某个队列，传此关键字id）
     */
    protected void connectCustomerService(String currentCategoryId, String isRequestCategoryId,String keyWord,String keyWordid,
            boolean isShowTips,int isRequestLargessService) {
	}

	/**
     * 当点击发送时 返回从输入框中获取到的值
     *
     * @return
     */
    abstract protected String getSendMessageStr();


    /**
     * ----------------------------发送输入状态检测开始----------------------------------
     */
    protected void restartInputListener() {
        // Stopping first keeps only one Timer alive; startInputListener always builds a new Timer,
        // so a second start without a stop would leave the earlier Timer running with no reference
        // to it.
        stopInputListener();
        startInputListener();
    }

    protected void startInputListener() {
        // The task runs on the Timer's own background thread, so getSendMessageStr is called off
        // the main thread.
        inputtingListener = new Timer();
        inputTimerTask = new TimerTask() {
            public void run() {
                // Polling does nothing unless the mode is 302, the robot mode.
                if (current_client_model != 302) {
                    return;
                }
                if (isSendInput) {
                    return;
                }
                // The catch keeps any exception from escaping run; an uncaught one would end the
                // Timer thread and stop the polling for good.
                try {
                    String content = getSendMessageStr();
                    // Empty text and repeated text are both skipped; for example, "hi" followed by
                    // "hi" records only the first one.
                    if (!TextUtils.isEmpty(content) && !content.equals(lastInputStr)) {
                        lastInputStr = content;
                        isSendInput = true;
                        isSendInput = false;
                    }
                } catch (Exception e) {
                }
            }
        };
        // Runs the first check immediately and then one every 1000 ms.
        inputtingListener.schedule(inputTimerTask, 0, 1000);
    }

    protected void stopInputListener() {
        // A cancelled Timer cannot be scheduled again, so the field is cleared and the next start
        // builds a fresh one. A task already in progress still finishes.
        if (inputtingListener != null) {
            inputtingListener.cancel();
            inputtingListener = null;
        }
    }

    /**
     * ----------------------------发送输入状态检测结束----------------------------------
     */


    private void initAudioManager(){


        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);


        _sensorManager =  (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
if(_sensorManager!=null){

        // getDefaultSensor returns null when the device has no proximity sensor.
        mProximiny = _sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
}

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        try {
            // Skips the switching on models whose name starts with "MI". A model name shorter than
            // two characters makes substring throw, and the catch below swallows it, so no
            // switching happens then either.
            String phoneName=Build.MODEL.substring(0, 2);
            float f_proximiny = event.values[0];

            if(!phoneName.trim().equals("MI")){

                // Any non-zero reading selects the loudspeaker with normal mode. Only an exact 0.0
                // selects the earpiece: speaker off, volume keys bound to the voice-call stream,
                // and in-call mode.
                if (f_proximiny != 0.0) { // 当手机与人体大于一定距离时使用扬声器
                    audioManager.setSpeakerphoneOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
                else { // 使用听筒播放


                    audioManager.setSpeakerphoneOn(false);


                    // Sensor events can arrive after the fragment has left its activity, so the
                    // volume stream is set only while an activity is present.
                    if(getActivity()!=null) {
                        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                    }
                    //设置为听筒模式
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                }
            }

        }catch (Exception e){

        }

    }
    /**
     * Accuracy changes are ignored; only the value readings matter here.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
