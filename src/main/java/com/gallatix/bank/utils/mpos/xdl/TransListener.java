package com.gallatix.bank.utils.mpos.xdl;

import android.os.Handler;
import android.util.Log;

import com.newland.me.DeviceManager;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.tlv.TLVPackage;
import com.gallatix.bank.utils.encrpyt.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the EMV controller callbacks; every callback logs, and only onRequestOnline also reads
 * card data, the field-55 tags and the encrypted IC second-track equivalent.
 */
public class TransListener implements EmvControllerListener
{

	private final String TAG = TransListener.class.getSimpleName();
	// 消息处理
	private Handler mHandler;
	// 设备管理
	private DeviceManager mDeviceManager;

	/**
	 * Static, so one list is shared by all instances and is filled once by the static block below;
	 * the values are boxed Integers, and their order is the order they are handed to
	 * setExternalInfoPackage.
	 */
	private static List L_55TAGS = new ArrayList();

	public TransListener(Handler handler, DeviceManager dm){
		mHandler = handler;
		mDeviceManager = dm;
	}

	// 组装55域所需的tag
	static {
		L_55TAGS.add(0x9F26); // 应用密文 (Application Cryptogram, AC)
		L_55TAGS.add(0x9F27); // 密文信息数据 (Cryptogram Information Data)
		L_55TAGS.add(0x9F10); // 发卡行应用数据 (Issuer Application Data, IAD)
		L_55TAGS.add(0x9F37); // 不可预知数(Unpredictable Number)
		L_55TAGS.add(0x9F36); // 交易计数器 (Application Transaction Counter ATC)
		L_55TAGS.add(0x95); // 终端验证结果 (Terminal Verification Results TVR)
		L_55TAGS.add(0x9A); // 交易日期 (Transaction Date)
		L_55TAGS.add(0x9C); // 交易类型(Transaction Type)
		L_55TAGS.add(0x9F02); // 授权金额 (Amount, Authorised)
		L_55TAGS.add(0x5F2A); // 交易币种代码(Transaction Currency Code)
		L_55TAGS.add(0x82); // 应用交互特征(Application Interchange Profile AIP)
		L_55TAGS.add(0x9F1A); // 终端国家代码(Terminal Country Code)
		L_55TAGS.add(0x9F03); // 其它金额 (Amount，other)
		L_55TAGS.add(0x9F33); // 终端性能 (Terminal Capabilities)
		L_55TAGS.add(0x9F74); // 电子现金发卡行授权码
		L_55TAGS.add(0x9F34); // CVM 结果 (Cardholder Verification Method ( CVM ) )
		L_55TAGS.add(0x9F35); // 终端类型 (Terminal Type)
		L_55TAGS.add(0x9F1E); // 接口设备序列号 (IFD Serial Number)
		L_55TAGS.add(0x84); // 专用文件名称（Dedicated File (DF) Name）
		L_55TAGS.add(0x9F09); // 应用版本号 (Application Version Number)
		L_55TAGS.add(0x9F41); // 交易序列计数器 (Transaction Sequence Counter)
	}

	@Override
	public void onEmvFinished(boolean isSuccess, EmvTransInfo transInfo) throws Exception
	{
		Log.d(TAG,  "onEmvFinished arg0"+isSuccess);
	}

	@Override
	public void onError(EmvTransController controller, Exception error)
	{
		// getMessage() may be null; string concatenation then logs the text "null" rather than
		// throwing.
		Log.d(TAG,  "onError arg1"+error.getMessage());
	}

	@Override
	public void onFallback(EmvTransInfo transInfo) throws Exception
	{
		Log.d(TAG,  "onFallback");
	}

	@Override
	public void onRequestOnline(EmvTransController controller, EmvTransInfo transInfo) throws Exception
	{
		Log.d(TAG,  "onRequestOnline");

		// 获取卡号、卡序列号及有效期
		String cardNo = transInfo.getCardNo();
		String cardSequenceNumber = transInfo.getCardSequenceNumber();
		String cardExpirationDate = transInfo.getCardExpirationDate(); // 卡有效期

		//获取ic卡数据
		TLVPackage pack = transInfo.setExternalInfoPackage(L_55TAGS);

		// 联机时读取二磁道数据
		Swiper swiper = (Swiper) mDeviceManager.getDevice().getStandardModule(
					ModuleType.COMMON_SWIPER);
		SwipResult lic_SwipResult = null;

		// 读取刷卡数据
		lic_SwipResult = getSwipResult(swiper, 4, "BY_YOUYIN_MODEL", 1);

		// If the read yields null, this throws NullPointerException, which leaves the callback
		// through its throws clause.
		byte[] trackSecond = lic_SwipResult.getSecondTrackData();
		byte[] extInfo = lic_SwipResult.getExtInfo();
	}

	@Override
	public void onRequestPinEntry(EmvTransController controller, EmvTransInfo transInfo) throws Exception
	{

		Log.d(TAG,  "onRequestPinEntry");
	}

	@Override
	public void onRequestSelectApplication(EmvTransController controller, EmvTransInfo transInfo) throws Exception
	{
		Log.d(TAG,  "onRequestSelectApplication");
	}

	@Override
	public void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo transInfo) throws Exception
	{
		Log.d(TAG,  "onRequestTransferConfirm");
	}

	// flag 为 0 时读取二、三磁道，否则读取IC卡二磁道等效数据
	private SwipResult getSwipResult(Swiper swiper, int trackKey,
									 String encryptType, int flag)
	{
		SwipResult lic_SwipResult;
		if (flag == 0)
			lic_SwipResult = swiper.readEncryptResult(
					new SwiperReadModel[] {
							SwiperReadModel.READ_SECOND_TRACK,
							SwiperReadModel.READ_THIRD_TRACK },
					new WorkingKey(trackKey), encryptType);
		else
		{
			lic_SwipResult = swiper
					.readEncryptResult(
							new SwiperReadModel[] { SwiperReadModel.READ_IC_SECOND_TRACK },
							new WorkingKey(trackKey), encryptType);
		}
		return lic_SwipResult;
	}

}
