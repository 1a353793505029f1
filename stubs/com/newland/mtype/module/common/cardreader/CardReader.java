// Stand-in for the Newland ME reader SDK, not bundled with the app: waits for a card.
package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.SwipResult;

public interface CardReader {
    SwipResult openCardReaderWithAudio(ModuleType[] types, int timeout, String amount, byte flag, String model, WorkingKey key, byte[] time, byte[] a, byte[] b, byte[] c);
}
