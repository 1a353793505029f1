/*
 * Gathers static UI helpers that screens call instead of building widgets themselves:
 * confirmation, list and custom-view dialogs, progress dialogs and toasts, list footer and loading
 * rows, layout inflation, WebView setup and dip-to-pixel conversion. The only shared state is a
 * lazily created LayoutInflater, which buildView and both list-child builders reuse. Most methods
 * call BankApp.getApp() directly, so the application object must exist before they run. Only the
 * two-argument showToast checks it for null.
 */
package com.gallatix.bank.utils.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Static view helpers. Views here are built on the application context from BankApp.getApp();
 * dialogs, which need a window, on the screen last shown (BankApp.getApp().mLastActivity).
 */
public class ViewUtil {

	/**
	 * Shared inflater, created on first use by getInflater from the application context and then
	 * kept for the life of the process.
	 */
	private static LayoutInflater inflater;

	/**
	 * 选择对话框
	 * 
	 * @param titielResId
	 * @param leftBtnName
	 * @param rightBtnName
	 * @param leftListener
	 * @param rightListener
	 */
	public static void alert2(int titielResId, int leftBtnName, int rightBtnName, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
		// The dialog needs a window, so it is built on the last shown activity. The first argument
		// becomes the message, while the title always comes from a fixed string resource.
		AlertDialog.Builder builder = new AlertDialog.Builder(BankApp.getApp().mLastActivity);
		builder.setTitle(ValueUtil.getString(R.string.string_ViewUtil_tip02));
		builder.setMessage(titielResId);
		// Not cancellable, so back presses and outside taps do nothing and the user has to pick
		// one of the two buttons.
		builder.setCancelable(false);
		// The right name and listener go to the negative button, and the left ones to the positive
		// button.
		builder.setNegativeButton(rightBtnName, rightListener);
		builder.setPositiveButton(leftBtnName, leftListener);
		AlertDialog alert = builder.create();
		alert.show();
	}





