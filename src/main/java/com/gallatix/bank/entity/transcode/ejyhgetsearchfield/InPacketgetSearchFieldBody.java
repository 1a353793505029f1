/*
 * Holds two int digit counts, carCodeLen and carEngineLen, with plain accessors; both are 0 until
 * set, so 0 also means unset.
 */
package com.gallatix.bank.entity.transcode.ejyhgetsearchfield;

/**
 * 获得车牌查询需要的参数信息
 */
public class InPacketgetSearchFieldBody {
	/*
	 * 车架号需要的位数
	 */
	private int carCodeLen;
	/*
	 * 发动机号需要的位数
	 */
	private int carEngineLen;
	
	
	public int getCarCodeLen() {
		return carCodeLen;
	}
	public void setCarCodeLen(int carCodeLen) {
		this.carCodeLen = carCodeLen;
	}
	public int getCarEngineLen() {
		return carEngineLen;
	}
	public void setCarEngineLen(int carEngineLen) {
		this.carEngineLen = carEngineLen;
	}
	
	
	

}
