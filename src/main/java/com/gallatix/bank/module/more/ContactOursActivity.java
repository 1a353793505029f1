/*
 * Shows the customer-service contact screen. installViews fills the hotline and email text from
 * appConfig, loads a logo whose URL is read from preferences, and gives one button a link-styled
 * label. Tapping the email button opens a chooser for a mailto intent. Tapping the phone button
 * goes through call(), which dials only once CALL_PHONE is granted; otherwise the system prompt's
 * answer arrives in onRequestPermissionsResult, which calls call() again on success.
 */
package com.gallatix.bank.module.more;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * Activity description：联系我们
 */
public class ContactOursActivity extends AbsContentActivity implements View.OnClickListener {
    /**
     * 电话号码
     */
    private TextView serviceTel;
    /**
     * 邮件地址
     */
    private TextView serviceMail;

    private Button tel;
    private Button email;
    private Button weixin;
    private Button weibo;
    private SimpleDraweeView logo;
    /**
     * Request code shared by call() and onRequestPermissionsResult, so the permission answer can
     * be matched to the dial request; any other code falls to the default branch.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_more_contact_ours_title);
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_more_contact_ours_view);
        serviceTel = (TextView) findViewById(R.id.iv_more_contact_ours_service_tel);
        serviceTel.setText(appConfig.getInstance().getCustomerServiceHotline());
        serviceMail = (TextView) findViewById(R.id.iv_more_contact_ours_service_mail);
        serviceMail.setText(appConfig.getInstance().getCustomerServiceEmail());
        tel = (Button) findViewById(R.id.module_more_contactour_by_tel);
        email = (Button) findViewById(R.id.module_more_contactour_by_email);
        logo = (SimpleDraweeView) findViewById(R.id.logo);
        ShowImg(logo);//显示图片
        weixin = (Button) findViewById(R.id.module_more_contactour_by_weixin);
        // Html.fromHtml converts the anchor markup into a styled Spanned label, so the button
        // shows link-formatted text rather than raw tags.
        weixin.setText(Html.fromHtml("<a href=\"http://mp.weixin.qq.com/mp/rumor?action=info&__biz=YOUR_WECHAT_BIZ_ID&mid='\"10040544\" || \"\"'&idx='\"1\" || \"\"'&sn='\"YOUR_WECHAT_SN\" || \"\"'#wechat_redirect\">点击关注</a> "));
    }

    private void ShowImg(ImageView iv) {
        // The logo URL is the value stored in preferences under this key; Uri.parse turns it into
        // the load target, and Glide fits the image centered into the logo view.
        String OemLogo = PreferenceManager.getValueByKey("oem_logo_url_name");
        Uri parse = Uri.parse(OemLogo);
        Glide.with(mContext)
                .load(parse)
                .fitCenter()
                .into(logo);
    }

    @Override
    protected void registerEvents() {
        tel.setOnClickListener(this);
        email.setOnClickListener(this);
        weixin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the phone and email ids have actions; any other clicked view, including the third
        // registered button, reaches default and does nothing.
        switch (v.getId()) {
            case R.id.module_more_contactour_by_tel:
                call();
                break;
            case R.id.module_more_contactour_by_email:
                // ACTION_SENDTO with a mailto: URI addresses apps that handle email, and
                // createChooser wraps it in a picker titled from the string resource; 1001 is the
                // request code passed along.
                Intent data = new Intent(Intent.ACTION_SENDTO);
                data.setData(Uri.parse("mailto:" + appConfig.getInstance().getCustomerServiceEmail()));
                startActivityForResult(Intent.createChooser(data,
                        ValueUtil.getString(R.string.string_please_select_email_content)), 1001);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it fires the runtime
     * request and returns false, so the caller must not act now and instead waits for
     * onRequestPermissionsResult. It checks whatever permission is passed in.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(this,
                permission) != PackageManager.PERMISSION_GRANTED) {
            //没有打电话权限
            ActivityCompat.requestPermissions(this, new String[]{permission},
                    requestCode);
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            //打电话
            case REQUEST_CALL_PERMISSION:
                //如果请求被取消，则结果数组为空
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                }else{
                    // Re-entering call() now passes the permission check and dials directly
                    // without raising another prompt.
                    call();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Dials at once with ACTION_CALL, prefixing the hotline with tel:, so a hotline value of 123
     * becomes tel:123. When the permission is missing it returns without dialing and relies on the
     * permission callback to re-enter.
     */
    public void call() {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + appConfig.getInstance().getCustomerServiceHotline()));
            startActivity(intent);
        }
    }
}
