// Stand-in for the pickerview library's OptionsPickerView (com.bigkoo, not served by a registry):
// a dialog with a title, one list per level (the second level follows the first) and submit /
// cancel buttons; submit hands the chosen positions to OnOptionsSelectListener. The builder keeps
// the settings the app makes; looks (sizes, colours, labels, cycling) are not drawn.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "确定";
        private String cancelText = "取消";
        private String titleText = "";
        private int option1;
        private int option2;
        private boolean linkage = true;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) { submitText = text; return this; }
        public Builder setCancelText(String text) { cancelText = text; return this; }
        public Builder setTitleText(String text) { titleText = text; return this; }
        public Builder setSubCalSize(int size) { return this; }
        public Builder setTitleSize(int size) { return this; }
        public Builder setTitleColor(int color) { return this; }
        public Builder setSubmitColor(int color) { return this; }
        public Builder setCancelColor(int color) { return this; }
        public Builder setDividerColor(int color) { return this; }
        public Builder setBackgroundId(int color) { return this; }
        public Builder setTitleBgColor(int color) { return this; }
        public Builder setBgColor(int color) { return this; }
        public Builder setContentTextSize(int size) { return this; }
        public Builder setLinkage(boolean linkage) { this.linkage = linkage; return this; }
        public Builder setLabels(String label1, String label2, String label3) { return this; }
        public Builder isCenterLabel(boolean centerLabel) { return this; }
        public Builder setCyclic(boolean c1, boolean c2, boolean c3) { return this; }
        public Builder setSelectOptions(int option1, int option2) { this.option1 = option1; this.option2 = option2; return this; }
        public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }
        public Builder isDialog(boolean isDialog) { return this; }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<?> items1 = new ArrayList<Object>();
    private List<? extends List<?>> items2;
    private int selected1;
    private int selected2;
    private Dialog dialog;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        this.selected1 = builder.option1;
        this.selected2 = builder.option2;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        items1 = options1Items == null ? new ArrayList<Object>() : options1Items;
        items2 = options2Items;
    }

    // Columns that don't follow each other: the second shows the same list whatever the first.
    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        List<List<?>> second = new ArrayList<List<?>>();
        for (int i = 0; options2Items != null && i < options1Items.size(); i++) {
            second.add(options2Items);
        }
        setPicker(options1Items, options2Items == null ? null : second);
        builder.linkage = false;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(builder.cancelText);
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setTextColor(Color.BLACK);
        Button submit = new Button(context);
        submit.setText(builder.submitText);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        final ListView list1 = new ListView(context);
        final ListView list2 = new ListView(context);
        list1.setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, new ArrayList<Object>(items1)));
        wheels.addView(list1, new LinearLayout.LayoutParams(0, 600, 1));
        if (items2 != null) {
            wheels.addView(list2, new LinearLayout.LayoutParams(0, 600, 1));
            fillSecond(list2);
        }
        root.addView(wheels);
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected1 = position;
                if (builder.linkage) {
                    selected2 = 0;
                }
                if (items2 != null) {
                    fillSecond(list2);
                }
            }
        });
        list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected2 = position;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.onOptionsSelect(selected1, selected2, 0, v);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private void fillSecond(ListView list2) {
        List<?> second = selected1 < items2.size() ? items2.get(selected1) : new ArrayList<Object>();
        list2.setAdapter(new ArrayAdapter<Object>(builder.context, android.R.layout.simple_list_item_1, new ArrayList<Object>(second)));
    }
}
