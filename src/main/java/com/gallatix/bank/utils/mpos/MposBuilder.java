/*
 * Builds the request strings for card-reader transactions. Field values are set on an
 * MposXmlEntity, rendered to XML by MposXml, and prefixed with their length as at least four
 * digits. The reader type given to the constructor decides how track data is length-prefixed and
 * how an all-F PIN is handled. The int type argument of init picks the F000 and F003 codes. The
 * shorter init fills F035 through getTrack2Date. The longer init copies track 2 and track 3 into
 * F035 and F036 directly and also sets the PIN, terminal, merchant, order and MAC fields.
 */
package com.gallatix.bank.utils.mpos;

import android.text.TextUtils;
import android.util.Log;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.tools.CardTypeTools;
import com.gallatix.bank.utils.common.DeviceHelper;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;

import java.util.HashMap;

import sand.Sand;

/**
 * MPOS信用卡组包和解包工具类
 * <p/>
 *
 */
public class MposBuilder {

    //MPOS设备类型（如：魔方宝等）
	private MposTypeEnum mPosType;

	/**
	 * mPosType is read by every switch below, and a null type makes those switches throw
	 * NullPointerException.
	 */
	public MposBuilder(MposTypeEnum type) {
		super();
		mPosType = type;
	}

	/**
	 * 初始化中获取设备密钥XML(添加XML长度)
	 * <p/>
	 * @param psam
	 * @return init方法返回xml字符串，无需再进行base64
	 */
    public String getPosKeyXml(String psam) {
        // The key request holds four fixed entries plus the PSAM value in F062, with no entity and
        // no type lookup.
        HashMap<String, String> map = new HashMap<>();
		map.put("TRXCODE", "999999");
		map.put("RETCODE", "");
		map.put("F000", "6666");
		map.put("F062", psam);
		String xmlString = MposXml.getXml(map);
		int length = xmlString.length();
		String lenStr = String.valueOf(length);
		// Zero-pads the length to four digits, so a 235-character XML gets "0235". Above 9999 the
		// prefix grows past four digits instead of being cut.
		while (lenStr.length() < 4) {
			lenStr = "0" + lenStr;
		}
		xmlString = lenStr + xmlString;
		return xmlString;
	}
	
