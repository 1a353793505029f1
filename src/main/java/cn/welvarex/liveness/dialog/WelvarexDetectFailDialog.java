package cn.welvarex.liveness.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.welvarex.liveness.R;

/**
 * 检测失败提示：标题、说明，"退出"与"重试"两个按钮
 */
public class WelvarexDetectFailDialog {
    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView contentView;
    private TextView negativeButton;
    private TextView positiveButton;

    public WelvarexDetectFailDialog(Context context) {
        this.context = context;
    }

    public WelvarexDetectFailDialog builder() {
        dialog = new Dialog(context, R.style.welvarex_dialog_style);
        dialog.setContentView(R.layout.welvarex_dialog_detect_fail);
        dialog.setCancelable(false);
        titleView = dialog.findViewById(R.id.welvarex_dialog_title);
        contentView = dialog.findViewById(R.id.welvarex_dialog_content);
        negativeButton = dialog.findViewById(R.id.welvarex_dialog_negative);
        positiveButton = dialog.findViewById(R.id.welvarex_dialog_positive);
        return this;
    }

    public WelvarexDetectFailDialog setNegativeButtonClickListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
        return this;
    }

    public WelvarexDetectFailDialog setPositiveButtonClickListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
        return this;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** 没有说明时不显示说明行 */
    public void setContent(String content) {
        contentView.setText(content);
        contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
