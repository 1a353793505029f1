/*
 * Builds a home-page block with a title, a "more" link, an auto-scrolling image pager and a row of
 * position dots, inflated into a caller-supplied LinearLayout rather than drawn by this View
 * itself. setAdapter binds the list, creates one dot per item and wires the page, touch and
 * photo-click listeners. A main-looper Handler drives auto-scroll by re-posting AUTO_SCORLL every
 * 3 seconds while isStart is true. startScorll and endScorll toggle that flag, and touches pause
 * and resume the message chain.
 */
package com.gallatix.bank.view.mainfirst;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.dialog.ImageViewPager;

import java.util.List;

/**
 * 首页，保险和贷款View
 */

public class InsuranceView extends View {
    private Context mContext;
    private LinearLayout titleContainer;
    private TextView insuranceTitle;
    private TextView more;
    private ImageView line;
    private ImageViewPager insuranceIvp;
    private LinearLayout insurancePointGroup;

    /**
     * The message code shared by the auto-scroll Handler, the touch listener and endScorll.
     */
    private final int AUTO_SCORLL = 1;
    /**
     * The auto-scroll Handler only advances a page while this is true, so clearing it stops a
     * message chain that is already queued.
     */
    private boolean isStart;
    private onItemClickListener mItemClickListener = null;

   //当前先择的点
   private  int prevousPosition=0;

   //当前选择图片的位置
    private int mCurrentPosition=0;
   //分类的默认索引
    private  String defaultIndex;