	/**
	 * 初始化中获取交易数据XML(添加XML长度)
	 *
     * @param type
	 * @param cardNo 银行卡号
	 * @param amout 交易金额
	 * @param seriNo 请求流水号
	 * @param icCardSeriNo IC卡流水号
	 * @param track1Info 一磁道信息
	 * @param track2Info 二磁道信息
	 * @param track3Info 三磁道信息
	 * @param currency
	 * @param icCardDate IC卡数据
	 * @param trackRandom 磁道加密随机数
     * @param psam
     * @param pin 密码PIN加密数据
     * @param pinRandom
	 * @param cardValDate 有效期
	 * @param isRF_CARD 是否为非接卡
     *
     *
	 * @return init方法返回xml字符串，无需再进行base64 */
    public String init(int type, String cardNo, String amout, String seriNo, String icCardSeriNo, String track1Info,
                       String track2Info, String track3Info, String currency, String icCardDate, String trackRandom, String psam,
                       String pin, String pinRandom, String cardValDate, boolean isRF_CARD) {
		String xmlString = "";
		// A fresh entity is built on each call; the only instance state is mPosType.
		MposXmlEntity mxe = new MposXmlEntity();
		mxe.setTRXCODE("999999");
		mxe.setRETCODE("");
		// type 0 and type 1 select different F000 and F003 codes; any other value leaves both
		// empty.
		mxe.setF000(this.getF000(type));
		mxe.setF002(cardNo);
		mxe.setF003(this.getF003(type));
		// amout must be non-null, because getF004 calls contains on it.
		mxe.setF004(this.getF004(amout));
		//"交易日期"
		mxe.setF007("");
		// This overload puts seriNo into F011; the longer one puts orderNo there instead.
		mxe.setF011(seriNo);
		mxe.setF014(cardValDate);
		//"服务点输入方式码"
		mxe.setF022(this.getF022(icCardDate, isRF_CARD, pin));
		mxe.setF023(this.getF023(icCardSeriNo));
		//"服务点条件码"
		mxe.setF025(this.getF025(type));
		//"服务点PIN获取码"
		mxe.setF026(this.getF026(type));

        // For M35Blue, track2Info and track3Info must be non-null. Track 2 gets its length
        // prepended unpadded (37 gives "37…"). A non-empty track 3 gets a 3-digit length when it
        // is under 100 (60 gives "060"), or the bare length when 100 or above.
        switch (mPosType) {

            case M35Blue:
                int partLen = track2Info.length();
                track2Info = partLen + track2Info;

                partLen = track3Info.length();
                if (partLen == 0) {
                    // 无三磁道数据时不加长度前缀
                } else if (partLen >= 100) {
                    track3Info = partLen + track3Info;
                } else {
                    track3Info = "0" + partLen + track3Info;
                }
                break;

            default:
                break;
        }

        // Runs after prefixing, so the prefix counts toward the 20. A 15-character track 3 becomes
        // 18 characters with "015" and is still dropped.
        if (!TextUtils.isEmpty(track3Info) && track3Info.length() < 20) {
			track3Info = "";
		}

		//"二磁道等效数据"
		mxe.setF035(this.getTrack2Date(this.getF022(icCardDate, isRF_CARD, pin).equals("021") ? 0 : 1, track1Info, track2Info, track3Info, trackRandom, psam, cardNo,
				pin, pinRandom, cardValDate));
		//"受卡方标识码"
		mxe.setF041("18290165");
		//"受卡方标识码"
		mxe.setF042("108290053091671");
		//货币代码
		mxe.setF049(currency);
		//"PIN数据"
		mxe.setF052("");
		//"PIN读取码"
		mxe.setF053(this.getF053(type));
		mxe.setF055(this.getF055(icCardDate));
		mxe.setF060(this.getF060(type));
		DeviceHelper.getDeviceId();
		DeviceHelper.getPackName(BankApp.getApp());
		DeviceHelper.getAppName(BankApp.getApp());
		DeviceHelper.getVerName(BankApp.getApp(), DeviceHelper.getPackName(BankApp.getApp()));
		// The transfer key comes from Sand.getTransKey with a fixed "03", the device id, the PSAM,
		// and the app's package name, name and version.
		String trancKey = Sand.getTransKey("03", DeviceHelper.getDeviceId(), psam, DeviceHelper.getPackName(BankApp.getApp()),
                    DeviceHelper.getAppName(BankApp.getApp()), DeviceHelper.getVerName(BankApp.getApp(), DeviceHelper.getPackName(BankApp.getApp())));
		// F063 stays unset unless the key is non-empty and at least 200 characters long; it is
		// sent upper-cased.
		if (!TextUtils.isEmpty(trancKey) && trancKey.length() >= 200) {
				mxe.setF063(trancKey.toUpperCase());
        }

        String requestXml = MposXml.getXml(mxe.getEntityMap(mxe));
        // Uses the same four-digit zero-padded length prefix as getPosKeyXml.
        String lenStr = String.valueOf(requestXml.length());
        while (lenStr.length() < 4) {
            lenStr = "0" + lenStr;
        }
        xmlString = lenStr + requestXml;
		LogFactory.e("MposBuilder", "xml length = " + xmlString.length());

        return xmlString;
	}

