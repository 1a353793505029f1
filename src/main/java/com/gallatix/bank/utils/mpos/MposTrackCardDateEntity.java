/*
 * Packs swipe-card data into one hex packet. getDate stores the track, random, terminal,
 * card-number, PIN and expiry values and derives each length field from byte counts. It then calls
 * countMac, which pads and XOR-folds selected fields into one block and gets a MAC and its random
 * value from NoCardAdapter.getPosMac. The result is cardHead, a total length, then the body ending
 * in mac and macRandom. The static getPin separately builds an encrypted PIN block from the PIN,
 * the card number and a key derived from posKey.
 */
package com.gallatix.bank.utils.mpos;

import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.encrpyt.FroadDes;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.encrpyt.Util;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;

/**
 * 刷卡数据包：刷卡设备类型头+数据总长度+各字段按定长格式拼接
 */
public class MposTrackCardDateEntity {
	String cardHead;		//刷卡设备类型+ICC 标识
	String terminalHead = "B011";		//psam 格式
	String textLenth;						//正式信息开始的数据总长度
	String track1Lenth;						//磁道1长度
	String track2Lenth;						//磁道2长度
	String track3Lenth;						//磁道3长度
	String trackRandomLenth;				//磁道密文随机数长度
	String terminalPsamLenth;				//终端设备号密文长度
	String cardNoLenth;						//卡号产生长度
	String track1Date;						//磁道1信息
	String track2Date;						//磁道2信息
	String track3Date;						//磁道3信息
	String trackRandom;						//磁道密文随机数
	String terminalPsamDate;				//终端设备号密文
	String cardNo;							//卡号密文
	String pinRandomLenth;					//密码+pin随机数长度
	String pin;								//密码
	String pinRandom;						//pin随机数
	String cardValDate;						//卡效期
	String mac;								//mac
	/**
	 * Filled by countMac from the adapter result and appended last in the packet; stays null when
	 * getPosMac returns null.
	 */
	String macRandom;
	private static final String posKey = "000102030405060708090a0b0c0d0e0f";	//终端密钥
	
	private final String randomMac = "8765432187654321";
	public MposTrackCardDateEntity() {
		super();
	}
	public String getCardHead() {
		return cardHead;
	}
	public void setCardHead(String cardHead) {
		this.cardHead = cardHead;
	}
	
	public String getTextLenth() {
		return textLenth;
	}
	public void setTextLenth(String textLenth) {
		this.textLenth = textLenth;
	}
	
	public String getTrack1Lenth() {
		return track1Lenth;
	}
	public void setTrack1Lenth(String track1Lenth) {
		this.track1Lenth = track1Lenth;
	}
	public String getTrack2Lenth() {
		return track2Lenth;
	}
	public void setTrack2Lenth(String track2Lenth) {
		this.track2Lenth = track2Lenth;
	}
	public String getTrack3Lenth() {
		return track3Lenth;
	}
	public void setTrack3Lenth(String track3Lenth) {
		this.track3Lenth = track3Lenth;
	}
	public String getTrackRandomLenth() {
		return trackRandomLenth;
	}
	public void setTrackRandomLenth(String trackRandomLenth) {
		this.trackRandomLenth = trackRandomLenth;
	}
	
