/*
 * Supplies content screens with shared behavior on top of the network activity base: title-bar
 * back and home buttons, back and menu key handling, a help entry installed after resume, account
 * masking, photo picking with optional cropping, and a six-digit password keypad. The photo path
 * runs from ShowPickDialog to the gallery (request 3) or, after a camera permission check, the
 * camera (request 4), then optionally to the crop screen (request 5). onActivityResult routes each
 * result, and setPicToView places the bitmap into either the single image view or the view tapped
 * in multi-image mode. Every keypad method reuses one shared dialog, keybraodDialog, and the
 * pdView field, so opening any keypad reconfigures the dialog the others use. The server calls for
 * keys, protocol text and cashier data each build a post string, send it through startDoHttp and
 * act only when praseResult accepts the parsed reply.
 */
package com.gallatix.bank.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.constant.ebmenu.HelpInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierBody;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.OutPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.TransRateList;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolBody;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.OutPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhgetsecurity.InPacketgetSecurityEntity;
import com.gallatix.bank.entity.transcode.ejyhgetsecurity.OutPacketgetSecurityEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.global.settinginfo.SettingManager;
import com.gallatix.bank.module.login.EBLoginManager;
import com.gallatix.bank.module.paycheckout.MposPayNewActivity;
import com.gallatix.bank.module.paycheckout.entity.MposType;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.gallatix.bank.network.timeout.TimeOutManager;
import com.gallatix.bank.utils.bitmap.BitmapManager;
import com.gallatix.bank.utils.camera.ImageUtil;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.file.FileUtil;
import com.gallatix.bank.utils.mpos.MposContant;
import com.gallatix.bank.view.keyboard.PDView;
import com.gallatix.bank.view.keyboard.PDViewForShortCut;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.dialog.DiaLogShowForUpdateApk;
import com.gallatix.bank.widget.view.CircleImageView;
import com.gallatix.bank.widget.view.FormItemView;
import com.gallatix.bank.widget.view.FormLineItemView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.DataOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base that concrete screens extend; it keeps per-screen photo, keypad and fragment state
 * in fields that its helper methods read and write in sequence.
 */
public abstract class AbsContentActivity extends AbsNetActivity {

	/**
	 * Built from the runtime class, so log lines carry the concrete subclass name rather than this
	 * base class.
	 */
	protected String TAG = this.getClass().getSimpleName();

	/**
	 * 帮助信息对话框
	 */
	private AlertDialog mHelpAlert;
	/**
	 * 更新弹出系统对话框提示
	 */
	protected AlertDialog mUpdateAlert;
	/**
	 * Fragment that showFragment treats as currently visible; when a different fragment is
	 * switched in, this is the one that gets hidden.
	 */
	public Fragment mFragment = null;

	/**
	 * Time in milliseconds of the last click that isFastDoubleClick accepted; it starts at zero,
	 * so the first click always passes.
	 */
	protected long lastClickTime;

	/**
	 * 是否显示帮助信息窗口
	 */
	public boolean isShowHelpInfo = true;

	private final long mDelayMillis = 700;
	/**
	 * Handler bound to the thread that constructs the activity; delayRequestOnResume posts its
	 * deferred resume work through it.
	 */
	Handler mHandler = new Handler();

	/**
	 * 标题栏右边按钮返回到主界面
	 * 
	 * @param context
	 */
	protected void turnToHome(Context context) {
		// Any exception from resolving or starting the main page is swallowed, leaving the user on
		// the current screen.
		try {
			Intent intent = new Intent(context, Contant.getMainPageActivity());
			// CLEAR_TOP brings an existing main page forward and finishes the activities above it
			// instead of stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} catch (Exception e) {

		}
    }

	/**
	 * 客户账号的位数
	 */
	private final int CUSTOMER_ACCOUNT_LENTH = 10;

	/**
	 * 用户账号的最少位数
	 */
	private final int USER_ACCOUNT_LEAST_LENTH = 4;

