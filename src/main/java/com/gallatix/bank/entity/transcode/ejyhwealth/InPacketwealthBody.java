/*
 * Plain bean for three string values, read and written only through getters and setters. Counts
 * and IDs are kept as text, so any numeric use needs parsing by the caller.
 */
package com.gallatix.bank.entity.transcode.ejyhwealth;

public class InPacketwealthBody {
	
	 //财富课堂老师名称
    private String richTeacher;
    //客服人数
    private String customerCount;
    //当前最大联系人数ID
    private String currentMaxCustomerId;
	public String getRichTeacher() {
		return richTeacher;
	}
	public void setRichTeacher(String richTeacher) {
		this.richTeacher = richTeacher;
	}
	public String getCurrentMaxCustomerId() {
		return currentMaxCustomerId;
	}
	public void setCurrentMaxCustomerId(String currentMaxCustomerId) {
		this.currentMaxCustomerId = currentMaxCustomerId;
	}
	public String getCustomerCount() {
		return customerCount;
	}
	public void setCustomerCount(String customerCount) {
		this.customerCount = customerCount;
	}
    
    
}
