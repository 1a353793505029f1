/*
 * Carries five member values as plain strings, each read and written only through its own getter
 * and setter. Unlike VKMenberBasicBean in the same package, it also holds userType and
 * certificationStatus, and it names the fee field certificationCosts rather than
 * certificationMoney. No setter validates or converts, so fields stay null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhvkmemberbasic;

public class InPacketVKMemberBasicBody {    
	private String userType;
	private String creditNum;
    private String memberCardNum;
    private String certificationCosts;
    private String certificationStatus;
    
    
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public String getCreditNum() {
		return creditNum;
	}
	public void setCreditNum(String creditNum) {
		this.creditNum = creditNum;
	}
	public String getMemberCardNum() {
		return memberCardNum;
	}
	public void setMemberCardNum(String memberCardNum) {
		this.memberCardNum = memberCardNum;
	}
	public String getCertificationCosts() {
		return certificationCosts;
	}
	public void setCertificationCosts(String certificationCosts) {
		this.certificationCosts = certificationCosts;
	}
	public String getCertificationStatus() {
		return certificationStatus;
	}
	public void setCertificationStatus(String certificationStatus) {
		this.certificationStatus = certificationStatus;
	}
}
