/*
 * Fills a horizontal row with one text item per menu entry, each with its icon above the label,
 * and reports clicks to the listener together with the entry's action string.
 */
package com.pelnoren.chat.widget.kpswitch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnoren.chat.R;
import com.pelnoren.chat.listener.ChatbotPlusMenuListener;

import java.util.List;

/**
 * 输入框下方的 "+" 面板：一排菜单（图片、文件、留言、评价...），点击交给 ChatbotPlusMenuListener
 */
public class ChattingPanelUploadView extends LinearLayout {

    public ChattingPanelUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setMenus(List<ChatbotPlusEntity> menus, final ChatbotPlusMenuListener listener) {
        // Calling setMenus again replaces the earlier items.
        removeAllViews();
        for (final ChatbotPlusEntity entity : menus) {
            TextView item = new TextView(getContext());
            item.setText(entity.name);
            // The action is also stored as the view's tag, so it can be read back from the view.
            item.setTag(entity.action);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColor(R.color.chatbot_color_bottom_message));
            // An iconResId of 0 leaves the item without an icon.
            item.setCompoundDrawablesWithIntrinsicBounds(0, entity.iconResId, 0, 0);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, entity.action);
                }
            });
            // Zero width with weight 1 gives every item an equal share of the row.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * 面板中的一项
     */
    public static class ChatbotPlusEntity {
        public int iconResId;
        public String name;
        public String action;

        public ChatbotPlusEntity(int iconResId, String name, String action) {
            this.iconResId = iconResId;
            this.name = name;
            this.action = action;
        }
    }
}
