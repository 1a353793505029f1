/*
 * Groups the enums that reader results are expressed in, with one callback interface per reader
 * command. Every interface except OpenDeviceListener extends OnErrorListener, so each of them adds
 * its success method or methods to onError. The enums are passed as arguments to the matching
 * success callbacks, and WaitingCardListener alone also reports progress.
 */
package com.landicorp.mpos.readerBase;

import com.landicorp.mpos.data.DeviceInfoData;
import com.landicorp.mpos.data.EmvCompleteResult;
import com.landicorp.mpos.data.EmvContinueResult;
import com.landicorp.mpos.data.EmvProcessResult;
import com.landicorp.mpos.data.EmvStartResult;
import com.landicorp.mpos.data.TrackData;
import com.landicorp.mpos.data.TusnInfo;
import com.landicorp.mpos.model.DeviceInfo;
import com.landicorp.mpos.readerBase.command.TerminalInfo;

/**
 * 读卡器各指令的结果回调；除打开设备外，每个回调都带 onError(错误码, 说明)
 */
public class BasicReaderListeners {

    /**
     * The single card type reported by WaitingCardListener.onWaitingCardSucc.
     */
    public enum CardType {
        IC_CARD, MAGNETIC_CARD, RF_CARD
    }

    public enum CryptType {
        CRYPT_A
    }

    /**
     * Listed from BAD_BATTERY to FULL_BATTERY, so ordinal() runs from 0 to 5 in that order; any
     * code comparing ordinals depends on this order staying put.
     */
    public enum DeviceElectricity {
        BAD_BATTERY, NEED_CHARGE, LOW_BATTERY, NORMAL_BATTERY, HIGH_BATTERY, FULL_BATTERY
    }

    /**
     * Passed to GetCardKernTypeListener.onGetCardKernType.
     */
    public enum KernType {
        UNIONPAY, VISA, MASTERCARD
    }

    public enum KeyType {
        MASTER_KEY, PIN_KEY, MAC_KEY, TDK_KEY, Session_KEY
    }

    /**
     * Last argument of PayPassStartListener.onPayPassStartSucc.
     */
    public enum PaypassMode {
        EMV_MODE, MAG_STRIPE_MODE
    }

    /**
     * First argument of QpbocStartListener, QpbocStartRandomCodeListener and PayPassStartListener,
     * so all three start callbacks share one outcome set.
     */
    public enum QpbocStartTrade {
        OFFLINE_APPROVE, OFFLINE_REFUSE, TURN_ONLINE, TURN_PAYOFF, FAILURE
    }

    /**
     * Sent together with a boxed Byte in QuerryKeyInfoListener, so that byte may arrive as null.
     */
    public enum QuerryMasterKeyResult {
        HAS_MATERKEY, NO_MASTERKEY
    }

    /**
     * Unlike CardType, this has combined values such as MAGNETIC_IC_CARD_RFCARD, so one value can
     * stand for several card kinds together.
     */
    public enum WaitCardType {
        MAGNETIC_CARD, IC_CARD, MAGNETIC_IC_CARD, RF_CARD, MAGNETIC_IC_CARD_RFCARD
    }

    /**
     * The only listener here without onError. Failure comes through openFail with no code or
     * message.
     */
    public interface OpenDeviceListener {
        void openSucc();

        void openFail();
    }

    /**
     * The three string results arrive together in a single call.
     */
    public interface ActiveM1CardListener extends OnErrorListener {
        void onActiveM1CardSucc(String antiCollResult, String selectResult, String serialNumber);
    }

    /**
     * Like the other listeners whose success method takes no arguments, success here carries no
     * data, and only onError gives detail.
     */
    public interface AddAidListener extends OnErrorListener {
        void onAddAidSucc();
    }

    public interface AddDataToM1CardListener extends OnErrorListener {
        void onAddDataToM1CardSucc();
    }

    public interface AddPubKeyListener extends OnErrorListener {
        void onAddPubKeySucc();
    }

    public interface AuthM1CardListener extends OnErrorListener {
        void onAuthM1CardSucc();
    }

    public interface CalcMacListener extends OnErrorListener {
        void onCalcMacSucc(byte[] mac);
    }

    /**
     * Same method name as CalcMacListener's, plus a check code. The overloads differ by
     * parameters, so one class can implement both and receive each separately.
     */
    public interface CalcMacRandomCodeListener extends OnErrorListener {
        void onCalcMacSucc(byte[] mac, String checkCode);
    }

