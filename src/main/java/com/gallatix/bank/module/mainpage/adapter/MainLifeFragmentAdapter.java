/*
 * Adapts a list of function areas to a vertical list where each row shows a section title above a
 * nested grid of that section's functions. Clicks in the grid go to a GridMenuNewClickListener
 * built for that section. While the isNeed flag is set, binding a row reports its position through
 * OnItemScrollListener. The last row also shows a bottom filler view whose height is computed
 * after layout from the window height given through setWindowHeight and the grid's measured
 * height. setWindowHeight therefore has to be called before that row is first drawn.
 */
package com.gallatix.bank.module.mainpage.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhappinit.appFunctionArea;
import com.gallatix.bank.module.mainpage.GridMenuNewClickListener;
import com.gallatix.bank.module.mainpage.MainLifeFragment;
import com.gallatix.bank.widget.view.MyGridView;

import java.util.List;

public class MainLifeFragmentAdapter extends BaseAdapter {
    /**
     * While true, every getView call reports its position to mOnItemScrollListener, so that
     * listener must be set first.
     */
    private boolean isNeed = false;
    /**
     * Height in pixels used to size the bottom filler. It stays zero until setWindowHeight is
     * called.
     */
    private int windowHeight;
    private String TAG = "MainLifeFragmentAdapter";
    private boolean isHeight = false;
    private Context mContext;
    private List<appFunctionArea> mDatas;
    private MainLifeFragment mFragment;

    public OnItemScrollListener mOnItemScrollListener;

    private int imageSize;
    private int windowWidthSize;

    /**
     * countGridSize is handed to each nested grid adapter; windowWidthSize is only stored.
     */
    public MainLifeFragmentAdapter(Context context, MainLifeFragment mainDDFFragment,
                                   List<appFunctionArea> ddfFunctionArea, int countGridSize, int windowWidthSize) {
        mContext = context;
        mDatas = ddfFunctionArea;
        this.imageSize = countGridSize;
        this.mFragment = mainDDFFragment;
        this.windowWidthSize = windowWidthSize;
    }

    public void setIsNeed(boolean isItemClick) {
        isNeed = isItemClick;
    }

    public void setWindowHeight(int size) {
        windowHeight = size;
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_life_new_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.mTvGridTitle = (TextView) convertView.findViewById(R.id.tv_grid_title);
            viewHolder.mGvFuntion = (MyGridView) convertView.findViewById(R.id.gv_funtion);
            viewHolder.view_bottom = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final appFunctionArea dataBean = mDatas.get(position);
        dataBean.getSection();
        viewHolder.mTvGridTitle.setText(dataBean.getSectionName());
        // A new item adapter and click listener are built on every bind, so a recycled row's
        // nested grid always shows the current area's functions.
        MainDDFFragmentItemAdapter mDDFFragmentItemAdapter = new MainDDFFragmentItemAdapter(mContext, dataBean, imageSize);
        viewHolder.mGvFuntion.setAdapter(mDDFFragmentItemAdapter);
        viewHolder.mGvFuntion.setOnItemClickListener(new GridMenuNewClickListener(mContext, mFragment, dataBean.getFunctionList()));
        viewHolder.mGvFuntion.setVisibility(View.VISIBLE);
        if (isNeed) {
            // Fires during binding, so the listener hears every bind of a row while the flag is
            // on, rebinds included.
            mOnItemScrollListener.scrollIndex(position);
        }
        //判断是否为最后一个分区
        if (position == mDatas.size() - 1) {
            //把底部页面的高度重新定义
            if (viewHolder.view_bottom.getVisibility() != View.VISIBLE) {
                // Runs only when the filler is not yet visible, so the height is recomputed once
                // each time the filler goes from hidden to shown, not on every bind of the last
                // row.
                resetViewHeight(viewHolder);
            }
        } else {
            // Rows other than the last hide the filler, because a recycled view may come from the
            // last position, where it was shown.
            if (viewHolder.view_bottom.getVisibility() == View.VISIBLE) {
                viewHolder.view_bottom.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Shows the filler, then waits for the next pre-draw pass, when the nested grid has a measured
     * height. The listener removes itself first so it runs once. The filler height is windowHeight
     * minus three times the grid height: 1800 and 400 give 1800 - 1200 = 600 pixels.
     */
    private void resetViewHeight(final ViewHolder viewHolder) {
        viewHolder.view_bottom.setVisibility(View.VISIBLE);
        final ViewGroup.LayoutParams params = viewHolder.view_bottom.getLayoutParams();
        viewHolder.mGvFuntion.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        viewHolder.mGvFuntion.getViewTreeObserver().removeOnPreDrawListener(this);
                        int gvHeight = viewHolder.mGvFuntion.getHeight();
                        Log.d(TAG, "tag-n debug windowHeight=" + windowHeight);
                        int h = windowHeight - gvHeight * 3;
                        params.height = h;
                        Log.d(TAG, "tag-n debug h=" + h);
                        viewHolder.view_bottom.setLayoutParams(params);
                        // Returning true lets the current frame go ahead and draw.
                        return true;
                    }
                });
    }

    /**
     * If pos lies within the visible range, returns the child currently on screen; otherwise asks
     * the adapter for a fresh, detached view. For example, first visible 3 with 4 children covers
     * 3 to 6, so pos 5 maps to child index 2.
     */
    private View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * Receives the adapter position of each row as it is bound while isNeed is true.
     */
    public interface OnItemScrollListener {
        void scrollIndex(int i);
    }

    public void setOnItemScrollListener(OnItemScrollListener onItemScrollListener) {
        mOnItemScrollListener = onItemScrollListener;
    }


    /**
     * getView fills in only mGvFuntion, mTvGridTitle and view_bottom.
     */
    private class ViewHolder {
        private MyGridView mGvFuntion;
        private TextView mTvGridTitle;

        private LinearLayout mLlCoupon;
        private LinearLayout mLlFrist;
        private LinearLayout mLlSecond;
        private LinearLayout mLlThird;

        private LinearLayout mLlFour;
        private LinearLayout mLlFive;
        private ImageView mIconFrist;
        private ImageView mIconSecond;
        private SimpleDraweeView mIconThird;
        private SimpleDraweeView mIconFour;
        private SimpleDraweeView mIconFive;
        private TextView mTvFrist;
        private TextView mTvSecond;
        private TextView mTvThird;
        private TextView mTvFour;
        private TextView mTvFive;
        private View view_bottom;
    }
}