	/**
	 * 初始化WebView
	 * */
	@SuppressWarnings("deprecation")
	public static void setWebViewSetting(WebView webView) {
		// Taking focus and staying focusable in touch mode lets form fields in the loaded page
		// receive keyboard input.
		webView.requestFocus();
		webView.setFocusableInTouchMode(true);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); // 支持js
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true); // 设置可以访问文件
		webSettings.setBlockNetworkImage(false);// 解决图片不显示
		webSettings.setUseWideViewPort(true); // 自适应屏幕
		webSettings.setSupportZoom(false);
		webSettings.setDomStorageEnabled(true);
		// The application cache is capped at 8 MB (1024 * 1024 * 8 bytes) and kept under the app's
		// cache directory.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);// 设置缓冲大小，8M
		String appCachePath = BankApp.getApp().getCacheDir().getAbsolutePath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in this same view and returning true keeps navigation inside
				// the WebView instead of handing the link to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// 证书错误时取消加载
				super.onReceivedSslError(view, handler, error);
			}
		});
		DisplayMetrics displayMetrics = BankApp.getApp().getDisplayMetrics();
		int mDensity = displayMetrics.densityDpi;
		// Default zoom follows screen density. High, extra-high and TV densities get FAR, medium
		// gets MEDIUM and low gets CLOSE. Any other value, such as a density of 480, falls back to
		// MEDIUM.
		if (mDensity == DisplayMetrics.DENSITY_HIGH) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == DisplayMetrics.DENSITY_LOW) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == DisplayMetrics.DENSITY_TV) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
	}

    public static void addEmailInputFilter(Editable emailEdt) {
	}

	/**
	 * Null views are ignored. Visibility is written only when it differs, so passing the current
	 * state does nothing.
	 */
	public static void setViewVisible(View view, int viewVisibleState) {
		if (view != null) {
			if (view.getVisibility() != viewVisibleState) {
				view.setVisibility(viewVisibleState);
			}
		}
	}

	/**
	 * 列表对话框
	 * */
	public static void alertList(String msg, String[] datas, DialogInterface.OnClickListener listener) {
		// No item is preselected (-1). The listener receives the tapped index, and because a
		// single-choice click does not close the dialog, the listener has to dismiss it.
		AlertDialog.Builder builder = new AlertDialog.Builder(BankApp.getApp().mLastActivity).setTitle(msg).setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(datas, -1, listener);
		AlertDialog alert = builder.create();
		alert.show();
	}

	public static AlertDialog alertView(View view) {
		AlertDialog dlg = new AlertDialog.Builder(BankApp.getApp().mLastActivity).create();
		dlg.setCancelable(true);
		// The dialog is shown before its content is replaced, because AlertDialog installs its own
		// window content when first shown and would overwrite an earlier setContentView.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(view);
		return dlg;
	}

	public static String getStringByResID(int resID) {
		String msg = BankApp.getApp().getString(resID);
		return msg;
	}

	/**
	 * Builds a list footer of the given pixel height, with a text line above a spinner.
	 * AbsListView.LayoutParams let it be added to a list directly.
	 */
	public static LinearLayout initGetMoreLayout(int height) {
		LinearLayout getMoreLayout = new LinearLayout(BankApp.getApp());
		int lpWidth = AbsListView.LayoutParams.MATCH_PARENT;
		int lpHeight = height;
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(lpWidth, lpHeight);
		getMoreLayout.setLayoutParams(lp);
		getMoreLayout.setOrientation(LinearLayout.VERTICAL);
		TextView textView = new TextView(BankApp.getApp());
		textView.setText(ValueUtil.getString(R.string.string_ViewUtil_tip01));
		textView.setTextSize(16);
		textView.setGravity(Gravity.CENTER);
		ProgressBar pbBar = new ProgressBar(BankApp.getApp());
		// The spinner is a fixed 50 by 50 pixels and is not scaled for screen density.
		AbsListView.LayoutParams pbParams = new AbsListView.LayoutParams(50, 50);
		pbBar.setLayoutParams(pbParams);
		getMoreLayout.addView(textView);
		getMoreLayout.addView(pbBar);
		getMoreLayout.setGravity(Gravity.CENTER);
		return getMoreLayout;
	}

	/**
	 * Builds a horizontal row of a spinner followed by loading text. The height sizes only the
	 * spinner, and the text takes the remaining space.
	 */
	public static LinearLayout initLoadingLayout(int height) {
		LinearLayout loadingLayout = new LinearLayout(BankApp.getApp());
		loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
		ProgressBar progressBar = new ProgressBar(BankApp.getApp());
		// 15 pixels of right padding keep the spinner apart from the text.
		progressBar.setPadding(0, 0, 15, 0);
		LinearLayout.LayoutParams progressBarLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
		progressBar.setLayoutParams(progressBarLp);
		loadingLayout.addView(progressBar);
		TextView textView = new TextView(BankApp.getApp());
		textView.setText(ValueUtil.getString(R.string.string_ViewUtil_tip03));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		loadingLayout.addView(textView, FFlayoutParams);
		loadingLayout.setGravity(Gravity.CENTER);
		return loadingLayout;
	}
	
	//获取屏幕高度
	@SuppressWarnings("deprecation")
	public static int getScreenHeigh() {
		WindowManager wm = (WindowManager) BankApp.getApp().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Returns the height of the default display in pixels, read through the deprecated
		// Display.getHeight.
		return display.getHeight();
	}

	/**
	 * 弹出Toast
	 */
	public static void showToast(String msg, boolean islongtime) {
			// Uses the application context, so a toast can appear without an activity. If the
			// application object is not available yet, the call does nothing.
			if(BankApp.getApp() != null) {	
				Toast.makeText(BankApp.getApp(), msg, islongtime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
	}

	/**
	 * 弹出Toast
	 */
	public static void showToast(int resID) {
		showToast(getStringByResID(resID), false);
	}

	public static void showToast(String msg) {
		showToast(msg, false);
	}

	/**
	 * 弹进度条对话框
	 * */
	public static ProgressDialog showProdgressDialog(int resID) {
		// Indeterminate, with an empty title. The caller owns the returned dialog and must dismiss
		// it.
		return ProgressDialog.show(BankApp.getApp().mLastActivity, "", BankApp.getApp().getString(resID), true);
	}

	/**
	 * 弹进度条对话框
	 * */
	public static ProgressDialog showProdgressDialog(String content) {
		return ProgressDialog.show(BankApp.getApp().mLastActivity, "", content, true);
	}

	public static boolean isTextViewEmpty(TextView textView) {
		if (textView == null) {
			return true;
		} else {
			// Text of only spaces counts as empty, so it returns true, just as a null view does.
			String content = textView.getText().toString().trim();
			return "".equals(content);
		}
	}

	public static View buildView(int layout) {
		// Inflating with a null parent drops the root layout parameters from the XML, which is why
		// the list helpers below set their own.
		return getInflater().inflate(layout, null);
	}

	public static View buildListViewChild(int layoutId, int heightDip) {
		View view = buildView(layoutId);
		// A height of zero or less leaves the view's layout parameters as they are. Otherwise the
		// dip value is converted, so 48 dip at density 2.0 becomes 96 pixels.
		if (heightDip > 0) {
			int height = ViewUtil.dip2px(heightDip);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height);
			view.setLayoutParams(lp);
		}

		return view;
	}

	public static View buildListViewChildByPxHeight(int layoutId, int heightPx) {
		View view = buildView(layoutId);
		// The height is used as pixels, with no density conversion.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, heightPx);
		view.setLayoutParams(lp);

		return view;
	}

	private static LayoutInflater getInflater() {
		if (inflater == null) {
			inflater = LayoutInflater.from(BankApp.getApp());
		}
		return inflater;
	}

	public static int dip2px(float dpValue) {
		float scale = BankApp.getApp().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 25 dip at density 1.5 gives
		// 37.5 + 0.5 = 38.
		int result = (int) (dpValue * scale + 0.5f);
		return result;
	}

	public static void setTextFormat(TextView tvContent, int resId, int content) {
		// The string resource is the format pattern, and content fills its placeholder: %d for
		// this int overload, %s for the String one.
		tvContent.setText(String.format(BankApp.getApp().getString(resId), content));
	}

	public static void setTextFormat(TextView tvContent, int resId, String content) {
		tvContent.setText(String.format(BankApp.getApp().getString(resId), content));
	}

	public static void showDatePickerDialog(Activity act, DatePickerDialog.OnDateSetListener startTimelistener, Timestamp startTimestamp) {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, as DatePickerDialog expects, so the fields pass through
		// unchanged. The default time zone decides the day, and startTimestamp must not be null.
		calendar.setTimeInMillis(startTimestamp.getTime());
		new DatePickerDialog(act, startTimelistener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	public static void setEditTextCursorPosition(EditText editText) {
		if (editText != null) {
			// Puts the cursor after the last character.
			editText.setSelection(editText.getText().length());
		}
	}
	public static void clearText(TextView... tvs) {
		for (TextView view : tvs) {
			// Null entries are skipped, so callers can pass views that may be absent.
			if (view != null) {
				view.setText("");
			}
		}
	}
}
