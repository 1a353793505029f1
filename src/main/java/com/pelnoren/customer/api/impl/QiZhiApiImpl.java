/*
 * Implements the customer-service client API. Most methods put their arguments into a string map
 * and post it with HttpRequestUtils.doPost to an endpoint from QiZhiUrlApi. They then read the
 * RestResponse envelope and pass the decoded data, or an ApiException built from the server's msg,
 * to the caller's StringResultCallBack. The image, file and video sends take a different path:
 * createMessage builds a local outgoing message, HttpRequestUtils.fileupload uploads the file, and
 * the returned fullPath plus a JSON description of the file are written into that message before
 * it is reported. Robot initialisation and answer evaluation post JSON bodies to the host from
 * ChatBotBaseUrl instead. The interface methods return nothing and report only through callbacks;
 * createMessage needs the ChatBotMsgManager config to already hold a customer, link settings and a
 * session.
 */
package com.pelnoren.customer.api.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelnoren.customer.ChatBotMsgManager;
import com.pelnoren.customer.api.QiZhiApi;
import com.pelnoren.customer.http.ApiException;
import com.pelnoren.customer.http.HttpRequestUtils;
import com.pelnoren.customer.http.RestResponse;
import com.pelnoren.customer.http.StringResultCallBack;
import com.pelnoren.customer.model.ConsultTypeResponseDto;
import com.pelnoren.customer.model.CustomerResponseDto;
import com.pelnoren.customer.model.CustomerSessionRespDto;
import com.pelnoren.customer.model.RouteChannelResponseDto;
import com.pelnoren.customer.model.SessionMessageRespDto;
import com.pelnoren.customer.model.SetEvaluateDto;
import com.pelnoren.customer.model.SetLinkRespDto;
import com.pelnoren.customer.model.SetNotice;
import com.pelnoren.customer.model.SetRobotRespDto;
import com.pelnoren.customer.model.SetSessionRespDto;
import com.pelnoren.customer.model.SetUserRespDto;
import com.pelnoren.customer.utils.ChatBotBaseUrl;
import com.pelnoren.customer.utils.FastJsonUtil;
import com.pelnoren.customer.utils.QiZhiUrlApi;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Api实现
 */
public class QiZhiApiImpl implements QiZhiApi {
    /**
     * Android context used only by createMessage to reach the ChatBotMsgManager singleton and its
     * config; saveLeaveMsg has a String parameter of the same name that shadows it inside that
     * method.
     */
    private Context context;

    /**
     * Keeps callers from creating an instance without going through the Context constructor.
     */
    private QiZhiApiImpl() {}
    /**
     * Stores the context as given; nothing here checks it for null, so a null only shows up later,
     * when createMessage hands it to ChatBotMsgManager.getInstance.
     */
    public QiZhiApiImpl(Context context){
        this.context = context;
    }

