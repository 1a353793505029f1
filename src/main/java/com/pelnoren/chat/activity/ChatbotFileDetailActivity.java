/*
 * Shows a file attachment from a chat message and lets the user download it and then open it.
 * initData reads the file's id, URL, name and size from the launching intent, fills in the header
 * and starts the download at once through the shared DownloadFacade. Download callbacks pass a
 * state code to refreshUI, which switches the screen on the UI thread between the plain, loading
 * and finished layouts. The start button's selected flag records which action it performs:
 * unselected means download and selected means open the stored file.
 */
package com.pelnoren.chat.activity;

import android.content.Intent;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnoren.chat.R;
import com.pelnoren.chat.activity.base.ChatbotBaseActivity;
import com.pelnoren.chat.utils.ChatUtils;
import com.pelnoren.chat.utils.FileOpenHelper;
import com.pelnoren.customer.http.download.DownloadCallback;
import com.pelnoren.customer.http.download.DownloadFacade;
import com.pelnoren.customer.http.download.utils.Utils;
import com.pelnoren.customer.utils.CommonUtils;

import java.io.File;

public class ChatbotFileDetailActivity extends ChatbotBaseActivity implements View.OnClickListener {
    private final static String TAG = ChatbotFileDetailActivity.class.getSimpleName();
    private String messageId;
    private String url; //文件下载地址
    private String name;//文件名称
    /**
     * Filled from the intent extra, which defaults to 0 when absent; the loading text's total
     * comes from this value, not from the download callback.
     */
    private Long size; //文件大小

    private TextView chatbot_file_icon;
    private TextView chatbot_file_name;
    private TextView chatbot_tv_file_size;
    private TextView chatbot_tv_progress;
    private TextView chatbot_btn_start;
    private LinearLayout chatbot_ll_progress;
    private ProgressBar chatbot_pb_progress;
    private TextView chatbot_btn_cancel;
    private TextView chatbot_tv_decribe;
    private File file;
    /**
     * Format string from resources, filled with two strings: the bytes done so far and the total
     * size.
     */
    private String mProgressStr;

    @Override
    protected int getContentViewResId() {
        return R.layout.chatbot_activity_file_detail;
    }

    @Override
    protected void initView() {
        setTitle(getResString("chatbot_file_preview"));
        showLeftMenu(getResDrawableId("chatbot_btn_back_selector"), getResString("chatbot_back"), true);
        chatbot_file_icon = (TextView) findViewById(R.id.chatbot_file_icon);
        chatbot_file_name = (TextView) findViewById(R.id.chatbot_file_name);
        chatbot_tv_file_size = (TextView) findViewById(R.id.chatbot_tv_file_size);
        chatbot_tv_progress = (TextView) findViewById(R.id.chatbot_tv_progress);
        chatbot_btn_start = (TextView) findViewById(R.id.chatbot_btn_start);
        chatbot_ll_progress = (LinearLayout) findViewById(R.id.chatbot_ll_progress);
        chatbot_pb_progress = (ProgressBar) findViewById(R.id.chatbot_pb_progress);
        chatbot_btn_cancel = (TextView) findViewById(R.id.chatbot_btn_cancel);
        chatbot_tv_decribe = (TextView) findViewById(R.id.chatbot_tv_decribe);
        // Read once here, so that each progress update only formats it.
        mProgressStr = getResString("chatbot_file_downloading");
        chatbot_btn_start.setOnClickListener(this);
        chatbot_btn_cancel.setOnClickListener(this);
        if (!checkStoragePermission()) {
        }
    }

    @Override
    protected void initData() {
        try {
            Intent intent = getIntent();
            messageId = intent.getStringExtra("messageId");
            url = intent.getStringExtra("url");
            name = intent.getStringExtra("name");
            // getLongExtra returns a primitive long that is boxed into the Long field.
            size = intent.getLongExtra("size", 0);
            chatbot_file_icon.setBackgroundResource(ChatUtils.getFileIcon(this.getApplicationContext(), 13));
            chatbot_file_name.setText(name);
            chatbot_tv_file_size.setText(CommonUtils.formetFileSize(size));
            restoreTask();
        }catch (Exception e){}
    }

