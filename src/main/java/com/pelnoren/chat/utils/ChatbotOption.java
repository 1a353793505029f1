/*
 * Holds one global callback that the host can set to receive clicked link URLs.
 */
package com.pelnoren.chat.utils;

/**
 * 接入方可设置的选项
 */
public class ChatbotOption {

    /** 链接点击的拦截，为空时用内置网页打开 */
    public static HyperlinkListener hyperlinkListener = null;

    public interface HyperlinkListener {
        void onUrlClick(String url);
    }
}
