package com.landicorp.mpos.readerBase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.landicorp.bluetooth.comm.api.DownloadCallback;
import com.landicorp.mpos.m1card.ActiveM1CardCommand;
import com.landicorp.mpos.m1card.AuthM1CardCommand;
import com.landicorp.mpos.m1card.CopyDataFromM1CardCommand;
import com.landicorp.mpos.m1card.PowerOffW1CardCommand;
import com.landicorp.mpos.m1card.ReadM1CardDataCommand;
import com.landicorp.mpos.m1card.SubDataFromM1CardCommand;
import com.landicorp.mpos.m1card.AddDataToM1CardCommand;
import com.landicorp.mpos.m1card.WriteM1CardDataCommand;
import com.landicorp.mpos.model.EmvParams;
import com.landicorp.mpos.model.LoadKeyParams;
import com.landicorp.mpos.model.M1AuthParam;
import com.landicorp.mpos.model.PackageInfo;
import com.landicorp.mpos.model.PinDataParam;
import com.landicorp.mpos.model.PinParams;
import com.landicorp.mpos.model.TrackDataParam;
import com.landicorp.mpos.readerBase.command.AddAidCommand;
import com.landicorp.mpos.readerBase.command.AddPubKeyCommand;
import com.landicorp.mpos.readerBase.command.ApduData;
import com.landicorp.mpos.readerBase.command.CalcMacCommand;
import com.landicorp.mpos.readerBase.command.ClearAidsCommand;
import com.landicorp.mpos.readerBase.command.ClearPubKeysCommand;
import com.landicorp.mpos.readerBase.command.ConfigDolCommand;
import com.landicorp.mpos.readerBase.command.CreateQrCodeCommand;
import com.landicorp.mpos.readerBase.command.DeviceInfoCommand;
import com.landicorp.mpos.readerBase.command.DeviceRequest;
import com.landicorp.mpos.readerBase.command.DisplayLinesCommand;
import com.landicorp.mpos.readerBase.command.DolType;
import com.landicorp.mpos.readerBase.command.EmvCompleteCommand;
import com.landicorp.mpos.readerBase.command.EmvContinueTradeCommand;
import com.landicorp.mpos.readerBase.command.EmvProcessCommand;
import com.landicorp.mpos.readerBase.command.EmvStopCommand;
import com.landicorp.mpos.readerBase.command.EnterFirmwareUpdateModeCommand;
import com.landicorp.mpos.readerBase.command.EncryptPinCommand;
import com.landicorp.mpos.readerBase.command.GetCardKernTypeCommand;
import com.landicorp.mpos.readerBase.command.GetDateTimeCommand;
import com.landicorp.mpos.readerBase.command.GetDeviceElectricityCommand;
import com.landicorp.mpos.readerBase.command.GetSignImageCommand;
import com.landicorp.mpos.readerBase.command.InputPinCommand;
import com.landicorp.mpos.readerBase.command.KeyParams;
import com.landicorp.mpos.readerBase.command.LoadKeyCommand;
import com.landicorp.mpos.readerBase.command.PanCommand;
import com.landicorp.mpos.readerBase.command.PayPassStartCommand;
import com.landicorp.mpos.readerBase.command.PowerDownICCardCommand;
import com.landicorp.mpos.readerBase.command.PowerUpICCardCommand;
import com.landicorp.mpos.readerBase.command.PrintCommand;
import com.landicorp.mpos.readerBase.command.PrintItem;
import com.landicorp.mpos.readerBase.command.QpbocStartCommand;
import com.landicorp.mpos.readerBase.command.QuerryKeyInfoCommand;
import com.landicorp.mpos.readerBase.command.RandomCodeCommand;
import com.landicorp.mpos.readerBase.command.ReadAmountCommand;
import com.landicorp.mpos.readerBase.command.Response2;
import com.landicorp.mpos.readerBase.command.SendAPDUCommand;
import com.landicorp.mpos.readerBase.command.SetAidVersionCommand;
import com.landicorp.mpos.readerBase.command.SetDateTimeCommand;
import com.landicorp.mpos.readerBase.command.SetPubKeyVersionCommand;
import com.landicorp.mpos.readerBase.command.SetTerminalInfoCommand;
import com.landicorp.mpos.readerBase.command.StartEmvTradeCommand;
import com.landicorp.mpos.readerBase.command.TerminalInfo;
import com.landicorp.mpos.readerBase.command.TerminalInfoCommand;
import com.landicorp.mpos.readerBase.command.TlvUtil;
import com.landicorp.mpos.readerBase.command.TrackDataCommand;
import com.landicorp.mpos.readerBase.command.TransactionInfo;
import com.landicorp.mpos.readerBase.command.TusnInfoCommand;
import com.landicorp.mpos.readerBase.command.WaitingCardCommand;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: This class provide some basic apis for connect peripherals.</p>
 * */

