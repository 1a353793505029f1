/*
 * Two-choice callback for cancel or confirm, with no data passed.
 */
package com.pelnoren.chat.camera.listener;

public interface StTypeListener {
    void cancel();
    void confirm();
}
