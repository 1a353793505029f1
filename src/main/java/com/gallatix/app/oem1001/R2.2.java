package com.gallatix.app.oem1001;
import android.support.annotation.IdRes;

/**
 * The fields here are static final ints set from literals, so they are compile-time constants. The
 * compiler copies each number into every class that reads it. If a value changes, every class that
 * uses it must be recompiled, or it keeps the old number.
 */
public final class R2 {

/**
 * Each field pairs a name with one view id. The name has to match its resource name exactly,
 * spelling and case included. Renaming a field here alone breaks that pairing, and code using the
 * new name refers to nothing in the resources.
 */
public static final class id_2 {

@IdRes
public static final int module_page_more_newhand_guide = 0x7f1003b1;

@IdRes
public static final int module_page_more_quota = 0x7f1003a8;

@IdRes
public static final int module_page_more_safety = 0x7f1003ad;

@IdRes
public static final int module_page_more_shareddf = 0x7f1003b3;

@IdRes
public static final int module_page_more_sharetofriend = 0x7f1003b5;

@IdRes
public static final int module_page_more_sign_contract = 0x7f1003a9;

@IdRes
public static final int module_page_more_suggest = 0x7f1003b4;

@IdRes
public static final int module_page_more_user_agreement = 0x7f1003b6;

@IdRes
public static final int module_page_more_user_privacy_policy = 0x7f1003b7;

@IdRes
public static final int module_page_more_version_information = 0x7f1003ba;

@IdRes
public static final int module_page_safe_pro = 0x7f1004d7;

@IdRes
public static final int module_page_wallet_auth_real_name = 0x7f1003c8;

@IdRes
public static final int module_page_wallet_contact_person_listview = 0x7f10049c;

@IdRes
public static final int module_page_wallet_credit = 0x7f1003c6;

@IdRes
public static final int module_page_wallet_credit_card = 0x7f1003c9;

@IdRes
public static final int module_page_wallet_enchashment = 0x7f1003c4;

@IdRes
public static final int module_page_wallet_newpay = 0x7f1003c5;

@IdRes
public static final int module_page_wallet_paycard = 0x7f1003c7;

@IdRes
public static final int module_page_wallet_profit = 0x7f1003b9;

@IdRes
public static final int module_page_wallet_zhima = 0x7f1003ca;

@IdRes
public static final int module_safety_centre_deletegestrue = 0x7f1004d6;

@IdRes
public static final int module_safety_centre_myemails = 0x7f1004d4;

@IdRes
public static final int module_safety_centre_reset_password = 0x7f1004d8;

@IdRes
public static final int module_safety_centre_updategestrue = 0x7f1004d5;

@IdRes
public static final int module_user_bt_register = 0x7f100576;

@IdRes
public static final int module_user_gester_forget_password = 0x7f100539;

@IdRes
public static final int module_user_gester_header = 0x7f100533;

@IdRes
public static final int module_user_gester_login_byother = 0x7f10053a;

@IdRes
public static final int module_user_gester_small = 0x7f100383;

@IdRes
public static final int module_user_gestrue_fonter = 0x7f100538;

@IdRes
public static final int module_user_gestrue_messege = 0x7f100536;

@IdRes
public static final int module_user_gestrue_title = 0x7f100535;

@IdRes
public static final int module_user_login_contact_us = 0x7f100555;

@IdRes
public static final int module_user_login_contact_us_service_Tel = 0x7f100556;

@IdRes
public static final int module_user_logincheck_contact_us = 0x7f10055c;

@IdRes
public static final int module_user_logincheck_contact_us_tel = 0x7f10055d;

@IdRes
public static final int module_user_regiter_sex_man = 0x7f10056d;

@IdRes
public static final int module_user_regiter_sex_man_title = 0x7f10056c;

@IdRes
public static final int module_user_regiter_sex_woman = 0x7f10056f;

@IdRes
public static final int module_wallet_bill_histery_list_value = 0x7f100483;

@IdRes
public static final int module_wallet_bill_histery_mark = 0x7f10047c;

@IdRes
public static final int module_wallet_bill_histery_mark2 = 0x7f100480;

@IdRes
public static final int money = 0x7f10059c;

/**
 * Names with consecutive suffixes need not have consecutive ids. moneyBalance01 is 0x7f100109 but
 * moneyBalance02 is 0x7f100110, a gap of 7. Adding an offset to one id to reach the next would
 * pick the wrong view.
 */
@IdRes
public static final int moneyBalance01 = 0x7f100109;

@IdRes
public static final int moneyBalance02 = 0x7f100110;

@IdRes
public static final int moneyBalance03 = 0x7f100117;

/**
 * moneyTotal01 (0x7f100108) sits one below moneyBalance01 (0x7f100109). Ids can interleave across
 * name groups, so a numeric range check cannot tell which group an id belongs to.
 */
@IdRes
public static final int moneyTotal01 = 0x7f100108;

@IdRes
public static final int moneyTotal02 = 0x7f10010f;

@IdRes
public static final int moneyTotal03 = 0x7f100116;

@IdRes
public static final int money_vip = 0x7f1006da;

@IdRes
public static final int month = 0x7f1002f9;

@IdRes
public static final int more = 0x7f1003f3;

@IdRes
public static final int more_card1 = 0x7f1003f7;

@IdRes
public static final int msg = 0x7f100516;

@IdRes
public static final int msg1 = 0x7f1004ae;

@IdRes
public static final int msg2 = 0x7f1004af;

@IdRes
public static final int multiply = 0x7f10005a;

@IdRes
public static final int mv = 0x7f10012e;

@IdRes
public static final int mv_first = 0x7f10039b;

@IdRes
public static final int myHeadPic = 0x7f100445;

@IdRes
public static final int mycheckbox = 0x7f10011e;

@IdRes
public static final int mytemp = 0x7f10056b;

@IdRes
public static final int name = 0x7f100501;

@IdRes
public static final int navImage1 = 0x7f10064a;

@IdRes
public static final int navigate_page_company = 0x7f100648;

@IdRes
public static final int navigate_page_copyright = 0x7f100649;

@IdRes
public static final int navigation_header_container = 0x7f10032f;

@IdRes
public static final int never = 0x7f100090;

@IdRes
public static final int none = 0x7f100045;

@IdRes
public static final int normal = 0x7f10004d;

@IdRes
public static final int notReadInfo = 0x7f10026c;

@IdRes
public static final int notice = 0x7f100471;

@IdRes
public static final int notice_img = 0x7f100472;

@IdRes
public static final int notification_background = 0x7f100658;

@IdRes
public static final int notification_main_column = 0x7f100654;

@IdRes
public static final int notification_main_column_container = 0x7f100653;

@IdRes
public static final int numberPassword = 0x7f100096;

@IdRes
public static final int ok = 0x7f100692;

@IdRes
public static final int open_bank = 0x7f1003e3;

@IdRes
public static final int option_tv = 0x7f1002bd;

@IdRes
public static final int options1 = 0x7f100662;

@IdRes
public static final int options2 = 0x7f100663;

@IdRes
public static final int options3 = 0x7f100664;

@IdRes
public static final int optionspicker = 0x7f100661;

@IdRes
public static final int order_arrow_img = 0x7f10065f;

@IdRes
public static final int order_text_left = 0x7f10065d;

@IdRes
public static final int order_text_right = 0x7f10065e;

@IdRes
public static final int outmost_container = 0x7f1002bf;

@IdRes
public static final int packed = 0x7f10003e;

@IdRes
public static final int page_me_advantview = 0x7f10038d;

@IdRes
public static final int page_me_gridview_first = 0x7f100391;

@IdRes
public static final int page_me_gridview_like = 0x7f1003a3;

@IdRes
public static final int page_me_gridview_second = 0x7f100393;

@IdRes
public static final int page_me_gridview_suggest = 0x7f1003a1;

@IdRes
public static final int page_me_gridview_third = 0x7f100394;

@IdRes
public static final int page_me_gridview_top = 0x7f10039c;

@IdRes
public static final int parallax = 0x7f10006a;

@IdRes
public static final int parent = 0x7f10003a;

@IdRes
public static final int parentPanel = 0x7f1000a4;

@IdRes
public static final int parent_matrix = 0x7f100018;

@IdRes
public static final int payTime = 0x7f1001b1;

@IdRes
public static final int pb_process = 0x7f1006ca;

@IdRes
public static final int percent = 0x7f10003b;

@IdRes
public static final int period = 0x7f100196;

@IdRes
public static final int phone = 0x7f100079;

@IdRes
public static final int phone_et = 0x7f1002ec;

@IdRes
public static final int photo = 0x7f1003f6;

@IdRes
public static final int pin = 0x7f10006b;

@IdRes
public static final int pop_layout = 0x7f1002b2;

@IdRes
public static final int pop_list_view = 0x7f100665;

@IdRes
public static final int preview_view = 0x7f1000e3;

@IdRes
public static final int profit_cancel = 0x7f10031d;

@IdRes
public static final int profit_confirm = 0x7f100324;

@IdRes
public static final int profit_enddate = 0x7f100323;

@IdRes
public static final int profit_startdate = 0x7f100320;

@IdRes
public static final int profit_tip_layout = 0x7f1005bc;

@IdRes
public static final int progress = 0x7f1000e1;

@IdRes
public static final int progressBar = 0x7f100636;

@IdRes
public static final int progressBar1 = 0x7f100671;

@IdRes
public static final int progress_circular = 0x7f100019;

@IdRes
public static final int progress_horizontal = 0x7f10001a;

@IdRes
public static final int province = 0x7f1004fa;

@IdRes
public static final int psam = 0x7f1006b0;

@IdRes
public static final int pull_icon = 0x7f100204;

/**
 * Name order and value order differ inside a group. pull_to_load_footer_content is 0x7f100666,
 * while the progress bar, 0x7f100667, comes before the hint text, 0x7f100668. Iterating these by
 * value does not follow their listing order.
 */
@IdRes
public static final int pull_to_load_footer_content = 0x7f100666;

@IdRes
public static final int pull_to_load_footer_hint_textview = 0x7f100668;

@IdRes
public static final int pull_to_load_footer_progressbar = 0x7f100667;

/**
 * In this group the header arrow (0x7f10066e) and the progress bar (0x7f10066f) are numbered after
 * the content (0x7f100669), although they sort earlier or later by name. Look each one up by its
 * own constant.
 */
@IdRes
public static final int pull_to_refresh_header_arrow = 0x7f10066e;

@IdRes
public static final int pull_to_refresh_header_content = 0x7f100669;

@IdRes
public static final int pull_to_refresh_header_hint_textview = 0x7f10066b;

@IdRes
public static final int pull_to_refresh_header_progressbar = 0x7f10066f;

@IdRes
public static final int pull_to_refresh_header_text = 0x7f10066a;

@IdRes
public static final int pull_to_refresh_header_time = 0x7f10066d;

@IdRes
public static final int pull_to_refresh_last_update_time_text = 0x7f10066c;

@IdRes
public static final int pull_to_refresh_progress = 0x7f100428;

@IdRes
public static final int pullup_icon = 0x7f100200;

@IdRes
public static final int qqnumber = 0x7f10046b;

@IdRes
public static final int qqnumberACK = 0x7f10046c;

@IdRes
public static final int qr_code_et = 0x7f10011a;

@IdRes
public static final int qr_code_tv = 0x7f100119;

@IdRes
public static final int qrcode_bg = 0x7f100442;

@IdRes
public static final int qrcode_bg_zfb = 0x7f100184;

@IdRes
public static final int quick_get_item_bankname_num = 0x7f1004c3;

@IdRes
public static final int quick_get_item_image = 0x7f1004c2;

@IdRes
public static final int quick_get_item_username = 0x7f1004c4;

@IdRes
public static final int quick_start_item_bg = 0x7f1004d0;

@IdRes
public static final int quick_start_item_content = 0x7f1004d2;

@IdRes
public static final int quick_start_item_image = 0x7f1004ce;

@IdRes
public static final int quick_start_item_jiantou = 0x7f1004cf;

@IdRes
public static final int quick_start_item_title = 0x7f1004d1;

@IdRes
public static final int quick_start_right_button = 0x7f1004d3;

@IdRes
public static final int quit = 0x7f10001b;

@IdRes
public static final int radio = 0x7f1000b4;

@IdRes
public static final int ramarkLeft = 0x7f1001a9;

/**
 * rct_wallet_bill_have_pay (0x7f100319) has a higher value than rct_wallet_bill_no_pay
 * (0x7f100318) but is listed first. Compare ids only for equality, never by size, when choosing
 * between the two.
 */
@IdRes
public static final int rct_wallet_bill_have_pay = 0x7f100319;

/**
 * The three bt ids below happen to run 0x7f10047d, 0x7f10047e, 0x7f10047f. That is not guaranteed
 * by anything here, so refer to each by name rather than by adding 1 or 2 to the first.
 */
@IdRes
public static final int rct_wallet_bill_histery_bt1 = 0x7f10047d;

@IdRes
public static final int rct_wallet_bill_histery_bt2 = 0x7f10047e;

@IdRes
public static final int rct_wallet_bill_histery_bt3 = 0x7f10047f;

@IdRes
public static final int rct_wallet_bill_no_pay = 0x7f100318;

@IdRes
public static final int rct_wallet_bill_second = 0x7f1004f7;

@IdRes
public static final int rcv = 0x7f1000cb;

@IdRes
public static final int rcv_module_deal_have_read = 0x7f100574;

@IdRes
public static final int re_capital_delay = 0x7f10011b;

@IdRes
public static final int read_alltext_line = 0x7f10028e;

@IdRes
public static final int read_info_iv = 0x7f100260;

@IdRes
public static final int read_protocol = 0x7f100573;

@IdRes
public static final int realName = 0x7f100131;

@IdRes
public static final int realname_idcard = 0x7f10050f;

@IdRes
public static final int realname_idcard_date = 0x7f100510;

@IdRes
public static final int realname_name = 0x7f10050e;

@IdRes
public static final int realname_title = 0x7f10050d;

@IdRes
public static final int receiveName = 0x7f1003ed;

@IdRes
public static final int refresh_view = 0x7f100589;

@IdRes
public static final int refreshing_icon = 0x7f100205;

@IdRes
public static final int refund_date = 0x7f100503;

@IdRes
public static final int relativeLayout = 0x7f1000d4;

@IdRes
public static final int relativeLayout_date = 0x7f1001c6;

@IdRes
public static final int relativeLayout_single = 0x7f10040b;

@IdRes
public static final int remark = 0x7f100197;

@IdRes
public static final int remarks = 0x7f1001db;

@IdRes
public static final int remind_time = 0x7f100505;

@IdRes
public static final int repet_continuous = 0x7f100084;

@IdRes
public static final int repet_interval = 0x7f100085;

@IdRes
public static final int repet_oncetime = 0x7f100086;

@IdRes
public static final int restart_preview = 0x7f10001c;

@IdRes
public static final int result_msg = 0x7f100515;

@IdRes
public static final int result_rl = 0x7f100134;

@IdRes
public static final int result_rotater = 0x7f100135;

@IdRes
public static final int result_status = 0x7f100136;

@IdRes
public static final int resumeman = 0x7f10052d;

@IdRes
public static final int return_scan_result = 0x7f10001d;

@IdRes
public static final int right = 0x7f100034;

@IdRes
public static final int rightBtn = 0x7f100699;

@IdRes
public static final int right_icon = 0x7f100659;

@IdRes
public static final int right_side = 0x7f100655;

@IdRes
public static final int right_text = 0x7f1004e9;

/**
 * rl_block_body (0x7f10015e) and rl_block_body2 (0x7f10015f) are distinct values. Code switching
 * on them needs a separate case for each; one id never stands for both.
 */
@IdRes
public static final int rl_block_body = 0x7f10015e;

@IdRes
public static final int rl_block_body2 = 0x7f10015f;

@IdRes
public static final int rl_bottomblock = 0x7f100314;

@IdRes
public static final int rl_buttom = 0x7f10060f;

@IdRes
public static final int rl_contianer = 0x7f100524;

@IdRes
public static final int rl_crop = 0x7f1000de;

@IdRes
public static final int rl_get_money_billstatus = 0x7f1001d6;

@IdRes
public static final int rl_leftblock = 0x7f10030d;

@IdRes
public static final int rl_module_add_bank_card_toadd = 0x7f10021d;

@IdRes
public static final int rl_money_fa = 0x7f100628;

@IdRes
public static final int rl_money_get = 0x7f1001d3;

@IdRes
public static final int rl_money_service = 0x7f10062c;

@IdRes
public static final int rl_money_zhina = 0x7f10062a;

@IdRes
public static final int rl_mouth_info = 0x7f10019a;

@IdRes
public static final int rl_profitdetail_block1 = 0x7f1005a7;

@IdRes
public static final int rl_profitdetail_block2 = 0x7f1005aa;

@IdRes
public static final int rl_profitdetail_block3 = 0x7f1005ad;

@IdRes
public static final int rl_register_sex_man_bg = 0x7f10056a;

@IdRes
public static final int rl_register_sex_woman_bg = 0x7f10056e;

@IdRes
public static final int rl_root = 0x7f100495;

@IdRes
public static final int rl_step = 0x7f1003d9;

@IdRes
public static final int rl_sv = 0x7f1001d2;

@IdRes
public static final int rl_trans_choose = 0x7f100160;

@IdRes
public static final int rl_trans_idcard = 0x7f100168;

@IdRes
public static final int rl_trans_name = 0x7f100166;

@IdRes
public static final int rl_trans_phone = 0x7f10016e;

@IdRes
public static final int root = 0x7f100441;

@IdRes
public static final int root3_zfb = 0x7f100183;

@IdRes
public static final int rv_adver = 0x7f10011f;

@IdRes
public static final int rv_container = 0x7f1006d0;

@IdRes
public static final int rv_merchant = 0x7f1000f6;

@IdRes
public static final int rv_merchant_type = 0x7f10012c;

@IdRes
public static final int rv_my_customer = 0x7f1000fb;

@IdRes
public static final int rv_picture = 0x7f100118;

@IdRes
public static final int rv_topbar = 0x7f1002f4;

@IdRes
public static final int rv_type = 0x7f1000f2;

@IdRes
public static final int rv_vip = 0x7f1006d1;

@IdRes
public static final int satisfied_iv = 0x7f1002e3;

@IdRes
public static final int satisfied_ll = 0x7f1002e2;

@IdRes
public static final int satisfied_tv = 0x7f1002e4;

@IdRes
public static final int save_image_matrix = 0x7f10001e;

@IdRes
public static final int save_non_transition_alpha = 0x7f10001f;

@IdRes
public static final int save_scale_type = 0x7f100020;

@IdRes
public static final int scan_line = 0x7f1000df;

@IdRes
public static final int screen = 0x7f10005b;

@IdRes
public static final int scroll = 0x7f100058;

@IdRes
public static final int scrollIndicatorDown = 0x7f1000aa;

@IdRes
public static final int scrollIndicatorUp = 0x7f1000a6;

@IdRes
public static final int scrollView = 0x7f1000a7;

@IdRes
public static final int scrollable = 0x7f100095;

@IdRes
public static final int search = 0x7f10044c;

@IdRes
public static final int search_badge = 0x7f1000bf;

@IdRes
public static final int search_bar = 0x7f1000be;

@IdRes
public static final int search_book_contents_failed = 0x7f100021;

@IdRes
public static final int search_book_contents_succeeded = 0x7f100022;

@IdRes
public static final int search_button = 0x7f1000c0;

@IdRes
public static final int search_close_btn = 0x7f1000c5;

@IdRes
public static final int search_edit_frame = 0x7f1000c1;

@IdRes
public static final int search_go_btn = 0x7f1000c7;

@IdRes
public static final int search_mag_icon = 0x7f1000c2;

@IdRes
public static final int search_plate = 0x7f1000c3;

@IdRes
public static final int search_src_text = 0x7f1000c4;

@IdRes
public static final int search_voice_btn = 0x7f1000c8;

@IdRes
public static final int second = 0x7f1002fd;

@IdRes
public static final int select = 0x7f100368;

@IdRes
public static final int select_dialog_listview = 0x7f1000c9;

@IdRes
public static final int selected_view = 0x7f100023;

@IdRes
public static final int send_suggestion = 0x7f100493;

@IdRes
public static final int send_voice_robot_hint = 0x7f1002c3;

@IdRes
public static final int service_charge = 0x7f100337;

@IdRes
public static final int service_treasure = 0x7f100338;

@IdRes
public static final int share_ll = 0x7f1001ef;

@IdRes
public static final int shortcut = 0x7f1000b3;

@IdRes
public static final int showCustom = 0x7f100051;

@IdRes
public static final int showHome = 0x7f100052;

@IdRes
public static final int showSelectDialog = 0x7f10046d;

@IdRes
public static final int showTitle = 0x7f100053;

@IdRes
public static final int show_ewm = 0x7f100444;

@IdRes
public static final int show_ewm_bg = 0x7f100443;

@IdRes
public static final int show_ewm_bg_zfb = 0x7f100185;

@IdRes
public static final int show_ewm_zfb = 0x7f100186;

@IdRes
public static final int sidrbar = 0x7f100597;

@IdRes
public static final int simple_new_bank_card_adapter_item_image = 0x7f100222;

@IdRes
public static final int simple_wallet_bank_card_adapter_item_image = 0x7f100218;

@IdRes
public static final int single_day = 0x7f1003ef;

@IdRes
public static final int single_month = 0x7f1003f0;

@IdRes
public static final int single_pay = 0x7f1003ee;

@IdRes
public static final int smallLabel = 0x7f100327;

@IdRes
public static final int snackbar_action = 0x7f10032e;

@IdRes
public static final int snackbar_text = 0x7f10032d;

@IdRes
public static final int snap = 0x7f100059;

@IdRes
public static final int socialize_image_view = 0x7f10067b;

@IdRes
public static final int socialize_text_view = 0x7f10067c;

@IdRes
public static final int solution_ll = 0x7f10029c;

@IdRes
public static final int solution_xian = 0x7f10029b;

@IdRes
public static final int solved_iv = 0x7f10029e;

@IdRes
public static final int solved_ll = 0x7f10029d;

@IdRes
public static final int solved_tv = 0x7f10029f;

@IdRes
public static final int spacer = 0x7f1000a3;

@IdRes
public static final int split_action_bar = 0x7f100024;

@IdRes
public static final int spread = 0x7f10003c;

@IdRes
public static final int spread_inside = 0x7f10003f;

@IdRes
public static final int src_atop = 0x7f10005c;

@IdRes
public static final int src_in = 0x7f10005d;

@IdRes
public static final int src_over = 0x7f10005e;

@IdRes
public static final int srl_my_customer = 0x7f1000fa;

@IdRes
public static final int st_currentTime = 0x7f100309;

@IdRes
public static final int st_iv_pic = 0x7f10023e;

@IdRes
public static final int st_progress_container = 0x7f100307;

@IdRes
public static final int st_seekbar = 0x7f10030a;

@IdRes
public static final int st_totalTime = 0x7f10030b;

@IdRes
public static final int st_tv_play = 0x7f10023f;

@IdRes
public static final int standard = 0x7f100046;

@IdRes
public static final int start = 0x7f100035;

@IdRes
public static final int state_iv = 0x7f100207;

@IdRes
public static final int state_tv = 0x7f100206;

@IdRes
public static final int statusDesc = 0x7f1001aa;

@IdRes
public static final int status_bar_latest_event_content = 0x7f100650;

@IdRes
public static final int stepover = 0x7f1006d7;

@IdRes
public static final int steps_indicator_new_view = 0x7f1006eb;

@IdRes
public static final int steps_indicator_view = 0x7f1006ee;

@IdRes
public static final int stop = 0x7f1006b2;

@IdRes
public static final int store_add_cards_flipper = 0x7f100216;

@IdRes
public static final int store_addgoods_flipper = 0x7f1004e7;

@IdRes
public static final int store_addgoods_top_btn1 = 0x7f1004e4;

@IdRes
public static final int store_addgoods_top_btn2 = 0x7f1004e5;

@IdRes
public static final int store_addgoods_top_btn3 = 0x7f1004e6;

@IdRes
public static final int store_change_type_list = 0x7f10050c;

@IdRes
public static final int store_item_checked_img = 0x7f1004ea;

@IdRes
public static final int store_item_icon_img = 0x7f1004ec;

@IdRes
public static final int store_item_product_name_edit = 0x7f1004ee;

@IdRes
public static final int store_item_product_name_text = 0x7f1004ef;

@IdRes
public static final int store_item_select_price = 0x7f1004f0;

@IdRes
public static final int store_item_text = 0x7f1004ed;

@IdRes
public static final int store_item_ver_layout = 0x7f1004eb;

@IdRes
public static final int store_mystore_item_image1 = 0x7f100507;

@IdRes
public static final int store_mystore_item_text1 = 0x7f100506;

@IdRes
public static final int store_mystore_radio = 0x7f100508;

@IdRes
public static final int submenuarrow = 0x7f1000b5;

@IdRes
public static final int submit = 0x7f100448;

@IdRes
public static final int submit_area = 0x7f1000c6;

@IdRes
public static final int submit_satae = 0x7f100137;

@IdRes
public static final int submit_tip = 0x7f100138;

@IdRes
public static final int suggest_ll = 0x7f10029a;

@IdRes
public static final int suggest_service_tel = 0x7f100494;

@IdRes
public static final int super_viewflipper = 0x7f100630;

@IdRes
public static final int sv_list = 0x7f10060b;

@IdRes
public static final int sv_rz_step = 0x7f1000f0;

@IdRes
public static final int sv_stepsView0 = 0x7f1001b8;

/**
 * All values lie between 0x7f100018 and 0x7f1006ee, below 0x80000000. They are therefore positive
 * as Java ints, and plain int comparison agrees with their hex order.
 */
@IdRes
public static final int swipe_refresh_layout = 0x7f10025e;
}
}
