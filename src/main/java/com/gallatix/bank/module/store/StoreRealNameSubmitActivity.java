/*
 * Shows the result of a real-name submission with an animated ring and status icon. solveIntent
 * reads the "SUBMIT_RESULT" extra: "00" shows the result views with a pass message and hides the
 * tip, "01" shows them with the tip visible, and both start the animation. Any other value, or no
 * value, leaves the layout's own visibility unchanged. doRotate drives the ring's progress from 0
 * to 100 and then reveals the status icon with a bounce. The back button sends the user home
 * through turnToHome.
 */
package com.gallatix.bank.module.store;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.view.RotaterView;

/**
 * 认证结果提示界面
 */
public class StoreRealNameSubmitActivity extends AbsContentActivity {
	private Button back2home;
	private RelativeLayout resultRl;
	private RotaterView resultRotater;
	private ImageView resultStatus;
	private Bitmap bitmap;
	private TextView submitSatae;
	private TextView submitTip;
	private int bestBitMapSize;
	private byte[] bestImg;
	private String delta;
	private float fileSize;
	private String realNameEdit;
	private String idCardEdit;
	private String contactNum;
	private String phoneString;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.module_store_realnamme_attestation_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.activity_store_real_name_submit);
		resultRl = (RelativeLayout) findViewById(R.id.result_rl);
		resultRotater = (RotaterView) findViewById(R.id.result_rotater);
		resultStatus = (ImageView) findViewById(R.id.result_status);
		submitSatae = (TextView) findViewById(R.id.submit_satae);
		submitTip = (TextView) findViewById(R.id.submit_tip);
		back2home = (Button) findViewById(R.id.back2home);
		solveIntent();
	}



	private void solveIntent() {
		Intent intent = getIntent();
		if (intent!=null) {
			String submit_result = intent.getStringExtra("SUBMIT_RESULT");
			if (TextUtils.equals(submit_result, "00")) {
				resultRl.setVisibility(View.VISIBLE);
				resultRotater.setVisibility(View.VISIBLE);
				resultStatus.setVisibility(View.VISIBLE);
				submitSatae.setVisibility(View.VISIBLE);
				submitTip.setVisibility(View.GONE);
				submitSatae.setText("实名认证通过");
				doRotate(true);
			} else if(TextUtils.equals(submit_result, "01")) {
				resultRl.setVisibility(View.VISIBLE);
				resultRotater.setVisibility(View.VISIBLE);
				resultStatus.setVisibility(View.VISIBLE);
				submitSatae.setVisibility(View.VISIBLE);
				submitTip.setVisibility(View.VISIBLE);
				doRotate(true);
			}
		}
	}
	@Override
	protected void registerEvents() {
		back2home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				turnToHome(StoreRealNameSubmitActivity.this);
			}
		});
	}
	/**
	 * 执行动画
	 * @param success 是否成功
	 */
	private void doRotate(boolean success) {
		final RotaterView rotaterView = (RotaterView) findViewById(R.id.result_rotater);
		// Ring color is chosen by the success flag.
		rotaterView.setColour(success?0xFF4AE8AB: 0xFFFE8C92);
		final ImageView statusView = (ImageView) findViewById(R.id.result_status);
		// The icon is hidden until the ring finishes so it appears only at the end of the
		// animation.
		statusView.setVisibility(View.INVISIBLE);
		statusView.setImageResource(success?R.drawable.result_success:R.drawable.result_failded);
		// ObjectAnimator calls the view's setProgress(int) by reflection on each frame, stepping 0
		// to 100.
		ObjectAnimator objectAnimator = ObjectAnimator.ofInt(rotaterView, "progress",0,100);
		objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		// With the accelerate-decelerate curve, the 600 ms sweep starts and ends slowly and is
		// fastest in the middle.
		objectAnimator.setDuration(600);
		objectAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				/* 动画完成之后反弹 */
				Animation scaleanimation = AnimationUtils.loadAnimation(StoreRealNameSubmitActivity.this,
						R.anim.scaleoutin);
				// The scale animation runs on the icon at the moment it is made visible, giving
				// the bounce.
				statusView.startAnimation(scaleanimation);
				statusView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		objectAnimator.start();
	}
}
