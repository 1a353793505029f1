/*
 * Process-wide mutable static settings for the chat UI: title bar colours and images, a call
 * button with its number, bubble text, link and background colours, the input area background, and
 * plus-menu entries with their listener. Every int setting starts at DEFAULT (-1), the call number
 * starts empty, the call button starts hidden, and the menu fields start null. Because all fields
 * are static and non-final, a value assigned once stays in effect for every screen until it is
 * assigned again.
 */
package com.pelnoren.chat.config;

import com.pelnoren.chat.listener.ChatbotPlusMenuListener;
import com.pelnoren.chat.widget.kpswitch.view.ChattingPanelUploadView;

import java.util.List;

public class ChatbotUIConfig {
    /**
     * Starting value for each int setting below, so -1 means nothing has been assigned yet.
     */
    public static final int DEFAULT = -1;
    //====================顶部导航栏====================
    public static int chatbot_title_right_menu2_bg = DEFAULT;

    //呼叫号码
    public static String chatbot_title_right_menu2_call_num = "";
    /*是否显示呼叫按钮*/
    public static boolean chatbot_title_right_menu2_display = false;
    /*标题文本颜色*/
    public static int chatbot_titleTextColor = DEFAULT;
    /*标题背景色*/
    public static int chatbot_titleBgColor = DEFAULT;
    /*客服头像图片*/
    public static int chatbot_serviceImgId = DEFAULT;
    /*右上角更多按钮图片*/
    public static int chatbot_moreBtnImgId = DEFAULT;

    //======================中间信息内容区域================
    /*左边气泡信息字体颜色*/
    public static int chatbot_chat_left_textColor = DEFAULT;
    /*左边气泡中链接字体颜色*/
    public static int chatbot_chat_left_link_textColor = DEFAULT;
    /*左边气泡信息背景色*/
    public static int chatbot_chat_left_bgColor = DEFAULT;
    /*右边边气泡信息背景色*/
    public static int chatbot_chat_right_bgColor = DEFAULT;
    /*文件气泡背景色*/
    public static int chatbot_chat_file_bgColor = DEFAULT;
    /*右边边气泡中链接字体颜色*/
    public static int chatbot_chat_right_link_textColor = DEFAULT;
    /*右边气泡信息字体颜色*/
    public static int chatbot_chat_right_textColor = DEFAULT;

    //=====================底部信息内容区域 ================
    /*输入框背景色*/
    public static int chatbot_chat_bottom_bgColor = DEFAULT;


    /**
     * Nested holder for the plus-menu: a click listener plus two entity lists, all null until code
     * assigns them.
     */
    public final static class pulsMenu{
        public static ChatbotPlusMenuListener sChatbotPlusMenuListener = null;
        public static List<ChattingPanelUploadView.ChatbotPlusEntity> operatorMenus = null;

        public static List<ChattingPanelUploadView.ChatbotPlusEntity> menus = null;
    }
}
