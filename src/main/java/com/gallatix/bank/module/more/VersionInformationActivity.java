package com.gallatix.bank.module.more;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.SystemInfoUtil;

/**
 * Description: <版本信息><br>
 */
public class VersionInformationActivity extends AbsContentActivity {
    private TextView versionText;
    private TextView copyRight;
    private TextView company;
    private SimpleDraweeView logo;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_more_version_info_title);
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_more_version_info_view);
        versionText = (TextView) findViewById(R.id.tv_module_more_version_number_value);
        logo = (SimpleDraweeView) findViewById(R.id.logo);
        // The logo is loaded from a URI stored in preferences under "oem_logo_url_name".
        ShowImg(logo);
        versionText.setText(SystemInfoUtil.getVersion());
        copyRight = (TextView) findViewById(R.id.module_copyright);
        copyRight.setText(appConfig.getInstance().getCopyright());
        company = (TextView) findViewById(R.id.module_companyName);
        company.setText(appConfig.getInstance().getCompanyName());
    }

    private void ShowImg(ImageView iv) {
        Uri uri = Uri.parse(PreferenceManager.getValueByKey("oem_logo_url_name"));
        // Uses the logo field rather than the iv parameter. This is the same view, because
        // installViews assigns logo before the call.
        logo.setImageURI(uri);
    }

    @Override
    protected void registerEvents() {
    }
}
