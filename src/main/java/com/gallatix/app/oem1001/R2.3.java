package com.gallatix.app.oem1001;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds resource ids as `static final int` literals, which makes them compile-time constants. That
 * lets them appear wherever Java requires a constant, such as annotation values and switch case
 * labels. It also means javac copies each value into every class that reads it. If a number here
 * changes, any class compiled against the old number keeps it until that class is recompiled.
 */
public final class R2 {

    /**
     * Drawable resource ids, grouped so callers write R2.drawable.name. Each value must equal the
     * id the packaged resource table gives to that drawable. Otherwise a lookup by this constant
     * either returns a different drawable or fails with Resources.NotFoundException. Values must
     * stay unique within this class, or two names would load the same image.
     */
    public static final class drawable {
        /**
         * Android packs a resource id as 0xPPTTEEEE: a package byte, a type byte and a 16-bit
         * entry index. Here 2130837504 is 0x7F020000, so the package is 0x7F, the type is 0x02 and
         * the entry is 0. Every constant in this class shares the 0x7F02 prefix. A value outside
         * the range 2130837504 to 2130903039 would point at a different resource type.
         */
        @DrawableRes
        public static final int a_1 = 2130837504;
        @DrawableRes
        public static final int a_11 = 2130837505;
        @DrawableRes
        public static final int a_2 = 2130837506;
        @DrawableRes
        public static final int a_22 = 2130837507;
        @DrawableRes
        public static final int a_3 = 2130837508;
        @DrawableRes
        public static final int a_33 = 2130837509;
        @DrawableRes
        public static final int a_4 = 2130837510;
        @DrawableRes
        public static final int a_44 = 2130837511;
        @DrawableRes
        public static final int a_5 = 2130837512;
        @DrawableRes
        public static final int a_55 = 2130837513;
        @DrawableRes
        public static final int a_6 = 2130837514;
        @DrawableRes
        public static final int a_66 = 2130837515;
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837516;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2130837517;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2130837518;
        @DrawableRes
        public static final int abc_btn_check_material = 2130837519;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837520;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837521;
        @DrawableRes
        public static final int abc_btn_colored_material = 2130837522;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2130837523;
        @DrawableRes
        public static final int abc_btn_radio_material = 2130837524;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837525;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837526;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837527;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837528;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2130837529;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2130837530;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2130837531;
        @DrawableRes
        public static final int abc_control_background_material = 2130837532;
        @DrawableRes
        public static final int abc_dialog_material_background = 2130837533;
        @DrawableRes
        public static final int abc_edit_text_material = 2130837534;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2130837535;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2130837536;
        @DrawableRes
        public static final int abc_ic_clear_material = 2130837537;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837538;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2130837539;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837540;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837541;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2130837542;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837543;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837544;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837545;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2130837546;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2130837547;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2130837548;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2130837549;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2130837550;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2130837551;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2130837552;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2130837553;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2130837554;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2130837555;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2130837556;
        @DrawableRes
        public static final int abc_list_focused_holo = 2130837557;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2130837558;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2130837559;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2130837560;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2130837561;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2130837562;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2130837563;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2130837564;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2130837565;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2130837566;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837567;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2130837568;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2130837569;
        @DrawableRes
        public static final int abc_ratingbar_material = 2130837570;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 2130837571;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2130837572;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837573;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837574;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2130837575;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2130837576;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2130837577;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2130837578;
        @DrawableRes
        public static final int abc_seekbar_track_material = 2130837579;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2130837580;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2130837581;
        @DrawableRes
        public static final int abc_switch_thumb_material = 2130837582;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2130837583;
        @DrawableRes
        public static final int abc_tab_indicator_material = 2130837584;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2130837585;
        @DrawableRes
        public static final int abc_text_cursor_material = 2130837586;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 2130837587;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 2130837588;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 2130837589;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 2130837590;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 2130837591;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 2130837592;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2130837593;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2130837594;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837595;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837596;
        @DrawableRes
        public static final int abc_textfield_search_material = 2130837597;
        @DrawableRes
        public static final int abc_vector_test = 2130837598;
        @DrawableRes
        public static final int add = 2130837599;
        @DrawableRes
        public static final int add_creditcard1 = 2130837600;
        @DrawableRes
        public static final int add_creditcard_2 = 2130837601;
        @DrawableRes
        public static final int add_quota_banner = 2130837602;
        @DrawableRes
        public static final int add_realnameahtu = 2130837603;
        @DrawableRes
        public static final int add_superanth = 2130837604;
        @DrawableRes
        public static final int addbtn = 2130837605;
        @DrawableRes
        public static final int addgray = 2130837606;
        @DrawableRes
        public static final int addgray_large = 2130837607;
        @DrawableRes
        public static final int alert_buttom_gallatix = 2130837608;
        @DrawableRes
        public static final int alert_top_gallatix = 2130837609;
        @DrawableRes
        public static final int allview_load_failed_black = 2130837610;
        @DrawableRes
        public static final int allview_load_i = 2130837611;
        @DrawableRes
        public static final int allview_load_i_red = 2130837612;
        @DrawableRes
        public static final int allview_load_succeed_black = 2130837613;
        @DrawableRes
        public static final int allview_loading_black = 2130837614;
        @DrawableRes
        public static final int allview_pull_icon_big_little = 2130837615;
        @DrawableRes
        public static final int allview_pullup_icon_big_little = 2130837616;
        @DrawableRes
        public static final int allview_refresh_failed_black = 2130837617;
        @DrawableRes
        public static final int allview_refresh_succeed_black = 2130837618;
        @DrawableRes
        public static final int allview_refreshing_black = 2130837619;
        @DrawableRes
        public static final int alp_42447968_btn_code_lock_default_holo_light = 2130837620;
        @DrawableRes
        public static final int alp_42447968_btn_code_lock_touched_holo_light = 2130837621;
        @DrawableRes
        public static final int alp_42447968_ic_action_lockpattern_light = 2130837622;
        @DrawableRes
        public static final int alp_42447968_indicator_code_lock_point_area_default_holo_light = 2130837623;
        @DrawableRes
        public static final int alp_42447969_btn_code_lock_default_holo_dark = 2130837624;
        @DrawableRes
        public static final int alp_42447969_btn_code_lock_touched_holo_light = 2130837625;
        @DrawableRes
        public static final int alp_42447969_indicator_code_lock_point_area_default_holo_light = 2130837626;
        @DrawableRes
        public static final int aosp_background_holo_dark = 2130837627;
        @DrawableRes
        public static final int aosp_dialog_full_holo_dark = 2130837628;
        @DrawableRes
        public static final int aosp_indicator_code_lock_drag_direction_green_up = 2130837629;
        @DrawableRes
        public static final int aosp_indicator_code_lock_drag_direction_red_up = 2130837630;
        @DrawableRes
        public static final int aosp_indicator_code_lock_point_area_green_holo = 2130837631;
        @DrawableRes
        public static final int aosp_indicator_code_lock_point_area_green_holo_new = 2130837632;
        @DrawableRes
        public static final int aosp_indicator_code_lock_point_area_red_holo_border = 2130837633;
        @DrawableRes
        public static final int aosp_indicator_code_lock_point_area_red_holo_new = 2130837634;
        @DrawableRes
        public static final int arrow = 2130837635;
        @DrawableRes
        public static final int arrow_frist = 2130837636;
        @DrawableRes
        public static final int arrow_img = 2130837637;
        @DrawableRes
        public static final int avd_hide_password = 2130837638;
        /**
         * Entry indexes do not follow name order. avd_hide_password is 2130837638 (entry 0x86),
         * while avd_hide_password_1 is 2130838719 (entry 0x4BF). Never assume a suffixed name sits
         * next to its base name, or derive one id from another by adding an offset.
         */
        @DrawableRes
        public static final int avd_hide_password_1 = 2130838719;
        @DrawableRes
        public static final int avd_hide_password_2 = 2130838720;
        @DrawableRes
        public static final int avd_hide_password_3 = 2130838721;
        /**
         * avd_show_password is entry 0x87, directly after avd_hide_password. Its _1 to _3 variants
         * are entries 0x4C2 to 0x4C4, directly after the hide variants at 0x4BF to 0x4C1.
         */
        @DrawableRes
        public static final int avd_show_password = 2130837639;
        @DrawableRes
        public static final int avd_show_password_1 = 2130838722;
        @DrawableRes
        public static final int avd_show_password_2 = 2130838723;
        @DrawableRes
        public static final int avd_show_password_3 = 2130838724;
    }

