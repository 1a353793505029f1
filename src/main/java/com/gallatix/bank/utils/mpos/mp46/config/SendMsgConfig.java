/*
 * Holds the integer codes that the card-reader callbacks put in the what field of Handler
 * messages, covering device discovery, disconnection, pairing, connection, card reading, the PIN
 * block and the final result. The codes run from 4601 to 4612, plus 14603 for a pairing failure.
 */
package com.gallatix.bank.utils.mpos.mp46.config;

/**
 * Contains only constants, and every value differs, so a Handler can switch on them.
 */
public class SendMsgConfig {
	
	/**
	 * 扫描到蓝牙
	 */
	  public static final int DEVICE_FOUND = 4601; 
	/**
	 * 设备断开
	 */
	  public static final int DEVICE_DISCONNECTED = 4602;
	/**
	 * 配对成功
	 */
	  public static final int DEVICE_ENSURED = 4603;
	  
	/**
	 * 配对失败断开
	 */
	  public static final int P_DEVICE_ENSURED = 14603;
	/**
	 * 连接成功
	 */
	  public static final int CONNECTED_INFO = 4604;
	  
	  /**
	   * 获取psam卡号 
	   */
	  public static final int GET_PASM = 4605;


	/**
	 * 接收到蓝牙命令 控制状态(主要针对连接状态下信息)
	 */
	  public static final int BLUE_CONTROL_MSG = 4606;

	  /**
	   * 发来操作提示
	   */ 
	  public static final int OPERATION_HINT = 4607;
	  /**
	   * 成功读到卡信息
	   */
	  public static final int READCARD_INFO = 4608;
	  
		/**
		 * 返回签到结果
		 */
		  public static final int ATTENDANCE_REPORT = 4609;
		
		/**
		 * 返回获取pinblock
		 */
		  public static final int PINBLOCK = 4610;
		  /**
		   * 返回交易的最终结果及相关信息
		   */
		  public static final int FINAL_RESULT= 4611;
		  /**
		   * 连接卡片失败的执行结果信息
		   */
		  public static final int CONNECTED_CARD_ERROR= 4612;

}
