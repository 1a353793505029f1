/*
 * Callback that receives a view so the caller can customize the layout.
 */
package com.pelnoren.chat.widget.timePicker.listener;

import android.view.View;

public interface ChatbotCustomListener {
    void customLayout(View v);
}
