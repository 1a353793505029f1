package com.gallatix.app.oem1001;

import android.support.annotation.DrawableRes;

/**
 * Resource ID constants, including the nested drawable resource IDs.
 */
public final class R2 {
  /**
   * Every value in this class starts with 0x7f02. In the Android resource ID layout 0xPPTTEEEE,
   * that means package 0x7f and type 0x02, and only the low 16 bits pick the entry. An int with
   * the same low bits under another resource type is a different resource, so IDs from different
   * types must not be mixed.
   */
  public static final class drawable {
    /**
     * Worked example: 0x7f020088 splits into package 0x7f, type 0x02 and entry 0x0088, which is
     * 136. Because each field is static final with a constant initializer, Java copies the value
     * into every class that reads it at compile time. If an ID here changes, those classes must be
     * recompiled, or they keep using the old number.
     */
    @DrawableRes public static final int background_gradient=0x7f020088;
    /**
     * Each constant must hold a value no other name in this class uses. Two names sharing one
     * value would load the same drawable at runtime, with no compile error to flag it.
     */
    @DrawableRes public static final int background_popup0=0x7f020089;
    @DrawableRes public static final int background_popup1=0x7f02008a;
    @DrawableRes public static final int background_popup2=0x7f02008b;
    @DrawableRes public static final int baidu_me=0x7f02008c;
    @DrawableRes public static final int baidu_newloc=0x7f02008d;
    @DrawableRes public static final int baidu_store=0x7f02008e;
    @DrawableRes public static final int bangdingicon=0x7f02008f;
    @DrawableRes public static final int bank2=0x7f020090;
    @DrawableRes public static final int bank_default=0x7f020091;
    @DrawableRes public static final int bankcard_nothing=0x7f020092;
    @DrawableRes public static final int bg_another_order_shape=0x7f020093;
    @DrawableRes public static final int bg_bug_vip=0x7f020094;
    @DrawableRes public static final int bg_coner_common=0x7f020095;
    @DrawableRes public static final int bg_coner_editview=0x7f020096;
    @DrawableRes public static final int bg_coner_login=0x7f020097;
    @DrawableRes public static final int bg_corner_elc_ticket=0x7f020098;
    @DrawableRes public static final int bg_elc_ticket=0x7f020099;
    @DrawableRes public static final int bg_getpassword_tv_back_white=0x7f02009a;
    @DrawableRes public static final int bg_m35_blue_swipe_not_plugin=0x7f02009b;
    @DrawableRes public static final int bg_m35_blue_swipe_phone=0x7f02009c;
    @DrawableRes public static final int bg_m35_blue_swipe_waiting_ic=0x7f02009d;
    @DrawableRes public static final int bg_menu_shape=0x7f02009e;
    @DrawableRes public static final int bg_mp100_blue_swipe_not_plugin=0x7f02009f;
    @DrawableRes public static final int bg_mp100_blue_swipe_phone=0x7f0200a0;
    @DrawableRes public static final int bg_mp100_blue_swipe_waiting_ic=0x7f0200a1;
    @DrawableRes public static final int bg_mp46_blue_swipe_not_plugin=0x7f0200a2;
    @DrawableRes public static final int bg_mp46_blue_swipe_phone=0x7f0200a3;
    @DrawableRes public static final int bg_mp46_blue_swipe_waiting_ic=0x7f0200a4;
    @DrawableRes public static final int bg_nothing=0x7f0200a5;
    @DrawableRes public static final int bg_progressbar=0x7f0200a6;
    @DrawableRes public static final int bg_quick_start_list_grey=0x7f0200a7;
    @DrawableRes public static final int bg_quick_start_list_white=0x7f0200a8;
    @DrawableRes public static final int bg_redpacket_btn=0x7f0200a9;
    @DrawableRes public static final int bg_redpacket_btn_blue=0x7f0200aa;
    @DrawableRes public static final int bg_redpacket_btn_white=0x7f0200ab;
    @DrawableRes public static final int bg_shape_wealth=0x7f0200ac;
    @DrawableRes public static final int bg_shape_wealth2=0x7f0200ad;
    @DrawableRes public static final int bg_sign_view=0x7f0200ae;
    @DrawableRes public static final int bg_splash=0x7f0200af;
    @DrawableRes public static final int bg_stoke_big_gray=0x7f0200b0;
    @DrawableRes public static final int bg_stoke_big_orange=0x7f0200b1;
    @DrawableRes public static final int bg_stoke_gray=0x7f0200b2;
    @DrawableRes public static final int bg_stoke_orange=0x7f0200b3;
    @DrawableRes public static final int bg_store_addgoods_topbtn1_normal=0x7f0200b4;
    @DrawableRes public static final int bg_store_addgoods_topbtn1_pressed=0x7f0200b5;
    @DrawableRes public static final int bg_store_addgoods_topbtn2_normal=0x7f0200b6;
    @DrawableRes public static final int bg_store_addgoods_topbtn2_pressed=0x7f0200b7;
    @DrawableRes public static final int bg_store_addgoods_topbtn3_normal=0x7f0200b8;
    @DrawableRes public static final int bg_store_addgoods_topbtn3_pressed=0x7f0200b9;
    @DrawableRes public static final int bg_store_addgoods_topbtn5_normal=0x7f0200ba;
    @DrawableRes public static final int bg_store_addgoods_topbtn5_pressed=0x7f0200bb;
    /**
     * bg_swipe_not_plugin carries no device prefix, unlike the m35, mp100 and mp46 variants above
     * it. Code that picks among those by prefix cannot reach this one by the same pattern.
     */
    @DrawableRes public static final int bg_swipe_not_plugin=0x7f0200bc;
    @DrawableRes public static final int bg_text_blue_gallatix1=0x7f0200bd;
    @DrawableRes public static final int bg_text_blue_gallatix2=0x7f0200be;
    @DrawableRes public static final int bg_text_grey_gallatix=0x7f0200bf;
    @DrawableRes public static final int bg_winning=0x7f0200c0;
    @DrawableRes public static final int bluetooth_progress=0x7f0200c1;
    @DrawableRes public static final int border_scan=0x7f0200c2;
    @DrawableRes public static final int btn_blue_gallatix=0x7f0200c3;
    @DrawableRes public static final int btn_disable_gallatix=0x7f0200c4;
    @DrawableRes public static final int btn_global=0x7f0200c5;
    @DrawableRes public static final int btn_gry_gallatix=0x7f0200c6;
    @DrawableRes public static final int btn_gry_gallatix_profit=0x7f0200c7;
    @DrawableRes public static final int btn_ing_bg=0x7f0200c8;
    @DrawableRes public static final int btn_ing_bg_lightgrey=0x7f0200c9;
    @DrawableRes public static final int btn_pass_bg=0x7f0200ca;
    @DrawableRes public static final int btn_red_gallatix=0x7f0200cb;
    @DrawableRes public static final int btn_refuse_bg=0x7f0200cc;
    @DrawableRes public static final int btn_white=0x7f0200cd;
    @DrawableRes public static final int btn_white_gallatix=0x7f0200ce;
    @DrawableRes public static final int btn_yellow_gallatix=0x7f0200cf;
    @DrawableRes public static final int bussiness_issue_background=0x7f0200d0;
    @DrawableRes public static final int camera=0x7f0200d1;
    @DrawableRes public static final int camera_btn=0x7f0200d2;
    @DrawableRes public static final int car_no_content=0x7f0200d3;
    @DrawableRes public static final int car_write=0x7f0200d4;
    @DrawableRes public static final int car_xing_fu=0x7f0200d5;
    @DrawableRes public static final int car_xing_zheng=0x7f0200d6;
    @DrawableRes public static final int car_xingshi=0x7f0200d7;
    @DrawableRes public static final int card_zheng=0x7f0200d8;
    @DrawableRes public static final int chatbot_announcement_img_icon=0x7f0200d9;
    @DrawableRes public static final int chatbot_avatar_customerservice=0x7f0200da;
    @DrawableRes public static final int chatbot_avatar_robot=0x7f0200db;
    @DrawableRes public static final int chatbot_background_tab=0x7f0200dc;
    @DrawableRes public static final int chatbot_bbuton_info_rounded=0x7f0200dd;
    @DrawableRes public static final int chatbot_bbuton_info_rounded1=0x7f0200de;
    @DrawableRes public static final int chatbot_bbuton_info_rounded1_pressed=0x7f0200df;
    @DrawableRes public static final int chatbot_bbuton_info_rounded_pressed=0x7f0200e0;
    @DrawableRes public static final int chatbot_bg_auto_complete_item=0x7f0200e1;
    @DrawableRes public static final int chatbot_bg_bottom_custom_dialog=0x7f0200e2;
    @DrawableRes public static final int chatbot_bg_commit=0x7f0200e3;
    @DrawableRes public static final int chatbot_bg_default_map=0x7f0200e4;
    @DrawableRes public static final int chatbot_bg_default_pic=0x7f0200e5;
    @DrawableRes public static final int chatbot_bg_default_pic2=0x7f0200e6;
    @DrawableRes public static final int chatbot_bg_emoticon=0x7f0200e7;
    @DrawableRes public static final int chatbot_bg_emoticon_pressed=0x7f0200e8;
    @DrawableRes public static final int chatbot_bg_help_center_item1=0x7f0200e9;
    @DrawableRes public static final int chatbot_bg_help_center_item2=0x7f0200ea;
    @DrawableRes public static final int chatbot_bg_help_center_item_selector=0x7f0200eb;
    @DrawableRes public static final int chatbot_bg_middle_custom_dialog=0x7f0200ec;
    @DrawableRes public static final int chatbot_bg_more_normal=0x7f0200ed;
    @DrawableRes public static final int chatbot_bg_skill_activity=0x7f0200ee;
    @DrawableRes public static final int chatbot_bg_skill_gridview=0x7f0200ef;
    @DrawableRes public static final int chatbot_bg_switch=0x7f0200f0;
    @DrawableRes public static final int chatbot_bg_title_custom_dialog=0x7f0200f1;
    @DrawableRes public static final int chatbot_bg_title_custom_dialog1=0x7f0200f2;
    @DrawableRes public static final int chatbot_bg_title_custom_dialog2=0x7f0200f3;
    @DrawableRes public static final int chatbot_bottom_tag_bg=0x7f0200f4;
    @DrawableRes public static final int chatbot_bottom_tag_bg_shape=0x7f0200f5;
    @DrawableRes public static final int chatbot_bottombar_conversation=0x7f0200f6;
    @DrawableRes public static final int chatbot_bottombar_message=0x7f0200f7;
    @DrawableRes public static final int chatbot_bottombar_satisfaction=0x7f0200f8;
    @DrawableRes public static final int chatbot_bottombar_satisfaction_disabled=0x7f0200f9;
    @DrawableRes public static final int chatbot_btn_back_grey_selector=0x7f0200fa;
    @DrawableRes public static final int chatbot_btn_back_selector=0x7f0200fb;
    @DrawableRes public static final int chatbot_btn_bg_continue_talk=0x7f0200fc;
    @DrawableRes public static final int chatbot_btn_bg_help_center=0x7f0200fd;
    @DrawableRes public static final int chatbot_btn_bg_pingjia=0x7f0200fe;
    @DrawableRes public static final int chatbot_btn_bg_send_normal=0x7f0200ff;
    @DrawableRes public static final int chatbot_btn_bg_send_pressed=0x7f020100;
    @DrawableRes public static final int chatbot_btn_chat_room_long_left=0x7f020101;
    @DrawableRes public static final int chatbot_btn_chat_room_long_right=0x7f020102;
    @DrawableRes public static final int chatbot_btn_normal_selector=0x7f020103;
    @DrawableRes public static final int chatbot_btn_normal_shape=0x7f020104;
    @DrawableRes public static final int chatbot_btn_sendmsg_selector=0x7f020105;
    /**
     * These two entries jump far past the surrounding run: 0x7f0204b6 and 0x7f0204b7 fall between
     * 0x7f020105 and 0x7f020106. ID order therefore does not follow name order across this class.
     * Never derive one drawable's ID from a neighbour's by adding or subtracting; look each one up
     * by name.
     */
    @DrawableRes public static final int chatbot_btn_skill_normal=0x7f0204b6;
    @DrawableRes public static final int chatbot_btn_skill_pressed=0x7f0204b7;
    /**
     * The main run resumes here at 0x7f020106, one past chatbot_btn_sendmsg_selector's 0x7f020105.
     * The two out-of-sequence entries above do not shift it.
     */
    @DrawableRes public static final int chatbot_btn_skill_selecter=0x7f020106;
    @DrawableRes public static final int chatbot_btn_text_color_selector=0x7f020107;
    @DrawableRes public static final int chatbot_btn_text_selector=0x7f020108;
    @DrawableRes public static final int chatbot_btn_title_selector=0x7f020109;
    /**
     * This pair also breaks the sequence. 0x7f0204b8 and 0x7f0204b9 sit between
     * chatbot_btn_title_selector at 0x7f020109 and chatbot_button_style at 0x7f02010a.
     */
    @DrawableRes public static final int chatbot_button_backward_normal=0x7f0204b8;
    @DrawableRes public static final int chatbot_button_backward_pressed=0x7f0204b9;
    @DrawableRes public static final int chatbot_button_style=0x7f02010a;
    @DrawableRes public static final int chatbot_button_style1=0x7f02010b;
    @DrawableRes public static final int chatbot_button_style_pressed=0x7f02010c;
    @DrawableRes public static final int chatbot_cai_normal=0x7f02010d;
    @DrawableRes public static final int chatbot_cai_pressed=0x7f02010e;
    @DrawableRes public static final int chatbot_cai_selector=0x7f02010f;
    @DrawableRes public static final int chatbot_camera_picture_button_selector=0x7f020110;
    @DrawableRes public static final int chatbot_camera_picture_normal=0x7f020111;
    @DrawableRes public static final int chatbot_camera_picture_pressed=0x7f020112;
    @DrawableRes public static final int chatbot_chat_bottom_bg_pressed=0x7f020113;
    @DrawableRes public static final int chatbot_chat_bottom_selector=0x7f020114;
    @DrawableRes public static final int chatbot_chat_press_speak_btn=0x7f020115;
    @DrawableRes public static final int chatbot_chat_press_speak_btn1=0x7f020116;
    @DrawableRes public static final int chatbot_chat_textview_style=0x7f020117;
    @DrawableRes public static final int chatbot_chatfrom_bg_normal=0x7f020118;
    @DrawableRes public static final int chatbot_chatfrom_voice_playing=0x7f020119;
    @DrawableRes public static final int chatbot_chatting_bottom_bg_blur=0x7f02011a;
    @DrawableRes public static final int chatbot_chatting_bottom_bg_focus=0x7f02011b;
    @DrawableRes public static final int chatbot_chatting_default_head=0x7f02011c;
    @DrawableRes public static final int chatbot_chatting_edit_bg=0x7f02011d;
    @DrawableRes public static final int chatbot_chatto_bg_normal=0x7f02011e;
    @DrawableRes public static final int chatbot_choose_file_btn_selector=0x7f02011f;
    @DrawableRes public static final int chatbot_choose_file_normal=0x7f020120;
    @DrawableRes public static final int chatbot_choose_file_pressed=0x7f020121;
    @DrawableRes public static final int chatbot_circle_shape=0x7f020122;
    /**
     * A third pair outside the main run. 0x7f0204ba and 0x7f0204bb sit between
     * chatbot_circle_shape at 0x7f020122 and chatbot_consult_bg_normal at 0x7f020123.
     */
    @DrawableRes public static final int chatbot_color_drawable_text_black=0x7f0204ba;
    @DrawableRes public static final int chatbot_color_drawbale_text_white=0x7f0204bb;
    @DrawableRes public static final int chatbot_consult_bg_normal=0x7f020123;
    @DrawableRes public static final int chatbot_dcrc_bg_middle_custom_dialog=0x7f020124;
    @DrawableRes public static final int chatbot_default_pic=0x7f020125;
    @DrawableRes public static final int chatbot_default_pic_err=0x7f020126;
    @DrawableRes public static final int chatbot_delete_hismsg_normal=0x7f020127;
    @DrawableRes public static final int chatbot_delete_hismsg_pressed=0x7f020128;
    @DrawableRes public static final int chatbot_delete_hismsg_selector=0x7f020129;
    @DrawableRes public static final int chatbot_dialog_bottom_button_selector=0x7f02012a;
    @DrawableRes public static final int chatbot_dialog_bottom_button_selector1=0x7f02012b;
    @DrawableRes public static final int chatbot_dialog_btn_selector=0x7f02012c;
    @DrawableRes public static final int chatbot_dialog_button_yes_normal=0x7f02012d;
    @DrawableRes public static final int chatbot_dialog_button_yes_pressed=0x7f02012e;
    @DrawableRes public static final int chatbot_dialog_button_yes_selector=0x7f02012f;
    /**
     * The frames are numbered, but their IDs follow the text order of the names. load_1 is
     * 0x7f020130, load_10 is 0x7f020131, and load_2 is only 0x7f020134. Code that plays these in
     * frame order must list them by name, not step upward through IDs from load_1.
     */
    @DrawableRes public static final int chatbot_dialog_load_1=0x7f020130;
    @DrawableRes public static final int chatbot_dialog_load_10=0x7f020131;
    @DrawableRes public static final int chatbot_dialog_load_11=0x7f020132;
    @DrawableRes public static final int chatbot_dialog_load_12=0x7f020133;
    @DrawableRes public static final int chatbot_dialog_load_2=0x7f020134;
    @DrawableRes public static final int chatbot_dialog_load_3=0x7f020135;
    @DrawableRes public static final int chatbot_dialog_load_4=0x7f020136;
    @DrawableRes public static final int chatbot_dialog_load_5=0x7f020137;
    @DrawableRes public static final int chatbot_dialog_load_6=0x7f020138;
    @DrawableRes public static final int chatbot_dialog_load_7=0x7f020139;
    @DrawableRes public static final int chatbot_dialog_load_8=0x7f02013a;
    @DrawableRes public static final int chatbot_dialog_load_9=0x7f02013b;
    @DrawableRes public static final int chatbot_din_normal=0x7f02013c;
    @DrawableRes public static final int chatbot_din_pressed=0x7f02013d;
    @DrawableRes public static final int chatbot_din_selector=0x7f02013e;
    @DrawableRes public static final int chatbot_doalig_button_style=0x7f02013f;
    @DrawableRes public static final int chatbot_edit_nomal=0x7f020140;
    @DrawableRes public static final int chatbot_edit_selected=0x7f020141;
    @DrawableRes public static final int chatbot_edit_selector=0x7f020142;
    @DrawableRes public static final int chatbot_edit_textcolor_selector=0x7f020143;
    @DrawableRes public static final int chatbot_edittext_noborder_shape=0x7f020144;
    @DrawableRes public static final int chatbot_emoticon_button_selector=0x7f020145;
    @DrawableRes public static final int chatbot_emoticon_del_normal=0x7f020146;
    @DrawableRes public static final int chatbot_emoticon_del_press=0x7f020147;
    @DrawableRes public static final int chatbot_emoticon_del_selector=0x7f020148;
    @DrawableRes public static final int chatbot_emoticon_normal=0x7f020149;
    @DrawableRes public static final int chatbot_emoticon_pressed=0x7f02014a;
    @DrawableRes public static final int chatbot_end_btn_selector=0x7f02014b;
    @DrawableRes public static final int chatbot_evaluate_btn_no_selector=0x7f02014c;
    @DrawableRes public static final int chatbot_evaluate_btn_nomal=0x7f02014d;
    @DrawableRes public static final int chatbot_evaluate_btn_selected=0x7f02014e;
    @DrawableRes public static final int chatbot_evaluate_btn_selector=0x7f02014f;
    @DrawableRes public static final int chatbot_evaluate_btn_yes_selector=0x7f020150;
    @DrawableRes public static final int chatbot_evaluate_pop_bg=0x7f020151;
    @DrawableRes public static final int chatbot_evaluate_tag_bg=0x7f020152;
    @DrawableRes public static final int chatbot_evaluate_tag_selected=0x7f020153;
    @DrawableRes public static final int chatbot_evaluate_tag_unselected=0x7f020154;
    @DrawableRes public static final int chatbot_failed_normal=0x7f020155;
    @DrawableRes public static final int chatbot_failed_pressed=0x7f020156;
    @DrawableRes public static final int chatbot_file_bg_normal_l=0x7f020157;
    @DrawableRes public static final int chatbot_file_bg_normal_r=0x7f020158;
    @DrawableRes public static final int chatbot_goods_info_btn_selector=0x7f020159;
    @DrawableRes public static final int chatbot_grey_underline_selector=0x7f02015a;
    @DrawableRes public static final int chatbot_ic_back=0x7f02015b;
    @DrawableRes public static final int chatbot_ic_back2=0x7f02015c;
    @DrawableRes public static final int chatbot_ic_camera=0x7f02015d;
    @DrawableRes public static final int chatbot_ic_cancel=0x7f02015e;
    @DrawableRes public static final int chatbot_ic_pause=0x7f02015f;
    @DrawableRes public static final int chatbot_ic_play=0x7f020160;
    @DrawableRes public static final int chatbot_icon_arrow_down=0x7f020161;
    @DrawableRes public static final int chatbot_icon_arrow_selector=0x7f020162;
    @DrawableRes public static final int chatbot_icon_arrow_up=0x7f020163;
    @DrawableRes public static final int chatbot_icon_back_grey=0x7f020164;
    @DrawableRes public static final int chatbot_icon_back_normal=0x7f020165;
    @DrawableRes public static final int chatbot_icon_back_pressed=0x7f020166;
    @DrawableRes public static final int chatbot_icon_call=0x7f020167;
    @DrawableRes public static final int chatbot_icon_close_normal=0x7f020168;
    @DrawableRes public static final int chatbot_icon_close_pressed=0x7f020169;
    @DrawableRes public static final int chatbot_icon_completed=0x7f02016a;
    @DrawableRes public static final int chatbot_icon_consulting_default_pic=0x7f02016b;
    @DrawableRes public static final int chatbot_icon_dir=0x7f02016c;
    @DrawableRes public static final int chatbot_icon_evaluate=0x7f02016d;
    @DrawableRes public static final int chatbot_icon_evaluation_cancel=0x7f02016e;
    @DrawableRes public static final int chatbot_icon_file=0x7f02016f;
    @DrawableRes public static final int chatbot_icon_file_doc=0x7f020170;
    @DrawableRes public static final int chatbot_icon_file_mp3=0x7f020171;
    @DrawableRes public static final int chatbot_icon_file_mp4=0x7f020172;
    @DrawableRes public static final int chatbot_icon_file_pdf=0x7f020173;
    @DrawableRes public static final int chatbot_icon_file_ppt=0x7f020174;
    @DrawableRes public static final int chatbot_icon_file_rar=0x7f020175;
    @DrawableRes public static final int chatbot_icon_file_txt=0x7f020176;
    @DrawableRes public static final int chatbot_icon_file_unknow=0x7f020177;
    @DrawableRes public static final int chatbot_icon_file_xls=0x7f020178;
    @DrawableRes public static final int chatbot_icon_leave_msg_flag=0x7f020179;
    @DrawableRes public static final int chatbot_icon_letter=0x7f02017a;
    @DrawableRes public static final int chatbot_icon_manualwork_normal=0x7f02017b;
    @DrawableRes public static final int chatbot_icon_manualwork_pressed=0x7f02017c;
    @DrawableRes public static final int chatbot_icon_no_grey=0x7f02017d;
    @DrawableRes public static final int chatbot_icon_no_white=0x7f02017e;
    @DrawableRes public static final int chatbot_icon_nonet=0x7f02017f;
    @DrawableRes public static final int chatbot_icon_play_seek_point=0x7f020180;
    @DrawableRes public static final int chatbot_icon_point_new=0x7f020181;
    @DrawableRes public static final int chatbot_icon_point_old=0x7f020182;
    @DrawableRes public static final int chatbot_icon_point_selector=0x7f020183;
    @DrawableRes public static final int chatbot_icon_radio_btn_normal=0x7f020184;
    @DrawableRes public static final int chatbot_icon_radio_btn_selected=0x7f020185;
    @DrawableRes public static final int chatbot_icon_remove=0x7f020186;
    @DrawableRes public static final int chatbot_icon_right_arrow=0x7f020187;
    @DrawableRes public static final int chatbot_icon_right_normal=0x7f020188;
    @DrawableRes public static final int chatbot_icon_right_pressed=0x7f020189;
    @DrawableRes public static final int chatbot_icon_right_selector=0x7f02018a;
    @DrawableRes public static final int chatbot_icon_service=0x7f02018b;
    @DrawableRes public static final int chatbot_icon_switch=0x7f02018c;
    @DrawableRes public static final int chatbot_icon_switch_robot=0x7f02018d;
    @DrawableRes public static final int chatbot_icon_tag_nonet=0x7f02018e;
    @DrawableRes public static final int chatbot_icon_time_new=0x7f02018f;
    /**
     * This is the last entry in the class. Its entry number, 0x0190, is 400 in decimal, but the
     * 0x7f0204b6 to 0x7f0204bb entries above lie beyond it, so it is not the highest ID here.
     */
    @DrawableRes public static final int chatbot_icon_time_old=0x7f020190;
  }
}
