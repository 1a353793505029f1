/*
 * Handles taps on a real-name authentication entry, whether they come as a plain view click or as
 * a quick-start item body click, and sends both to the same check. A user with no cached login ID
 * is sent to the login screen. A cached certification status of "1" shows a success tip without
 * any request. Any other status posts an audit-result request to the user module and maps the
 * returned code to a dialog and, when a form line was supplied, to that line's right-hand label. A
 * second request method combines a given real-name code with the fetched super-authentication code
 * to pick one prompt, and both methods read the shared user record from BusinessFactory.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.quickstart.QuickStartItem;
import com.gallatix.bank.module.store.StoreRNSuperAttNewActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonNewActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.utils.DialogUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.view.FormLineItemView;

/**
 * 实名认证点击处理。
 */
public class SafeCenterClickListener implements View.OnClickListener,QuickStartItem.OnBodyClickListener {
	/**
	 * Optional form line whose right-hand text mirrors the audit state; it is null with the
	 * one-argument constructor, in which case only dialogs are shown.
	 */
	private FormLineItemView showAnthView;
	/**
	 * Used to start activities and, in every branch past the login check, cast to
	 * AbsContentActivity, so it must be one there.
	 */
	private Context mContext;

	public SafeCenterClickListener(Context mContext) {
		this.mContext = mContext;
	}
	
	public SafeCenterClickListener(Context mContext,FormLineItemView realAuth) {
		this.mContext = mContext;
		this.showAnthView = realAuth;
	}

	@Override
	public void convertViewClick(View v) {
		// Quick-start items reuse exactly the normal click logic.
		onClick(v);
	}

	@Override
	public void onClick(View v) {
		// A missing user record and a missing login ID both count as logged out, which also guards
		// the getLoginID call in noCheckRealName2 when it is reached from here.
		if(BusinessFactory.getUserInstance().getUserInformation() == null || BusinessFactory.getUserInstance().getUserInformation().getLoginID() == null) {
			mContext.startActivity(new Intent(mContext,UserLoginActivity.class));
			Contant.mainPageActivityDestory();
		}else if(BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("1")) {
			((AbsContentActivity)mContext	).showDialogTip("认证","实名认证成功");
	}else {
		// Any status other than "1", including an empty string, leads to a server round trip.
		noCheckRealName2((AbsContentActivity) mContext);
	}
}

