// Stand-in for the Newland ME reader SDK, not bundled with the app: reads the swiped card.
package com.newland.mtype.module.common.swiper;

import com.newland.mtype.module.common.pin.WorkingKey;

public interface Swiper {
    SwipResult readEncryptResult(SwiperReadModel[] models, WorkingKey key, String encryptType);
}
