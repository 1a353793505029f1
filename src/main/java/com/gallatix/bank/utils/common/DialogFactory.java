/*
 * Builds and tracks the app's Android dialogs: progress spinners and bars, one- to three-button
 * alerts, phone-call prompts, exit and timeout prompts, and a themed dialog wrapping a caller's
 * view. Static fields hold the most recent dialog of each kind so later calls can close it:
 * singleAlertDialog for general alerts, singleProgressDialog for progress, timeOutDialog and
 * noRespondDialog for network prompts, and dialog for the themed view dialog. Many alert builders
 * call dismissAlertDialog first and then store their result in singleAlertDialog, so each such
 * alert replaces the one before. Methods returning a dialog mostly only create it and leave show()
 * to the caller, while the show... methods display at once.
 */
package com.gallatix.bank.utils.common;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.GlobalConstant;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.network.timeout.IReLogin;
import com.gallatix.bank.utils.intent.IntentUtil;
import com.gallatix.bank.widget.dialog.DiaLogShow;

public class DialogFactory {
	
	static final boolean IS_SHOW_ALERT_TITLE = false;
	/**
	 * Holds the latest progress dialog so both progress builders can dismiss the previous one
	 * before making another.
	 */
	private static ProgressDialog singleProgressDialog = null;
	/**
	 * Latest general alert; it is public, so outside code can read it, and dismissAlertDialog
	 * resets it to null.
	 */
	public static AlertDialog singleAlertDialog = null;
	/**
	 * Set only by getActiveAlert and read by dismissActiveAlert.
	 */
	private static Dialog dialog = null;
	
	/**
	 * Creates a cancelable spinner with the given message but does not show it; any progress
	 * dialog from either builder is dismissed and replaced first, so at most one is tracked.
	 */
	public static ProgressDialog newProgressDialog(Context context,String msg){
		if(singleProgressDialog != null){
			singleProgressDialog.dismiss();
			singleProgressDialog = null;
		}
		ProgressDialog dg = new ProgressDialog(context);
		dg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dg.setIndeterminate(false);
		dg.setCancelable(true);
		dg.setMessage(msg);
		singleProgressDialog = dg;
		return singleProgressDialog;
	}
	
	/**
	 * Horizontal bar variant: it cannot be closed by the back key or an outside touch, and it
	 * carries a title rather than a message; the caller shows it and drives its progress.
	 */
	public static ProgressDialog newProgressHorizontalDialog(Context context,String title){
		if(singleProgressDialog != null){
			singleProgressDialog.dismiss();
			singleProgressDialog = null;
		}
		ProgressDialog dg = new ProgressDialog(context);
		dg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dg.setIndeterminate(false);
		dg.setCancelable(false);
		dg.setCanceledOnTouchOutside(false);;
		dg.setTitle(title);
		singleProgressDialog = dg;
		return singleProgressDialog;
	}
	
	/**
	 * Nulling the field after dismiss keeps showAlertDialog and isSingleAlertShowing from acting
	 * on a closed dialog.
	 */
	public static void dismissAlertDialog(){
		if(singleAlertDialog != null){
			singleAlertDialog.dismiss();
			singleAlertDialog = null;
		}
	}
	/**
	 * Re-shows the tracked alert, which covers dialogs built by newAlertDialog, newActiviteDialog
	 * or verifiDialog, since those are stored but not shown.
	 */
	public static void showAlertDialog(){
		if(singleAlertDialog != null){
			singleAlertDialog.show();
		}
	}
	
	
	/**
	 * Resolves the three resource ids to text through ValueUtil.getString and delegates to the
	 * string overload.
	 */
	public static void showAlertTwoBtn(Context ctx, String msg,int titleResId,int resIdBtn1,int resIdBtn2, android.content.DialogInterface.OnClickListener Yclick, android.content.DialogInterface.OnClickListener Nclick) {
		showAlertTwoBtn(ctx,msg, ValueUtil.getString(titleResId), ValueUtil.getString(resIdBtn1), ValueUtil.getString(resIdBtn2), Yclick, Nclick);
	}

