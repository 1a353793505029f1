/*
 * Full-screen dialog that pages through a list of bitmaps, starting at a given index, with a
 * one-based "n / total" counter. The constructor inflates the layout and wires the pager, adapter
 * and click handlers, and it can also set the window type. show() then stretches the window and
 * pads it above a navigation bar. mCurrentPosition tracks the selected page. It goes to the single
 * registered listener, together with the view id, on save, share or a tap on the picture.
 */
package com.gallatix.bank.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.widget.dialog.ImageViewPager;

import java.util.List;

/**
 * 图片显示
 */
public class ImageShowDialog1 extends Dialog {
    private Context mContext;
    private ImageViewPager mViewPager;
    // 图片
    private List<Bitmap> mImageUri;
    private LinearLayout mLlImageDialog;
    // 图片显示页面位置
    private int mPosition;
    // 图片总数显示
    private TextView mTvImageCount;
    // 当前页面位置
    private int mCurrentPosition = -1;

    /**
     * position is a zero-based index into imageUri; a winType of -1 leaves the window type
     * unchanged.
     */
    public ImageShowDialog1(Context context, List<Bitmap> imageUri, int position, int winType){
        super(context, R.style.dragDialog_style);
        setContentView(R.layout.system_dialog_image_show1);
        mContext = context;
        mImageUri = imageUri;
        mPosition = position;
        // The page listener is added only after setCurrentItem, so the first page is never
        // reported through it; seeding mCurrentPosition here makes a click before any swipe report
        // the starting index.
        mCurrentPosition = position;
        initView();
        Window window = this.getWindow();
        //设置窗口类型
        if(winType != -1)
            window.setType(winType);

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show(){
        super.show();
        // Gravity and size are changed after super.show() and written back with setAttributes at
        // the end, so they apply to the window that is already showing.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        //有虚拟按键时底部留出按键高度
        boolean isHaveNavigationBar = BankApp.checkDeviceHasNavigationBar(mContext);
        int BarHeigh = BankApp.getVirtualBarHeigh(mContext);
        // The bottom padding equals the virtual bar height so the content stays clear of the
        // on-screen keys; without a bar the padding is reset to 0.
        if(isHaveNavigationBar){
            getWindow().getDecorView().setPadding(0, 0, 0, BarHeigh);
        }else{
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
        }
        getWindow().setAttributes(layoutParams);
    }

    public interface onItemClickListener{
        void onItemClick(int viewId, int position);
    }

    /**
     * Only one listener is held: a later call replaces it, and while it is null every click is
     * ignored.
     */
    private onItemClickListener mItemClickListener = null;
    public void setOnItemClickListener(onItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }

    private void initView(){
        mLlImageDialog = (LinearLayout) findViewById(R.id.ll_image_dialog);
        mViewPager = (ImageViewPager) findViewById(R.id.vp_image_show);
        mTvImageCount = (TextView) findViewById(R.id.tv_image_count);
        ImageShowAdapter1 adapter = new ImageShowAdapter1(mContext, mImageUri, mPosition);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mPosition);

        // The counter is one-based: index 0 of five images shows "1 / 5".
        mTvImageCount.setText((mPosition + 1) + " / " + mImageUri.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
            }

            @Override
            public void onPageSelected(int position){
                // Keeps mCurrentPosition in step with swipes, so later clicks report the page now
                // on screen.
                mCurrentPosition = position;
                mTvImageCount.setText((position+1) + " / " + mImageUri.size());
            }

            @Override
            public void onPageScrollStateChanged(int state){
            }
        });

        LinearLayout llSave = (LinearLayout) findViewById(R.id.ll_download_item);
        llSave.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each handler passes its own view id, so one listener can tell save, share and
                // picture taps apart.
                if (mItemClickListener != null)
                {
                    mItemClickListener.onItemClick(R.id.ll_download_item, mCurrentPosition);
                }
            }
        });
        LinearLayout llShare = (LinearLayout) findViewById(R.id.ll_share_item);
        llShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mItemClickListener != null)
                {
                    mItemClickListener.onItemClick(R.id.ll_share_item, mCurrentPosition);
                }
            }
        });
        //单击图片回调
        adapter.setOnPhotoViewClickListener(new ImageShowAdapter1.onPhotoViewClickListener()
        {
            @Override
            public void onPhotoViewClick(View view)
            {
                // A picture tap is reported with the pager's id, vp_image_show.
                if (mItemClickListener != null)
                {
                    mItemClickListener.onItemClick(R.id.vp_image_show, mCurrentPosition);
                }
            }
        });

    }
}
