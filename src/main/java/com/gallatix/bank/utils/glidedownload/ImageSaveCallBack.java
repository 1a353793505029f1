package com.gallatix.bank.utils.glidedownload;

/**
 * 用于图像保存成功与否的回调
 */
public interface ImageSaveCallBack {
	// 图片保存成功
	void onImageSaveSuccess();

	// 图片保存失败
	void onImageSaveFailed();
}
