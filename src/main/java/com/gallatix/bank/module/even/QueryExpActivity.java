/*
 * Shows the signed-in user's experience points: a round head picture, a progress bar, the points
 * still needed for the next level, the current value and a history list. installViews builds the
 * views and binds the adapter to the shared beans list. updateTargerUrl sizes the picture and
 * fetches it through a Volley ImageLoader; its queue is kept in a field so onDestroy can stop it.
 * Each onResume calls requestInit, which posts a query keyed by the login ID. On a successful
 * parsed reply it writes the figures into the views, swaps the list contents in place and notifies
 * the adapter.
 */
package com.gallatix.bank.module.even;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhqueryexp.ExpHisList;
import com.gallatix.bank.entity.transcode.ejyhqueryexp.InPacketqueryExpEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryexp.OutPacketqueryExpEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.camera.ImageUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class QueryExpActivity extends AbsContentActivity {
    /**
     * Same list instance the adapter holds, so requestInit must change it in place rather than
     * replace it for the ListView to see new rows.
     */
    private List<ExpHisList> beans;
    private MyProgressBar progressBar1;
    private TextView dots;
    private TextView level_remark;
    private ListView queryListViwe;
    QueryExpAdapter queryListViweAdapter;
    private ImageView myHeadPic;
    /**
     * Last rounded head bitmap set on myHeadPic; each image callback overwrites it.
     */
    private Bitmap photo;

    private ImageLoader imageLoader;
    /**
     * Queue made by updateTargerUrl, kept so onDestroy can stop its dispatchers.
     */
    private RequestQueue newRequestQueue;
    /**
     * Raw strings from the last successful reply; percentage must parse as an int to move the
     * progress bar.
     */
    String exp = "";
    String percentage = "";
    String next_exp = "";

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("积分");
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.query_exp_avtivity);
        progressBar1 = (MyProgressBar) findViewById(R.id.progressBar1);
        dots = (TextView) findViewById(R.id.dots);
        level_remark = (TextView) findViewById(R.id.level_remark);
        myHeadPic = (ImageView) findViewById(R.id.myHeadPic);
        // The '*' fills the highlighted orange slot until a reply replaces it with next_exp.
        String sText = "<font  color='#8E9197'>距离下一级还差</font><font  color='#ff9900'>*</font><font  color='#8E9197'>点经验</font>";
        dots.setText(Html.fromHtml(sText, null, null));

        String mUrl = BusinessFactory.getUserInstance().getUserInformation()
                .getUserHeadUrl();
        // Loads the head picture before the list is set up; it touches only myHeadPic and the
        // image fields.
        updateTargerUrl(myHeadPic, mUrl);

        progressBar1.setProgress(0);
        queryListViwe = (ListView) findViewById(R.id.list);
        // Created before the adapter so both refer to one list.
        beans = new ArrayList<>();
        queryListViweAdapter = new QueryExpAdapter(beans, this);
        queryListViwe.setAdapter(queryListViweAdapter);
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen refetches and refreshes all figures.
        requestInit();
    }

    @Override
    protected void onDestroy() {
        // Null if updateTargerUrl never ran; otherwise stopping it halts the queue's cache and
        // network dispatch threads with the screen.
        if (newRequestQueue != null) {
            newRequestQueue.stop();
        }
        super.onDestroy();
    }

    public void requestInit() {

        // Final so the response listener can reuse its function name to parse the reply.
        final OutPacketqueryExpEntity opde = new OutPacketqueryExpEntity();
        opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation()
                .getLoginID());

        Requestsecurity requestsecurity = new Requestsecurity();
        // The POST body is built from the function name, a fresh Requestsecurity and the outgoing
        // packet holding the login ID.
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
        // The progress dialog shown here is dismissed first thing in onResponse.
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {
                dismissDialog();
                LogFactory.d("test", "response"+arg0);
                InPacketqueryExpEntity rp = getInPacketEntity(opde.getFunctionName(), arg0.toString());

                // Views change only when praseResult accepts the parsed reply and it is non-null.
                if (praseResult(rp)) {
                    if (rp != null) {
                        List<ExpHisList> list = rp.getResponsebody().getExpHisList();
                        exp = rp.getResponsebody()
                                .getExp();
                        percentage = rp.getResponsebody()
                                .getPercentage();
                        next_exp = rp.getResponsebody()
                                .getNextExp();
                        try{
                            // A null or non-numeric percentage throws NumberFormatException, which
                            // is ignored and leaves the bar at its previous value; "45" sets 45.
                            progressBar1.setProgress(Integer.parseInt(percentage));
                        }catch(NumberFormatException e){

                        }

                        // Same template as installViews with next_exp in place of '*'; a null
                        // next_exp prints as "null".
                        String sText = "<font  color='#8E9197'>距离下一级还差</font><font  color='#ff9900'>"+next_exp+"</font><font  color='#8E9197'>点经验</font>";
                        dots.setText(Html.fromHtml(sText, null, null));
                        String expStr = "<font  color='#8E9197'>当前经验值</font><font  color='#ff0000'>"+exp+"</font>";
                        level_remark.setText(Html.fromHtml(expStr, null, null));
                        // An empty or missing history keeps the rows already shown; only a
                        // non-empty list replaces them.
                        if (list != null && list.size()>0) {
                            // Empties the shared list in place so the adapter, which holds this
                            // same instance, sees the new rows after notifyDataSetChanged.
                            beans.removeAll(beans);
                            beans.addAll(list);
                            queryListViweAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });
    }

    /**
     * Makes a new queue and loader on each call, then sets the view to a square a quarter of the
     * screen wide, e.g. 1080 px gives 270×270. With a URL it requests the image scaled to at most
     * that size. It then always rounds whatever drawable the view holds at that moment: the
     * layout's image, or the picture Volley's immediate callback set from cache or default.
     */
    private void updateTargerUrl(ImageView mImageView, String url) {
        newRequestQueue = Volley.newRequestQueue(mContext);
        imageLoader = new ImageLoader(newRequestQueue, BankApp
                .getApp().getImageCache());
        if (mImageView != null) {
            final int defalutImg = R.drawable.maletwo;
            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
            int width = BankApp.getApp().getDisplayMetrics().widthPixels / 4;
            layoutParams.width = width;
            layoutParams.height = width;
            mImageView.setLayoutParams(layoutParams);
            if (url != null) {
                final ImageView target = mImageView;
                ImageLoader.ImageListener imageListener = new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        Bitmap bitmap = response.getBitmap();
                        if (bitmap != null) {
                            // A radius of half the width turns a square bitmap into a circle; the
                            // result is kept in photo.
                            photo = ImageUtil.toRoundCorner(bitmap, bitmap.getWidth() / 2);
                            target.setImageBitmap(photo);
                        } else {
                            target.setImageResource(defalutImg); // 加载过程中的图片
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        target.setImageResource(defalutImg); // 加载失败的图片
                        // Turns the default image back into a bitmap so it gets the same round
                        // shape as a loaded picture.
                        photo = drawableToBitmap(target.getDrawable());
                        photo = ImageUtil.toRoundCorner(photo, photo.getWidth() / 2);
                        target.setImageBitmap(photo);
                    }
                };
                imageLoader.get(url, imageListener, width, width);
            }
            // Runs right after the request is queued, not after it completes; a later callback
            // replaces this bitmap.
            photo = drawableToBitmap(mImageView.getDrawable());
            photo = ImageUtil.toRoundCorner(photo, photo.getWidth() / 2);
            mImageView.setImageBitmap(photo);
        }
    }

    /**
     * Draws a drawable at its intrinsic size onto a new bitmap; non-opaque drawables get ARGB_8888
     * to keep alpha, opaque ones the smaller RGB_565.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth(); // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565; // 取drawable的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config); // 建立对应bitmap
        Canvas canvas = new Canvas(bitmap); // 建立对应bitmap的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas); // 把drawable内容画到画布中
        return bitmap;
    }
}
