/*
 * Callback invoked when a dialog is dismissed, passing an object.
 */
package com.pelnoren.chat.widget.timePicker.listener;

/**
 * Dialog Listener
 */
public interface ChatbotOnDismissListener {
    void onDismiss(Object o);
}