	/**
	 * 昵称的位数
	 */
	private final int NICK_ACCOUNT_LEAST_LENTH = 5;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		if (mTitleBar != null) {
			mTitleBar.setImageLeftBtn(R.drawable.main_back,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The button is disabled while the back action runs, so a second tap
							// during that synchronous handling is ignored; it is re-enabled
							// afterwards.
							v.setClickable(false);
							// finishActivity is a hook: a subclass returns true when it has
							// handled back itself, and only a false result finishes the screen
							// here.
							if (!finishActivity()) {
								finish();
							}
							v.setClickable(true);
						}
					});
			// The right title button always goes to the main page via turnToHome, whatever the
			// screen's own state.
			mTitleBar.setTitleRightBtn(0, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					turnToHome(AbsContentActivity.this.mContext);
				}
			});
			mTitleBar.setViewVisiable(View.GONE, View.VISIBLE, View.GONE);
			mTitleBar.setImageVisiable(View.VISIBLE, View.GONE);
		}
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Back is handled in priority order: an open keypad dialog first, then the finishActivity
		// hook, then the framework default.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			// When the keypad is open, back only closes it and returns false without finishing the
			// screen.
			if (keybraodDialog != null && keybraodDialog.isShowing()) {
				keybraodDialog.dismiss();

				return false;
			}

			Log.d(TAG, "tag-n debug onKeyDown....");
			// If finishActivity returns true, the screen stays open and the key falls through to
			// super.onKeyDown below.
			if (!finishActivity()) {
				finish();
				Log.d(TAG, "tag-n debug onKeyDown....finish");
				return false;
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {

			// The menu key opens the options menu, whose only item, added in onCreateOptionsMenu,
			// exits the app.
			openOptionsMenu();
		}
		// result is still false on every path that reaches this point, so super.onKeyDown always
		// supplies the returned value here.
		if (!result)
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	/**
	 * Default keeps the base back behavior; override and return true to stop both the back key and
	 * the title back button from finishing the screen.
	 */
	public boolean finishActivity() {
		return false;
	}

	/**
	 * The single dialog that hosts every password keypad; it is created in onCreate and replaced
	 * with a fresh one by clearPDView.
	 */
	public AlertDialog keybraodDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate runs, so the field is non-null from the start of creation;
		// only the typed setPassKeyBoard variant recreates it if it is ever null.
		keybraodDialog = new AlertDialog.Builder(this).create();
		super.onCreate(savedInstanceState);
	}

	public void finishNoAnim() {
	}

	/**
	 * Returns to the main page, then broadcasts the session-timeout text through TimeOutManager;
	 * the receivers of that broadcast decide what follows.
	 */
	public void turnToLogin() {
		turnToHome(mContext);
		TimeOutManager
				.sendBroadcast(ValueUtil.getString(R.string.string_session_timeout));
	}

	/**
	 * 需要登录时压入登录栈，否则不跳转
	 * 
	 * @param context
	 * @param targetActivityCls
	 */
	@Deprecated
	public void startActivityInActivityGorup(Context context,
			Class<?> targetActivityCls) {
		if (EBLoginManager.getInstance().scanIfNeedLoginStack(targetActivityCls)) {
			EBLoginManager.getInstance().pushLoginStackWithDesIntent(context,targetActivityCls, null);
		} else {
			new Intent(context, targetActivityCls);
		}
	}

	/**
	 * 需要登录时压入登录栈，否则不跳转
	 * 
	 * @param context
	 * @param targetActivityCls
	 * @param bundle
	 */
	@Deprecated
	public void startActivityInActivityGorup(Context context,
			Class<?> targetActivityCls, Bundle bundle) {
		if (EBLoginManager.getInstance().scanIfNeedLoginStack(targetActivityCls)) {
			EBLoginManager.getInstance().pushLoginStackWithDesIntent(context,targetActivityCls, bundle);
		} else {
			Intent intent = new Intent(context, targetActivityCls);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
		}
	}

	/**
	 * Extras are copied only when bundle is non-null, and the activity is started through the
	 * passed context, not necessarily this activity.
	 */
	protected void startActivityWithAnim(Context context,
			Class<?> targetActivityCls, Bundle bundle) {
		Intent intent = new Intent(context, targetActivityCls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	/**
	 * Deferred work runs only while hasLoadedFlag is false; the zero delay still posts it to the
	 * handler queue, so it runs after onResume has returned.
	 */
	private void delayRequestOnResume() {
		if (!hasLoadedFlag) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					delayOnResume();

					// Checked after delayOnResume, so a subclass that marks itself loaded there
					// gets isFirst set and its content view made invisible.
					if (hasLoadedFlag) {
						isFirst = true;
						setContentVisiblity(View.INVISIBLE);
					}
				}
			}, 0);
		}
	}

	/**
	 * onResume 之后延迟执行，子类可重写
	 */
	protected void delayOnResume() {
		// The base deferred work only installs the help entry; subclasses that override
		// delayOnResume must call super to keep it.
		if (this.isShowHelpInfo) {
			initHelpInfo();
		}
	}

	/**
	 * 初始化帮助信息
	 */
	private void initHelpInfo() {
		// 初始化帮助菜单
		HelpInfoEntity help = BusinessHelpInfoManager.getHelpInfo(this
				.getClass());
		// Only activity classes that BusinessHelpInfoManager has help for get a help button; for
		// all others, nothing is added.
		if (help != null) {
			showHelpView(getResources().getString(R.string.app_help),
					help.getInfo());
		}
	}

	private void showHelpView(final String title, final String helpInfo) {
		// Both the title and the help text must be non-empty; otherwise no help button is
		// installed in the title bar.
		if (StringUtil.isNotEmpty(title) && StringUtil.isNotEmpty(helpInfo)) {
			mTitleBar.showHelpView(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					showHelpDialog(title, helpInfo);
				}
			});
		}
	}

	/**
	 * 显示帮助信息对话框
	 * 
	 * @param title
	 * @param help
	 */
	public void showHelpDialog(String title, String help) {

		LayoutInflater inflater = getLayoutInflater();
		View layout = LayoutInflater.from(mContext).inflate(
				R.layout.help_info, null);

		TextView titleView = (TextView) layout
				.findViewById(R.id.help_info_title);
		TextView helpInfoView = (TextView) layout
				.findViewById(R.id.help_info_info);
		titleView.setText(title);
		helpInfoView.setText(help);

		// A tap anywhere on the help layout closes the dialog; this listener is the way to close
		// it without a dialog button.
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mHelpAlert != null) {
					mHelpAlert.dismiss();
				}
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// 构造一个AlertDialog
		mHelpAlert = builder.create();

		// The window is sized to fill the screen and pinned to the top before show, so the help
		// view opens full screen.
		Window window = mHelpAlert.getWindow();

		// 拿到Window对象，并设置Window的LayoutParams属性
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.TOP);

		// The content view is set after show(), so the help layout replaces the dialog's default
		// layout instead of being overwritten by it.
		mHelpAlert.show();

		mHelpAlert.setContentView(layout);

		// The layout grows from zero to full size on both axes over 500 ms; the pivot x is the
		// screen's xdpi value used as a pixel offset, and the pivot y is 0.
		ScaleAnimation sa = new ScaleAnimation(0, 1.0f, 0, 1.0f,
				BankApp.getApp().getDisplayMetrics().xdpi, 0);
		sa.setDuration(500);
		layout.setAnimation(sa);
		sa.start();
	}

	@Override
	protected void onResume() {
		// super.onResume runs first; the deferred help and load work is scheduled only after it.
		super.onResume();
		delayRequestOnResume();
	}

	/**
	 * Login state is read from the shared user object, so it reflects whatever the login flow last
	 * recorded.
	 */
	protected boolean checkHasPassedLogin() {
		return mGlobal.mUser.isLogin();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 添加菜单选项
		menu.add(0, 0, 0, ValueUtil.getString(R.string.string_app_exit));
		// The exit item is added with id 0, and onMenuItemSelected matches it by that id.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Item id 0 exits the app; super.onMenuItemSelected still runs for every item, including
		// the exit item.
		switch (item.getItemId()) {
			case 0:
				exitApp();
				break;
			default:
				break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * 隐藏虚拟键盘
	 */
	protected void hideKeyBoard(EditText view) {

		// Any exception, such as a view with no window, is printed and ignored, so callers never
		// see a failure here.
		try {
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only while an input method is active for this context.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏虚拟键盘
	 */
	protected void hideKeyBoard() {

		// toggleSoftInput flips the keyboard state rather than forcing it hidden, so this relies
		// on the keyboard being open when it is called.
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 隐藏虚拟键盘
	 */
	protected void hideKeyBoardNew(EditText view) {
		// Unlike hideKeyBoard(EditText), there is no isActive check and no try block here, so the
		// view must be attached to a window.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// 按类型对账号做掩码显示
	protected String initCacheInfo(int type, String account,
			boolean isNativeCache) {
		// Masking applies only when the account-protection setting is on and the value came from
		// the local cache; otherwise the input is returned unchanged, null included.
		if (SettingManager.getInstance().isProAccountInfo() && isNativeCache) {
			if (null == account) {
				account = null;
			} else {
				if (type == 0) {
					// Type 0 masks only values of exactly 10 characters, keeping the first 3 and
					// the last 2: "1234567890" becomes "123*****90". Any other length passes
					// through unchanged.
					if (account.length() == CUSTOMER_ACCOUNT_LENTH) {
						account = account.substring(0, 3) + "*****"
								+ account.substring(8, 10);
					}
				} else if (type == 1) {
					// Type 1 keeps the first 2 and last 2 characters and fills the rest with
					// stars: "abcdef" (6) gives 6-4=2 stars, so "ab**ef". Values of 4 characters
					// or fewer are left unchanged.
					int lenth = account.length();
					if (lenth > USER_ACCOUNT_LEAST_LENTH) {
						int starNum = lenth - USER_ACCOUNT_LEAST_LENTH;

						String stars = "";
						for (int i = 0; i < starNum; i++) {
							stars += "*";
						}
						account = account.substring(0, 2) + stars
								+ account.substring(lenth - 2, lenth);
					}
				} else if (type == 2) {
					// Type 2 keeps the first 3 and last 2 characters: "abcdefgh" (8) gives 8-5=3
					// stars, so "abc***gh". Values of 5 characters or fewer are left unchanged.
					int lenth = account.length();
					if (lenth > NICK_ACCOUNT_LEAST_LENTH) {
						int starNum = lenth - NICK_ACCOUNT_LEAST_LENTH;

						String stars = "";
						for (int i = 0; i < starNum; i++) {
							stars += "*";
						}
						account = account.substring(0, 3) + stars
								+ account.substring(lenth - 2, lenth);
					}
				} else {
					// When masking is active, any type other than 0, 1 or 2 yields null.
					account = null;

				}

			}
		}

		return account;
	}

	/**
	 * Both showToast overloads show the text through showDialogTip, so it appears as a dialog tip
	 * rather than a system toast.
	 */
	public void showToast(int id) {
		showDialogTip(getString(id));
	}

	public void showToast(String content) {
		showDialogTip(content);
	}

	// 放入集合控制
	protected ArrayList<View> images;

	/**
	 * In multi-image mode, holds the bitmaps placed by setPicToView, keyed by the id of the view
	 * that received them; getPhotos returns this map.
	 */
	protected Map<Integer, Bitmap> photos;

	/**
	 * 是否将图片处理为圆角
	 */
	protected boolean isRoundCorner = false;

	/**
	 * Id of the view tapped last in multi-image mode, -1 until then; it is the key into photos and
	 * paths and the argument to findViewById when the result is shown.
	 */
	protected int index = -1;

	protected String pathUri = "";

	/**
	 * 0 shows a picked or captured image directly; any other value sends it through the crop
	 * screen first.
	 */
	protected int mPhotoType = 0;

	/**
	 * Current keypad view; every keypad method replaces it with a new instance, and clearPDView
	 * empties it and sets it to null.
	 */
	public PDView pdView;

	/**
	 * Enters multi-image mode and resets photos, images and the static paths map, so any earlier
	 * picks and file names are discarded.
	 */
	protected void setImageShow1(final List<View> image) {
		photos = new HashMap<Integer, Bitmap>();
		images = new ArrayList<View>();
		paths = new HashMap<Integer, String>();

		for (View imageView : image) {
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					index = v.getId();
					// The measured size at tap time becomes the crop aspect and output size; a
					// view not yet measured gives 0, and startPhotoZoom then falls back to
					// 200x200.
					viewWidth = v.getMeasuredWidth();
					viewHeight = v.getMeasuredHeight();
					ShowPickDialog();
				}
			});
			// A non-empty images list is what switches the camera launch and result handling into
			// multi-image mode.
			images.add(imageView);
		}
	}

	/**
	 * Target view in single-image mode; setPicToView draws the result here when images is null or
	 * empty.
	 */
	public ImageView image = null;
	protected CircleImageView headImage = null;
	/**
	 * Last bitmap shown in single-image mode, kept before any rounding; getPhoto returns it.
	 */
	protected Bitmap photo = null;

	/**
	 * Keypad view for shortcut payment, replaced on every showPassKeyBoradInShortCutPay call and
	 * checked by checkPasswordForShortCut.
	 */
	public PDViewForShortCut mPDViewForShortCut;// 快捷支付键盘

	protected void setImageShow(Object image1) {
		// The CircleImageView test runs first, so such a view goes into headImage, not image;
		// setPicToView draws only into image.
		if (image1 instanceof CircleImageView) {
			headImage = (CircleImageView) image1;

			CircleImageView circleImageView = (CircleImageView) image1;

			circleImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShowPickDialog();
				}
			});
		} else {
			if (image1 instanceof ImageView) {
				image = (ImageView) image1;
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ShowPickDialog();
					}
				});
			}
		}
	}

	/*
	 * 选择图片
	 */
	public void ShowPickDialog() {

		// Rounding is reset on every pick, so a caller that wants round corners must set
		// isRoundCorner after calling this.
		isRoundCorner = false;

		new DiaLogShow(this,
				ValueUtil.getString(R.string.string_select_photo_src), "",
				ValueUtil.getString(R.string.string_select_photo_album),
				ValueUtil.getString(R.string.string_select_photo_photograph)) {

			@Override
			public void leftBtDo() {
				// 跳转相册
				Intent i;
				// Below API 19 the gallery is opened with GET_CONTENT filtered to images; from 19
				// on, PICK on external images is used. Either result returns under request code 3.
				if (Build.VERSION.SDK_INT < 19) {
					i = new Intent(Intent.ACTION_GET_CONTENT, null);
					i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				} else {
					i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				}
				// AbsBaseActivity.isNeedLock is cleared before each gallery, camera and crop
				// launch in this class.
				AbsBaseActivity.isNeedLock=false;
				startActivityForResult(i, 3);

			}

			@Override
			public void rightBtDo() {
				// 跳转相机
				requestCameraPermission();
			}
		}.show();
	}

	private void requestCameraPermission(){
		// From Android M on, camera permission is checked at runtime; the camera opens only in the
		// granted branch, and a missing permission just triggers a request with code OPEN_CANMER.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA);
			if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
				ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},OPEN_CANMER);
			}else{
				showCameraDialogFromMain();
			}
		}else{
			showCameraDialogFromMain();
		}
	}

	/**
	 * 调用相机拍照，照片保存到图片目录
	 */
	public void showCameraDialogFromMain() {
		// The file name is the current epoch milliseconds plus ".jpg"; in multi-image mode it is
		// stored in paths under index, so the camera result can locate the file for that view.
		if (images != null && images.size() > 0) {
			String p = new Date().getTime() + ".jpg";
			paths.put(index, p);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// From API 24, a FileProvider content URI with a read grant is passed to the camera;
			// earlier versions get a plain file URI. The uri field keeps it for the result
			// handler.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				uri = FileProvider.getUriForFile(this, "com.gallatix.app.oem0002.fileProvider",
						new File(FileUtil.getPicPath(), p));
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} else {
				uri = Uri.fromFile(new File(FileUtil.getPicPath(), p));
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			AbsBaseActivity.isNeedLock = false;
			startActivityForResult(intent, 4);
		} else {
			// Single-image mode stores the generated name in the static path field instead of the
			// map.
			String p = new Date().getTime() + ".jpg";
			path = p;
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				uri = FileProvider.getUriForFile(this, "com.gallatix.app.oem0002.fileProvider",
						new File(FileUtil.getPicPath(), p));
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} else {
				uri = Uri.fromFile(new File(FileUtil.getPicPath(), p));
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			AbsBaseActivity.isNeedLock = false;
			startActivityForResult(intent, 4);
		}
	}



	// 相机权限请求码
	public static final int OPEN_CANMER = 0x1000;
	// 拍照图片文件名
	protected static String path = "";
	/**
	 * Static, so the view-to-file-name map is shared by every instance of this class and survives
	 * across them; setImageShow1 replaces it.
	 */
	protected static Map<Integer, String> paths = null;
	/**
	 * Camera output URI from the last launch; the camera result branch before API 24 reads the
	 * file path back from it.
	 */
	Uri uri;

	private int viewHeight;
	private int viewWidth;

	/**
	 * 裁减图片方法实现
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Launches the system crop action on the given URI; the cropped result returns under
		// request code 5.
		Log.d("startPhotoZoom", "tag-n debug uri=" + uri);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 判断版本，适配7.0
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// 临时授权给另一个应用
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// From API 24, the crop app gets both read and write grants for the content URI it
			// receives.
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		if (viewWidth != 0 && viewHeight != 0) {
			// Aspect ratio and output size both follow the tapped view: a 300x150 view yields a
			// 2:1 crop output at 300x150. An unmeasured view or single-image mode gets 200x200.
			intent.putExtra("aspectX", viewWidth);
			intent.putExtra("aspectY", viewHeight);
			intent.putExtra("outputX", viewWidth);
			intent.putExtra("outputY", viewHeight);
		} else {
			intent.putExtra("aspectX", 200);
			intent.putExtra("aspectY", 200);
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
		}
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("scale", true);
		// Asks the crop app to scale smaller selections up to the requested output size.
		intent.putExtra("scaleUpIfNeeded", true);
		// return-data为true时，会直接返回bitmap，可能会很占内存
		intent.putExtra("return-data", true);
		// 有些型号的手机无法使用return-data返回数据，只能使用MediaStore.EXTRA_OUTPUT来保存图片
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// The crop output format is taken from BitmapManager, keeping it consistent with the rest
		// of the bitmap handling.
		intent.putExtra("outputFormat", BitmapManager.BITMAP_FORMAT.toString());
		startActivityForResult(intent, 5);
	}

	/**
	 * Same crop setup as startPhotoZoom, but it sets no URI grants and no output URI and asks for
	 * no inline bitmap; its result still arrives under request code 5.
	 */
	public void startPhotoZoomBig(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		if (viewWidth != 0 && viewHeight != 0) {
			intent.putExtra("aspectX", viewWidth);
			intent.putExtra("aspectY", viewHeight);
			intent.putExtra("outputX", viewWidth);
			intent.putExtra("outputY", viewHeight);
		} else {
			intent.putExtra("aspectX", 200);
			intent.putExtra("aspectY", 200);
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
		}
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// return-data为true时，会直接返回bitmap，可能会很占内存
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", BitmapManager.BITMAP_FORMAT.toString());
		startActivityForResult(intent, 5);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 3 is the gallery pick, 4 is the camera capture and 5 is the crop result.
		switch (requestCode) {
			case 3:// 相册选择返回
				// Set for gallery and camera returns only, not for crop results.
				fromActivityResult = true;
				// mPhotoType 为 0 时直接显示，否则先裁剪
				if (mPhotoType == 0) {
					// setPicToView changes nothing unless the result carries extras with a "data"
					// bitmap.
					setPicToView(data);
				}else {

					if (data != null) {
						AbsBaseActivity.isNeedLock = false;
						// The picked image URI is sent to the crop screen; a cancelled pick
						// returns null data, and nothing happens.
						startPhotoZoom(data.getData());
					}

				}
				break;
			case 4:// 拍照返回
				Log.d(TAG, "tag-n debug ....data" + data);
				fromActivityResult = true;
				// mPhotoType 为 0 时直接显示，否则先裁剪
				if (mPhotoType == 0) {
					// In direct mode, only a non-null camera result is passed on for display.
					if (data != null) {
						setPicToView(data);
					}

				}else if (resultCode == RESULT_OK) {
					// The cropping branch runs only on RESULT_OK, so a cancelled capture is
					// ignored.
					Log.d(TAG, "tag-n debug ....mPhotoType" + mPhotoType);
					File storageDirectory;
					// From API 24, the file is rebuilt from the picture directory and the saved
					// name, either paths for the tapped view or the static path; earlier versions
					// take the encoded path of the file URI.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						if (images != null && images.size() > 0) {
							storageDirectory = new File(
									FileUtil.getPicPath() + "/"
											+ paths.get(index));
						} else {
							storageDirectory = new File(FileUtil.getPicPath()
									+ "/" + path);
						}

					} else {
						// Depends on the uri field still holding the camera output URI, which only
						// showCameraDialogFromMain sets.
						String photoPath = uri.getEncodedPath();
						storageDirectory = new File(photoPath);
					}
					AbsBaseActivity.isNeedLock = false;
					Log.d(TAG, "tag-n debug ....temp" + storageDirectory);
					if (storageDirectory != null) {
						Uri mUri ;
						// On API 24 and later, the file is wrapped back into a content URI so the
						// crop app receives a grantable URI instead of a file path.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							mUri = FileProvider.getUriForFile(AbsContentActivity.this, "com.gallatix.app.oem0002.fileProvider", storageDirectory);
						} else {
							mUri = Uri.fromFile(storageDirectory);
						}
						startPhotoZoom(mUri);
					}

				}
				break;
			case 5:
				// A cancelled crop gives null data; otherwise the inline bitmap is kept in mBitmap
				// and also shown through setPicToView.
				if (data != null) {
					mBitmap = getPicToView(data);
					setPicToView(data);
				}
				break;
			default:

				break;
		}
		// super.onActivityResult runs after every code, so base-class handling still sees each
		// result.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Last bitmap returned inline by the crop screen; it is null until a crop succeeds.
	 */
	public Bitmap mBitmap;

	protected Bitmap getBitmap(Intent picdata) {
		// The intent must be non-null; the "data" parcelable is returned only when extras exist
		// and contain it.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo != null) {
				return photo;
			}
		}
		return null;
	}

	/**
	 * 裁减完成后设置
	 * 
	 * @param picdata
	 */
	protected void setPicToView(Intent picdata) {
		// Returns early on a null intent or missing extras, which covers cancelled and URI-only
		// results.
		if (picdata == null || picdata.getExtras() == null)
			return;
		Bundle extras = picdata.getExtras();
		picdata.getData();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo != null) {
				Drawable drawable = new BitmapDrawable(photo);
				// Multi-image mode sets the bitmap as the background of the view with id index and
				// stores it in photos; single-image mode stores it in photo and shows it in image
				// when that view is set.
				if (images != null && images.size() > 0) {
					findViewById(index).setBackgroundDrawable(drawable);
					photos.put(index, photo);
				} else {
					this.photo = photo;
					if (this.image != null) {
						// The rounding radius is half the width, so a 200 px wide bitmap gets
						// radius 100; the photo field keeps the unrounded bitmap, because rounding
						// happens after it is stored.
						if (isRoundCorner) {
							photo = ImageUtil.toRoundCorner(photo,
									(photo.getWidth() / 2));
						}
						this.image.setImageBitmap(photo);
					}
				}

			}
		}
	}

	/**
	 * 解析图像，裁减完成后设置
	 * 
	 * @param picdata
	 */
	public Bitmap getPicToView(Intent picdata) {
		// Unlike setPicToView, this does not guard against a null intent.
		Bundle extras = picdata.getExtras();
		picdata.getData();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			return photo;
		}
		return null;
	}

	protected Bitmap getPhoto() {
		return this.photo;

	}

	protected Map<Integer, Bitmap> getPhotos() {
		return this.photos;

	}

	protected void setPassKeyBoard(EditText et) {
		// Delegates with no callback, so a confirmed entry only fills the field.
		setPassKeyBoard(et, null);
	}

	// 弹出密码键盘
	public void showPassKeyBorad(final KeyBoardOkclick ok) {
		// Each call builds a fresh PDView on the application context and reuses the shared dialog,
		// pinned to the bottom at full width.
		pdView = new PDView(BankApp.getApp());
		keybraodDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		keybraodDialog.setCancelable(true);
		// Back or a tap outside only dismisses the dialog; the callback is not called.
		keybraodDialog.setCanceledOnTouchOutside(true);
		keybraodDialog
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						keybraodDialog.dismiss();
					}
				});
		// show() runs before setContentView, so the keypad replaces the dialog's default content.
		keybraodDialog.show();
		keybraodDialog.setContentView(pdView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// This listener only closes the keypad, with no callback.
		pdView.setGoCancelListener(new PDView.OnGOCancelListener() {

			@Override
			public void onClick() {
				keybraodDialog.dismiss();
			}
		});
		// PDView's OnCancelListener is the confirm path: it dismisses, then passes the text to ok
		// only if checkPassword_login finds exactly 6 characters. Shorter input shows a message
		// and is dropped.
		pdView.setOnCancelListener(new PDView.OnCancelListener() {

			@Override
			public void onClick() {
				keybraodDialog.dismiss();
				if (checkPassword_login()) {
					if (ok != null) {
						ok.okClick(pdView.getEditText().getText().toString());
					}
				}
			}
		});
	}

	// 弹出快捷支付密码键盘
	protected void showPassKeyBoradInShortCutPay(final KeyBoardOkclick ok, final
			PDViewForShortCut.OnKeyListener mOnKeyListener,
			final OnClickListener cancel) {
		// This variant builds the keypad on the activity context; cancel must be non-null, because
		// both the dialog cancel and the GO-cancel call it with a null view.
		mPDViewForShortCut = new PDViewForShortCut(this);
		keybraodDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		keybraodDialog.setCancelable(true);
		keybraodDialog.setCanceledOnTouchOutside(true);
		keybraodDialog
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						keybraodDialog.dismiss();
						cancel.onClick(null);
					}
				});
		keybraodDialog.show();
		keybraodDialog.setContentView(mPDViewForShortCut, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mPDViewForShortCut
				.setOnCancelListener(new PDViewForShortCut.OnCancelListener() {

					@Override
					public void onClick() {
						keybraodDialog.dismiss();
						// Confirm is length-checked by checkPasswordForShortCut before the text
						// reaches ok.
						if (checkPasswordForShortCut()) {
							if (ok != null) {
								ok.okClick(mPDViewForShortCut.getEditText()
										.getText().toString());
							}
						}
					}
				});
		// On every key press the listener receives the keypad's full current text, not the keyPwd
		// argument.
		mPDViewForShortCut
				.setmOnKeyListener(new PDViewForShortCut.OnKeyListener() {
					@Override
					public void onClick(String keyPwd) {
						if (mOnKeyListener != null) {
							mOnKeyListener.onClick(mPDViewForShortCut
									.getEditText().getText().toString());
						}
					}
				});
		mPDViewForShortCut
				.setGoCancelListener(new PDViewForShortCut.OnGOCancelListener() {

					@Override
					public void onClick() {
						keybraodDialog.dismiss();
						cancel.onClick(null);
					}
				});
	}

	// 弹出带提示文字的密码键盘
	public void showPassKeyBorad(final KeyBoardOkclick ok, String tipText) {
		// Same setup as the plain keypad, but confirmation uses checkPassword, with its resource
		// message, instead of checkPassword_login.
		pdView = new PDView(BankApp.getApp());
		keybraodDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		keybraodDialog.setCancelable(true);
		keybraodDialog.setCanceledOnTouchOutside(true);
		keybraodDialog
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						keybraodDialog.dismiss();
					}
				});
		keybraodDialog.show();
		keybraodDialog.setContentView(pdView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pdView.setGoCancelListener(new PDView.OnGOCancelListener() {

			@Override
			public void onClick() {
				keybraodDialog.dismiss();
			}
		});
		pdView.setOnCancelListener(new PDView.OnCancelListener() {

			@Override
			public void onClick() {
				keybraodDialog.dismiss();
				if (checkPassword()) {
					if (ok != null) {
						ok.okClick(pdView.getEditText().getText().toString());
					}
				}
			}
		});
		// The tip text is set after the keypad has been put into the dialog.
		pdView.setTipText(tipText);
	}

	protected void setPassKeyBoard(final EditText et, final KeyBoardOkclick ok) {
		// The field becomes a masked, non-focusable trigger, so the system keyboard never edits it
		// and every entry goes through the keypad.
		et.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		et.setFocusable(false);
		et.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				m.hideSoftInputFromWindow(et.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// The field is cleared on each open; cancelling also clears it, so it holds text
				// only after a confirmed 6-character entry.
				et.setText("");
				pdView = new PDView(BankApp.getApp());

				keybraodDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
				keybraodDialog.setCancelable(true);
				keybraodDialog.setCanceledOnTouchOutside(true);
				keybraodDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								keybraodDialog.dismiss();
								et.setText("");
							}
						});
				keybraodDialog.show();
				keybraodDialog.setContentView(pdView, new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				pdView.setGoCancelListener(new PDView.OnGOCancelListener() {

					@Override
					public void onClick() {
						keybraodDialog.dismiss();
						et.setText("");
					}
				});
				pdView.setOnCancelListener(new PDView.OnCancelListener() {

					@Override
					public void onClick() {
						keybraodDialog.dismiss();
						if (checkPassword()) {
							// The keypad text is copied into the field before ok is called, so the
							// callback sees the field already filled.
							et.setText(pdView.getEditText().getText());
							if (ok != null) {
								ok.okClick(pdView.getEditText().getText()
										.toString());
							}
						}
					}
				});
			}
		});
	}

	protected void setPassKeyBoard(final EditText et, final String type,
			final KeyBoardOkclick ok) {
		// clearPDView runs first, dismissing any open keypad and replacing the dialog, so no
		// listeners from an earlier keypad remain.
		clearPDView();
		et.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		et.setFocusable(false);
		et.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				m.hideSoftInputFromWindow(et.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				et.setText("");
				pdView = new PDView(BankApp.getApp());
				// This variant recreates the shared dialog if it is null before configuring it.
				if (keybraodDialog == null) {
					keybraodDialog = new AlertDialog.Builder(AbsContentActivity.this)
							.create();
				}
				keybraodDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
				keybraodDialog.setCancelable(true);
				keybraodDialog.setCanceledOnTouchOutside(true);
				keybraodDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								keybraodDialog.dismiss();
								et.setText("");
							}
						});

				keybraodDialog.show();

				keybraodDialog.setContentView(pdView, new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				pdView.setGoCancelListener(new PDView.OnGOCancelListener() {

					@Override
					public void onClick() {
						keybraodDialog.dismiss();
						et.setText("");
					}
				});
				pdView.setOnCancelListener(new PDView.OnCancelListener() {

					@Override
					public void onClick() {
						keybraodDialog.dismiss();
						// Confirmation here uses checkPassword_login, so a wrong length shows its
						// fixed message.
						if (checkPassword_login()) {
							et.setText(pdView.getEditText().getText());
							if (ok != null) {
								ok.okClick(pdView.getEditText().getText()
										.toString());
							}
						}
					}
				});
			}
		});
	}

	/**
	 * 清空密码键盘
	 */
	public void clearPDView() {
		// The dialog is dismissed and replaced with a new one, which drops every listener set by
		// the previous keypad.
		if (keybraodDialog != null) {
			keybraodDialog.dismiss();
			keybraodDialog = new AlertDialog.Builder(this).create();
		}
		if (pdView != null) {
			pdView.clearPDview();
			pdView = null;
		}
	}

	/**
	 * 检验密码
	 */
	private boolean checkPassword() {
		// Accepts exactly 6 characters: "12345" shows the resource message and returns false, and
		// a null pdView also returns false.
		if (pdView != null
				&& pdView.getEditText().getText().toString().length() == 6) {
			return true;
		} else {
			CommonUtils.showToast(getString(R.string.pass_lenth_error));
			return false;
		}
	}

	/**
	 * 检验密码
	 */
	private boolean checkPassword_login() {
		// Same length rule as checkPassword, but it shows a fixed message text instead of the
		// resource string.
		if (pdView != null
				&& pdView.getEditText().getText().toString().length() == 6) {
			return true;
		} else {
			CommonUtils.showToast("请输入6位数字密码");
			return false;
		}
	}

	/**
	 * 检验密码
	 */
	private boolean checkPasswordForShortCut() {
		// Same 6-character rule applied to the shortcut-payment keypad.
		if (mPDViewForShortCut != null
				&& mPDViewForShortCut.getEditText().getText().toString()
						.length() == 6) {
			return true;
		} else {
			CommonUtils.showToast(getString(R.string.pass_lenth_error));
			return false;
		}
	}

	/**
	 * Callback that receives the entered text only after the 6-character check has passed.
	 */
	public static interface KeyBoardOkclick {
		public void okClick(String pass);
	}

	/**
	 * @param macKey
	 * @param pinKey
	 */
	public void initKeys(String macKey, String pinKey) {
		// 更新加密密钥
		NoCardAdapter.getInstance().updateKey(
				new String[] { pinKey, macKey });
	}

	/**
	 * Shows progress, posts a request with channel "APP" to the user module and, on success,
	 * installs the returned keys and session before notifying handler.
	 */
	protected void requestGetSecurity(final Handler handler, final View v) {
		showProgress(null);
		final OutPacketgetSecurityEntity opse = new OutPacketgetSecurityEntity();
		opse.setCreateChannel("APP");

		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(opse.getFunctionName(), requestsecurity,
				opse);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						// 响应中含有密钥，不写入日志
						LogFactory.d("test", "securityResponse received");
						// The reply is parsed by the request's function name, and praseResult
						// decides whether the body is used.
						InPacketgetSecurityEntity rp = getInPacketEntity(
								opse.getFunctionName(), arg0.toString());
						if (praseResult(rp)) {
							String macKey = rp.getResponsebody().getMacKey();
							String pinKey = rp.getResponsebody().getPinKey();
							String sessionId = rp.getResponsehead().getSessionId();
							// initKeys passes pinKey first and macKey second in the array given to
							// NoCardAdapter.
							initKeys(macKey, pinKey);
							// The session id from the response head becomes the current session in
							// SessionManager.
							SessionManager.getInstance().setSession(sessionId);
							PreferenceManager.save("mac_key",macKey);
							PreferenceManager.save("pin_key",pinKey);
							PreferenceManager.save("session_id",sessionId);
							// handler is optional; a message with what 1 signals that keys and
							// session are in place.
							if (handler != null) {
								Message message = new Message();
								message.what = 1;
								handler.sendMessage(message);
							}
						} else {
							// On failure, a toast appears only when the response and its head
							// carry a message.
							if (rp!= null && rp.getResponsehead() != null && rp.getResponsehead().getRespMsg() != null) {
								CommonUtils.showToast(rp.getResponsehead().getRespMsg());
							}
						}
					}

				});
	}
	protected String getTime(){
		// Formats the current local time as zero-padded year-month-day and 24-hour
		// hours-minutes-seconds.
		SimpleDateFormat   sdf   =   new   SimpleDateFormat(   "yyyy-MM-dd HH:mm:ss" );
		String  date   =   sdf.format(   new  java.util.Date()   );
		return date;
	}
	protected int getWindowWidthSize() {
		// mContext must be an Activity; the cast fails for any other context.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int winWidth = dm.widthPixels;
		return winWidth;
	}

	public void megerFragmentMenuLine(List<FormLineItemView> views) {
		// Lists of two or more only: the first view gets (VISIBLE, GONE), the last (GONE, VISIBLE)
		// and every middle view (GONE, GONE). Lists of 0 or 1 views are left as they are.
		if (views != null && views.size() > 1) {
			for (int i = 0; i < views.size(); i++) {
				if (i == 0) {
					views.get(i).bottomAndTopLineVisiable(View.VISIBLE,
							View.GONE);
				} else if (i == views.size() - 1) {
					views.get(i).bottomAndTopLineVisiable(View.GONE,
							View.VISIBLE);
				} else {
					views.get(i).bottomAndTopLineVisiable(View.GONE, View.GONE);
				}
			}
		}
	}


	/**
	 * 我的菜单栏合并下拉线
	 * 
	 * @param views
	 */
	public void megerFragmentMenu(List<FormItemView> views) {
		// Same first, last and middle line rule as megerFragmentMenuLine, applied to FormItemView
		// rows.
		if (views != null && views.size() > 1) {
			for (int i = 0; i < views.size(); i++) {
				if (i == 0) {
					views.get(i).bottomAndTopLineVisiable(View.VISIBLE,
							View.GONE);
				} else if (i == views.size() - 1) {
					views.get(i).bottomAndTopLineVisiable(View.GONE,
							View.VISIBLE);
				} else {
					views.get(i).bottomAndTopLineVisiable(View.GONE, View.GONE);
				}
			}
		}
	}



	public void requestGetProtocol(final ProtocolConfig pc) {
		showProgress(null);
		final OutPacketgetProtocolEntity oplie = new OutPacketgetProtocolEntity();
		// The MD5 of the local protocol file is sent with the id, so the server can compare it
		// with its own copy.
		String md5FromFile = FileUtil.getMd5FromFile(pc);
		oplie.setMd5(md5FromFile);

		oplie.setProtocolId(pc.getId());

		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(oplie.getFunctionName(),
				requestsecurity, oplie);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						// Progress is dismissed before parsing, so it closes on both success and
						// failure replies.
						dismissDialog();
						InPacketgetProtocolEntity ipack = getInPacketEntity(
								oplie.getFunctionName(), arg0.toString());
						if (praseResult(ipack)) {
							InPacketgetProtocolBody responsebody = ipack
									.getResponsebody();
							// The protocol file is rewritten only when the reply carries content.
							if (responsebody.getContent() != null) {
								FileUtil.SaveFileProtocol(pc,
										responsebody.getContent());
							}
						}
					}

				});
	}

	public void showExplore(String url) {

		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		// A chooser is shown even when only one app can open the URL.
		startActivity(Intent.createChooser(it, getString(R.string.module_apkupdate_show_ie_title)));
	}

	public void showUpdateDialog(String message1, final View.OnClickListener left, final View.OnClickListener right) {

		// Nothing is shown unless the screen is alive; any earlier dialog of this kind is
		// dismissed before the new one is built.
		if (isLiving) {
			if (null != dialog && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = new DiaLogShow(mContext, getString(R.string.module_apkupdate_dialog_title),
					message1, getString(R.string.cancel), getString(R.string.confirm)) {

				@Override
				public void rightBtDo() {

					left.onClick(null);
				}

				@Override
				public void leftBtDo() {
					right.onClick(null);

				}
			};
			// Neither back nor an outside tap closes it, so a button press is the only exit.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

	}

	public void showUpdateDialogAPK(String message1, final View.OnClickListener left, final View.OnClickListener right) {

		// Same guard and replacement rule as showUpdateDialog, using the APK update dialog class.
		if (isLiving) {
			if (null != dialogApk && dialogApk.isShowing()) {
				dialogApk.dismiss();
			}
			dialogApk = new DiaLogShowForUpdateApk(mContext, getString(R.string.module_apkupdate_dialog_title),
					message1, getString(R.string.cancel), getString(R.string.confirm)) {

				@Override
				public void rightBtDo() {

					left.onClick(null);
				}

				@Override
				public void leftBtDo() {
					right.onClick(null);

				}
			};
			dialogApk.setCancelable(false);
			dialogApk.setCanceledOnTouchOutside(false);
			dialogApk.show();
		}

	}

	/**
	 * 必须更新
	 *
	 * @param message1
	 * @param left
	 */
	public void showUpdateDialogAPKMust(String message1,
			final View.OnClickListener left) {

		// Mandatory update: one confirm button, and both button callbacks run left, so every exit
		// path continues the update.
		if (isLiving) {
			if (null != dialogApkMust && dialogApkMust.isShowing()) {
				dialogApkMust.dismiss();
			}
			dialogApkMust = new DiaLogShowForUpdateApk(mContext,
					getString(R.string.module_apkupdate_dialog_title), message1,
					 getString(R.string.confirm)) {

				@Override
				public void rightBtDo() {

					left.onClick(null);
				}

				@Override
				public void leftBtDo() {
					left.onClick(null);

				}
			};
			dialogApkMust.setCancelable(false);
			dialogApkMust.setCanceledOnTouchOutside(false);
			dialogApkMust.show();
		}

	}

	public void showUpdateDialog(String message1, String message2,
			final DialogInterface.OnClickListener left, final DialogInterface.OnClickListener right) {

		// Any update alert already showing is dismissed before a new one is built.
		if (null != mUpdateAlert && mUpdateAlert.isShowing()) {
			mUpdateAlert.dismiss();
		}
		ScrollView scrollView = new ScrollView(mContext);
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		LinearLayout ll = new LinearLayout(mContext);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
		lp.setMargins(20, 5, 20, 5);
		ll.setLayoutParams(lp);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setPadding(20, 20, 20, 20);

		TextView tx1 = new TextView(mContext);

		tx1.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		tx1.setText(message1);

		tx1.setTextSize(18);

		tx1.setTextColor(getResources().getColor(R.color.deepgray));

		final TextView tx2 = new TextView(mContext);

		tx2.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		tx2.setTextColor(getResources().getColor(R.color.deepgray));

		// The details text starts hidden; the button below shows and hides it.
		tx2.setVisibility(View.GONE);
		tx2.setTextSize(16);

		tx2.setText(message2);

		final Button bt = new Button(mContext);
		bt.setGravity(Gravity.CENTER);

		bt.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		bt.setText(getString(R.string.module_apkupdate_dialog_updateinfo_btn));
		bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// isShown also considers parent visibility; the button flips the details between
				// GONE and VISIBLE.
				if (tx2.isShown()) {
					tx2.setVisibility(View.GONE);
				} else {
					tx2.setVisibility(View.VISIBLE);
				}
			}
		});
		ll.addView(tx1);
		ll.addView(bt);
		ll.addView(tx2);

		scrollView.addView(ll);

		mUpdateAlert = new AlertDialog.Builder(mContext)
				.setTitle(getString(R.string.module_apkupdate_dialog_title))
				.setIcon(R.drawable.icon).setView(scrollView)
				.setPositiveButton(getString(R.string.confirm), left)
				.setNegativeButton(getString(R.string.cancel), right).create();

		// Not cancellable, so only the positive (left) or negative (right) button closes it.
		mUpdateAlert.setCanceledOnTouchOutside(false);
		mUpdateAlert.setCancelable(false);
		mUpdateAlert.show();
	}

	protected void releaseImageViewResouce(ImageView imageView) {
		// Recycles the bitmaps behind both the image and the background, so those bitmaps must not
		// be shared with any view still on screen.
		if (imageView == null) return;
		Drawable drawable = imageView.getDrawable();
		if (drawable != null && drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			Bitmap bitmap = bitmapDrawable.getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		// 释放背景图
		Drawable bgDrawable = imageView.getBackground();
		if (bgDrawable != null && bgDrawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) bgDrawable;
			Bitmap bitmap = bitmapDrawable.getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		// Empty drawables are installed after recycling, so the view no longer references recycled
		// bitmaps when it next draws.
		imageView.setImageDrawable(new BitmapDrawable());
		imageView.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public synchronized boolean getRootAhth() {
		Process process = null;
		DataOutputStream os = null;
		try {
			// Tries to start "su", asks it to exit and waits; exit code 0 returns true. Any
			// exception, including a missing binary, returns false.
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes("exit\n");
			os.flush();
			int exitValue = process.waitFor();
			if (exitValue == 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogFactory.d("*** DEBUG ***", "Unexpected error - Here is what I know: " + e.getMessage());
			return false;
		} finally {
			// The stream is closed and the process destroyed on every path; errors during that
			// cleanup are printed only.
			try {
				if (os != null) {
					os.close();
				}
				if (process != null) {
					process.destroy();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void showFragment(Fragment fragment, int layout, boolean isAddBackStack) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (fragment != null) {
			// The first fragment shown becomes the current one; a null fragment is ignored.
			if (mFragment == null) {
				mFragment = fragment;
			}
			// Showing the current fragment again only adds it if it is not yet added; otherwise
			// nothing is committed.
			if (mFragment == fragment) {
				if (!fragment.isAdded()) {
					transaction.add(layout, fragment);

					if (isAddBackStack) {
						transaction.addToBackStack(null);
					}

					transaction.commit();
				}
			} else {
				// Switching hides the current fragment, then shows the target if already added or
				// adds it otherwise; only the add path can push a back-stack entry.
				transaction.hide(mFragment);

				if (fragment.isAdded()) {
					transaction.show(fragment).commit();
				} else {
					transaction.add(layout, fragment);

					if (isAddBackStack) {
						transaction.addToBackStack(null);
					}

					transaction.commit();
				}

				// The target becomes current whether it was shown or newly added.
				mFragment = fragment;
			}
		}
	}

	public boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		// Within 500 ms of the last accepted click it returns true without updating the time:
		// accepted at 1000, a tap at 1300 is rejected, and a tap at 1600 passes and becomes the
		// new reference.
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public void requestCashier(final String orderNo) {
		showProgress(null);
		final OutPacketcashierEntity outPacket = new OutPacketcashierEntity();
		// The login id comes from the current user, so a logged-in user is expected.
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		outPacket.setOrderNo(orderNo);

		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {

						dismissDialog();

						LogFactory.d("test", "cashierResponse:" + arg0);
						InPacketcashierEntity rp = getInPacketEntity(
								outPacket.getFunctionName(), arg0.toString());
						if (praseResult(rp)) {

							InPacketcashierBody mBillBody = rp.getResponsebody();

							// Only the first rate entry is used, so the reply must contain at
							// least one.
							TransRateList mSelectRate = mBillBody.getTransRateList().get(0);

							String mMccId = mBillBody.getMccId();
							// With no card-reader devices listed, a tip is shown instead of
							// opening payment.
							if (MposContant.MPOS_DEVICE_LIST.size() <= 0) {
								showDialogTip(getString(R.string.module_store_bank_no_devices_pay));
							} else {
								jumpToSplashCard(mBillBody, mSelectRate, mMccId);
							}

						}
					}
				});
	}

	/**
	 *
	 * @param mBillBody
	 * @param mSelectRate
	 * @param mMccId
	 */
	private void jumpToSplashCard(InPacketcashierBody mBillBody, TransRateList mSelectRate, String mMccId) {
		// Opens MposPayNewActivity with pay type 2, the bill number, transaction type, fee type,
		// amount, MCC id and an empty PAY_SCENE.
		startActivity(new Intent(mContext,MposPayNewActivity.class)
				.putExtra("pay_type", new MposType(2,getString(R.string.module_store_realnamme_pay_by_card_title)))
				.putExtra("bill_number", mBillBody.getBillNo())
				.putExtra("trans_type", mBillBody.getTransType())
				.putExtra("fee_type", mSelectRate.getFeeType())
				.putExtra("PAY_SCENE", "")
				.putExtra("amount_money", mBillBody.payAmount)
				.putExtra("swipe_mccid", mMccId));
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideInput(final View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view must be attached to a window for its token to hide the keyboard.
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 检查权限是否允许
	 * @param permissions 检查权限列表
	 * @return
	 */
	public boolean hasMorePermission(String... permissions){

		boolean returnFlag=false;
		// Returns false at the first permission not granted; true only if all are granted, which
		// includes an empty list.
		for (String permission:permissions){

			boolean result;
			int i = ContextCompat.checkSelfPermission(this,permission);
			if(i== PackageManager.PERMISSION_GRANTED){
				result=true;
			} else{
				result=false;
			}
			if (!result) return result;
		}
		returnFlag=true;
		return returnFlag;
	}

	/**
	 * 请求指定权限，带有权限失败后，提示用户应该去开启权限的防范
	 * @param requestCode 请求码
	 */
	public void requestPermission(int requestCode, String... permissions){
		// The result is delivered to this activity as the AndPermission callback; when the library
		// asks for a rationale, its settings dialog is shown.
		AndPermission.with(this)
				.requestCode(requestCode)
				.permission(permissions)
				.callback(this)
				.rationale(new RationaleListener() {
					@Override
					public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
						// 用户没有授予权限时弹出提示框，告诉他去设置界面授权
						AndPermission.rationaleDialog(AbsContentActivity.this, rationale).show();
					}
				}).start();
	}

	/**
	 * 请求权限
	 * @param requestCode
	 */
	public void requestPermission(boolean isRationale, int requestCode, String...permissions){
		// No rationale listener is attached in this overload, so only the plain request and
		// callback run.
		AndPermission.with(this)
				.requestCode(requestCode)
				.permission(permissions)
				.callback(this).start();

	}

}