    public interface ClearAidsListener extends OnErrorListener {
        void onClearAidsSucc();
    }

    public interface ClearPubKeysListener extends OnErrorListener {
        void onClearPubKeysSucc();
    }

    public interface ClearScreenListener extends OnErrorListener {
        void onClearScreenSucc();
    }

    public interface ConfigDolListener extends OnErrorListener {
        void onConfigDolSucc();
    }

    public interface CopyDataFromM1CardListener extends OnErrorListener {
        void onCopyDataFromM1CardSucc();
    }

    public interface CreateQrCodeImageListener extends OnErrorListener {
        void onCreateQrCodeImageSucc();
    }

    public interface DisplayLinesListener extends OnErrorListener {
        void onDisplayLinesSucc();
    }

    public interface EMVCompleteListener extends OnErrorListener {
        void onEMVCompleteSucc(EmvCompleteResult completeResult);
    }

    public interface EMVContinueTradeListener extends OnErrorListener {
        void onEMVContinueTradeSucc(EmvContinueResult continueResult);
    }

    public interface EMVProcessListener extends OnErrorListener {
        void onEMVProcessSucc(EmvProcessResult result);
    }

    public interface EMVStopListener extends OnErrorListener {
        void onEMVStopSucc();
    }

    public interface EncryptPinDataListener extends OnErrorListener {
        void onEncryptPinSucc(String pinBlock);
    }

    public interface EnterFirmwareUpdateModeListener extends OnErrorListener {
        void onEnterFirmwareUpdateModeSucc();
    }

    /**
     * The success method has no Succ suffix, unlike most here; ReadAmountListener.onReadAmount is
     * the same.
     */
    public interface GetCardKernTypeListener extends OnErrorListener {
        void onGetCardKernType(KernType kernType);
    }

    public interface GetDateTimeListener extends OnErrorListener {
        void onGetDateTimeSucc(String dateTime);
    }

    public interface GetDeviceElectricityListener extends OnErrorListener {
        void onGetDeviceElectricitySucc(DeviceElectricity electricity);
    }

    /**
     * Implementers must supply the DeviceInfoData overload; the DeviceInfo one has a default.
     */
    public interface GetDeviceInfoListener extends OnErrorListener {
        void onGetDeviceInfoSucc(DeviceInfoData deviceInfo);

        /** The reply as DeviceInfoCommand keeps it, handed on in its named form. */
        default void onGetDeviceInfoSucc(DeviceInfo deviceInfo) {
            // Converts with toData and forwards to the abstract overload. Implementers override
            // this only if they want the DeviceInfo form itself.
            onGetDeviceInfoSucc(deviceInfo.toData());
        }
    }

    /**
     * Declares no success method, so onError is the only callback to implement;
     * SecureReadM1CardDataListener and SecureWriteM1CardDataListener are the same.
     */
    public interface GetDolDataListener extends OnErrorListener {
    }

    public interface GetPANListener extends OnErrorListener {
        void onGetPANSucc(String pan);
    }

    public interface GetRandomCodeListener extends OnErrorListener {
        void onGetRandomCodeSucc(String randomCode);
    }

    public interface GetSignImageListener extends OnErrorListener {
        void onGetSignImageSucc(byte[] signImageData);
    }

    public interface GetTerminalInfoListener extends OnErrorListener {
        void onGetTerminalInfoSucc(TerminalInfo terminalInfo);
    }

    /**
     * Returns three track strings and an expiry date in one call.
     */
    public interface GetTrackDataCipherListener extends OnErrorListener {
        void onGetTrackDataCipherSucc(String track1, String track2, String track3, String expiryDate);
    }

    /**
     * Same method name and first four parameters as GetTrackDataCipherListener, plus a trailing
     * random string, so both overloads can live in one class.
     */
    public interface GetTrackDataCipherRandomCodeListener extends OnErrorListener {
        void onGetTrackDataCipherSucc(String track1, String track2, String track3, String expiryDate, String random);
    }

    public interface GetTrackDataListener extends OnErrorListener {
        void onGetTrackDataSucc(TrackData tracks);
    }

    /**
     * Three track strings only, with no expiry date, unlike the cipher variants.
     */
    public interface GetTrackDataPlainListener extends OnErrorListener {
        void onGetTrackDataPlainSucc(String track1, String track2, String track3);
    }

