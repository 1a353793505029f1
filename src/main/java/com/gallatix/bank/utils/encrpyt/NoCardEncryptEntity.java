/*
 * Plain holder for one encryption result filled through setters by NoCardAdapter: the random
 * string, the value stored as mEnDate, and one or two encrypted PINs. mEnPin2 is set only by the
 * two-PIN path.
 */
package com.gallatix.bank.utils.encrpyt;

public class NoCardEncryptEntity {
	private String mRandom;
	private String mEnDate;
	private String mEnPin1;
	private String mEnPin2;
	public String getmRandom() {
		return mRandom;
	}
	public void setmRandom(String mRandom) {
		this.mRandom = mRandom;
	}
	public String getmEnDate() {
		return mEnDate;
	}
	public void setmEnDate(String mEnDate) {
		this.mEnDate = mEnDate;
	}
	public String getmEnPin1() {
		return mEnPin1;
	}
	public void setmEnPin1(String mEnPin1) {
		this.mEnPin1 = mEnPin1;
	}
	public String getmEnPin2() {
		return mEnPin2;
	}
	public void setmEnPin2(String mEnPin2) {
		this.mEnPin2 = mEnPin2;
	}

	

}
