package com.gallatix.app.oem1001;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Every field here is a static final int initialised from a literal, so it is a compile-time
 * constant. Javac copies the value into each class that reads it, and such a class keeps the old
 * number until it is recompiled too. Because the fields are constants, they can also appear in
 * annotation attributes and switch case labels.
 */
public final class R2 {
    /**
     * All drawable ids share the prefix 0x7f02. Their entry indexes run without gaps, in the same
     * order as the names, from 0x03f2 to 0x04b5. That makes 0x4b5 - 0x3f2 + 1 = 196 fields, one
     * per entry, with no value repeated. A new field has to take the id the resource build assigns
     * to it, not the next free number, or every later entry shifts against the build.
     */
    public static final class drawable {

        /**
         * Each value follows the Android resource id layout 0xPPTTEEEE: package byte, type byte,
         * then a 16-bit entry index. For example, 0x7f0203f2 has package 0x7f, type 0x02 and entry
         * 0x03f2, which is 1010. A value must equal the id the resource build gave the same name.
         * Otherwise a lookup silently returns a different resource or fails at run time instead of
         * at compile time.
         */
        @DrawableRes public static final int sb13_big_trans = 0x7f0203f2;

        @DrawableRes public static final int sb14_big_trans = 0x7f0203f3;

        @DrawableRes public static final int sb15_big_trans = 0x7f0203f4;

        @DrawableRes public static final int sb16_big_trans = 0x7f0203f5;

        @DrawableRes public static final int sb17_big_trans = 0x7f0203f6;

        @DrawableRes public static final int sb18_big_trans = 0x7f0203f7;

        @DrawableRes public static final int sb19_big_trans = 0x7f0203f8;

        @DrawableRes public static final int sb20_big_trans = 0x7f0203f9;

        @DrawableRes public static final int sb21_big_trans = 0x7f0203fa;

        /**
         * The drawable ids stay consecutive across the change of name prefix here: 0x03f9, then
         * 0x03fa, then 0x03fb. Inserting a name in the middle of the alphabet moves every later
         * entry along by one.
         */
        @DrawableRes public static final int scan_light = 0x7f0203fb;

        @DrawableRes public static final int search_before = 0x7f0203fc;

        @DrawableRes public static final int search_left = 0x7f0203fd;

        @DrawableRes public static final int search_right = 0x7f0203fe;

        @DrawableRes public static final int select_adver_download_black_blue = 0x7f0203ff;

        @DrawableRes public static final int select_adver_download_white_blue = 0x7f020400;

        @DrawableRes public static final int select_adver_share_black_blue = 0x7f020401;

        @DrawableRes public static final int select_adver_share_white_blue = 0x7f020402;

        @DrawableRes public static final int select_arrow = 0x7f020403;

        @DrawableRes public static final int select_car_where = 0x7f020404;

        @DrawableRes public static final int select_eye_see_nosee = 0x7f020405;

        @DrawableRes public static final int select_gray_dark = 0x7f020406;

        @DrawableRes public static final int select_input_money = 0x7f020407;

        @DrawableRes public static final int select_input_money_blue = 0x7f020408;

        @DrawableRes public static final int select_quick_and_yinpu_listview = 0x7f020409;

        @DrawableRes public static final int select_white_gray = 0x7f02040a;

        @DrawableRes public static final int selector_pickerview_btn = 0x7f02040b;

        @DrawableRes public static final int selector_point_bg = 0x7f02040c;

        @DrawableRes public static final int shadow_background = 0x7f02040d;

        @DrawableRes public static final int shape_car_where_gry = 0x7f02040e;

        @DrawableRes public static final int shape_car_where_yellow = 0x7f02040f;

        @DrawableRes public static final int shape_gradient_red_white = 0x7f020410;

        @DrawableRes public static final int shape_paihangbang_activity_state_green = 0x7f020411;

