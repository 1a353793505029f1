package cn.welvarex.liveness.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 检测界面的遮罩：中间一个圆形取景框，框上方显示动作提示和错误提示。
 * 状态：-1 未开始，0 检测中，1 检测完成等待防攻击结果，2 结束（播放一圈进度动画，结束后通知）。
 */
public class FaceDetectRoundView extends View {

    public interface AnimatorFinishedListener {
        void animatorFinish();
    }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF ringRect = new RectF();

    private int currentStatus = -1;
    private String currentMotion = "";
    private String errorTip = "";
    private float faceProportion;
    private float sweep = 0;
    private AnimatorFinishedListener animatorFinishedListener;

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.WHITE);
        ringPaint.setColor(Color.rgb(42, 140, 246));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8);
        textPaint.setColor(Color.rgb(34, 34, 34));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int status) {
        currentStatus = status;
        if (status == 0) {
            errorTip = "";
        }
        if (status == 2) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
            animator.setDuration(600);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    sweep = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animatorFinishedListener != null) {
                        animatorFinishedListener.animatorFinish();
                    }
                }
            });
            animator.start();
        }
        invalidate();
    }

    public void setCurrentMotion(String motion) {
        currentMotion = motion;
        errorTip = "";
        invalidate();
    }

    public void setErrorTip(String tip) {
        errorTip = tip;
        invalidate();
    }

    public void setFaceProportion(float faceProportion) {
        this.faceProportion = faceProportion;
    }

    public void setAnimatorFinishedListener(AnimatorFinishedListener listener) {
        animatorFinishedListener = listener;
    }

    /**
     * 圆形取景框的外接矩形（本 View 坐标）
     */
    public Rect getFaceRoundRect() {
        int r = radius();
        int cx = getWidth() / 2;
        int cy = getHeight() * 2 / 5;
        return new Rect(cx - r, cy - r, cx + r, cy + r);
    }

    private int radius() {
        return (int) (Math.min(getWidth(), getHeight()) * 0.35f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect round = getFaceRoundRect();
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(round.exactCenterX(), round.exactCenterY(), radius(), Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        ringRect.set(round);
        canvas.drawArc(ringRect, -90, currentStatus == 2 ? sweep : 360, false, ringPaint);
        float textY = round.top - textPaint.getTextSize();
        canvas.drawText(errorTip.isEmpty() ? currentMotion : errorTip, getWidth() / 2f, textY, textPaint);
    }
}