    /**
     * View ids for findViewById and similar lookups, reached as R2.id.name. These share the 0x7F
     * package byte with the drawables but use type byte 0x10. An id constant therefore never
     * equals a drawable constant, even when the names match.
     */
    public static final class id {
        /**
         * 2131756205 is 0x7F1004AD: package 0x7F, type 0x10, entry 0x4AD (1197). Every id constant
         * here falls between 0x7F100000 (2131755008) and 0x7F10FFFF. Entry index = value minus
         * 2131755008.
         */
        @IdRes
        public static final int tx_pay_result_title = 2131756205;
        /**
         * txt1 (entry 721) sorts after tx_pay_result_title by name but has a lower entry than it
         * (1197). Numeric order and name order are unrelated here.
         */
        @IdRes
        public static final int txt1 = 2131755729;
        @IdRes
        public static final int txt_number_tv = 2131755752;
        /**
         * uniform, up, visible, wrap and wrap_content sit in the low entries (47 to 97), apart
         * from the view ids near them in name order. Their values do not follow from their names.
         */
        @IdRes
        public static final int uniform = 2131755104;
        @IdRes
        public static final int unsolved_iv = 2131755681;
        @IdRes
        public static final int unsolved_ll = 2131755680;
        @IdRes
        public static final int unsolved_tv = 2131755682;
        /**
         * This is the smallest id shown: 2131755055 − 2131755008 = 47 (0x2F). The largest is
         * xlistview_header_progressbar at entry 1781 (0x6F5).
         */
        @IdRes
        public static final int up = 2131755055;
        @IdRes
        public static final int upDown = 2131755108;
        @IdRes
        public static final int upDownStack = 2131755109;
        @IdRes
        public static final int useLogo = 2131755092;
        @IdRes
        public static final int user_agreement_ok_btn = 2131756183;
        @IdRes
        public static final int user_agreement_text = 2131756182;
        @IdRes
        public static final int user_getpassword_card = 2131756353;
        @IdRes
        public static final int user_getpassword_crid = 2131756350;
        @IdRes
        public static final int user_getpassword_phone = 2131756347;
        @IdRes
        public static final int user_lock = 2131756343;
        @IdRes
        public static final int user_medal_img = 2131756382;
        @IdRes
        public static final int usermessage_tip_layout_per = 2131756391;
        @IdRes
        public static final int usermessage_tip_layout_sys = 2131756393;
        @IdRes
        public static final int usual = 2131755856;
        @IdRes
        public static final int v_indicate_line = 2131756126;
        @IdRes
        public static final int validity = 2131755495;
        @IdRes
        public static final int value = 2131756723;
        @IdRes
        public static final int verificationCodeContent = 2131756749;
        @IdRes
        public static final int verificationCodeLabel = 2131756748;
        @IdRes
        public static final int verificationCodeRequired = 2131756747;
        @IdRes
        public static final int verificationCodeSequenceNumber = 2131756751;
        @IdRes
        public static final int video_preview = 2131755597;
        @IdRes
        public static final int view1 = 2131755651;
        @IdRes
        public static final int view_bottom = 2131755906;
        @IdRes
        public static final int view_eiv = 2131755705;
        @IdRes
        public static final int view_epv = 2131755704;
        @IdRes
        public static final int view_get_money_line = 2131755479;
        @IdRes
        public static final int view_line = 2131755476;
        /**
         * view_offset_helper is entry 48, immediately after up at entry 47.
         */
        @IdRes
        public static final int view_offset_helper = 2131755056;
        @IdRes
        public static final int viewfinder_view = 2131755236;
        @IdRes
        public static final int viewpager = 2131756666;
        @IdRes
        public static final int viewpager_bg = 2131755918;
        @IdRes
        public static final int viewpager_indicator_view_user = 2131756383;
        @IdRes
        public static final int visible = 2131755065;
        @IdRes
        public static final int voice_switch = 2131756604;
        @IdRes
        public static final int vp_image_show = 2131756707;
        @IdRes
        public static final int wallet_bill_histery_viewPager = 2131756127;
        @IdRes
        public static final int wallet_bill_history_tip_layout = 2131755543;
        @IdRes
        public static final int wallet_bill_list_layout = 2131756427;
        @IdRes
        public static final int wallet_bill_tip_layout = 2131756432;
        @IdRes
        public static final int webview = 2131756529;
        @IdRes
        public static final int weizhang_viewPager = 2131756570;
        @IdRes
        public static final int wiperSwitch1 = 2131755271;
        @IdRes
        public static final int wiperSwitch2 = 2131755278;
        @IdRes
        public static final int wiperSwitch3 = 2131755285;
        @IdRes
        public static final int withText = 2131755153;
        @IdRes
        public static final int work_order_category_line = 2131755695;
        /**
         * wrap is entry 61 and wrap_content is entry 97. These are separate resources even though
         * the names overlap; do not treat one as an alias of the other.
         */
        @IdRes
        public static final int wrap = 2131755069;
        @IdRes
        public static final int wrap_content = 2131755105;
        @IdRes
        public static final int wv_profit = 2131756472;
        @IdRes
        public static final int xTablayout = 2131755919;
        @IdRes
        public static final int xinyongdai_more = 2131756037;
        @IdRes
        public static final int xinyongdai_mv = 2131756038;
        @IdRes
        public static final int xinyongdai_title = 2131756036;
        @IdRes
        public static final int xlistview_footer_content = 2131756783;
        @IdRes
        public static final int xlistview_footer_hint_textview = 2131756785;
        @IdRes
        public static final int xlistview_footer_progressbar = 2131756784;
        @IdRes
        public static final int xlistview_header_arrow = 2131756788;
        @IdRes
        public static final int xlistview_header_hint_textview = 2131756787;
        @IdRes
        public static final int xlistview_header_progressbar = 2131756789;
        @IdRes
        public static final int xlistview_header_text = 2131756786;
        @IdRes
        public static final int year = 2131755768;
        /**
         * Fields below are not in name or value order, since tv_* entries follow year. Java
         * resolves each field by name, so moving declarations within this class changes no value.
         */
        @IdRes
        public static final int tv_sys_time = 2131756389;
        @IdRes
        public static final int tv_sys_title = 2131756388;
        @IdRes
        public static final int tv_t1 = 2131755301;
        @IdRes
        public static final int tv_tab_in = 2131756565;
        @IdRes
        public static final int tv_tab_lose = 2131756569;
        @IdRes
        public static final int tv_tab_onemonth = 2131756123;
        @IdRes
        public static final int tv_tab_success = 2131756567;
        @IdRes
        public static final int tv_tab_threemonth = 2131756125;
        @IdRes
        public static final int tv_tab_today = 2131756121;
        @IdRes
        public static final int tv_temporary_allow_apply = 2131755873;
        @IdRes
        public static final int tv_temporary_apply = 2131755875;
        @IdRes
        public static final int tv_temporary_enddate = 2131755874;
        @IdRes
        public static final int tv_temporary_fee = 2131755878;
        @IdRes
        public static final int tv_temporary_now = 2131755872;
        @IdRes
        public static final int tv_temporary_tips = 2131755876;
        @IdRes
        public static final int tv_temporary_wallet_amount = 2131755877;
        @IdRes
        public static final int tv_third = 2131755899;
        @IdRes
        public static final int tv_ticket_look = 2131755865;
        @IdRes
        public static final int tv_ticket_next = 2131755867;
        @IdRes
        public static final int tv_time = 2131755497;
        @IdRes
        public static final int tv_time_date = 2131755515;
        /**
         * tv_tips (entry 232), tv_titile (entry 217) and tv_title (entry 211) are distinct
         * constants with distinct entries. tv_titile is a separate name, not another spelling of
         * tv_title, so code using one does not reach the view of the other.
         */
        @IdRes
        public static final int tv_tips = 2131755240;
        @IdRes
        public static final int tv_titile = 2131755225;
        @IdRes
        public static final int tv_title = 2131755219;
        @IdRes
        public static final int tv_title_single = 2131756045;
        @IdRes
        public static final int tv_trans_item = 2131755346;
        @IdRes
        public static final int tv_trans_list_bankname = 2131755351;
        @IdRes
        public static final int tv_trans_list_banknum = 2131755353;
        @IdRes
        public static final int tv_trans_list_cardtype = 2131755354;
        @IdRes
        public static final int tv_trans_newcard = 2131755349;
        @IdRes
        public static final int tv_transgetmone_check = 2131755357;
        @IdRes
        public static final int tv_transgetmoney_bankname = 2131755362;
        @IdRes
        public static final int tv_transgetmoney_cardnum = 2131755363;
        @IdRes
        public static final int tv_transgetmoney_cardtype = 2131755364;
        @IdRes
        public static final int tv_transgetmoney_transamount = 2131755389;
        @IdRes
        public static final int tv_transgetmoney_transdate = 2131755392;
        @IdRes
        public static final int tv_transgetmoney_transtype = 2131755391;
        @IdRes
        public static final int tv_transtype = 2131756111;
        @IdRes
        public static final int tv_user_phone = 2131755941;
        @IdRes
        public static final int tv_user_time = 2131755942;
        @IdRes
        public static final int tv_userregister_yzm = 2131756413;
        @IdRes
        public static final int tv_wallet_amount_value = 2131756471;
        @IdRes
        public static final int tv_wallet_balance = 2131756445;
        @IdRes
        public static final int tv_wallet_bankcard = 2131756441;
        @IdRes
        public static final int tv_wallet_bill_all_money = 2131756434;
        @IdRes
        public static final int tv_wallet_bill_all_title = 2131756433;
        @IdRes
        public static final int tv_wallet_error = 2131755971;
        @IdRes
        public static final int tv_wallet_extract_all = 2131756446;
        @IdRes
        public static final int tv_wallet_money = 2131755969;
        @IdRes
        public static final int tv_wallet_money_hint = 2131755970;
        @IdRes
        public static final int tv_wallet_money_title = 2131755968;
        @IdRes
        public static final int tv_wallet_money_value = 2131756469;
        @IdRes
        public static final int tv_wallet_title_amount = 2131756470;
        @IdRes
        public static final int tv_wallet_title_money = 2131756468;
        @IdRes
        public static final int tv_where = 2131756534;
        @IdRes
        public static final int tv_where_simple = 2131756763;
        @IdRes
        public static final int tv_zfb_amount = 2131755399;
        @IdRes
        public static final int tv_zfb_tips = 2131755400;
        /**
         * two_horizontal_buttons_left/right and two_text_left/right are four consecutive entries,
         * 1734 to 1737. Each still needs its own lookup, because their closeness is not guaranteed
         * in the resource table.
         */
        @IdRes
        public static final int two_horizontal_buttons_left = 2131756742;
        @IdRes
        public static final int two_horizontal_buttons_right = 2131756743;
        @IdRes
        public static final int two_text_left = 2131756744;
        @IdRes
        public static final int two_text_right = 2131756745;
        @IdRes
        public static final int tx_module_more_user_agreement_value = 2131756184;
        @IdRes
        public static final int tx_module_pay_for_store_thing = 2131756193;
        @IdRes
        public static final int tx_module_pay_for_store_unit_price = 2131756195;
        @IdRes
        public static final int tx_module_pay_for_store_unit_price_title = 2131756194;
        @IdRes
        public static final int tx_module_store_name_introduce = 2131756299;
        /**
         * tv_status (entry 1109) and tv_statue (entry 372) differ by one letter but name different
         * views. Keep their uses separate when editing.
         */
        @IdRes
        public static final int tv_status = 2131756117;
        @IdRes
        public static final int tv_store_have_open_bill_count = 2131755513;
        @IdRes
        public static final int tv_store_have_open_bill_date = 2131755509;
        @IdRes
        public static final int tv_store_have_open_bill_money = 2131755512;
        @IdRes
        public static final int tv_store_have_open_bill_pay_user = 2131755511;
        @IdRes
        public static final int tv_store_have_open_bill_real_money = 2131755514;
        @IdRes
        public static final int tv_store_have_open_bill_state = 2131755510;
        @IdRes
        public static final int tv_super_idcard = 2131756313;
        @IdRes
        public static final int tv_super_idcard_auth = 2131756318;
        @IdRes
        public static final int tv_super_name = 2131756312;
        @IdRes
        public static final int tv_super_name_auth = 2131756317;
        @IdRes
        public static final int tv_super_phone = 2131756316;
        @IdRes
        public static final int tv_super_phone_auth = 2131756321;
        @IdRes
        public static final int tv_super_statue = 2131756217;
        /**
         * The last field is followed by a blank line inside the class body, which has no effect on
         * the compiled constants.
         */
        @IdRes
        public static final int tv_statue = 2131755380;

    }
}
