/*
 * Exposes a card-reader backend, supplied by subclasses through createReaderImpl and
 * getReaderImpl, as one facade for searching, connecting, reading cards, managing keys and
 * updating firmware. Most calls forward to the backend and report through listener callbacks. Key
 * loading, EMV key and AID management, MAC, PIN encryption and the terminal-parameter calls
 * instead block the caller on a CountDownLatch until the backend answers, and return results
 * through shared fields. readCard waits for a card and then branches into the magnetic, contact IC
 * or contactless flow; each branch can collect an encrypted PIN and ends in getTusnStep, which
 * reports to readCardDelegate. A broadcast receiver registered in the constructor reports
 * disconnects to the listener stored by the last connect call, and closeDevice or
 * closeDeviceUseCmd unregisters it.
 */
package com.landicorp.android.mpos.newReader;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.landicorp.android.mpos.newReader.PublicInterface.ConnectDeviceListener;
import com.landicorp.android.mpos.newReader.PublicInterface.KeyType;
import com.landicorp.android.mpos.newReader.PublicInterface.ReadCardListener;
import com.landicorp.android.mpos.newReader.PublicInterface.TradeType;
import com.landicorp.android.mpos.newReader.PublicInterface.UpdateFirmwareListener;
import com.landicorp.android.mpos.newReader.PublicInterface.UpdateFirmwareWithErrorCodeListener;
import com.landicorp.bluetooth.comm.api.DownloadCallback;
import com.landicorp.mpos.data.DeviceInfoData;
import com.landicorp.mpos.data.EmvCompleteResult;
import com.landicorp.mpos.data.EmvContinueResult;
import com.landicorp.mpos.data.EmvProcessResult;
import com.landicorp.mpos.data.EmvStartRequest;
import com.landicorp.mpos.data.EmvStartResult;
import com.landicorp.mpos.data.M1AuthParam;
import com.landicorp.mpos.data.PinDataParam;
import com.landicorp.mpos.data.ReaderCommand;
import com.landicorp.mpos.data.TrackDataParam;
import com.landicorp.mpos.data.TusnInfo;
import com.landicorp.mpos.data.TrackData;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.mpos.readerBase.BasicReaderListeners.ActiveM1CardListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.AddAidListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.AddDataToM1CardListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.AddPubKeyListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.AuthM1CardListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.CalcMacListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.CardType;
import com.landicorp.mpos.readerBase.BasicReaderListeners.ClearAidsListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.ClearPubKeysListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.CopyDataFromM1CardListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.CreateQrCodeImageListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.EMVCompleteListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.EMVContinueTradeListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.EMVProcessListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.EMVStopListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.EncryptPinDataListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.EnterFirmwareUpdateModeListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.GetDeviceInfoListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.GetPANListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.GetTerminalInfoListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.GetTrackDataCipherListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.GetTrackDataListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.GetTusnInfoListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.InputPinListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.LoadMacKeyListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.LoadMasterKeyListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.LoadPinKeyListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.LoadTrackKeyListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.OpenDeviceListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.PowerOffW1CardListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.QpbocStartListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.QpbocStartTrade;
import com.landicorp.mpos.readerBase.BasicReaderListeners.ReadAmountListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.ReadM1CardDataListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.SetTerminalInfoListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.StartEmvTradeListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.SubDataFromM1CardListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.WaitCardType;
import com.landicorp.mpos.readerBase.BasicReaderListeners.WaitingCardListener;
import com.landicorp.mpos.readerBase.BasicReaderListeners.WriteM1CardDataListener;
import com.landicorp.mpos.readerBase.ReaderBase;
import com.landicorp.mpos.readerBase.command.KeyParams;
import com.landicorp.mpos.readerBase.command.DeviceRequest;
import com.landicorp.mpos.readerBase.command.ApduData;
import com.landicorp.mpos.readerBase.command.TransactionInfo;
import com.landicorp.mpos.readerBase.command.TerminalInfo;
import com.landicorp.mpos.readerBase.command.TlvUtil;
import com.landicorp.mpos.readerBase.command.Response2;
import com.landicorp.mpos.readerBase.command.CredentialStatus;
import com.landicorp.robert.comm.api.CommunicationManagerBase.DeviceCommunicationChannel;
import com.landicorp.robert.comm.api.CommunicationManagerBase.DeviceSearchListener;
import com.landicorp.robert.comm.api.DeviceInfo;
import com.landicorp.robert.comm.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;

/**
 * Subclasses supply the backend; createReaderImpl runs inside this constructor, before any
 * subclass field initializers, so it must not depend on them, and a subclass field declared with
 * an initializer would overwrite whatever createReaderImpl stored in it.
 */
public abstract class LandiAbstractReader{

    /**
     * java sdk 版本号
     */
	private static final String sdkVersion="V3.1.0_20181210";
    /**
     * Holds the result of the current calMac call, or null if it failed.
     */
    private byte[] macOut;
    /**
     * Set by both connect methods and read by ReceiveBroadCast, so a disconnect is reported to
     * whichever listener was passed to the most recent connect call; it stays null until a connect
     * method runs.
     */
    private ConnectDeviceListener connectDeviceListener = null;
	/**
	 * Filled only when a connect call has opened the device and read its info successfully;
	 * getDeviceInfo() reads from this cached copy rather than asking the device again.
	 */
	protected DeviceInfoData glbDevInfo = null;
	private boolean callSucceeded=false;
	/**
	 * Holds the result of the current encClearPin call, or null if it failed.
	 */
	private String pinBlockString=null;
	/**
	 * Set by readCard and used by every later step of the card flows, by getTusnStep and by
	 * emvSecondIssuance, so only one read should be in progress at a time.
	 */
	protected ReadCardListener readCardDelegate = null;
	/**
	 * Kept separate from readCardDelegate so getCardNo reports to its own listener without
	 * replacing the delegate of a read in progress.
	 */
	protected ReadCardListener readPanDelegate = null;
	/**
	 * Result slot for getTerminalBaseParam; it is reset to null before each request, so a failed
	 * request returns null.
	 */
	private TerminalBaseParam param = null;
	/**
	 * Created with the object and registered in the constructor; it must be the same instance that
	 * closeDevice later unregisters.
	 */
	private ReceiveBroadCast broadCastRecevier = new ReceiveBroadCast();
	/**
	 * Guards unregisterReceiver so it runs at most once across closeDevice and closeDeviceUseCmd;
	 * unregistering a receiver that is not registered throws IllegalArgumentException.
	 */
	private boolean hasRegisterBC=false;
    /**
     * Stored by readCard and read by proIcCard and proRfCard through value(), so those flows need
     * readCard to have set it first.
     */
    protected TradeType tradeType = null;
    /**
     * Read only by proRfCard, where true skips PIN entry for a contactless card even when a PIN
     * was requested.
     */
    protected boolean isQps = false;
	
	/**加载密钥key索引：默认密钥*/
	protected static final byte LOAD_KEY_INDEX = 0;
	 
	/**
	 * Kept only so the receiver can be unregistered later against the same context it was
	 * registered with.
	 */
	private Context mContext;
	
	/**
	 * 获取sdk版本号
	 */
	public String getLibVersion(){
		// The backend version is appended directly after the fixed SDK string, with no separator.
		return sdkVersion + getReaderImpl().getVersion();
	}

	/**
	 * Must return the backend created by createReaderImpl; every public method in this class goes
	 * through it.
	 */
	protected abstract ReaderBase getReaderImpl();

    /**
     * Called once from the constructor, before the receiver is registered and before mContext is
     * set.
     */
    protected abstract void createReaderImpl(Context context);

    /**
	 * 构造函数
	 */
	public LandiAbstractReader(Context context) {
        // Runs first so that getReaderImpl already returns a backend by the time any other call is
        // made.
        createReaderImpl(context);
		// 注册设备断开广播监听
		context.registerReceiver(broadCastRecevier, new IntentFilter("com.landicorp.bleBroadcast"));
		// Records the registration so the close methods know the receiver must be unregistered.
		hasRegisterBC=true;
		this.mContext = context;	
	}
	
	/**
	 * 设置是否输出日志
	 */
	public void setLogCtrl(boolean debug){
		getReaderImpl().setDebugEnabled(debug);
	}
	
	/**
	 * 搜索蓝牙设备接口，可搜索蓝牙和音频线设备
	 * @param timeout 搜索超时时间，超过指定的时间，将停止搜索
	 * @param deviceSearchListener 搜索回调接口。
	 */
	public void startSearchDev(final int timeout , final DeviceSearchListener deviceSearchListener){
		// The timeout is given in seconds and converted to milliseconds. The only difference from
		// searchBluetoothDev is the first boolean, which is true here and false there.
		this.getReaderImpl().searchDevices(deviceSearchListener, true, true,  timeout*1000); 
	}
	