    public String getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(String defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public InsuranceView(Context context, LinearLayout linearLayout) {
        this(context, null,linearLayout);
    }

    public InsuranceView(Context context, @Nullable AttributeSet attrs,LinearLayout linearLayout) {
        this(context, attrs, 0,linearLayout);
    }

    public InsuranceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,LinearLayout linearLayout) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context,linearLayout);
    }

    private void init(Context context,LinearLayout linearLayout) {
        // With attachToRoot true, inflate returns the parent linearLayout itself, so the lookups
        // below search the whole parent and the widgets live there, not inside this View.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_first_insurance, linearLayout, true);
        titleContainer = (LinearLayout) view.findViewById(R.id.title_container);
        insuranceTitle = (TextView) view.findViewById(R.id.insurance_title);
        more = (TextView) view.findViewById(R.id.more);
        line = (ImageView) view.findViewById(com.pelnoren.chat.R.id.line);
        insuranceIvp = (ImageViewPager) view.findViewById(R.id.insurance_ivp);
        insurancePointGroup = (LinearLayout) view.findViewById(R.id.insurance_point_group);
    }

    /**设置标题*/
    public  void setInsuranceTitle(String text){
        insuranceTitle.setText(text);
    }

    /**设置更多数据*/
    public  void setMore(String text){
        more.setText(text);
    }

    /**给更多设置监听事件*/
    public void setMoreClickListener(OnClickListener onClickListener){
        more.setOnClickListener(onClickListener);
    }
    /**
     * 通过ivp 把list显示在viewpager当中
     * @param list
     */
    public void setAdapter(final List list, int countGridSize) {


        // The pager's raw positions are mapped back to list indexes by the modulo in
        // onPageSelected.
        ImageShowInsuranceAdapter adapter = new ImageShowInsuranceAdapter(mContext, list, countGridSize);
        insuranceIvp.setAdapter(adapter);

        //按道理来说已经永远滚动，粗暴的定义，
        int startoffset = list.size() == 0 ? 0 : 1073741823 % list.size();
        // The start item is the largest multiple of the list size not above 1073741823, so it maps
        // to index 0, which is the first dot. Example: size 4 gives 1073741823 % 4 = 3 and starts
        // at 1073741820, and 1073741820 % 4 = 0.
        insuranceIvp.setCurrentItem(1073741823 - startoffset);

        //动态的添加点
        for (int i = 0; i < list.size(); i++) {
            //动态创建imageview
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.selector_point_bg);
            //添加imageview到布局容器当中
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            // Only the first dot starts enabled, matching the start item. Every later dot gets a
            // 25-pixel gap on its left.
            if (i != 0) {
                params.leftMargin = 25;
                imageView.setEnabled(false);
            }
            imageView.setLayoutParams(params);
            insurancePointGroup.addView(imageView);
        }

        //添加一个滑动事件监听器
        insuranceIvp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                //位置
                mCurrentPosition = position%list.size() ;

                LogFactory.d("Adver","位置："+mCurrentPosition);
                position = position%list.size() ;
                System.out.println("onPageSelected:"+position);
                //上一个先select
                insurancePointGroup.getChildAt(prevousPosition).setEnabled(false);
                //设置标记
                prevousPosition = position;
                //动态显示小点
                insurancePointGroup.getChildAt(position).setEnabled(true);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置一个触摸事件
        insuranceIvp.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A finger down cancels every pending message, so the pager does not
                        // auto-advance while it is held.
                        mHandler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Reschedules a page advance 2 seconds after release. The advance only
                        // happens if isStart is still true.
                        mHandler.sendEmptyMessageDelayed(AUTO_SCORLL, 2000);
                        break;
                }
                // Returning false leaves the event to the pager, so swiping still works.
                return false;
            }
        });
        adapter.setOnPhotoViewClickListener(new ImageShowInsuranceAdapter.onPhotoViewClickListener() {
            @Override
            public void onPhotoViewClick(View photoview) {
                if (mItemClickListener != null) {
                    // Reports the fixed id R.id.vp_image_show together with the last selected list
                    // index, then stops auto-scroll for good.
                    mItemClickListener.onItemClick(R.id.vp_image_show, mCurrentPosition);
                }
                endScorll();
            }
        });

        // Auto-scroll runs only for two or more images. For exactly one image the dots are hidden.
        // For an empty list, visibility is left unchanged.
        if (list.size() > 1) {
            startScorll();
        }
        //当只有一张图时，隐藏点
        if(list.size()==1){
            insurancePointGroup.setVisibility(GONE);
        }else if (list.size()> 1){
            insurancePointGroup.setVisibility(VISIBLE);
        }
    }

    /**开始自动滚动*/
    public void startScorll() {
        isStart = true;
        // The first advance comes 3 seconds after the start. Each later one is posted by the
        // Handler itself.
        mHandler.sendEmptyMessageDelayed(AUTO_SCORLL, 3000);
    }

    /**
     * 停止自动滚动
     */
    public void endScorll(){
        isStart=false;
        // Removes only queued AUTO_SCORLL messages, so a chain already running stops at once.
        mHandler.removeMessages(AUTO_SCORLL);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created this view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTO_SCORLL:
                    if (isStart) {
                        insuranceIvp.getCurrentItem();
                        // Smooth-scrolls one page forward, which triggers onPageSelected and moves
                        // the dot. It then queues the next step.
                        insuranceIvp.setCurrentItem(insuranceIvp.getCurrentItem() + 1, true);
                        mHandler.sendEmptyMessageDelayed(AUTO_SCORLL, 3000);
                    }
                    break;
            }
        }
    };

    public void setOnItemClickListener(onItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }

    public void setInsurancePointGroup(LinearLayout insurancePointGroup) {
        // Replaces the container that setAdapter and onPageSelected use for the dots.
        this.insurancePointGroup = insurancePointGroup;
    }

    public interface onItemClickListener {
        void onItemClick(int viewId, int position);
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public TextView getInsuranceTitle() {
        return insuranceTitle;
    }

    public TextView getMore() {
        return more;
    }

    public ImageView getLine() {
        return line;
    }

    public ImageViewPager getInsuranceIvp() {
        return insuranceIvp;
    }

    public LinearLayout getInsurancePointGroup() {
        return insurancePointGroup;
    }



}
