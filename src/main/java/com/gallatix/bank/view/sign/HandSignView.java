/*
 * Captures a handwritten signature: touch strokes are drawn live as a smoothed path and committed
 * to an offscreen bitmap, while each point is also recorded in x, y, pressure and time lists, with
 * -1 closing every stroke. A layout pass must size the bitmap before any drawing or clearing.
 * Lifting the finger arms a 100 ms timer and a new touch-down cancels it, so the check runs only
 * once the signer pauses. The check then posts either a failure text or a success text plus a
 * SignTranedEntity to the handler given by setHandler; saveSignPng writes the bitmap to a PNG file
 * and clearView wipes ink and points.
 */
package com.gallatix.bank.view.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.LogFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class HandSignView extends View {

    final int stokenWidth = 12;
    final int paintColor = Color.GRAY;
    final Bitmap.Config config = Bitmap.Config.ARGB_8888;

    /**
     * Counted over xList, which also holds each touch-down point and each -1 stroke end and spans
     * all strokes since the last clearView; one stroke of 98 moves gives 1 + 98 + 1 = 100 and
     * passes.
     */
    private final int MIN_PATH_POINT = 100;//最小路径点数
    /**
     * Milliseconds the pen must stay up after a stroke before the result check runs.
     */
    private final int PAINTING_DELAY = 100;//画笔绘画落下超时
    public Paint mPaint;

    private Bitmap bmp;
    public Canvas canvas;
    private Path mPath;
    public boolean ifUpload;

    private Handler mHandler;
    public int mWidth, mHeight;
    private boolean ifDraw = false;

    public static final int HANDLER_SUCESSED = 1;
    public static final int HANDLER_FAILED = 0;
    /**
     * Sent with an empty text on every touch-down, before the new stroke's points are recorded.
     */
    public static final int HANDLER_CLEAR_DATE = 9;
    public static final String HANDLER_KEY = "handler key";
    private Context mContext;

    public HandSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HandSignView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        ifUpload = false;
        this.mContext = context;

        mPaint = new Paint(Paint.DITHER_FLAG);
        mPaint.setDither(true);// 获取跟清晰的图像采样
        mPaint.setColor(paintColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(stokenWidth);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        int w = right - left;
        int h = bottom - top;
        LogFactory.e("HandSignView onLayout", "w=" + w + "|h=" + h);

        // The bitmap is rebuilt only when the size changes, e.g. when the alert text above changes
        // height. The ink and the stroke in progress are carried over, so they still match the
        // point lists.
        if (bmp == null || w != mWidth || h != mHeight) {
            Bitmap drawn = bmp;
            Path stroke = mPath;
            // setWidthHeight replaces both bmp and mPath, so the old ones are held in locals
            // first; the old ink is drawn at the top-left and is clipped if the view shrank.
            setWidthHeight(w, h);
            if (drawn != null) {
                canvas.drawBitmap(drawn, 0, 0, null);
                mPath = stroke;
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 设置宽高
     */
    public void setWidthHeight(int width, int height) {
        mWidth = width;
        mHeight = height;

        mPath = new Path();
        // createBitmap throws for a width or height of 0, so this must only run with a laid-out
        // size.
        bmp = Bitmap.createBitmap(mWidth, mHeight, config);
        canvas = new Canvas();
        canvas.setBitmap(bmp);

    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * 反馈
     */
    private void callBackHandler(String data, int what) {
        // With no handler set, results are dropped. Every message carries its text under
        // HANDLER_KEY; only a success also carries the SignTranedEntity in obj.
        if (mHandler != null) {
            Message message = new Message();
            message.what = what;
            if (what == HANDLER_SUCESSED) {
                message.obj = getCurrentPixel();
            }
            Bundle bundle = new Bundle();
            bundle.putString(HANDLER_KEY, data);
            message.setData(bundle);
            mHandler.sendMessage(message);

        }
    }

    /**
     * 获取当前图片信息
     */
    private SignTranedEntity getCurrentPixel() {
        // Built from the size and the x and y lists only; the pressure and time lists are not
        // passed on.
        return new SignTranedEntity(mWidth, mHeight, xList, yList);
    }

    float mX, mY;
    private final float TOUCH_TOLERANCE = 4;

    private void touch_down(float x, float y) {
        ifDraw = true;
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_move(float x, float y) {

        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);

        // Moves under 4 px on both axes are skipped. Example: from (10,10) to (20,14), dx is 10,
        // so a curve is added with control point (10,10) ending at the midpoint (15,12), and
        // (20,14) becomes the new anchor.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;

        }
    }

    private void touch_up() {
        // The curve ends at a midpoint, so this line carries it on to the last accepted point.
        mPath.lineTo(mX, mY);
        // commit the path to our offscreen
        canvas.drawPath(mPath, mPaint);
        // kill this so we don't double draw
        mPath.reset();
    }

    boolean mIsMove = false;

    Timer ttimerTimer = new Timer(true);
    /**
     * These lists only grow across strokes; clearView is the only place they are emptied.
     */
    ArrayList<Short> timeTickList = new ArrayList<Short>();
    ArrayList<Short> xList = new ArrayList<Short>(); // 笔点的X坐标（短整型数组）
    ArrayList<Short> yList = new ArrayList<Short>(); // 笔点的Y坐标
    ArrayList<Short> pressureList = new ArrayList<Short>(); // 笔点压力（整数值1..1024）
    long ttick = 0;// 搜集字符的起始时间

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The short casts cut coordinates to whole pixels, store pressure 1.0 as 1024, and
            // make the time, in milliseconds since this stroke's touch-down, wrap past 32767.
            xList.add((short) x);
            yList.add((short) y);
            pressureList.add((short) (1024 * pressure));
            timeTickList.add((short) (SystemClock.elapsedRealtime() - ttick));

            // 移动
            touch_move(x, y);
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {

            callBackHandler("", HANDLER_CLEAR_DATE);
            ttick = SystemClock.elapsedRealtime();

            // 按下
            touch_down(x, y);
            // The down point goes only into xList and yList, so those two run one entry per stroke
            // ahead of the pressure and time lists.
            xList.add((short) x);
            yList.add((short) y);
            invalidate();
            // Cancelling the pending timer means a stroke started within 100 ms of the last lift
            // postpones the result check.
            if (ttimerTimer != null) {
                ttimerTimer.cancel();
                ttimerTimer = null;
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // -1 in all four lists marks the end of a stroke.
            xList.add((short) (-1));
            yList.add((short) (-1));
            pressureList.add((short) (-1));
            timeTickList.add((short) (-1));

            // A timer is created only when none is pending; touch-down has normally cleared it, so
            // each lift schedules a single check.
            if (ttimerTimer == null) {
                ttimerTimer = new Timer(true);
                setTimerTask();
            }

            // 抬起
            touch_up();
            invalidate();
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // bmp is null until the first layout, so drawing relies on onLayout having run.
        canvas.drawBitmap(bmp, 0, 0, mPaint);
        // The stroke in progress is drawn on top; touch_up empties the path once it is committed
        // to the bitmap.
        canvas.drawPath(mPath, mPaint);
    }

    // Handler 处理过程中返回的信息
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The timer task posts here rather than calling getResult itself, so the check and the
            // callback run on the thread that created the view.
            switch (msg.what) {
                case HANDLER_SUCESSED:
                    getResult();

                    // The fired timer is dropped so the next lift creates a fresh one.
                    if (ttimerTimer != null) {
                        ttimerTimer.cancel();
                        ttimerTimer = null;
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // 设置定时器
    private void setTimerTask() {
        if (ttimerTimer != null) {
            ttimerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = HANDLER_SUCESSED;
                    handler.sendMessage(message);
                }
            }, PAINTING_DELAY);
        }
    }

    private void getResult() {
        if (xList.size() < MIN_PATH_POINT) {
            callBackHandler(
                    mContext.getResources().getString(R.string.module_pay_sign_failed),
                    HANDLER_FAILED);
        } else {
            // ifUpload stays true until clearView resets it.
            ifUpload = true;
            callBackHandler(mContext.getResources().getString(
                    R.string.module_pay_sign_sucessed), HANDLER_SUCESSED);
        }
    }

    static byte[] template;

    /**
     * 保存文件
     */
    public boolean saveSignPng(String path, String picName) {
        boolean ifSaveSucess = false;
        // Nothing is written, and false is returned, unless the bitmap exists and at least one
        // touch-down has happened.
        if (bmp != null && ifDraw) {
            Bitmap th = Bitmap.createBitmap(bmp, 0, 0, mWidth, mHeight);
            // The target is path, a separator, then picName plus .png; FileOutputStream overwrites
            // an existing file.
            File myCaptureFile = new File(path + File.separator + picName
                    + ".png");
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(
                        new FileOutputStream(myCaptureFile));
                th.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
                bos.close();
                // Success is set only after compress, flush and close all finish without an
                // exception.
                ifSaveSucess = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ifSaveSucess;
    }

    /**
     * 清除画面
     */
    public void clearView() {
        // Needs a prior layout, since canvas and the size come from setWidthHeight.
        bmp = Bitmap.createBitmap(mWidth, mHeight, config);
        canvas.setBitmap(bmp);
        canvas.drawBitmap(bmp, 0, 0, mPaint);
        canvas.drawPath(mPath, mPaint);
        invalidate();

        // Points are cleared along with the ink, so the next check counts only new strokes.
        xList.clear();
        yList.clear();
        pressureList.clear();
        timeTickList.clear();
        ifUpload = false;
    }

}
