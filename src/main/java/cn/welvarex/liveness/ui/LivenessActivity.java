/*
 * Runs a face liveness check screen. Settings come from the launching Intent, a detector is built
 * from them, and that detector plus a camera preview surface are handed to a FaceScanner. The
 * detector reports progress through the listener callbacks, which post view updates to the UI
 * thread. The round overlay's status records where the flow stands: 0 is set when a motion starts,
 * 1 when frames go to the hack check, and 2 when that check returns; onResume reads it to choose
 * between reopening the camera and showing an interruption dialog. The screen ends with RESULT_OK
 * carrying images, a video path and a score, or with RESULT_CANCELED.
 */
package cn.welvarex.liveness.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.welvarex.DetectorFactory;
import cn.welvarex.DetectorOptions;
import cn.welvarex.ILivenessDetector;
import cn.welvarex.liveness.R;
import cn.welvarex.liveness.bean.LFLivenessHackResult;
import cn.welvarex.liveness.bean.LFLivenessImageResult;
import cn.welvarex.liveness.dialog.WelvarexDetectFailDialog;
import cn.welvarex.liveness.enums.DetectError;
import cn.welvarex.liveness.enums.LFLivenessComplexity;
import cn.welvarex.liveness.enums.LFLivenessDetectorError;
import cn.welvarex.liveness.enums.LFLivenessMotion;
import cn.welvarex.liveness.enums.LFLivenessOutputType;
import cn.welvarex.liveness.listener.DetectErrorCallBack;
import cn.welvarex.liveness.listener.LFDetectProgressListener;
import cn.welvarex.liveness.record.LFRecordVideo;
import cn.welvarex.liveness.transformation.AffineJNI;
import cn.welvarex.liveness.util.LFCameraProxy;
import cn.welvarex.liveness.util.LFLog;
import cn.welvarex.liveness.util.LFReturnResult;
import cn.welvarex.liveness.util.LFScreenUtils;
import cn.welvarex.liveness.util.SoundPlayer;
import cn.welvarex.liveness.utils.LFBitmapUtils;
import cn.welvarex.liveness.view.FaceDetectRoundView;

import java.io.File;
import java.util.ArrayList;

/**
 * 活体检测界面
 */
public class LivenessActivity extends Activity implements LFDetectProgressListener, DetectErrorCallBack {

	public static final String TAG = LivenessActivity.class.getSimpleName();
	//活体超时时间
	private final static int TIME_OUT = 10;

	private FrameLayout mFrameLayout;
	private SurfaceHolder mSurfaceViewHolder;
	/**
	 * Created in createFaceScan and set to null in onDestroy; it drives the camera and holds the
	 * last preview frame and the video path.
	 */
	private FaceScanner mFaceScanner;

	/**
	 * Sits over the preview at the same size and shows a still frame while the camera is paused or
	 * the hack check runs.
	 */
	private ImageView mLastFrameImageView;
	private FaceDetectRoundView faceDetectRoundView;

	private ImageView mBackImg;
	private ImageView mSoundImg;
	//当前提示音是否开启
	private boolean mSoundNotice = true;
	//当前活体动作
	private LFLivenessMotion mCurrentMotion;

	/**
	 * showFailDialog keeps at most one visible at a time through dialogShowing.
	 */
	private WelvarexDetectFailDialog welvarexFaceDetectFailDialog;

	//只在首次恢复界面时初始化检测并打开摄像头，避免重复调用resumeScanning()
	private boolean mCanResumeCamera = true;

	/**
	 * Read from Intent extras and stays null when that key is absent.
	 */
	private ArrayList<LFLivenessMotion> mMotionList;
	private LFLivenessComplexity mLivenessComplexity;

	/**
	 * Passed to FaceScanner, whose video path is returned in detectFinish.
	 */
	private boolean returnVideo;

	private ILivenessDetector mLivenessDetector;

	private Context mContext;

	private LFLivenessOutputType mLivenessOutputType;

	static{
		// Sets tips and sound ids on the shared enum constants once per class load; NO_POSE gets
		// an empty tip and no sound id.
		LFLivenessMotion.NO_POSE.setTip("");
		LFLivenessMotion.BLINK.setSoundID(R.raw.welvarex_notice_blink).setTip("眨眨眼");
		LFLivenessMotion.OPEN_MOUTH.setSoundID(R.raw.welvarex_notice_mouth).setTip("张张嘴");
		LFLivenessMotion.SHAKE_HEAD.setSoundID(R.raw.welvarex_notice_yaw).setTip("摇摇头");
		LFLivenessMotion.NOD_HEAD.setSoundID(R.raw.welvarex_notice_nod).setTip("点点头");
	}

