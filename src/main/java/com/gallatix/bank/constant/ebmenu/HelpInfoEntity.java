/*
 * Title and text pair, set once in the constructor and exposed only through getters.
 */
package com.gallatix.bank.constant.ebmenu;

/**
 * 一条帮助说明：标题与内容
 */
public class HelpInfoEntity {
	private String title;
	private String info;

	public HelpInfoEntity(String title, String info) {
		this.title = title;
		this.info = info;
	}

	public String getTitle() {
		return title;
	}

	public String getInfo() {
		return info;
	}
}
