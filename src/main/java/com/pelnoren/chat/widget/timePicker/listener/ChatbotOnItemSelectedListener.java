package com.pelnoren.chat.widget.timePicker.listener;

/**
 * Wheel changed listener interface.
 */
public interface ChatbotOnItemSelectedListener {
    /**
     * Called with the index of the wheel item that became selected.
     */
    void onItemSelected(int index);
}
