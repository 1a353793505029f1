package com.landicorp.android.mpos.newReader;

/**
 * 错误码信息
 */
public class ErrorCodes {
    /**
     * 特殊错误，命令数据长度错误
     */
    public static final int ERROR_CODE_1 = 0xFB01;
	
    /**
     * COMPONENT_ID编号错误
     */
    public static final int ERROR_CODE_2 = 0xFB02;
	
    /**
     * COMMAND_ID编号错误
     */
    public static final int ERROR_CODE_3 = 0xFB03;
    
    /**
     * TAG编号错误
     */
    public static final int ERROR_CODE_4 = 0xFB04;
	
    /**
     * TLV长度错误
     */
    public static final int ERROR_CODE_5 = 0xFB05;
	
    /**
     * LRC校验错误
     */
    public static final int ERROR_CODE_6 = 0xFB06;
	
    /**
     * CRC校验错误
     */
    public static final int ERROR_CODE_7 = 0xFB07;
	
    /**
     * TLV格式错误
     */
    public static final int ERROR_CODE_8 = 0xFB08;
	
    /**
     * 签名信息摘要错误
     */
    public static final int ERROR_CODE_9 = 0xFB10;
    
    /**
     * 签名信息错误
     */
    public static final int ERROR_CODE_10 = 0xFB11;
    
    /**
     * 签名固件错误
     */
    public static final int ERROR_CODE_11 = 0xFB12;
    
    /**
     * BMT检测错误
     */
    public static final int ERROR_CODE_12 = 0xFB13;

    /**
     * 固件数据传输错误
     */
    public static final int ERROR_CODE_13 = 0xFB14;
    
    /**
     * 分包参数设置错误
     */
    public static final int ERROR_CODE_14 = 0xFB15;
    
    /**
     * 通讯异常
     */
    public static final int ERROR_CODE_15 = 0xFB16;
    
    /**
     * 流水号错误
     */
    public static final int ERROR_CODE_16 = 0xFB17;
    
    /**
     * 读卡器状态错误
     */
    public static final int ERROR_CODE_17 = 0xFB18;
    
    /**
     * 读卡器主密钥错误
     */
    public static final int ERROR_CODE_18 = 0xFB19;
    
    /**
     * 读卡器无固件数据
     */
    public static final int ERROR_CODE_19 = 0xFB0E;

    
}
