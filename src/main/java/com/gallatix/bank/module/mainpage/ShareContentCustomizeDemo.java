/*
 * Fills share parameters for one of five named platforms from an invite-registration config body.
 * The same title, digest, link and icon are arranged differently per platform, and any other
 * platform name leaves the parameters untouched.
 */
package com.gallatix.bank.module.mainpage;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.gallatix.bank.entity.transcode.ejyhgetinviteregcfginfo.InPacketgetInviteRegCfgInfoBody;

public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
	/**
	 * Compared against Platform.getName(), so only platforms reporting exactly these names are
	 * customized.
	 */
	private static String SinaWeibo = "SinaWeibo";
	private static String QZone = "QZone";
	private static String Wechat = "Wechat";
	private static String WechatMoments = "WechatMoments";
	private static String QQ = "QQ";
	/**
	 * Supplies every value written in onShare, so it must be non-null when a share runs.
	 */
	private InPacketgetInviteRegCfgInfoBody body;
	
	public ShareContentCustomizeDemo(InPacketgetInviteRegCfgInfoBody bodyEntity) {
		//构造函数初始化数据
		body = bodyEntity;
	}

	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		if(SinaWeibo.equals(platform.getName())) {
            // Weibo receives a single text made of title, digest and link concatenated with no
            // separators.
            paramsToShare.setText(body.getTitleInfo()+body.getTitleDigest()+body.getLinkUrl());	
            paramsToShare.setImageUrl(body.getIconUrl());
        }else if (QZone.equals(platform.getName())){
        	paramsToShare.setTitle(body.getTitleInfo());
        	// QZone, like QQ below, carries the link as titleUrl rather than url.
        	paramsToShare.setTitleUrl(body.getLinkUrl());
        	paramsToShare.setText(body.getTitleDigest());
        	paramsToShare.setImageUrl(body.getIconUrl());
		}else if(Wechat.equals(platform.getName())) {	//微信好友
        	// Both WeChat targets are sent as web pages with the link in url.
        	paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        	paramsToShare.setTitle(body.getTitleInfo());
        	paramsToShare.setText(body.getTitleDigest());
        	paramsToShare.setImageUrl(body.getIconUrl());
        	paramsToShare.setUrl(body.getLinkUrl());
		}else if(WechatMoments.equals(platform.getName())) {	//微信朋友圈
        	paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        	// Moments sets no text; the title and digest are merged into the title instead.
        	paramsToShare.setTitle(body.getTitleInfo()+body.getTitleDigest());
        	paramsToShare.setImageUrl(body.getIconUrl());
        	paramsToShare.setUrl(body.getLinkUrl());
		}else if(QQ.equals(platform.getName())) {	//QQ好友
			paramsToShare.setTitle(body.getTitleInfo());
        	paramsToShare.setText(body.getTitleDigest());
        	paramsToShare.setImageUrl(body.getIconUrl());
			paramsToShare.setTitleUrl(body.getLinkUrl());
		}
	}
}