        @DrawableRes public static final int shape_paihangbang_activity_state_gry = 0x7f020412;

        @DrawableRes public static final int shape_paihangbang_activity_state_yellow = 0x7f020413;

        @DrawableRes public static final int shape_point_normal = 0x7f020414;

        @DrawableRes public static final int shape_point_press = 0x7f020415;

        @DrawableRes public static final int shape_rectangle_blue = 0x7f020416;

        @DrawableRes public static final int shape_rectangle_fragment_me_shadow = 0x7f020417;

        @DrawableRes public static final int shape_rectangle_golden = 0x7f020418;

        @DrawableRes public static final int shape_rectangle_gray_gray = 0x7f020419;

        @DrawableRes public static final int shape_rectangle_gry = 0x7f02041a;

        @DrawableRes public static final int shape_rectangle_gry_gry = 0x7f02041b;

        @DrawableRes public static final int shape_rectangle_orange = 0x7f02041c;

        @DrawableRes public static final int shape_rectangle_red = 0x7f02041d;

        @DrawableRes public static final int shape_rectangle_translate = 0x7f02041e;

        @DrawableRes public static final int shape_rectangle_white = 0x7f02041f;

        @DrawableRes public static final int shape_rectangle_white_button = 0x7f020420;

        @DrawableRes public static final int shape_rectangle_white_in_blue = 0x7f020421;

        @DrawableRes public static final int shape_rectangle_white_white = 0x7f020422;

        @DrawableRes public static final int shape_rectangle_with_radius = 0x7f020423;

        @DrawableRes public static final int shape_transparent = 0x7f020424;

        @DrawableRes public static final int share = 0x7f020425;

        @DrawableRes public static final int share_blue = 0x7f020426;

        @DrawableRes public static final int share_white = 0x7f020427;

        @DrawableRes public static final int show_head_toast_bg = 0x7f020428;

        @DrawableRes public static final int sidebar_background = 0x7f020429;

        @DrawableRes public static final int size_01 = 0x7f02042a;

        @DrawableRes public static final int size_02 = 0x7f02042b;

        @DrawableRes public static final int size_03 = 0x7f02042c;

        @DrawableRes public static final int size_04 = 0x7f02042d;

        @DrawableRes public static final int size_05 = 0x7f02042e;

        @DrawableRes public static final int size_06 = 0x7f02042f;

        @DrawableRes public static final int size_07 = 0x7f020430;

        @DrawableRes public static final int size_08 = 0x7f020431;

        @DrawableRes public static final int size_09 = 0x7f020432;

        @DrawableRes public static final int size_10 = 0x7f020433;

        @DrawableRes public static final int size_11 = 0x7f020434;

        @DrawableRes public static final int size_12 = 0x7f020435;

        @DrawableRes public static final int size_13 = 0x7f020436;

        @DrawableRes public static final int size_14 = 0x7f020437;

        @DrawableRes public static final int size_15 = 0x7f020438;

        @DrawableRes public static final int size_16 = 0x7f020439;

        @DrawableRes public static final int skyblue_logo_qq_checked = 0x7f02043a;

        @DrawableRes public static final int skyblue_logo_qzone_checked = 0x7f02043b;

        @DrawableRes public static final int skyblue_logo_sinaweibo_checked = 0x7f02043c;

        @DrawableRes public static final int skyblue_logo_tencentweibo_checked = 0x7f02043d;

        @DrawableRes public static final int skyblue_logo_wechat_checked = 0x7f02043e;

        @DrawableRes public static final int skyblue_logo_wechatmoments_checked = 0x7f02043f;

        @DrawableRes public static final int store_head_01 = 0x7f020440;

        @DrawableRes public static final int store_head_02 = 0x7f020441;

        @DrawableRes public static final int store_head_03 = 0x7f020442;

        @DrawableRes public static final int store_head_04 = 0x7f020443;

        @DrawableRes public static final int store_head_05 = 0x7f020444;