    /**
     * Resets to the plain layout before starting the download, so a retry from the start button
     * does not show an old state. The messageId is the key later passed to cancelDownload.
     */
    private void restoreTask() {
        showCommonUi();
        DownloadFacade.getFacade().startDownload(messageId, url, name, new DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                refreshUI(2, file, 0, 0);
            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "下载失败" + e.getMessage());
                refreshUI(-1, null, 0, 0);
            }

            @Override
            public void onProgress(long progress, long currentLength) {
                // The first argument divided by the second gives the fraction, and the first is
                // also passed on as the byte count shown. For example, 512 of 2048 gives 0.25,
                // which the loading layout shows as 25 on the progress bar.
                refreshUI(1, null, Utils.keepTwoBit((float) progress / currentLength), progress);
            }

            // Pausing leaves the screen showing its last progress layout.
            @Override
            public void onPause(long progress, long currentLength) {
            }
        });
    }

    /**
     * Callbacks may arrive off the main thread, so every view change is posted to the UI thread.
     * The codes are -1 for failure, 1 for progress and 2 for finished. Code 0 gets the same plain
     * layout as a failure, and any other code changes nothing.
     */
    private void refreshUI(final int code, final File file, final float progress, final long currentLength) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case -1:
                        showCommonUi();
                        break;
                    case 0:
                        showCommonUi();
                        break;
                    case 1:
                        showLoadingUi(progress, currentLength);
                        break;
                    case 2:
                        showFinishUi(file);
                        break;
                }
            }
        });
    }

    //下载进度
    private void showLoadingUi(float fraction, long pcurrentSize) {
        chatbot_btn_start.setVisibility(View.GONE);
        chatbot_tv_decribe.setVisibility(View.GONE);
        chatbot_tv_file_size.setVisibility(View.GONE);
        chatbot_tv_progress.setVisibility(View.VISIBLE);
        chatbot_ll_progress.setVisibility(View.VISIBLE);
        // pcurrentSize is the downloaded byte count, formatted in readable units the same way as
        // the total.
        String currentSize = Formatter.formatFileSize(this, pcurrentSize);
        String totalSize = Formatter.formatFileSize(this, size);
        chatbot_tv_progress.setText(String.format(mProgressStr, currentSize, totalSize));
        // The fraction is scaled to whole percent, and the cast drops any remainder, so 0.257
        // becomes 25.
        chatbot_pb_progress.setProgress((int) (fraction * 100));
    }

    //普通状态
    private void showCommonUi() {
        // Clearing the selected flag puts the start button back into download mode for onClick.
        chatbot_btn_start.setSelected(false);
        chatbot_btn_start.setText(getResStringId("chatbot_file_download"));
        chatbot_tv_file_size.setVisibility(View.VISIBLE);
        chatbot_tv_progress.setVisibility(View.GONE);
        chatbot_btn_start.setVisibility(View.VISIBLE);
        chatbot_tv_decribe.setVisibility(View.GONE);
        chatbot_ll_progress.setVisibility(View.GONE);
    }

    //下载完成状态
    private void showFinishUi(File file) {
        // The file is kept before the button is marked selected, so onClick's open branch always
        // has a file to check.
        this.file = file;
        chatbot_tv_file_size.setVisibility(View.VISIBLE);
        chatbot_tv_progress.setVisibility(View.GONE);
        chatbot_btn_start.setText(getResStringId("chatbot_file_open"));
        chatbot_btn_start.setVisibility(View.VISIBLE);
        chatbot_tv_decribe.setVisibility(View.VISIBLE);
        chatbot_ll_progress.setVisibility(View.GONE);
        chatbot_btn_start.setSelected(true);
    }


    @Override
    public void onClick(View v) {
        if (v == chatbot_btn_cancel) {
            // Stops the download too; its failure callback then keeps the plain state.
            DownloadFacade.getFacade().cancelDownload(messageId);
            showCommonUi();
        }
        if (v == chatbot_btn_start) {
            // A selected button means the download finished. If the file has since disappeared
            // from storage, the screen falls back to the plain layout so the next tap downloads it
            // again.
            if (chatbot_btn_start.isSelected()) {
                if (!file.exists()) {
                    showCommonUi();
                    file.delete();
                } else {
                    FileOpenHelper.openFileWithType(getApplicationContext(), file);
                }
            } else {
                // An unselected button starts or restarts the download for the same messageId.
                restoreTask();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
