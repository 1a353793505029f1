/*
 * Drives an ME3x audio card reader through one device manager obtained from ConnUtils, and keeps
 * the card data from the last read. getInstance hands out a single shared object until destroy
 * clears it. getDeviceInfo and OpenCardReaderAudio dereference deviceManager.getDevice() directly,
 * so they rely on a device having been set up through init and connect. OpenCardReaderAudio
 * converts the second-track bytes to hex and wraps them, with the PSAM value, in a
 * SplashCardAllManager, which getCardEntity returns until reset or destroy drops it.
 */
package com.gallatix.bank.utils.mpos.xdl;

import android.content.Context;
import android.os.Handler;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.me.ME3xDriver;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceInfo;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.audioport.AudioPortV100ConnParams;
import com.gallatix.bank.utils.mpos.SplashCardAllManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 音频刷卡器控制的实现：经由 DeviceManager 连接 ME3x 设备，刷卡后把磁道数据保存为卡信息
 */
public class DeviceControllerImpl implements DeviceController {

    /** 磁道加密所用工作密钥索引 */
    private static final int TRACK_KEY_INDEX = 4;

    /**
     * Shared instance; destroy sets it back to null so the next getInstance builds a fresh one.
     */
    private static DeviceControllerImpl instance;

    /**
     * Fetched once when the instance is created; every device call below goes through this
     * manager.
     */
    private final DeviceManager deviceManager = ConnUtils.getDeviceManager();
    /**
     * Card data from the last successful read; null before any read, after a failed read, and
     * after reset or destroy.
     */
    private SplashCardAllManager cardEntity;

    private DeviceControllerImpl() {
    }

    /**
     * Synchronized so two threads calling at once cannot both create an instance; later calls
     * return the same object regardless of the arguments.
     */
    public static synchronized DeviceController getInstance(String driverName, Handler handler) {
        if (instance == null) {
            instance = new DeviceControllerImpl();
        }
        return instance;
    }

    @Override
    public void init(Context context, String driverName, AudioPortV100ConnParams connParams,
                     DeviceEventListener<ConnectionCloseEvent> listener) {
        // Builds a new ME3xDriver on each call and hands it, with the connection parameters and
        // close listener, to the device manager.
        deviceManager.init(context, new ME3xDriver(), connParams, listener);
    }

    @Override
    public boolean isConnected() {
        // The null check comes first, so a missing device yields false instead of a
        // NullPointerException.
        return deviceManager.getDevice() != null && deviceManager.getDevice().isAlive();
    }

    @Override
    public void connect() throws Exception {
        deviceManager.connect();
    }

    @Override
    public void disConnect() {
        deviceManager.disconnect();
    }

    @Override
    public void reset() throws Exception {
        // Only drops the stored card data; the connection is left as it is.
        cardEntity = null;
    }

    @Override
    public void destroy() {
        // Disconnects only when a live device is reported, then clears the card data and the
        // shared instance, so a later getInstance returns a new object.
        if (isConnected()) {
            deviceManager.disconnect();
        }
        cardEntity = null;
        instance = null;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // With no device in the manager this throws NullPointerException.
        return deviceManager.getDevice().getDeviceInfo();
    }

    @Override
    public void OpenCardReaderAudio(String psam, String money) throws Exception {
        CardReader cardReader = (CardReader) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_CARDREADER);
        // The reader accepts either a magnetic swipe or an IC card.
        ModuleType[] cardTypes = new ModuleType[]{ModuleType.COMMON_SWIPER, ModuleType.COMMON_ICCARD};
        // The yyMMddHHmmss pattern gives twelve digits, which hex2byte packs two per byte into six
        // bytes; for example the digits 123456789012 would become 0x12 0x34 0x56 0x78 0x90 0x12.
        byte[] timeBytes = ISOUtils.hex2byte(new SimpleDateFormat("yyMMddHHmmss").format(new Date()));
        // money is passed on as the amount, and the track data is tied to the working key at
        // TRACK_KEY_INDEX.
        SwipResult swipResult = cardReader.openCardReaderWithAudio(cardTypes, 60, money, (byte) 0xFF, "BY_UEN_MODEL",
                new WorkingKey(TRACK_KEY_INDEX), timeBytes, null, null, null);
        // A missing result or missing second track is a failure: the previous card data is dropped
        // before the exception is thrown, so getCardEntity cannot return data from an earlier
        // card.
        if (swipResult == null || swipResult.getSecondTrackData() == null) {
            cardEntity = null;
            throw new Exception("no track 2 data read");
        }
        // Each track byte becomes two hex characters, so 19 bytes give a 38-character string, and
        // that length is what the entity receives.
        String track2 = swipResult.getSecondTrackData() == null ? "" : ISOUtils.hexString(swipResult.getSecondTrackData());
        // Only the PSAM value, the track 2 string and its length are filled; every other field
        // gets an empty string, 0, null or false.
        cardEntity = new SplashCardAllManager("", psam, "", track2, "", 0, track2.length(), 0, null, null, null,
                null, null, null, 0, null, null, false, false);
    }

    @Override
    public SplashCardAllManager getCardEntity() {
        return cardEntity;
    }
}