	public String getTerminalPsamLenth() {
		return terminalPsamLenth;
	}
	public void setTerminalPsamLenth(String terminalPsamLenth) {
		this.terminalPsamLenth = terminalPsamLenth;
	}
	public String getCardNoLenth() {
		return cardNoLenth;
	}
	public void setCardNoLenth(String cardNoLenth) {
		this.cardNoLenth = cardNoLenth;
	}
	public String getTrack1Date() {
		return track1Date;
	}
	public void setTrack1Date(String track1Date) {
		this.track1Date = track1Date;
	}
	public String getTrack2Date() {
		return track2Date;
	}
	public void setTrack2Date(String track2Date) {
		this.track2Date = track2Date;
	}
	public String getTrack3Date() {
		return track3Date;
	}
	public void setTrack3Date(String track3Date) {
		this.track3Date = track3Date;
	}
	public String getTrackRandom() {
		return trackRandom;
	}
	public void setTrackRandom(String trackRandom) {
		this.trackRandom = trackRandom;
	}
	public String getTerminalPsamDate() {
		return terminalPsamDate;
	}
	public void setTerminalPsamDate(String terminalPsamDate) {
		this.terminalPsamDate = terminalPsamDate;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getPinRandomLenth() {
		return pinRandomLenth;
	}
	public void setPinRandomLenth(String pinRandomLenth) {
		this.pinRandomLenth = pinRandomLenth;
	}
	public String getPin() {
		return pin;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
	public String getPinRandom() {
		return pinRandom;
	}
	public void setPinRandom(String pinRandom) {
		this.pinRandom = pinRandom;
	}
	public String getCardValDate() {
		return cardValDate;
	}
	public void setCardValDate(String cardValDate) {
		this.cardValDate = cardValDate;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getMacRandom() {
		return macRandom;
	}
	public void setMacRandom(String macRandom) {
		this.macRandom = macRandom;
	}
	/**
	 * Byte count of a hex string at two characters per byte, formatted by Util.hex: a 38-character
	 * track gives 19. A null argument throws NullPointerException.
	 */
	private String getHexLenth(String date){ 
		int lenth = date.length()/2;
		String left = Util.hex(lenth);
		return left;
	}
	/**
	 * Prefixes "00" once when Util.hex gives fewer than four characters, so a two-character count
	 * becomes four.
	 */
	private String getTotalHexLenth(String date){ 
		int lenth = date.length()/2;
		String left = Util.hex(lenth);
		if(left.length()<4){
			left = "00"+left;
		}
		return left;
	}
	/**
	 * A 16-character value becomes terminalHead plus the value twice: 4+16+16 = 36 hex characters
	 * = 18 bytes = 0x12, which matches the fixed terminalPsamLenth "12". Other values, null
	 * included, pass through unchanged.
	 */
	private String getPsamDate(String psam){
		if(psam!=null&&psam.length()==16){
			return terminalHead + psam + psam;
		}
		return psam;
	}
	
	/**
	 * Stores the arguments into fields first because countMac reads fields, not parameters. The
	 * body is built only after countMac so that mac and macRandom are set. The three track values,
	 * trackRandom and cardNo must be non-null, or a NullPointerException is thrown.
	 */
	public String getDate(MposTypeEnum psamType, String track1Date, String track2Date, String track3Date,
			String trackRandom, String terminalPsamDate, String cardNo, String pin, String pinRandom, String cardValDate) {
		// 刷卡设备类型+ICC 标识
		if(psamType!=null){
			// With a null psamType, the cardHead already held is kept.
			cardHead = psamType.getCardHead();
		}
		// 磁道1长度
		this.track1Lenth = getHexLenth(track1Date);
		// 磁道2长度
		this.track2Lenth = getHexLenth(track2Date);
		// 磁道3长度
		this.track3Lenth = getHexLenth(track3Date);
		// 磁道密文随机数长度
		this.trackRandomLenth = getHexLenth(trackRandom);
		// 终端设备号密文长度
		this.terminalPsamLenth = "12";
		// 卡号产生长度
		this.cardNoLenth = getHexLenth(Util.hex(cardNo.getBytes()));
		// 磁道1信息
		this.track1Date = track1Date;
		// 磁道2信息
		this.track2Date = track2Date;
		// 磁道3信息
		this.track3Date = track3Date;
		// 磁道密文随机数
		this.trackRandom = trackRandom;
		// 终端设备号密文
		this.terminalPsamDate = getPsamDate(terminalPsamDate);
		// 卡号密文
		this.cardNo = Util.hex(cardNo.getBytes());
		// 密码+pin随机数长度
		this.pinRandomLenth = getHexLenth(pin+pinRandom);
		// 密码
		this.pin = pin;
		// pin随机数
		this.pinRandom = pinRandom;
		// 卡效期，取前4位
		this.cardValDate = cardValDate==null?"":Util.hex((cardValDate.length()>4?(cardValDate.substring(0, 4)):cardValDate).getBytes());
		// 计算mac
		countMac();
		// The order is fixed: six length fields, the data fields, pinRandomLenth, PIN, PIN random,
		// expiry, mac, macRandom. cardNo is the hex of its characters' bytes, so a 16-digit number
		// becomes 32 hex characters with cardNoLenth 16. The expiry is the hex of at most its
		// first four characters.
		String date = track1Lenth+track2Lenth+track3Lenth+trackRandomLenth+terminalPsamLenth+cardNoLenth+
				this.track1Date+this.track2Date+
				this.track3Date+this.trackRandom+
				this.terminalPsamDate+this.cardNo+
				pinRandomLenth+this.pin+
				this.pinRandom+this.cardValDate+
				mac+macRandom;
		// 正式信息开始的数据总长度
		textLenth = getTotalHexLenth(date);
		// textLenth counts only the body bytes; cardHead and textLenth come before the body and
		// are not counted.
		date = cardHead+textLenth+date;
		return date;
	}
	
	/**
	 * Returns "0000" plus the 12 digits before the last one: "1234567890123456" gives
	 * "0000456789012345". Null or fewer than 13 characters gives 16 zeros.
	 */
	private static String getPan(String cardNo){
		if(cardNo==null || cardNo.length()<13){
			return "0000000000000000";
		}else{
			return "0000"+cardNo.substring(cardNo.length()-13,cardNo.length()-1);
		}
	}
	
	/**
	 * Joins track 1 to 3, track random, PIN, PIN random and terminal data in that order, so it
	 * must run after those fields are set.
	 */
	public void countMac(){
		String body = track1Date+track2Date+track3Date+trackRandom+pin+pinRandom+terminalPsamDate;
		LogFactory.e("countMac", "body length="+body.length());
		body = padding00(body);
		body = XORs(body);
		LogFactory.e("countMac", "XORs body length="+(body==null?0:body.length()));
		NoCardAdapter nca = new NoCardAdapter();
		NoCardEncryptEntity posMac = nca.getPosMac(body);
		if(posMac!=null){
			macRandom = posMac.getmRandom();
			// Keeps the first 8 of 16 hex characters; a result of any other length leaves mac
			// null.
			mac = getMacHigh8(posMac.getmEnPin1());
		}
	}
	
	private String getMacHigh8(String mac){
		if(StringUtil.isNotEmpty(mac)&&mac.length()==16){
			return mac.substring(0, 8);
		}
		return null;
	}
	//补0至16位十六进制（8字节）的整数倍
	private String padding00(String data){
		// Pads up to the next multiple of 16 and adds at least one character: 20 characters become
		// 32, and 32 becomes 48.
		return (data+"0000000000000000").substring(0, 16*((data.length())/16+1));
	}
	
	/**
	 * Folds 16-character blocks by XOR, so blocks A, B, C give (A^B)^C. A single block comes back
	 * as is, and empty, null or non-multiple-of-16 input gives null.
	 */
	private String XORs(String date){
		//not null 
		if(StringUtil.isNotEmpty(date)&&date.length()%16==0){
			int cirLenth = date.length()/16;
			if(cirLenth == 1){
			}else{
				String xorDate = date.substring(0, 16);
				for(int a=0;a<cirLenth-1;a++){
					String nextDate = date.substring(16*(a+1), 16*(a+2));
					xorDate = XOR(xorDate, nextDate);
				}
				date = xorDate;
			}
		}else{
			date=null;
		}
		return date;
	}
	
	/**
	 * 3DES-encrypts random, and FroadDes.not of random, under posKey, then joins the two results
	 * as hex.
	 */
	private static String getKey(String key,String random){
		byte[] tkey = Util.unhexba(posKey);
		/*	DES3加密	*/
		byte[] tleft = FroadDes.do3des(Util.unhexba(random), tkey);
		byte[] tright = FroadDes.do3des(FroadDes.not(Util.unhexba(random)), tkey);
		byte[] tkey1 = FroadDes.bajoin(tleft, tright);
		return Util.hex(tkey1);
	}
	
	/**
	 * Pads the PIN with pinFill_1, XORs it with the getPan block, and 3DES-encrypts that under the
	 * key getKey derives from pinRandom; it reads no instance fields.
	 */
	public static String getPin(String pin,String pinRandom,String cardNo){
		byte[] pinFill_1 = FroadDes.pinFill_1(pin);
		String xor = XOR(Util.hex(pinFill_1), getPan(cardNo));
		String key = getKey(posKey,pinRandom);
		String enpin = Util.hex(FroadDes.do3des(Util.unhexba(xor), Util.unhexba(key)));
		return enpin;
	}
	
	/**
	 * The result has data1's byte length, so data2 must be at least as long or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	private static String XOR(String data1,String data2){
		byte[] d1 = Util.unhexba(data1);
		byte[] d2 = Util.unhexba(data2);
		byte[] re = new byte[d1.length];
		for (int i = 0; i < d1.length; i++) {
			re[i] = (byte) (d1[i] ^ d2[i]);
		}
		return Util.hex(re);
	}
}
