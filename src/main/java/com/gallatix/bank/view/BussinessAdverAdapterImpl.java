/*
 * Binds poster items into square cells half the screen width wide, showing a ready bitmap directly
 * or loading the URL with Glide. Each bitmap shown is kept in a SparseArray under the holder's
 * adapter position. getBitmap and getList read only that cache, so they see just cells already
 * bound and, for URL items, already loaded.
 */
package com.gallatix.bank.view;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallatix.app.oem0002.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码海报网格（两列）：每格一张海报，下有保存、分享按钮。
 * 海报已合成好位图时直接显示，否则按地址加载；加载好的位图按位置留存。
 */
public class BussinessAdverAdapterImpl extends BaseQuickAdapter<PictureBean, BaseViewHolder> {
    /**
     * Width in pixels supplied by the caller; each cell side is half of it, e.g. 1080 gives 540 by
     * 540.
     */
    private final int screenWidth;
    /**
     * Bitmaps keyed by adapter position; entries are added on bind or load and never removed here.
     */
    private final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();

    public BussinessAdverAdapterImpl(int screenWidth, int layoutResId, @Nullable List<PictureBean> data) {
        super(layoutResId, data);
        this.screenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureBean item) {
        // Captured as final for the load callback, which can fire later; the bitmap is stored
        // under the position held at bind time.
        final int position = helper.getAdapterPosition();
        // The poster, save and share areas report to the adapter's child click listener.
        helper.addOnClickListener(R.id.adver_ll);
        helper.addOnClickListener(R.id.download_ll);
        helper.addOnClickListener(R.id.share_ll);
        ImageView image = helper.getView(R.id.image_remote);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = screenWidth / 2;
        params.height = screenWidth / 2;
        image.setLayoutParams(params);
        if (item.getBitmap() != null) {
            image.setImageBitmap(item.getBitmap());
            bitmaps.put(position, item.getBitmap());
        } else {
            // The subclassed target still shows the image through super, then also caches the
            // bitmap.
            Glide.with(mContext).load(item.getUrl()).asBitmap().into(new BitmapImageViewTarget(image) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    super.onResourceReady(resource, glideAnimation);
                    bitmaps.put(position, resource);
                }
            });
        }
    }

    /**
     * 第 position 格已加载的位图，未加载完时为 null
     */
    public Bitmap getBitmap(int position) {
        return bitmaps.get(position);
    }

    /**
     * 各格已加载的位图，按位置排列（大图浏览用）
     */
    public List<Bitmap> getList() {
        List<Bitmap> list = new ArrayList<Bitmap>();
        // Gaps are skipped, so list index can differ from adapter position: with position 1 not
        // loaded yet, position 2's bitmap lands at index 1.
        for (int i = 0; i < getData().size(); i++) {
            if (bitmaps.get(i) != null) {
                list.add(bitmaps.get(i));
            }
        }
        return list;
    }
}