        @DrawableRes public static final int store_head_06 = 0x7f020445;

        @DrawableRes public static final int store_head_07 = 0x7f020446;

        @DrawableRes public static final int store_head_08 = 0x7f020447;

        @DrawableRes public static final int store_head_09 = 0x7f020448;

        @DrawableRes public static final int store_head_10 = 0x7f020449;

        @DrawableRes public static final int store_head_11 = 0x7f02044a;

        @DrawableRes public static final int store_head_12 = 0x7f02044b;

        @DrawableRes public static final int store_head_13 = 0x7f02044c;

        @DrawableRes public static final int store_head_14 = 0x7f02044d;

        @DrawableRes public static final int store_head_15 = 0x7f02044e;

        @DrawableRes public static final int store_head_16 = 0x7f02044f;

        @DrawableRes public static final int store_realname = 0x7f020450;

        @DrawableRes public static final int subbtn = 0x7f020451;

        @DrawableRes public static final int suggest_bg_normal = 0x7f020452;

        @DrawableRes public static final int super_au = 0x7f020453;

        @DrawableRes public static final int swtich_btn_blue_left = 0x7f020454;

        @DrawableRes public static final int swtich_btn_blue_right = 0x7f020455;

        @DrawableRes public static final int sys_advertasement_dot_focused = 0x7f020456;

        @DrawableRes public static final int sys_horizontal_line_titlebar_color = 0x7f020457;

        @DrawableRes public static final int sys_horizontal_line_xu = 0x7f020458;

        @DrawableRes public static final int sys_pop_all_gallatix = 0x7f020459;

        @DrawableRes public static final int sys_pop_all_gallatix_content = 0x7f02045a;

        @DrawableRes public static final int sys_pop_first_gallatix = 0x7f02045b;

        @DrawableRes public static final int sys_pop_last_gallatix = 0x7f02045c;

        @DrawableRes public static final int sys_pop_mid_gallatix = 0x7f02045d;

        @DrawableRes public static final int tel = 0x7f02045e;

        @DrawableRes public static final int text_blue_gallatix = 0x7f02045f;

        @DrawableRes public static final int text_color = 0x7f020460;

        @DrawableRes public static final int text_edit_gallatix = 0x7f020461;

        @DrawableRes public static final int text_gry_gallatix = 0x7f020462;

        @DrawableRes public static final int text_orange_gallatix = 0x7f020463;

        @DrawableRes public static final int text_pink_gallatix = 0x7f020464;

        @DrawableRes public static final int text_white_gallatix = 0x7f020465;

        @DrawableRes public static final int text_yelloe_gallatix = 0x7f020466;

        @DrawableRes public static final int title_point = 0x7f020467;

        @DrawableRes public static final int today_get_icon = 0x7f020468;

        @DrawableRes public static final int toggle_btn = 0x7f020469;

        @DrawableRes public static final int toggle_btn_checked = 0x7f02046a;

        @DrawableRes public static final int toggle_btn_unchecked = 0x7f02046b;

        @DrawableRes public static final int tooltip_frame_dark = 0x7f02046c;

        @DrawableRes public static final int tooltip_frame_light = 0x7f02046d;

        @DrawableRes public static final int transget_fai = 0x7f02046e;

        @DrawableRes public static final int transget_suc = 0x7f02046f;

        @DrawableRes public static final int translate = 0x7f020470;

        @DrawableRes public static final int tuijian_xie = 0x7f020471;

        @DrawableRes public static final int tv_gray_gallatix = 0x7f020472;

        @DrawableRes public static final int tv_white_gallatix_2dp_r = 0x7f020473;

        @DrawableRes public static final int txl = 0x7f020474;

        @DrawableRes public static final int umeng_socialize_menu_default = 0x7f020475;

        @DrawableRes public static final int umeng_socialize_qq = 0x7f020476;