	/**
	 * 初始化控件
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = 0.7843138F; // 上限是1.0f;这里设置为0.78亮度
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
		// Must run before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题

		setContentView(R.layout.welvarex_activity_liveness);
		mContext = this;

		// Order matters: params feed the detector options, views must exist before listeners
		// attach, and createFaceScan needs the detector built just before it, which stays null if
		// creation failed.
		initParams();
		initView();
		initListener();
		initDetector();



		createFaceScan();
		// Deletes every file directly inside the recorder's video folder so this run starts with
		// none left over; delete results are not checked.
		deleteCacheVideo();
		LFScreenUtils.initialize(this);
	}



	/**
	 * 清除缓存视频
	 */
	private void deleteCacheVideo() {
		File cacheDir = new File(new LFRecordVideo(this).getVideoFileParentPath());
		if (cacheDir.exists()) {
			File[] cacheFiles = cacheDir.listFiles();
			for (File file : cacheFiles) {
				file.delete();
			}
		}
	}

	/**
	 * 初始化检测器
	 */
	private void initDetector() {
		// Any exception while building goes to onError, which cancels and finishes the screen.
		try {
			DetectorOptions detectorOptions = new DetectorOptions();
			detectorOptions.setContext(this);
			detectorOptions.setType(1);
			detectorOptions.setComplexity(mLivenessComplexity);
			detectorOptions.setMotions(mMotionList);
			detectorOptions.setTimeout(TIME_OUT);
			detectorOptions.setOutputType(mLivenessOutputType);
			detectorOptions.setBlurThreshold(4f);
			detectorOptions.setEyeLowDistance(70);
			detectorOptions.setEyeHighDistance(140);
			mLivenessDetector = DetectorFactory.getDetector(detectorOptions);
			mLivenessDetector.setLfDetectProgressListener(this);
		} catch (Exception e) {
			onError(DetectError.DETECTOR_CREATE_ERROR, e.getMessage());
		}
	}

	/**
	 * 初始化UI控件
	 */
	private void initView() {

		DisplayMetrics dm = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);

		// Full display size in pixels, used to size the preview below.
		int mDisplayWidth = dm.widthPixels;
		int mDisplayHeight = dm.heightPixels;

		mFrameLayout = (FrameLayout) findViewById(R.id.liveness_surface_layout);
		SurfaceView surfaceView = new SurfaceView(this);
		// The preview is 70% of each dimension and centred, e.g. a 1080x1920 display gives a
		// 756x1344 surface.
		FrameLayout.LayoutParams cameraFL = new FrameLayout.LayoutParams((int) (mDisplayWidth * 0.7F),
				(int) (mDisplayHeight * 0.7F), Gravity.CENTER);

		surfaceView.setLayoutParams(cameraFL);
		mFrameLayout.addView(surfaceView);

		mLastFrameImageView = new ImageView(this);
		FrameLayout.LayoutParams frameImageFL = new FrameLayout.LayoutParams((int) (mDisplayWidth * 0.7F),
				(int) (mDisplayHeight * 0.7F), Gravity.CENTER);
		mLastFrameImageView.setLayoutParams(frameImageFL);
		// Added after the surface, so it draws above it in the FrameLayout.
		mFrameLayout.addView(mLastFrameImageView);
		mLastFrameImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mLastFrameImageView.setVisibility(View.GONE);

		mSurfaceViewHolder = surfaceView.getHolder();

		faceDetectRoundView = (FaceDetectRoundView) findViewById(R.id.liveness_face_round);

