package com.landicorp.android.mpos.newReader;

/**
 * Nested interfaces and enums here are implicitly public and static.
 */
public interface PublicInterface {

	/**
	 * 刷卡器连接状态监听
	 */
    interface ConnectDeviceListener {

		/**
		 * 链接成功
		 */
        void connectSuccess();

		/**
		 * 链接失败
		 *
		 * @param errorCode
		 *            错误码
		 */
        void connectFailed(String errorCode);
		/**
		 * 刷卡器断开连接
		 */
        void deviceDisconnect();

	}

	/**
	 * 刷卡流程监听
	 */
    interface ReadCardListener {

		/**
		 * 得到磁条卡信息
		 */
		void readCardSuccess(MposCardInfo info);

		/**
		 * 通知请输入密码
		 */
		void requestInputPin(MposCardInfo info);

		/**
		 * 通知请刷磁条卡
		 */
		void notifyReadCard();

		/**
		 * 具有欠压保护功能的机型 通知请刷磁条卡和提示刷卡器电量过低
		 * */
		void notifyReadCardAndLowPower();

		/**
		 * 通知请重新刷卡
		 */
		void reswipeCard();

		/**
		 * 刷卡失败
		 */
		void failReadCard();

		/**
		 * 输入密码取消
		 */
		void cancelInputPin();

		/**
		 * 通知请插入IC卡
		 */
		void insertICcard();

		/**
		 * 操作超时
		 */
		void operaTimeOut();

		/**
		 * 通知请输入密码
		 */
		void notifyInputPin();

		/**
		 * 输入密码，密码位数错误
		 */
		void failReadPin();

		/**
		 * 通知请插入IC卡或者刷磁条卡
		 */
		void notifyInsertCard();

		/**
		 * 电子现金再次发行成功
		 */
		void emvSecondIssuanceSuccess(MposCardInfo info);


		/**
		 * 电子现金再次发行失败
		 */
		void emvSecondIssuanceFail(MposCardInfo info);

		/**
		 * 取消刷卡
		 */
		void cancelReadCard();
	}


	/**
	 * 密钥类型
	 */
    enum KeyType {
		/**
		 * 主密钥
		 */
        MASTER_KEY,
		/**
		 * 密码主密钥
		 */
        PIN_KEY,
		/**
		 * MAC主密钥
		 */
        MAC_KEY,
		/**
		 * 磁道主密钥
		 */
        TDK_KEY
	}

	/**
	 * 固件更新监听
	 */
    interface UpdateFirmwareListener {

		/**
		 * 进度。
		 *
		 * @param percent
		 *            百分比
		 */
        void onUpdateFirmwarePercent(int percent);

		/**
		 * 固件更新成功
		 */
        void onUpdateFirmwareSuccess();


		/**
		 * 固件更新失败
		 *
		 * @param errorMsg
		 *            失败原因
		 */
        void onUpdateFirmwareFailed(String errorMsg);

	}

	/**
	 * 固件更新监听，附带错误码
	 */
    interface UpdateFirmwareWithErrorCodeListener {

		/**
		 * 进度。
		 *
		 * @param percent
		 *            百分比
		 */
        void onUpdateFirmwarePercent(int percent);

		/**
		 * 固件更新成功
		 */
        void onUpdateFirmwareSuccess();


		/**
		 * 固件更新失败
		 *
		 * @param errorCode
		 *            错误码
		 * @param errorMsg
		 *            失败原因
		 */
        void onUpdateFirmwareFailed(int errorCode,String errorMsg);

	}


	/**
	 * 终端交易流程
	 */
    enum TradeType {
		/**
		 * 消费
		 */
        GOODS_AND_SERVER((byte) 0x00),
		/**
		 * 支票担保
		 */
		CHEQUE_GUARANTEE((byte) 0x03),
		/**
		 * 退货
		 */
		RETURNS((byte) 0x20),
		/**
		 * 查询
		 */
        BALANCE_INQUIRY((byte) 0x31);
		/**
		 * Each constant has a distinct byte, so fromValue maps back without ambiguity.
		 */
		private final byte value;

		TradeType(byte value) {
			this.value = value;
		}

		/**
		 * Returns the raw code, for example 0x31 for BALANCE_INQUIRY.
		 */
		public byte value() {
			return value;
		}

		/**
		 * A linear scan over the constants; fromValue(t.value()) returns t for every constant t.
		 */
		public static TradeType fromValue(byte v) {
			for (TradeType c : TradeType.values()) {
				if (c.value == v) {
					return c;
				}
			}
			// Any other byte, such as 0x01, yields null rather than an exception.
			return null;
		}

	}
}
