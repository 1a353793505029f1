/*
 * Wraps the help entries as one serializable object; the setter keeps the caller's list reference
 * and the getter returns that same list, or null if never set.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;
import java.util.List;

/**
 * 帮助说明
 */
public class AppHelp implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<helpList> helpList;

	public List<helpList> getHelpList() {
		return helpList;
	}

	public void setHelpList(List<helpList> helpList) {
		this.helpList = helpList;
	}
}