    /**
     * Posts thirdId and decodes the envelope's data into SetLinkRespDto. This is the pattern every
     * doPost method below follows: code 0 means success and the data is converted to the target
     * type; any other code calls onFailure with the server's msg, used both as the ApiException
     * message and as the display text.
     */
    @Override
    public void getLinkByThirdId(String thirdId, StringResultCallBack<SetLinkRespDto> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("thirdId",thirdId);

        // The anonymous HttpCallBack splits the outcome into two paths: onResponse for a reply
        // body the server produced, and onError for transport failures where no envelope exists.
        HttpRequestUtils.doPost(QiZhiUrlApi.api_getLinkByThirdId, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                // The raw string is first parsed into the generic RestResponse, whose data field
                // is converted a second time into the concrete DTO only after the code check
                // passes.
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    SetLinkRespDto setLinkRespDto = FastJsonUtil.fastJsonToBean(restResponse.getData(),SetLinkRespDto.class);
                    // On success the callback receives the decoded DTO object; no other state in
                    // this class is updated.
                    callBack.onSuccess(setLinkRespDto);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                // Transport errors keep the original exception but replace its message with the
                // fixed text 网络异常 (network error), so callers cannot tell a timeout from a refused
                // connection by the text alone.
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Sends a picture by building the outgoing message with type "I" before the upload starts.
     * That way the message already has its messageId and type when the upload reply is written
     * into its content. The upload uses material type 2, and the finished message is handed to
     * onSuccess; this method itself posts nothing except the upload.
     */
    @Override
    public void sendImage(String filePath, String extra, StringResultCallBack<SessionMessageRespDto> callBack) {
        // 1.先创建消息，再推送到后台
        SessionMessageRespDto sessionMessageRespDto = createMessage("I");
        // 素材文件上传 type 1-自定义；2-机器人图片；3-文件
        HttpRequestUtils.fileupload(filePath, 2, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Upload failures pass the IOException and its own message straight through,
                // unlike the doPost methods, which replace the text with a fixed one.
                callBack.onFailure(e,e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole okhttp response body as a string; an okhttp body can be consumed
                // only once, so everything below works from backinfo.
                String backinfo=response.body().string();

                // The upload reply is parsed directly with fastjson rather than through
                // RestResponse, and success means its "code" field equals 0.
                JSONObject obj= JSONObject.parseObject(backinfo);
                Integer code=obj.getInteger("code");
                if(code == 0){
                    //返回信息正常
                    String data=obj.getString("data");
                    // The data field is read back as a string and parsed again as its own object;
                    // fullPath in it is the server location of the uploaded file.
                    JSONObject dataObj= JSONObject.parseObject(data);
                    String fullPath=dataObj.getString("fullPath");

                    // The media URL is set first so that it is already in place on the message
                    // when onSuccess hands the message over.
                    sessionMessageRespDto.setMediaUrl(fullPath);

                    // The local file is only inspected for its name and byte length, not reopened;
                    // File.length() yields 0 for a path that no longer exists.
                    File file = new File(filePath);

                    // Builds the message content as JSON. For a 2048-byte "/sdcard/a.jpg" it
                    // becomes roughly {"url":fullPath,"name":"a.jpg","size":2048,"messageId":the
                    // 32-character id,"messageType":"I"}, with key order not fixed because the
                    // source is a HashMap.
                    Map<String,Object> map = new HashMap<>();
                    map.put("url",fullPath);
                    map.put("name", file.getName());
                    map.put("size",file.length());
                    map.put("messageId",sessionMessageRespDto.getMessageId());
                    map.put("messageType",sessionMessageRespDto.getMessageType());

                    String res = JSON.toJSONString(map);
                    // Replaces the message content with that JSON string, so receivers get the
                    // URL, file name and size together with the ids of this message.
                    sessionMessageRespDto.setMessageContent(res);
                    callBack.onSuccess(sessionMessageRespDto);
                }else{
                    // A non-zero upload code reports the reply's msg both as the ApiException
                    // message and as the callback text.
                    callBack.onFailure(new ApiException(obj.getString("msg")),obj.getString("msg"));
                }

            }

        });
    }

    /**
     * Same flow as sendImage, but the message type is "F" and the upload uses material type 3. The
     * message is declared final and captured by the callback, which fills in mediaUrl and content
     * once the upload answers.
     */
    @Override
    public void sendFile(String filePath, String extra, StringResultCallBack<SessionMessageRespDto> callBack) {
        final SessionMessageRespDto sessionMessageRespDto = createMessage("F");
        // 素材文件上传 type 1-自定义；2-机器人图片；3-文件
        HttpRequestUtils.fileupload(filePath, 3, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The I/O failure and its message go directly to the caller; the prepared message
                // is dropped and never reported.
                callBack.onFailure(e,e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Whole reply body read once, as in sendImage.
                String backinfo=response.body().string();

                JSONObject obj= JSONObject.parseObject(backinfo);
                Integer code=obj.getInteger("code");
                // Success is decided by code 0 in the raw upload reply, not by the RestResponse
                // envelope used for form posts.
                if(code == 0){
                    //返回信息正常
                    String data=obj.getString("data");
                    JSONObject dataObj= JSONObject.parseObject(data);
                    String fullPath=dataObj.getString("fullPath");
                    sessionMessageRespDto.setMediaUrl(fullPath);

                    // Name and size come from the local path the caller passed, not from the
                    // server reply.
                    File file = new File(filePath);

                    // Content JSON has the same five keys as for images; only messageType differs
                    // ("F").
                    Map<String,Object> map = new HashMap<>();
                    map.put("url",fullPath);
                    map.put("name", file.getName());
                    map.put("size",file.length());
                    map.put("messageId",sessionMessageRespDto.getMessageId());
                    map.put("messageType",sessionMessageRespDto.getMessageType());

                    String res = JSON.toJSONString(map);
                    sessionMessageRespDto.setMessageContent(res);
                    // The callback receives the same instance that createMessage built, now with
                    // mediaUrl and messageContent filled in.
                    callBack.onSuccess(sessionMessageRespDto);
                }else{
                    callBack.onFailure(new ApiException(obj.getString("msg")),obj.getString("msg"));
                }
            }
        });
    }

