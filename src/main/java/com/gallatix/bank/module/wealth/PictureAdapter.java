/*
 * Binds each image-text item to a row, registers clicks on its copy, download and share views with
 * the base adapter, and loads the item's image through Glide. When a load finishes, a copy of the
 * bitmap and the item it was loaded for are both stored under the row position. getBitmap returns
 * the copy only while that position still holds the same item object.
 */
package com.gallatix.bank.module.wealth;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhc2cimagetext.InPacketc2cImageTextBody.ImageTextsBean;

import java.util.List;

/**
 * 图文分享列表：图片、文案，以及复制文案、保存图片、分享三个按钮。
 * 每行加载好的图片按位置留存，供保存和分享使用。
 */
public class PictureAdapter extends BaseQuickAdapter<ImageTextsBean, BaseViewHolder> {
    /**
     * Keyed by adapter position at bind time, kept in step with owners.
     */
    private final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();
    private final SparseArray<ImageTextsBean> owners = new SparseArray<ImageTextsBean>();

    public PictureAdapter(int layoutResId, @Nullable List<ImageTextsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageTextsBean item) {
        // Captured at bind time because the callback runs later, after the holder may have moved
        // to another position or item.
        final int position = helper.getAdapterPosition();
        final ImageTextsBean bound = item;
        helper.setText(R.id.tv_content, item.getText());
        helper.addOnClickListener(R.id.tv_copy);
        helper.addOnClickListener(R.id.download_ll);
        helper.addOnClickListener(R.id.share_ll);
        ImageView image = helper.getView(R.id.image_remote);
        Glide.with(mContext).load(item.getImageUrl()).asBitmap().into(new BitmapImageViewTarget(image) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                // Keeps a copy rather than Glide's own bitmap, which Glide may reuse for other
                // loads; a null config falls back to ARGB_8888, and false makes the copy
                // immutable.
                bitmaps.put(position, resource.copy(resource.getConfig() != null ? resource.getConfig() : Bitmap.Config.ARGB_8888, false));
                // Records which item the bitmap was loaded for, so getBitmap can tell a stale
                // image from a current one.
                owners.put(position, bound);
            }
        });
    }

    /**
     * 第 position 行已加载的图片，未加载完或该行数据已变化时为 null
     */
    public Bitmap getBitmap(int position) {
        ImageTextsBean owner = owners.get(position);
        // Compares by identity: after the data is replaced or shifted, for example by an item
        // inserted at 0, the object at a position differs and null is returned until that row
        // loads again. The bounds check also keeps getData().get from throwing.
        if (owner == null || position < 0 || position >= getData().size() || owner != getData().get(position)) {
            return null;
        }
        return bitmaps.get(position);
    }
}
