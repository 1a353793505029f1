/*
 * Runs an endless carousel of function icons for a ViewPager: the pager is given a huge page
 * count, and each page maps back to a list item by remainder. instantiateItem builds a new cropped
 * ImageView for each page, adds it to the container and returns it as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes it again. Clicks go to
 * the listener set with setOnPhotoViewClickListener.
 */
package com.gallatix.bank.view.mainfirst;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionModel;

import java.util.List;

/**
 * 首页保险栏目轮播适配器：页数不限，第 n 页显示第 n % size 项的图标，点击回调
 */
public class ImageShowInsuranceAdapter extends PagerAdapter {

    public interface onPhotoViewClickListener {
        void onPhotoViewClick(View photoview);
    }

    private final Context mContext;
    private final List<FunctionModel.FunctionDetailBean> mList;
    private onPhotoViewClickListener mListener;

    public ImageShowInsuranceAdapter(Context context, List<FunctionModel.FunctionDetailBean> list, int countGridSize) {
        mContext = context;
        mList = list;
    }

    public void setOnPhotoViewClickListener(onPhotoViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // With at least one item the count is Integer.MAX_VALUE, so swiping never runs out. An
        // empty or null list gives zero pages, which also keeps the remainder in instantiateItem
        // from dividing by zero.
        return mList == null || mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Page positions wrap onto the list: with 3 items, page 7 shows item 7 % 3 = 1.
        Glide.with(mContext).load(mList.get(position % mList.size()).getIconUrl())
                .placeholder(R.drawable.loadimg_default).into(imageView);
        // The listener receives the clicked ImageView, not a position or an item. It is read at
        // click time, so a listener set after the pages exist still gets the clicks.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPhotoViewClick(v);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }
}
