/*
 * Share screen: it shows the user's share code and a logo loaded from a stored URL, and offers a
 * grid of share items. Any grid item starts the same share of the app's website link: through the
 * Umeng panel with QQ and WeChat when UmengOemUtil allows it, or else through the system chooser.
 * installViews also writes the app icon once to a picture file. onActivityResult forwards results
 * to UMShareAPI so the SDK can finish its share flow and call umShareListener.
 */
package com.gallatix.bank.module.more;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.UmengOemUtil;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.file.FileUtil;
import com.gallatix.bank.widget.adapter.SystemImageTextAdapter;
import com.gallatix.bank.widget.entity.SystemImageTextEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * function:分享
 */
public class ShareDDFActivity extends AbsContentActivity implements
        AdapterView.OnItemClickListener {

    private TextView sharecode;
    private SimpleDraweeView logo;
    private GridView gridView;

    private List<SystemImageTextEntity> beans;
    private SystemImageTextAdapter adapter;
    /**
     * Used as a suffix: the saved file is the app name plus "share.jpg" in FileUtil.getPicPath(),
     * though the content is written as PNG.
     */
    private final String SHARED_ICON_FILE = "share.jpg";

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_more_share_ddf_title);
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_more_share_ddf_view);

        gridView = (GridView) findViewById(R.id.gv_share_ddf_list);
        sharecode = (TextView) findViewById(R.id.tv_module_more_share_number_value);
        logo = (SimpleDraweeView) findViewById(R.id.logo);
        ShowImg(logo);
        // The grid items come from getDemoDatas; onItemClick ignores which position was tapped.
        beans = SystemImageTextEntity.getDemoDatas();
        adapter = new SystemImageTextAdapter(this, beans);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        String code = BusinessFactory.getUserInstance().getUserInformation().getShareCode();
        // A null share code is shown as empty text.
        if (code != null) {
            sharecode.setText(code);
        } else {
            sharecode.setText("");
        }
        saveSharedPic();
    }

    /**
     * The parameter is not read; the logo field is set from the URI stored under the
     * "oem_logo_url_name" preference key.
     */
    private void ShowImg(ImageView iv) {

        Uri uri = Uri.parse(PreferenceManager.getValueByKey("oem_logo_url_name"));

        logo.setImageURI(uri);
    }

    /**
     * function:保存图片
     */
    private void saveSharedPic() {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        File myCaptureFile = new File(FileUtil.getPicPath() + File.separator + getString(com.chad.library.R.string.app_name) + SHARED_ICON_FILE);
        // The icon is written only when the file is absent, so an existing file is kept as is.
        if (!myCaptureFile.exists()) {
            // Failures are only printed. A partly written file is deleted, so a later call tries
            // again.
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                // PNG is lossless, so the quality value of 100 is ignored by compress.
                icon.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
                bos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException ignored) {
                    }
                }
                myCaptureFile.delete();
            }
        }

    }

    /**
     * function description:分享
     */
    private void shareAll() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.module_more_share_ddf_title));
        intent.putExtra(Intent.EXTRA_TEXT, appConfig.getInstance().getWebsiteUrl());
        // FLAG_ACTIVITY_NEW_TASK is set on the send intent that the chooser wraps.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, getString(R.string.module_more_share_share_title)));
    }

    @Override
    protected void registerEvents() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Umeng's share panel is used only when UmengOemUtil enables it; otherwise the plain
        // Android send chooser is used.
        if (UmengOemUtil.isAddUmeng()) {
            UMImage image = new UMImage(this, R.drawable.icon);

            String uri = appConfig.getInstance().getWebsiteUrl();
            // A fixed download link is used when the configured website URL is empty.
            if (TextUtils.isEmpty(uri)) {
                uri = "http://share.example/download/d.html";
            }
            UMWeb web = new UMWeb(uri);
            web.setTitle(getResources().getString(R.string.share_string));
            web.setThumb(image);
            web.setDescription(" ");
            new ShareAction(this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .open();
        } else {
            shareAll();
        }
    }

    /**
     * Each callback except onStart shows a toast naming the platform with success, failure or
     * cancel; onError also logs the throwable's message when there is one.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogFactory.d("plat", "platform" + platform);

            Toast.makeText(ShareDDFActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT)
                    .show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareDDFActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT)
                    .show();
            if (t != null) {
                LogFactory.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareDDFActivity.this, platform + " 分享已取消", Toast.LENGTH_SHORT)
                    .show();

        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs after super so the Umeng SDK receives every activity result and can report the
        // share outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
