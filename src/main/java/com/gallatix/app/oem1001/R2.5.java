package com.gallatix.app.oem1001;

import android.support.annotation.DrawableRes;

/**
 * Holds drawable ids as static final int constants, so javac copies each value into every class
 * that reads it. A changed value takes effect only after those callers are recompiled. Being
 * compile-time constants, they can also serve as switch case labels and annotation arguments. The
 * class is final and only holds constants, so it is never instantiated or extended.
 */
public final class R2 {
    /**
     * Ids here are not listed in numeric order, and their position in this list carries no
     * meaning. Each name must keep a distinct value; two names sharing one int would resolve to
     * the same drawable.
     */
    public static final class drawable {
        @DrawableRes
        public static final int ic_launcher_background = 2130838246;
        /**
         * red (2130838718) and the two notification_template ids below (2130838716, 2130838717)
         * sit apart from the main descending run, which tops out at sb11_big_trans (2130838513).
         * Do not assume the largest value in the list is the last one added.
         */
        @DrawableRes
        public static final int red = 2130838718;
        /**
         * The one-line form means the same as the two-line form above; the annotation still
         * applies to the field.
         */
        @DrawableRes public static final int notification_template_icon_bg = 2130838716;
        @DrawableRes public static final int notification_template_icon_low_bg = 2130838717;
        /**
         * sb00_big through sb11_big_trans take consecutive ids, 2130838502 to 2130838513, and
         * sb00_big alone lacks the _trans suffix. Any code stepping through this run by offset
         * relies on that contiguity and on sb00_big being its base.
         */
        @DrawableRes
        public static final int sb11_big_trans = 2130838513;
        @DrawableRes
        public static final int sb10_big_trans = 2130838512;
        @DrawableRes
        public static final int sb09_big_trans = 2130838511;
        @DrawableRes
        public static final int sb08_big_trans = 2130838510;
        @DrawableRes
        public static final int sb07_big_trans = 2130838509;
        @DrawableRes
        public static final int sb06_big_trans = 2130838508;
        @DrawableRes
        public static final int sb05_big_trans = 2130838507;
        @DrawableRes
        public static final int sb04_big_trans = 2130838506;
        @DrawableRes
        public static final int sb03_big_trans = 2130838505;
        @DrawableRes
        public static final int sb02_big_trans = 2130838504;
        @DrawableRes
        public static final int sb01_big_trans = 2130838503;
        @DrawableRes
        public static final int sb00_big = 2130838502;
        /**
         * The remaining entries run in descending id order, one apart, in reverse alphabetical
         * order of name. So an id's position follows the spelling of its name, not what it shows.
         */
        @DrawableRes
        public static final int sample_footer_loading_progress = 2130838501;
        @DrawableRes
        public static final int sample_footer_loading = 2130838500;
        @DrawableRes
        public static final int safe_icon4 = 2130838499;
        @DrawableRes
        public static final int safe_icon3 = 2130838498;
        @DrawableRes
        public static final int robot = 2130838497;
        @DrawableRes
        public static final int rightkong = 2130838496;
        @DrawableRes
        public static final int rightgou = 2130838495;
        @DrawableRes
        public static final int right_top = 2130838494;
        @DrawableRes
        public static final int right_bottom = 2130838493;
        @DrawableRes
        public static final int right_arrows = 2130838492;
        @DrawableRes
        public static final int result_success = 2130838491;
        @DrawableRes
        public static final int result_failded = 2130838490;
        @DrawableRes
        public static final int register_man_pressed = 2130838489;
        @DrawableRes
        public static final int register_man_normal = 2130838488;
        @DrawableRes
        public static final int register_ico06 = 2130838487;
        @DrawableRes
        public static final int register_ico05 = 2130838486;
        @DrawableRes
        public static final int register_ico04 = 2130838485;
        @DrawableRes
        public static final int register_ico03 = 2130838484;
        @DrawableRes
        public static final int register_ico02 = 2130838483;
        @DrawableRes
        public static final int register_ico01 = 2130838482;
        @DrawableRes
        public static final int register_head_default = 2130838481;
        @DrawableRes
        public static final int register_femal_pressed = 2130838480;
        @DrawableRes
        public static final int register_femal_normal = 2130838479;
        @DrawableRes
        public static final int redpacket_title_point = 2130838478;
        @DrawableRes
        public static final int quickstart_unlock = 2130838477;
        @DrawableRes
        public static final int quickstart_right = 2130838476;
        @DrawableRes
        public static final int quickstart_lock = 2130838475;
        @DrawableRes
        public static final int quick_get_icon_yellow = 2130838474;
        @DrawableRes
        public static final int quick_get_icon_red = 2130838473;
        @DrawableRes
        public static final int quick_get_icon_green = 2130838472;
        @DrawableRes
        public static final int qrcode_selector = 2130838471;
        @DrawableRes
        public static final int qrcode_scan_line = 2130838470;
        @DrawableRes
        public static final int progressbar_mini = 2130838469;
        @DrawableRes
        public static final int progressbar_bg = 2130838468;
        @DrawableRes
        public static final int profit_default = 2130838467;
        @DrawableRes
        public static final int popup = 2130838466;
        @DrawableRes
        public static final int paywrong = 2130838465;
        @DrawableRes
        public static final int payright = 2130838464;
        @DrawableRes
        public static final int paypro = 2130838463;
        @DrawableRes
        public static final int pass_textview_new = 2130838462;
        @DrawableRes
        public static final int pass_btn_new = 2130838461;
        @DrawableRes
        public static final int page_medal_more = 2130838460;
        @DrawableRes
        public static final int page_control_point_select = 2130838459;
        @DrawableRes
        public static final int page_control_point_corner_seleted = 2130838458;
        @DrawableRes
        public static final int page_control_point_corner_normal = 2130838457;
        @DrawableRes
        public static final int p2_006 = 2130838456;
        @DrawableRes
        public static final int option_bg_normal = 2130838455;
        @DrawableRes
        public static final int on_btn = 2130838454;
        @DrawableRes
        public static final int off_btn = 2130838453;
        @DrawableRes
        public static final int oem003 = 2130838452;
        @DrawableRes
        public static final int oem002 = 2130838451;
        @DrawableRes
        public static final int oem001 = 2130838450;
        @DrawableRes
        public static final int numb_weixin_no = 2130838449;
        @DrawableRes
        public static final int numb_weixin = 2130838448;
        @DrawableRes
        public static final int numb_point = 2130838447;
        @DrawableRes
        public static final int numb_go_pay = 2130838446;
        @DrawableRes
        public static final int numb_clear = 2130838445;
        @DrawableRes
        public static final int numb_back = 2130838444;
        /**
         * numb0 to numb9 are consecutive, 2130838434 to 2130838443, so numb0 + d equals the id for
         * digit d. For example, numb0 + 7 = 2130838441 = numb7. The action keys numb_back through
         * numb_weixin_no follow directly above that range, so an offset past 9 lands on those
         * keys, not on another digit.
         */
        @DrawableRes
        public static final int numb9 = 2130838443;
        @DrawableRes
        public static final int numb8 = 2130838442;
        @DrawableRes
        public static final int numb7 = 2130838441;
        @DrawableRes
        public static final int numb6 = 2130838440;
        @DrawableRes
        public static final int numb5 = 2130838439;
        @DrawableRes
        public static final int numb4 = 2130838438;
        @DrawableRes
        public static final int numb3 = 2130838437;
        @DrawableRes
        public static final int numb2 = 2130838436;
        @DrawableRes
        public static final int numb1 = 2130838435;
        @DrawableRes
        public static final int numb0 = 2130838434;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 2130838433;
        @DrawableRes
        public static final int notification_tile_bg = 2130838432;
        @DrawableRes
        public static final int notification_icon_background = 2130838431;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 2130838430;
        @DrawableRes
        public static final int notification_bg_normal = 2130838429;
        @DrawableRes
        public static final int notification_bg_low_pressed = 2130838428;
        @DrawableRes
        public static final int notification_bg_low_normal = 2130838427;
        @DrawableRes
        public static final int notification_bg_low = 2130838426;
        @DrawableRes
        public static final int notification_bg = 2130838425;
        @DrawableRes
        public static final int notification_action_background = 2130838424;
        @DrawableRes
        public static final int nosubbtn = 2130838423;
        @DrawableRes
        public static final int nogou = 2130838422;
        @DrawableRes
        public static final int nocheck = 2130838421;
        @DrawableRes
        public static final int noaddbtn = 2130838420;
        @DrawableRes
        public static final int navigation_empty_icon = 2130838419;
        @DrawableRes
        public static final int name_remove = 2130838418;
        @DrawableRes
        public static final int name_icon3 = 2130838417;
        @DrawableRes
        public static final int name_icon2 = 2130838416;
        @DrawableRes
        public static final int name_icon1 = 2130838415;
        @DrawableRes
        public static final int mypay_normal = 2130838414;
        @DrawableRes
        public static final int mypay_kuaisu = 2130838413;
        @DrawableRes
        public static final int mypay_bianjie = 2130838412;
        /**
         * No more_icon8 is present, yet more_icon9 (2130838411) and more_icon7 (2130838410) are
         * adjacent. The numeric suffix therefore does not map to a fixed offset from more_icon1.
         */
        @DrawableRes
        public static final int more_icon9 = 2130838411;
        @DrawableRes
        public static final int more_icon7 = 2130838410;
        @DrawableRes
        public static final int more_icon6 = 2130838409;
        @DrawableRes
        public static final int more_icon5 = 2130838408;
        @DrawableRes
        public static final int more_icon4 = 2130838407;
        @DrawableRes
        public static final int more_icon3 = 2130838406;
        @DrawableRes
        public static final int more_icon2 = 2130838405;
        @DrawableRes
        public static final int more_icon1 = 2130838404;
        @DrawableRes
        public static final int module_wallet_profit_shadow = 2130838403;
        @DrawableRes
        public static final int module_three_icon_border = 2130838402;
        @DrawableRes
        public static final int module_bg = 2130838401;
        @DrawableRes
        public static final int mmtitle_bg_alpha = 2130838400;
        @DrawableRes
        public static final int mm_title_right_btn = 2130838399;
        @DrawableRes
        public static final int mm_title_btn_pressed = 2130838398;
        @DrawableRes
        public static final int mm_title_btn_normal = 2130838397;
        @DrawableRes
        public static final int mm_title_btn_menu_normal = 2130838396;
        @DrawableRes
        public static final int mm_title_btn_focused = 2130838395;
        @DrawableRes
        public static final int mm_title_back_pressed = 2130838394;
        @DrawableRes
        public static final int mm_title_back_normal = 2130838393;
        @DrawableRes
        public static final int mm_title_back_focused = 2130838392;
        @DrawableRes
        public static final int mm_title_back_btn = 2130838391;
        @DrawableRes
        public static final int mian_message = 2130838390;
        @DrawableRes
        public static final int merchine_active = 2130838389;
        /**
         * menu_icon ids follow alphabetical name order: menu_icon1 2130838383, menu_icon11
         * 2130838384, menu_icon2 2130838385, menu_icon22 2130838386, menu_icon3 2130838387,
         * menu_icon4 2130838388. That is why menu_icon22 has a smaller id than menu_icon4 even
         * though it appears first here. Look these up by name, not by arithmetic on the suffix.
         */
        @DrawableRes
        public static final int menu_icon22 = 2130838386;
        @DrawableRes
        public static final int menu_icon4 = 2130838388;
        @DrawableRes
        public static final int menu_icon3 = 2130838387;
        @DrawableRes
        public static final int menu_icon2 = 2130838385;
        @DrawableRes
        public static final int menu_icon11 = 2130838384;
        @DrawableRes
        public static final int menu_icon1 = 2130838383;
        @DrawableRes
        public static final int medal_work_eg02 = 2130838382;
        @DrawableRes
        public static final int medal_work_eg01 = 2130838381;
        @DrawableRes
        public static final int medal_qrcode_bg = 2130838380;
        @DrawableRes
        public static final int medal_divider = 2130838379;
        @DrawableRes
        public static final int medal_degree_eg01 = 2130838378;
        @DrawableRes
        public static final int medal_degree02 = 2130838377;
        @DrawableRes
        public static final int medal_common_bg = 2130838376;
        @DrawableRes
        public static final int maletwo = 2130838375;
        @DrawableRes
        public static final int main_back = 2130838374;
        @DrawableRes
        public static final int logo_bottom = 2130838373;
        @DrawableRes
        public static final int logo = 2130838372;
        @DrawableRes
        public static final int loginpassword = 2130838371;
        @DrawableRes
        public static final int login_person = 2130838370;
        @DrawableRes
        public static final int login_lock_black = 2130838369;
        @DrawableRes
        public static final int login_lock = 2130838368;
        @DrawableRes
        public static final int loadimg_default = 2130838367;
        @DrawableRes
        public static final int liveness_surfacemask = 2130838366;
        @DrawableRes
        public static final int liveness_right = 2130838365;
        @DrawableRes
        public static final int liveness_phoneimage = 2130838364;
        @DrawableRes
        public static final int liveness_mouth_open_closed = 2130838363;
        @DrawableRes
        public static final int liveness_mouth = 2130838362;
        @DrawableRes
        public static final int liveness_left = 2130838361;
        @DrawableRes
        public static final int liveness_layout_head_mask = 2130838360;
        @DrawableRes
        public static final int liveness_layout_camera_mask = 2130838359;
        @DrawableRes
        public static final int liveness_layout_bottom_tips = 2130838358;
        @DrawableRes
        public static final int liveness_head_yaw = 2130838357;
        @DrawableRes
        public static final int liveness_head_up = 2130838356;
        @DrawableRes
        public static final int liveness_head_right = 2130838355;
        @DrawableRes
        public static final int liveness_head_pitch = 2130838354;
        @DrawableRes
        public static final int liveness_head_left = 2130838353;
        @DrawableRes
        public static final int liveness_head_down = 2130838352;
        @DrawableRes
        public static final int liveness_head = 2130838351;
        @DrawableRes
        public static final int liveness_eye_open_closed = 2130838350;
        @DrawableRes
        public static final int liveness_eye = 2130838349;
        @DrawableRes
        public static final int welvarex_trans_bg = 2130838348;
        @DrawableRes
        public static final int welvarex_shape_dialog_bg = 2130838347;
        @DrawableRes
        public static final int welvarex_mask_background = 2130838346;
        @DrawableRes
        public static final int welvarex_icon_sound_enable = 2130838345;
        @DrawableRes
        public static final int welvarex_icon_sound_disable = 2130838344;
        @DrawableRes
        public static final int welvarex_icon_return = 2130838343;
        @DrawableRes
        public static final int welvarex_icon_close = 2130838342;
        @DrawableRes
        public static final int welvarex_dialog_icon_time = 2130838341;
        @DrawableRes
        public static final int welvarex_dialog_icon_phone = 2130838340;
        @DrawableRes
        public static final int welvarex_dialog_icon_light = 2130838339;
        @DrawableRes
        public static final int welvarex_dialog_icon_glasses = 2130838338;
        @DrawableRes
        public static final int welvarex_alertdialog_single_selector = 2130838337;
        @DrawableRes
        public static final int welvarex_alertdialog_right_selector = 2130838336;
        @DrawableRes
        public static final int welvarex_alertdialog_left_selector = 2130838335;
        @DrawableRes
        public static final int welvarex_alert_btn_single_pressed = 2130838334;
        @DrawableRes
        public static final int welvarex_alert_btn_right_pressed = 2130838333;
        @DrawableRes
        public static final int welvarex_alert_btn_left_pressed = 2130838332;
        @DrawableRes
        public static final int welvarex_alert_bg = 2130838331;
        @DrawableRes
        public static final int level = 2130838330;
        @DrawableRes
        public static final int left_top = 2130838329;
        @DrawableRes
        public static final int left_bottom = 2130838328;
        @DrawableRes
        public static final int keyboard_mont_key_style = 2130838327;
        @DrawableRes
        public static final int keyboard_mont_bg_big = 2130838326;
        @DrawableRes
        public static final int keyboard_key_style = 2130838325;
        @DrawableRes
        public static final int keyboard_key_press_style = 2130838324;
        @DrawableRes
        public static final int keyboard_cnf_key_style = 2130838323;
        @DrawableRes
        public static final int keyboard_cnf_key_press_style = 2130838322;
        @DrawableRes
        public static final int keyboard_cnf_bg_small = 2130838321;
        @DrawableRes
        public static final int keyboard_bg_style = 2130838320;
        @DrawableRes
        public static final int keyboard_bg_small = 2130838319;
        @DrawableRes
        public static final int keyboard_ack_key_style = 2130838318;
        @DrawableRes
        public static final int keyboard_ack_bg_big = 2130838317;
        @DrawableRes
        public static final int join_partner = 2130838316;
        @DrawableRes
        public static final int jiantou = 2130838315;
        @DrawableRes
        public static final int iv_winning_close = 2130838314;
        @DrawableRes
        public static final int iv_winning = 2130838313;
        @DrawableRes
        public static final int iv_wallet = 2130838312;
        @DrawableRes
        public static final int iv_version = 2130838311;
        @DrawableRes
        public static final int iv_user = 2130838310;
        @DrawableRes
        public static final int iv_unionpay = 2130838309;
        @DrawableRes
        public static final int iv_rate_go = 2130838308;
        @DrawableRes
        public static final int iv_quota = 2130838307;
        @DrawableRes
        public static final int iv_qr_code = 2130838306;
        @DrawableRes
        public static final int iv_privacy_policy = 2130838305;
        @DrawableRes
        public static final int iv_notice = 2130838304;
        @DrawableRes
        public static final int iv_no_intelligent = 2130838303;
        @DrawableRes
        public static final int iv_me_select = 2130838302;
        @DrawableRes
        public static final int iv_me_rate = 2130838301;
        @DrawableRes
        public static final int iv_me_no_select = 2130838300;
        @DrawableRes
        public static final int iv_me_bg = 2130838299;
        @DrawableRes
        public static final int iv_local = 2130838298;
        @DrawableRes
        public static final int iv_life_select = 2130838297;
        @DrawableRes
        public static final int iv_life_no_select = 2130838296;
        @DrawableRes
        public static final int iv_intelligent_service = 2130838295;
        @DrawableRes
        public static final int iv_intelligent = 2130838294;
        @DrawableRes
        public static final int iv_integral = 2130838293;
        @DrawableRes
        public static final int iv_image_text = 2130838292;
        @DrawableRes
        public static final int iv_home_select = 2130838291;
        @DrawableRes
        public static final int iv_home_no_select = 2130838290;
        @DrawableRes
        public static final int iv_home_bg = 2130838289;
        @DrawableRes
        public static final int iv_guide_page3 = 2130838288;
        @DrawableRes
        public static final int iv_guide_page2 = 2130838287;
        @DrawableRes
        public static final int iv_guide_page1 = 2130838286;
        @DrawableRes
        public static final int iv_gesture = 2130838285;
        @DrawableRes
        public static final int iv_encourage_money = 2130838284;
        @DrawableRes
        public static final int iv_email = 2130838283;
        @DrawableRes
        public static final int iv_customer_service = 2130838282;
        @DrawableRes
        public static final int iv_cash_card = 2130838281;
        @DrawableRes
        public static final int iv_buy_vip_bg = 2130838280;
        @DrawableRes
        public static final int iv_buy_vip_banner = 2130838279;
        @DrawableRes
        public static final int information_sys_1 = 2130838278;
        /**
         * info_date and information_sys_1 again follow alphabetical order: "info_" sorts before
         * "infor", giving 2130838277 and 2130838278.
         */
        @DrawableRes
        public static final int info_date = 2130838277;
        @DrawableRes
        public static final int index_1001 = 2130838276;
        @DrawableRes
        public static final int increment_common_bg = 2130838275;
        @DrawableRes
        public static final int img_touxiang_a = 2130838274;
        @DrawableRes
        public static final int img_idcard_b_a = 2130838273;
        @DrawableRes
        public static final int img_idcard_a_a = 2130838272;
        @DrawableRes
        public static final int image_red = 2130838271;
        @DrawableRes
        public static final int icon_women03 = 2130838270;
        @DrawableRes
        public static final int icon_women02 = 2130838269;
        @DrawableRes
        public static final int icon_women01 = 2130838268;
        @DrawableRes
        public static final int icon_request_progress = 2130838267;
        @DrawableRes
        public static final int icon_poson = 2130838266;
        @DrawableRes
        public static final int icon_pos = 2130838265;
        /**
         * Same constants in single-line form; the values keep the one-apart descending run from
         * icon_num down to icon_callme.
         */
        @DrawableRes public static final int icon_num = 2130838264;
        @DrawableRes public static final int icon_money = 2130838263;
        @DrawableRes public static final int icon_men03 = 2130838262;
        @DrawableRes public static final int icon_men02 = 2130838261;
        @DrawableRes public static final int icon_men01 = 2130838260;
        @DrawableRes public static final int icon_man = 2130838259;
        @DrawableRes public static final int icon_keyon = 2130838258;
        @DrawableRes public static final int icon_key = 2130838257;
        @DrawableRes public static final int icon_joinus = 2130838256;
        @DrawableRes public static final int icon_down = 2130838255;
        @DrawableRes public static final int icon_confirm_withdraw = 2130838254;
        @DrawableRes public static final int icon_callme = 2130838253;
        /**
         * icon (2130838252) sorts before every icon_ name, so it takes the id just below
         * icon_callme (2130838253).
         */
        @DrawableRes
        public static final int icon = 2130838252;
        @DrawableRes
        public static final int ic_title_bar_menu_normal = 2130838251;
        @DrawableRes
        public static final int ic_scan_line = 2130838250;
        @DrawableRes
        public static final int ic_module_bg = 2130838249;
        @DrawableRes
        public static final int ic_module_2 = 2130838248;
        @DrawableRes
        public static final int ic_module_1 = 2130838247;
        @DrawableRes
        public static final int ic_launcher = 2130838245;
        @DrawableRes
        public static final int ic_gray_line = 2130838244;
        @DrawableRes
        public static final int ic_enable_sound_ext = 2130838243;
        @DrawableRes
        public static final int ic_disable_sound_ext = 2130838242;
        @DrawableRes
        public static final int ic_card_example = 2130838241;
        /**
         * Keeps its place in the alphabetical run, between ic_card_example (2130838241) and
         * help_img (2130838239).
         */
        @DrawableRes
        public static final int i = 2130838240;
        @DrawableRes
        public static final int help_img = 2130838239;
        @DrawableRes
        public static final int head_icon = 2130838238;
        @DrawableRes
        public static final int hand_delete = 2130838237;
        @DrawableRes
        public static final int hand_card = 2130838236;
        @DrawableRes
        public static final int gou = 2130838235;
        @DrawableRes
        public static final int go = 2130838234;
        @DrawableRes
        public static final int getbydata_see = 2130838233;
        @DrawableRes
        public static final int getbydata_notsee = 2130838232;
        @DrawableRes
        public static final int gestrue_password_small_yes = 2130838231;
        @DrawableRes
        public static final int gestrue_password_small_no = 2130838230;
        @DrawableRes
        public static final int form_sms_code_bg = 2130838229;
        @DrawableRes
        public static final int fingerprint_code = 2130838228;
        @DrawableRes
        public static final int findpw_iden = 2130838227;
        @DrawableRes
        public static final int findpw_credit = 2130838226;
        /**
         * expression ids follow alphabetical order of the full name, not the numeric suffix.
         * expression_9 (2130838215) sits between expression_90 (2130838216) and expression_89
         * (2130838214), and expression_8 (2130838204) between expression_80 and expression_79. So
         * expression_70 + n is not expression_(70 + n). For example, expression_70 + 10 =
         * 2130838204, which is expression_8, not expression_80.
         */
        @DrawableRes
        public static final int expression_99 = 2130838225;
        @DrawableRes
        public static final int expression_98 = 2130838224;
        @DrawableRes
        public static final int expression_97 = 2130838223;
        @DrawableRes
        public static final int expression_96 = 2130838222;
        @DrawableRes
        public static final int expression_95 = 2130838221;
        @DrawableRes
        public static final int expression_94 = 2130838220;
        @DrawableRes
        public static final int expression_93 = 2130838219;
        @DrawableRes
        public static final int expression_92 = 2130838218;
        @DrawableRes
        public static final int expression_91 = 2130838217;
        @DrawableRes
        public static final int expression_90 = 2130838216;
        @DrawableRes
        public static final int expression_9 = 2130838215;
        @DrawableRes
        public static final int expression_89 = 2130838214;
        @DrawableRes
        public static final int expression_88 = 2130838213;
        @DrawableRes
        public static final int expression_87 = 2130838212;
        @DrawableRes
        public static final int expression_86 = 2130838211;
        @DrawableRes
        public static final int expression_85 = 2130838210;
        @DrawableRes
        public static final int expression_84 = 2130838209;
        @DrawableRes
        public static final int expression_83 = 2130838208;
        @DrawableRes
        public static final int expression_82 = 2130838207;
        @DrawableRes
        public static final int expression_81 = 2130838206;
        @DrawableRes
        public static final int expression_80 = 2130838205;
        @DrawableRes
        public static final int expression_8 = 2130838204;
        @DrawableRes
        public static final int expression_79 = 2130838203;
        @DrawableRes
        public static final int expression_78 = 2130838202;
        @DrawableRes
        public static final int expression_77 = 2130838201;
        @DrawableRes
        public static final int expression_76 = 2130838200;
        @DrawableRes
        public static final int expression_75 = 2130838199;
        @DrawableRes
        public static final int expression_74 = 2130838198;
        @DrawableRes
        public static final int expression_73 = 2130838197;
        @DrawableRes
        public static final int expression_72 = 2130838196;
        @DrawableRes
        public static final int expression_71 = 2130838195;
        /**
         * expression_70 has the smallest id in this list, 2130838194. Any code treating it as a
         * base for offsets must follow the alphabetical ordering described at expression_99.
         */
        @DrawableRes
        public static final int expression_70 = 2130838194;
    }
}