    /**
     * Video variant of the same upload flow: the message type is "V" and the upload uses material
     * type 3, the same as sendFile. The extra argument is not read by any of the three media
     * methods.
     */
    @Override
    public void sendVideo(String filePath, String extra, StringResultCallBack<SessionMessageRespDto> callBack) {
        final SessionMessageRespDto sessionMessageRespDto = createMessage("V");
        // 素材文件上传 type 1-自定义；2-机器人图片；3-文件
        HttpRequestUtils.fileupload(filePath, 3, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure during the upload is passed on with the exception's own message.
                callBack.onFailure(e,e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Whole reply body read once into a string before parsing.
                String backinfo=response.body().string();

                JSONObject obj= JSONObject.parseObject(backinfo);
                Integer code=obj.getInteger("code");
                // Code 0 in the upload reply means the file was stored and data carries its
                // fullPath.
                if(code == 0){
                    //返回信息正常
                    String data=obj.getString("data");
                    JSONObject dataObj= JSONObject.parseObject(data);
                    String fullPath=dataObj.getString("fullPath");
                    sessionMessageRespDto.setMediaUrl(fullPath);
                    // File name and length are taken from the local file after the upload has
                    // finished.
                    File file = new File(filePath);

                    Map<String,Object> map = new HashMap<>();
                    map.put("url",fullPath);
                    map.put("name", file.getName());
                    map.put("size",file.length());
                    map.put("messageId",sessionMessageRespDto.getMessageId());
                    map.put("messageType",sessionMessageRespDto.getMessageType());

                    String res = JSON.toJSONString(map);
                    sessionMessageRespDto.setMessageContent(res);
                    // Delivers the completed video message, with messageType "V" in its content
                    // JSON.
                    callBack.onSuccess(sessionMessageRespDto);
                }else{
                    callBack.onFailure(new ApiException(obj.getString("msg")),obj.getString("msg"));
                }
            }
        });
    }

    /**
     * Registers a customer. Numeric ids are turned into strings with +"", so companyId 12 becomes
     * "12", while a null Long becomes the literal text "null" instead of being left out.
     * customerCode is put as it is.
     */
    @Override
    public void createCustomer(Long companyId, String customerCode, Long channelId, StringResultCallBack<CustomerResponseDto> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("companyId",companyId+"");
        map.put("customerCode",customerCode);
        map.put("channelId",channelId+"");

        // Success decodes data into CustomerResponseDto; that object is what the session-creation
        // methods below take as input.
        HttpRequestUtils.doPost(QiZhiUrlApi.api_createCustomer, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    CustomerResponseDto customerResponseDto = FastJsonUtil.fastJsonToBean(restResponse.getData(),CustomerResponseDto.class);
                    callBack.onSuccess(customerResponseDto);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Fetches the company's session settings; the only parameter is companyId as a string.
     */
    @Override
    public void querySetSessionInfo(Long companyId, StringResultCallBack<SetSessionRespDto> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("companyId",companyId+"");

        // On code 0 the data is decoded into SetSessionRespDto, otherwise the server message is
        // reported.
        HttpRequestUtils.doPost(QiZhiUrlApi.api_querySetSessionInfo, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    SetSessionRespDto setSessionRespDto = FastJsonUtil.fastJsonToBean(restResponse.getData(),SetSessionRespDto.class);
                    callBack.onSuccess(setSessionRespDto);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Looks up a channel by id and decodes the reply data into RouteChannelResponseDto.
     */
    @Override
    public void getChannelByChannelId(Long channelId, StringResultCallBack<RouteChannelResponseDto> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("channelId",channelId+"");

        HttpRequestUtils.doPost(QiZhiUrlApi.api_getChannelByChannelId, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    RouteChannelResponseDto routeChannelResponseDto = FastJsonUtil.fastJsonToBean(restResponse.getData(),RouteChannelResponseDto.class);
                    callBack.onSuccess(routeChannelResponseDto);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Looks up robot settings by id; the decoded SetRobotRespDto supplies the bindId that
     * createMessage copies into outgoing messages when robot info is present in the config.
     */
    @Override
    public void getRobotById(Long robotId, StringResultCallBack<SetRobotRespDto> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("robotId", robotId+"");

        HttpRequestUtils.doPost(QiZhiUrlApi.api_getRobotById, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    SetRobotRespDto setRobotRespDto = FastJsonUtil.fastJsonToBean(restResponse.getData(),SetRobotRespDto.class);
                    callBack.onSuccess(setRobotRespDto);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Looks up the customer's current online session. thirdId is put without conversion, so a null
     * stays null in the map, while a null customerChannelId becomes "null".
     */
    @Override
    public void getOnlineSessionByCustomerChannelId(Long customerChannelId, String thirdId, StringResultCallBack<CustomerSessionRespDto> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("customerChannelId",customerChannelId+"");
        map.put("thirdId", thirdId);

        HttpRequestUtils.doPost(QiZhiUrlApi.api_getOnlineSessionByCustomerChannelId, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    CustomerSessionRespDto customerSessionRespDto = FastJsonUtil.fastJsonToBean(restResponse.getData(),CustomerSessionRespDto.class);
                    callBack.onSuccess(customerSessionRespDto);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Opens a robot session for the customer, sending the whole customer profile as form fields
     * with terminal fixed to "APP". createArtificialSession and transferArtificial build the same
     * field set, and transferArtificial adds consultId on top.
     */
    @Override
    public void createRobotSession(CustomerResponseDto customer, StringResultCallBack<CustomerSessionRespDto> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("customerId",customer.getCustomerId()+"");
        map.put("customerChannelId",customer.getCustomerChannelId()+"");
        // Every value goes through +"", so a null customer code is sent as "null" and also appears
        // in the default nickname below.
        map.put("customerCode",customer.getCustomerCode()+"");
        // With no nickname, a visitor label is built from the code: customer code "A1" gives 访客A1
        // (visitor A1).
        if(customer.getNickName() == null){
            map.put("nickName","访客"+customer.getCustomerCode());
        }else{
            map.put("nickName",customer.getNickName()+"");
        }
        map.put("companyId",customer.getCompanyId()+"");
        // name is always sent, unlike tel and email, so a missing name reaches the server as the
        // text "null".
        map.put("name",customer.getName()+"");
        // tel and email are added only when present, so a null leaves the key out of the form
        // entirely instead of sending "null".
        if(customer.getTel() != null){
            map.put("tel",customer.getTel()+"");
        }
        if(customer.getEmail() != null){
            map.put("email",customer.getEmail()+"");
        }
        // sourceChannelId and thirdId are always sent, as "null" when unset.
        map.put("sourceChannelId", customer.getSourceChannelId()+"");
        map.put("thirdId", customer.getThirdId()+"");
        map.put("terminal","APP");
        // On code 0 the session is decoded into CustomerSessionRespDto; once it is stored in the
        // config, createMessage reads its sessionId.
        HttpRequestUtils.doPost(QiZhiUrlApi.api_createRobotSession, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    CustomerSessionRespDto customerSessionRespDto = FastJsonUtil.fastJsonToBean(restResponse.getData(),CustomerSessionRespDto.class);
                    callBack.onSuccess(customerSessionRespDto);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Opens a session with a human agent. The form is built exactly as in createRobotSession, with
     * the same nickname fallback and the same optional tel and email; only the endpoint differs.
     */
    @Override
    public void createArtificialSession(CustomerResponseDto customer, StringResultCallBack<CustomerSessionRespDto> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("customerId",customer.getCustomerId()+"");
        map.put("customerChannelId",customer.getCustomerChannelId()+"");
        map.put("customerCode",customer.getCustomerCode()+"");
        // Same 访客 plus customer-code fallback as for robot sessions when no nickname is set.
        if(customer.getNickName() == null){
            map.put("nickName","访客"+customer.getCustomerCode());
        }else{
            map.put("nickName",customer.getNickName()+"");
        }
        map.put("companyId",customer.getCompanyId()+"");
        map.put("name",customer.getName()+"");
        if(customer.getTel() != null){
            map.put("tel",customer.getTel()+"");
        }

        // email is left out when null rather than sent as "null".
        if(customer.getEmail() != null){
            map.put("email",customer.getEmail()+"");
        }
        map.put("sourceChannelId", customer.getSourceChannelId()+"");
        map.put("thirdId", customer.getThirdId()+"");
        map.put("terminal","APP");
        // The decoded CustomerSessionRespDto is reported just as for robot sessions.
        HttpRequestUtils.doPost(QiZhiUrlApi.api_createArtificialSession, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    CustomerSessionRespDto customerSessionRespDto = FastJsonUtil.fastJsonToBean(restResponse.getData(),CustomerSessionRespDto.class);
                    callBack.onSuccess(customerSessionRespDto);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Hands the customer from the robot to a human agent. The form is the same as in the
     * session-creation methods, plus consultId.
     */
    @Override
    public void transferArtificial(CustomerResponseDto customer, StringResultCallBack<CustomerSessionRespDto> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("customerId",customer.getCustomerId()+"");
        map.put("customerChannelId",customer.getCustomerChannelId()+"");
        map.put("customerCode",customer.getCustomerCode()+"");
        if(customer.getNickName() == null){
            map.put("nickName","访客"+customer.getCustomerCode());
        }else{
            map.put("nickName",customer.getNickName()+"");
        }
        map.put("companyId",customer.getCompanyId()+"");
        map.put("name",customer.getName()+"");
        if(customer.getTel() != null){
            map.put("tel",customer.getTel()+"");
        }
        if(customer.getEmail() != null){
            map.put("email",customer.getEmail()+"");
        }
        map.put("sourceChannelId", customer.getSourceChannelId()+"");
        map.put("thirdId", customer.getThirdId()+"");
        // consultId is added only when it is neither null nor equal to the empty string, so an
        // unset consult type leaves the key out.
        if(customer.getConsultId() != null && !"".equals(customer.getConsultId())){
            map.put("consultId",customer.getConsultId()+"");
        }
        map.put("terminal","APP");
        // Returns the new session state as a CustomerSessionRespDto on code 0.
        HttpRequestUtils.doPost(QiZhiUrlApi.api_transferArtificial, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    CustomerSessionRespDto customerSessionRespDto = FastJsonUtil.fastJsonToBean(restResponse.getData(),CustomerSessionRespDto.class);
                    callBack.onSuccess(customerSessionRespDto);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Reports the robot question counters for a customer channel. The counts are sent as decimal
     * strings, for example 3 and 10 become "3" and "10".
     */
    @Override
    public void refreshRobotTimes(Long customerChannelId, Integer continuityTimes, Integer totalTimes, StringResultCallBack<Boolean> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("customerChannelId",customerChannelId+"");
        map.put("continuityTimes", continuityTimes+"");
        map.put("totalTimes",totalTimes+"");

        // Like the other Boolean methods here, success ignores the data and calls onSuccess(true);
        // false is never reported, and failures always go to onFailure.
        HttpRequestUtils.doPost(QiZhiUrlApi.api_refreshRobotTimes, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    callBack.onSuccess(true);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Fetches personal settings for a user id and decodes them into SetUserRespDto.
     */
    @Override
    public void getPersonalSetInfo(Long userId, StringResultCallBack<SetUserRespDto> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId+"");

        HttpRequestUtils.doPost(QiZhiUrlApi.api_getPersonalSetInfo, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    SetUserRespDto setUserRespDto = FastJsonUtil.fastJsonToBean(restResponse.getData(),SetUserRespDto.class);
                    callBack.onSuccess(setUserRespDto);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Fetches the consult types of a channel; the data is decoded as a list with fastJsonToList
     * rather than as one object.
     */
    @Override
    public void getChannelConsultTypeById(Long channelId, StringResultCallBack<List<ConsultTypeResponseDto>> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("channelId",channelId+"");

        // On code 0 the list of ConsultTypeResponseDto is passed straight to the caller.
        HttpRequestUtils.doPost(QiZhiUrlApi.api_getChannelConsultTypeById, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    List<ConsultTypeResponseDto> consultTypeResponseDtoList = FastJsonUtil.fastJsonToList(restResponse.getData(),ConsultTypeResponseDto.class);
                    callBack.onSuccess(consultTypeResponseDtoList);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Asks the server to close the customer's session; success is reported as true without reading
     * the data.
     */
    @Override
    public void closeSessionByCustomer(Long customerChannelId, StringResultCallBack<Boolean> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("customerChannelId",customerChannelId+"");

        HttpRequestUtils.doPost(QiZhiUrlApi.api_closeSessionByCustomer, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    callBack.onSuccess(true);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Fetches the company's evaluation settings as SetEvaluateDto.
     */
    @Override
    public void getEvaluateByCompanyId(Long companyId, StringResultCallBack<SetEvaluateDto> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("companyId",companyId+"");

        HttpRequestUtils.doPost(QiZhiUrlApi.api_getEvaluateByCompanyId, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    SetEvaluateDto setEvaluateDto = FastJsonUtil.fastJsonToBean(restResponse.getData(),SetEvaluateDto.class);
                    callBack.onSuccess(setEvaluateDto);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Fetches the channel notice and decodes it into SetNotice.
     */
    @Override
    public void getNoticeByChannelId(Long channelId, StringResultCallBack<SetNotice> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("channelId", channelId+"");

        HttpRequestUtils.doPost(QiZhiUrlApi.api_getNoticeByChannelId, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    SetNotice setNotice = FastJsonUtil.fastJsonToBean(restResponse.getData(),SetNotice.class);
                    callBack.onSuccess(setNotice);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Calls the queue query with searchFlag and the customer channel. The response data is not
     * read, so the callback learns only that the call succeeded, not a queue position.
     */
    @Override
    public void selectQueueNumByCustomer(Integer searchFlag, Long customerChannelId, StringResultCallBack<Boolean> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("searchFlag", searchFlag+"");
        map.put("customerChannelId",customerChannelId+"");

        HttpRequestUtils.doPost(QiZhiUrlApi.api_selectQueueNumByCustomer, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    callBack.onSuccess(true);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Requests the welcome message for a session. sessionId+"" turns a null id into the text
     * "null", and only true is reported on success.
     */
    @Override
    public void getWelcome(String sessionId, StringResultCallBack<Boolean> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("sessionId",sessionId+"");

        HttpRequestUtils.doPost(QiZhiUrlApi.api_getWelcome, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    callBack.onSuccess(true);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Loads a page of message history. messageId and rows look like paging arguments: rows 20 is
     * sent as "20", and a null rows becomes "null".
     */
    @Override
    public void getHistoryByCustomerChannelId(String sessionId, Long customerChannelId, String messageId, Integer rows, StringResultCallBack<List<SessionMessageRespDto>> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("sessionId",sessionId);
        map.put("customerChannelId", customerChannelId+"");
        map.put("customerChannelId", customerChannelId+"");
        // messageId is put as given, so a null stays null in the map.
        map.put("messageId",messageId);
        map.put("rows",rows+"");

        // On code 0 the data is decoded as a list of SessionMessageRespDto.
        HttpRequestUtils.doPost(QiZhiUrlApi.api_getHistoryByCustomerChannelId, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    List<SessionMessageRespDto> sessionMessageRespDtoList = FastJsonUtil.fastJsonToList(restResponse.getData(),SessionMessageRespDto.class);
                    callBack.onSuccess(sessionMessageRespDtoList);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Fetches unread messages for the channel and session, returning them as a list of
     * SessionMessageRespDto.
     */
    @Override
    public void queryUnreadMessageByCustomer(Long customerChannelId, String sessionId, StringResultCallBack<List<SessionMessageRespDto>> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("customerChannelId",customerChannelId+"");
        map.put("sessionId",sessionId);

        HttpRequestUtils.doPost(QiZhiUrlApi.api_queryUnreadMessageByCustomer, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    List<SessionMessageRespDto> sessionMessageRespDtoList = FastJsonUtil.fastJsonToList(restResponse.getData(),SessionMessageRespDto.class);
                    callBack.onSuccess(sessionMessageRespDtoList);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Submits the customer's rating of a session. All four strings are put without conversion, and
     * success is reported as true.
     */
    @Override
    public void customerEvaluate(String evaluate, String tags, String remark, String sessionId, StringResultCallBack<Boolean> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("evaluate",evaluate);
        map.put("tags",tags);
        map.put("remark",remark);
        map.put("sessionId",sessionId);

        HttpRequestUtils.doPost(QiZhiUrlApi.api_customerEvaluate, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    callBack.onSuccess(true);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * Saves a left message. Every argument is already a String and is put as it is, so nulls stay
     * null; here the name context means this parameter, not the class field.
     */
    @Override
    public void saveLeaveMsg(String companyId, String customerChannelId, String customId, String channelId, String context, String tel, String contactName, String email, StringResultCallBack<Boolean> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId",companyId);
        map.put("customerChannelId",customerChannelId);
        map.put("customId",customId);
        map.put("channelId",channelId);
        map.put("context",context);
        map.put("tel",tel);
        map.put("contactName",contactName);
        map.put("email", email);

        // Success reports true; the reply data is not read.
        HttpRequestUtils.doPost(QiZhiUrlApi.api_saveLeaveMsg, map, new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RestResponse restResponse = FastJsonUtil.fastJsonToBean(result,RestResponse.class);
                if(restResponse.getCode() == 0){
                    // 没错误
                    callBack.onSuccess(true);
                }else{
                    callBack.onFailure(new ApiException(restResponse.getMsg()),restResponse.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                callBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * 初始化机器人
     * @param robotId 机器人Id
     * @param userId 用户Id
     * @param sessionId 会话Id
     * @param initData 初始化数据
     * @param stringResultCallBack  结果回调
     */
    @Override
    public void initRobot(String robotId,String userId,String sessionId,String initData,StringResultCallBack<Boolean> stringResultCallBack){
        // Builds a JSON body as an Object map, because initData may be a nested object. The
        // request goes to the robot host plus /api/robot/<robotId>/session/init, so robotId "7"
        // gives host/api/robot/7/session/init.
        Map<String,Object> map = new HashMap<>();
        map.put("robotId",robotId);
        map.put("userId",userId);
        map.put("sessionId",sessionId);
        map.put("initData", initData);
        // A null initData is replaced by an empty map, so the serialized body carries {} for that
        // key rather than leaving it out.
        if(initData != null){
            map.put("initData",initData);
        }else{
            map.put("initData",new HashMap<>());
        }
        // 初始化机器人会话数据
        HttpRequestUtils.asyPostJson(ChatBotBaseUrl.getRobotApiHost() + "/api/robot/" + robotId + "/session/init", JSON.toJSONString(map),new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {
                // Writes the raw reply to standard output before parsing it.
                System.out.println(result);
                // This endpoint answers with a "success" flag instead of the code and msg envelope
                // that the doPost methods read.
                boolean success = JSONObject.parseObject(result).getBoolean("success");
                if(success){
                    stringResultCallBack.onSuccess(true);
                }else{
                    // On failure the whole raw reply becomes the ApiException message, and the
                    // callback text is the fixed 机器人初始化失败 (robot initialisation failed).
                    stringResultCallBack.onFailure(new ApiException(result),"机器人初始化失败");
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                // Transport errors are reported with the same fixed network-error text as the
                // doPost methods.
                stringResultCallBack.onFailure(exception,"网络异常");
            }
        });
    }

    /**
     * 评价该机器人答案是否解决
     * @param chatId 聊天id
     * @param channel 渠道
     * @param robotId 机器人Id
     * @param isResolved 是否解决
     */
    @Override
    public void evaluateRobotAnswer(String chatId,String channel,String robotId, Boolean isResolved){
        // Sends whether a robot answer solved the problem. isResolved stays a JSON boolean in the
        // body, and there is no callback parameter.
        Map<String,Object> map = new HashMap<>();
        map.put("chatId",chatId);
        map.put("channel",channel);
        map.put("robotId",robotId);
        map.put("isResolved",isResolved);
        // Both handlers are empty, so this is fire-and-forget: neither a reply nor an error
        // reaches the caller.
        HttpRequestUtils.asyPostJson(ChatBotBaseUrl.getRobotApiHost() + "/cloud/service/evaluateRobotAnswer", JSON.toJSONString(map),new HttpRequestUtils.HttpCallBack() {
            @Override
            public void onResponse(String result) {

            }

            @Override
            public void onError(Exception exception, String message) {

            }
        });
    }

    /**
     * 创建消息
     * @param messageType 消息类型
     * @return 构建好的消息
     */
    public SessionMessageRespDto createMessage(String messageType){
        // Builds a customer-to-service message filled only from data already cached in the
        // ChatBotMsgManager config. The customer, link settings and session are used without null
        // checks and must be present, while robot info may be absent. It is public and is also
        // what the media senders use.
        CustomerResponseDto customer = ChatBotMsgManager.getInstance(context).getConfig().getCustomer();
        // 查询机器人设置，主要用于机器人回复
        SetRobotRespDto setRobotRespDto = ChatBotMsgManager.getInstance(context).getConfig().getRobotInfo();
        // 查找客服链接信息,主要用于回消息的用户信息
        SetLinkRespDto setLinkRespDto = ChatBotMsgManager.getInstance(context).getConfig().getSetLinkRespDto();
        // 根据创建会话获取 会话ssession
        CustomerSessionRespDto ssession = ChatBotMsgManager.getInstance(context).getConfig().getCustomerSession();
        // 构建消息
        SessionMessageRespDto sessionMessageRespDto = new SessionMessageRespDto();
        // The message id is a random UUID with its dashes removed, which gives 32 hexadecimal
        // characters. That id is later copied into the upload content JSON.
        sessionMessageRespDto.setMessageId(UUID.randomUUID().toString().replaceAll("-",""));
        // The session id comes from the cached session, so a session must have been created and
        // stored before any media is sent.
        sessionMessageRespDto.setSessionId(ssession.getSessionId());
        sessionMessageRespDto.setCustomerId(customer.getCustomerId());
        sessionMessageRespDto.setCustomerChannelId(customer.getCustomerChannelId());
        sessionMessageRespDto.setCompanyId(customer.getCompanyId());
        // Direction "C" marks the message as coming from the customer side.
        sessionMessageRespDto.setMessageDirection("C");
        sessionMessageRespDto.setMessageType(messageType);
        // The message starts with status 0, and recall and read times are null because it has only
        // just been created locally.
        sessionMessageRespDto.setMessageStatus(0);
        // The sender id is the customer channel id, not the customer id.
        sessionMessageRespDto.setSenderId(customer.getCustomerChannelId());
        sessionMessageRespDto.setSenderNickname(customer.getName());
        sessionMessageRespDto.setSenderAvatar(customer.getAvatar());
        // The send time is the local clock in milliseconds since the epoch at creation, not the
        // time of upload or delivery.
        sessionMessageRespDto.setSendTime(new Date().getTime());
        sessionMessageRespDto.setRecallTime(null);
        sessionMessageRespDto.setReadTime(null);
        // The bindId is copied only when robot settings are cached; otherwise it stays unset.
        if(setRobotRespDto != null){
            sessionMessageRespDto.setBindId(setRobotRespDto.getBindId());
        }
        // The robot name and avatar come from the link settings, not from the robot settings read
        // above.
        sessionMessageRespDto.setRobotName(setLinkRespDto.getRobotName());
        sessionMessageRespDto.setRobotAvatar(setLinkRespDto.getRobotAvator());

        // The message is returned unsent, and the media senders later fill in mediaUrl and
        // messageContent.
        return sessionMessageRespDto;

    }

}
