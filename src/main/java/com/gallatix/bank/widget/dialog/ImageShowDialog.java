/*
 * Dialog that shows one drawable resource in the center of the screen, sized to its content, and
 * closes when the user taps outside it. All setup happens in the constructor: the content view is
 * set before initView so that findViewById can find iv_show, and the window attributes are applied
 * afterwards.
 */
package com.gallatix.bank.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gallatix.app.oem0002.R;

/**
 * Description:弹出dialog显示图片
 */
public class ImageShowDialog extends Dialog {
    private ImageView mIvShow;
    private Context mContext;
    private int mLocalImage;

    public ImageShowDialog(Context context, @DrawableRes int localImage) {
        super(context, R.style.dragDialog_style);
        setContentView(R.layout.system_dialog_image_show);
        mContext = context;
        mLocalImage = localImage;
        initView();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // WRAP_CONTENT in both directions makes the window only as large as the image view.
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // 点击dialog外侧关闭
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        mIvShow = (ImageView) findViewById(R.id.iv_show);
        mIvShow.setImageResource(mLocalImage);
    }

}
