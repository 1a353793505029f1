/*
 * Wraps one Activity's NFC adapter for both sending and reading. The constructor prepares
 * foreground-dispatch parameters that the host enables in onResume and disables in onPause, and
 * sendNfcMSG pushes a string as a single MIME NDEF record. The read side takes the first record of
 * an NDEF_DISCOVERED intent and accepts it only if it starts with a rule prefix. getValidateNfcMSG
 * and updateNfcMSG chain getNfcMSG, validateNfcMSG and prefix stripping.
 */
package com.gallatix.bank.utils.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcF;
import android.os.Parcelable;
import android.util.Log;

import com.gallatix.bank.utils.common.ValueUtil;

import java.nio.charset.Charset;

/**
 * 这个类主要用于和NFC 相关一些操作
 */
public class NFCUtil {

    private static final String TAG = NFCUtil.class.getSimpleName();
    private Activity mActivity ;

    /**
     * Null when the device has no NFC; isSupportNFC guards every call made on the adapter.
     */
    private NfcAdapter mNfcAdapter = null;
    private PendingIntent mPendingIntent = null;
    private IntentFilter[] mFilters = null;
    private String[][] mTechLists = null;

    /**
     * 构造方法，保存 Activity 并初始化前台分发所需的参数
     */
    public NFCUtil(Activity activity){
        this.mActivity = activity ;
        initNfcForegroundDispatch();
    }

    /**
     * 初始化前台分发所用的 PendingIntent、过滤条件和技术列表
     */
    private void initNfcForegroundDispatch() {

        mNfcAdapter = NfcAdapter.getDefaultAdapter(mActivity);
        // Tag intents come back to this same activity class; SINGLE_TOP lets an instance already
        // on top receive them instead of a new one being created.
        mPendingIntent =
                PendingIntent.getActivity(
                        mActivity, 0,
                        new Intent(mActivity, mActivity.getClass())
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        IntentFilter intentFilterNDEF = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        try {
            // Only NDEF_DISCOVERED intents with data type text/plain match this filter.
            intentFilterNDEF.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new RuntimeException("fail", e);
        }

        mFilters = new IntentFilter[]{
                intentFilterNDEF,
        };

        // Setup a tech list for all NfcF tags
        mTechLists = new String[][]{new String[]{NfcF.class.getName()}};
    }

    /**
     *
     * 判断 手机是否支持 NFC
     *
     * @return true 为支持 NFC，false 为不支持 NFC
     */
    public boolean isSupportNFC (){
        return mNfcAdapter != null ;
    }

    /**
     * 发送 NFC 信息
     *
     * @param sendString ：待发送的信息
     *
     */
    public void sendNfcMSG (String sendString){
        if(!ValueUtil.isStrEmpty(sendString)){
            // The payload uses the platform default charset via getBytes() while the MIME type is
            // UTF-8; getNfcMSG likewise decodes with the default charset.
            NdefRecord ndefRecord = createMimeRecord("*/*", sendString.getBytes ());
            NdefRecord[] ndefRecords = { ndefRecord };

            NdefMessage ndefMessage = new NdefMessage(ndefRecords);

            if(isSupportNFC()){
                // Clearing the previous push before enabling leaves ndefMessage as the message
                // registered for this activity.
                mNfcAdapter.disableForegroundNdefPush(mActivity);
                mNfcAdapter.enableForegroundNdefPush(mActivity, ndefMessage);
            }
        }
    }

    // 建立MIME类型NdefRecord
    private NdefRecord createMimeRecord(String mime, byte[] payload) {
        // Builds a TNF_MIME_MEDIA record whose type field holds the MIME string and whose id is
        // empty.
        byte[] mimeBytes = mime.getBytes(Charset.forName("UTF-8"));

        NdefRecord mimeRecord = new NdefRecord(NdefRecord.TNF_MIME_MEDIA,
                mimeBytes, new byte[0], payload);

        return mimeRecord;
    }

    /** 下面的是前台分发 enableForegroundDispatch 相关方法*/

    /**
     * 在 onResume() 中注册前台分发
     */
    public void enableForegroundDispatch() {
        // While the activity is in the foreground, tags that match the text/plain filter or the
        // NfcF tech list are delivered to it through mPendingIntent.
        if(isSupportNFC()){
            mNfcAdapter.enableForegroundDispatch(mActivity, mPendingIntent, mFilters, mTechLists);
            Log.d(TAG, "------enableForegroundDispatch-------taskid==" + mActivity.getTaskId());
        }
    }

    /**
     * 在 onPause() 中注销前台分发
     */
    public void disableForegroundDispatch() {

        if(isSupportNFC()){
            mNfcAdapter.disableForegroundDispatch(mActivity);
            Log.d(TAG, "------disableForegroundDispatch-------taskid==" + mActivity.getTaskId());
        }
    }

    /**
     * 读取 NDEF 消息中第一条记录的内容，不是 NDEF_DISCOVERED 时返回 null
     */
    public String getNfcMSG(Intent intent) {
        // Stays null for any other action. Otherwise only the payload of the first record of the
        // first message is decoded.
        String txnid = null;
        if (isNFCAction(intent)) {
            Parcelable[] msgs = intent
                    .getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            NdefMessage msg = (NdefMessage) msgs[0];
            NdefRecord[] records = msg.getRecords();
            byte[] pb = records[0].getPayload();
            txnid = new String(pb);
        }
        return txnid;
    }

    /**
     * 解析获取到的NFC信息，通过特定格式处理
     * @param nfcMSG ：待验证的信息
     * @param msgRule ：验证规则
     *
     * @return boolean ：验证值，true 通过验证，false验证不通过
     */
    public boolean validateNfcMSG(String nfcMSG, String msgRule) {
        // Both null checks run first, so startsWith is never called on null; an empty rule accepts
        // any non-null message.
        boolean validate = (nfcMSG != null) && (msgRule != null) ;

        if(validate) validate = nfcMSG.startsWith(msgRule);

        return validate ;
    }


    /**
     * 返回 通过规则验证 的信息
     *
     * @return String ：去掉规则前缀后的信息，验证不通过时为 null
     */
    public String getValidateNfcMSG(Intent intent, String msgRule) {
        String nfcMSG = getNfcMSG(intent);

        // Example: with rule "AB", message "AB123" passes and "123" is returned, while "XY123"
        // gives null.
        return validateNfcMSG(nfcMSG,msgRule) ? nfcMSG.substring(msgRule.length()) : null ;
    }

    /**
     * 判断 Intent 是否为 NDEF_DISCOVERED
     */
    public boolean isNFCAction(Intent intent) {
        // A null action compares unequal and gives false.
        return NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction());
    }

    public String updateNfcMSG(Intent intent){
        // Uses the fixed prefix SamplePrefix as the rule.
        return getValidateNfcMSG(intent, "SamplePrefix");
    }


    /**
     * 解析通过 NFCUtil 收到的 Msg，目前只返回一个新的空对象
     */
    public Object parseNfcMsgToLinkedAccount(String nfcMSG){

        Object linkedAccount = new Object() ;

        return linkedAccount ;
    }
}