	public static void showAlertTwoBtn(Context ctx, String msg, String title,
										String facebutton, String minusbutton,
										android.content.DialogInterface.OnClickListener Yclick,
										android.content.DialogInterface.OnClickListener Nclick) {
		//如果之前的弹出框还存在的话，先消除掉
		dismissAlertDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		// A message that ValueUtil.isStrNotEmpty rejects is left unset, so the dialog shows only a
		// title and buttons; a rejected title falls back to the tip01 resource.
		if (ValueUtil.isStrNotEmpty(msg)) {
			builder.setMessage(msg);
		}
		if (ValueUtil.isStrNotEmpty(title)) {
			builder.setTitle(title);
		} else {
			builder.setTitle(ValueUtil.getString(R.string.string_DialogFactory_tip01));
		}
		// A null listener is replaced by one that only dismisses, so each button still closes the
		// dialog when the caller passes no action.
		if (Yclick == null) {
			builder.setPositiveButton(facebutton,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		} else {
			builder.setPositiveButton(facebutton, Yclick);
		}
		if (Nclick == null) {
			builder.setNegativeButton(minusbutton,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		} else {
			builder.setNegativeButton(minusbutton, Nclick);
		}
		// Stored before showing so the next dismissAlertDialog call can close it; outside touch is
		// disabled, but the back key still cancels.
		singleAlertDialog = builder.create();
		singleAlertDialog.setCanceledOnTouchOutside(false);
		singleAlertDialog.show();
	}
	
	/**
	 * Same as showAlertTwoBtn, except that setCancelable(false) further down also blocks the back
	 * key, so only the two buttons close it.
	 */
	public static void showAlertTwoBtnForWapNet(Context ctx, String msg, String title, String facebutton, String minusbutton, android.content.DialogInterface.OnClickListener Yclick, android.content.DialogInterface.OnClickListener Nclick) {
		//如果之前的弹出框还存在的话，先消除掉
		dismissAlertDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		if (ValueUtil.isStrNotEmpty(msg)) {
			builder.setMessage(msg);
		}
		if (ValueUtil.isStrNotEmpty(title)) {
			builder.setTitle(title);
		} else {
			builder.setTitle(ValueUtil.getString(R.string.string_DialogFactory_tip01));
		}
		if (Yclick == null) {
			builder.setPositiveButton(facebutton, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		} else {
			builder.setPositiveButton(facebutton, Yclick);
		}
		if (Nclick == null) {
			builder.setNegativeButton(minusbutton, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		} else {
			builder.setNegativeButton(minusbutton, Nclick);
		}
		singleAlertDialog = builder.create();
		singleAlertDialog.setCanceledOnTouchOutside(false);
		singleAlertDialog.setCancelable(false);
		singleAlertDialog.show();
	}
	
	
	/**
	 * Shows a one-button confirm alert that the back key cannot cancel; a null msg leaves the
	 * message unset, while an empty one is still set.
	 */
	public static void showAlert(Context ctx,String msg,String title, android.content.DialogInterface.OnClickListener listener) {
		// 如果之前的弹出框还存在的话，先消除掉
		dismissAlertDialog();

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		if (msg != null) {
			builder.setMessage(msg);
		}
		if (ValueUtil.isStrNotEmpty(title)) {
		}
		// With no listener, the confirm button dismisses and then broadcasts the clean-password
		// action through sendCleanPwdBroadcast; a caller-supplied listener replaces both steps.
		if (listener == null) {
			builder.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							sendCleanPwdBroadcast();
						}
					});
		} else {
			builder.setPositiveButton(R.string.confirm, listener);
		}
		builder.setCancelable(false);
		// builder.show() creates and displays in one call, and the result is kept in
		// singleAlertDialog for later dismissal.
		singleAlertDialog = builder.show();
	}

    /**
     * Instead of setMessage, the text goes into a TextView with light text on a dark background at
     * 20sp, centered and full width, which is set as the dialog's custom view; the button handling
     * matches showAlert above.
     */
    public static void showNotitleAlert(Context ctx,String msg,String title, android.content.DialogInterface.OnClickListener listener) {
        // 如果之前的弹出框还存在的话，先消除掉
        dismissAlertDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        if (msg != null) {
            TextView contentView = new TextView(ctx);
            contentView.setTextColor(ctx.getResources().getColor(android.R.color.background_light));
            contentView.setBackgroundColor(ctx.getResources().getColor(android.R.color.background_dark));
            contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            contentView.setText(msg);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
            contentView.setGravity(Gravity.CENTER);
            builder.setView(contentView);
        }
        if (ValueUtil.isStrNotEmpty(title)) {
        }
        if (listener == null) {
            builder.setPositiveButton(R.string.confirm,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sendCleanPwdBroadcast();
                        }
                    });
        } else {
            builder.setPositiveButton(R.string.confirm, listener);
        }
        builder.setCancelable(false);
        singleAlertDialog = builder.show();
    }

	/**
	 * Unlike the alerts above, this one neither dismisses nor records into singleAlertDialog, so
	 * it can sit beside a tracked alert, and the caller owns the returned, already shown dialog. A
	 * rejected title falls back to the app_name string of the com.chad.library resources.
	 */
	public static AlertDialog showAlert(Context ctx,String msg,String title,android.content.DialogInterface.OnClickListener listener,View contentView){
		AlertDialog.Builder builder=new AlertDialog.Builder(ctx);
		if (ValueUtil.isStrNotEmpty(msg)) {
			builder.setMessage(msg);
		}

		if (ValueUtil.isStrNotEmpty(title)) {
			builder.setTitle(title);
		} else {
			builder.setTitle(com.chad.library.R.string.app_name);
		}

		if(ValueUtil.isNotEmpty(contentView)){
			builder.setView(contentView);
		}

		if (listener == null){
			builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}else{
			builder.setPositiveButton(R.string.confirm, listener);
		}
		return builder.show();
	}

	/**
	 * Two-button variant that returns the shown dialog without touching singleAlertDialog. btn1
	 * goes on the positive button and btn2 on the negative one. Each label is used only when its
	 * listener is non-null; otherwise that button carries the confirm resource and just dismisses.
	 */
	public static AlertDialog showTwoBtnAlert(Context ctx,String msg,String title,String btn1,android.content.DialogInterface.OnClickListener listener1,
											  String btn2,android.content.DialogInterface.OnClickListener listener2,View contentView){
		AlertDialog.Builder builder=new AlertDialog.Builder(ctx);
		if (ValueUtil.isStrNotEmpty(msg)) {
			builder.setMessage(msg);
		}
		if (ValueUtil.isStrNotEmpty(title)) {
			builder.setTitle(title);
		} else {
			builder.setTitle(com.chad.library.R.string.app_name);
		}
		if(ValueUtil.isNotEmpty(contentView)){
			builder.setView(contentView);
		}
		if (listener1 == null){
			builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}else{
			builder.setPositiveButton(btn1, listener1);
		}
		if(listener2 == null){
			builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}else{
			builder.setNegativeButton(btn2, listener2);
		}
		// Uses create() and then show() rather than builder.show() so outside-touch cancel is
		// turned off before the dialog appears.
		AlertDialog create=builder.create();
		create.setCanceledOnTouchOutside(false);
		create.show();
		return create;
	}
	/**
	 * Same as the view overload but with no content view; it attaches cancelListener instead, so
	 * the caller hears every dismissal, whether by button, back key or code.
	 */
	public static AlertDialog showTwoBtnAlert(Context ctx,String msg,String title,String btn1,android.content.DialogInterface.OnClickListener listener1,
											  String btn2,android.content.DialogInterface.OnClickListener listener2,OnDismissListener cancelListener){
		AlertDialog.Builder builder=new AlertDialog.Builder(ctx);
		if (ValueUtil.isStrNotEmpty(msg)) {
			builder.setMessage(msg);
		}
		if (ValueUtil.isStrNotEmpty(title)) {
			builder.setTitle(title);
		} else {
			builder.setTitle(com.chad.library.R.string.app_name);
		}

		if (listener1 == null){
			builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}else{
			builder.setPositiveButton(btn1, listener1);
		}
		if(listener2 == null){
			builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}else{
			builder.setNegativeButton(btn2, listener2);
		}
		AlertDialog create=builder.create();
		create.setCanceledOnTouchOutside(false);
		// Set before show(); a null listener simply leaves none attached.
		create.setOnDismissListener(cancelListener);
		create.show();
		return create;
	}

	/**
	 * Delegates with a null listener, so the confirm button dismisses and sends the clean-password
	 * broadcast.
	 */
	public static void showAlert(Context ctx,String msg,String title){
		showAlert(ctx,msg,title,null);
	}

	/**
	 *
	 * @param ctx
	 * @param title
	 * @param msg
	 * @param btnNames	按钮名称数组（最大为3个,顺序为: 左--中--右）
	 * @param listeners	按钮监听器数组（最大为3个）
	 * @return
	 */
	public static AlertDialog newAlertDialog(Context ctx,String title,String msg,String[] btnNames, OnClickListener... listeners){
		// Button names at index 0, 1 and 2 go to the positive, neutral and negative buttons, and
		// names past the third are ignored. A listener is used only if listeners has an entry at
		// that index: names {"A","B"} with one listener give A that listener and B a null one,
		// which with AlertDialog still just closes the dialog. A null btnNames throws at the
		// length check, and the dialog is stored in singleAlertDialog but not shown.
		AlertDialog dialog;
		dismissAlertDialog();

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		if(null != title){
			builder.setTitle(title);
		}

		if(null != msg){
			builder.setMessage(msg);
		}

		if(0 < btnNames.length){
			if(null == listeners || 1 > listeners.length){
				builder.setPositiveButton(btnNames[0], null);
			}else{
				builder.setPositiveButton(btnNames[0], listeners[0]);
			}
		}
		if(1 < btnNames.length){
			if(null == listeners || 2 > listeners.length){
				builder.setNeutralButton(btnNames[1], null);
			}else{
				builder.setNeutralButton(btnNames[1], listeners[1]);
			}
		}
		if(2 < btnNames.length){
			if(null == listeners || 3 > listeners.length){
				builder.setNegativeButton(btnNames[2], null);
			}else{
				builder.setNegativeButton(btnNames[2], listeners[2]);
			}
		}
		singleAlertDialog = builder.create();
		dialog = singleAlertDialog;

		return dialog;
	}

	/**
	 *
	 * @param ctx
	 * 拨打加盟热线弹框
	 */
	public static AlertDialog CallPhoneDialog(Context ctx) {
		// Builds, but does not show, a call prompt whose positive button dials the number from the
		// tip06 resource via IntentUtil.callPhone and whose negative button cancels; the final
		// copy lets the anonymous listener capture the context.
		final Context context = ctx;
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ValueUtil.getString(R.string.string_DialogFactory_tip02));
		builder.setMessage(ValueUtil.getString(R.string.string_DialogFactory_tip03));
		builder.setPositiveButton(ValueUtil.getString(R.string.string_DialogFactory_tip04), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				IntentUtil.callPhone(context,ValueUtil.getString(R.string.string_DialogFactory_tip06));
			}
		});
		builder.setNegativeButton(ValueUtil.getString(R.string.string_DialogFactory_tip05), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		return builder.create();
	}

	/**
	 *
	 * @param ctx
	 * 拨打自定义热线弹框
	 */
	public static AlertDialog CallPhoneDialog(Context ctx, final String phoneNumber) {
		// Same prompt for a caller-given number appended to the tip08 text; here the call action
		// sits on the negative button and cancel on the positive, the reverse of the one-argument
		// overload, while each label stays with its action.
		final Context context = ctx;
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ValueUtil.getString(R.string.string_DialogFactory_tip07));
		builder.setMessage(ValueUtil.getString(R.string.string_DialogFactory_tip08) + phoneNumber);
		builder.setPositiveButton(ValueUtil.getString(R.string.string_DialogFactory_tip05), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.setNegativeButton(ValueUtil.getString(R.string.string_DialogFactory_tip04), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				IntentUtil.callPhone(context,phoneNumber);
			}
		});

		return builder.create();
	}

	/**
	 *
	 * @param ctx
	 * 提示无网络alert
	 */
	public static void showNetErrorDialog(Context ctx) {
		// Goes through the three-argument showAlert, so the network error text appears above a
		// confirm button that also sends the clean-password broadcast.
		DialogFactory.showAlert(ctx,
				ValueUtil.getString(R.string.network_error_alert_content),
				ValueUtil.getString(R.string.network_error_alert_title));
	}
	/**
	 * Returns a DiaLogShow whose right button exits the whole app through BankApp.exitApp and
	 * whose left button does nothing in this code; showing it is left to the caller.
	 */
	public static Dialog newExitDialog(final Context context) {
		Resources resources = context.getResources();

		Dialog dialog =  new DiaLogShow(context,resources.getString(R.string.tip),
				resources.getString(R.string.app_exit_tip),
				resources.getString(R.string.cancel), resources.getString(R.string.exit)) {

			@Override
			public void rightBtDo() {
				BankApp.getApp().exitApp();
			}

			@Override
			public void leftBtDo() {
			}
		};

		return dialog;
	}
	/**
	 * Same exit dialog, except that isExitApp on the app object is set to false before exitApp is
	 * called, so exitApp runs with that flag cleared.
	 */
	public static Dialog newExitDialogFromLogin(final Context context) {
		Resources resources = context.getResources();

		Dialog dialog =  new DiaLogShow(context,resources.getString(R.string.tip),
				resources.getString(R.string.app_exit_tip),
				resources.getString(R.string.cancel), resources.getString(R.string.exit)) {

			@Override
			public void rightBtDo() {
				//退出
				BankApp.getApp().isExitApp = false;
				BankApp.getApp().exitApp();
			}

			@Override
			public void leftBtDo() {
			}
		};

		return dialog;
	}

	/**
	 * Shown at once and not tracked; ConfigUtils.isRelease() picks the release or the debug
	 * start-error text, and the only button exits the app.
	 */
	public static void newValidateExitDialog(Context ctx) {
		final Context context = ctx;
		Resources resources = context.getResources();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(resources.getString(R.string.tip));
		if(ConfigUtils.isRelease()){
			builder.setMessage(resources.getString(R.string.start_error_tip));
		}else{
			builder.setMessage(resources.getString(R.string.start_error_debug_tip));
		}
		builder.setPositiveButton(
				resources.getString(R.string.confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						BankApp.getApp().exitApp();
					}
				});
		builder.create().show();
	}

	/**
	 * 从欢迎页退出App
	 * @param ctx
	 * @return
	 */
	public static AlertDialog welcomeExitDialog(Context ctx) {
		// Exit confirmation returned unshown; the null negative listener still closes the dialog,
		// since AlertDialog buttons dismiss after any click.
		final Context context = ctx;
		Resources resources = context.getResources();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(resources.getString(R.string.tip));
		builder.setMessage(resources.getString(R.string.app_exit_tip));
		builder.setPositiveButton(
				resources.getString(R.string.exit), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						BankApp.getApp().exitApp();
					}
				});
		builder.setNegativeButton(resources.getString(R.string.cancel), null);
		return builder.create();
	}

	/**
	 * @deprecated
	 * 提示框，只有一个取消按钮
	 * @return AlertDialog
	 */
	@Deprecated
	public static AlertDialog newTipDialog(Context ctx, String msg) {
		// Single cancel-button tip dialog returned unshown; msg is set as given, with no empty
		// check.
		final Context context = ctx;
		Resources resources = context.getResources();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(resources.getString(R.string.tip));
		builder.setMessage(msg);
		builder.setNegativeButton(resources.getString(R.string.cancel), null);
		return builder.create();
	}

	/**
	 * Untracked, unshown message dialog with the system more-menu icon; the confirm label goes on
	 * the negative button with no listener, so pressing it just closes the dialog.
	 */
	public static AlertDialog newMsgDialog(Context ctx,String msg, String title,String confirm) {
		AlertDialog.Builder builder= new AlertDialog.Builder(ctx);
		builder.setIcon(android.R.drawable.ic_menu_more);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setNegativeButton(confirm, null);
		return builder.create();
	}

	/**
	 *
	 * @param ctx
	 * @param title
	 * @param view	 对话框内容View
	 * @param btnNames	按钮名称数组（最大为3个）
	 * @param listeners	按钮监听器数组（最大为3个）
	 * @return
	 */
	public static AlertDialog newActiviteDialog(Context ctx,String title,View view,String[] btnNames, OnClickListener... listeners){
		// Same button mapping as newAlertDialog, but a caller view takes the place of the message;
		// the previous tracked alert is dismissed first, and this one is stored in
		// singleAlertDialog and returned unshown.
		AlertDialog dialog;
		dismissAlertDialog();

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		if(null != title){
			builder.setTitle(title);
		}

		if(null != view){
			builder.setView(view);
		}

		if(0 < btnNames.length){
			if(null == listeners || 1 > listeners.length){
				builder.setPositiveButton(btnNames[0], null);
			}else{
				builder.setPositiveButton(btnNames[0], listeners[0]);
			}
		}
		if(1 < btnNames.length){
			if(null == listeners || 2 > listeners.length){
				builder.setNeutralButton(btnNames[1], null);
			}else{
				builder.setNeutralButton(btnNames[1], listeners[1]);
			}
		}
		if(2 < btnNames.length){
			if(null == listeners || 3 > listeners.length){
				builder.setNegativeButton(btnNames[2], null);
			}else{
				builder.setNegativeButton(btnNames[2], listeners[2]);
			}
		}
		singleAlertDialog = builder.create();
		dialog = singleAlertDialog;

		return dialog;
	}

	/**
	 *
	 * @param ctx
	 * @param title
	 * @param view
	 * @param btnNames 按钮文本数组
	 * @param dismissListener	@可为空
	 * @param listeners 监听事件
	 * @return
	 */
	public static AlertDialog verifiDialog(Context ctx,String title,View view,String[] btnNames, OnDismissListener dismissListener,OnClickListener... listeners){
		// Same as newActiviteDialog plus an optional dismiss listener; because the listener is
		// attached to the stored dialog, a later alert's call to dismissAlertDialog also fires it.
		AlertDialog dialog;
		dismissAlertDialog();

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		if(null != title){
			builder.setTitle(title);
		}

		if(null != view){
			builder.setView(view);
		}

		if(0 < btnNames.length){
			if(null == listeners || 1 > listeners.length){
				builder.setPositiveButton(btnNames[0], null);
			}else{
				builder.setPositiveButton(btnNames[0], listeners[0]);
			}
		}
		if(1 < btnNames.length){
			if(null == listeners || 2 > listeners.length){
				builder.setNeutralButton(btnNames[1], null);
			}else{
				builder.setNeutralButton(btnNames[1], listeners[1]);
			}
		}
		if(2 < btnNames.length){
			if(null == listeners || 3 > listeners.length){
				builder.setNegativeButton(btnNames[2], null);
			}else{
				builder.setNegativeButton(btnNames[2], listeners[2]);
			}
		}
		singleAlertDialog = builder.create();
		dialog = singleAlertDialog;

		if (null != dismissListener) {
			singleAlertDialog.setOnDismissListener(dismissListener);
		}

		return dialog;
	}

	/**
	 *
	 * @param view					动态密码View
	 * @param dismissListener		dialog消失监听器（可为null）
	 * @return
	 */
	public static Dialog getActiveAlert(Context ctx, View view, OnDismissListener dismissListener){
		// Each call replaces the static dialog field, so dismissActiveAlert reaches only the most
		// recent one; the ThemeSmsCodeDialog style sets the window's look.
		dialog = new Dialog(ctx, R.style.ThemeSmsCodeDialog);

		// The view is sized to its own content inside the dialog window, and the dialog is
		// returned unshown.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.addContentView(view, params);

		if(null != dismissListener){
			dialog.setOnDismissListener(dismissListener);
		}

		return dialog;
	}

	/**
	 * The isShowing check leaves a never-shown or already closed dialog alone; the field is not
	 * cleared afterwards.
	 */
	public static void dismissActiveAlert(){
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	/**
	 * True only while the tracked alert exists and is on screen, so a created but unshown dialog
	 * from newAlertDialog reports false.
	 */
	public static boolean isSingleAlertShowing(){
	    return singleAlertDialog != null && singleAlertDialog.isShowing();
    }

	/**
	 * A separate slot, so a timeout prompt is not closed by dismissAlertDialog and replaces only
	 * an earlier timeout prompt.
	 */
	private static AlertDialog timeOutDialog = null;
	public static AlertDialog newTimeOutDialog(final Context ctx,
											   String msg, final IReLogin reLogin) {
		if(timeOutDialog != null){
			timeOutDialog.dismiss();
			timeOutDialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		// The title is chosen by substring: a msg containing the tip09 text gets title_1,
		// otherwise one containing tip10 gets title_2, otherwise title_0. tip09 is tested first,
		// so a message containing both gets title_1, and a null msg throws here.
		if (msg.contains(ValueUtil.getString(R.string.string_DialogFactory_tip09))) {
			builder.setTitle(R.string.network_error_alert_title_1);
		} else {
			if(msg.contains(ValueUtil.getString(R.string.string_DialogFactory_tip10))) {
				builder.setTitle(R.string.network_error_alert_title_2);
			} else {
				builder.setTitle(R.string.network_error_alert_title_0);
			}
		}
		builder.setMessage(msg);
		builder.setPositiveButton(ValueUtil.getString(R.string.string_DialogFactory_tip11),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the static field rather than the callback's dialog argument; the
                        // two are the same dialog as long as no newer timeout prompt has replaced
                        // it. The app exits right after.
                        timeOutDialog.dismiss();
                        BankApp.getApp().exitApp();
                    }
                });
		// The back key cannot close the prompt, so only the exit or relogin buttons end it, and
		// what relogin does is left to the IReLogin implementation.
		builder.setCancelable(false);
		builder.setNegativeButton(ValueUtil.getString(R.string.string_DialogFactory_tip12),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reLogin.relogin();
                    }
                });
		timeOutDialog = builder.create();
		return timeOutDialog;
	}

	private static AlertDialog noRespondDialog = null;
	/**
	 * Like the timeout prompt but with a fixed title_0 title; both buttons only close the dialog,
	 * the tip12 one through AlertDialog's own dismissal after a click, because its listener does
	 * nothing.
	 */
	public static AlertDialog newNoRespondDialog(Context ctx, String msg) {
		if(noRespondDialog != null){
			noRespondDialog.dismiss();
			noRespondDialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(R.string.network_error_alert_title_0);
		builder.setMessage(msg);
		builder.setPositiveButton(ValueUtil.getString(R.string.string_DialogFactory_tip05),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
		builder.setCancelable(false);
		builder.setNegativeButton(ValueUtil.getString(R.string.string_DialogFactory_tip12),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
		noRespondDialog = builder.create();
		return noRespondDialog;
	}

	/**
	 * 显示sdcard提示框
	 *
	 * @param msg
	 */
	public static void showSDCardDialog(final Context context, String msg, String title) {
		// The single confirm button exits the app, and the alert cannot be cancelled, so the user
		// can close it only by exiting.
		OnClickListener confirmL = new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				BankApp.getApp().exitApp();
			}
		};

		showAlert(context, title, msg, new String[] { ValueUtil.getString(R.string.confirm) }, new OnClickListener[] { confirmL }, false);
	}

	/**
	 * 显示信息提示框
	 * @param title 提示框标题
	 * @param msg 提示信息
	 * @param confirm 左侧按钮
	 * @param cancel 右侧按钮
	 * @param confirmL 左侧监听事件
	 * @param cancelL 右侧监听事件
	 */
	public static void showTwoDimensionInfosDialog(final Context context, String title, String msg, String confirm, String cancel, OnClickListener confirmL, OnClickListener cancelL) {
		// confirm goes on the positive button and cancel on the negative, and the alert is not
		// cancelable; either listener may be null, and that button still dismisses on click.
		showAlert(context, title, msg, new String[] { confirm, cancel }, new OnClickListener[] { confirmL, cancelL }, false);
	}


	/**
	 * button[0] and listeners[0] are always read, so an empty array throws; with two or more
	 * buttons, listeners needs at least two entries or listeners[1] throws. Entries past the
	 * second are ignored, and isCancelable true keeps the builder's default back-key cancel.
	 */
	public static void showAlert(Context ctx, String title, String msg, String[] button, OnClickListener[] listeners, boolean isCancelable) {
		//如果之前的弹出框还存在的话，先消除掉
		dismissAlertDialog();

		Builder builder = new AlertDialog.Builder(ctx);

		builder.setTitle(title).setMessage(msg);
		builder.setPositiveButton(button[0], listeners[0]);
		if (button.length > 1) {
			builder.setNegativeButton(button[1], listeners[1]);
		}
		if (!isCancelable) {
			builder.setCancelable(false);
		}

		singleAlertDialog = builder.show();
	}

	/**
	 * One-button, cancelable alert that shows a caller view under the tip13 label and replaces the
	 * tracked alert.
	 */
	public static void showAlert(Context ctx, String title, View view) {
		//如果之前的弹出框还存在的话，先消除掉
		dismissAlertDialog();

		Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(title);
		builder.setPositiveButton(ValueUtil.getString(R.string.string_DialogFactory_tip13), null);
		builder.setCancelable(true);
		builder.setView(view);
		singleAlertDialog = builder.show();
	}

	/**
	 * Sent through the app's mLastActivity, so that field must be set when the confirm button is
	 * pressed; receivers registered for CLEAN_PWD_ACTION handle the rest.
	 */
	private static void sendCleanPwdBroadcast(){
		Intent mIntent = new Intent(GlobalConstant.CLEAN_PWD_ACTION);
		BankApp.getApp().mLastActivity.sendBroadcast(mIntent);
	}
}
