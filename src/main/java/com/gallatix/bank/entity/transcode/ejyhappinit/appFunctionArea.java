/*
 * Groups a display name and a list of FunctionList entries under a page code and a section code;
 * the list setter keeps the caller's reference, so later changes to that list show through
 * getFunctionList.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;
import java.util.List;

/**
 * appInit 返回的功能区：page 为页面（"01" 我的，"02" 首页），section 为区号
 */
public class appFunctionArea implements Serializable {
	private static final long serialVersionUID = 1L;

	private String page;

	private String section;

	private String sectionName;

	/**
	 * Has no initializer, so it reads null until set; callers iterating it should check first.
	 */
	private List<FunctionList> functionList;

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public List<FunctionList> getFunctionList() {
		return functionList;
	}

	public void setFunctionList(List<FunctionList> functionList) {
		this.functionList = functionList;
	}
}
