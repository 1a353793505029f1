/*
 * Fetches a list of image URLs from the server, shows them in a two-column grid, and lets the user
 * open, save or share each image. getdata posts one request, appends a PictureBean for each
 * returned URL to list, and then rebuilds the adapter. Item clicks go to showPicture,
 * downLoadImageAll or shareImageAll. The download and share paths check runtime permissions first
 * and store the clicked position, so onRequestPermissionsResult can resume the same action after a
 * grant. Saves are queued on a static single-thread executor, and their callbacks return to the UI
 * thread to dismiss the progress dialog and show a toast. EventBus registration in registerEvents
 * is paired with unregistration in onDestroy, and refreshPictures redraws the grid whenever an
 * Integer event is posted.
 */
package com.gallatix.bank.module.wealth;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhc2cqrcode.InPacketc2cQrCodeBody;
import com.gallatix.bank.entity.transcode.ejyhc2cqrcode.InPacketc2cQrCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhc2cqrcode.OutPacketc2cQrCodeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.lockpattern.util.LoadingDialog;
import com.gallatix.bank.utils.FileUtils;
import com.gallatix.bank.utils.ScreenUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.glidedownload.DownLoadImageService;
import com.gallatix.bank.utils.glidedownload.DownLoadQrcodeService;
import com.gallatix.bank.utils.glidedownload.ImageDownLoadCallBack;
import com.gallatix.bank.utils.glidedownload.ImageSaveCallBack;
import com.gallatix.bank.view.BussinessAdverAdapterImpl;
import com.gallatix.bank.view.ImageShowDialog1;
import com.gallatix.bank.view.PictureBean;
import com.gallatix.bank.widget.view.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in fields shared by the click, permission and download callbacks, so each
 * callback reads the position stored by the last user action.
 */
public class QrcodeActivity extends AbsContentActivity{
    private static final String TAG = "BussinessAdverImpl";
    private RecyclerView rvAdver;
    /**
     * Read once in registerEvents before the first adapter is built, then passed to every adapter
     * that initRecyclerView creates.
     */
    private int screenWidth;
    /**
     * Backs the grid; positions from adapter and dialog callbacks index into this list. getdata
     * and returnBitMap only append to it.
     */
    private List<PictureBean> list;
    private List<String> listUri;
    /**
     * Dialog opened by the two-argument showPicture; a previous instance is dismissed and dropped
     * before a new one is shown.
     */
    private ImageShowDialog1 mImageShowDialog1;
    /**
     * Written by the background thread in returnBitMap, which then merges the two values.
     */
    Bitmap bitmap,bitmap2;
    /**
     * The share panel currently open, if any. It is closed before a new panel or an image dialog
     * opens, so only one panel is shown at a time.
     */
    private ShareAction mAction;
    /**
     * Dialog opened from a grid item tap; dismissed before a grid share starts so the share panel
     * is not hidden behind it.
     */
    private ImageShowDialog1 mImageShowDialog;
    /**
     * URL of the most recent share request, kept so onRequestPermissionsResult can call
     * shareOnlyImage after the user grants permission.
     */
    private String mImageUri = "";
    /**
     * Position of the most recent download request, read back by onRequestPermissionsResult when
     * DOWNLOAD_PERMISSION is granted.
     */
    private int mImagePostion = 0;
    private BussinessAdverAdapterImpl bussinessAdverAdapter;

    private LoadingDialog mDownDialog;
    /**
     * Index that shareOnlyImage uses to read the adapter bitmap. It is set before the permission
     * check, so the deferred share path sees the same index.
     */
    private int clickPosition;
    private View noDataView;
    /**
     * True from onStart until onResult, onError or onCancel is called for the current share.
     */
    private boolean mIsShowShareProgress = false;