		mBackImg = (ImageView) findViewById(R.id.welvarex_return_btn);
		mSoundImg = (ImageView) findViewById(R.id.liveness_sound);
		// initParams has already run, so this reflects the extra; that defaults to false when the
		// key is missing, but stays true when there is no bundle at all.
		if (mSoundNotice) {
			mSoundImg.setImageResource(R.drawable.welvarex_icon_sound_enable);
		} else {
			mSoundImg.setImageResource(R.drawable.welvarex_icon_sound_disable);
		}

	}

	/**
	 * 初始化外部数据
	 */
	private void initParams() {
		// With no extras the screen cancels; finish only schedules closing, so onCreate still runs
		// the remaining init steps.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mMotionList = (ArrayList<LFLivenessMotion>) bundle.getSerializable("cn.welvarex.liveness.motion");
			mLivenessComplexity = (LFLivenessComplexity) bundle.getSerializable("complexity");

			// A missing complexity falls back to NORMAL.
			if (mLivenessComplexity == null) {
				mLivenessComplexity = LFLivenessComplexity.NORMAL;
			}
			mSoundNotice = bundle.getBoolean("music_tip_switch", false);
			returnVideo = bundle.getBoolean("return_video_switch", false);
			mLivenessOutputType = (LFLivenessOutputType) bundle.getSerializable("outType");
		} else {
			//异常退出
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	private void initListener() {
		// Finishing here sets no result, so the caller sees Android's default RESULT_CANCELED.
		mBackImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mSoundImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Turning sound on replays the current motion's prompt; turning it off pauses the
				// player.
				mSoundNotice = !mSoundNotice;
				if (mSoundNotice) {
					SoundPlayer.play(LivenessActivity.this.mContext, mCurrentMotion.getSoundID());
					mSoundImg.setImageResource(R.drawable.welvarex_icon_sound_enable);
				} else {
					mSoundImg.setImageResource(R.drawable.welvarex_icon_sound_disable);
					SoundPlayer.pause();
				}

			}
		});
	}

	/**
	 * 重新恢复界面时,重新打开摄像头
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 当界面退出时,在onStop释放了摄像头引用,此时并没有销毁surfaceView,故回到该界面时可重新打开摄像头
		if (faceDetectRoundView.getCurrentStatus() == 0) {
			showLastFrameImageView(null, false);
			showFailDialog(getStringById(R.string.dialog_title_detect_interrupt), null);
		} else if(faceDetectRoundView.getCurrentStatus() != 1 ){

			// Posted to the overlay's queue so the round rect is read after onResume returns, and
			// passed on only once the scanner has a camera proxy.
			faceDetectRoundView.post(new Runnable() {
				@Override
				public void run() {

					LFCameraProxy cameraProxy = mFaceScanner.getCameraProxy();
					if (cameraProxy != null) {
						mFaceScanner.setDetectRect(faceDetectRoundView.getFaceRoundRect());
					}
				}
			});

			// One-shot: only the first resume starts detection and opens the camera; later
			// restarts go through detectStart, which calls resumeScanning.
			if (mCanResumeCamera) {
				mCanResumeCamera = false;
				if (mLivenessDetector != null) {
					mLivenessDetector.initDetection(mMotionList);
				}
				// A camera that cannot be opened cancels the screen.
				if (!mFaceScanner.resumeScanning(mSurfaceViewHolder)) {
					LFLog.e(TAG, "无法打开摄像头");
					setResult(Activity.RESULT_CANCELED);
					finish();
				}
			}

		}

	}

	/**
	 * With a null bitmap it shows the scanner's last preview frame, passing the blur flag along;
	 * otherwise the given bitmap goes to AffineJNI.blurBitmap, whose return is unused, and is then
	 * displayed.
	 */
	private void showLastFrameImageView(Bitmap placeHolderBitmap, boolean isBlur) {
		if (placeHolderBitmap == null) {
			Bitmap lastPreviewFrameImage = mFaceScanner.getLastPreviewFrameImage(isBlur);
			mLastFrameImageView.setImageBitmap(lastPreviewFrameImage);
		} else {
			if (isBlur) {
				AffineJNI.blurBitmap(placeHolderBitmap, 20);
			}
			mLastFrameImageView.setImageBitmap(placeHolderBitmap);
		}

		mLastFrameImageView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onStop() {
		// Sound is paused only when prompts are on, the only case in which it plays.
		super.onStop();
		// 界面不可见时,停止扫描,关闭摄像头
		pauseCardScan();
		if (mSoundNotice) {
			SoundPlayer.pause();
		}
	}

	/**
	 * 销毁界面
	 */
	@Override
	protected void onDestroy() {
		// Scanner and detector are shut down and cleared before the shared sound player and bitmap
		// cache are released.
		LFLog.d(TAG, "onDestroy");
		if (mFaceScanner != null) {
			mFaceScanner.endScanning();
			mFaceScanner = null;
		}
		if(mLivenessDetector != null) {
			mLivenessDetector.close();
			mLivenessDetector = null;
		}
		SoundPlayer.release();
		LFBitmapUtils.clear();
		super.onDestroy();
	}

	/**
	 * 停止扫描,关闭摄像头
	 */
	private void pauseCardScan() {
		// The null check covers calls after onDestroy has cleared the scanner.
		if (mFaceScanner != null) {
			mFaceScanner.setCameraRelease(false);
			mFaceScanner.pauseScanning();
		}
	}

	// 创建内部使用的faceScan
	private void createFaceScan() {

		// Registers this activity for scanner errors, so they reach onError.
		mFaceScanner = new FaceScanner(this, returnVideo, mLivenessDetector);
		mFaceScanner.setDetectErrorCallBack(this);
	}

	@Override
	public void detectStart(final LFLivenessMotion motion) {
		// A null motion is ignored and nothing on screen changes.
		if (motion == null) {
			return;
		}
		LivenessActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				mSoundImg.setVisibility(View.VISIBLE);
				mLastFrameImageView.setVisibility(View.GONE);
				// Status 0 marks detection in progress, which onResume checks.
				faceDetectRoundView.setCurrentStatus(0);
				faceDetectRoundView.setCurrentMotion("请将脸移入框内，" + motion.getTip());
				if (mSoundNotice) {
					SoundPlayer.play(LivenessActivity.this.mContext, motion.getSoundID());
				}
				mCurrentMotion = motion;
				// Restarts the camera for each new motion, including after a retry from the fail
				// dialog.
				mFaceScanner.resumeScanning(mSurfaceViewHolder);
			}
		});
	}

	@Override
	public void detectSuccess(final LFLivenessMotion nextMotion, float faceProportion) {
		if (nextMotion == null) {
			return;
		}

		LivenessActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Only the prompt text and sound change; the overlay status stays 0.
				faceDetectRoundView.setCurrentMotion("请" + nextMotion.getTip());
				if (mSoundNotice) {
					SoundPlayer.play(LivenessActivity.this.mContext, nextMotion.getSoundID());
				}
				mCurrentMotion = nextMotion;
			}
		});

	}

	@Override
	public void detectFail(final LFLivenessMotion motion, final LFLivenessDetectorError error, final float faceProportion) {

		LivenessActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When no face is found the previous proportion is kept on the overlay; only the
				// error tip changes.
				if (!LFLivenessDetectorError.NO_FACE.equals(error)) {
					faceDetectRoundView.setFaceProportion(faceProportion);
				}
				faceDetectRoundView.setErrorTip(error.getErrorTip());
			}
		});

	}

	@Override
	public void detectTimeout() {

		LivenessActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mSoundNotice) {
					SoundPlayer.pause();

				}
				// Scanning stops before the dialog, so the retry button restarts it through
				// detectStart.
				mFaceScanner.pauseScanning();
				showFailDialog(getStringById(R.string.dialog_title_detect_timeout), getStringById(R.string.dialog_light_enough));
			}
		});

	}

	@Override
	public void detectInterrupt(final int type) {

		LivenessActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mSoundNotice) {
					SoundPlayer.pause();

				}
				mFaceScanner.pauseScanning();

				// Type 0 shows the face-lost tip and type 1 the muli-face tip; any other type
				// pauses scanning without a dialog.
				if (type == 0) {
					showFailDialog(getStringById(R.string.dialog_title_detect_fail), getStringById(R.string.dialog_detect_face_lose_tip));
				} else if (type == 1) {
					showFailDialog(getStringById(R.string.dialog_title_detect_fail), getStringById(R.string.dialog_detect_muli_face_tip));
				}

			}
		});

	}

	@Override
	public void livenessFinishAndStartHackRequest(final LFLivenessImageResult[] imageResults) {
		// Paused on the calling thread before the UI work is posted.
		mFaceScanner.pauseScanning();
		LivenessActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 停止播放声音
				if (mSoundNotice) {
					// Released, not just paused, because no further prompts play after this point.
					SoundPlayer.release();
				}
				mSoundImg.setVisibility(View.GONE);
				if (imageResults != null && imageResults.length > 0) {
					// The last image result is decoded and blurred as the placeholder; with no
					// results the blurred last preview frame is used instead.
					LFLivenessImageResult imageResult = imageResults[imageResults.length - 1];
					showLastFrameImageView(
							BitmapFactory.decodeByteArray(imageResult.getImage(), 0, imageResult.getImage().length), true);
				} else {
					showLastFrameImageView(null, true);
				}

				// Status 1 makes onResume leave the camera alone during the hack check.
				faceDetectRoundView.setCurrentStatus(1);
			}
		});
	}

	@Override
	public void hackLiveSuccess(final LFLivenessImageResult[] imageResults, final LFLivenessHackResult result) {

		if (result != null) {
			LFLog.d(TAG, "hackLiveSuccess: " + result.toString());
		}

		LivenessActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					// A null result is reported with Double.MAX_VALUE as the score.
					detectFinish(imageResults, result.getScore());
				} else {
					detectFinish(imageResults, Double.MAX_VALUE);
				}
				faceDetectRoundView.setCurrentStatus(2);
			}
		});
	}

	@Override
	public void hackLiveFail(final LFLivenessImageResult[] imageResults, String errorMessage) {

		LFLog.d(TAG, "hackLiveFail: " + errorMessage);
		LivenessActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Unlike hackLiveSuccess, finishing waits for the overlay's animation to end, then
				// reports Double.MAX_VALUE.
				faceDetectRoundView.setAnimatorFinishedListener(new FaceDetectRoundView.AnimatorFinishedListener() {
					@Override
					public void animatorFinish() {
						detectFinish(imageResults, Double.MAX_VALUE);
					}
				});
				faceDetectRoundView.setCurrentStatus(2);
			}
		});


	}

	private void detectFinish(final LFLivenessImageResult[] imageResults, final double hackScore) {
		// The Handler binds to the calling thread's looper, which is the UI thread for both
		// callers, so a zero delay just queues the finish behind pending messages.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				LivenessActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Read here, after scanning has paused, so the scanner's video path is
						// taken at the end of the run.
						String videoPath = mFaceScanner.getVideoPath();
						Intent intent = new Intent();
						LFReturnResult result = new LFReturnResult();
						result.setImageResults(imageResults);
						// The caller reads these three extras by key; the score is
						// Double.MAX_VALUE whenever no hack result was available.
						intent.putExtra("key_detect_result", result);
						intent.putExtra("key_detect_video_result", videoPath);
						intent.putExtra("key_detect_hack_score", hackScore);
						setResult(RESULT_OK, intent);
						finish();
					}
				});

			}
		}, 0);
	}

	/**
	 * Every detector or scanner error ends the screen with RESULT_CANCELED after logging.
	 */
	@Override
	public void onError(DetectError error, String errorMessage) {

		LFLog.e(TAG, error.toString() + ", " + errorMessage);
		setResult(RESULT_CANCELED);
		finish();
	}

	private void showFailDialog(String title, String content) {
		// Skipped when a dialog is already up or the screen is closing, so repeated timeouts or
		// interrupts never stack dialogs.
		if (dialogShowing()) {
			return;
		}
		welvarexFaceDetectFailDialog = new WelvarexDetectFailDialog(this).builder().setNegativeButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				welvarexFaceDetectFailDialog.dismiss();
				// The check avoids calling finish twice when the screen is already closing.
				if (!isFinishing()) {
					finish();
				}
			}
		}).setPositiveButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				welvarexFaceDetectFailDialog.dismiss();
				Bundle bundle = getIntent().getExtras();
				if (bundle != null) {
					// Re-read from the Intent into a local that shadows the field, then used to
					// restart detection; the camera resumes when detectStart fires.
					ArrayList<LFLivenessMotion> mMotionList = (ArrayList<LFLivenessMotion>) bundle.getSerializable("cn.welvarex.liveness.motion");
					mLivenessDetector.initDetection(mMotionList);
				}

			}
		});
		welvarexFaceDetectFailDialog.setContent(content);
		welvarexFaceDetectFailDialog.setTitle(title);
		welvarexFaceDetectFailDialog.show();
	}

	private boolean dialogShowing() {
		boolean isDialogShowing = false;

		if (welvarexFaceDetectFailDialog != null && welvarexFaceDetectFailDialog.isShowing()) {
			isDialogShowing = true;

		}

		// A finishing screen counts as showing, which blocks new dialogs during teardown.
		if (this.isFinishing()) {
			isDialogShowing = true;
		}
		return isDialogShowing;
	}

	private String getStringById(int id) {
		return getResources().getString(id);
	}

}
