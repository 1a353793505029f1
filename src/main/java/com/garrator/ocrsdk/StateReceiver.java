/*
 * Immutable holder for one camera state message string.
 */
package com.garrator.ocrsdk;

/**
 * 相机状态事件，如对焦成功后的 "takephoto"
 */
class StateReceiver {
    final String msg;

    StateReceiver(String msg) {
        this.msg = msg;
    }
}
