/*
 * Shared failure callback extended by every command listener in BasicReaderListeners.
 */
package com.landicorp.mpos.readerBase;

/**
 * 错误回调：命令失败时带错误码和说明回调
 */
public interface OnErrorListener {
    void onError(int errCode, String errMessage);
}