public class ReaderBase {
    /**
     * Each request below follows one pattern. It builds a command, attaches the caller's listener
     * as errorListener and as the typed result listener, and hands it to the controller. Results
     * come back only through those listeners, never as return values.
     */
    private DeviceController impl = null;
    /**
     * The controller comes from DeviceController.getInstance(context). This class keeps no other
     * state.
     */
    public ReaderBase(Context context){
        impl = DeviceController.getInstance(context);
    }
    /**
     * <p>Description: Search the devices nearby.</p>
     * @param listener define some operations for search:the device information, search finish, and so on;
     * @param useBLE if the searching service need to search BLE devices.
     * @param connectedOnly if the search operation need only search the connected devices
     * @param timeout specify the total search time.
     * */
    synchronized
    public void searchDevices(final CommunicationManagerBase.DeviceSearchListener listener, boolean useBLE, boolean connectedOnly, long timeout) {
        // The lock on this object is held only while the request is handed to the controller.
        // Methods without synchronized, such as sendCommand and most command wrappers, are not
        // serialized with it.
        impl.searchDevices(listener, useBLE, connectedOnly, timeout);
    }

    /**
     * Returned by getVersion and written to the log on each openDevice call.
     */
    public static final String VERSION = "Kernel_V2.0.1_20160712";
    /**
     * <p>Description: Enable the log printer</p>
     *
     * */
    public void setDebugEnabled(boolean enable){
        // Maps to the controller's setDebugMode.
        impl.setDebugMode(enable);
    }


    /**
     * Delegates to stopSearch, ending a device search in progress.
     */
    synchronized
    public void stopSearch(){
        impl.stopSearch();
    }
    /**
     * Delegates to the controller's cancelExchange.
     */
    synchronized
    public void stop() {
        impl.cancelExchange();
    }

    /**
     * Delegates to the controller's release.
     */
    synchronized
    public void cancel() {
        impl.release();
    }

    /**
     * Delegates to the controller's stopCommands.
     */
    synchronized
    public void pause() {
        impl.stopCommands();
    }
    /**
     * Delegates to the controller's reset.
     */
    synchronized
    public void resume(){
        impl.reset();
    }

    /**
     * Not synchronized, so it can be polled while another synchronized call holds the lock.
     */
    public boolean isConnected() {
        return impl.isConnected();
    }
    /**
     * <p>Description: Get the version of MPOS API.</p>
     * */
    public static String getVersion() {
        return VERSION;
    }


