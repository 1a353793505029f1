/*
 * A ViewPager that shows a carousel of activity cards, one for each entry of the list given to
 * setActivityList, with one indicator point per page. Callers set the list, the points and the
 * size through the setters and then call start. start applies the layout params, attaches or
 * refreshes the inner adapter and, when auto scroll is on, starts a Handler loop that moves one
 * page every 3000 ms. Touches pause that loop on press and restart it on release or cancel, and a
 * short, nearly still tap is reported as an item click. Page changes move the enabled point and
 * are forwarded to an optional listener.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhentryactivity.InPacketentryActivityBody;
import com.gallatix.bank.module.paihangbang.MyGallyPageTransformer;

import java.util.List;

public class RollViewPager extends ViewPager {
    /**
     * Indicator views indexed by page position. The selected page's point is enabled and the
     * previous one disabled, so the list must hold at least one entry per page before any page is
     * selected.
     */
    private List<ImageView> mPoints;
    private int mPagerWidth;
    private int mImageHeight;
    /**
     * X of the last ACTION_DOWN, recorded in dispatchTouchEvent, which runs before the touch
     * listener, so the tap test on release compares against the press point.
     */
    private int mStartX;
    private List<InPacketentryActivityBody.ActivityListBean> mActivityList;
    private RollAdapter mRollAdapter;
    private Context mContext;
    /**
     * Release time, compared with currentTimeMills (the press time) to tell a tap from a swipe.
     */
    private long mTimeMills;
    private long currentTimeMills;
    /**
     * Set only through the three-argument constructor; while false, no timed page change is ever
     * queued.
     */
    private boolean isAutoScroll;
    private List<String> mStatesDatas;
    private List<String> mTitleDatas;
    private List<String> mTimesDatas;
    private RollViewPager.OnPageChangeListener mPageChangeListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Position whose point is currently enabled; it starts at 0, which matches the pager's initial
     * page.
     */
    private int prevousPosition;
    /**
     * Compared with "01", "02" and "03" in the adapter to pick the time text and background; null
     * or empty shows only the time range.
     */
    private String mUserType;

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RollViewPager(Context context) {
        this(context, null);
    }

    public RollViewPager(Context context, boolean isAutoScroll, String muserType) {
        // Delegates first so init runs; the flags are set afterwards, which works because they are
        // read only when touches arrive or start is called.
        this(context, null);
        mContext = context;
        this.isAutoScroll = isAutoScroll;
        this.mUserType = muserType;
    }

    private void init() {
        setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPoints.get(prevousPosition).setEnabled(false);
                prevousPosition = position;
                mPoints.get(position).setEnabled(true);
                if(mPageChangeListener!=null){
                    mPageChangeListener.OnPageChange(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        currentTimeMills = System.currentTimeMillis();
                        // Clears every queued tick so the pager does not advance under the finger.
                        mHandler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (isAutoScroll) {
                            mHandler.sendEmptyMessageDelayed(0, 3000);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isAutoScroll) {
                            mHandler.sendEmptyMessageDelayed(0, 3000);
                        }
                        mTimeMills = System.currentTimeMillis();
                        // Fires when this release comes less than 300 ms after the press and
                        // the finger stayed put, so a quick swipe is not taken for a tap.
                        if (mTimeMills - currentTimeMills < 300 && Math.abs(event.getX() - mStartX) < ViewConfiguration.get(mContext).getScaledTouchSlop() && mOnItemClickListener!=null) {
                            mOnItemClickListener.OnItemClick(getCurrentItem());
                        }
                        break;
                }

                return false;
            }
        });
    }


    public void setTitle(List<String> statesDatas, List<String> totalDatas, List<String> times) {
        this.mStatesDatas = statesDatas;
        this.mTitleDatas = totalDatas;
        this.mTimesDatas =times;
    }

    public void setPoints(List<ImageView> points) {
        this.mPoints = points;
    }

    /**
     * Must follow setWidth and setActivityList: the width and height default to 0, and the
     * adapter's count is read from the list. Calling it again only refreshes the existing adapter.
     */
    public void start() {
        this.setClipChildren(false);
        setOffscreenPageLimit(3);//左右各3个
        setPageTransformer(true, new MyGallyPageTransformer());//设置切换动画
        setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(mPagerWidth, mImageHeight);
        } else {
            lp.width = mPagerWidth;
            lp.height = mImageHeight;
        }
        setLayoutParams(lp);
        if (mRollAdapter == null) {
            mRollAdapter = new RollAdapter();
            setAdapter(mRollAdapter);
        } else {
            mRollAdapter.notifyDataSetChanged();
        }
        if (isAutoScroll) {
            // Removing pending messages first keeps a single tick chain even when start is called
            // more than once.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    public void notifyDataSetChanged() {
        // Needs start to have run once, because the adapter is created there.
        mRollAdapter.notifyDataSetChanged();
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setWidth(int width, int imageHeight) {
        mPagerWidth = width;
        mImageHeight = imageHeight;
    }


    public void setActivityList(List<InPacketentryActivityBody.ActivityListBean> activityList) {
        this.mActivityList = activityList;
    }

    /**
     * Each message advances one page without animation and, while auto scroll is on, queues the
     * next one 3000 ms later. Example: with 4 activities and page 3 shown, (3 + 1) % 4 = 0 jumps
     * back to the first page. With a null or empty list the page stays put, but the loop keeps
     * running.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int currentItem = getCurrentItem();
            if (mActivityList != null && mActivityList.size() > 0)
                setCurrentItem((currentItem + 1) % mActivityList.size(), false);
            if (isAutoScroll) {
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    };
    /**
     * Public switch; while true, every touch path asks the parent not to intercept, so the parent
     * never takes the gesture over.
     */
    public boolean isIntercept = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isIntercept) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isIntercept) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int currentItem = getCurrentItem();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) event.getX();
                //向右滑动且不在第一页时，不让父布局拦截
                if (endX - mStartX > 0 && currentItem != 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Runs after the direction check, so when isIntercept is true it overrides that check and
        // the parent is blocked on every event.
        if (isIntercept) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    private class RollAdapter extends PagerAdapter {

        /**
         * These point at the views of the page inflated last; each instantiateItem call overwrites
         * them.
         */
        private ImageView mIvBackground;
        private ImageView mIvIcon;
        private TextView mTvState;
        private TextView mTvTime;
        private TextView mTvTitle;

        @Override
        public int getCount() {
            return mActivityList != null ? mActivityList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and added to the container at the end. The returned view
            // is itself the key object, which is why isViewFromObject compares identity.
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_roll_viewpager_top, null);

            mIvBackground = (ImageView) view.findViewById(R.id.iv_background);
            mTvState = (TextView) view.findViewById(R.id.tv_state);
            mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            mTvTitle = (TextView) view.findViewById(R.id.tv_qi_title);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            ViewGroup.LayoutParams params = mIvBackground.getLayoutParams();
            // The background takes the height given to setWidth, which matches the pager's own
            // height.
            params.height = mImageHeight;
            mIvBackground.setLayoutParams(params);
            mIvBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            InPacketentryActivityBody.ActivityListBean bean = mActivityList.get(position);
            String status = bean.getStatus();
            String statusDesc = bean.getStatusDesc();
            // Status "01", "02" and "03" map to not started, in progress and ended, with yellow,
            // green and grey badges; any other value leaves the label as inflated.
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("01")) {
                    mTvState.setText("未开始");
                    mTvState.setBackgroundResource(R.drawable.shape_paihangbang_activity_state_yellow);
                } else if (status.equals("02")) {
                    mTvState.setText("进行中");
                    mTvState.setBackgroundResource(R.drawable.shape_paihangbang_activity_state_green);
                } else if (status.equals("03")) {
                    mTvState.setText("已结束");
                    mTvState.setBackgroundResource(R.drawable.shape_paihangbang_activity_state_gry);
                }
            }
            // A non-empty description replaces the label text set above but keeps the badge colour
            // already chosen.
            if (!TextUtils.isEmpty(statusDesc)) {
                mTvState.setText(statusDesc);
            }
            mTvTitle.setText(bean.getActivityName());
            //*********************************设置时间*****************************************//
            String beginDate = bean.getBeginDate();
            String endDate = bean.getEndDate();
            String beginDateNew = replaceData(beginDate);
            String endDateNew = replaceData(endDate);
            // Type "01" shows only the begin date, while "02" and "03" show the begin-end date
            // range; each is followed by the time range, and the three differ in background image.
            if (!TextUtils.isEmpty(mUserType)) {
                if (mUserType.equals("01")) {
                    mTvTime.setText(beginDateNew + "  " + bean.getBeginTime() + "-" + bean.getEndTime());
                    mIvBackground.setImageResource(R.drawable.vk_state_day);
                } else if (mUserType.equals("02")) {
                    mTvTime.setText(beginDateNew + "-" + endDateNew + "  " + bean.getBeginTime() + "-" + bean.getEndTime());
                    mIvBackground.setImageResource(R.drawable.vk_state_week);
                } else if (mUserType.equals("03")) {
                    mTvTime.setText(beginDateNew + "-" + endDateNew + "  " + bean.getBeginTime() + "-" + bean.getEndTime());
                    mIvBackground.setImageResource(R.drawable.vk_state_month);
                }
            } else {
                // Without a user type, only the time range is shown, with the day background.
                mTvTime.setText(bean.getBeginTime() + "-" + bean.getEndTime());
                mIvBackground.setImageResource(R.drawable.vk_state_day);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 格式化时间
     */
    private String replaceData(String date) {
        // Splits on '-' and joins the second and third parts with a dot, so "A-B-C" becomes "B.C".
        // Null, empty or fewer than three parts give an empty string, and any extra parts are
        // dropped.
        String replaceData = "";
        if (!TextUtils.isEmpty(date)) {
            String[] split = date.split("-");
            if (split.length >= 3) {
                replaceData = split[1] + "." + split[2];
            }
        }
        return replaceData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int currentItem);
    }

    public interface OnPageChangeListener {
        void OnPageChange(int currentItem);
    }


    public void setPageChangeListener(OnPageChangeListener pageChangeListener) {
        mPageChangeListener = pageChangeListener;
    }
}
