/*
 * Declares the callback fired after camera focus succeeds.
 */
package com.pelnoren.chat.camera;

/**
 * 相机操作
 */
public class CameraInterface {

    /**
     * 对焦完成回调
     */
    public interface FocusCallback {
        void focusSuccess();
    }
}
