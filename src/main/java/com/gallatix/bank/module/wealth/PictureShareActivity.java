/*
 * Lists image-and-text items from the server and lets the user save a row's picture, copy its
 * text, or share the picture. registerEvents posts one request, appends the returned items to
 * list, and then rebuilds the adapter over it; the child-click listener routes each row button.
 * Save and share check permissions first. When a permission is missing, the row position or image
 * URL is kept in fields, and onRequestPermissionsResult resumes the action from them. Saving hands
 * the row's bitmap to DownLoadQrcodeService on a single background thread and copies the file on
 * the UI thread. Sharing wraps the same bitmap for a UMeng ShareAction, whose listener drives the
 * progress dialog and the result toasts.
 */
package com.gallatix.bank.module.wealth;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhc2cimagetext.InPacketc2cImageTextBody;
import com.gallatix.bank.entity.transcode.ejyhc2cimagetext.InPacketc2cImageTextBody.ImageTextsBean;
import com.gallatix.bank.entity.transcode.ejyhc2cimagetext.InPacketc2cImageTextEntity;
import com.gallatix.bank.entity.transcode.ejyhc2cimagetext.OutPacketc2cImageTextEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.FileUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.glidedownload.DownLoadQrcodeService;
import com.gallatix.bank.utils.glidedownload.ImageDownLoadCallBack;
import com.gallatix.bank.utils.glidedownload.ImageSaveCallBack;
import com.gallatix.bank.view.ImageShowDialog1;
import com.gallatix.bank.widget.view.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * description: 图文分享
 */
public class PictureShareActivity extends AbsContentActivity {