	/**
	 * @param type
	 * @param cardNo 银行卡号
	 * @param amout 交易金额
	 * @param seriNo 请求流水号
	 * @param icCardSeriNo IC卡流水号
	 * @param track1Info 一磁道信息
	 * @param track2Info 二磁道信息
	 * @param track3Info 三磁道信息
	 * @param currency 
	 * @param icCardDate IC卡数据
	 * @param trackRandom 磁道加密随机数
	 * @param psam 
	 * @param pin 密码PIN加密数据
	 * @param pinRandom 
	 * @param cardValDate 有效期
	 * @param isRF_CARD 是否为非接卡
	 * @param mac
	 * @param termNo
	 * @return String
	 */
    public String init(int type, String cardNo, String amout, String seriNo, String icCardSeriNo, String track1Info,
                       String track2Info, String track3Info, String currency, String icCardDate, String trackRandom, String psam,
                       String pin, String pinRandom, String cardValDate, boolean isRF_CARD, String mac, String termNo, String orderNo, String mchtNo) {
        LogFactory.e("getXmlString", "****************************mb.init3");
        String xmlString = "";
		MposXmlEntity mxe = new MposXmlEntity();
		mxe.setTRXCODE("999999");
		mxe.setRETCODE("");
		mxe.setF000(this.getF000(type));
		mxe.setF002(cardNo);
		mxe.setF003(this.getF003(type));
		mxe.setF004(this.getF004(amout));
		//"交易日期"
		mxe.setF007("");
		mxe.setF011(orderNo);
		//"卡有效期"
		mxe.setF014(cardValDate);
		//"服务点输入方式码"
		mxe.setF022(this.getF022(icCardDate, isRF_CARD, pin));
		// 卡序列号
		mxe.setF023(this.getF023(icCardSeriNo));
		//"服务点条件码"
		mxe.setF025(this.getF025(type));
		//"服务点PIN获取码"
		mxe.setF026(this.getF026(type));

        Log.d("F035", "track2Info length:" + (track2Info == null ? 0 : track2Info.length()));
        // Track lengths are prefixed for M35Blue, and for any other reader when CardTypeTools
        // reports device type 1 or 2, by the same rule as in the shorter init. With any other
        // device type the tracks pass through unchanged.
        switch (mPosType) {

            case M35Blue:
                int partLen = track2Info.length();
                track2Info = partLen + track2Info;

                partLen = track3Info.length();
                if (partLen == 0) {
                    // 无三磁道数据时不加长度前缀
                } else if (partLen >= 100) {
                    track3Info = partLen + track3Info;
                } else {
                    track3Info = "0" + partLen + track3Info;
                }
                break;
            default:
                // track2Info and track3Info must be non-null on these branches as well.
                if (CardTypeTools.getInstance().getDeviceType() == 1){
                    partLen = track2Info.length();
                    track2Info = partLen + track2Info;

                    partLen = track3Info.length();
                    if (partLen == 0) {
                        // 无三磁道数据时不加长度前缀
                    } else if (partLen >= 100) {
                        track3Info = partLen + track3Info;
                    } else {
                        track3Info = "0" + partLen + track3Info;
                    }
                }else if (CardTypeTools.getInstance().getDeviceType() == 2){
                    partLen = track2Info.length();
                    track2Info = partLen + track2Info;

                    partLen = track3Info.length();
                    if (partLen == 0) {
                        // 无三磁道数据时不加长度前缀
                    } else if (partLen >= 100) {
                        track3Info = partLen + track3Info;
                    } else {
                        track3Info = "0" + partLen + track3Info;
                    }
                }
        }


        // Applies the same 20-character cut to track 3 as the shorter init, again measured after
        // the prefix.
        if (!TextUtils.isEmpty(track3Info) && track3Info.length() < 20) {
			track3Info = "";
		}

		//"二磁道等效数据"
		Log.d("setF035", "setF035 length:" + (track2Info == null ? 0 : track2Info.length()));
		// Here track 2 goes in as prefixed, not through getTrack2Date.
		mxe.setF035(track2Info);
		//"三磁数据"
		mxe.setF036(track3Info);
		//"受卡方标识码"
        mxe.setF041(termNo);

		//"受卡方标识码"
        mxe.setF042(mchtNo);

		//货币代码
		mxe.setF049(currency);
		//"PIN数据"
		switch (mPosType) {
            case M35Blue:
                // An all-F PIN from M35Blue is sent as empty. getF022 ran earlier with the raw PIN
                // and already treats this value like an empty one, so F022 and F052 agree.
                if (TextUtils.equals("FFFFFFFFFFFFFFFF", pin)) {
                    pin = "";
                }
                break;
        }
        mxe.setF052(pin);
		//"PIN读取码"
		mxe.setF053(this.getF053(type));
		//IC卡有效数据
        String iccDate = this.getF055(icCardDate);
        switch (mPosType) {
            // For MP100Blue the first four characters of the IC data are dropped, so a
            // 40-character value keeps its last 36. Non-empty IC data must then have at least four
            // characters.
            case MP100Blue:
                if (!TextUtils.isEmpty(iccDate)) {
                    iccDate = iccDate.substring(4);
                }
                break;
        }
		mxe.setF055(iccDate);
		mxe.setF060(this.getF060(type));
		// 安卓是字符串转二进制发给后台
        if (CardTypeTools.getInstance().getDeviceType() == 0) {
            // With device type 0 the hex MAC is decoded to bytes, and those bytes become a String
            // in the platform charset. mac must then have even length, since odd input gives null.
            // Other device types send mac unchanged.
            mxe.setF064(new String(hexString2ByteArray(mac)));
        } else {
            mxe.setF064(mac);
        }

        DeviceHelper.getDeviceId();
        DeviceHelper.getPackName(BankApp.getApp());
        DeviceHelper.getAppName(BankApp.getApp());
        DeviceHelper.getVerName(BankApp.getApp(), DeviceHelper.getPackName(BankApp.getApp()));
        // Same transfer-key lookup and 200-character rule as in the shorter init.
        String trancKey = Sand.getTransKey("03", DeviceHelper.getDeviceId(), psam, DeviceHelper.getPackName(BankApp.getApp()),
                DeviceHelper.getAppName(BankApp.getApp()), DeviceHelper.getVerName(BankApp.getApp(), DeviceHelper.getPackName(BankApp.getApp())));
        if (!TextUtils.isEmpty(trancKey) && trancKey.length() >= 200) {
				mxe.setF063(trancKey.toUpperCase());
		}


        String requestXml = MposXml.getXml(mxe.getEntityMap(mxe));
        // Four-digit length prefix, as in getPosKeyXml.
        String lenStr = String.valueOf(requestXml.length());
        while (lenStr.length() < 4) {
            lenStr = "0" + lenStr;
        }
		xmlString = lenStr + requestXml;
		LogFactory.e("MposBuilder", "xml length = " + xmlString.length());

        return xmlString;
    }




