/*
 * Declares the customer-service operations a client can call. They cover creating a customer and
 * its robot or human-agent sessions, queue checks and transfer, closing a session, leaving a
 * message, evaluations, history and unread queries, channel, robot, notice and evaluation
 * settings, and sending files, images and video. Every method returns void. All but
 * evaluateRobotAnswer take a StringResultCallBack typed with the value they produce, so results
 * and failures arrive through onSuccess and onFailure rather than as return values.
 */
package com.pelnoren.customer.api;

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

import java.util.List;

public interface QiZhiApi {
    /**
     * The created customer reaches the callback as a CustomerResponseDto, the same type that
     * createRobotSession, createArtificialSession and transferArtificial take as their input.
     */
    void createCustomer(Long channelId,String customerIP,Long companyId,StringResultCallBack<CustomerResponseDto> callBack);
    void querySetSessionInfo(Long channelId,StringResultCallBack<SetSessionRespDto> callBack);
    /**
     * The Boolean delivered to the callback is the only result of the queue query; no count is
     * passed back.
     */
    void selectQueueNumByCustomer(Integer consultType,Long customerChannelId,StringResultCallBack<Boolean> callBack);
    void createRobotSession(CustomerResponseDto customerDto,StringResultCallBack<CustomerSessionRespDto> callBack);
    void createArtificialSession(CustomerResponseDto customerDto,StringResultCallBack<CustomerSessionRespDto> callBack);
    void closeSessionByCustomer(Long customerChannelId,StringResultCallBack<Boolean> callBack);
    void transferArtificial(CustomerResponseDto customerDto,StringResultCallBack<CustomerSessionRespDto> callBack);
    /**
     * All eight form fields are strings, customerId included, while most other calls here take
     * their ids as Long.
     */
    void saveLeaveMsg(String name,String phone,String email,String content,String source,String title,String thirdId,String customerId,StringResultCallBack<Boolean> callBack);
    void getLinkByThirdId(String thirdId,StringResultCallBack<SetLinkRespDto> callBack);
    void refreshRobotTimes(Long robotId,Integer questionNum,Integer maxUnsloved,StringResultCallBack<Boolean> callBack);
    void customerEvaluate(String sessionId,String evaluateId,String evalContent,String evaluateLabelCode,StringResultCallBack<Boolean> callBack);
    void getPersonalSetInfo(Long channelId,StringResultCallBack<SetUserRespDto> callBack);
    /**
     * pageNum is a Long while pageSize is a String, and the customer channel id is a String here
     * although closeSessionByCustomer takes it as a Long.
     */
    void getHistoryByCustomerChannelId(String customerChannelId,Long pageNum,String pageSize,Integer queryType,StringResultCallBack<List<SessionMessageRespDto>> callBack);
    /**
     * Delivers a single CustomerSessionRespDto rather than a list, even though it takes a page
     * size.
     */
    void getOnlineSessionByCustomerChannelId(Long customerId,String pageSize ,StringResultCallBack<CustomerSessionRespDto> callBack);
    void getRobotById(Long id,StringResultCallBack<SetRobotRespDto> callBack);
    void getNoticeByChannelId(Long channelId, StringResultCallBack<SetNotice> callBack);
    void getEvaluateByCompanyId(Long companyId,StringResultCallBack<SetEvaluateDto> callBack);
    void getChannelByChannelId(Long id,StringResultCallBack<RouteChannelResponseDto> callBack);
    void getChannelConsultTypeById(Long id,StringResultCallBack<List<ConsultTypeResponseDto>> callBack);
    void initRobot(String channelId, String customerId, String customerChannelId,String consultSource, StringResultCallBack<Boolean> callBack);
    /**
     * This is the only method without a callback, so the caller gets neither a result nor a
     * failure back from it.
     */
    void evaluateRobotAnswer(String id,String messageId,String evaluateType,Boolean isReloadRobot);
    void queryUnreadMessageByCustomer(Long customerId, String sessionId,StringResultCallBack<List<SessionMessageRespDto>> callBack);
    void sendFile(String sessionId, String fileUrl,StringResultCallBack<SessionMessageRespDto> callBack);
    void getWelcome(String robotId,StringResultCallBack<Boolean> callBack);
    void sendImage(String sessionId, String imgUrl,StringResultCallBack<SessionMessageRespDto> callBack);
    void sendVideo(String sessionId, String fileUrl,StringResultCallBack<SessionMessageRespDto> callBack);


}