        @DrawableRes public static final int umeng_socialize_wechat = 0x7f020477;

        @DrawableRes public static final int umeng_socialize_wxcircle = 0x7f020478;

        @DrawableRes public static final int unionpay = 0x7f020479;

        @DrawableRes public static final int up_icon1 = 0x7f02047a;

        @DrawableRes public static final int up_icon2 = 0x7f02047b;

        @DrawableRes public static final int up_icon3 = 0x7f02047c;

        @DrawableRes public static final int up_icon4 = 0x7f02047d;

        @DrawableRes public static final int up_icon5 = 0x7f02047e;

        @DrawableRes public static final int up_icon6 = 0x7f02047f;

        @DrawableRes public static final int up_icon7 = 0x7f020480;

        @DrawableRes public static final int up_iconde = 0x7f020481;

        @DrawableRes public static final int update_back = 0x7f020482;

        @DrawableRes public static final int user_female_icon = 0x7f020483;

        @DrawableRes public static final int user_female_icon2 = 0x7f020484;

        @DrawableRes public static final int user_head_male = 0x7f020485;

        @DrawableRes public static final int user_male_icon = 0x7f020486;

        @DrawableRes public static final int user_male_icon2 = 0x7f020487;

        @DrawableRes public static final int viewpage_bg = 0x7f020488;

        @DrawableRes public static final int vip = 0x7f020489;

        @DrawableRes public static final int vk_state_day = 0x7f02048a;

        @DrawableRes public static final int vk_state_month = 0x7f02048b;

        @DrawableRes public static final int vk_state_week = 0x7f02048c;

        @DrawableRes public static final int vk_time = 0x7f02048d;

        @DrawableRes public static final int wallet_icon10 = 0x7f02048e;

        @DrawableRes public static final int wallet_icon11 = 0x7f02048f;

        @DrawableRes public static final int wallet_icon12 = 0x7f020490;

        @DrawableRes public static final int wallet_icon13 = 0x7f020491;

        @DrawableRes public static final int wallet_icon3 = 0x7f020492;

        @DrawableRes public static final int wallet_icon6 = 0x7f020493;

        @DrawableRes public static final int wallet_other = 0x7f020494;

        @DrawableRes public static final int wallet_quick = 0x7f020495;

        @DrawableRes public static final int wallet_yinpu = 0x7f020496;

        @DrawableRes public static final int weixin = 0x7f020497;

        @DrawableRes public static final int weixin_get = 0x7f020498;

        @DrawableRes public static final int welcome_bg = 0x7f020499;

        @DrawableRes public static final int wheel_bg = 0x7f02049a;

        @DrawableRes public static final int wheel_val = 0x7f02049b;

        @DrawableRes public static final int white_btn = 0x7f02049c;

        @DrawableRes public static final int xlistview_arrow = 0x7f02049d;

        @DrawableRes public static final int xsearch_loading = 0x7f02049e;

        @DrawableRes public static final int xsearch_msg_pull_arrow_down = 0x7f02049f;

        @DrawableRes public static final int xunzhangxiu = 0x7f0204a0;

        @DrawableRes public static final int xz01 = 0x7f0204a1;

        @DrawableRes public static final int xz01_gray = 0x7f0204a2;

        @DrawableRes public static final int xz02 = 0x7f0204a3;

        @DrawableRes public static final int xz02_gray = 0x7f0204a4;

        @DrawableRes public static final int xz03 = 0x7f0204a5;

        @DrawableRes public static final int xz03_gray = 0x7f0204a6;

        @DrawableRes public static final int xz04 = 0x7f0204a7;

        @DrawableRes public static final int xz04_gray = 0x7f0204a8;

        @DrawableRes public static final int xz05 = 0x7f0204a9;

        @DrawableRes public static final int xz05_gray = 0x7f0204aa;

        @DrawableRes public static final int xz06 = 0x7f0204ab;