    /**
     * Delegates to the controller's cancelOpen, and is not synchronized.
     */
    public void release(){
        impl.cancelOpen();
    }
    /**
     * <p>Description: Connect to the specified device.</p>
     * @param deviceInfo the specified peripheral's information. You can get the information from
     * the implementation of DeviceSearchListener
     * @param listener operation is finished, this object can give some feedback info
     * */
    synchronized
    public void openDevice(final DeviceInfo deviceInfo, final BasicReaderListeners.OpenDeviceListener listener) {
        Log.e(getClass().getSimpleName(), "lib ver = " + getVersion());

        // deviceInfo must not be null, because getDevChannel is read before any listener is used.
        // Audio-jack devices are opened by the controller, which receives the listener. Every
        // other channel calls the blocking impl.openDevice on a new thread, so the caller is not
        // held.
        if(deviceInfo.getDevChannel() == CommunicationManagerBase.DeviceCommunicationChannel.AUDIOJACK){
            impl.openAudioDevice(listener);
        }else {

            // The synchronized lock is released once this thread starts, so it does not cover the
            // open itself. Two openDevice calls in a row can open concurrently.
            new Thread() {
                public void run() {
                    // A false return is the only failure signal; it is reported as openFail with
                    // no error code or message.
                    if (impl.openDevice(deviceInfo)) {
                        // Both outcomes are posted to the main looper, so openSucc and openFail
                        // always run on the UI thread, whatever thread called openDevice.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.openSucc();
                            }
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.openFail();
                            }
                        });
                    }
                }
            }.start();
        }
    }

    /**
     * <p>Description: Connect to the specified device. 'Sync' means that, the operation need to be
     * finished in the calling thread.</p>
     * */
    synchronized
    public boolean openDeviceSync(final DeviceInfo deviceInfo){
        // Blocks the calling thread until impl.openDevice returns. It holds this object's lock
        // meanwhile, so other synchronized calls on this instance wait too.
        return impl.openDevice(deviceInfo);

    }

    /**
     * Accepts any BaseCommandCell, including command types this class has no wrapper for. The
     * caller must set that command's listeners, because nothing is attached here.
     */
    public void sendCommand(BaseCommandCell baseCommandCell){
        impl.sendCommand(baseCommandCell);
    }

    /**
     * <p>Description: Get the peripheral's information.</p>
     * */

    public void getDeviceInfo(final BasicReaderListeners.GetDeviceInfoListener listener) {
        // The same listener object serves as errorListener and as the result callback, so one
        // listener sees both outcomes.
        DeviceInfoCommand cmd = new DeviceInfoCommand();
        cmd.errorListener = listener;
        cmd.deviceInfoListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Get the peripheral's current time.</p>
     * */
    public void getDateTime(final BasicReaderListeners.GetDateTimeListener listener) {
        GetDateTimeCommand cmd = new GetDateTimeCommand();
        cmd.errorListener = listener;
        cmd.getDateTimeListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Set the peripheral's current time.</p>
     * */
    public void setDateTime(String dateTime,final BasicReaderListeners.SetDateTimeListener listener) {
        SetDateTimeCommand cmd = new SetDateTimeCommand();
        // No format check is done here; the string is forwarded as given.
        cmd.dateTime = dateTime;
        cmd.errorListener = listener;
        cmd.setDateTimeListener = listener;
        impl.sendCommand(cmd);
    }


    /**
     * set terminal info*/
    public void setTerminalInfo(final TerminalInfo info,final BasicReaderListeners.SetTerminalInfoListener listener) {
        SetTerminalInfoCommand cmd = new SetTerminalInfoCommand();
        cmd.terminalInfo = info;
        cmd.errorListener = listener;
        cmd.setTerminalInfoListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * get terminal info*/
    public void getTerminalInfo(final BasicReaderListeners.GetTerminalInfoListener listener) {
        TerminalInfoCommand cmd = new TerminalInfoCommand();
        cmd.errorListener = listener;
        cmd.terminalInfoListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Power up the IC card.</p>
     * @param slot select the IC card slot
     * @param listener give the power up information
     * */
    public void powerUpICCard(byte slot, final BasicReaderListeners.PowerUpICCardListener listener) {

        // slot is passed through unchanged, with no range check here.
        PowerUpICCardCommand cmd = new PowerUpICCardCommand();
        cmd.slot = slot;
        cmd.errorListener = listener;
        cmd.powerUpListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Power down the IC card.</p>
     * @param mode select the power down mode
     * @param listener give feedback of power down information
     * */
    public void powerDownICCard(byte mode, final BasicReaderListeners.PowerDownICCardListener listener) {

        PowerDownICCardCommand cmd = new PowerDownICCardCommand();
        cmd.mode = mode;
        cmd.errorListener = listener;
        cmd.powerDownListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Send data to IC card.</p>
     * */
    public void sendAPDU(byte mode, byte[] apdu, final BasicReaderListeners.SendAPDUListener listener) {

        SendAPDUCommand cmd = new SendAPDUCommand();
        cmd.mode = mode;
        cmd.apdu = apdu;
        cmd.errorListener = listener;
        cmd.sendApduListener = listener;
        impl.sendCommand(cmd);

    }
    /**
     * <p>Description: Display one or more lines.</p>
     * @param highlight Indicates whether the display is highlighted.
     * @param column Specifies the start column.
     * @param text String to be display.
     * */
    public void displayLines(int line, int column, String text, boolean highlight, int fontSize, final BasicReaderListeners.DisplayLinesListener listener) {


        // fontSize is stored in the command's fontMode field.
        DisplayLinesCommand cmd = new DisplayLinesCommand();
        cmd.highlight = highlight;
        cmd.line = line;
        cmd.column = column;
        cmd.text = text;
        cmd.fontMode = fontSize;
        cmd.errorListener = listener;
        cmd.displayLinesListener = listener;
        impl.sendCommand(cmd);

    }

    /**
     * <p>Description: Wait the customer to swipe or insert the IC card.</p>
     * @param listener gives some info about this operation.
     * */
    public void waitingCard(BasicReaderListeners.WaitCardType cardType, String amount, String message, int timeout, final BasicReaderListeners.WaitingCardListener listener) {
        WaitingCardCommand cmd = new WaitingCardCommand();
        // timeout, message and amount are forwarded unchanged, with no checks on this side.
        cmd.timeout = timeout;
        cmd.message = message;
        cmd.amount = amount;
        cmd.cardType = cardType;
        cmd.errorListener = listener;
        cmd.listener = listener;
        impl.sendCommand(cmd);

    }

    /**
     * query the key information.
     * @param listener gives some info about the key
     * */
    public void queryKeyInfo(final BasicReaderListeners.QuerryKeyInfoListener listener) {

        QuerryKeyInfoCommand cmd = new QuerryKeyInfoCommand();
        cmd.errorListener = listener;
        cmd.querryKeyInfoListener = listener;
        impl.sendCommand(cmd);
    }

    /**
     * <p>Description: Load a key to the peripheral.</p>
     * @param keyData key's data
     * @param listener gives some info about this load operation.
     * */
    public void loadKey(BasicReaderListeners.KeyType keyType, Byte keyUsage, Byte keyVersion, byte[] keyData, final BasicReaderListeners.LoadKeyListener listener) {

        LoadKeyCommand cmd = new LoadKeyCommand();
        cmd.keyData = keyData;
        cmd.keyUsage = keyUsage;
        cmd.keyVersion = keyVersion;
        cmd.keyType = keyType;
        cmd.errorListener = listener;
        cmd.loadKeyListener = listener;
        impl.sendCommand(cmd);
    }

    /**
     * <p>Description: Load a track key to the peripheral.</p>
     * @param params load key parameters.
     * @param listener gives some info about this load operation.
     * */
    public void loadTrackKey(LoadKeyParams params, final  BasicReaderListeners.LoadTrackKeyListener listener) {
        // The key type is always TDK_KEY, whatever the params hold. Only data, usage and version
        // come from params.
        LoadKeyCommand cmd = new LoadKeyCommand();
        cmd.keyData = params.getKeyData();
        cmd.keyUsage = params.getKeyUsage();
        cmd.keyVersion = params.getKeyVersion();
        cmd.keyType = BasicReaderListeners.KeyType.TDK_KEY;
        cmd.errorListener = listener;
        // The adapter turns the generic onLoadKeySucc into onLoadTrackKeySucc. Errors can reach
        // the caller's listener directly as errorListener and through this wrapper's onError, and
        // both end at the same object.
        cmd.loadKeyListener = new BasicReaderListeners.LoadKeyListener() {
            @Override
            public void onError(int errorCode, String message) {
                listener.onError(errorCode,message);
            }

            @Override
            public void onLoadKeySucc() {
                listener.onLoadTrackKeySucc();
            }
        };
        impl.sendCommand(cmd);
    }

    /**
     * <p>Description: Load a pin key to the peripheral.</p>
     * @param params load key parameters.
     * @param listener gives some info about this load operation.
     * */
    public void loadPinKey(LoadKeyParams params, final  BasicReaderListeners.LoadPinKeyListener listener) {
        LoadKeyCommand cmd = new LoadKeyCommand();
        cmd.keyData = params.getKeyData();
        cmd.keyUsage = params.getKeyUsage();
        cmd.keyVersion = params.getKeyVersion();
        // Fixed to PIN_KEY; success is translated to onLoadPinKeySucc by the adapter below.
        cmd.keyType = BasicReaderListeners.KeyType.PIN_KEY;
        cmd.errorListener = listener;
        cmd.loadKeyListener = new BasicReaderListeners.LoadKeyListener() {
            @Override
            public void onError(int errorCode, String message) {
                listener.onError(errorCode,message);
            }

            @Override
            public void onLoadKeySucc() {
                listener.onLoadPinKeySucc();
            }
        };
        impl.sendCommand(cmd);
    }

    /**
     * <p>Description: Load a mac key to the peripheral.</p>
     * @param params load key parameters.
     * @param listener gives some info about this load operation.
     * */
    synchronized
    public void loadMacKey(LoadKeyParams params, final  BasicReaderListeners.LoadMacKeyListener listener) {
        // Unlike the other key loaders this one is synchronized. Apart from MAC_KEY, the command
        // it builds is the same.
        LoadKeyCommand cmd = new LoadKeyCommand();
        cmd.keyData = params.getKeyData();
        cmd.keyUsage = params.getKeyUsage();
        cmd.keyVersion = params.getKeyVersion();
        cmd.keyType = BasicReaderListeners.KeyType.MAC_KEY;
        cmd.errorListener = listener;
        cmd.loadKeyListener = new BasicReaderListeners.LoadKeyListener() {
            @Override
            public void onError(int errorCode, String message) {
                listener.onError(errorCode,message);
            }

            @Override
            public void onLoadKeySucc() {
                listener.onLoadMacKeySucc();
            }
        };
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Load a session key to the peripheral.</p>
     * @param params load key parameters.
     * @param listener gives some info about this load operation.
     * */
    public void loadSessionKey(LoadKeyParams params, final  BasicReaderListeners.LoadSessionKeyListener listener) {
        LoadKeyCommand cmd = new LoadKeyCommand();
        cmd.keyData = params.getKeyData();
        cmd.keyUsage = params.getKeyUsage();
        cmd.keyVersion = params.getKeyVersion();
        // Fixed to Session_KEY; success is translated to onLoadSessionKeySucc.
        cmd.keyType = BasicReaderListeners.KeyType.Session_KEY;
        cmd.errorListener = listener;
        cmd.loadKeyListener = new BasicReaderListeners.LoadKeyListener() {
            @Override
            public void onError(int errorCode, String message) {
                listener.onError(errorCode,message);
            }

            @Override
            public void onLoadKeySucc() {
                listener.onLoadSessionKeySucc();
            }
        };
        impl.sendCommand(cmd);
    }

    /**
     * <p>Description: Load a master key to the peripheral.</p>
     * @param keyData key's data
     * @param listener gives some info about this load operation.
     * */
    public void loadMasterKey(Byte keyVersion, byte[] keyData, final BasicReaderListeners.LoadMasterKeyListener listener) {

        // Routes through loadKey with MASTER_KEY and wraps the listener, so success arrives as
        // onLoadMasterKeySucc.
        loadKey(BasicReaderListeners.KeyType.MASTER_KEY,keyVersion,(byte)0,keyData,new BasicReaderListeners.LoadKeyListener() {
            @Override
            public void onError(int errorCode, String message) {
                listener.onError(errorCode,message);
            }

            @Override
            public void onLoadKeySucc() {
                listener.onLoadMasterKeySucc();
            }
        });

    }


    /**
     * <p>Description: Get the cipher track data.</p>
     * @param trackDataParams param includes the encrypt data
     * @param listener gives the cipher data
     * */
    public void getTrackDataCipher(TrackDataParam trackDataParams, final BasicReaderListeners.GetTrackDataCipherListener listener) {

        TrackDataCommand cmd = new TrackDataCommand();
        // Both cipher variants set cipherMode to true and differ only in which listener field is
        // filled.
        cmd.cipherMode = true;
        cmd.cipherParams = trackDataParams;
        cmd.errorListener = listener;
        cmd.cipherTrackDataListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Get the cipher track data.</p>
     * @param trackDataParams param includes the encrypt data
     * @param listener gives the cipher data
     * */
    public void getTrackDataCipherRandomCode(TrackDataParam trackDataParams, final BasicReaderListeners.GetTrackDataCipherRandomCodeListener listener) {

        TrackDataCommand cmd = new TrackDataCommand();
        cmd.cipherMode = true;
        cmd.cipherParams = trackDataParams;
        cmd.errorListener = listener;
        cmd.cipherRandomCodeListener = listener;
        impl.sendCommand(cmd);
    }
    
    /**
     * <p>Description: Get the track data.</p>
     * @param trackDataParams track data parameters
     * @param listener gives the track data
     * */
    public void getTrackData(TrackDataParam trackDataParams, final BasicReaderListeners.GetTrackDataListener listener) {
        TrackDataCommand cmd = new TrackDataCommand();
        // getTrackData and getTrackDataPlain both set cipherMode to false. Again only the listener
        // field differs.
        cmd.cipherMode = false;
        cmd.cipherParams = trackDataParams;
        cmd.errorListener = listener;
        cmd.trackDataListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Get the plain track data.</p>
     * @param trackDataParams track data parameters
     * @param listener gives the plain data
     * */
    public void getTrackDataPlain(TrackDataParam trackDataParams, final BasicReaderListeners.GetTrackDataPlainListener listener) {
        TrackDataCommand cmd = new TrackDataCommand();
        cmd.cipherMode = false;
        cmd.cipherParams = trackDataParams;
        cmd.errorListener = listener;
        cmd.plainTrackDataListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Get the PAN of the card.</p>
     * @param listener return the PAN
     * */
    public void getPan(final BasicReaderListeners.GetPANListener listener) {
        PanCommand cmd = new PanCommand();
        cmd.errorListener = listener;
        cmd.panListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Calc the MAC of the special data.
     * @param listener gives the mac pack
     * */
    public void calcMac(KeyParams keyParams, final BasicReaderListeners.CalcMacListener listener) {
        // No mode is set here, so CalcMacCommand's own default applies. calcMacMode1 and
        // calcMacMode2 set 0x01 and 0x02 explicitly.
        CalcMacCommand cmd = new CalcMacCommand();
        cmd.macParams = keyParams;
        cmd.errorListener = listener;
        cmd.calcMacListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Calc the MAC of the special data.
     * @param listener gives the mac pack
     * */
    public void calcMacRandomCode(KeyParams keyParams, final BasicReaderListeners.CalcMacRandomCodeListener listener) {
        // Same request as calcMac; only the result listener differs.
        CalcMacCommand cmd = new CalcMacCommand();
        cmd.macParams = keyParams;
        cmd.errorListener = listener;
        cmd.calcMacRandomCodeListener = listener;
        impl.sendCommand(cmd);
    }

    public void calcMacMode1(KeyParams keyParams, final BasicReaderListeners.CalcMacListener listener) {
        CalcMacCommand cmd = new CalcMacCommand();
        cmd.setMode((byte) 0x01);
        cmd.macParams = keyParams;
        cmd.errorListener = listener;
        cmd.calcMacListener = listener;
        impl.sendCommand(cmd);
    }

    public void calcMacMode2(KeyParams keyParams, final BasicReaderListeners.CalcMacListener listener) {
        CalcMacCommand cmd = new CalcMacCommand();
        cmd.setMode((byte) 0x02);
        cmd.macParams = keyParams;
        cmd.errorListener = listener;
        cmd.calcMacListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Switch the peripheral to update mode.</p>
     * @param listener gives the information about this operation
     * */
    public void enterFirmwareUpdateMode(final BasicReaderListeners.EnterFirmwareUpdateModeListener listener) {
        EnterFirmwareUpdateModeCommand cmd = new EnterFirmwareUpdateModeCommand();
        cmd.errorListener = listener;
        cmd.enterFirmwareUpdateModeListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Download the firmware.</p>
     * @param filePathName firmware's file path
     * @param downloadCallback provide some callback method
     * */
    public void downloadFile(String filePathName, final DownloadCallback downloadCallback) {
        // Firmware download skips the command path and calls the controller's download directly.
        // Results arrive through downloadCallback.
        impl.download(filePathName,downloadCallback);
    }
    
    public void downloadPackage(String filePathName, PackageInfo packageInfo, DownloadCallback downloadCallback){
        // Same path as downloadFile, with packageInfo passed along.
        impl.downloadPackage(filePathName,packageInfo,downloadCallback);
    }
    /**
     * <p>Description: Get the pin block.</p>
     * @param encryptPinParams provide detail pin data and some encrypt requests
     * @param listener give the encrypt pin data
     * */
    public void encryptPinData(final PinDataParam encryptPinParams, final BasicReaderListeners.EncryptPinDataListener listener) {
        EncryptPinCommand cmd = new EncryptPinCommand();
        cmd.encryptPinParams = encryptPinParams;
        cmd.errorListener = listener;
        cmd.encryptPinDataListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Wait the customer to input the pin and encrypt the pin block.</p>
     * @param listener give the encrypt pin data
     * */
    public void inputPin(final PinParams pinParams, final BasicReaderListeners.InputPinListener listener) {
        InputPinCommand cmd = new InputPinCommand();
        cmd.pinParams = pinParams;
        cmd.errorListener = listener;
        cmd.pinListener = listener;
        impl.sendCommand(cmd);

    }
    /**
     * <p>Description: Create the QRCode Image.</p>
     * @param content the content of the picture
     * @param qrCodeType the size of the picture.
     * @param listener give the imageData
     * */
    public void createQrCodeImage(final String content, final byte qrCodeType, final BasicReaderListeners.CreateQrCodeImageListener listener) {
        CreateQrCodeCommand cmd = new CreateQrCodeCommand();
        cmd.qrContent = content;
        cmd.qrType = qrCodeType;
        cmd.errorListener = listener;
        cmd.createQrCodeImageListener = listener;
        impl.sendCommand(cmd);

    }

    /**
     * <p>Description: Let the customer sign on the screen.</p>
     * @param signData the data need to sign for
     * @param signDevice the target device
     * @param listener give the image
     * */
    public void getSignImage(final byte[] signData, final byte signDevice, final BasicReaderListeners.GetSignImageListener listener) {

        // signDevice is stored as signIndex and signData as signRequest.
        GetSignImageCommand cmd = new GetSignImageCommand();
        cmd.signIndex = signDevice;
        cmd.signRequest = signData;
        cmd.errorListener = listener;
        cmd.listener = listener;
        impl.sendCommand(cmd);

    }

    /**
     * <p>Description: Get the device electricity.</p>
     * @param listener give the electricity value
     * */
    synchronized
    public void getDeviceElectricity(final BasicReaderListeners.GetDeviceElectricityListener listener) {
        GetDeviceElectricityCommand cmd = new GetDeviceElectricityCommand();
        cmd.errorListener = listener;
        cmd.getDeviceElectricityListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Print the content.</p>
     * @param nCopies print #nCopies copies of receipt
     * @param flag not used
     * @param lines a group of print elements
     * @param listener give the print result
     * */
    public void print(int nCopies, ArrayList<PrintItem> lines, int flag, final BasicReaderListeners.PrintListener listener) {

        PrintCommand cmd = new PrintCommand();
        // The copy count is carried in the command's mode field.
        cmd.mode = nCopies;
        cmd.lines = lines;
        cmd.errorListener = listener;
        cmd.printListener = listener;
        impl.sendCommand(cmd);

    }
    /**
     * <p>Description: Get the random from the device.</p>
     * @param listener give the random data
     * */
    public void getRandomCode(final byte[] randomSize, final BasicReaderListeners.GetRandomCodeListener listener) {

        RandomCodeCommand cmd = new RandomCodeCommand();
        // randomSize is sent as raw bytes in sendData.
        cmd.sendData = randomSize;
        cmd.errorListener = listener;
        cmd.randomCodeListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Add a Aid parameter.</p>
     * @param aid aid info need to be add
     * @param listener give feedback to the add feature.
     * */
    public void addAid(final byte[] aid, final BasicReaderListeners.AddAidListener listener) {
        AddAidCommand cmd = new AddAidCommand();
        // The AID bytes are sent as raw data, with no parsing or validation here.
        cmd.rawSendData = aid;
        cmd.errorListener = listener;
        cmd.listener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Clear all the Aid parameter.</p>
     * @param listener give feedback to the deleting operation.
     * */
    public void clearAids(final BasicReaderListeners.ClearAidsListener listener) {
        ClearAidsCommand emvCmd = new ClearAidsCommand();
        emvCmd.clearAidsListener = listener;
        emvCmd.errorListener = listener;
        impl.sendCommand(emvCmd);
    }
    /**
     * <p>Description: Add PubKey parameter.</p>
     * @param pubKey : public key data
     * @param listener give feedback to the add operation.
     * */
    public void addPubKey(final byte[] pubKey, final BasicReaderListeners.AddPubKeyListener listener) {
        AddPubKeyCommand cmd = new AddPubKeyCommand();
        // The public key bytes are sent as raw data, with no parsing or validation here.
        cmd.rawSendData = pubKey;
        cmd.errorListener = listener;
        cmd.listener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Delete all the PubKey parameter.</p>
     * @param keyType the key type need to be deleted
     * @param listener give feedback to the deleting operation.
     * <p>Attention: This is just a reserved parameter. It doesn't make any affect.</p>
     * */
    public void clearPubKeys(final byte keyType, final BasicReaderListeners.ClearPubKeysListener listener) {

        ClearPubKeysCommand cmd = new ClearPubKeysCommand();
        cmd.errorListener = listener;
        cmd.clearPubKeysListener = listener;
        impl.sendCommand(cmd);

    }

    /**
     * <p>Description: Set the Aid version.</p>
     * @param aidVersion: AID reference data
     * @param listener give feedback to the setting operation.
     * */
    public void setAidVersion(byte[] aidVersion, final BasicReaderListeners.SetAidVersionListener listener) {
        SetAidVersionCommand cmd = new SetAidVersionCommand();
        cmd.errorListener = listener;
        cmd.aidVersion = aidVersion;
        cmd.setAidVersionListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Set the Public version.</p>
     * @param pubKeyVersion: public key version data
     * @param listener give feedback to the setting operation.
     * */
    public void setPubKeyVersion(byte[] pubKeyVersion, final BasicReaderListeners.SetPubKeyVersionListener listener) {
        SetPubKeyVersionCommand cmd = new SetPubKeyVersionCommand();
        cmd.errorListener = listener;
        cmd.pubKeyVersion = pubKeyVersion;
        cmd.setPubKeyVersionListener = listener;
        impl.sendCommand(cmd);
    }
    /**
     * <p>Description: Configure the dol.</p>
     * @param dolType: the specific type
     * @param dols all the dols
     * @param listener give feedback to the emv configure action.
     * */
    public void configDol(DolType dolType, List<String> dols, final BasicReaderListeners.ConfigDolListener listener){
        // dolType and the list are forwarded as given; an empty list is passed on unchanged.
        ConfigDolCommand command = new ConfigDolCommand();
        command.errorListener = listener;
        command.dolType = dolType;
        command.dols = dols;
        command.configDolListener = listener;
        impl.sendCommand(command);
    }
    /**
     * <p>Description: Get the dol.</p>
     * @param dolType: the specific type
     * @param listener give feedback to the dol data.
     * */
    public void getDolData(DolType dolType, final BasicReaderListeners.GetDolDataListener listener){
        
    }
    public void startEmvTrade(EmvParams emvParams, final BasicReaderListeners.StartEmvTradeListener listener){
        StartEmvTradeCommand command = new StartEmvTradeCommand();
        command.emvParams = emvParams;
        command.errorListener = listener;
        command.startEmvTradeListener = listener;
        impl.sendCommand(command);
    }
    public void emvProcess(List<Response2> response, final BasicReaderListeners.EMVProcessListener listener){
        EmvProcessCommand command = new EmvProcessCommand();
        if (response != null) {
            command.setParam(BaseCommandCell.RAW_SEND_DATA_KEY, StringUtil.byte2HexStr(TlvUtil.encodeTlvList(response)));
        }
        command.errorListener = listener;
        command.emvProcessListener = listener;
        impl.sendCommand(command);
    }
    public void emvContinueTrade(DeviceRequest emvParams, final BasicReaderListeners.EMVContinueTradeListener listener){
        EmvContinueTradeCommand command = new EmvContinueTradeCommand();
        command.emvContinueParams = emvParams;
        command.errorListener = listener;
        command.emvContinueTradeListener = listener;
        impl.sendCommand(command);
    }
    public void emvComplete(ApduData emvCompleteParams, final BasicReaderListeners.EMVCompleteListener listener){
        EmvCompleteCommand command = new EmvCompleteCommand();
        command.emvCompleteParams = emvCompleteParams;
        command.errorListener = listener;
        command.emvCompleteListener = listener;
        impl.sendCommand(command);
    }
    public void emvStop(final BasicReaderListeners.EMVStopListener listener){
        EmvStopCommand command = new EmvStopCommand();
        command.errorListener = listener;
        command.emvStopListener = listener;
        impl.sendCommand(command);
    }
    public void qpbocStart(TransactionInfo params, final BasicReaderListeners.QpbocStartListener listener){
        QpbocStartCommand command = new QpbocStartCommand();
        command.transactionInfo = params;
        command.errorListener = listener;
        command.startListener = listener;
        impl.sendCommand(command);
    }
    public void qpbocStartRandomCode(TransactionInfo params, final BasicReaderListeners.QpbocStartRandomCodeListener listener){
        // Same command as qpbocStart; only the result listener field differs.
        QpbocStartCommand command = new QpbocStartCommand();
        command.transactionInfo = params;
        command.errorListener = listener;
        command.randomCodeListener = listener;
        impl.sendCommand(command);
    }
    /**
     * All M1 card calls hold this object's lock while their command is handed to the controller.
     */
    synchronized public void activeM1Card(final BasicReaderListeners.ActiveM1CardListener listener) {
        ActiveM1CardCommand cmd = new ActiveM1CardCommand();
        cmd.errorListener = listener;
        cmd.listener = listener;
        impl.sendCommand(cmd);
    }

    /**
     * authParam is forwarded as given.
     */
    synchronized public void authM1Card(M1AuthParam authParam, final BasicReaderListeners.AuthM1CardListener listener) {
        AuthM1CardCommand cmd = new AuthM1CardCommand();
        cmd.listener = listener;
        cmd.errorListener = listener;
        cmd.authParam = authParam;
        impl.sendCommand(cmd);
    }
    synchronized public void readM1CardData(int block, final BasicReaderListeners.ReadM1CardDataListener listener) {
        ReadM1CardDataCommand cmd = new ReadM1CardDataCommand();
        cmd.listener = listener;
        cmd.errorListener = listener;
        cmd.blockNo = block;
        impl.sendCommand(cmd);
    }

    synchronized public void writeM1CardData(int block, byte[] data, final BasicReaderListeners.WriteM1CardDataListener listener) {
        WriteM1CardDataCommand cmd = new WriteM1CardDataCommand();
        cmd.listener = listener;
        cmd.errorListener = listener;
        cmd.block = block;
        cmd.data = data;
        impl.sendCommand(cmd);
    }

    /**
     * block and value are forwarded without range checks; subDataFromM1Card does the same.
     */
    synchronized public void addDataToM1Card(int block, int value, final BasicReaderListeners.AddDataToM1CardListener listener) {
        AddDataToM1CardCommand cmd = new AddDataToM1CardCommand();
        cmd.listener = listener;
        cmd.errorListener = listener;
        cmd.block = block;
        cmd.value = value;
        impl.sendCommand(cmd);
    }

    synchronized public void subDataFromM1Card(int block, int value, final BasicReaderListeners.SubDataFromM1CardListener listener) {
        SubDataFromM1CardCommand cmd = new SubDataFromM1CardCommand();
        cmd.listener = listener;
        cmd.errorListener = listener;
        cmd.block = block;
        cmd.value = value;
        impl.sendCommand(cmd);
    }

    /**
     * targetBlock is stored as the command's destBlock.
     */
    synchronized public void copyDataFromM1Card(int sourceBlock, int targetBlock, final BasicReaderListeners.CopyDataFromM1CardListener listener) {
        CopyDataFromM1CardCommand cmd = new CopyDataFromM1CardCommand();
        cmd.listener = listener;
        cmd.errorListener = listener;
        cmd.sourceBlock = sourceBlock;
        cmd.destBlock = targetBlock;
        impl.sendCommand(cmd);
    }

    synchronized public void powerOffW1Card(final BasicReaderListeners.PowerOffW1CardListener listener) {
        PowerOffW1CardCommand cmd = new PowerOffW1CardCommand();
        cmd.listener = listener;
        cmd.errorListener = listener;
        impl.sendCommand(cmd);
    }

    synchronized public void getTusnInfo(String tusn, final BasicReaderListeners.GetTusnInfoListener listener) {
        TusnInfoCommand cmd = new TusnInfoCommand();
        cmd.tusn = tusn;
        cmd.tusnListener = listener;
        cmd.errorListener = listener;
        impl.sendCommand(cmd);
    }


    /**
     * Lengths above 255 wrap: 300 is sent as 44 and 256 as 0.
     */
    synchronized public void readAmount(int len, final BasicReaderListeners.ReadAmountListener listener){
        ReadAmountCommand cmd = new ReadAmountCommand();
        // only the low byte of the length is sent
        cmd.setLength((byte) (len & 0xFF));
        cmd.setReadAmountListener(listener);
        cmd.errorListener = listener;
        impl.sendCommand(cmd);
    }

    synchronized public void secureReadM1CardData(String testKey,int block,byte keyType,final BasicReaderListeners.SecureReadM1CardDataListener listener){

    }

    synchronized public void secureWriteM1CardData(String testKey,int block,byte keyType,String data,final BasicReaderListeners.SecureWriteM1CardDataListener listener){

    }
    /**
     * Not synchronized, unlike the M1 card and getTusnInfo calls.
     */
    public void getCardKernType(final BasicReaderListeners.GetCardKernTypeListener listener){
        GetCardKernTypeCommand command = new GetCardKernTypeCommand();
        command.getCardKernTypeListener = listener;
        command.errorListener = listener;
        impl.sendCommand(command);
    }

    /**
     * Takes the same TransactionInfo type as qpbocStart but sends a PayPassStartCommand.
     */
    public void payPassStart(TransactionInfo payPassData, final BasicReaderListeners.PayPassStartListener listener){
        PayPassStartCommand command = new PayPassStartCommand();
        command.payPassData = payPassData;
        command.errorListener = listener;
        command.payPassStartListener = listener;
        impl.sendCommand(command);
    }
}
