package com.pelnoren.chat.widget.timePicker.model;

/**
 * 提供给pickerView用的接口
 */

public interface ChatbotIPickerViewData {

    /**
     * 返回对象的显示文本
     */
    String getPickerViewText();
}
