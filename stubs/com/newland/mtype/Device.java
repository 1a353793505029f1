// Stand-in for the Newland ME reader SDK, not bundled with the app: a connected reader and its modules,
// answering from the stand-in card data (standin.reader.StandInCard).
package com.newland.mtype;

import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.Swiper;

import java.nio.charset.StandardCharsets;

import standin.reader.StandInCard;

public class Device {
    public boolean isAlive() {
        return true;
    }

    public BatteryInfoResult getBatteryInfo() {
        return new BatteryInfoResult(100);
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(StandInCard.get("serial"));
    }

    public Object getStandardModule(ModuleType type) {
        switch (type) {
            case COMMON_SWIPER:
                return (Swiper) (models, key, encryptType) -> swipe();
            case COMMON_CARDREADER:
                return (CardReader) (types, timeout, amount, flag, model, key, time, a, b, c) -> swipe();
            case COMMON_PININPUT:
                return new PinInput() {
                };
            case COMMON_EMV:
                return (EmvModule) listener -> new EmvTransController() {
                    // the trade goes online at once, with the stand-in card
                    @Override
                    public void startEmv(int a, int b, java.math.BigDecimal amount, boolean forced) {
                        try {
                            listener.onRequestOnline(this, new EmvTransInfo());
                        } catch (Exception e) {
                            listener.onError(this, e);
                        }
                    }
                };
            default:
                return null;
        }
    }

    private static SwipResult swipe() {
        String track2 = StandInCard.get("track2");
        String track3 = StandInCard.get("track3");
        return new SwipResult(StandInCard.isIcCard() ? ModuleType.COMMON_ICCARD : ModuleType.COMMON_SWIPER,
                track2.getBytes(StandardCharsets.US_ASCII), track3.getBytes(StandardCharsets.US_ASCII),
                StandInCard.get("pan").getBytes(StandardCharsets.US_ASCII));
    }
}
