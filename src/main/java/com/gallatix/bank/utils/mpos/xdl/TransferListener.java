/*
 * Extends the EMV controller callbacks with three more events: a finished qPBOC read, a magnetic
 * card swipe carrying its result, an amount and an int, and a cancelled card-reader open.
 */
package com.gallatix.bank.utils.mpos.xdl;

import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.swiper.SwipResult;

import java.math.BigDecimal;

public abstract interface TransferListener extends EmvControllerListener
{
	public abstract void onQpbocFinished(EmvTransInfo transInfo);

	public abstract void onSwipMagneticCard(SwipResult swipResult, BigDecimal amount, int value);

	public abstract void onOpenCardreaderCanceled();
}
