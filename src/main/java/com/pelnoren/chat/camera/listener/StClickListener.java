/*
 * One-method callback for a click, with no view or event passed.
 */
package com.pelnoren.chat.camera.listener;

public interface StClickListener {
    void onClick();
}
