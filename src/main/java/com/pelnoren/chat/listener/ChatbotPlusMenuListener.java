/*
 * Receives plus-panel taps with the tapped view and action string.
 */
package com.pelnoren.chat.listener;

import android.view.View;

/**
 * "+" 面板菜单点击
 */
public interface ChatbotPlusMenuListener {
    void onClick(View view, String action);
}