    /**
     * onStart shows a non-cancelable progress dialog, and onResult and onError dismiss it.
     * onCancel only clears the flag and shows a toast; an open dialog is closed by onResume when
     * the activity returns to the foreground.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            mIsShowShareProgress = true;
            showProgress("请稍后...",false);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissDialog();
            mIsShowShareProgress = false;
            ToastUtils.showToast(QrcodeActivity.this,platform+" 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissDialog();
            mIsShowShareProgress = false;
            ToastUtils.showToast(QrcodeActivity.this,platform+" 分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            mIsShowShareProgress = false;
            ToastUtils.showToast(QrcodeActivity.this,platform+" 分享已取消");

        }
    };
    /**
     * Static, so one executor serves every instance of this activity. runOnQueue creates it lazily
     * on first use. Its single thread runs save jobs one at a time in submission order.
     */
    private static ExecutorService singleExecutor = null;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("二维码分享");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.activity_qrcode);
    }

    @Override
    protected void registerEvents() {
        // Must be registered before returnBitMap can post, or refreshPictures never receives the
        // event; onDestroy undoes this.
        EventBus.getDefault().register(this);
        rvAdver = (RecyclerView) findViewById(R.id.rv_adver);
        // The width and both lists must exist before initRecyclerView, which hands them to the
        // adapter. The first grid is therefore empty until getdata's response arrives.
        screenWidth = ScreenUtils.getScreenWidth(this);
        list = new ArrayList<>();
        listUri = new ArrayList<>();
        initRecyclerView();
        // Called after the adapter exists. The response handler rebuilds the adapter anyway, but
        // the click wiring is already valid while the request is in flight.
        getdata();
    }

    /**
     * Serializes a fresh OutPacketc2cQrCodeEntity with a new Requestsecurity under the packet's
     * function name and posts it to MODULE_USER. The response is parsed with the same function
     * name, so both sides must agree on that key.
     */
    private void getdata(){
        final OutPacketc2cQrCodeEntity outPacket = new OutPacketc2cQrCodeEntity();
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test1","map:"+map);
        startDoHttp(Request.Method.POST,Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so any progress dialog closes whether or not
                // praseResult accepts the response.
                dismissDialog();
                LogFactory.d("test1","response:"+response);

                InPacketc2cQrCodeEntity rp = getInPacketEntity(outPacket.getFunctionName(), response);
                // Only an accepted response changes list. On any other result, the grid keeps what
                // it already shows.
                if (praseResult(rp)) {
                    final InPacketc2cQrCodeBody responsebody = rp.getResponsebody();
                    List<InPacketc2cQrCodeBody.ImageUrlsBean> imageUrls = responsebody.getImageUrls();
                    // One PictureBean per returned URL, in server order, with an empty title. Grid
                    // position i therefore maps to imageUrls entry i.
                    for (int i=0;i<imageUrls.size();i++){
                        list.add(new PictureBean(imageUrls.get(i).getImageUrl(),""));
                    }
                    // Creates a new adapter and click listener over the same list instance instead
                    // of notifying the old adapter.
                    initRecyclerView();
                }

            }
        });
    }

    /**
     * Builds the adapter over list and routes child clicks by view id: download_ll saves, share_ll
     * shares, adver_ll opens the image viewer. Every route receives the adapter position, which
     * indexes list.
     */
    private void initRecyclerView() {
        bussinessAdverAdapter = new BussinessAdverAdapterImpl(screenWidth, R.layout.item_adver, list);
        bussinessAdverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.download_ll:
                        downLoadImageAll(list, position);
                        break;
                    case R.id.share_ll:
                        if (mImageShowDialog != null) mImageShowDialog.dismiss();

                        shareImageAll(list, position);
                        break;
                    case R.id.adver_ll:
                        showPicture(listUri,list,position);
                        break;
                }
            }
        });

        // GridLayoutManager is a subclass of LinearLayoutManager, so it fits this variable; the 2
        // sets the column count.
        LinearLayoutManager ms = new GridLayoutManager(this, 2);
        rvAdver.setLayoutManager(ms);
        rvAdver.setAdapter(bussinessAdverAdapter);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself on updates.
        rvAdver.setHasFixedSize(true);
    }

    /**
     * Closes any open share panel and previous dialog, then opens a pager over the adapter's
     * bitmaps at position. Dialog buttons report the dialog's current page as position, which can
     * differ from the tapped item after swiping, and download and share act on that page.
     */
    private void showPicture(final List<String> listUri, final List<PictureBean> list, final int position) {
        if (mAction != null) mAction.close();
        if (mImageShowDialog != null) {
            mImageShowDialog.dismiss();
            mImageShowDialog = null;
        }
        // The dialog pages through adapter bitmaps while download and share index list, so both
        // lists must keep the same order.
        final List<Bitmap> list1 = bussinessAdverAdapter.getList();
        mImageShowDialog = new ImageShowDialog1(this,list1, position,1000);
        mImageShowDialog.show();
        mImageShowDialog.setOnItemClickListener(new ImageShowDialog1.onItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                switch (viewId) {
                    case R.id.vp_image_show:
                        if (mImageShowDialog != null) mImageShowDialog.dismiss();
                        break;
                    case R.id.ll_download_item:
                        downLoadImageAll(list, position);
                        break;
                    case R.id.ll_share_item:
                        shareImageAll(list, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Same flow as the three-argument overload, but it keeps its dialog in mImageShowDialog1 and
     * dismisses only that field.
     */
    private void showPicture(final List<PictureBean> list, final int position) {
        if (mAction != null) mAction.close();
        if (mImageShowDialog1 != null) {
            mImageShowDialog1.dismiss();
            mImageShowDialog1 = null;
        }
        final List<Bitmap> listBitmap = bussinessAdverAdapter.getList();
        mImageShowDialog1 = new ImageShowDialog1(this,listBitmap, position,1000);
        mImageShowDialog1.show();
        mImageShowDialog1.setOnItemClickListener(new ImageShowDialog1.onItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                switch (viewId) {
                    case R.id.vp_image_show:
                        if (mImageShowDialog1 != null) mImageShowDialog1.dismiss();
                        break;
                    case R.id.ll_download_item:
                        downLoadImageAll(list, position);
                        break;
                    case R.id.ll_share_item:
                        shareImageAll(list, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Stores the position before checking permission, so the DOWNLOAD_PERMISSION branch of
     * onRequestPermissionsResult can resume with it. The save runs immediately only when
     * WRITE_EXTERNAL_STORAGE is already granted.
     */
    private void downLoadImageAll(List<PictureBean> list, int position) {
        mImagePostion = position;
        String[] photoPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!hasMorePermission(photoPermission)) {
            requestPermission(DOWNLOAD_PERMISSION, photoPermission);
        } else {
            downLoadImage(list, position);
        }
    }

    /**
     * Request code 278 tells this download request apart from SHARE_PERMISSION (277) when the
     * permission result arrives.
     */
    public static final int DOWNLOAD_PERMISSION = 278;

    /**
     * Shows a non-cancelable progress dialog, then queues the save jobs on the single executor,
     * where they run in order. Each job's callback dismisses the dialog and shows its own toast.
     */
    private void downLoadImage(final List<PictureBean> list, final int position) {
        showProgress("下载保存中，请稍后...",false);
            // Two saves are queued under the same file name: the remote file at position, and the
            // adapter bitmap at position.
            onDownLoad(list.get(position).getUrl(), list.get(position).getUrlTitle() + ".jpg");
            // Catches any exception from getBitmap or from queuing the bitmap job. The URL job
            // queued just before is not cancelled, and the user sees a save-failure toast with the
            // file name.
            try {
                Bitmap bitmap = bussinessAdverAdapter.getBitmap(position);
                onDownLoad(bitmap, list.get(position).getUrlTitle() + ".jpg");
            } catch (Exception  e) {
                dismissDialog();
                ToastUtils.showToast(QrcodeActivity.this, "乐享" + list.get(position).getUrlTitle() + ".jpg图片保存失败，请重试");
            }
    }


    /**
     * Wraps the URL in a DownLoadImageService, which is a Runnable, and submits it to the shared
     * queue. On success, the downloaded File is copied with FileUtils.copyImageFile, and that
     * copy's callback decides which toast appears.
     */
    private void onDownLoad(String uri, final String urlTitle) {

        DownLoadImageService service = new DownLoadImageService(QrcodeActivity.this, uri,
                urlTitle, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(final File file, final String urlTitle) {
                // The download callback can arrive off the main thread, so the copy and its dialog
                // and toast work are posted to the UI thread.
                QrcodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.copyImageFile(QrcodeActivity.this, file, urlTitle, new ImageSaveCallBack() {
                            @Override
                            public void onImageSaveSuccess() {
                                dismissDialog();
                                ToastUtils.showToast(QrcodeActivity.this, "乐享" + urlTitle + "图片保存成功");
                            }

                            @Override
                            public void onImageSaveFailed() {
                                dismissDialog();
                                ToastUtils.showToast(QrcodeActivity.this, "乐享" + urlTitle + "图片保存失败，请重试");
                            }
                        });
                    }
                });
            }

            @Override
            public void onDownLoadFailed(final String urlTitle) {
                dismissDialog();
                QrcodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(QrcodeActivity.this, "乐享" + urlTitle + "图片下载失败，请重试");
                    }
                });
            }
        });
        runOnQueue(service);
    }
    /**
     * Dismisses any dialog still open when the activity returns, such as the share progress after
     * the user backs out of a share target.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dismissDialog();
    }

    /**
     * Same flow as the URL overload, but DownLoadQrcodeService writes the given in-memory bitmap
     * instead of downloading a file.
     */
    private void onDownLoad(Bitmap bitmap, final String urlTitle) {
        DownLoadQrcodeService service = new DownLoadQrcodeService(QrcodeActivity.this, bitmap,
                urlTitle, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(final File file, final String urlTitle) {
                QrcodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.copyImageFile(QrcodeActivity.this, file, urlTitle, new ImageSaveCallBack() {
                            @Override
                            public void onImageSaveSuccess() {
                                dismissDialog();
                                ToastUtils.showToast(QrcodeActivity.this, "乐享" + urlTitle + "图片保存成功");
                            }

                            @Override
                            public void onImageSaveFailed() {
                                dismissDialog();
                                ToastUtils.showToast(QrcodeActivity.this, "乐享" + urlTitle + "图片保存失败，请重试");
                            }
                        });
                    }
                });
            }
            @Override
            public void onDownLoadFailed(final String urlTitle) {
                dismissDialog();
                QrcodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(QrcodeActivity.this, "乐享" + urlTitle + "图片下载失败，请重试");
                    }
                });
            }
        });
        runOnQueue(service);
    }

    /**
     * Submits the job to the static single-thread executor, creating it on the first call. Jobs
     * from every caller therefore run one after another on the same worker thread.
     */
    public void runOnQueue(Runnable runnable) {
        if (singleExecutor == null) {
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        singleExecutor.submit(runnable);
    }

    /**
     * Request code 277, matched in onRequestPermissionsResult to resume a pending share.
     */
    public static final int SHARE_PERMISSION = 277;

    /**
     * Stores the URL and position first, so a share deferred by a permission request resumes on
     * the same item. It asks for storage and phone-state permissions together.
     */
    private void shareImageAll(List<PictureBean> list, int position) {
        mImageUri = list.get(position).getUrl();
        clickPosition = position;
        String[] imagePermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        if (!hasMorePermission(imagePermission)) {
            requestPermission(SHARE_PERMISSION, imagePermission);
        } else {
            shareOnlyImage(list.get(position).getUrl());
        }
    }

    /**
     * 分享图片
     */
    private void shareOnlyImage(String url) {
        // Probes the adapter first. If the bitmap for clickPosition has not loaded yet, sharing
        // stops with a message.
        if (bussinessAdverAdapter.getBitmap(clickPosition) == null) {
            ToastUtils.showToast(this, "图片尚未加载完成，请稍后重试");
            return;
        }
        // The same adapter bitmap is used for both the image and its thumbnail. The image is built
        // with the application context and the thumbnail with this activity.
        UMImage image = new UMImage(BankApp.getApp(), bussinessAdverAdapter.getBitmap(clickPosition));
        UMImage thumb = new UMImage(this, bussinessAdverAdapter.getBitmap(clickPosition));
        image.setThumb(thumb);
        // Closes the previous panel before building a new one, so the panel opened below is the
        // one mAction refers to.
        if (mAction != null) {
            mAction.close();
            mAction = null;
        }
        // Offers three platforms and sends the result to umShareListener, which drives the
        // progress dialog and result toasts.
        mAction = new ShareAction(this).withMedia(image).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ).setCallback(umShareListener);
        mAction.open();
    }

    /**
     * Shares a web link instead of a bitmap, with the app icon as thumbnail and a string resource
     * as title. An empty URL is replaced with a fixed link. The ShareAction is not kept in
     * mAction, so the other methods do not close it.
     */
    private void shareImage(String url) {
        UMImage image = new UMImage(this, R.drawable.icon);
        String mUri = url;
        if (TextUtils.isEmpty(mUri)) {
            mUri = "http://www.sharehost.example/download/app/d.html";
        }
        UMWeb web = new UMWeb(mUri);
        web.setTitle(getResources().getString(R.string.share_string));//标题
        web.setThumb(image);  //缩略图
        web.setDescription(" ");//描述
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .open();
    }
    /**
     * Any Integer posted on the default bus triggers this on the main thread, and its value is
     * ignored. It redraws whichever adapter initRecyclerView created last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPictures(Integer i) {
        //刷新数据bitmap
            bussinessAdverAdapter.notifyDataSetChanged();
    }
    /**
     * Forwards the result to UMShareAPI so the share SDK can finish and report to umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resumes the pending action from the stored fields. Only grantResults[0] is checked, so for a
     * share request of [storage, phone state] with storage granted and phone state denied, the
     * share still proceeds.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SHARE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareOnlyImage(mImageUri);
                } else {
                    ToastUtils.showToast(this, "请在应用管理中打开相关访问权限！");
                }
                break;
            case DOWNLOAD_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the current list field with the stored position, so it saves whatever
                    // item sits at that index when the result arrives.
                    downLoadImage(list, mImagePostion);
                } else {
                    ToastUtils.showToast(this, "请在应用管理中打开读写手机存储权限！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns null if either bitmap is null or recycled. The back bitmap is copied as a mutable
     * ARGB_8888 bitmap, so the caller's bitmap is left unchanged. A 100x100 source square is cut
     * from the front bitmap and stretched over the whole copy. For a front bitmap 400 high, the
     * source rectangle is (20, 280, 120, 380), and on a 600x800 back it is drawn across (0, 0,
     * 600, 800).
     */
    public static Bitmap mergeBitmap(Bitmap backBitmap, Bitmap frontBitmap) {
        if (backBitmap == null || backBitmap.isRecycled()
                || frontBitmap == null || frontBitmap.isRecycled()) {
            return null;
        }
        Bitmap bitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Rect baseRect = new Rect(0, 0, backBitmap.getWidth(),
                backBitmap.getHeight());
        Rect frontRect = new Rect(20, frontBitmap.getHeight()-120, 120,
                frontBitmap.getHeight()-20);

        canvas.drawBitmap(frontBitmap, frontRect, baseRect, null);
        return bitmap;
    }


    /**
     * Starts a new thread that downloads both URLs, decodes them and merges the results. On the UI
     * thread, it then appends a PictureBean holding the merged bitmap and posts an event so the
     * grid redraws.
     */
    public Bitmap returnBitMap(final String url, final String urlTitle,final String second){
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;
                URL imageurl2 = null;

                try {
                    imageurl = new URL(url);
                    imageurl2 = new URL(second);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                HttpURLConnection conn = null;
                HttpURLConnection conn2 = null;
                InputStream is = null;
                InputStream is2 = null;
                try {
                    conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    is = conn.getInputStream();
                    // decodeStream yields null for data it cannot decode; mergeBitmap then returns
                    // null, and that null is what the new PictureBean holds.
                    bitmap = BitmapFactory.decodeStream(is);

                    conn2 = (HttpURLConnection) imageurl2.openConnection();
                    conn2.setDoInput(true);
                    conn2.connect();
                    is2 = conn2.getInputStream();
                    bitmap2 = BitmapFactory.decodeStream(is2);

                    final Bitmap mergedBitmap = mergeBitmap(bitmap,bitmap2);

                    // The list is appended on the UI thread, so the adapter never reads it while
                    // this worker thread is changing it.
                    QrcodeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            list.add(new PictureBean(url,urlTitle,mergedBitmap));
                            // Posting an Integer makes refreshPictures refresh the adapter on the main thread after
                            // the new entry is added.
                            EventBus.getDefault().post(1);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(is);
                    closeQuietly(is2);
                    if (conn != null) conn.disconnect();
                    if (conn2 != null) conn2.disconnect();
                }
            }
        }).start();



        return bitmap;
    }

    /**
     * Null-safe close that logs and swallows IOException, so the finally block still closes the
     * second stream and disconnects both connections.
     */
    private static void closeQuietly(InputStream stream) {
        if (stream == null) return;
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in registerEvents, so refreshPictures stops receiving
        // events once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