        @DrawableRes public static final int xz06_gray = 0x7f0204ac;

        @DrawableRes public static final int y_s_f_m35 = 0x7f0204ad;

        @DrawableRes public static final int y_s_f_mp100 = 0x7f0204ae;

        @DrawableRes public static final int y_s_f_mp46 = 0x7f0204af;

        @DrawableRes public static final int yinhangka = 0x7f0204b0;

        @DrawableRes public static final int yinhangka_no = 0x7f0204b1;

        @DrawableRes public static final int yunshanfu = 0x7f0204b2;

        @DrawableRes public static final int zhifubao = 0x7f0204b3;

        @DrawableRes public static final int zhifubao_get = 0x7f0204b4;

        /**
         * This is the last entry of the drawable run: 0x04b5 is 1205, which is 195 steps after the
         * first entry at 1010.
         */
        @DrawableRes public static final int zhifubao_no = 0x7f0204b5;
    }

    /**
     * Every dimen value uses type byte 0x0b, so none can collide with a drawable id, whose type
     * byte is 0x02. The entries are not in name order. In the run below, 0x7f0b0399 is followed by
     * 0x7f0b00ac and later by 0x7f0b0000, so the position of a field says nothing about its value.
     */
    public static final class dimen {

        @DimenRes public static final int abc_action_bar_content_inset_material = 0x7f0b0399;

        @DimenRes public static final int abc_action_bar_content_inset_with_nav = 0x7f0b039a;

        /**
         * The value drops from entry 0x039a on the line above to 0x00ac here, although the names
         * are still in alphabetical order. Ids of this type do not grow with name order, so a
         * neighbouring field cannot be used to work out a missing value.
         */
        @DimenRes public static final int abc_action_bar_default_height_material = 0x7f0b00ac;

        @DimenRes public static final int abc_action_bar_default_padding_end_material = 0x7f0b039b;

        @DimenRes public static final int abc_action_bar_default_padding_start_material = 0x7f0b039c;

        @DimenRes public static final int abc_action_bar_elevation_material = 0x7f0b03be;

        @DimenRes public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0b03bf;

        @DimenRes public static final int abc_action_bar_overflow_padding_end_material = 0x7f0b03c0;

        @DimenRes public static final int abc_action_bar_overflow_padding_start_material = 0x7f0b03c1;

        @DimenRes public static final int abc_action_bar_progress_bar_size = 0x7f0b00ad;

        @DimenRes public static final int abc_action_bar_stacked_max_height = 0x7f0b03c2;

        @DimenRes public static final int abc_action_bar_stacked_tab_max_width = 0x7f0b03c3;

        @DimenRes public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0b03c4;

        @DimenRes public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0b03c5;

        @DimenRes public static final int abc_action_button_min_height_material = 0x7f0b03c6;

        @DimenRes public static final int abc_action_button_min_width_material = 0x7f0b03c7;

        @DimenRes public static final int abc_action_button_min_width_overflow_material = 0x7f0b03c8;

        /**
         * This entry index is 0x0000, the lowest in the class. The full id 0x7f0b0000 is still
         * nonzero, so it is not mistaken for 0, which Android does not accept as a valid resource
         * id.
         */
        @DimenRes public static final int abc_alert_dialog_button_bar_height = 0x7f0b0000;

        @DimenRes public static final int abc_button_inset_horizontal_material = 0x7f0b03c9;

        @DimenRes public static final int abc_button_inset_vertical_material = 0x7f0b03ca;

        @DimenRes public static final int abc_button_padding_horizontal_material = 0x7f0b03cb;

        @DimenRes public static final int abc_button_padding_vertical_material = 0x7f0b03cc;

        @DimenRes public static final int abc_cascading_menus_min_smallest_width = 0x7f0b03cd;

        @DimenRes public static final int abc_config_prefDialogWidth = 0x7f0b00b7;

        @DimenRes public static final int abc_control_corner_material = 0x7f0b03ce;

