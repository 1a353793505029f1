/*
 * Executes network tasks on the single worker thread of AbsOperationService and reports the
 * outcome of each one to the UI by broadcast. executeTask copies the task's routing and
 * error-handling flags into a RefreshUIEntity and sends the task parameters as a JSON POST through
 * HttpManager. commonParse2 then turns the reply into a class chosen by reflection from the
 * transaction code. handleException wraps any failure, from a missing network through parsing,
 * into the same entity, and the finally block broadcasts that entity through UpdateUIManager in
 * either case.
 */
package com.gallatix.bank.framework.service;

import android.os.Bundle;

import com.gallatix.bank.exception.FroadException;
import com.gallatix.bank.framework.task.NetCommonTaskType;
import com.gallatix.bank.framework.task.NewTaskEntity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.mta.MtaHelper;
import com.gallatix.bank.net.RefreshUIEntity;
import com.gallatix.bank.net.UpdateUIManager;
import com.gallatix.bank.network.exception.InPacketParseException;
import com.gallatix.bank.network.exception.NoNetException;
import com.gallatix.bank.network.http.HttpManager;
import com.gallatix.bank.network.netchange.ConnectUtil;
import com.gallatix.bank.network.packet.HeadPacket;
import com.gallatix.bank.network.packet.commom.BaseInPacketEntity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;
import com.gallatix.bank.network.packet.commom.CommonOutPacket;
import com.gallatix.bank.utils.common.LogFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class CommonOperationService extends AbsOperationService
{
    private static final String TAG = CommonOperationService.class.getSimpleName();

    /**
     * Builds the request timestamp for the header as 17 digits, from the year down to
     * milliseconds, in the device's default time zone.
     */
    private String getRequestRealTime()
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    @Override
    protected void executeTask(NewTaskEntity task)
    {
        // Network state is read once, before the entity is built; the check at the top of the try
        // turns a missing network into a NoNetException, so it goes through handleException and
        // the broadcast like any other failure.
        boolean isNetworkAvailable = ConnectUtil.isNetworkAvailable(BankApp.getApp());
        RefreshUIEntity refreshUIEntity = new RefreshUIEntity();
        Object taskType = task.getTaskType();
        refreshUIEntity.setTaskType(taskType);
        refreshUIEntity.setActivityId(task.getActivityId());
        refreshUIEntity.setCommonErrorCodeProcess(task.isNeedProcessIncorrectCode());
        refreshUIEntity.setExceptionProcess(task.isNeedProcessError());
        refreshUIEntity.setExceptionCloseActivity(task.isExceptionCloseActivity());
        Object taskParam = task.getTaskParam();
        // Tasks whose type is not a NetCommonTaskType fall through with no request and no
        // broadcast, so their screen receives no reply.
        if (taskType instanceof NetCommonTaskType)
        {
            CommonOutPacket<?> outPacket = null;
            String responseContent;
            NetCommonTaskType netTaskType = (NetCommonTaskType) taskType;

            refreshUIEntity.setChangeAccountJy(netTaskType.getIsAccountChangeJy());
            MtaHelper.calcTimeStart(netTaskType.getJYM());

            LogFactory.d(TAG, "excuting task named " + netTaskType.getJYM() + " in CommonOperationService.");
            String sign =  "000000";
            // The header is built for every network task but only the default branch uses it; the
            // four named query cases send their parameters without it.
            HeadPacket mHead = new HeadPacket(netTaskType.getJYM(), HttpManager.getEbSessionId(), getRequestRealTime(), sign);

            try
            {
                if (!isNetworkAvailable)
                {
                    throw new NoNetException();
                }
                // Each branch casts taskParam to a HashMap, so any other type throws
                // ClassCastException, which handleException reports.
                switch (netTaskType)
                {
                    // These four cases post to one fixed endpoint without the header; their code
                    // is the same and only the matching case label differs.
                    case UPDATE_APP_VERSION:
                        outPacket = new CommonOutPacket<>((HashMap) taskParam);
                        responseContent = HttpManager.sendJSONPostRequest(outPacket.buildOutPacketDataFromEntity(), netTaskType.getIsNeedUpdateSession().booleanValue(), netTaskType.getIsNeedSession().booleanValue(), "https://wap.mobilebank.example:9090/ydmbk/noSessionOpt.do");
                        String jymOld = netTaskType.getJYM();
                        commonParse2(refreshUIEntity, responseContent, jymOld);
                        BaseInPacketEntity object = (BaseInPacketEntity) refreshUIEntity.getObject();
                        break;

                    case ADD_INFO_QUERY:
                        outPacket = new CommonOutPacket<>((HashMap) taskParam);
                        responseContent = HttpManager.sendJSONPostRequest(outPacket.buildOutPacketDataFromEntity(), netTaskType.getIsNeedUpdateSession().booleanValue(), netTaskType.getIsNeedSession().booleanValue(), "https://wap.mobilebank.example:9090/ydmbk/noSessionOpt.do");
                        String jymAddQuery = netTaskType.getJYM();
                        commonParse2(refreshUIEntity, responseContent, jymAddQuery);
                        BaseInPacketEntity object2 = (BaseInPacketEntity) refreshUIEntity.getObject();
                        break;
                    case SYSTEM_NOTICE_INFO_QUERY:
                        outPacket = new CommonOutPacket<>((HashMap) taskParam);
                        responseContent = HttpManager.sendJSONPostRequest(outPacket.buildOutPacketDataFromEntity(), netTaskType.getIsNeedUpdateSession().booleanValue(), netTaskType.getIsNeedSession().booleanValue(), "https://wap.mobilebank.example:9090/ydmbk/noSessionOpt.do");
                        String jymSystemNotice = netTaskType.getJYM();
                        commonParse2(refreshUIEntity, responseContent, jymSystemNotice);
                        BaseInPacketEntity object3 = (BaseInPacketEntity) refreshUIEntity.getObject();
                        break;
                    case BANK_BULLETIN_QUERY:
                        outPacket = new CommonOutPacket<>((HashMap) taskParam);
                        responseContent = HttpManager.sendJSONPostRequest(outPacket.buildOutPacketDataFromEntity(), netTaskType.getIsNeedUpdateSession().booleanValue(), netTaskType.getIsNeedSession().booleanValue(), "https://wap.mobilebank.example:9090/ydmbk/noSessionOpt.do");
                        String jymBankBulletin = netTaskType.getJYM();
                        commonParse2(refreshUIEntity, responseContent, jymBankBulletin);
                        BaseInPacketEntity object4 = (BaseInPacketEntity) refreshUIEntity.getObject();
                        break;
                    default:
                        outPacket = new CommonOutPacket<>(mHead, (HashMap) taskParam);
                        // This overload takes no endpoint argument, so the request goes to
                        // whatever target HttpManager uses by default.
                        responseContent = HttpManager.sendJSONPostRequest(outPacket.buildOutPacketDataFromEntity(), netTaskType.getIsNeedUpdateSession().booleanValue(), netTaskType.getIsNeedSession().booleanValue());
                        String jym = netTaskType.getJYM();
                        commonParse2(refreshUIEntity, responseContent, jym);
                        BaseInPacketEntity object5 = (BaseInPacketEntity) refreshUIEntity.getObject();
                        break;
                }

            } catch (Exception e)
            {
                // Errors from the request or from commonParse2 end here; the entity keeps whatever
                // object commonParse2 already set, which is null after a parse failure.
                handleException(e, refreshUIEntity);
            } finally
            {
                // Runs on success and failure alike, so the UI gets one broadcast per network
                // task, carrying either the parsed object or the wrapped exception.
                Bundle bundle = new Bundle();
                bundle.putSerializable(UpdateUIManager.REFRESH_UI_MODEL_KEY, refreshUIEntity);
                UpdateUIManager.sendUpdateUIBroadcast(bundle);
            }

        }
    }
    private void handleException(Exception e, RefreshUIEntity refreshUIEntity)
    {
        // The raw exception is wrapped in a FroadException, processed with the task's
        // account-change flag, and stored on the entity for the receiving screen.
        LogFactory.e("error",e.toString());
        FroadException fe = new FroadException();
        fe.setmException(e);
        fe.processException(refreshUIEntity.isChangeAccountJy());
        refreshUIEntity.setmException(fe);
    }

    @SuppressWarnings({ "rawtypes", "unchecked", "unused" })
    private void commonParse(RefreshUIEntity refreshUIEntity, JSONObject responseJSON, String no)
    {
        Object o = null;
        // Builds the class name from the number. For example, "05" gives
        // com.gallatix.entity.no.no05.No05InPacketEntity. That class needs a public constructor
        // taking a JSONObject and a getRemsg method.
        String inPacketName = String.format("com.gallatix.entity.no.no%s.No%sInPacketEntity", no, no);
        Class inPacketCls = null;
        String errorInfo = null;

        LogFactory.d(TAG, "InPacket className = " + inPacketName);
        // Each caught reflective failure below is only printed, which leaves o and errorInfo at
        // null for whichever step did not complete.
        try
        {
            inPacketCls = Class.forName(inPacketName);
            Constructor constructor = inPacketCls.getConstructor(JSONObject.class);
            if (constructor != null)
            {
                o = constructor.newInstance(responseJSON);
            }
            @SuppressWarnings("unchecked")
            Method errorInfoMethod = inPacketCls.getMethod("getRemsg");
            if (errorInfoMethod != null)
            {
                // getRemsg is expected to return a String, and the result becomes the entity's
                // error info.
                errorInfo = (String) errorInfoMethod.invoke(o);
            }
        } catch (ClassNotFoundException e)
        {
            e.printStackTrace();
            LogFactory.e(TAG, "====ClassNotFoundException====");
        } catch (SecurityException e)
        {
            e.printStackTrace();
        } catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        } catch (InstantiationException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        } catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }

        // Both values are set even after a failure, so anything already on the entity is replaced
        // with null.
        refreshUIEntity.setObject(o);
        refreshUIEntity.setErrorInfo(errorInfo);
    }
    
    private void commonParse2(RefreshUIEntity refreshUIEntity, String responseContent, String jym) throws Exception
    {
        Object o = null;
        Exception ex = null;
        // The whole response text goes to CommonInPacket first; the class named from the
        // transaction code below then sets the type that parseData fills.
        CommonInPacket<?> inPacket = new  CommonInPacket<>(responseContent);
        // For example, jym "1001" gives
        // com.gallatix.bank.entity.transcode.ejyh1001.InPacket1001Entity. A response code with no
        // matching class fails here.
        String inPacketName = String.format("com.gallatix.bank.entity.transcode.ejyh%s.InPacket%sEntity", jym, jym);
        Class<?> inPacketCls;
        try
        {
            inPacketCls = Class.forName(inPacketName);
            o = inPacket.parseData(inPacketCls);
            // The error code and error text are copied only when parsing succeeds.
            refreshUIEntity.setErrorCode(inPacket.getErrorCode());
            refreshUIEntity.setErrorInfo(inPacket.getErrorInfo());
        }catch(Exception e)
        {
            ex = e;
        }
        
        // The object is stored before the rethrow, so after a failure the entity holds null rather
        // than an older value.
        refreshUIEntity.setObject(o);
        if (ex != null)
        {
            // Any failure, including a missing class for this code, is rethrown as
            // InPacketParseException with the cause kept, so executeTask's catch passes it to
            // handleException.
            throw  new InPacketParseException(ex);
        }
      
    }
}