	public void noCheckRealName2(final AbsContentActivity activity) {
		// The progress indicator is shown before the request is built and sent.
		activity.showProgress(null);
		final OutPacketgetAuditResultEntity outPacket = new OutPacketgetAuditResultEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		
		// The out-packet's function name both labels the request in the POST body and, in the
		// listener, selects how the response is parsed back into InPacketgetAuditResultEntity.
		String body = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		LogFactory.d("test", "body:"+Contant.MODULE_USER);
		activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, body, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogFactory.d("test", "response"+response);
				InPacketgetAuditResultEntity rp = (InPacketgetAuditResultEntity)activity.getInPacketEntity(outPacket.getFunctionName(), response.toString());
				// Only a response accepted by praseResult reaches the dialog logic; otherwise
				// nothing more happens in this listener.
				if(activity.praseResult(rp)) {
					showRealNameDialog(activity, rp.getResponsebody().getResult(), rp.getResponsebody().getRefuseMsg());
				}
			}
		});
	}
	
	/**
	 * Maps four known audit codes to the UI; any other code changes neither the dialog nor the
	 * label.
	 */
	private void showRealNameDialog(final AbsContentActivity activity,String auditResult,String auditMsg) {
		if (auditResult.equals("0011")) {
			// 0011 means not yet applied: the certification dialog is shown and the label is reset
			// to unverified.
			DialogUtils.showCertificationDialog(mContext, true);
			if (showAnthView != null) {
				showAnthView.setRightText("", "未认证");
			}
		}else if(auditResult.equals("0101")) {
			// 0101 means under review: an informational dialog whose button callbacks are both
			// empty, so dismissing it is its only effect.
			new DiaLogShow(activity, "认证", "实名认证审核中", "取消") {
						@Override
						public void rightBtDo() {
							
						}
						
						@Override
						public void leftBtDo() {
							
						}
					}.show();
			if (showAnthView != null) {
				showAnthView.setRightText("", "认证中");
			}
		}else if(auditResult.equals("9999")) {
				// 9999 means rejected: the server's refusal reason is embedded in the text, and
				// rightBtDo, the apply action, opens the real-name application screen.
				new DiaLogShow(activity, "认证", "实名认证未通过，原因：" + auditMsg + "。请点击立即申请。", "取消", "立即申请") {
					@Override
					public void rightBtDo() {
						activity.startActivity(new Intent(activity,StoreRealNameAttestatonNewActivity.class));
					}

					@Override
					public void leftBtDo() {
					}
				}.show();
				if (showAnthView != null) {
					showAnthView.setRightText("", "未认证");
				}
		}else if(auditResult.equals("0000")) {
			// 0000 means approved, with no dialog: caching status "1" makes the next onClick take
			// the local success branch and skip this request.
			BusinessFactory.getUserInstance().getUserInformation().setCertStatus("1");
			if (showAnthView != null) {
				showAnthView.setRightText("", "已认证");
			}
		}
	}
	
	/**
	 * 查询超级认证状态，并结合实名认证状态弹出对应提示。
	 * 实名认证状态为0011时直接进入实名认证页面；
	 * 为0000、0101、9999时，再按超级认证状态0011、0101、9999分别提示。
	 * 
	 * @param activity
	 * @param result1 实名认证状态码
	 * @param msg1 实名认证未通过原因
	 */
	public void noCheckSuperAuth2(final AbsContentActivity activity, final String result1, final String msg1) {
		final OutPacketsuperAuthResultEntity outPacket = new OutPacketsuperAuthResultEntity();	//创建一个请求实体对象 
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());	//设置当前登录用户的LoginID
		Requestsecurity requestsecurity = new Requestsecurity();
		
		String body = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);	//获取Post请求字符串
		activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, body, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				InPacketsuperAuthResultEntity rp = (InPacketsuperAuthResultEntity)activity.getInPacketEntity(outPacket.getFunctionName(), response.toString());
				// The progress dialog is dismissed here only for an accepted response.
				if(activity.praseResult(rp)) {
					//熄灭进度条
					activity.dismissDialog();
					
					String result2 = rp.getResponsebody().getResult();	//超级认证状态码
					String msg2 = rp.getResponsebody().getRefuseMsg();	//超级认证未通过原因

					// Constant-first equals lets a null code fall through without matching. A code
					// of 0011 opens the real-name form whatever result2 is, and any combination
					// not listed below shows nothing; for example, result1 "0000" with result2
					// "0101" shows the review tip.
					if("0011".equals(result1)) {
						activity.startActivity(new Intent(activity,StoreRealNameAttestatonNewActivity.class));
					}else if ("0000".equals(result1)) {
						if ("0011".equals(result2)) {
							new DiaLogShow(activity, "认证","实名认证成功\n超级认证还没申请，请点击立即申请","取消","立即申请") {
								@Override
								public void rightBtDo() {
									activity.startActivity(new Intent(activity,StoreRNSuperAttNewActivity.class));
								}
								
								@Override
								public void leftBtDo() {
									
								}
							}.show();
						}else if ("0101".equals(result2)) {
							((AbsContentActivity)mContext).showDialogTip("认证","实名认证成功\n超级认证审核中");
						}else if ("9999".equals(result2)) {
							new DiaLogShow(activity, "认证","实名认证成功\n超级认证未通过\n原因："+msg2+"。请点击立即申请","取消","立即申请") {
								@Override
								public void rightBtDo() {
									activity.startActivity(new Intent(activity,StoreRNSuperAttNewActivity.class));
								}
								
								@Override
								public void leftBtDo() {
									
								}
							}.show();
						}
					}else if ("0101".equals(result1)) {
						if ("0011".equals(result2)) {
							new DiaLogShow(activity, "认证","实名认证待审核\n超级认证还没申请，请点击立即申请","取消","立即申请") {
								@Override
								public void rightBtDo() {
									activity.startActivity(new Intent(activity,StoreRNSuperAttNewActivity.class));
								}
								
								@Override
								public void leftBtDo() {
									
								}
							}.show();
						}else if ("0101".equals(result2)) {
							((AbsContentActivity)mContext).showDialogTip("认证","实名认证待审核\n超级认证待审核。");
						}else if ("9999".equals(result2)) {
							new DiaLogShow(activity, "认证","实名认证待审核\n超级认证未通过\n原因："+msg2+"。请点击立即申请","取消","立即申请") {
								@Override
								public void rightBtDo() {
									activity.startActivity(new Intent(activity,StoreRNSuperAttNewActivity.class));
								}
								
								@Override
								public void leftBtDo() {
									
								}
							}.show();
						}
					}else if ("9999".equals(result1)) {
						// When real-name authentication is rejected, every apply action here
						// returns to the real-name form, even if super authentication was also
						// rejected. msg1 is always shown, while msg2 appears only in the
						// both-rejected text.
						if ("0011".equals(result2)) {
							new DiaLogShow(activity, "认证","实名认证未通过\n原因："+msg1+"。请点击立即申请","取消","立即申请") {
								@Override
								public void rightBtDo() {
									activity.startActivity(new Intent(activity,StoreRealNameAttestatonNewActivity.class));
								}
								
								@Override
								public void leftBtDo() {
									
								}
							}.show();
						}else if ("0101".equals(result2)) {
							// For example, result1 "9999" with result2 "0101" lists the pending
							// super review first and then the real-name refusal reason from msg1.
							new DiaLogShow(activity, "认证","超级认证待审核\n实名认证未通过\n原因："+msg1+"。请点击立即申请","取消","立即申请") {
								@Override
								public void rightBtDo() {
									activity.startActivity(new Intent(activity,StoreRealNameAttestatonNewActivity.class));
								}
								
								@Override
								public void leftBtDo() {
									
								}
							}.show();
						}else if ("9999".equals(result2)) {
							new DiaLogShow(activity, "认证","实名认证未通过\n原因："+msg1+"。请点击立即申请\n超级认证未通过，原因："+msg2+"。","取消","立即申请") {
								@Override
								public void rightBtDo() {
									activity.startActivity(new Intent(activity,StoreRealNameAttestatonNewActivity.class));
								}
								
								@Override
								public void leftBtDo() {
									
								}
							}.show();
						}
					}
				}
			}
		});
	}
}