	// 内部转化类
	private String getF000(int type) {
        // type 0 gives "1021", 1 gives "1101", and anything else an empty string.
        String f000 = "";
        if (type == 0) {
            f000 = "1021";
        } else if (type == 1) {
            f000 = "1101";
        }

        return f000;
    }

	private String getF003(int type) {
        // Same type split as getF000: 0 gives "310000", 1 gives "000000", and others give an empty
        // string.
        String f003 = "";
        if (type == 0) {
            f003 = "310000";
        } else if (type == 1) {
            f003 = "000000";
        }

        return f003;
    }

	// 去掉金额里的小数点
	private String getF004(String str) {
		// Only deletes points, without scaling: "12.50" gives "1250" but "12.5" gives "125". A
		// null amount throws NullPointerException.
		if (str.contains(".")) {
			return str.replace(".", "");
		}
        return str;

    }

	private String getF022(String str, boolean isIC, String pin) {
		// Picks one of six codes. IC data present and isIC true gives "072" without a PIN or "071"
		// with one. IC data present and isIC false gives "052" or "051". No IC data gives "022" or
		// "021". The starting value is overwritten on every path.
		String f022 = "021";
        Log.d("getF022", "icDate length:" + (str == null ? 0 : str.length()));
        if (str != null && !"".equals(str)) {
            if (isIC) {
                switch (mPosType) {
                    // For M35Blue an all-F PIN counts as no PIN and returns early with the no-PIN
                    // code of its branch.
                    case M35Blue:
                        if (TextUtils.equals("FFFFFFFFFFFFFFFF", pin)) {
                            return "072";
                        }
                        break;
                }
                if (TextUtils.isEmpty(pin)) {
                    f022 = "072";
                } else {
                    f022 = "071";
                }
            } else {
                switch (mPosType) {
                    case M35Blue:
                        if (TextUtils.equals("FFFFFFFFFFFFFFFF", pin)) {
                            return "052";
                        }
                        break;
                }
                if (TextUtils.isEmpty(pin)) {
                    f022 = "052";
                } else {
                    f022 = "051";
                }
            }
        } else {
            switch (mPosType) {
                case M35Blue:
                    if (TextUtils.equals("FFFFFFFFFFFFFFFF", pin)) {
                        return "022";
                    }
                    break;
            }
            if (TextUtils.isEmpty(pin)) {
                f022 = "022";
            } else {
                f022 = "021";
            }
        }

        return f022;
	}

