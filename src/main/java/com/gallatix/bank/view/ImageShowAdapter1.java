/*
 * Pages through a list of bitmaps, building a fresh ImageView for each page and removing it when
 * the pager discards that page. Taps on any page go to the single listener set through
 * setOnPhotoViewClickListener, if one is set.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 图片查看适配器：逐页显示位图，点击图片回调
 */
public class ImageShowAdapter1 extends PagerAdapter {

    public interface onPhotoViewClickListener {
        void onPhotoViewClick(View view);
    }

    private final Context mContext;
    private final List<Bitmap> mImages;
    private onPhotoViewClickListener mListener;

    /**
     * Stores the list reference as given, not a copy.
     */
    public ImageShowAdapter1(Context context, List<Bitmap> images, int position) {
        mContext = context;
        mImages = images;
    }

    public void setOnPhotoViewClickListener(onPhotoViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageBitmap(mImages.get(position));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after the page was built still receives
                // taps.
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
        container.removeView((View) object);
    }
}
