/*
 * Shows a list of image addresses in a full-screen dialog that closes on an outside touch, with a
 * paging image view, one indicator dot per image and timed auto-advance. Pager positions span a
 * very large range, and each one is reduced modulo the image count, so paging past the last image
 * wraps to the first. While isStart is true, a Handler message advances one page every three
 * seconds. Touching the pager clears pending messages, and lifting the finger posts one again
 * after two seconds. Taps on an image or on the dismiss control go to the optional listener with
 * the control's id and the current image index, and they stop auto-scrolling.
 */
package com.gallatix.bank.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.List;

public class AdverShowDialog extends Dialog {
    /**
     * 将要轮询的图片地址
     */
    private List<String> mImageUri;
    /**
     * 要点击显示的位置
     */
    private  int mPosition       =0;
    /**
     * Index of the dot that is currently enabled; it starts at 0 because initView leaves only the
     * first dot enabled.
     */
    private  int prevousPosition =0;
    /**
     * Index of the image now shown, from 0 to size-1; the constructor sets it to 0 and
     * onPageSelected keeps it current.
     */
    private  int mCurrentPosition=-1;

    private Context mContext;
    /**
     * 存放小白点的容器
     */
    private LinearLayout mll_point_group;
    private ImageViewPager mViewPager;
    private final int AUTO_SCORLL = 1;
    private Handler mHandler;
    private boolean isStart;
    private AdverShowDialog.onItemClickListener mItemClickListener = null;


    /**
     * 滚动图片点击事件接口
     */
    public interface onItemClickListener{
        public void onItemClick(int id,int index);
    }


    /**
     * imageUri must hold at least one entry, because initView uses its size as a divisor; a type
     * of -1 keeps the default window type, and any other value is passed to Window.setType.
     */
    public AdverShowDialog(Context context, List<String> imageUri, int mPosition, int type) {
        super(context,R.style.MainAdverDialog);
        setContentView(R.layout.system_dialog_adver_show);
        mContext  = context;
        mImageUri = imageUri;
        this.mPosition    = mPosition;
        this.mCurrentPosition= 0;
        initView();
        Window window = getWindow();
        if (type != -1){
            window.setType(type);
        }
        setCanceledOnTouchOutside(true);
    }
    @Override
    public void show() {
        super.show();
        /**
         * 设置宽度全屏
         */
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(layoutParams);

    }

    private void initView() {
        mViewPager = (ImageViewPager) findViewById(R.id.vp_image_show);
        ImageShowAdapter adapter = new ImageShowAdapter(mContext,mImageUri,mPosition);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mPosition);
        mll_point_group = (LinearLayout) findViewById(R.id.ll_point_group);
        /**
         * 显示图片轮询从第一张起
         */

        int startoffset= Integer.MAX_VALUE / 2 % mImageUri.size();

        // This later call sets the starting page, replacing the earlier setCurrentItem(mPosition).
        mViewPager.setCurrentItem(Integer.MAX_VALUE/2-startoffset);
        /**
         * 动态添加与ViewPager对应数量的小白点
         */
        for (int i = 0; i < mImageUri.size(); i++) {
            ImageView point = new ImageView(mContext);
            point.setImageResource(R.drawable.selector_point_bg);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
            // Every dot after the first sits 25 px from its neighbor and starts disabled, so the
            // selector drawable marks only image 0.
            if (i != 0){
                params.leftMargin = 25;
                point.setEnabled(false);
            }
            point.setLayoutParams(params);
            mll_point_group.addView(point);

        }
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position%mImageUri.size();
                LogFactory.d("Adver","位置："+mCurrentPosition);
                int pos = position%mImageUri.size();
                System.out.println("onPageSelected:"+pos);
                // Disables the previous dot before enabling the new one; both indexes come from
                // position modulo the image count, so they are always valid child indexes.
                mll_point_group.getChildAt(prevousPosition).setEnabled(false);
                prevousPosition = pos;
                mll_point_group.getChildAt(pos).setEnabled(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    // Down clears every pending message so the page holds while it is touched; up
                    // posts a new advance after 2000 ms, which still moves the page only if
                    // isStart is true; returning false leaves the touch to the pager so swiping
                    // keeps working.
                    case MotionEvent.ACTION_DOWN:
                        /**
                         **按住后不滚动，抬起后开始滚动图片
                         */
                        mHandler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.sendEmptyMessageDelayed(AUTO_SCORLL, 2000);

                        break;
                    default:
                        break;
                }
                return false;
            }
        });


        // The handler is created after the touch listener is attached, but still inside the
        // constructor, before the dialog can receive any touch.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case AUTO_SCORLL:
                        // Each advance smooth-scrolls one page forward and queues the next one in
                        // 3000 ms, so scrolling goes on until endScorll clears isStart and removes
                        // the queued message.
                        if (isStart) {
                            mViewPager.getCurrentItem();
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                            mHandler.sendEmptyMessageDelayed(AUTO_SCORLL,3000);
                        }

                        break;

                    default:
                        break;
                }
            }
        };
        /**
         * 图片点击
         */
        adapter.setOnPhotoViewClickListener(new ImageShowAdapter.onPhotoViewClickListener() {
            @Override
            public void onPhotoViewClick(View view) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemClick(R.id.vp_image_show,mCurrentPosition);
                }
                // Neither click dismisses the dialog here; both stop auto-scrolling after the
                // listener has run.
                endScorll();
            }
        });
        findViewById(R.id.dismiss_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemClick(R.id.dismiss_active,mCurrentPosition);
                }
                endScorll();
            }
        });
        // A single image gets no auto-scroll, and onStart applies the same size check.
        if(mImageUri.size()>1){
            Log.d("mViewPager",mViewPager.getChildCount()+"");
            startScorll();
        }
    }



    public void startScorll(){
        isStart = true;
        mHandler.sendEmptyMessageDelayed(AUTO_SCORLL, 3000);
    }

    public  void endScorll(){
        isStart = false;
        mHandler.removeMessages(AUTO_SCORLL);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checking isStart keeps a second chain of messages from starting when initView has
        // already begun scrolling.
        if (!isStart && mImageUri.size() > 1) {
            startScorll();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here keeps the handler from advancing the pager while the dialog is not
        // visible.
        endScorll();
    }

    /**
     * 设置点击事件
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

}