    private RecyclerView rvPicture;
    private PictureAdapter pictureAdapter;
    private List<ImageTextsBean> list;
    private ExecutorService singleExecutor;
    private ShareAction mAction;
    /**
     * Request codes that onRequestPermissionsResult uses to tell which action to resume after the
     * permission prompt.
     */
    public static final int SHARE_PERMISSION = 0x0115;
    public static final int DOWNLOAD_PERMISSION = 0x0116;
    /**
     * Row whose bitmap pictureAdapter.getBitmap reads; save and share both set it before they run.
     */
    private int clickPosition;
    /**
     * Position the download resumes with after DOWNLOAD_PERMISSION is granted.
     */
    private int mImagePostion=0;
    /**
     * Image URL of the row being shared, kept for the SHARE_PERMISSION resume path.
     */
    private String mImageUri="";
    private boolean mIsShowShareProgress;
    private ImageShowDialog1 mImageShowDialog;
    private ImageShowDialog1 mImageShowDialog1;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("图文分享");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.activity_picture_share);
        initView();
    }

    private void initView() {
        rvPicture = (RecyclerView) findViewById(R.id.rv_picture);
        list = new ArrayList<>();
        initReycyleview();
    }

    private void initReycyleview() {
        // Each call builds a new adapter over list and attaches it with its click listener, so
        // pictureAdapter always points to the adapter on screen. registerEvents relies on this
        // after it fills list.
        pictureAdapter = new PictureAdapter(R.layout.adapter_picture,list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPicture.setLayoutManager(linearLayoutManager);
        rvPicture.setAdapter(pictureAdapter);

        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Child ids come from the row layout. download_ll saves the picture, tv_copy puts
                // the row text on the clipboard as plain text, and share_ll starts a picture
                // share.
                switch (view.getId()) {
                    case R.id.download_ll:
                        downLoadImageAll(list, position);
                        break;
                    case R.id.tv_copy:
                        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", list.get(position).getText());
                        mClipboardManager.setPrimaryClip(mClipData);
                        ToastUtils.showToast(PictureShareActivity.this, "复制成功，请前往粘贴！");
                        break;
                    case R.id.share_ll:
                        if (mImageShowDialog!=null){
                            mImageShowDialog.dismiss();
                        }
                        shareImageAll(list, position);
                        break;
                }
            }
        });
    }

    /**
     * 保存图片
     */
    private void downLoadImageAll(List<ImageTextsBean> uri, int position) {
        // Both fields get the position. mImagePostion lets the permission result retry with list,
        // and clickPosition selects the bitmap that downLoadImage reads.
        this.mImagePostion=position;
        this.clickPosition=position;
        String[] permissions={Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without storage write permission nothing is saved now. onRequestPermissionsResult
        // resumes with downLoadImage when the first result is granted.
        if (!hasMorePermission(permissions)){
            requestPermission(DOWNLOAD_PERMISSION, permissions);
        }else{
            downLoadImage(uri,position);
        }
    }

    private void downLoadImage(List<ImageTextsBean> uri, int position) {
        // The progress dialog opened here is closed by whichever path ends the save: the catch
        // below, the failed-download callback, or either copy callback.
        showProgress("下载保存中，请稍后...", false);
        try {
            Bitmap bitmap = pictureAdapter.getBitmap(clickPosition);
            // The file title is the image URL with .jpg appended. An exception thrown during this
            // setup, such as one from a bad position, is caught here and not reported through the
            // callbacks.
            onDownLoad(bitmap, uri.get(position).getImageUrl() + ".jpg");
        } catch (Exception e) {
            dismissDialog();
            ToastUtils.showToast(this, "示例钱包" + uri.get(position).getImageUrl() + ".jpg图片保存失败，请重试");
        }
    }

    /**
     * 下载保存图片啊
     */
    private void onDownLoad(Bitmap uri, final String urlTitle) {
        // Nothing runs until the service is queued on the background executor below. Its callbacks
        // can arrive off the UI thread, so the success path posts to runOnUiThread before it
        // copies the file and shows toasts.
        final DownLoadQrcodeService downLoadImageService = new DownLoadQrcodeService(this, uri, urlTitle,
                new ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(final File file, final String urlTitle) {
                        // 在这里执行图片保存方法
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FileUtils.copyImageFile(PictureShareActivity.this, file, urlTitle, new ImageSaveCallBack() {
                                    @Override
                                    public void onImageSaveSuccess() {
                                        dismissDialog();
                                        ToastUtils.showToast(PictureShareActivity.this, "示例钱包" + urlTitle + "图片保存成功");
                                    }

                                    @Override
                                    public void onImageSaveFailed() {
                                        dismissDialog();
                                        ToastUtils.showToast(PictureShareActivity.this, "示例钱包" + urlTitle + "图片保存失败，请重试");
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onDownLoadFailed(final String urlTitle) {
                        dismissDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(PictureShareActivity.this, "示例钱包" + urlTitle + "图片下载失败，请重试");
                            }
                        });
                    }
                }
        );
        runOnQueue(downLoadImageService);
    }

    public void runOnQueue(Runnable runnable) {
        // The executor is created on first use. With one worker thread, queued downloads run one
        // after another in the order they were submitted.
        if (singleExecutor == null) {
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        singleExecutor.submit(runnable);

    }

    /**
     * 分享图片
     */
    private void shareImageAll(List<ImageTextsBean> shareMsg, int position) {
        this.mImageUri=shareMsg.get(position).getImageUrl();
        this.clickPosition=position;
        // Sharing needs both storage write and phone state permissions. If either is missing, the
        // request uses SHARE_PERMISSION and the share resumes from the result handler.
        String[] permissions={Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};
        if (!hasMorePermission(permissions)){
            requestPermission(SHARE_PERMISSION, permissions);
        }else{
            shareOnlyImage(shareMsg.get(position).getImageUrl());
        }
    }


    /**
     * 纯图片分享
     */
    private void shareOnlyImage(String isImage) {
        // getBitmap is tried once first. With no picture loaded for the row yet, the share ends
        // here with a message.
        if (pictureAdapter.getBitmap(clickPosition) == null) {
            ToastUtils.showToast(this, "图片尚未加载完成，请稍后重试");
            return;
        }
        // The same bitmap is wrapped twice: once as the shared image with the application context,
        // and once as its thumbnail with this activity.
        UMImage image = new UMImage(BankApp.getApp(), pictureAdapter.getBitmap(clickPosition));
        UMImage thumb = new UMImage(this, pictureAdapter.getBitmap(clickPosition));
        image  .setThumb(thumb);
        // Any earlier ShareAction is closed and dropped first, so at most one share panel is held
        // at a time.
        if (mAction != null) {
            mAction.close();
            mAction = null;
        }
        // The panel offers three SHARE_MEDIA targets, and umShareListener reports how the share
        // ended.
        mAction = new ShareAction(this).withMedia(image).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ).setCallback(umShareListener);
        mAction.open();
    }

    /**
     * onStart shows a progress dialog. Each of onResult, onError and onCancel closes it and then
     * shows a toast naming the platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            mIsShowShareProgress = true;
            showProgress("请稍后...", false);

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissDialog();
            mIsShowShareProgress = false;
            ToastUtils.showToast(PictureShareActivity.this, platform + " 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissDialog();
            mIsShowShareProgress = false;
            ToastUtils.showToast(PictureShareActivity.this, platform + " 分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissDialog();
            mIsShowShareProgress = false;
            ToastUtils.showToast(PictureShareActivity.this, platform + " 分享已取消");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the activity closes any progress dialog still shown, such as one opened by
        // the share listener's onStart.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // shutdown accepts no new tasks but lets queued downloads finish. Clearing the field means
        // runOnQueue would build a new executor if it were called again.
        if (singleExecutor != null) {
            singleExecutor.shutdown();
            singleExecutor = null;
        }
        super.onDestroy();
    }
    /**
     * 判断是否开启权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each case resumes the action saved by downLoadImageAll or shareImageAll when the first
        // entry of grantResults is granted, and shows a toast otherwise. Other request codes do
        // nothing here.
        switch (requestCode){

            case SHARE_PERMISSION:
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    shareOnlyImage(mImageUri);
                }else{
                    ToastUtils.showToast(this, "请在应用管理中打开相关访问权限！");
                }
                break;
            case DOWNLOAD_PERMISSION:
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    downLoadImage(list,mImagePostion);
                }else {
                    ToastUtils.showToast(this, "请在应用管理中打开读写手机存储权限！");
                }
                break;
        }
    }

    @Override
    protected void registerEvents() {
        final OutPacketc2cImageTextEntity outPacket = new OutPacketc2cImageTextEntity();
        Requestsecurity requestsecurity = new Requestsecurity();
        // Only the function name and the security object go into the request; no paging fields are
        // set on the outgoing packet.
        String postString = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test1", "map:" + postString);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketc2cImageTextEntity rp = getInPacketEntity(outPacket.getFunctionName(), response);
                if (praseResult(rp)) {
                    InPacketc2cImageTextBody responsebody = rp.getResponsebody();
                    List<ImageTextsBean> imageTexts = responsebody.getImageTexts();
                    // Items are appended to list rather than replacing it, and the adapter is then
                    // rebuilt over the filled list.
                    list.addAll(imageTexts);
                    initReycyleview();
                }

            }
        });
    }
}
