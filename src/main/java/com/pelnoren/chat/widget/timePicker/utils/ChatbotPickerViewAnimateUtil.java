/*
 * Picks the enter or exit animation resource for a picker view; only bottom gravity has
 * animations.
 */
package com.pelnoren.chat.widget.timePicker.utils;

import android.content.Context;
import android.view.Gravity;

import com.pelnoren.chat.R;

/**
 * 动画出入场动画
 */

public class ChatbotPickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * 获取出入场动画资源
     */
    public static int getAnimationResource(Context context, int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.chatbot_pickerview_slide_in_bottom : R.anim.chatbot_pickerview_slide_out_bottom;
        }
        // Any other gravity returns -1, including combined flags such as BOTTOM |
        // CENTER_HORIZONTAL, because the switch matches exact values.
        return INVALID;
    }
}