        @DimenRes public static final int abc_control_inset_material = 0x7f0b03cf;

        @DimenRes public static final int abc_control_padding_material = 0x7f0b03d0;

        @DimenRes public static final int abc_dialog_fixed_height_major = 0x7f0b00b8;

        @DimenRes public static final int abc_dialog_fixed_height_minor = 0x7f0b00b9;

        @DimenRes public static final int abc_dialog_fixed_width_major = 0x7f0b00ba;

        @DimenRes public static final int abc_dialog_fixed_width_minor = 0x7f0b00bb;

        @DimenRes public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0b03d1;

        @DimenRes public static final int abc_dialog_list_padding_top_no_title = 0x7f0b03d2;

        @DimenRes public static final int abc_dialog_min_width_major = 0x7f0b00bc;

        @DimenRes public static final int abc_dialog_min_width_minor = 0x7f0b00bd;

        @DimenRes public static final int abc_dialog_padding_material = 0x7f0b03d3;

        @DimenRes public static final int abc_dialog_padding_top_material = 0x7f0b03d4;

        @DimenRes public static final int abc_dialog_title_divider_material = 0x7f0b03d5;

        @DimenRes public static final int abc_disabled_alpha_material_dark = 0x7f0b03d6;

        @DimenRes public static final int abc_disabled_alpha_material_light = 0x7f0b03d7;

        @DimenRes public static final int abc_dropdownitem_icon_width = 0x7f0b03d8;

        @DimenRes public static final int abc_dropdownitem_text_padding_left = 0x7f0b03d9;

        @DimenRes public static final int abc_dropdownitem_text_padding_right = 0x7f0b03da;

        @DimenRes public static final int abc_edit_text_inset_bottom_material = 0x7f0b03db;

        @DimenRes public static final int abc_edit_text_inset_horizontal_material = 0x7f0b03dc;

        @DimenRes public static final int abc_edit_text_inset_top_material = 0x7f0b03dd;

        @DimenRes public static final int abc_floating_window_z = 0x7f0b03de;

        @DimenRes public static final int abc_list_item_padding_horizontal_material = 0x7f0b03df;

        @DimenRes public static final int abc_panel_menu_list_width = 0x7f0b03e0;

        @DimenRes public static final int abc_progress_bar_height_material = 0x7f0b03e1;

        @DimenRes public static final int abc_search_view_preferred_height = 0x7f0b03e2;

        @DimenRes public static final int abc_search_view_preferred_width = 0x7f0b03e3;

        @DimenRes public static final int abc_seekbar_track_background_height_material = 0x7f0b03e4;

        @DimenRes public static final int abc_seekbar_track_progress_height_material = 0x7f0b03e5;

        @DimenRes public static final int abc_select_dialog_padding_start_material = 0x7f0b03e6;

        @DimenRes public static final int abc_switch_padding = 0x7f0b03a6;

        @DimenRes public static final int abc_text_size_body_1_material = 0x7f0b03e7;

        @DimenRes public static final int abc_text_size_body_2_material = 0x7f0b03e8;

        @DimenRes public static final int abc_text_size_button_material = 0x7f0b03e9;

        @DimenRes public static final int abc_text_size_caption_material = 0x7f0b03ea;

        @DimenRes public static final int abc_text_size_display_1_material = 0x7f0b03eb;

        @DimenRes public static final int abc_text_size_display_2_material = 0x7f0b03ec;

        @DimenRes public static final int abc_text_size_display_3_material = 0x7f0b03ed;

        @DimenRes public static final int abc_text_size_display_4_material = 0x7f0b03ee;

        @DimenRes public static final int abc_text_size_headline_material = 0x7f0b03ef;

        @DimenRes public static final int abc_text_size_large_material = 0x7f0b03f0;

        @DimenRes public static final int abc_text_size_medium_material = 0x7f0b03f1;

