/*
 * Drives an audio-port card terminal from a background thread pool and reports outcomes through a
 * CallbackDispatcher, which hands them to the app's listener on the main thread. init must run
 * first to store the listener and the Context that connect uses; connect then initialises and
 * opens the DeviceManager link. checkCard records the amount and working-key index that startEmv
 * and the EMV online-request callback read later, so a chip transaction runs checkCard and then
 * startEmv. The other operations fetch a device module, make one call and turn its result or
 * exception into a callback.
 */
package com.newland.youen.device;

import android.content.Context;
import android.os.Handler;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.me.ME3xDriver;
import com.newland.mtype.BatteryInfoResult;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceInfo;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PinInputResult;
import com.newland.mtype.module.common.pin.PinManageType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.audioport.AudioPortV100ConnParams;
import com.newland.youen.mpos.MposControllerListener;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceController {
    /**
     * Shared by every task; connect() initialises and connects it, and the other methods reach
     * modules through its getDevice().
     */
    private DeviceManager deviceManager = ConnUtils.getDeviceManager();
    private CallbackDispatcher dispatcher = new CallbackDispatcher();
    /**
     * Up to ten tasks may run at once, so calls made close together do not wait for one another
     * and their callbacks can arrive in any order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(10);
    private Context context;
    /**
     * Set by checkCard and read later in onRequestOnline to choose the working key for the
     * encrypted track read.
     */
    private int workKeyIndex;
    /**
     * Also set by checkCard; startEmv turns it into a BigDecimal, so by then it must hold a
     * decimal string such as "12.34", and null makes startEmv report its failure error.
     */
    private String amount;//交易金额
    private EmvTransController emvController;
    /**
     * Receives EMV kernel callbacks for the transaction begun in startEmv; only the online-request
     * and error callbacks report anything to the app.
     */
    private EmvControllerListener emvListener = new EmvControllerListener() {

        @Override
        public void onRequestTransferConfirm(EmvTransController arg0,
                                             EmvTransInfo arg1) throws Exception {
        }

        @Override
        public void onRequestSelectApplication(EmvTransController arg0,
                                               EmvTransInfo arg1) throws Exception {
        }

        @Override
        public void onRequestPinEntry(EmvTransController arg0, EmvTransInfo arg1)
                throws Exception {
        }

        @Override
        public void onRequestOnline(EmvTransController arg0, EmvTransInfo transinfo) throws Exception {
        	// Reads the IC second track encrypted under the working key that checkCard stored and
        	// packs the EMV transaction info with OnlinePacker. It then sends the card number, the
        	// track as hex text, the sequence number, the expiry date and the packed bytes in one
        	// onOnlineRequst. Any exception becomes the generic IC failure error instead.
        	try {
				Swiper swiper = (Swiper) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_SWIPER);
				SwipResult swipResult = swiper.readEncryptResult(new SwiperReadModel[]{SwiperReadModel.READ_IC_SECOND_TRACK}, new WorkingKey(workKeyIndex), "BY_UNIONPAY_MODEL");
				OnlinePacker packer = OnlinePacker.build(transinfo);
				byte[] data = packer.pack();
				dispatcher.onOnlineRequst(transinfo.getCardNo(), ISOUtils.hexString(swipResult.getSecondTrackData()), transinfo.getCardSequenceNumber(), transinfo.getCardExpirationDate(), data);
			} catch (Exception e) {
				e.printStackTrace();
				dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "IC卡交易失败");
			}
        }
 
        @Override
        public void onFallback(EmvTransInfo arg0) throws Exception {
        }
        @Override
        public void onEmvFinished(boolean arg0, EmvTransInfo arg1)
                throws Exception {             
        }
        
        @Override
        public void onError(EmvTransController emvTransController, Exception e) {
            // Every kernel error is reported with the generic UNKNOW code and the IC failure
            // message; the exception itself is not passed on.
            dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "IC卡交易失败");
        }
    };



    //连接
    public void connect() {
        // Needs init to have stored the Context first. onAudioConnected is dispatched only after
        // deviceManager.connect() returns without throwing; a failure in either init or connect
        // becomes the connect-failure error.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    deviceManager.init(context, new ME3xDriver(), new AudioPortV100ConnParams(), new DeviceEventListener<ConnectionCloseEvent>() {
                        //连接断开事件通知
                        @Override
                        public void onEvent(ConnectionCloseEvent arg0, Handler arg1) {
                            // Later closures of the link reach the app as onAudioDisconnected
                            // through the dispatcher.
                            onConnectionClosed(arg0, arg1);
                        }
                        
                        @Override
                        @Deprecated
                        public Handler getUIHandler() {
                            return null;
                        }
                        //异常 连接断开
                        public void onConnectionClosed(ConnectionCloseEvent arg0, Handler arg1) {	
                            dispatcher.onAudioDisconnected();
                        }

                    });
                    deviceManager.connect();
                    //连接成功
                    dispatcher.onAudioConnected();
                } catch (Exception e) {
                    e.printStackTrace();
                    dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "设备连接失败");
                }
            }
        });

    }

    public void onIdle(int second) {
    }
    //检查设备是否连接



    private boolean checkDevice() {
        // Short-circuits so getDevice() is not dereferenced when the manager or device is null. It
        // reports the DISCONNECT error itself, so callers that get false just stop without sending
        // a second callback.
        if (deviceManager == null || deviceManager.getDevice() == null || !deviceManager.getDevice().isAlive()) {
            dispatcher.onError(MposControllerListener.ErrorCode.DISCONNECT, "设备未连接");
            return false;
        }

        return true;
    }

    //检查卡
    public void checkCard(final int keyIndex, final String amount) {
        // Both fields are written on the calling thread before the task is submitted, so later
        // startEmv and onRequestOnline runs see this call's values.
        this.amount = amount;
        workKeyIndex = keyIndex;
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    if (checkDevice()) {

                        CardReader cardReader = (CardReader) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_CARDREADER);
                        ModuleType[] cardTypes = new ModuleType[]{ModuleType.COMMON_SWIPER, ModuleType.COMMON_ICCARD};
                        // hex2byte packs the 12-digit time string into 6 bytes, two digits per
                        // byte, so the minute digits "30" become the byte 0x30.
                        String timeString = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
                        byte[] timeBytes = ISOUtils.hex2byte(timeString);
                        byte[] cardControl = "12345".getBytes();
                        WorkingKey pinKey = new WorkingKey(keyIndex);
                        SwipResult swipResult = cardReader.openCardReaderWithAudio(cardTypes, 60, "", (byte)0xFF, "BY_UEN_MODEL", pinKey,timeBytes,null,null,null);
                        // A null result is reported as NONE and a magnetic swipe passes its
                        // SwipResult with MCR. A chip insertion reports IC with no data because
                        // the chip is read later through startEmv. Any other module type produces
                        // no callback.
                        ModuleType mType = swipResult == null ? null : swipResult.getModuleType();
                        if (swipResult == null) {
                            dispatcher.onCheckCardResult(MposControllerListener.CheckCardResultType.NONE, null);
                        } else {
                            //判断刷卡模块类型
                            if (mType == ModuleType.COMMON_SWIPER) {
                                dispatcher.onCheckCardResult(MposControllerListener.CheckCardResultType.MCR, swipResult);
                            } else if (mType == ModuleType.COMMON_ICCARD) {
                                dispatcher.onCheckCardResult(MposControllerListener.CheckCardResultType.IC, null);
                            }
                        }
                    }
                }catch (ProcessTimeoutException e1) {
                    // Caught ahead of the general handler, so a timeout comes back as the TIMEOUT
                    // result rather than as an error.
                    dispatcher.onCheckCardResult(MposControllerListener.CheckCardResultType.TIMEOUT, null);
                }catch (Exception e) {
                    dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "刷卡失败");
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Uses its own amount parameter, not the field that checkCard stored. A null cardNo throws in
     * getBytes and ends in the PIN failure error; a null result from the module gives a separately
     * worded error.
     */
    public void inputPin(final int keyIndex, final String amount, final String cardNo) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    if (checkDevice()) {
                      
                        PinInput pinInput =
                                (PinInput) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PININPUT);
                        WorkingKey pinKey = new WorkingKey(keyIndex);
                        PinInputResult result = pinInput.startPinInputWithoutKeyboard(pinKey, PinManageType.MKSK, AccountInputType.USE_ACCOUNT, amount, new byte [0], 6,new byte[]{'F','F','F','F','F','F','F','F','F','F'}, cardNo.getBytes());
                        if (result != null) {
                            dispatcher.onPinInput(result.getPinblock());
                        } else {
                            dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "输入密码失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "密码输入失败");
                }
            }
        });
    }

    public void calcMac2(final int keyIndex, final byte [] data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (checkDevice()) {
                        PinInput pinInput =
                                (PinInput) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PININPUT);
                        // The PIN module computes the MAC with MAC_ECB under the working key at
                        // keyIndex, and the returned bytes go straight to onCalMac.
                        byte [] mac = pinInput.calcMac(MacAlgorithm.MAC_ECB,new WorkingKey(keyIndex), data);
                        dispatcher.onCalMac(mac);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "计算MAC失败");
                }
            }
        });
    }

    public void  loadMainKey(final int masterKeyIndex, final byte [] tmk, final byte [] kcv) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This task does not call checkDevice, so a missing device surfaces through
                    // the exception handler as the load failure error rather than DISCONNECT.
                    String tlk = "1111111111111111";
                    // The ciphertext that DesCipher.encrypt builds from these string bytes and tmk
                    // is what loadMainKeyAndVerify installs at masterKeyIndex with the ENCRYPT_TMK
                    // usage type.
                    byte [] ciphertext = DesCipher.encrypt(tlk.getBytes(), tmk);
                    PinInput pinInput =
                            (PinInput) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PININPUT);
                    byte [] posKcv = pinInput.loadMainKeyAndVerify(KekUsingType.ENCRYPT_TMK,masterKeyIndex, ciphertext, null,-1);
                 	byte[] data = new byte[8];
    				Arrays.fill(data, (byte) 0x00);
                    // The local check value is DesCipher.encrypt over tmk and eight zero bytes.
                    // Both values are compared on their first eight hex characters only, which is
                    // their first four bytes. A check value shorter than four bytes makes
                    // substring throw and ends in the load failure error.
                    byte [] calKcv = DesCipher.encrypt(tmk, data);
                    String posKcvHex = ISOUtils.hexString(posKcv).substring(0,8);
                    String calKcvHex = ISOUtils.hexString(calKcv).substring(0,8);
                    System.out.println("pos kcv="+posKcvHex+"\n cal kcv="+calKcvHex);
                    // Success is reported only when both prefixes match; a mismatch gives the KCV
                    // check error even though the device call returned normally.
                    if (posKcvHex.equals(calKcvHex)) {
                        dispatcher.onLoadMainKeySucess();
                    } else {
                        dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "主密钥kcv校验失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "装载主密钥失败");
                }
            }
        });
    }

    public void init(Context context, MposControllerListener listener) {
        // Stores the Context that connect later passes to deviceManager.init, so it must run
        // before connect; it starts no device work itself.
        this.context = context;
        this.dispatcher.setListener(listener);

    }

    public void loadWorkKey(final WorkingKeyType keyType, final int keyIndex, final int keyLen, final byte [] keyData, final byte [] keyCheckData) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    if (checkDevice()) {
                        PinInput pinInput =
                                (PinInput) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PININPUT);
                        // Success is reported whenever this call returns without throwing; its
                        // return value is not examined.
                        pinInput.loadWorkingKeyAndVerify(keyType, keyIndex, keyLen, keyData,keyCheckData);
                        dispatcher.onLoadWorkKeySuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "加载工作密钥失败");
                }
            }
        });

    }

    public void disconnect() {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // Disconnects only a live device, so calling this with nothing connected does
                    // nothing and reports nothing.
                    if (deviceManager != null && deviceManager.getDevice() != null && deviceManager.getDevice().isAlive()) {
                        deviceManager.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "断开音频连接出现异常");
                }
            }
        });

    }


    public void queryBattery() {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    if (checkDevice()) {

                        BatteryInfoResult batteryInfo = deviceManager.getDevice().getBatteryInfo();
                        // The battery level is forwarded exactly as the string the device returns.
                        dispatcher.onGetBatteryInfo(batteryInfo.getElectricBattery());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "获取电量失败");
                }
            }
        });

    }

    public void queryKsn() {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    if (checkDevice()) {

                        DeviceInfo deviceInfo = deviceManager.getDevice().getDeviceInfo();
                        // The device gives the KSN as hex text. hex2byte turns it into raw bytes
                        // and new String decodes them with the platform default charset, so "3132"
                        // becomes "12".
                        dispatcher.onGetKSN(new String(ISOUtils.hex2byte(deviceInfo.getKSN())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "获取SN失败");
                }
            }
        });

    }
    public void startEmv() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
    			try {
    				// Skips checkDevice, so a missing device or a null amount ends in the EMV
    				// start failure error. The controller is kept in emvController and drives
    				// emvListener, whose onRequestOnline sends the card data to the app.
    				EmvModule emvModule = (EmvModule) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_EMV);
    				emvController = emvModule.getEmvTransController(emvListener);
    				emvController.startEmv(1, 1, new BigDecimal(amount), true);
    			} catch (Exception e) {
    				e.printStackTrace();
    				dispatcher.onError(MposControllerListener.ErrorCode.UNKNOW, "启动EMV失败");
    			}
            }
        });
    }


}
