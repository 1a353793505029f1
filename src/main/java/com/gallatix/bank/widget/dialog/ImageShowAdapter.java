/*
 * Pages endlessly through image addresses in a ViewPager. Each page gets a new fit-centred
 * ImageView that Glide loads from the address at position % size, and clicks are passed to the
 * listener. The returned ImageView is itself the page key, so isViewFromObject compares by
 * identity and destroyItem removes it from the container.
 */
package com.gallatix.bank.widget.dialog;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;

import java.util.List;

/**
 * 广告图轮播适配器：页数不限，第 n 页显示第 n % size 张图，点击图片回调
 */
public class ImageShowAdapter extends PagerAdapter {

    public interface onPhotoViewClickListener {
        void onPhotoViewClick(View view);
    }

    private final Context mContext;
    private final List<String> mImageUri;
    private onPhotoViewClickListener mListener;

    public ImageShowAdapter(Context context, List<String> imageUri, int position) {
        mContext = context;
        mImageUri = imageUri;
    }

    public void setOnPhotoViewClickListener(onPhotoViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages let swiping run on without end. A null or empty list gives zero
        // pages, so the modulo in instantiateItem never divides by a size of zero.
        return mImageUri == null || mImageUri.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With 4 addresses, page 10 loads address 10 % 4 = 2. The placeholder shows until loading
        // finishes.
        Glide.with(mContext).load(mImageUri.get(position % mImageUri.size()))
                .placeholder(R.drawable.loadimg_default).into(imageView);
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
        container.removeView((View) object);
    }
}