	private String getF023(String str) {
        String f023 = "";
        // Null or empty stays empty. Otherwise the value is left-padded with zeros and cut to its
        // last three characters: "5" gives "005" and "1234" gives "234".
        if (str == null || "".equals(str)) {
            // 无卡序列号时为空
        } else {
            while (str.length() < 3) {
                str = "0" + str;
            }

            if (str.length() > 3) {
                f023 = str.substring(str.length() - 3, str.length());
            } else {
                f023 = str;
            }
        }

        return f023;
	}

	private String getF025(int type) {
        // Fixed regardless of type, as are getF026, getF053 and getF060.
        return "00";
	}

	private String getF026(int type) {
        return "06";
	}

	private String getF053(int type) {
        return "2600000000000000";
    }

    private String getF055(String str) {
        // Passes the IC data through untouched; the longer init trims it for MP100Blue afterwards.
        return str;
	}

	private String getF060(int type) {
        return "01100000001003";
    }

	/**
	 * 十六进制字符串转字节数组，长度为奇数时返回null
	 * @param t 十六进制字符串
	 * @return
	 **/
	public static byte[] hexString2ByteArray(String t) {
        byte[] bx;
		try {

			int tLenth = t.length();

            // Odd length returns null before any parsing. A null or non-hex string such as "ZZ"
            // lands in the catch and gives an empty array.
            if (tLenth % 2 != 0) {
                return null;
            }

            bx = new byte[(tLenth / 2)];

            for (int i = 0; i < tLenth; i += 2) {
                String st = t.substring(i, i + 2);
                // Each pair parses as 0 to 255, and the byte cast wraps values over 127: "FF"
                // becomes -1 and "1A" becomes 26.
                bx[i / 2] = (byte) Integer.parseInt(st, 16);

            }

            return bx;
        } catch (Exception e) {
            e.printStackTrace();
            bx = new byte[0];
        }

		return bx;
    }

    /**
     * 将二磁道信息转化成8583IC二磁道规范数据
     */
    public String getTrack2Date(int CardType, String track1Date, String track2Date, String track3Date,
                                String trackRandom, String psam, String cardNo, String pin, String pinRandom, String cardValDate) {
        String f035 = "";

        // Only types 0 and 1 produce data, through MposTrackCardDateEntity.getDate; any other type
        // returns an empty string. The shorter init passes 0 when getF022 gives "021" and 1
        // otherwise.
        if (CardType == 0) {
            MposTrackCardDateEntity trackEntity = new MposTrackCardDateEntity();
            f035 = trackEntity.getDate(mPosType, track1Date, track2Date, track3Date, trackRandom, psam, cardNo, pin, pinRandom, cardValDate);
        } else if (CardType == 1) {
            MposTrackCardDateEntity trackEntity = new MposTrackCardDateEntity();
            f035 = trackEntity.getDate(mPosType, track1Date, track2Date, track3Date, trackRandom, psam, cardNo, pin, pinRandom, cardValDate);

        }
        return f035;
    }
}