    public interface GetTusnInfoListener extends OnErrorListener {
        void onGetTusnInfoSucc(TusnInfo tusnInfo);
    }

    /**
     * The PIN data arrives as a byte array, while EncryptPinDataListener hands back a String.
     */
    public interface InputPinListener extends OnErrorListener {
        void onInputPinSucc(byte[] pinData);
    }

    public interface LoadKeyListener extends OnErrorListener {
        void onLoadKeySucc();
    }

    public interface LoadMacKeyListener extends OnErrorListener {
        void onLoadMacKeySucc();
    }

    public interface LoadMasterKeyListener extends OnErrorListener {
        void onLoadMasterKeySucc();
    }

    public interface LoadPinKeyListener extends OnErrorListener {
        void onLoadPinKeySucc();
    }

    public interface LoadSessionKeyListener extends OnErrorListener {
        void onLoadSessionKeySucc();
    }

    public interface LoadTrackKeyListener extends OnErrorListener {
        void onLoadTrackKeySucc();
    }

    /**
     * Same arguments as QpbocStartListener, except tag56 takes the place of tag55 and a
     * PaypassMode is added at the end.
     */
    public interface PayPassStartListener extends OnErrorListener {
        void onPayPassStartSucc(QpbocStartTrade trade, String tag56, String pan, String track2, String seqNumber, String expDate, String track2Cipher, PaypassMode mode);
    }

    public interface PowerDownICCardListener extends OnErrorListener {
        void onPowerDownICCardSucc();
    }

    public interface PowerOffW1CardListener extends OnErrorListener {
        void onPowerOffW1CardSucc();
    }

    public interface PowerUpICCardListener extends OnErrorListener {
        void onPowerUpICCardSucc(String atr);
    }

    public interface PrintListener extends OnErrorListener {
        void onPrintSucc();
    }

    /**
     * Card fields arrive as separate strings in one call, with the outcome in the leading
     * QpbocStartTrade.
     */
    public interface QpbocStartListener extends OnErrorListener {
        void onQpbocStartSucc(QpbocStartTrade trade, String tag55, String pan, String track2, String seqNumber, String expDate, String track2Cipher);
    }

    /**
     * QpbocStartListener's arguments plus a trailing random string, under the same method name.
     */
    public interface QpbocStartRandomCodeListener extends OnErrorListener {
        void onQpbocStartSucc(QpbocStartTrade trade, String tag55, String pan, String track2, String seqNumber, String expDate, String track2Cipher, String random);
    }

    public interface QuerryKeyInfoListener extends OnErrorListener {
        void onQuerryKeyInfoSucc(QuerryMasterKeyResult result, Byte keyInfo);
    }

    public interface ReadAmountListener extends OnErrorListener {
        void onReadAmount(String amount);
    }

    public interface ReadM1CardDataListener extends OnErrorListener {
        void onReadM1CardDataSucc(String data);
    }

    public interface SecureReadM1CardDataListener extends OnErrorListener {
    }

    public interface SecureWriteM1CardDataListener extends OnErrorListener {
    }

    /**
     * The reply is handed back as a byte array.
     */
    public interface SendAPDUListener extends OnErrorListener {
        void onSendAPDUSucc(byte[] rapdu);
    }

    public interface SetAidVersionListener extends OnErrorListener {
        void onSetAidVersionSucc();
    }

    public interface SetDateTimeListener extends OnErrorListener {
        void onSetDateTimeSucc();
    }

    public interface SetPubKeyVersionListener extends OnErrorListener {
        void onSetPubKeyVersionSucc();
    }

    public interface SetTerminalInfoListener extends OnErrorListener {
        void onSetTerminalInfoSucc();
    }

    public interface StartEmvTradeListener extends OnErrorListener {
        void onStartEmvTradeSucc(EmvStartResult startResult);
    }

    public interface SubDataFromM1CardListener extends OnErrorListener {
        void onSubDataFromM1CardSucc();
    }

    /**
     * The only OnErrorListener here with two abstract methods of its own: a success with the
     * detected CardType, and onProgressMsg for text updates.
     */
    public interface WaitingCardListener extends OnErrorListener {
        void onWaitingCardSucc(CardType cardType);

        void onProgressMsg(String msg);
    }

    public interface WriteM1CardDataListener extends OnErrorListener {
        void onWriteM1CardDataSucc();
    }

}
