/*
 * Carries one downloaded File, set once at construction, to whoever handles the event.
 */
package com.gallatix.bank.module.event;

import java.io.File;

/**
 * 安装包下载完成，提示安装
 */
public class InstallApkEvent {
	private final File file;

	public InstallApkEvent(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}
}