	/**
	 * 搜索蓝牙设备接口，只能搜索蓝牙
	 * @param timeout 搜索超时时间，超过指定的时间，将停止搜索
	 * @param deviceSearchListener 搜索回调接口。
	 */
	public void searchBluetoothDev(final int timeout , final DeviceSearchListener deviceSearchListener){
		// timeout is in seconds and is converted to milliseconds here, as in startSearchDev.
		this.getReaderImpl().searchDevices(deviceSearchListener, false, true,  timeout*1000);
	}
	
	/**
	 * 停止搜索设备接口
	 */
	public void stopSearchDev(){
		// Ends a search started by either search method.
		this.getReaderImpl().stopSearch(); 
	}
	
	 /**
     * 判断是否已经连接
     */
    public boolean isConnect(){
       return getReaderImpl().isConnected();
    }

    /**
     * 连接设备前调用，通过音频线的方式连接设备
     */
    public void connectDeviceWithAudio(final ConnectDeviceListener connectDeviceListener) {
        // Replacing the stored listener here also redirects later disconnect broadcasts to this
        // listener.
        this.connectDeviceListener = connectDeviceListener;
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDevChannel(DeviceCommunicationChannel.AUDIOJACK);
        // The connection counts as successful only after the device info has also been read,
        // because that read fills glbDevInfo, which getDeviceInfo() needs.
        getReaderImpl().openDevice(deviceInfo, new OpenDeviceListener() {
            @Override
            public void openSucc() {
                getReaderImpl().getDeviceInfo(new GetDeviceInfoListener() {
                    @Override
                    public void onError(int errorCode, String message) {
                        // 在主线程中回调
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                connectDeviceListener.connectFailed(null);
                            }
                        });
                    }

                    @Override
                    public void onGetDeviceInfoSucc(DeviceInfoData deviceInfoData) {
                        // Cached before success is posted, so by the time connectSuccess runs on
                        // the main thread, getDeviceInfo() can read it.
                        glbDevInfo = deviceInfoData;
                        // 在主线程中回调
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                connectDeviceListener.connectSuccess();
                            }
                        });
                    }
                });
            }

            @Override
            public void openFail() {
                // Unlike the two posted callbacks, this failure is reported directly on whatever
                // thread the backend uses to call openFail.
                connectDeviceListener.connectFailed(null);
            }
        });
    }

    /**
     * 连接设备前调用, 通过蓝牙的方式连接
     *
     * @param aDeviceId 连接设备Mac地址
     *
     */
    public void connectDeviceWithBluetooth(final String aDeviceId,
            final ConnectDeviceListener connectDeviceListener) {
        // Logs the combined SDK and backend version at error level on every Bluetooth connect.
        Log.e("LandiAbstractReader", "ver = " + getLibVersion());

        this.connectDeviceListener = connectDeviceListener;
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);
        // The identifier passed in selects the Bluetooth device; the rest of the flow matches
        // connectDeviceWithAudio.
        deviceInfo.setIdentifier(aDeviceId);
        getReaderImpl().openDevice(deviceInfo, new OpenDeviceListener() {
            @Override
            public void openSucc() {
                getReaderImpl().getDeviceInfo(new GetDeviceInfoListener() {
                    @Override
                    public void onError(int errorCode, String message) {
                        // 在主线程中回调
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                connectDeviceListener.connectFailed(null);
                            }
                        });
                    }

                    @Override
                    public void onGetDeviceInfoSucc(DeviceInfoData deviceInfoData) {
                        glbDevInfo = deviceInfoData;
                        // 在主线程中回调
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                connectDeviceListener.connectSuccess();
                            }
                        });
                    }
                });
            }

            @Override
            public void openFail() {
                connectDeviceListener.connectFailed(null);
            }
        });
    }
	
    /**
     * 升级固件
     */
	public void updateFirmware(String path, final UpdateFirmwareListener updateFirmwareDelegate) {
        String fullPath = path;
        // Firmware update takes two asynchronous phases: the device is first put into update mode,
        // and only when that succeeds is the file downloaded.
        final BasicReaderListeners.EnterFirmwareUpdateModeListener readerListener = new EnterFirmwareUpdateModeListener() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onEnterFirmwareUpdateModeSucc() {
                // fullPath is captured by the anonymous callback; it is never reassigned, which is
                // what lets the inner class use it.
                getReaderImpl().downloadFile(fullPath, new DownloadCallback() {
                    @Override
                    public void onDownloadProgress(int packageidx, int total) {
                        // Integer division truncates, so package 37 of 150 gives 3700 / 150 = 24
                        // percent, and the last package gives 100.
                        int percent = packageidx * 100 / total;
                        updateFirmwareDelegate.onUpdateFirmwarePercent(percent);
                    }
					
            		@SuppressLint("DefaultLocale")
					@Override
					public void onDownloadError(int errcode) {

						// The failure text carries the raw download error code in square brackets.
						String errmsg = String.format("固件更新失败[%d]", errcode);
						updateFirmwareDelegate.onUpdateFirmwareFailed(errmsg);
					}

					@Override
					public void onDownloadComplete() {
						updateFirmwareDelegate.onUpdateFirmwareSuccess();;
					}
				});
            }

            @Override
            public void onError(int errCode, String errMessage) {
                // A failure to enter update mode is reported with the backend's message, and no
                // download is attempted.
                updateFirmwareDelegate.onUpdateFirmwareFailed(errMessage);
            }
        };
        // Returns at once; progress, success and failure all arrive later through the delegate.
        getReaderImpl().enterFirmwareUpdateMode(readerListener);
    }

	/**
	 * Same two-phase flow as updateFirmware, but failures are reported as a numeric code together
	 * with a symbolic name.
	 */
	public void updateFirmwareRetErrCode(String path, final UpdateFirmwareWithErrorCodeListener updateFirmwareDelegate) {
        String fullPath = path;
        final BasicReaderListeners.EnterFirmwareUpdateModeListener readerListener = new EnterFirmwareUpdateModeListener() {

            @Override
            public void onEnterFirmwareUpdateModeSucc() {
                getReaderImpl().downloadFile(fullPath, new DownloadCallback() {
                    @Override
                    public void onDownloadProgress(int packageidx, int total) {
                        int percent = packageidx * 100 / total;
                        updateFirmwareDelegate.onUpdateFirmwarePercent(percent);
                    }
                    
                    @Override
					public void onDownloadError(int errcode) {
                    	// Maps the negative download codes to fixed public codes. For example, -3
                    	// becomes 64259 with HANDSHARK_FAILED. The mapping does not follow the
                    	// order of the inputs, since -5 gives 64264 and -6 gives 64261. Any code
                    	// without a case, such as -8 or any positive value, becomes 64270 with
                    	// UNKNOWN_ERROR.
                    	int realErr = 0;
                    	String errMsg = null;
                    	switch(errcode){
                    	case -1:
                    		realErr = 64257;
                    		errMsg = "NOT_SURPPORT_FILE_TYPE";
                    		break;
                    	case -2:
                    		realErr = 64258;
                    		errMsg = "NOT_SURPPORT_FILE_TYPE_IN_UNS";
                    		break;
                    	case -3:
                    		realErr = 64259;
                    		errMsg = "HANDSHARK_FAILED";
                    		break;
                    	case -4:
                    		realErr = 64260;
                    		errMsg = "FILE_PATH_WRONG";
                    		break;
                    	case -6:
                    		realErr = 64261;
                    		errMsg = "DEVICE_NOT_OPEN";
                    		break;
                    	case -5:
                    		realErr = 64264;
                    		errMsg = "FILE_OPERATE_FAILED";
                    		break;
                    	case -7:
                    		realErr = 64263;
                    		errMsg = "IS_DOWNLOADING_STATE";
                    		break;
                    	case -11:
                    		realErr = 64262;
                    		errMsg = "BLUETOOTH_DISCONNECTED";
                    		break;
                    	case -9:
                    		realErr = 64273;
                    		errMsg = "WRONG_FRAM";
                    		break;
                    	case -10:
                    		realErr = 64274;
                    		errMsg = "EXCHANGE_ERROR_STATE";
                    		break;
                    	case -12:
                    		realErr = 64275;
                    		errMsg = "HANDSHARK_TIMEOUT";
                    		break;
                    	case -13:
                    		realErr = 64276;
                    		errMsg = "UNS_FILE_CRC_ERROR";
                    		break;
                    	case -14:
                    		realErr = 64277;
                    		errMsg = "SUSPEND_OK";
                    		break;
                    	case -15:
                    		realErr = 64278;
                    		errMsg = "SUSPEND_FAILED";
                    		break;
                    	case -16:
                    		realErr = 64279;
                    		errMsg = "CLEAR_DEVICE_BUFFER_FAILED";
                    		break;
                    	case -17:
                    		realErr = 64280;
                    		errMsg = "COM_MODE_NOT_DUPLEX";
                    		break;
                    	case -18:
                    		realErr = 64281;
                    		errMsg = "NOT_FIND_MATCH_FILE";
                    		break;
                    	default:
                    		realErr = 64270;
                    		errMsg = "UNKNOWN_ERROR";
                    		break;
                    	}
						
						updateFirmwareDelegate.onUpdateFirmwareFailed(realErr,errMsg);
					}

					@Override
					public void onDownloadComplete() {
						updateFirmwareDelegate.onUpdateFirmwareSuccess();;
						
					}
                });
            }

            @Override
            public void onError(int errCode, String errMessage) {
                // Errors from entering update mode keep the backend's own code and message,
                // without the mapping used for download errors.
                updateFirmwareDelegate.onUpdateFirmwareFailed(errCode, errMessage);
            }
        };
        getReaderImpl().enterFirmwareUpdateMode(readerListener);
    }
	
	/**
	 * 获取设备的基本信息
	 * @return 设备基本信息，包括硬件、固件和控件的版本号、CSN号等等
	 */
	public MposDeviceInfo getDeviceInfo() {
		// Copies fields from the info cached at connect time. It must not be called before a
		// connect has succeeded, because glbDevInfo is null until then; the battery level is the
		// value read at connect time.
		MposDeviceInfo devInfo = new MposDeviceInfo();
		devInfo.setCSN(this.glbDevInfo.csn);
		devInfo.setLandiSn(this.glbDevInfo.landiSn);
		devInfo.setPinpadSn(this.glbDevInfo.pinpadSn);
		// Integer.parseInt throws NumberFormatException if the cached battery text is not a plain
		// decimal integer.
		devInfo.setBatteryPercent(Integer.parseInt(this.glbDevInfo.batteryPercent));
		devInfo.setBootVer(this.glbDevInfo.bootVersion);
		devInfo.setCtrlVer(this.glbDevInfo.ctrlVersion);
		devInfo.setUserVer(this.glbDevInfo.userVersion);
		devInfo.setBtMac(this.glbDevInfo.btMac);
		devInfo.setDevTyoe(this.glbDevInfo.deviceType);
		devInfo.setHardwareConfigInfo(this.glbDevInfo.hardwareConfigInfo);
		return devInfo;
	}
	  
	/**
	 * 写入密钥
	 * 注意：需要确保密钥明文长度包括8、16、24，密钥校验码长度大于等于4
	 * @param keyType 密钥类型
	 * @param keyByte 密钥明文
	 * @param keyCheckByte 密钥[8个00或00000000]加密后的数据
	 * @return true-操作成功，false-操作失败
	 */
	public boolean loadKey(KeyType keyType, byte[] keyByte, byte[] keyCheckByte) {
		// callSucceeded is shared by every blocking boolean call in this class. It is cleared first
		// so that an error callback, an unrecognized key type or an interrupt all leave it false.
		callSucceeded=false;
        
        // Only 8-, 16- and 24-byte keys are accepted; any other length returns false without
        // contacting the device.
        if (keyByte.length!=8&&keyByte.length!=16&&keyByte.length!=24) {
			return false;
		}
        // At least four check bytes are required, because exactly four are copied below; any extra
        // bytes are ignored.
        if (keyCheckByte.length<4) {
			return false;
		}
        
        // 校验数据
        byte[] checkDataByte;
        // The buffer holds the key followed by four check bytes, and an 8-byte key also gets 8
        // zero bytes in between. So an 8-byte key gives 8+8+4 = 20 bytes, a 16-byte key gives 16+4
        // = 20 bytes and a 24-byte key gives 28 bytes.
        if (keyByte.length==8) {
			checkDataByte=new byte[keyByte.length+12];
		}else {
			checkDataByte=new byte[keyByte.length+4];
		}
        System.arraycopy(keyByte, 0, checkDataByte, 0, keyByte.length);
        if (keyByte.length==8) {
			// Sixteen hex zero characters produce the 8 zero bytes that fill positions 8 to 15, so
			// the check bytes land at position 16.
			System.arraycopy(StringUtil.hexStr2Bytes("0000000000000000"), 0, checkDataByte, 8, 8);
			System.arraycopy(keyCheckByte, 0, checkDataByte, 8+keyByte.length, 4);
		}else {
			System.arraycopy(keyCheckByte, 0, checkDataByte, keyByte.length, 4);
		}
        
        // The same parameter object and buffer are used for the PIN, MAC and track keys. The
        // master key instead passes the index and the raw buffer directly.
        com.landicorp.mpos.data.KeyLoadParam paramLanDiKeyLoadParams =new com.landicorp.mpos.data.KeyLoadParam();
		paramLanDiKeyLoadParams.setKeyData(checkDataByte);
		paramLanDiKeyLoadParams.setKeyIndex(LOAD_KEY_INDEX);
		paramLanDiKeyLoadParams.setKeyType((byte)0x00);
		// Released exactly once by whichever callback fires, or right away for an unrecognized key
		// type, so await below cannot wait for a callback that was never requested.
		final CountDownLatch singal = new CountDownLatch(1);
        
		if (keyType == KeyType.PIN_KEY) {
			this.getReaderImpl().loadPinKey(paramLanDiKeyLoadParams, new LoadPinKeyListener() {
				
				@Override
				public void onLoadPinKeySucc() {
					callSucceeded=true;
					singal.countDown();				
				}
				
				@Override
				public void onError(int errorCode, String message) {
					
					singal.countDown();
				}
			});
		} else if (keyType == KeyType.MAC_KEY) {
			this.getReaderImpl().loadMacKey(paramLanDiKeyLoadParams, new LoadMacKeyListener() {
				
				@Override
				public void onLoadMacKeySucc() {
					callSucceeded=true;
					singal.countDown();			
				}
				
				@Override
				public void onError(int errorCode, String message) {			
					singal.countDown();
				}
			});
		} else if (keyType == KeyType.TDK_KEY) {
			this.getReaderImpl().loadTrackKey(paramLanDiKeyLoadParams, new LoadTrackKeyListener() {
				
				@Override
				public void onLoadTrackKeySucc() {
					callSucceeded=true;
					singal.countDown();						
				}
				
				@Override
				public void onError(int errorCode, String message) {
					
					singal.countDown();	
				}
			});
		} else if (keyType == KeyType.MASTER_KEY) {
			this.getReaderImpl().loadMasterKey(LOAD_KEY_INDEX, checkDataByte, new LoadMasterKeyListener() {
				
				@Override
				public void onLoadMasterKeySucc() {
					callSucceeded=true;
					singal.countDown();					
				}
				
				@Override
				public void onError(int errorCode, String message) {
					
					singal.countDown();	
				}
			});
		}else {
			// An unrecognized or null keyType matches none of the equality checks, so this branch
			// releases the latch and the method returns the false set at the start.
			singal.countDown();	
		}
		try {
			// Blocks the calling thread with no time limit until the backend calls back. If the
			// wait is interrupted, the stack trace is printed and the current value of
			// callSucceeded is returned.
			singal.await();
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}
		return callSucceeded;
	}
	
	/**
	 * 往Android机添加EMV公钥
	 * @param publicKey 公钥信息
	 */
	public boolean addPuk(byte[] publicKey) {
		// Cleared before the request, as in loadKey, so an error callback or an interrupted wait
		// returns false.
		callSucceeded=false;
		final CountDownLatch singal = new CountDownLatch(1);
		// The public key bytes are passed through unchanged; this method returns only after the
		// callback has released the latch.
		this.getReaderImpl().addPubKey(publicKey, new AddPubKeyListener() {			
			
			@Override
			public void onAddPubKeySucc() {
				callSucceeded=true;
				singal.countDown();
			}			
			
			@Override
			public void onError(int errorCode, String message) {
				singal.countDown();
			}
		});				
		try {
			singal.await();
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}
		
		return callSucceeded;
	}

	/**
	 * 添加AID
	 * @param aid aid数据
	 */
	public boolean addAid(byte[] aid) {
		// Same blocking pattern as addPuk: false on error or interrupt, true only after the
		// success callback.
		callSucceeded=false;
		final CountDownLatch singal = new CountDownLatch(1);
		this.getReaderImpl().addAid(aid, new AddAidListener() {
			@Override
			public void onAddAidSucc() {
				callSucceeded=true;
				singal.countDown();
			}
			@Override
			public void onError(int errorCode, String message) {
				singal.countDown();
			}
		});
		
		try {
			singal.await();
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}
		return callSucceeded;
	}

	/**
	 * 清除AID信息
	 */
	public boolean clearAids() {
		// Same blocking pattern; true only when the backend confirms that the AIDs were cleared.
		callSucceeded=false;
		final CountDownLatch singal = new CountDownLatch(1);
		this.getReaderImpl().clearAids(new ClearAidsListener() {
			
						@Override
						public void onClearAidsSucc() {
							callSucceeded=true;
							singal.countDown();
						}
			
			@Override
			public void onError(int errorCode, String message) {
				singal.countDown();
			}
		});
		
		try {
			singal.await();
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}
		return callSucceeded;
	}

	/**
	 * 清除公钥
	 */
	public boolean clearPuks() {
		callSucceeded=false;
		final CountDownLatch singal = new CountDownLatch(1);
		// The byte argument is passed as 0x00 on every call.
		this.getReaderImpl().clearPubKeys((byte)0x00, new ClearPubKeysListener() {
			
			@Override
			public void onClearPubKeysSucc() {
				callSucceeded=true;
				singal.countDown();
			}
			
			@Override
			public void onError(int errorCode, String message) {
				singal.countDown();
			}
		});
		
		try {
			singal.await();
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}


		return callSucceeded;
	}

	/**
	 * 计算MAC值
	 * @param macByte 需要计算的数据
	 * @return 根据macByte计算得出的mac信息
	 */
	public byte[] calMac(byte[] macByte) {
		// Reset so that an error callback or an interrupted wait returns null rather than the MAC
		// from an earlier call.
		macOut = null;
		KeyParams paramLanDiKeyParams =new KeyParams();
		paramLanDiKeyParams.setFlag((byte)0x00);
        // The data to be MACed is handed to the backend through the session-key setter of the
        // parameter object.
        paramLanDiKeyParams.setSessionKey(macByte);
		
        final CountDownLatch singal = new CountDownLatch(1);
        this.getReaderImpl().calcMac(paramLanDiKeyParams, new CalcMacListener() {
			
			@Override
			public void onError(int errorCode, String message) {
				singal.countDown();
			}
			
			@Override
			public void onCalcMacSucc(byte[] mac) {
				macOut= mac;
				singal.countDown();
			}
		});
		
		try {
			singal.await();
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}
		// Either the MAC delivered by the success callback, or null.
		return macOut;
	}

	/**
	 * 明文PIN加密
	 * @param password 明文PIN
	 * @param cardNo 卡号
	 * @return 加密后的PIN
	 */
	public String encClearPin(String password, String cardNo) {
		// Reset so that a failed or interrupted call returns null rather than an earlier PIN
		// block.
		pinBlockString = null;
		PinDataParam paramLanDiPinDataParams =new PinDataParam();
		paramLanDiPinDataParams.setFlag((byte)0x00);
        paramLanDiPinDataParams.setClearPin(password);
        paramLanDiPinDataParams.setPan(cardNo);
        
        final CountDownLatch singal = new CountDownLatch(1); 
	    // The clear PIN and the card number go to the device together, and the encrypted block
	    // comes back as a string.
	    this.getReaderImpl().encryptPinData(paramLanDiPinDataParams, new EncryptPinDataListener() {			
			public void onError(int errorCode, String message) {
				singal.countDown();			
			}			
			@Override
			public void onEncryptPinSucc(String pinBlock) {
				pinBlockString =pinBlock;
				singal.countDown();
			}
		});
	    
	    try {
			singal.await();
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}
        
		return pinBlockString;
	}
	
	/**
	 * 读卡
	 * @param tradeType 交易类型
	 * @param amount 交易金额
	 * @param pinMaxTimes 密码输入方式
	 * @param prompt 读卡提示信息
	 * @param cardNoMode 磁道数据是否加密
	 * @param checkPin 是否输入密码
	 * @param readCardDelegate 读卡回调接口
	 */
	public void readCard(TradeType tradeType, long amount,
			int pinMaxTimes, String prompt, boolean cardNoMode,
			boolean checkPin, ReadCardListener readCardDelegate) {
        // Delegates to the full overload with isQps set to false.
        this.readCard(tradeType, amount, pinMaxTimes, prompt, cardNoMode,
                checkPin, false, readCardDelegate);
    }

	/**
	 * 读卡
	 */
	public void readCard(long amount, int pinMaxTimes, String prompt,
			boolean cardNoMode, boolean checkPin,
			ReadCardListener readCardDelegate) {
		// Uses GOODS_AND_SERVER as the trade type and false for isQps.
		readCard(TradeType.GOODS_AND_SERVER, amount, pinMaxTimes, prompt, cardNoMode, checkPin,
                false, readCardDelegate);
	}

	/**
	 * 读卡
	 * @param isQps 是否是非接小额免密免签
	 */
	@SuppressLint("DefaultLocale")
	public void readCard(final TradeType tradeType, long amount,
			final int pinMaxTimes, String prompt, boolean cardNoMode,
			boolean checkPin, boolean isQps, ReadCardListener readCardDelegate) {
    	
		// Stored in fields because the IC and contactless flows read them later, after the card
		// has been detected.
		this.tradeType = tradeType;
        this.isQps = isQps;
        
        // Renamed copies for the callbacks: cardNoMode chooses cipher over plain track data,
        // checkPin decides whether a PIN is requested, and pinMaxTimes is passed as the PIN mode
        // byte of the PIN command.
        final long realAmount = amount;
        final boolean secure_mode = cardNoMode;
        final boolean preproc_mode = checkPin;
        final int pwd_mode = pinMaxTimes;

        // Every later step of the chosen card flow reports to this delegate, and getTusnStep does
        // as well.
        this.readCardDelegate = readCardDelegate;
        WaitingCardListener listener = new WaitingCardListener() {

            @Override
            public void onWaitingCardSucc(CardType cardTypString) {
                // Each detected card type starts its own flow; any other type ends the read with
                // failReadCard.
                if (cardTypString == CardType.MAGNETIC_CARD) {
                    // 磁条卡流程
                    proMagCard(realAmount, secure_mode, preproc_mode, pwd_mode);
                } else if (cardTypString == CardType.IC_CARD) {
                    // IC流程，进入EMV流程
                    proIcCard(realAmount, secure_mode, preproc_mode, pwd_mode);
                } else if (cardTypString == CardType.RF_CARD) {
                    // 非接触卡流程
                    proRfCard(realAmount, secure_mode, preproc_mode, pwd_mode);
                } else {
                    LandiAbstractReader.this.readCardDelegate.failReadCard();
                }
            }

            @Override
            public void onProgressMsg(String msg) {
                // Progress text is matched, ignoring case, against four fixed prompt strings and
                // turned into delegate calls; any other message is dropped.
                if (msg.equalsIgnoreCase("请刷卡或插入IC卡")) {
                    LandiAbstractReader.this.readCardDelegate.notifyReadCard();
                } else if (msg.equalsIgnoreCase("请插入IC卡")) {
                    LandiAbstractReader.this.readCardDelegate.insertICcard();
                } else if (msg.equalsIgnoreCase("请重刷")) {
                    LandiAbstractReader.this.readCardDelegate.reswipeCard();
                } else if (msg.equalsIgnoreCase("请刷卡或插入IC卡,设备电量低,请及时充电!")) {
                    LandiAbstractReader.this.readCardDelegate.notifyReadCardAndLowPower();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // The waiting-card error mapping: 36369 and 36370 both cancel the read, 36368 is
                // reported as a timeout, and every other code fails the read.
                if (errorCode == 36369) {
                    LandiAbstractReader.this.readCardDelegate.cancelReadCard();
                } else if (errorCode == 36370) {
                    LandiAbstractReader.this.readCardDelegate.cancelReadCard();
                } else if (errorCode == 36368) {
                    LandiAbstractReader.this.readCardDelegate.operaTimeOut();
                } else {
                    LandiAbstractReader.this.readCardDelegate.failReadCard();
                }
            }
        };

        // The amount is zero-padded to 12 digits, so 1234 becomes "000000001234".
        String amountStr = String.format("%012d", amount);
        // All three card types are accepted while waiting, and pinMaxTimes is also passed to the
        // backend at this stage.
        this.getReaderImpl().waitingCard(WaitCardType.MAGNETIC_IC_CARD_RFCARD, amountStr, prompt, pinMaxTimes, listener);
	}
	
	/**
	 * 该接口的作用是：提供了在不带卡的情况下输PIN码。
	 * @param amount 交易金额
	 * @param encryMode 密码加密等方式
	 * @param pan 银行卡卡号
	 * @param inputPinDelegate 输入密码回调接口
	 */
	public void inputPin(final long amount, final int encryMode, final String pan, final ReadCardListener inputPinDelegate) {
		// The 12-digit amount string goes through hexStr2Bytes, so each pair of digits becomes one
		// byte, for example 1234 gives 00 00 00 00 12 34. The PIN mode and the PAN complete the
		// command.
		ReaderCommand command = PacketBuilder.buildCommand((byte)0x01, (byte)0x00, (byte)encryMode, StringUtil.hexStr2Bytes(String.format("%012d", amount)), pan);
		
		InputPinListener listener = new InputPinListener() {
			
			@Override
			public void onInputPinSucc(byte[] pinData) {
				
				// Results go to inputPinDelegate, not to readCardDelegate, and the card info holds
				// only the encrypted PIN and the TUSN fields.
				final MposCardInfo cardInfo = new MposCardInfo();
				cardInfo.setEncrypPin(pinData);
				final String account = pan;
				// The TUSN request uses the last six characters of the PAN; a PAN shorter than six
				// characters makes substring throw StringIndexOutOfBoundsException.
				String tusn = account.substring(account.length()-6);
				getReaderImpl().getTusnInfo(tusn, new GetTusnInfoListener() {
					
					@Override
					public void onGetTusnInfoSucc(TusnInfo tusnInfo) {
						cardInfo.setTusn(tusnInfo.getTusn());
						cardInfo.setTusnEnc(tusnInfo.getTusnEnc());
						inputPinDelegate.readCardSuccess(cardInfo);
					}
					
					@Override
					public void onError(int errorCode, String message) {
						
						// If the TUSN lookup fails, the device's tusn is used instead, with eight
						// spaces as the encrypted value; if that lookup also fails, success is
						// still reported, with no TUSN set.
						getReaderImpl().getDeviceInfo(new GetDeviceInfoListener() {
							
							@Override
							public void onGetDeviceInfoSucc(DeviceInfoData deviceInfoData) {
								cardInfo.setTusn(deviceInfoData.tusn);
								cardInfo.setTusnEnc("        ");
								inputPinDelegate.readCardSuccess(cardInfo);	
							}
							
							@Override
							public void onError(int errorCode, String message) {
								
								cardInfo.setTusnEnc("        ");
								inputPinDelegate.readCardSuccess(cardInfo);	
							}
						});

					}
				});				
			}
			
			@Override
			public void onError(int errorCode, String message) {
                // The error mapping here: 36368 is a timeout, 36369 and 36370 cancel PIN entry,
                // and every other code fails the PIN.
                if (errorCode == 36368) {
                    inputPinDelegate.operaTimeOut();
                } else if (errorCode == 36369) {
                    inputPinDelegate.cancelInputPin();
                } else if (errorCode == 36370) {
                    inputPinDelegate.cancelInputPin();
                } else {
                    inputPinDelegate.failReadPin();
                }
			}
		};
		this.getReaderImpl().inputPin(command, listener);
	}
	
	/**
	 * Magnetic flow: read the PAN, then read track data in plain or cipher form as secure_mode
	 * decides, optionally collect a PIN, and finish in getTusnStep.
	 */
	protected void proMagCard(long realAmount, final boolean secure_mode, final boolean preproc_mode, final int pwd_mode) {
		GetPANListener getPanListener = new GetPANListener() {
			
			@Override
			public void onGetPANSucc(final String pan) {
				// When secure_mode is false, the plain track read is used, which also supplies the
				// raw track 2 needed for the expiry fallback.
				if (secure_mode == false) {
					TrackDataParam param = new TrackDataParam();
					getReaderImpl().getTrackData(param, new GetTrackDataListener() {
						
						@Override
						public void onGetTrackDataSucc(TrackData tracks) {
							final MposCardInfo cardInfo = new MposCardInfo();
							cardInfo.setAccount(pan);
							cardInfo.setTrack1Data(tracks.getTrack1());
							cardInfo.setTrack2Data(tracks.getTrack2());
							cardInfo.setTrack3Data(tracks.getTrack3());
							cardInfo.setCardType(CardType.MAGNETIC_CARD);
							String track = tracks.getTrack2();
							
							// When no usable expiry date comes back, the first 'D', 'd' or '=' in
							// track 2 is found and the next four characters are taken, so a track
							// 2 with "=2512" after the PAN yields "2512". If no separator is
							// found, the expiry date is left unset.
							if (tracks.getExpDate() ==null || tracks.getExpDate().length()<4) {
								// 从二磁道分隔符后取有效期
								for (int i = 0; i < track.length(); i++) {
									if (track.charAt(i)=='D' || track.charAt(i)=='d' || track.charAt(i)=='=') {
										cardInfo.setCardExpDate(track.substring(i+1, i+5));
										break;
									}
								}
							}else {
								cardInfo.setCardExpDate(tracks.getExpDate());	
							}
							
							// notifyInputPin is sent before the PIN command so the caller can
							// prompt for the PIN while the device waits.
							if (preproc_mode) {
								readCardDelegate.notifyInputPin();
								ReaderCommand command = PacketBuilder.buildCommand((byte)0x01, (byte)0x00, (byte)pwd_mode, StringUtil.hexStr2Bytes(String.format("%012d", realAmount)), pan);
								getReaderImpl().inputPin(command, new InputPinListener() {
									
									@Override
									public void onInputPinSucc(byte[] ret) {
		
										cardInfo.setEncrypPin(ret);
										getTusnStep(cardInfo);
									}
									
									@Override
									public void onError(int errorCode, String message) {
										// The code treats 36355 as a result that still counts as
										// success: the card info is reported without a PIN and
										// without TUSN data, because getTusnStep is skipped.
										if (errorCode == 36355) {
                                            readCardDelegate.readCardSuccess(cardInfo);
                                        } else if (errorCode == 36368) {
                                            readCardDelegate.operaTimeOut();
                                        } else if (errorCode == 36369) {
                                            readCardDelegate.cancelInputPin();
                                        } else if (errorCode == 36370) {
                                            readCardDelegate.cancelInputPin();
                                        } else {
                                            readCardDelegate.failReadPin();
                                        }
									}
								});
							}else {
								// With no PIN requested, the flow goes straight to the TUSN
								// lookup.
								getTusnStep(cardInfo);
							}
						}
						
						@Override
						public void onError(int errorCode, String message) {
	                        // A failed track read ends the flow with failReadCard, even though the
	                        // PAN was already read.
	                        readCardDelegate.failReadCard();
						}
					});
					
				}else {
					TrackDataParam param = new TrackDataParam();
					param.setFlag((byte)0x00);
					// The cipher branch gets the expiry date straight from the device, so it has
					// no track-2 fallback; the PIN handling after it matches the plain branch.
					getReaderImpl().getTrackDataCipher(param, new GetTrackDataCipherListener() {	
						
						@Override
						public void onGetTrackDataCipherSucc(String track1, String track2,
								String track3, String expDate) {
							
							final MposCardInfo cardInfo = new MposCardInfo();
							cardInfo.setAccount(pan);
							cardInfo.setTrack1Data(track1);
							cardInfo.setTrack2Data(track2);
							cardInfo.setTrack3Data(track3);
							cardInfo.setCardExpDate(expDate);
							cardInfo.setCardType(CardType.MAGNETIC_CARD);
							
							if (preproc_mode) {
								readCardDelegate.notifyInputPin();
								ReaderCommand command = PacketBuilder.buildCommand((byte)0x01, (byte)0x00, (byte)pwd_mode, StringUtil.hexStr2Bytes(String.format("%012d", realAmount)), pan);
								getReaderImpl().inputPin(command, new InputPinListener() {
									
									@Override
									public void onInputPinSucc(byte[] ret) {
		
										cardInfo.setEncrypPin(ret);
										getTusnStep(cardInfo);
									}
									
									@Override
									public void onError(int errorCode, String message) {
	                                    // Same mapping as in the plain branch: 36355 reports
	                                    // success without a PIN, 36368 is a timeout, 36369 and
	                                    // 36370 cancel, and anything else fails the PIN.
	                                    if (errorCode == 36355) {
	                                        readCardDelegate.readCardSuccess(cardInfo);
	                                    } else if (errorCode == 36368) {
	                                        readCardDelegate.operaTimeOut();
	                                    } else if (errorCode == 36369) {
	                                        readCardDelegate.cancelInputPin();
	                                    } else if (errorCode == 36370) {
	                                        readCardDelegate.cancelInputPin();
	                                    } else {
	                                        readCardDelegate.failReadPin();
	                                    }
									}
								});
							}else {
								getTusnStep(cardInfo);
							}
						}
						
						@Override
						public void onError(int errorCode, String message) {
	                        readCardDelegate.failReadCard();
						}
					});
				}
			}
			
			@Override
			public void onError(int errorCode, String message) {
				// If the PAN cannot be read, neither track read is attempted.
				readCardDelegate.failReadCard();
			}
		};
		this.getReaderImpl().getPan(getPanListener);
	}
	
	@SuppressLint("SimpleDateFormat")
	protected void proIcCard(long realAmount, final boolean secure_mode, final boolean preproc_mode, final int pwd_mode){
        // The insert-card notification is sent before the EMV transaction starts.
        readCardDelegate.notifyInsertCard();
        
        EmvStartRequest request = new EmvStartRequest();
        // The amount is padded to 12 digits, and the second amount is always twelve zeros.
        request.setAmount(String.format("%012d", realAmount));
        request.setOtherAmount("000000000000");
        // tradeType comes from the field set by readCard, so this flow relies on readCard having
        // run first.
        request.setTradeType(tradeType.value());
        request.setSupportFlag(true);

        // Positions 2 to 8 of the 14-character timestamp give a two-digit year, month and day, and
        // positions 8 to 14 give hours, minutes and seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        request.setDate(simpleDateFormat.format(new Date()).substring(2, 8));
        request.setTime(simpleDateFormat.format(new Date()).substring(8, 14));
        
        StartEmvTradeListener listener = new StartEmvTradeListener() {
			
	        @Override
	        public void onStartEmvTradeSucc(EmvStartResult startResult){
				// EMV runs in three steps: start, process (called with a null argument), then
				// continue with a COMPLETE request. Card data is built only after all three
				// succeed.
				getReaderImpl().emvProcess(null, new EMVProcessListener() {
					
					@Override
					public void onEMVProcessSucc(EmvProcessResult result) {
						DeviceRequest deviceRequest = new DeviceRequest();
						deviceRequest.setRequest(CredentialStatus.COMPLETE);
						EMVContinueTradeListener listener = new EMVContinueTradeListener() {
							
							@Override
							public void onError(int errorCode, String message) {
								
								readCardDelegate.failReadCard();
							}
							
							@Override
							public void onEMVContinueTradeSucc(EmvContinueResult continueResult) {
								// Only an ONLINE_REQUEST status goes on to build card data; any
								// other status ends the read with failReadCard.
								if (continueResult.getStatus() == EmvContinueResult.Status.ONLINE_REQUEST) {
									
									final MposCardInfo cardInfo = new MposCardInfo();
									cardInfo.setAccount(result.getPan());
                                    cardInfo.setCardHolderName(result.getCardHolderName());
                                    // Track 2 comes from the start result, in cipher or plain form
                                    // as secure_mode decides; PAN, holder name, sequence number
                                    // and expiry come from the process result; tag 55 comes from
                                    // the continue result.
                                    if (secure_mode) {
                                        cardInfo.setTrack2Data(startResult.getTrack2Cipher());
                                    } else {
                                        cardInfo.setTrack2Data(startResult.getTrack2());
                                    }
                                    cardInfo.setIcCardSeqNumber(result.getCardSeqNumber());
                        			cardInfo.setIcTag55Data(continueResult.getTag55());
                        			cardInfo.setCardType(CardType.IC_CARD);
                        			cardInfo.setCardExpDate(result.getExpDate());
									
                        			// The PIN command is built from the PAN in the EMV process
                        			// result; errors are mapped the same way as in the magnetic
                        			// flow.
                        			if (preproc_mode) {
                    					readCardDelegate.notifyInputPin();
                    					ReaderCommand command = PacketBuilder.buildCommand((byte)0x01, (byte)0x00, (byte)pwd_mode, StringUtil.hexStr2Bytes(String.format("%012d", realAmount)), result.getPan());
                    					getReaderImpl().inputPin(command, new InputPinListener() {
                    						
                    						@Override
                    						public void onInputPinSucc(byte[] ret) {

                    	                        cardInfo.setEncrypPin(ret);
                    							getTusnStep(cardInfo);
                    						}
                    						
                    						@Override
                    						public void onError(int errorCode, String message) {

                                                if (errorCode == 36355) {
                                                    readCardDelegate.readCardSuccess(cardInfo);
                                                } else if (errorCode == 36368) {
                                                    readCardDelegate.operaTimeOut();
                                                } else if (errorCode == 36369) {
                                                    readCardDelegate.cancelInputPin();
                                                } else if (errorCode == 36370) {
                                                    readCardDelegate.cancelInputPin();
                                                } else {
                                                    readCardDelegate.failReadPin();
                                                }
                    						}
                    					});
                    				}else {
                    					getTusnStep(cardInfo);
                    				}
								}else {
									readCardDelegate.failReadCard();
								}
							}
						};
						// Continue is requested only inside the process success callback, because
						// it needs the process result to build the card info.
						getReaderImpl().emvContinueTrade(deviceRequest, listener);
					}
					
					@Override
					public void onError(int errorCode, String message) {
						
						readCardDelegate.failReadCard();
					}
	        	});
		       }
         
			@Override
			public void onError(int errorCode, String message) {
                // Errors that occur while starting the transaction are mapped like waiting-card
                // errors: 36368 is a timeout, 36369 and 36370 cancel the read, and anything else
                // fails it.
                if (errorCode == 36368) {
                    readCardDelegate.operaTimeOut();
                } else if (errorCode == 36369) {
                    readCardDelegate.cancelReadCard();
                } else if (errorCode == 36370) {
                    readCardDelegate.cancelReadCard();
                } else {
                    readCardDelegate.failReadCard();
                }
			}
		};
		this.getReaderImpl().startEmvTrade(request, listener);
	}

	@SuppressLint("SimpleDateFormat")
	protected void proRfCard(long realAmount, final boolean secure_mode, final boolean preproc_mode, final int pwd_mode){
		
		// The setters receive, in order, the 12-digit amount, twelve zeros, the trade type value,
		// the date as two-digit year, month and day, and the time as hours, minutes and seconds.
		// tradeType must already have been set by readCard.
		TransactionInfo info = new TransactionInfo();
		info.setSerialNumber(String.format("%012d", realAmount));
		info.setModel("000000000000");  
		info.setCode(tradeType.value());    
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		info.setVersion(simpleDateFormat.format(new Date()).substring(2, 8));
		info.setDate(simpleDateFormat.format(new Date()).substring(8, 14));
		
		// The mode byte is always 0x01 for this call.
		info.setMode((byte)0x01);
		QpbocStartListener listener = new QpbocStartListener() {
			
			@Override
			public void onQpbocStartSucc(QpbocStartTrade trade, String tag55,
					String pan, final String track2, String seqNumber, String expDate,
					String track2Cipher) {

				// Only TURN_ONLINE produces card data; any other outcome ends the read with
				// failReadCard.
				if (trade == QpbocStartTrade.TURN_ONLINE) {
					
		        	final MposCardInfo cardInfo = new MposCardInfo();
		        	cardInfo.setAccount(pan);
                    
                    if (secure_mode) {
                        cardInfo.setTrack2Data(track2Cipher);
                      } else {
                        cardInfo.setTrack2Data(track2);
                      }
                    cardInfo.setIcCardSeqNumber(seqNumber);

                    // Tag 55 arrives here as a hex string and is converted to bytes; the contact
                    // IC flow receives it as bytes.
                    byte[] ic55Data = StringUtil.hexStr2Bytes(tag55);
                    cardInfo.setIcTag55Data(ic55Data);
                    cardInfo.setCardType(CardType.RF_CARD);
                    cardInfo.setCardExpDate(expDate);
                    // A PIN is collected only when checkPin was true and isQps is false. A
                    // contactless read with isQps set goes straight to getTusnStep even when a PIN
                    // was requested.
                    if (preproc_mode) {
                    	if (isQps) {
							getTusnStep(cardInfo);
						}else {
							readCardDelegate.notifyInputPin();
							ReaderCommand command = PacketBuilder.buildCommand((byte)0x01, (byte)0x00, (byte)pwd_mode, StringUtil.hexStr2Bytes(String.format("%012d", realAmount)), pan);
							getReaderImpl().inputPin(command, new InputPinListener() {
								
								@Override
								public void onInputPinSucc(byte[] ret) {

									cardInfo.setEncrypPin(ret);
									getTusnStep(cardInfo);
								}
								
								@Override
								public void onError(int errorCode, String message) {
                                    // Same error mapping as in the other flows, with 36355
                                    // reporting success without a PIN.
                                    if (errorCode == 36355) {
                                        readCardDelegate.readCardSuccess(cardInfo);
                                    } else if (errorCode == 36368) {
                                        readCardDelegate.operaTimeOut();
                                    } else if (errorCode == 36369) {
                                        readCardDelegate.cancelInputPin();
                                    } else if (errorCode == 36370) {
                                        readCardDelegate.cancelInputPin();
                                    } else {
                                        readCardDelegate.failReadPin();
                                    }
								}
							});
						}
					}
                    else {
						getTusnStep(cardInfo);
					} 
				}else {
					// Also reached when the outcome is anything other than TURN_ONLINE, so the
					// caller sees the same failure for both cases.
					readCardDelegate.failReadCard();
				}
			}
			
			@Override
			public void onError(int errorCode, String message) {
				readCardDelegate.failReadCard();
			}
		};

		// The flow continues only through the listener; this method returns at once.
		getReaderImpl().qpbocStart(info, listener);
	}
	
	/**
	 * 读取银行卡卡号
	 * @param pinMaxTimes 密码输入方式
	 * @param prompt 读卡提示信息
	 * @param readPanDelegate 回调接口
	 */
	public void getCardNo(int pinMaxTimes, String prompt, ReadCardListener readPanDelegate) {
		
		// Only the PAN is read here: no track data, PIN or TUSN lookup, and readCardDelegate is
		// left untouched.
		this.readPanDelegate = readPanDelegate;
		WaitingCardListener listener = new WaitingCardListener() {
			
			@Override
			public void onWaitingCardSucc(final CardType cardType) {
				
				// The PAN is requested for any detected card type, and the reported info holds
				// just that type and the PAN.
				GetPANListener getPanListener = new GetPANListener() {
					
					@Override
					public void onGetPANSucc(final String pan) {
						MposCardInfo cardInfo = new MposCardInfo();
						cardInfo.setCardType(cardType);
						cardInfo.setAccount(pan);
						LandiAbstractReader.this.readPanDelegate.readCardSuccess(cardInfo);
						
					}
					
					@Override
					public void onError(int errorCode, String message) {
						LandiAbstractReader.this.readPanDelegate.failReadCard();
					}
				};
				getReaderImpl().getPan(getPanListener);
			}
			
			@Override
			public void onProgressMsg(String msg) {
				if (msg.equalsIgnoreCase("请刷卡或插入IC卡")) {
					LandiAbstractReader.this.readPanDelegate.notifyReadCard();
				}else if (msg.equalsIgnoreCase("请插入IC卡")) {
					LandiAbstractReader.this.readPanDelegate.insertICcard();
				}else if (msg.equalsIgnoreCase("请重刷")) {
					LandiAbstractReader.this.readPanDelegate.reswipeCard();
				}else if (msg.equalsIgnoreCase("请刷卡或插入IC卡,设备电量低,请及时充电!")) {
					LandiAbstractReader.this.readPanDelegate.notifyReadCardAndLowPower();
				}
			}
			
			@Override
			public void onError(int errorCode, String message) {
				
                if (errorCode == 36369) {
                    LandiAbstractReader.this.readPanDelegate.cancelReadCard();
                } else if (errorCode == 36370) {
                    LandiAbstractReader.this.readPanDelegate.cancelReadCard();
                } else if (errorCode == 36368) {
                    LandiAbstractReader.this.readPanDelegate.operaTimeOut();
                } else {
                    LandiAbstractReader.this.readPanDelegate.failReadCard();
                }

			}
		};
		// The amount is twelve zeros, since no transaction amount applies when only the card
		// number is read.
		this.getReaderImpl().waitingCard(WaitCardType.MAGNETIC_IC_CARD_RFCARD, "000000000000", prompt, pinMaxTimes, listener);
		
	}
	
	/**
	 * 该接口的作用是：在叫卡后调用，如果交易需要与服务器发生联机的话，将获取到的数据源传入该接口，
	 * 实现IC卡的二次认证。该接口是针对接触式IC卡
	 * @param authCode 授权码
	 * @param issuerData 发卡行数据源
	 */
	public void emvSecondIssuance(String authCode, String issuerData) {

		// Completes the contact EMV transaction that readCard left at an online request. Results
		// go to readCardDelegate, so it must follow such a read.
		ApduData apduData = new ApduData();
		
		if (authCode != null) {
            
            // The authorization code must be exactly two characters and is sent as the bytes of
            // getBytes in the platform default charset; a null code or any other length fails with
            // null card info before anything is sent.
            if (authCode.length() == 2) {
                apduData.setApduData(authCode.getBytes());
            }else {//授权码数据非法
                readCardDelegate.emvSecondIssuanceFail(null);
                return;
            }		
		}else{//授权码数据非法
			readCardDelegate.emvSecondIssuanceFail(null);
			return;
		}

		// Issuer data is parsed as hex TLV. Tag 91 fills the response, 71 the extra data and 72
		// the status; absent tags stay unset, and null or empty issuer data sends only the
		// authorization code.
		if (issuerData != null && issuerData.length() > 0) {
			
			Hashtable<String, Response2> map = TlvUtil.parseTlvMap(StringUtil
					.hexStr2Bytes(issuerData));
			Response2 resResponse2 = map.get("91");
			if (resResponse2 != null)
            {

				apduData.setApduResponse(resResponse2.getValue());
			}

			resResponse2 = map.get("71");
			if (resResponse2 != null)
            {
				apduData.setApduExtra(resResponse2.getValue());
			}

			resResponse2 = map.get("72");
			if (resResponse2 != null)
            {

				apduData.setApduStatus(resResponse2.getValue());
			}
		}

		EMVCompleteListener listener = new EMVCompleteListener() {

			@Override
			public void onEMVCompleteSucc(EmvCompleteResult completeResult) {

				final MposCardInfo cardInfo = new MposCardInfo();
				cardInfo.setIcTag55Data(completeResult.getTag55());
				
				// Only an AC_APPROVE outcome counts as success; either way the tag 55 from the
				// completion goes back to the caller.
				if (completeResult.getOutcome() == EmvCompleteResult.Outcome.AC_APPROVE) {
					readCardDelegate.emvSecondIssuanceSuccess(cardInfo);
				}else {
					readCardDelegate.emvSecondIssuanceFail(cardInfo);
				}
				
				// The EMV session is stopped after every completion, whether it succeeded, failed
				// or hit an error, and the result of the stop is ignored.
				getReaderImpl().emvStop(new EMVStopListener() {
					
					@Override
					public void onError(int errorCode, String message) {
						
					}
					
					@Override
					public void onEMVStopSucc() {
						
					}
				});
			}
			
			@Override
			public void onError(int errorCode, String message) {
				// On a completion error, no card info is passed to the caller and the session is
				// still stopped.
				readCardDelegate.emvSecondIssuanceFail(null);
				
				getReaderImpl().emvStop(new EMVStopListener() {
					
					@Override
					public void onError(int errorCode, String message) {
						
					}
					
					@Override
					public void onEMVStopSucc() {
						
					}
				});
			}
		};
		this.getReaderImpl().emvComplete(apduData, listener);
	}
	
	/**
	 * 取消正在执行的操作，包括输入密码、读卡操作等
	 */
	public void cancelTrade(){
		
		// Forwards to the backend's stop.
		this.getReaderImpl().stop();
	}
	
	/**
	 * 断开连接
	 */
	public void disconnectLink(){
		
		// Forwards to the backend's pause; the broadcast receiver stays registered.
		this.getReaderImpl().pause();
	}
	
	 /**
     * 关闭设备，并注销断开广播监听
     */
    public void closeDevice() {
        // Unregisters the disconnect receiver at most once, then forwards to the backend's cancel.
        if (hasRegisterBC) {
            hasRegisterBC = false;
            mContext.unregisterReceiver(this.broadCastRecevier);
        }
        this.getReaderImpl().cancel();
    }

    /**
     * 通过指令关闭设备，并注销断开广播监听
     */
    public void closeDeviceUseCmd() {
        if (hasRegisterBC) {
            hasRegisterBC = false;
            mContext.unregisterReceiver(this.broadCastRecevier);
        }
        // Unregisters the receiver the same way as closeDevice, but forwards to the backend's
        // resume.
        this.getReaderImpl().resume();
    }

	/**
	 * 获取商户号等终端基本参数
	 * @return 商户号等终端基本参数
	 */
	public TerminalBaseParam getTerminalBaseParam() {
		// Blocks like the other synchronous calls; it returns null on error or interrupt, and
		// otherwise a freshly built parameter object.
		param = null;
		final CountDownLatch singal = new CountDownLatch(1); 
		GetTerminalInfoListener listener = new GetTerminalInfoListener() {
			
			@Override
			public void onGetTerminalInfoSucc(TerminalInfo terminalInfo) {
				param = new TerminalBaseParam();
				// Fields are mapped across names: batch number from getSerial, serial number from
				// getVersion, merchant name from getAddress, merchant number from getName and
				// terminal number from getPhone. setTerminalBaseParam uses the same pairs in
				// reverse, so a value written there reads back here.
				param.setBathcNO(terminalInfo.getSerial());  	
				param.setSerialNO(terminalInfo.getVersion());	
				param.setMerchantName(terminalInfo.getAddress());
				param.setMerchantNO(terminalInfo.getName());
				param.setTerminalNO(terminalInfo.getPhone());
                try {
                    // The custom bytes are decoded as GBK. A decoding exception is only printed,
                    // which leaves the custom field unset while the rest of the object is still
                    // returned.
                    param.setCustomParam(new String(terminalInfo.getData(), "gbk"));
                } catch (UnsupportedEncodingException e) {
                    
                    e.printStackTrace();
                }
				// The latch is released only after every field is filled, so the caller never sees
				// a partly built object.
				singal.countDown();	
			}
			
			@Override
			public void onError(int errorCode, String message) {
				
                singal.countDown();
			}
		};
		this.getReaderImpl().getTerminalInfo(listener);
		try {
			singal.await();
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}
		return param; 
	}

	/**
	 * 设置商户号等基本参数
	 * @param param 商户号等基本信息
	 */
	public boolean setTerminalBaseParam(TerminalBaseParam param) {
		// Cleared first so that an error or an interrupted wait returns false.
		callSucceeded=false;
		final CountDownLatch singal = new CountDownLatch(1); 
		// Uses the reverse of the field mapping in getTerminalBaseParam.
		TerminalInfo info = new TerminalInfo();
		info.setSerial(param.getBathcNO());
		info.setVersion(param.getSerialNO());
		info.setAddress(param.getMerchantName());
		info.setName(param.getMerchantNO());
		info.setPhone(param.getTerminalNO());
		
		// The custom text is encoded as GBK and sent only when it is non-empty; otherwise the data
		// field is not set.
		if (param.getCustomParam()!=null && param.getCustomParam().length()>0) {
			info.setData(param.getCustomParam().getBytes(Charset.forName("gbk")));
		}
		
		SetTerminalInfoListener terminalInfoListener = new SetTerminalInfoListener() {
			
			@Override
			public void onSetTerminalInfoSucc() {		
				callSucceeded=true;
				singal.countDown();
			}
			
			@Override
			public void onError(int errorCode, String message) {					
				singal.countDown();
			}
		};
		this.getReaderImpl().setTerminalInfo(info, terminalInfoListener);
		try {
			singal.await();
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}
		return callSucceeded;

	}
	
	/**
	 * 生成二维码并显示在pinpad屏幕上
	 * @param qrData 二维码数据
	 * @param alignType 二维码在屏幕的对齐方式
	 * @param listener 二维码数据发送回调接口
	 */
	public void displayQrcode(String qrData, byte alignType, CreateQrCodeImageListener listener){
		// Passed straight through; the outcome arrives only through the given listener.
		this.getReaderImpl().createQrCodeImage(qrData, alignType, listener);
	} 
	
	/**
	 * 激活M1卡
	 */
	public void activeM1Card(ActiveM1CardListener activeM1CardListener){
		// This method and the M1 card methods after it forward their arguments to the backend and
		// report only through the listener they are given; none of them changes state in this
		// class.
		this.getReaderImpl().activeM1Card(activeM1CardListener);
	}
	
	/**
	 * M1卡认证
	 * @param m1AuthParam 认证参数
	 */
	public void authM1Card(M1AuthParam m1AuthParam, AuthM1CardListener authM1CardListener){
		this.getReaderImpl().authM1Card(m1AuthParam, authM1CardListener);
	}
	 
	/**
	 * 读取M1卡数据扇区的块
	 * @param blockIdx 块地址
	 */
	public void readDataFormM1Card(int blockIdx, ReadM1CardDataListener readM1CardDataListener){
		this.getReaderImpl().readM1CardData(blockIdx, readM1CardDataListener);

	}
	
	/**
	 * 往M1卡数据扇区的块写入数据
	 * @param blockIdx 块地址
	 * @param blockData 需要写入的数据
	 */
	public void writeDataToM1Card(int blockIdx, byte[] blockData, WriteM1CardDataListener writeM1CardDataListener){
		this.getReaderImpl().writeM1CardData(blockIdx, blockData, writeM1CardDataListener);
	}
	
	/**
	 * 往M1卡数据扇区的块增加数据
	 * @param blockIdx 块地址
	 * @param value 增加的数据
	 */
	public void addDataToM1Card(int blockIdx, int value, AddDataToM1CardListener addDataToM1CardListener){
		this.getReaderImpl().addDataToM1Card(blockIdx, value, addDataToM1CardListener);
	}
	
	/**
	 * 从M1卡指定块减值
	 * @param blockIdx 块地址
	 * @param value 减的数据
	 */
	public void subDataFromM1Card(int blockIdx, int value, SubDataFromM1CardListener subDataFromM1CardListener){
		this.getReaderImpl().subDataFromM1Card(blockIdx, value, subDataFromM1CardListener);
	}
	
	/**
	 * 数据块重新赋值
	 * @param srcBlockIdx 源块地址
	 * @param dstBlockIdx 目标块地址
	 */
	public void copyDataFromM1Card(int srcBlockIdx, int dstBlockIdx, CopyDataFromM1CardListener copyDataFromM1CardListener){
		this.getReaderImpl().copyDataFromM1Card(srcBlockIdx, dstBlockIdx, copyDataFromM1CardListener);
	}
	
	/**
	 * M1卡去激活
	 */
	public void powerDownM1Card(PowerOffW1CardListener powerOffW1CardListener){
		// Forwards to the backend's powerOffW1Card.
		this.getReaderImpl().powerOffW1Card(powerOffW1CardListener);
	}

    /**
     *  输入交易金额
     */
    public void getInputAmount(int timeout, ReadAmountListener readAmountListener){
        // The timeout goes to the backend unchanged, with no conversion to milliseconds as the
        // search methods apply.
        this.getReaderImpl().readAmount(timeout, readAmountListener);
    }

	/**
	 * Final step of every card flow that reaches it. It always ends in readCardSuccess, whether or
	 * not any TUSN data could be obtained.
	 */
	protected void getTusnStep(final MposCardInfo cardInfo){
		final String account = cardInfo.getAccount();
		// Uses the last six characters of the card's PAN as the request data, so the account must
		// hold at least six characters.
		String tusn = account.substring(account.length()-6);
		getReaderImpl().getTusnInfo(tusn, new GetTusnInfoListener() {
			
			@Override
			public void onGetTusnInfoSucc(TusnInfo tusnInfo) {
				cardInfo.setTusn(tusnInfo.getTusn());
				cardInfo.setTusnEnc(tusnInfo.getTusnEnc());
				readCardDelegate.readCardSuccess(cardInfo);
			}
			
			@Override
			public void onError(int errorCode, String message) {

				// Fallback when the TUSN lookup fails: the device info is read and its landiSn is
				// used instead.
				getReaderImpl().getDeviceInfo(new GetDeviceInfoListener() {
					
					@Override
					public void onGetDeviceInfoSucc(DeviceInfoData deviceInfoData) {
						// The encrypted field is set to eight spaces whenever the fallback is
						// used.
						cardInfo.setTusn(deviceInfoData.landiSn);
						cardInfo.setTusnEnc("        ");
						readCardDelegate.readCardSuccess(cardInfo);	
					}
					
					@Override
					public void onError(int errorCode, String message) {
						
						// With both lookups failed, success is still reported, with no TUSN and
						// eight spaces as the encrypted value.
						cardInfo.setTusnEnc("        ");
						readCardDelegate.readCardSuccess(cardInfo);	
					}
				});

			}
		});
	}
	
	 /**
	  * Receives the action registered in the constructor. Every delivery counts as a disconnect,
	  * and the intent's contents are ignored.
	  */
	 public class ReceiveBroadCast extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("deviceDisconnect", "设备断开了连接xxx");
			// Relies on a connect method having stored a listener; no connection state is changed
			// here.
			connectDeviceListener.deviceDisconnect();
		}
		
	  }
}
