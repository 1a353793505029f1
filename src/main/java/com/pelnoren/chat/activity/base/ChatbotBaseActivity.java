/*
 * Base for the chat screens. onCreate sets the subclass layout, hooks up the title-bar back view,
 * then calls initView and initData in that order. It also provides a title setter that updates the
 * custom title view, a left-button toggle, lookups of resources by name, and a storage permission
 * check.
 */
package com.pelnoren.chat.activity.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.pelnoren.chat.R;
import com.pelnoren.customer.utils.ResourceUtils;

/**
 * 客服页面的基类：布局、标题栏（chatbot_layout_titlebar）、按名字取资源、存储权限
 */
public abstract class ChatbotBaseActivity extends FragmentActivity {

    /**
     * Passed with the storage permission request; a subclass handling the permission result
     * compares against it.
     */
    protected static final int REQUEST_CODE_STORAGE = 193;

    protected abstract int getContentViewResId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those lookups return
        // null.
        setContentView(getContentViewResId());
        View back = findViewById(R.id.chatbot_tv_left);
        // Layouts without the left title view are allowed; the click hookup is then skipped.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the overridable hook, so subclasses can change what back does; by
                    // default it finishes the activity.
                    onLeftMenuClick(v);
                }
            });
        }
        // initView runs before initData, so data setup can use the views found in initView.
        initView();
        initData();
    }

    protected void onLeftMenuClick(View view) {
        finish();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Also copies the title into the custom title view when the layout has one.
        TextView titleView = (TextView) findViewById(R.id.chatbot_text_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 标题栏左侧按钮
     */
    protected void showLeftMenu(int resourceId, String text, boolean isShow) {
        TextView left = (TextView) findViewById(R.id.chatbot_tv_left);
        if (left == null) {
            return;
        }
        if (isShow) {
            left.setVisibility(View.VISIBLE);
            left.setText(text);
            // 0 means no icon, and any drawable already set is left in place.
            if (resourceId != 0) {
                left.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the title bar.
            left.setVisibility(View.GONE);
        }
    }

    public String getResString(String name) {
        return ResourceUtils.getResString(this, name);
    }

    public int getResStringId(String name) {
        return ResourceUtils.getResStrId(this, name);
    }

    public int getResDrawableId(String name) {
        return ResourceUtils.getDrawableId(this, name);
    }

    /**
     * 是否有存储权限，没有时申请
     */
    protected boolean checkStoragePermission() {
        // A false return means the request has only been sent. The user's answer comes later
        // through the permission-result callback, so the caller must retry its action there.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
            return false;
        }
        return true;
    }
}
