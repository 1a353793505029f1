package cn.welvarex.liveness.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import cn.welvarex.ILivenessDetector;
import cn.welvarex.liveness.bean.FrameImage;
import cn.welvarex.liveness.enums.DetectError;
import cn.welvarex.liveness.listener.DetectErrorCallBack;
import cn.welvarex.liveness.record.LFRecordVideo;
import cn.welvarex.liveness.transformation.AffineJNI;
import cn.welvarex.liveness.util.FrameCrop;
import cn.welvarex.liveness.util.LFCameraProxy;
import cn.welvarex.liveness.util.LFLog;
import cn.welvarex.liveness.utils.LFBitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 人脸扫描器
 *
 */
public class FaceScanner implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private static final String TAG = FaceScanner.class.getSimpleName();
    private final int mRecognizerNumber = 1; // 识别线程数

    private final boolean videoMode;
    private Context mContext;
    private boolean mIsCameraRelease = false;
    private ExecutorService mExecutor;

    private byte[][] mPreviewBuffer;
    private byte[] mCurPreviewBuffer;
    private Camera mCamera = null;


    private List<Long> mTimeCounter = new ArrayList<>();
    private int mTimeStart = 0;

    private ILivenessDetector mDetector; // 识别器
    private LFCameraProxy mCameraProxy; // 相机代理
    private Rect mDetectRect; // 识别框
    private DetectErrorCallBack mDetectErrorCallBack;

    private LFRecordVideo mLfRecordVideo;

    /**
     * 构造函数
     * @param context 上下文环境，必须为Activity
     */
    FaceScanner(Context context, boolean videoMode, ILivenessDetector detector) {

        mContext = context;
        mDetector = detector;
        mCameraProxy = new LFCameraProxy(this.mContext);
        this.videoMode = videoMode;
        // The recorder exists only in video mode. Every use of it checks for null.
        if (videoMode){
            mLfRecordVideo = new LFRecordVideo(mContext);
        }
    }


    private void createExecutor() {
        if (mExecutor == null) {
            mExecutor = Executors.newFixedThreadPool(mRecognizerNumber);
        }
    }

    private void destroyExecutor() {
        if (mExecutor != null) {
            mExecutor.isShutdown();
            mExecutor = null;
        }
    }

    private void prepareScanner() {
        try {
            mCameraProxy.openCamera();
            if (mLfRecordVideo != null){
                mLfRecordVideo.setPreviewHeight(mCameraProxy.getPreviewHeight());
                mLfRecordVideo.setPreviewWidth(mCameraProxy.getPreviewWidth());
            }

        } catch (Exception e) {

            // setDetectErrorCallBack must be called before resumeScanning, because this line uses
            // the callback unchecked.
            mDetectErrorCallBack.onError(DetectError.CAMERA_ERROR, "相机打开失败");
        }
    }

    /**
     * 开始人脸识别
     *
     * @param holder 显示相机流的view
     */
    boolean resumeScanning(SurfaceHolder holder) {
        boolean isStart = true;
        if (mCameraProxy.getCamera() == null) {
            prepareScanner();
        }
        // If the camera failed to open, this reports no permission and resumeScanning returns
        // false.
        if (mCameraProxy.hasCameraPermission(mCameraProxy.getCamera())) {
            createExecutor();
            createPreviewBuffer();
            if (holder != null) {
                holder.addCallback(this);
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                mCameraProxy.setPreviewCallbackWithBuffer(this);
                startPreview(holder);
                // The release flag is cleared only when a holder was given. Without a holder,
                // doDetect stays off.
                mIsCameraRelease = false;
            }
        } else {
            isStart = false;
        }
        return isStart;
    }


    /**
     * 设置错误回调监听
     */
    void setDetectErrorCallBack(DetectErrorCallBack detectErrorCallBack) {
        this.mDetectErrorCallBack = detectErrorCallBack;
    }


    /**
     * 暂停人脸识别
     */
    void pauseScanning() {
        // Guarded by the flag, so repeated pause or end calls release the camera only once.
        if (!mIsCameraRelease) {
            setCameraRelease(true);
            mCameraProxy.releaseCamera();
            mPreviewBuffer = null;
            destroyExecutor();
            if (mLfRecordVideo != null){
                mLfRecordVideo.stopRecorder();
            }
        }
    }

    void setCameraRelease(boolean isCameraRelease) {
        this.mIsCameraRelease = isCameraRelease;
    }


    /**
     * 结束人脸识别
     */
    void endScanning() {
        pauseScanning();
    }

    private void createPreviewBuffer() {
        // Allocated once per resume. pauseScanning nulls it so that the next resume sizes it from
        // the current preview.
        if (mPreviewBuffer == null) {
            Camera camera = mCameraProxy.getCamera();
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                int previewFormat = parameters.getPreviewFormat();
                int bytesPerPixel = ImageFormat.getBitsPerPixel(previewFormat) / 8;
                // For NV21, getBitsPerPixel gives 12, so bytesPerPixel is 1. A 640x480 preview
                // then needs 640*480*3/2 = 460800 bytes.
                int bufferSize = mCameraProxy.getPreviewWidth() * mCameraProxy.getPreviewHeight() * bytesPerPixel * 3 / 2;

                mPreviewBuffer = new byte[mRecognizerNumber][bufferSize];
                mCurPreviewBuffer = new byte[bufferSize];
                for (int i = 0; i < mRecognizerNumber; i++) {
                    mCameraProxy.addCallbackBuffer(mPreviewBuffer[i]);
                }
            }
        }
    }


    private void startPreview(SurfaceHolder holder) {
        if (holder != null) {
            mCameraProxy.setPreviewDisplay(holder);
            mCameraProxy.startPreview();
            if (mLfRecordVideo != null) {
                mLfRecordVideo.resumeRecorder();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCameraProxy.getCamera() != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCameraProxy.getCamera() != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCameraProxy != null) {
            mCameraProxy.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) {
            return;
        }
        if (mCamera == null){
            mCamera = camera;
        }
        if (videoMode && mLfRecordVideo != null){
            mLfRecordVideo.frameData(data);
        }
        // Keep a copy of the newest frame for getLastPreviewFrameImage, since data belongs to the
        // camera again once it has been re-queued below.
        synchronized (this){
            System.arraycopy(data, 0, mCurPreviewBuffer, 0, data.length);
        }
        doDetect(data, camera);
        // Hand the buffer back to the camera only now that it has been copied and detected, so the
        // camera cannot overwrite it meanwhile. Only mRecognizerNumber buffers are ever queued, so
        // without this the camera runs out of buffers and preview callbacks stop. A camera that
        // detection has just released gets nothing back.
        if (!mIsCameraRelease) {
            camera.addCallbackBuffer(data);
        }

    }

    private void doDetect(byte[] mPreviewCallbackData, Camera camera){
        // The context must be an Activity. This cast sits outside the try, so any other context
        // throws here. Frames that arrive after pause or while finishing are dropped.
        if (mDetector == null || mContext == null || ((Activity) mContext).isFinishing() || mIsCameraRelease) {
            return;
        }

        try{
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            // Only frames that yield a crop inside mDetectRect reach the detector. The full frame
            // goes along as the origin image.
            FrameImage clipImage = FrameCrop.getInstance().getClipBitmap(mContext, mPreviewCallbackData, previewSize, mDetectRect);
            if (clipImage != null && clipImage.getImage() != null){
                FrameImage originImage = new FrameImage();
                originImage.setImage(mPreviewCallbackData);
                originImage.setWidth(previewSize.width);
                originImage.setHeight(previewSize.height);

                mDetector.detectLiveness(clipImage, originImage);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public Bitmap getLastPreviewFrameImage(boolean isBlur){
        // A 270 degree rotation swaps the dimensions. A 640x480 frame becomes 480 wide and 640
        // high, which is why height and width are passed swapped below.
        byte[] rotateByte = LFBitmapUtils.rotateYUV420Degree270(mCurPreviewBuffer, mCameraProxy.getPreviewWidth(), mCameraProxy.getPreviewHeight());
        Bitmap bitmap = LFBitmapUtils.NV21ToRGBABitmap(rotateByte,  mCameraProxy.getPreviewHeight(), mCameraProxy.getPreviewWidth());
        byte[] bytesByBitmap = LFBitmapUtils.getBytesByBitmap(bitmap);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmapDecode = BitmapFactory.decodeByteArray(bytesByBitmap, 0, bytesByBitmap.length, opts);
        Matrix matrix = new Matrix();
        // A scale of -1 on x mirrors the image horizontally.
        matrix.setScale(-1, 1);
        bitmapDecode = Bitmap.createBitmap(bitmapDecode, 0,0, bitmapDecode.getWidth(), bitmapDecode.getHeight(), matrix, true);
        if (isBlur){
            AffineJNI.blurBitmap(bitmapDecode,20);
        }
        return bitmapDecode;
    }

    public LFCameraProxy getCameraProxy() {
        return mCameraProxy;
    }

    /**
     * 设置人脸识别框
     */
    void setDetectRect(Rect mFaceRect) {
        this.mDetectRect = mFaceRect;
    }


    private void calculateFps() {
        long timer = System.currentTimeMillis();
        mTimeCounter.add(timer);

        // Skip timestamps older than one second. What remains is the frame count of the last
        // second, which is the fps.
        while (mTimeStart < mTimeCounter.size() && mTimeCounter.get(mTimeStart) < (timer - 1000)) {
            mTimeStart++;
        }
        int mFps = mTimeCounter.size() - mTimeStart;
        // After more than 100 stale entries, drop them and restart the index at 0.
        if (mTimeStart > 100) {
            mTimeCounter = mTimeCounter.subList(mTimeStart, mTimeCounter.size() - 1);
            mTimeStart = 0;
        }
        LFLog.i(FaceScanner.TAG, "calculateFps", "mFps", mFps);
    }


    public String getVideoPath(){
        if (mLfRecordVideo != null){
            return mLfRecordVideo.getVideoPath();
        }else {
            return null;
        }

    }

    private boolean isCanExecute(ExecutorService pool) {
        return (pool != null && !pool.isShutdown());
    }

}