        @DimenRes public static final int abc_text_size_menu_header_material = 0x7f0b03f2;

        @DimenRes public static final int abc_text_size_menu_material = 0x7f0b03f3;

        @DimenRes public static final int abc_text_size_small_material = 0x7f0b03f4;

        @DimenRes public static final int abc_text_size_subhead_material = 0x7f0b03f5;

        @DimenRes public static final int abc_text_size_subtitle_material_toolbar = 0x7f0b00ae;

        @DimenRes public static final int abc_text_size_title_material = 0x7f0b03f6;

        @DimenRes public static final int abc_text_size_title_material_toolbar = 0x7f0b00af;

        /**
         * This entry is 0x0001, just after the 0x0000 entry above. The ids from 0x0001 to 0x0012
         * below come straight after the 0x0000 one, while the names around them jump to 0x03xx and
         * 0x04xx. Each field has to be checked on its own when values are compared.
         */
        @DimenRes public static final int activate_view_layout_padding_bottom = 0x7f0b0001;

        @DimenRes public static final int activity_horizontal_margin = 0x7f0b03f7;

        @DimenRes public static final int activity_vertical_margin = 0x7f0b03f8;

        @DimenRes public static final int advertisement_dto_margin = 0x7f0b03ac;

        @DimenRes public static final int advertisement_dto_size = 0x7f0b03ad;

        /**
         * The name is used exactly as it stands, digits and all. The resource build links fields
         * to resources by their full name, so shortening or renaming it breaks that link.
         */
        @DimenRes public static final int alp_42447968_lockpatternview_size = 0x7f0b03f9;

        @DimenRes public static final int alp_42447968_separator_size = 0x7f0b03fa;

        @DimenRes public static final int alphabet_size = 0x7f0b03fb;

        @DimenRes public static final int appBarHeight = 0x7f0b03fc;

        @DimenRes public static final int bar_height = 0x7f0b03fd;

        @DimenRes public static final int bar_tool_btn_width = 0x7f0b03fe;

        @DimenRes public static final int block_content_have_divider_height = 0x7f0b0002;

        @DimenRes public static final int block_content_item_content_editview_height = 0x7f0b0003;

        @DimenRes public static final int block_content_item_content_padding = 0x7f0b0004;

        @DimenRes public static final int block_content_item_content_padding_left = 0x7f0b0005;

        @DimenRes public static final int block_content_item_content_padding_right = 0x7f0b0006;

        @DimenRes public static final int block_content_item_label_margin_right = 0x7f0b0007;

        @DimenRes public static final int block_content_item_label_width = 0x7f0b0008;

        @DimenRes public static final int block_content_item_padding_bottom = 0x7f0b0009;

        @DimenRes public static final int block_content_item_padding_top = 0x7f0b000a;

        @DimenRes public static final int block_content_margin_left = 0x7f0b000b;

        @DimenRes public static final int block_margin_left = 0x7f0b000c;

        @DimenRes public static final int block_margin_right = 0x7f0b000d;

        @DimenRes public static final int block_margin_top = 0x7f0b000e;

        @DimenRes public static final int btn_get_verification_code_layout_height = 0x7f0b000f;

        @DimenRes public static final int btn_get_verification_code_layout_margin = 0x7f0b0010;

        @DimenRes public static final int btn_get_verification_code_layout_padding = 0x7f0b0011;

        @DimenRes public static final int btn_get_verification_code_text_size = 0x7f0b0012;

        @DimenRes public static final int cardview_compat_inset_shadow = 0x7f0b03ff;

        /**
         * This entry is 0x0400, the highest in this class, one past the 0x03ff on the line above.
         * The gaps between the entries used here mean other dimen ids of type 0x0b may exist
         * between them. Any value added to this class should therefore be taken from the build,
         * not filled into a gap.
         */
        @DimenRes public static final int cardview_default_elevation = 0x7f0b0400;
    }
}
