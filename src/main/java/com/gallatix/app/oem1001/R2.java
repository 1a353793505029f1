/*
 * Defines integer constants for Android resource IDs: strings, view IDs, drawables, dimensions,
 * booleans, theme attributes, colors and arrays. Each nested class holds one resource type, and
 * each field carries the matching support annotation so lint can flag a value passed where another
 * resource kind is expected. Every field is a static final int set from a literal, so javac copies
 * the value into each class that reads it, and the field can be used as a switch case label or an
 * annotation argument. There are no methods, no mutable state and no required call order: callers
 * read fields such as R2.color.white and hand them to platform lookups like Context.getString,
 * Resources.getColor or View.findViewById. Each value follows the standard Android layout of
 * package byte, type byte and entry index; for example 0x7f090482 is package 0x7f, type 0x09 and
 * entry 0x0482.
 */
package com.gallatix.app.oem1001;
import android.support.annotation.StringRes;
import android.support.annotation.IdRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.DimenRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.ArrayRes;

/**
 * Holds only static nested classes and declares no instance fields, so nothing is ever read
 * through an instance; code names a constant as R2.<type>.<name>. A value here is meaningful only
 * if it equals the ID the build's resource table assigns to the same name. A stale value makes a
 * lookup such as getString resolve an unrelated entry of the same type, or throw
 * Resources.NotFoundException when no entry has that ID. Because every field is inlined at compile
 * time, changing a literal here has no effect on an already compiled caller until that caller is
 * recompiled.
 */
public final class R2 {
    /**
     * String resource IDs, all in type 0x09. Pass them to Context.getString, Resources.getText or
     * TextView.setText(int), not to setText(CharSequence): String.valueOf(0x7f090482) would show
     * the digits 2131297410 instead of the text. Most entries rise from 0x482 to 0x5a4 in the same
     * order as the names. The exceptions are timeout, tipblink, tippose and tipsmouth, which sit
     * down at 0x0ee to 0x0f1.
     */
    public static final class string {
        /**
         * 0x7f090482 splits into package 0x7f, type 0x09 and entry 0x0482, which is 1154 in
         * decimal. The constants below it mostly add one to the entry each time, up to 0x4a0 and
         * beyond.
         */
        @StringRes
        public static final int string_add_goods_page_tip05 = 0x7f090482;

        @StringRes
        public static final int string_add_goods_unit_price = 0x7f090483;

        /**
         * Entry 0x484. Since the field is a compile-time constant, a caller can use it directly as
         * a case label in a switch over message IDs, which would not compile with a non-final
         * field.
         */
        @StringRes
        public static final int string_app_crash = 0x7f090484;

        @StringRes
        public static final int string_app_data_error_restart = 0x7f090485;

        @StringRes
        public static final int string_app_exit = 0x7f090486;

        /**
         * Entry 0x487. The eight names sharing this prefix take 0x487 through 0x48f in a row, so
         * their order in this list matches their order in the type.
         */
        @StringRes
        public static final int string_baidumap_address_not_empty = 0x7f090487;

        @StringRes
        public static final int string_baidumap_city = 0x7f090488;

        @StringRes
        public static final int string_baidumap_detail_address_not_empty = 0x7f090489;

        @StringRes
        public static final int string_baidumap_find_result = 0x7f09048a;

        @StringRes
        public static final int string_baidumap_get_shop_gps_fail = 0x7f09048b;

        @StringRes
        public static final int string_baidumap_no_find_result = 0x7f09048c;

        @StringRes
        public static final int string_baidumap_no_find_result_sorry = 0x7f09048d;

        @StringRes
        public static final int string_baidumap_select_shop_addr_success = 0x7f09048e;

        @StringRes
        public static final int string_baidumap_zai = 0x7f09048f;

        /**
         * Entry 0x490. The next three show that entries follow character-by-character name order,
         * not numeric suffix order: tip01 is 0x490, tip010 is 0x491 because it extends "tip01",
         * and tip02 is 0x492.
         */
        @StringRes
        public static final int string_balance_query_tip01 = 0x7f090490;

        /**
         * Entry 0x491. It sits between tip01 (0x490) and tip02 (0x492) because "tip010" starts
         * with "tip01". Code that steps through these tips by adding one to an ID would reach this
         * entry before tip02.
         */
        @StringRes
        public static final int string_balance_query_tip010 = 0x7f090491;

        @StringRes
        public static final int string_balance_query_tip02 = 0x7f090492;

        @StringRes
        public static final int string_balance_query_tip08 = 0x7f090493;

        @StringRes
        public static final int string_balance_query_tip09 = 0x7f090494;

        /**
         * Entry 0x495. The bank name, card number and card type strings take 0x495, 0x496 and
         * 0x497.
         */
        @StringRes
        public static final int string_bank_name = 0x7f090495;

        @StringRes
        public static final int string_bankcard_id = 0x7f090496;

        @StringRes
        public static final int string_bankcard_type = 0x7f090497;

        @StringRes
        public static final int string_bind_success = 0x7f090498;

        /**
         * Entry 0x499, the first of the bussnessId constants. They run without gaps up to 0x4c5
         * (tip07). Their names decide their place in the list, not any numeric code.
         */
        @StringRes
        public static final int string_bussnessId_Advice = 0x7f090499;

        @StringRes
        public static final int string_bussnessId_BankCardList = 0x7f09049a;

        @StringRes
        public static final int string_bussnessId_Bills = 0x7f09049b;

        @StringRes
        public static final int string_bussnessId_ChangeLoginPass = 0x7f09049c;

        @StringRes
        public static final int string_bussnessId_ContactUs = 0x7f09049d;

        @StringRes
        public static final int string_bussnessId_CooperatorEnter = 0x7f09049e;

        @StringRes
        public static final int string_bussnessId_DDFMobileUpTop = 0x7f09049f;

        @StringRes
        public static final int string_bussnessId_DDFTransfer = 0x7f0904a0;

        @StringRes
        public static final int string_bussnessId_Email = 0x7f0904a1;

        @StringRes
        public static final int string_bussnessId_FindBackByMobileIdCard = 0x7f0904a2;

        @StringRes
        public static final int string_bussnessId_FingerPass = 0x7f0904a3;

        @StringRes
        public static final int string_bussnessId_GetAndPayHistory = 0x7f0904a4;

        @StringRes
        public static final int string_bussnessId_GetCash = 0x7f0904a5;

        @StringRes
        public static final int string_bussnessId_LoginPage = 0x7f0904a6;

        @StringRes
        public static final int string_bussnessId_MessageCenter = 0x7f0904a7;

        @StringRes
        public static final int string_bussnessId_MySecurityQuestion = 0x7f0904a8;

        @StringRes
        public static final int string_bussnessId_PayByElcAccount = 0x7f0904a9;

        @StringRes
        public static final int string_bussnessId_PayByQuick = 0x7f0904aa;

        @StringRes
        public static final int string_bussnessId_RealNameCertif = 0x7f0904ab;

        @StringRes
        public static final int string_bussnessId_RegisterPage = 0x7f0904ac;

        @StringRes
        public static final int string_bussnessId_SecurityCenter = 0x7f0904ad;

        @StringRes
        public static final int string_bussnessId_ShareUs = 0x7f0904ae;

        @StringRes
        public static final int string_bussnessId_ShopAddGoods = 0x7f0904af;

        @StringRes
        public static final int string_bussnessId_ShopAddress = 0x7f0904b0;

        @StringRes
        public static final int string_bussnessId_ShopHistoryQuery = 0x7f0904b1;

        @StringRes
        public static final int string_bussnessId_ShopName = 0x7f0904b2;

        @StringRes
        public static final int string_bussnessId_ShopType = 0x7f0904b3;

        @StringRes
        public static final int string_bussnessId_SuperCertif = 0x7f0904b4;

        @StringRes
        public static final int string_bussnessId_UserExp = 0x7f0904b5;

        @StringRes
        public static final int string_bussnessId_UserLevel = 0x7f0904b6;

        @StringRes
        public static final int string_bussnessId_UserProtecl = 0x7f0904b7;

        @StringRes
        public static final int string_bussnessId_UserVip = 0x7f0904b8;

        @StringRes
        public static final int string_bussnessId_VersionInfo = 0x7f0904b9;

        /**
         * Entry 0x4ba. The doubled prefix in this and the next seven names is part of each
         * resource name and has to match the string resource exactly for the lookup to find it.
         */
        @StringRes
        public static final int string_bussnessId_string_bussnessId_Applycard = 0x7f0904ba;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_BackManage = 0x7f0904bb;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_Compaysincerity = 0x7f0904bc;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_Myactive = 0x7f0904bd;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_Myproduct = 0x7f0904be;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_Myprofit = 0x7f0904bf;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_Persionalsincerity = 0x7f0904c0;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_Profitdetail = 0x7f0904c1;

        /**
         * Entry 0x4c2. The four bussnessId tip constants take 0x4c2 to 0x4c5 consecutively,
         * whatever their numeric suffixes.
         */
        @StringRes
        public static final int string_bussnessId_tip01 = 0x7f0904c2;

        @StringRes
        public static final int string_bussnessId_tip02 = 0x7f0904c3;

        @StringRes
        public static final int string_bussnessId_tip03 = 0x7f0904c4;

        @StringRes
        public static final int string_bussnessId_tip07 = 0x7f0904c5;

        @StringRes
        public static final int string_charge = 0x7f0904c6;

        @StringRes
        public static final int string_client_upload_data_null = 0x7f0904c7;

        @StringRes
        public static final int string_close_flashlight = 0x7f0904c8;

        @StringRes
        public static final int string_create_qrcode_error = 0x7f0904c9;

        @StringRes
        public static final int string_credit_apply_tip06 = 0x7f0904ca;

        @StringRes
        public static final int string_credit_apply_tip07 = 0x7f0904cb;

        /**
         * Entry 0x4cc. The three custom_defined strings are 0x4cc, 0x4cd and 0x4ce. A suffix of n
         * maps to 0x4cb + n only because single-digit suffixes sort in numeric order.
         */
        @StringRes
        public static final int string_custom_defined_1 = 0x7f0904cc;

        @StringRes
        public static final int string_custom_defined_2 = 0x7f0904cd;

        @StringRes
        public static final int string_custom_defined_3 = 0x7f0904ce;

        @StringRes
        public static final int string_danjia = 0x7f0904cf;

        @StringRes
        public static final int string_data_error_please_reoperate = 0x7f0904d0;

        @StringRes
        public static final int string_data_error_recovery = 0x7f0904d1;

        @StringRes
        public static final int string_email_format_error = 0x7f0904d2;

        @StringRes
        public static final int string_email_not_empty = 0x7f0904d3;

        /**
         * Entry 0x4d4, the first of nine encrypt_error tips. tip00 through tip08 use 0x4d4 to
         * 0x4dc, so entry = 0x4d4 + suffix holds for these nine.
         */
        @StringRes
        public static final int string_encrypt_error_tip00 = 0x7f0904d4;

        @StringRes
        public static final int string_encrypt_error_tip01 = 0x7f0904d5;

        @StringRes
        public static final int string_encrypt_error_tip02 = 0x7f0904d6;

        @StringRes
        public static final int string_encrypt_error_tip03 = 0x7f0904d7;

        @StringRes
        public static final int string_encrypt_error_tip04 = 0x7f0904d8;

        @StringRes
        public static final int string_encrypt_error_tip05 = 0x7f0904d9;

        @StringRes
        public static final int string_encrypt_error_tip06 = 0x7f0904da;

        @StringRes
        public static final int string_encrypt_error_tip07 = 0x7f0904db;

        @StringRes
        public static final int string_encrypt_error_tip08 = 0x7f0904dc;

        @StringRes
        public static final int string_exit = 0x7f0904dd;

        @StringRes
        public static final int string_find = 0x7f0904de;

        /**
         * Entry 0x4df. The three ftask_progress tips are 0x4df, 0x4e0 and 0x4e1.
         */
        @StringRes
        public static final int string_ftask_progress_tip01 = 0x7f0904df;

        @StringRes
        public static final int string_ftask_progress_tip02 = 0x7f0904e0;

        @StringRes
        public static final int string_ftask_progress_tip03 = 0x7f0904e1;

        @StringRes
        public static final int string_get_curr_gps_fail = 0x7f0904e2;

        @StringRes
        public static final int string_get_data_from_server_error = 0x7f0904e3;

        @StringRes
        public static final int string_get_http_pool_timeout = 0x7f0904e4;

        @StringRes
        public static final int string_get_jni_error = 0x7f0904e5;

        @StringRes
        public static final int string_getdata_from_server_error = 0x7f0904e6;

        @StringRes
        public static final int string_http_manager_tip01 = 0x7f0904e7;

        /**
         * Entry 0x4e8. The increament tips continue at 0x4e9 (tip07) and 0x4ea (tip11) with no gap
         * between them, so the suffix number cannot be used to work out the entry.
         */
        @StringRes
        public static final int string_increament_tip01 = 0x7f0904e8;

        @StringRes
        public static final int string_increament_tip07 = 0x7f0904e9;

        @StringRes
        public static final int string_increament_tip11 = 0x7f0904ea;

        @StringRes
        public static final int string_increament_tip12 = 0x7f0904eb;

        @StringRes
        public static final int string_increament_tip13 = 0x7f0904ec;

        @StringRes
        public static final int string_increament_tip14 = 0x7f0904ed;

        @StringRes
        public static final int string_increament_tip15 = 0x7f0904ee;

        @StringRes
        public static final int string_input_card = 0x7f0904ef;

        @StringRes
        public static final int string_input_pin = 0x7f0904f0;

        @StringRes
        public static final int string_input_shop_addr = 0x7f0904f1;

        @StringRes
        public static final int string_is_mbank_sdcard_authUser = 0x7f0904f2;

        @StringRes
        public static final int string_lbs_no_obtain = 0x7f0904f3;

        @StringRes
        public static final int string_loan = 0x7f0904f4;

        @StringRes
        public static final int string_loan_one = 0x7f0904f5;

        /**
         * Entry 0x4f6. The two lockpattern tips are 0x4f6 and 0x4f7.
         */
        @StringRes
        public static final int string_lockpattern_tips01 = 0x7f0904f6;

        @StringRes
        public static final int string_lockpattern_tips02 = 0x7f0904f7;

        @StringRes
        public static final int string_locserver_address = 0x7f0904f8;

        @StringRes
        public static final int string_locserver_no_find_result = 0x7f0904f9;

        @StringRes
        public static final int string_login_fail = 0x7f0904fa;

        @StringRes
        public static final int string_longtime_no_operate_lockscreen = 0x7f0904fb;

        @StringRes
        public static final int string_main_thread_not_connect_net = 0x7f0904fc;

        @StringRes
        public static final int string_maybe_swing_card_error = 0x7f0904fd;

        @StringRes
        public static final int string_maybe_swing_card_error_confirm = 0x7f0904fe;

        @StringRes
        public static final int string_maybe_swing_card_error_tip = 0x7f0904ff;

        @StringRes
        public static final int string_mta_helper_tip01 = 0x7f090500;

        @StringRes
        public static final int string_mta_helper_tip02 = 0x7f090501;

        @StringRes
        public static final int string_mta_helper_tip03 = 0x7f090502;

        @StringRes
        public static final int string_multiThread_modify_same_var = 0x7f090503;

        /**
         * Entry 0x504. The two net_connect_timeout variants are adjacent at 0x504 and 0x505, and
         * net_timeout comes later at 0x507.
         */
        @StringRes
        public static final int string_net_connect_timeout = 0x7f090504;

        @StringRes
        public static final int string_net_connect_timeout_refresh = 0x7f090505;

        @StringRes
        public static final int string_net_no_open = 0x7f090506;

        @StringRes
        public static final int string_net_timeout = 0x7f090507;

        @StringRes
        public static final int string_network_error = 0x7f090508;

        @StringRes
        public static final int string_no_find_file = 0x7f090509;

        @StringRes
        public static final int string_no_match_contacts = 0x7f09050a;

        @StringRes
        public static final int string_no_setting_security_tip = 0x7f09050b;

        @StringRes
        public static final int string_nofind_Related_records = 0x7f09050c;

        @StringRes
        public static final int string_null_error = 0x7f09050d;

        @StringRes
        public static final int string_online_pay = 0x7f09050e;

        @StringRes
        public static final int string_open_flashlight = 0x7f09050f;

        /**
         * Entry 0x510. The pay_* labels from here through pay_type take 0x510 to 0x51e.
         * Authorization, Electronic and Retrieval come first because upper-case letters sort
         * before lower-case ones.
         */
        @StringRes
        public static final int string_pay_Authorization_code = 0x7f090510;

        @StringRes
        public static final int string_pay_Electronic_ticket = 0x7f090511;

        @StringRes
        public static final int string_pay_Retrieval_reference_no = 0x7f090512;

        /**
         * Entry 0x513. The plain amount label is 0x513 and its variant with the "_yuan" suffix is
         * 0x514, because a name always sorts directly before any longer name it is a prefix of.
         */
        @StringRes
        public static final int string_pay_amount = 0x7f090513;

        @StringRes
        public static final int string_pay_amount_yuan = 0x7f090514;

        @StringRes
        public static final int string_pay_batch_no = 0x7f090515;

        @StringRes
        public static final int string_pay_card_no = 0x7f090516;

        @StringRes
        public static final int string_pay_card_owner_sign = 0x7f090517;

        @StringRes
        public static final int string_pay_credence_no = 0x7f090518;

        @StringRes
        public static final int string_pay_data_and_time = 0x7f090519;

        @StringRes
        public static final int string_pay_name = 0x7f09051a;

        @StringRes
        public static final int string_pay_order_no = 0x7f09051b;

        @StringRes
        public static final int string_pay_shop_no = 0x7f09051c;

        @StringRes
        public static final int string_pay_terminal_no = 0x7f09051d;

        @StringRes
        public static final int string_pay_type = 0x7f09051e;

        @StringRes
        public static final int string_penling = 0x7f09051f;

        @StringRes
        public static final int string_phone_compatibility = 0x7f090520;

        @StringRes
        public static final int string_photo_upload_errmsg = 0x7f090521;

        @StringRes
        public static final int string_please_add_goods = 0x7f090522;

        @StringRes
        public static final int string_please_binding_bankcard = 0x7f090523;

        @StringRes
        public static final int string_please_confirm_device_insert_phone = 0x7f090524;

        @StringRes
        public static final int string_please_realname_identification = 0x7f090525;

        @StringRes
        public static final int string_please_refresh_by_server_error = 0x7f090526;

        @StringRes
        public static final int string_please_refresh_by_unknown_error = 0x7f090527;

        @StringRes
        public static final int string_please_relogin_timeout = 0x7f090528;

        @StringRes
        public static final int string_please_select_email_content = 0x7f090529;

        @StringRes
        public static final int string_please_select_shop_addr = 0x7f09052a;

        @StringRes
        public static final int string_please_select_shop_name = 0x7f09052b;

        @StringRes
        public static final int string_please_select_shop_type = 0x7f09052c;

        /**
         * Entry 0x52d. The request-progress texts please_waiting (0x52d) and requesting (0x532)
         * are separate entries, so switching between them means changing the ID passed to
         * getString, not the text.
         */
        @StringRes
        public static final int string_please_waiting = 0x7f09052d;

        @StringRes
        public static final int string_pos_pin_init_error = 0x7f09052e;

        @StringRes
        public static final int string_qingming_festival_notice = 0x7f09052f;

        @StringRes
        public static final int string_qrcode_scaning = 0x7f090530;

        @StringRes
        public static final int string_recontrol_method = 0x7f090531;

        @StringRes
        public static final int string_requesting = 0x7f090532;

        @StringRes
        public static final int string_select_photo_album = 0x7f090533;

        @StringRes
        public static final int string_select_photo_photograph = 0x7f090534;

        @StringRes
        public static final int string_select_photo_src = 0x7f090535;

        @StringRes
        public static final int string_select_qrcode_img = 0x7f090536;

        @StringRes
        public static final int string_server_busy = 0x7f090537;

        @StringRes
        public static final int string_server_connect_error = 0x7f090538;

        /**
         * Entry 0x539. The timeout-related strings are spread across entries 0x504, 0x505, 0x507,
         * 0x528 and this one, so they do not form a contiguous range.
         */
        @StringRes
        public static final int string_session_timeout = 0x7f090539;

        @StringRes
        public static final int string_settings = 0x7f09053a;

        @StringRes
        public static final int string_store_RN_super_att_tip06 = 0x7f09053b;

        @StringRes
        public static final int string_store_RN_super_att_tip09 = 0x7f09053c;

        @StringRes
        public static final int string_store_RN_super_att_tip10 = 0x7f09053d;

        @StringRes
        public static final int string_store_chose_open_bank_tip01 = 0x7f09053e;

        @StringRes
        public static final int string_store_name_tip01 = 0x7f09053f;

        /**
         * Entry 0x540. The store_real_name tips run from 0x540 to 0x548 consecutively, even where
         * a suffix number is skipped.
         */
        @StringRes
        public static final int string_store_real_name_tip01 = 0x7f090540;

        @StringRes
        public static final int string_store_real_name_tip02 = 0x7f090541;

        @StringRes
        public static final int string_store_real_name_tip03 = 0x7f090542;

        @StringRes
        public static final int string_store_real_name_tip04 = 0x7f090543;

        @StringRes
        public static final int string_store_real_name_tip05 = 0x7f090544;

        @StringRes
        public static final int string_store_real_name_tip06 = 0x7f090545;

        @StringRes
        public static final int string_store_real_name_tip07 = 0x7f090546;

        @StringRes
        public static final int string_store_real_name_tip09 = 0x7f090547;

        @StringRes
        public static final int string_store_real_name_tip10 = 0x7f090548;

        @StringRes
        public static final int string_store_type_tip01 = 0x7f090549;

        /**
         * Entry 0x54a. The test tips use 0x54a to 0x54f.
         */
        @StringRes
        public static final int string_test_tip01 = 0x7f09054a;

        @StringRes
        public static final int string_test_tip02 = 0x7f09054b;

        @StringRes
        public static final int string_test_tip03 = 0x7f09054c;

        @StringRes
        public static final int string_test_tip04 = 0x7f09054d;

        @StringRes
        public static final int string_test_tip05 = 0x7f09054e;

        @StringRes
        public static final int string_test_tip08 = 0x7f09054f;

        @StringRes
        public static final int string_timeout_manager_tip01 = 0x7f090550;

        @StringRes
        public static final int string_unlegal_device = 0x7f090551;

        @StringRes
        public static final int string_upload_head_pic_fail = 0x7f090552;

        @StringRes
        public static final int string_user_get_password_tip01 = 0x7f090553;

        @StringRes
        public static final int string_user_get_password_tip02 = 0x7f090554;

        @StringRes
        public static final int string_user_query_info_tip05 = 0x7f090555;

        @StringRes
        public static final int string_user_reset_pwd_tip01 = 0x7f090556;

        @StringRes
        public static final int string_user_set_lock_tip01 = 0x7f090557;

        @StringRes
        public static final int string_user_set_lock_tip02 = 0x7f090558;

        @StringRes
        public static final int string_user_set_problems_tip01 = 0x7f090559;

        @StringRes
        public static final int string_user_set_problems_tip02 = 0x7f09055a;

        @StringRes
        public static final int string_usual_list_item_view_tip01 = 0x7f09055b;

        /**
         * Entry 0x55c. The ten usual_setting tips use 0x55c to 0x565. Here entry = 0x55b + suffix
         * holds all the way to tip10, because the two-digit suffixes keep numeric and name order
         * the same.
         */
        @StringRes
        public static final int string_usual_setting_tip01 = 0x7f09055c;

        @StringRes
        public static final int string_usual_setting_tip02 = 0x7f09055d;

        @StringRes
        public static final int string_usual_setting_tip03 = 0x7f09055e;

        @StringRes
        public static final int string_usual_setting_tip04 = 0x7f09055f;

        @StringRes
        public static final int string_usual_setting_tip05 = 0x7f090560;

        @StringRes
        public static final int string_usual_setting_tip06 = 0x7f090561;

        @StringRes
        public static final int string_usual_setting_tip07 = 0x7f090562;

        @StringRes
        public static final int string_usual_setting_tip08 = 0x7f090563;

        @StringRes
        public static final int string_usual_setting_tip09 = 0x7f090564;

        /**
         * Entry 0x565, one above tip09 at 0x564. The zero-padded "09" keeps tip10 after tip09 in
         * sorted order.
         */
        @StringRes
        public static final int string_usual_setting_tip10 = 0x7f090565;

        /**
         * Entry 0x566. The three version_code strings are 0x566, 0x567 and 0x568.
         */
        @StringRes
        public static final int string_version_code_net_not_ok = 0x7f090566;

        @StringRes
        public static final int string_version_code_server_is_no_open = 0x7f090567;

        @StringRes
        public static final int string_version_code_unkown = 0x7f090568;

        @StringRes
        public static final int string_wallet_contact_person_tip01 = 0x7f090569;

        @StringRes
        public static final int string_wallet_contact_person_tip02 = 0x7f09056a;

        @StringRes
        public static final int string_wallet_contact_person_tip03 = 0x7f09056b;

        /**
         * Entry 0x56c. The seven wallet_get_money tips are 0x56c to 0x572.
         */
        @StringRes
        public static final int string_wallet_get_money_tip05 = 0x7f09056c;

        @StringRes
        public static final int string_wallet_get_money_tip06 = 0x7f09056d;

        @StringRes
        public static final int string_wallet_get_money_tip07 = 0x7f09056e;

        @StringRes
        public static final int string_wallet_get_money_tip08 = 0x7f09056f;

        @StringRes
        public static final int string_wallet_get_money_tip09 = 0x7f090570;

        @StringRes
        public static final int string_wallet_get_money_tip10 = 0x7f090571;

        @StringRes
        public static final int string_wallet_get_money_tip11 = 0x7f090572;

        /**
         * Entry 0x573. The add_car tips run 0x573 to 0x57a.
         */
        @StringRes
        public static final int string_weizhang_add_car_tip1 = 0x7f090573;

        @StringRes
        public static final int string_weizhang_add_car_tip2 = 0x7f090574;

        @StringRes
        public static final int string_weizhang_add_car_tip3 = 0x7f090575;

        @StringRes
        public static final int string_weizhang_add_car_tip4 = 0x7f090576;

        /**
         * Entry 0x577, between tip4 at 0x576 and tip5 at 0x578. "tip4" is a prefix of "tip4_1", so
         * it sorts first, and '4' sorts before '5'.
         */
        @StringRes
        public static final int string_weizhang_add_car_tip4_1 = 0x7f090577;

        @StringRes
        public static final int string_weizhang_add_car_tip5 = 0x7f090578;

        @StringRes
        public static final int string_weizhang_add_car_tip6 = 0x7f090579;

        @StringRes
        public static final int string_weizhang_add_car_tip7 = 0x7f09057a;

        @StringRes
        public static final int string_work_flow = 0x7f09057b;

        /**
         * Entry 0x57c. The short names from here to the end of the class fall back into the main
         * 0x57x–0x5a4 run, except for the four constants noted below.
         */
        @StringRes
        public static final int super_vertify = 0x7f09057c;

        @StringRes
        public static final int sure_gathering = 0x7f09057d;

        /**
         * Entry 0x0ee, which is 238, far below its neighbours: sure_gathering is 0x57d and tip is
         * 0x57e. Being next to another constant in this list says nothing about how close the IDs
         * are.
         */
        @StringRes
        public static final int timeout = 0x7f0900ee;

        /**
         * Entry 0x57e, directly after sure_gathering's 0x57d. The constant declared between them
         * (timeout, 0x0ee) belongs to the lower range.
         */
        @StringRes
        public static final int tip = 0x7f09057e;

        /**
         * Entry 0x0ef, one after timeout's 0x0ee. tippose (0x0f0) and tipsmouth (0x0f1) continue
         * this short lower run, interleaved by name with tip and tips from the main run.
         */
        @StringRes
        public static final int tipblink = 0x7f0900ef;

        /**
         * Entry 0x0f0. It belongs to the lower range with timeout, tipblink and tipsmouth, not to
         * the 0x57x range beside it.
         */
        @StringRes
        public static final int tippose = 0x7f0900f0;

        /**
         * Entry 0x57f, following tip at 0x57e. The lower-range tipblink and tippose sort between
         * them by name but take no numbers from this run.
         */
        @StringRes
        public static final int tips = 0x7f09057f;

        /**
         * Entry 0x0f1, the highest of the four lower-range string constants.
         */
        @StringRes
        public static final int tipsmouth = 0x7f0900f1;

        /**
         * Entry 0x580. The main run continues with title_bar_right_btn_back at 0x581 and
         * transfer_integral at 0x582.
         */
        @StringRes
        public static final int title_bar_pass = 0x7f090580;

        @StringRes
        public static final int title_bar_right_btn_back = 0x7f090581;

        @StringRes
        public static final int transfer_integral = 0x7f090582;

        /**
         * Entry 0x583. The social-sharing strings from here to the end of the class use 0x583 to
         * 0x5a4 without gaps.
         */
        @StringRes
        public static final int umeng_example_home_btn_plus = 0x7f090583;

        @StringRes
        public static final int umeng_socialize_cancel_btn_str = 0x7f090584;

        @StringRes
        public static final int umeng_socialize_content_hint = 0x7f090585;

        @StringRes
        public static final int umeng_socialize_female = 0x7f090586;

        @StringRes
        public static final int umeng_socialize_mail = 0x7f090587;

        @StringRes
        public static final int umeng_socialize_male = 0x7f090588;

        @StringRes
        public static final int umeng_socialize_send_btn_str = 0x7f090589;

        @StringRes
        public static final int umeng_socialize_share = 0x7f09058a;

        @StringRes
        public static final int umeng_socialize_sina = 0x7f09058b;

        @StringRes
        public static final int umeng_socialize_sms = 0x7f09058c;

        @StringRes
        public static final int umeng_socialize_text_add_custom_platform = 0x7f09058d;

        /**
         * Entry 0x58e. The *_key strings that follow take one entry each in name order up to
         * 0x5a4. Inserting a new platform name into the resource file would shift later entries,
         * so every literal after the insertion point would need updating.
         */
        @StringRes
        public static final int umeng_socialize_text_alipay_key = 0x7f09058e;

        @StringRes
        public static final int umeng_socialize_text_dingding_key = 0x7f09058f;

        @StringRes
        public static final int umeng_socialize_text_douban_key = 0x7f090590;

        @StringRes
        public static final int umeng_socialize_text_dropbox_key = 0x7f090591;

        @StringRes
        public static final int umeng_socialize_text_evernote_key = 0x7f090592;

        @StringRes
        public static final int umeng_socialize_text_facebook_key = 0x7f090593;

        @StringRes
        public static final int umeng_socialize_text_facebookmessager_key = 0x7f090594;

        @StringRes
        public static final int umeng_socialize_text_flickr_key = 0x7f090595;

        @StringRes
        public static final int umeng_socialize_text_foursquare_key = 0x7f090596;

        @StringRes
        public static final int umeng_socialize_text_googleplus_key = 0x7f090597;

        @StringRes
        public static final int umeng_socialize_text_instagram_key = 0x7f090598;

        @StringRes
        public static final int umeng_socialize_text_kakao_key = 0x7f090599;

        @StringRes
        public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f09059a;

        @StringRes
        public static final int umeng_socialize_text_line_key = 0x7f09059b;

        @StringRes
        public static final int umeng_socialize_text_linkedin_key = 0x7f09059c;

        @StringRes
        public static final int umeng_socialize_text_more_key = 0x7f09059d;

        @StringRes
        public static final int umeng_socialize_text_pinterest_key = 0x7f09059e;

        @StringRes
        public static final int umeng_socialize_text_pocket_key = 0x7f09059f;

        @StringRes
        public static final int umeng_socialize_text_qq_key = 0x7f0905a0;

        @StringRes
        public static final int umeng_socialize_text_qq_zone_key = 0x7f0905a1;

        @StringRes
        public static final int umeng_socialize_text_renren_key = 0x7f0905a2;

        @StringRes
        public static final int umeng_socialize_text_sina_key = 0x7f0905a3;

        /**
         * Entry 0x5a4, which is 1444 in decimal and the highest string entry here. The main run
         * spans 0x482 to 0x5a4, which is 0x122 + 1 = 291 possible entries.
         */
        @StringRes
        public static final int umeng_socialize_text_tencent_key = 0x7f0905a4;
    }




/**
 * A second holder of view IDs in the same type 0x10 as class id below, so a view ID is read as
 * R2.id_2.name or R2.id.name depending on which class declares that name. Entries are not sorted
 * by name: module_page_more_newhand_guide is 0x3b1 but the next constant is 0x3a8. View IDs are
 * used with findViewById, View.getId comparisons and click-handler switches.
 */
public static final class id_2 {

/**
 * 0x7f1003b1 is package 0x7f, type 0x10, entry 0x3b1. Pass it to findViewById on the view or
 * activity whose layout declares this ID; any other layout returns null.
 */
@IdRes
public static final int module_page_more_newhand_guide = 0x7f1003b1;

/**
 * Entry 0x3a8, lower than the constant above it. View-ID entries here do not rise with name order,
 * so an ID cannot be inferred from its neighbours.
 */
@IdRes
public static final int module_page_more_quota = 0x7f1003a8;

@IdRes
public static final int module_page_more_safety = 0x7f1003ad;

@IdRes
public static final int module_page_more_shareddf = 0x7f1003b3;

@IdRes
public static final int module_page_more_sharetofriend = 0x7f1003b5;

/**
 * Entry 0x3a9, one after quota's 0x3a8, although four constants separate them in this list.
 */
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

/**
 * Entry 0x4d7, next to the safety-centre entries 0x4d4 to 0x4d8 further down. It falls between
 * updategestrue (0x4d5) and deletegestrue (0x4d6) on one side and reset_password (0x4d8) on the
 * other.
 */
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

/**
 * Entry 0x3c4. The wallet page IDs take 0x3c4 through 0x3ca, in the order enchashment, newpay,
 * credit, paycard, auth_real_name, credit_card, zhima, which differs from the name order shown.
 */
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

/**
 * Entry 0x4d6. The four safety-centre IDs use 0x4d4 (myemails), 0x4d5 (updategestrue), 0x4d6
 * (this) and 0x4d8 (reset_password).
 */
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

/**
 * Entry 0x533. The gesture-screen IDs use 0x533 (header), 0x535 (title), 0x536 (message), 0x538
 * (footer), 0x539 (forget password) and 0x53a (login by other). The small view is far away at
 * 0x383.
 */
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

/**
 * Entry 0x56d. The register sex-selection views use 0x56a to 0x56f: man background 0x56a, man
 * title 0x56c, man 0x56d, woman background 0x56e, woman 0x56f.
 */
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
 * Entry 0x109, one after moneyTotal01 (0x108). Each of the three total/balance pairs is adjacent,
 * and each pair is 7 entries after the one before it (0x108, 0x10f, 0x116).
 */
@IdRes
public static final int moneyBalance01 = 0x7f100109;

/**
 * Entry 0x110, paired with moneyTotal02 at 0x10f. A click or switch handler comparing against
 * these needs the exact constant for each index; stepping from the 01 IDs by 7 happens to work
 * here but is not guaranteed by anything in this class.
 */
@IdRes
public static final int moneyBalance02 = 0x7f100110;

@IdRes
public static final int moneyBalance03 = 0x7f100117;

/**
 * Entry 0x108. Class id declares wiperSwitch1 at 0x107, directly before this, and the 02 and 03
 * groups repeat that switch-then-total-then-balance layout.
 */
@IdRes
public static final int moneyTotal01 = 0x7f100108;

@IdRes
public static final int moneyTotal02 = 0x7f10010f;

@IdRes
public static final int moneyTotal03 = 0x7f100116;

@IdRes
public static final int money_vip = 0x7f1006da;

/**
 * Entry 0x2f9, one after year (0x2f8) in class id. The companion second ID is at 0x2fd.
 */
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

/**
 * Entry 0x05a. Low entries such as 0x018 to 0x09x in this class sit among the other names without
 * any grouping by prefix.
 */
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

/**
 * Entry 0x090. none (0x045), normal (0x04d), packed (0x03e) and parent (0x03a) are also low
 * entries. Their order in this list says nothing about their values.
 */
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

/**
 * Entry 0x662. options1, options2 and options3 are 0x662, 0x663 and 0x664, and optionspicker is
 * 0x661, one below them, even though it sorts after them by name.
 */
@IdRes
public static final int options1 = 0x7f100662;

@IdRes
public static final int options2 = 0x7f100663;

@IdRes
public static final int options3 = 0x7f100664;

/**
 * Entry 0x661, the lowest of the four picker-related IDs.
 */
@IdRes
public static final int optionspicker = 0x7f100661;

/**
 * Entry 0x65f. The order header views are text_left 0x65d, text_right 0x65e and arrow 0x65f.
 */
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

/**
 * Entry 0x38d. The me-page grid views are spread over 0x391, 0x393, 0x394, 0x39c, 0x3a1 and 0x3a3,
 * so they do not form one block.
 */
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

/**
 * Entry 0x0e3. The camera preview area uses nearby entries: rl_crop 0x0de, scan_line 0x0df,
 * progress 0x0e1, this at 0x0e3, and viewfinder_view in class id at 0x0e4.
 */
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

/**
 * Entry 0x0e1. The other progress view IDs are progressBar (0x636), progressBar1 (0x671),
 * progress_circular (0x019) and progress_horizontal (0x01a). Each names a different view, so
 * swapping them finds a different widget or none.
 */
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
 * Entry 0x666. The pull-to-load footer uses content 0x666, progressbar 0x667 and hint 0x668, and
 * the pull-to-refresh header continues from 0x669.
 */
@IdRes
public static final int pull_to_load_footer_content = 0x7f100666;

@IdRes
public static final int pull_to_load_footer_hint_textview = 0x7f100668;

@IdRes
public static final int pull_to_load_footer_progressbar = 0x7f100667;

/**
 * Entry 0x66e. The header views are content 0x669, text 0x66a, hint 0x66b, last_update_time_text
 * 0x66c, time 0x66d, arrow 0x66e and progressbar 0x66f, an order that differs from the list order
 * here.
 */
@IdRes
public static final int pull_to_refresh_header_arrow = 0x7f10066e;

/**
 * Entry 0x669, the lowest of the header group even though it is listed second.
 */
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

/**
 * Entry 0x428, far from the other pull_to_refresh IDs at 0x666 to 0x66f, so a name prefix does not
 * mean nearby values.
 */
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

/**
 * Entry 0x4c3. The quick-get item views are image 0x4c2, bankname_num 0x4c3 and username 0x4c4.
 * The quick-start item views follow at 0x4ce to 0x4d3.
 */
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

/**
 * Entry 0x4ce. The quick-start item views run image 0x4ce, jiantou 0x4cf, bg 0x4d0, title 0x4d1,
 * content 0x4d2 and right_button 0x4d3.
 */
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

@IdRes
public static final int rct_wallet_bill_have_pay = 0x7f100319;

/**
 * Entry 0x47d. The three history buttons are 0x47d, 0x47e and 0x47f, between mark (0x47c) and
 * mark2 (0x480), so a switch over these five IDs covers 0x47c to 0x480 without gaps.
 */
@IdRes
public static final int rct_wallet_bill_histery_bt1 = 0x7f10047d;

@IdRes
public static final int rct_wallet_bill_histery_bt2 = 0x7f10047e;

@IdRes
public static final int rct_wallet_bill_histery_bt3 = 0x7f10047f;

/**
 * Entry 0x318, one below have_pay's 0x319.
 */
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

/**
 * Entry 0x50e. The real-name views are title 0x50d, name 0x50e, idcard 0x50f and idcard_date
 * 0x510.
 */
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

/**
 * Entry 0x084. The three repeat-mode IDs are 0x084, 0x085 and 0x086.
 */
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

/**
 * Entry 0x5a7. The profit detail blocks are 3 apart, at 0x5a7, 0x5aa and 0x5ad.
 */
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

/**
 * Entry 0x160. The transfer form rows are choose 0x160, name 0x166, idcard 0x168 and phone 0x16e,
 * with the two body blocks just before them at 0x15e and 0x15f.
 */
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

/**
 * Entry 0x0df, next to rl_crop at 0x0de.
 */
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

/**
 * Entry 0x0bf. The search widget IDs fill 0x0be to 0x0c8 almost without gaps, apart from
 * select_dialog_listview at 0x0c9 after them. Any lookup must use the exact constant, because
 * neighbouring entries name other widgets in the same search bar.
 */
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

/**
 * Entry 0x2fd. It belongs with month (0x2f9) in this class and year (0x2f8) in class id.
 */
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

/**
 * Entry 0x051. showCustom, showHome and showTitle are 0x051, 0x052 and 0x053. Class attr also
 * declares a showTitle (0x7f01007c); the enclosing class decides which one a reference means.
 */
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

/**
 * Entry 0x3ef. The limit views are single_pay 0x3ee, single_day 0x3ef and single_month 0x3f0.
 */
@IdRes
public static final int single_day = 0x7f1003ef;

@IdRes
public static final int single_month = 0x7f1003f0;

@IdRes
public static final int single_pay = 0x7f1003ee;

@IdRes
public static final int smallLabel = 0x7f100327;

/**
 * Entry 0x32e, one above snackbar_text's 0x32d.
 */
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

/**
 * Entry 0x29e. The solved view group is ll 0x29d, iv 0x29e and tv 0x29f. Class id declares a
 * matching unsolved group at 0x2a0 to 0x2a2.
 */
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

/**
 * Entry 0x309. The player controls are progress_container 0x307, currentTime 0x309, seekbar 0x30a
 * and totalTime 0x30b.
 */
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

/**
 * Entry 0x4e4. The three top buttons are 0x4e4, 0x4e5 and 0x4e6, and the flipper they drive is
 * next at 0x4e7.
 */
@IdRes
public static final int store_addgoods_top_btn1 = 0x7f1004e4;

@IdRes
public static final int store_addgoods_top_btn2 = 0x7f1004e5;

@IdRes
public static final int store_addgoods_top_btn3 = 0x7f1004e6;

@IdRes
public static final int store_change_type_list = 0x7f10050c;

/**
 * Entry 0x4ea. The store item views run 0x4ea to 0x4f0 in the order checked_img, ver_layout,
 * icon_img, text, name_edit, name_text, select_price.
 */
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
 * Entry 0x25e, the last constant in this class. Nothing requires the classes to be ordered or
 * complete, so a new view ID can be added to either holder as long as its literal matches the
 * resource table.
 */
@IdRes
public static final int swipe_refresh_layout = 0x7f10025e;
}



    /**
     * Drawable resource IDs, all in type 0x02. Literals are written both in decimal and in hex.
     * Converting shows one sequence: 2130837504 is 0x7f020000, and the hex block starting at
     * 0x7f020088 continues right after avd_show_password (2130837639 = 0x7f020087). Pass these to
     * ContextCompat.getDrawable, ImageView.setImageResource or View.setBackgroundResource.
     */
    public static final class drawable {
        /**
         * 2130837504 = 127 × 16777216 + 2 × 65536 = 0x7f020000: package 0x7f, type 0x02, entry 0.
         * Each following decimal literal adds one.
         */
        @DrawableRes
        public static final int a_1 = 2130837504;
        /**
         * 2130837505 = 0x7f020001. a_11 comes right after a_1 because "a_1" is a prefix of "a_11",
         * so the paired images a_1/a_11 to a_6/a_66 alternate through entries 0x000 to 0x00b.
         */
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
        /**
         * 2130837516 = 0x7f02000c, the first of the abc_* entries, which continue without gaps to
         * abc_vector_test at 0x05e.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837516;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2130837517;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2130837518;
        @DrawableRes
        public static final int abc_btn_check_material = 2130837519;
        /**
         * 2130837520 = 0x7f020010. The _000 and _015 variants are separate drawables at 0x010 and
         * 0x011, not frames of one resource.
         */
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
        /**
         * 2130837598 = 0x7f02005e, the last abc_* entry. add follows at 0x05f.
         */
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
        /**
         * 2130837620 = 0x7f020074. The lock-pattern button and indicator drawables use 0x074 to
         * 0x082, and arrow resumes at 0x083.
         */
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
        /**
         * 2130837638 = 0x7f020086. The numbered variants _1 to _3 are not next to it: they sit at
         * 0x4bf to 0x4c1 near the top of the type.
         */
        @DrawableRes
        public static final int avd_hide_password = 2130837638;
        /**
         * 2130838719 = 0x7f0204bf: 2130838719 − 2130837504 = 1215 = 0x4bf. It lies above
         * zhifubao_no (0x4b5) and the chatbot extras (0x4b6 to 0x4bb).
         */
        @DrawableRes
        public static final int avd_hide_password_1 = 2130838719;
        @DrawableRes
        public static final int avd_hide_password_2 = 2130838720;
        @DrawableRes
        public static final int avd_hide_password_3 = 2130838721;
        /**
         * 2130837639 = 0x7f020087, the last decimal entry of the low block. The hex
         * background_gradient at 0x7f020088 below is the next entry.
         */
        @DrawableRes
        public static final int avd_show_password = 2130837639;
        /**
         * 2130838722 = 0x7f0204c2. The show-password variants _1 to _3 take 0x4c2 to 0x4c4, right
         * after the hide-password variants at 0x4bf to 0x4c1.
         */
        @DrawableRes
        public static final int avd_show_password_1 = 2130838722;
        @DrawableRes
        public static final int avd_show_password_2 = 2130838723;
        @DrawableRes
        public static final int avd_show_password_3 = 2130838724;
    
    /**
     * 0x7f020088 continues directly from avd_show_password (0x087). From here the literals are
     * hex, and the bg_*, btn_* and chatbot_* entries count up one at a time.
     */
    @DrawableRes public static final int background_gradient=0x7f020088;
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
    /**
     * 0x7f02009b. Each reader model named in these bg_* drawables has three images (not_plugin,
     * phone, waiting_ic) at consecutive entries: 0x09b to 0x09d, then 0x09f to 0x0a1, then 0x0a2
     * to 0x0a4.
     */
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
    /**
     * 0x7f0200b4. The add-goods top buttons come as normal/pressed pairs: btn1 at 0x0b4/0x0b5,
     * btn2 at 0x0b6/0x0b7, btn3 at 0x0b8/0x0b9 and btn5 at 0x0ba/0x0bb.
     */
    @DrawableRes public static final int bg_store_addgoods_topbtn1_normal=0x7f0200b4;
    @DrawableRes public static final int bg_store_addgoods_topbtn1_pressed=0x7f0200b5;
    @DrawableRes public static final int bg_store_addgoods_topbtn2_normal=0x7f0200b6;
    @DrawableRes public static final int bg_store_addgoods_topbtn2_pressed=0x7f0200b7;
    @DrawableRes public static final int bg_store_addgoods_topbtn3_normal=0x7f0200b8;
    @DrawableRes public static final int bg_store_addgoods_topbtn3_pressed=0x7f0200b9;
    @DrawableRes public static final int bg_store_addgoods_topbtn5_normal=0x7f0200ba;
    @DrawableRes public static final int bg_store_addgoods_topbtn5_pressed=0x7f0200bb;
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
    /**
     * 0x7f0200d9, the first chatbot drawable. The chatbot block runs to 0x190 except for the six
     * entries placed at 0x4b6 to 0x4bb.
     */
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
     * 0x7f0204b6, out of sequence with chatbot_btn_sendmsg_selector (0x105) above and
     * chatbot_btn_skill_selecter (0x106) below. Listing a constant next to others does not mean
     * its ID is near theirs.
     */
    @DrawableRes public static final int chatbot_btn_skill_normal=0x7f0204b6;
    @DrawableRes public static final int chatbot_btn_skill_pressed=0x7f0204b7;
    @DrawableRes public static final int chatbot_btn_skill_selecter=0x7f020106;
    @DrawableRes public static final int chatbot_btn_text_color_selector=0x7f020107;
    @DrawableRes public static final int chatbot_btn_text_selector=0x7f020108;
    @DrawableRes public static final int chatbot_btn_title_selector=0x7f020109;
    /**
     * 0x7f0204b8. The backward normal/pressed pair is 0x4b8/0x4b9, while chatbot_button_style
     * continues the main run at 0x10a.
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
     * 0x7f0204ba. The two text colour drawables are 0x4ba and 0x4bb, the last of the high chatbot
     * entries before notification_template_icon_bg at 0x4bc.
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
     * 0x7f020130. The loading frames are numbered 1 to 12, but entries follow name order: _1 is
     * 0x130, _10 0x131, _11 0x132, _12 0x133 and _2 0x134. Frame n is therefore not 0x12f + n once
     * n passes 1.
     */
    @DrawableRes public static final int chatbot_dialog_load_1=0x7f020130;
    @DrawableRes public static final int chatbot_dialog_load_10=0x7f020131;
    @DrawableRes public static final int chatbot_dialog_load_11=0x7f020132;
    @DrawableRes public static final int chatbot_dialog_load_12=0x7f020133;
    /**
     * 0x7f020134. Frame 2 comes four entries after frame 1 because _10, _11 and _12 sort between
     * them. Frames _3 to _9 then follow at 0x135 to 0x13b.
     */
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
    /**
     * 0x7f020171. The file-type icons run from chatbot_icon_file at 0x16f to chatbot_icon_file_xls
     * at 0x178, one per extension, plus _unknow for anything else.
     */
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
     * 0x7f020190, the last of the hex chatbot run. The decimal constants below jump to the 0x2xx
     * to 0x4xx range.
     */
    @DrawableRes public static final int chatbot_icon_time_old=0x7f020190;
  
        /**
         * 2130838246 = 0x7f0202e6 (742 above the drawable base). It is one above ic_launcher,
         * 2130838245 = 0x2e5.
         */
        @DrawableRes
        public static final int ic_launcher_background = 2130838246;
        /**
         * 2130838718 = 0x7f0204be. R2.color.red is a different ID (0x7f0f0132): the enclosing
         * class chooses drawable or color, and passing one where the other is expected resolves
         * the wrong type.
         */
        @DrawableRes
        public static final int red = 2130838718;
        /**
         * 2130838716 = 0x7f0204bc, with the low variant at 0x4bd. Together with red at 0x4be,
         * these fill the gap between the chatbot extras (up to 0x4bb) and avd_hide_password_1
         * (0x4bf).
         */
        @DrawableRes public static final int notification_template_icon_bg = 2130838716;
        @DrawableRes public static final int notification_template_icon_low_bg = 2130838717;
        /**
         * 2130838513 = 0x7f0203f1. From here to expression_70 the decimal literals are listed in
         * falling order, each one below the line above, so the newest-looking name at the top has
         * the highest value in the block.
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
        /**
         * 2130838502 = 0x7f0203e6. The animation set runs sb00_big at 0x3e6, then sb01_big_trans
         * to sb11_big_trans at 0x3e7 to 0x3f1. The hex block later resumes with sb13 at 0x3f2.
         */
        @DrawableRes
        public static final int sb00_big = 2130838502;
        /**
         * 2130838501 = 0x7f0203e5, one above sample_footer_loading at 0x3e4.
         */
        @DrawableRes
        public static final int sample_footer_loading_progress = 2130838501;
        @DrawableRes
        public static final int sample_footer_loading = 2130838500;
        @DrawableRes
        public static final int safe_icon4 = 2130838499;
        @DrawableRes
        public static final int safe_icon3 = 2130838498;
        /**
         * 2130838497 = 0x7f0203e1. The right_* and rightgou/rightkong images take 0x3dc to 0x3e0
         * just below it.
         */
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
        /**
         * 2130838489 = 0x7f0203d9. The register images alternate normal/pressed: femal_normal
         * 0x3cf, femal_pressed 0x3d0, man_normal 0x3d8, man_pressed 0x3d9.
         */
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
        /**
         * 2130838474 = 0x7f0203ca. The three quick-get icon colours are green 0x3c8, red 0x3c9 and
         * yellow 0x3ca.
         */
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
        /**
         * 2130838452 = 0x7f0203b4. oem001 to oem003 are 0x3b2 to 0x3b4.
         */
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
         * 2130838443 = 0x7f0203ab. Digit images numb0 to numb9 are 0x3a2 to 0x3ab, so for this set
         * entry = 0x3a2 + digit.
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
        /**
         * 2130838434 = 0x7f0203a2, the base of the digit images. The key images numb_back,
         * numb_clear, numb_go_pay, numb_point, numb_weixin and numb_weixin_no follow at 0x3ac to
         * 0x3b1.
         */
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
         * 2130838411 = 0x7f02038b. more_icon1 to more_icon7 are 0x384 to 0x38a. more_icon9 follows
         * directly at 0x38b, so the suffix is not a reliable offset.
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
         * 2130838386 = 0x7f020372. Name order gives menu_icon1 0x36f, menu_icon11 0x370,
         * menu_icon2 0x371, menu_icon22 0x372, menu_icon3 0x373 and menu_icon4 0x374, which is why
         * these lines are listed out of numeric order.
         */
        @DrawableRes
        public static final int menu_icon22 = 2130838386;
        @DrawableRes
        public static final int menu_icon4 = 2130838388;
        @DrawableRes
        public static final int menu_icon3 = 2130838387;
        @DrawableRes
        public static final int menu_icon2 = 2130838385;
        /**
         * 2130838384 = 0x7f020370, directly after menu_icon1 at 0x36f, because "menu_icon1" is a
         * prefix of "menu_icon11".
         */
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
        /**
         * 2130838372 = 0x7f020364. logo_bottom is the next entry at 0x365.
         */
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
        /**
         * 2130838349 = 0x7f02034d. The liveness images use 0x34d to 0x35f. The welvarex images
         * listed below it use 0x33b to 0x34c, which does not follow name order.
         */
        @DrawableRes
        public static final int liveness_eye = 2130838349;
        /**
         * 2130838348 = 0x7f02034c, the highest of the welvarex images. The group runs down to
         * welvarex_alert_bg at 0x33b, which sits just above level at 0x33a.
         */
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
        /**
         * 2130838330 = 0x7f02033a, directly below the welvarex group and above left_bottom at
         * 0x338.
         */
        @DrawableRes
        public static final int level = 2130838330;
        @DrawableRes
        public static final int left_top = 2130838329;
        @DrawableRes
        public static final int left_bottom = 2130838328;
        @DrawableRes
        public static final int keyboard_mont_key_style = 2130838327;
        /**
         * 2130838326 = 0x7f020336. The keyboard backgrounds and key styles take 0x32d to 0x337.
         */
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
        /**
         * 2130838291 = 0x7f020313. The home, life and me tab icons come as no_select/select pairs:
         * home 0x312/0x313, life 0x318/0x319, me 0x31c/0x31e.
         */
        @DrawableRes
        public static final int iv_home_select = 2130838291;
        @DrawableRes
        public static final int iv_home_no_select = 2130838290;
        @DrawableRes
        public static final int iv_home_bg = 2130838289;
        /**
         * 2130838288 = 0x7f020310. The guide pages are page1 0x30e, page2 0x30f and page3 0x310,
         * so page n is 0x30d + n.
         */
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
         * 2130838264 = 0x7f0202f8. The single-line icon_* declarations here continue the same
         * falling sequence as the two-line ones around them.
         */
        @DrawableRes public static final int icon_num = 2130838264;
        @DrawableRes public static final int icon_money = 2130838263;
        /**
         * 2130838262 = 0x7f0202f6. icon_men01 to 03 are 0x2f4 to 0x2f6, and icon_women01 to 03 are
         * 0x2fc to 0x2fe higher up.
         */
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
         * 2130838252 = 0x7f0202ec. It is followed by icon_callme at 0x2ed, because "icon" is a
         * prefix of every icon_* name.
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
        /**
         * 2130838245 = 0x7f0202e5. ic_launcher_background, declared far above, is one higher at
         * 0x2e6.
         */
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
         * 2130838240 = 0x7f0202e0, right after help_img at 0x2df and before ic_card_example at
         * 0x2e1.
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
        /**
         * 2130838216 = 0x7f0202c8, the entry after expression_9.
         */
        @DrawableRes
        public static final int expression_90 = 2130838216;
        /**
         * 2130838215 = 0x7f0202c7. Name order puts expression_9 between expression_89 (0x2c6) and
         * expression_90 (0x2c8), so emoji image n cannot be computed from a base ID plus n.
         */
        @DrawableRes
        public static final int expression_9 = 2130838215;
        /**
         * 2130838214 = 0x7f0202c6, directly below expression_9 at 0x2c7, even though 89 and 9 are
         * not adjacent numbers.
         */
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
         * 2130838194 = 0x7f0202b2, the lowest of the expression images declared here. It is the
         * last decimal literal before the hex block resumes.
         */
        @DrawableRes
        public static final int expression_70 = 2130838194;
    

        /**
         * 0x7f0203f2, the next entry after sb11_big_trans (2130838513 = 0x3f1). sb13 to sb21 take
         * 0x3f2 to 0x3fa.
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
         * 0x7f0203fb, directly after sb21_big_trans at 0x3fa. The hex entries from here rise one
         * at a time to 0x4b5 at the end of the class.
         */
        @DrawableRes public static final int scan_light = 0x7f0203fb;

        @DrawableRes public static final int search_before = 0x7f0203fc;

        @DrawableRes public static final int search_left = 0x7f0203fd;

        @DrawableRes public static final int search_right = 0x7f0203fe;

        /**
         * 0x7f0203ff. The four advert selectors are download black/white at 0x3ff/0x400 and share
         * black/white at 0x401/0x402.
         */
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

        /**
         * 0x7f020410. The shape_* drawables use 0x40e to 0x424 in name order, with
         * shape_transparent last at 0x424.
         */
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

        /**
         * 0x7f02042a. size_01 to size_16 use 0x42a to 0x439. Their zero-padded suffixes keep
         * numeric and name order the same, so entry = 0x429 + n for n from 1 to 16.
         */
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

        /**
         * 0x7f020439, the last of the sixteen size images: 0x429 + 16 = 0x439.
         */
        @DrawableRes public static final int size_16 = 0x7f020439;

        @DrawableRes public static final int skyblue_logo_qq_checked = 0x7f02043a;

        @DrawableRes public static final int skyblue_logo_qzone_checked = 0x7f02043b;

        @DrawableRes public static final int skyblue_logo_sinaweibo_checked = 0x7f02043c;

        @DrawableRes public static final int skyblue_logo_tencentweibo_checked = 0x7f02043d;

        @DrawableRes public static final int skyblue_logo_wechat_checked = 0x7f02043e;

        @DrawableRes public static final int skyblue_logo_wechatmoments_checked = 0x7f02043f;

        /**
         * 0x7f020440. store_head_01 to store_head_16 use 0x440 to 0x44f, so head n is 0x43f + n.
         */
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

        /**
         * 0x7f02044f, the sixteenth store head: 0x43f + 16.
         */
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

        /**
         * 0x7f020469. The checked and unchecked states are separate drawables at 0x46a and 0x46b.
         */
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

        /**
         * 0x7f02047a. up_icon1 to up_icon7 are 0x47a to 0x480, and up_iconde follows at 0x481.
         */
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

        /**
         * 0x7f02048a. The day, month and week state images are 0x48a, 0x48b and 0x48c, in name
         * order rather than period length.
         */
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

        /**
         * 0x7f0204a1. Each medal image has a grey variant directly after it, so xzN is 0x49f + 2N
         * and xzN_gray is 0x4a0 + 2N for N from 1 to 6.
         */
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

        /**
         * 0x7f0204ad. The three per-model images are m35 0x4ad, mp100 0x4ae and mp46 0x4af:
         * "mp100" sorts before "mp46".
         */
        @DrawableRes public static final int y_s_f_m35 = 0x7f0204ad;

        @DrawableRes public static final int y_s_f_mp100 = 0x7f0204ae;

        @DrawableRes public static final int y_s_f_mp46 = 0x7f0204af;

        @DrawableRes public static final int yinhangka = 0x7f0204b0;

        @DrawableRes public static final int yinhangka_no = 0x7f0204b1;

        @DrawableRes public static final int yunshanfu = 0x7f0204b2;

        @DrawableRes public static final int zhifubao = 0x7f0204b3;

        @DrawableRes public static final int zhifubao_get = 0x7f0204b4;

        /**
         * 0x7f0204b5, the highest hex entry in this class. The chatbot extras declared earlier
         * continue the type at 0x4b6.
         */
        @DrawableRes public static final int zhifubao_no = 0x7f0204b5;
    }

    /**
     * More view IDs in type 0x10, the same type as class id_2, written as decimal literals. The
     * base 0x7f100000 is 2131755008, so subtracting it from a value here gives the entry to
     * compare with the hex entries in id_2. Use with findViewById or in click-handler switch
     * statements.
     */
    public static final class id {
        /**
         * 2131756205 − 2131755008 = 1197 = 0x4ad, so this is 0x7f1004ad.
         */
        @IdRes
        public static final int tx_pay_result_title = 2131756205;
        /**
         * 2131755729 = 0x7f1002d1 (entry 721).
         */
        @IdRes
        public static final int txt1 = 2131755729;
        @IdRes
        public static final int txt_number_tv = 2131755752;
        /**
         * 2131755104 = 0x7f100060 (entry 96). wrap_content is 0x061, the next entry.
         */
        @IdRes
        public static final int uniform = 2131755104;
        /**
         * 2131755681 = 0x7f1002a1. unsolved ll, iv and tv are 0x2a0, 0x2a1 and 0x2a2, right after
         * the solved views in id_2 (0x29d to 0x29f).
         */
        @IdRes
        public static final int unsolved_iv = 2131755681;
        @IdRes
        public static final int unsolved_ll = 2131755680;
        @IdRes
        public static final int unsolved_tv = 2131755682;
        /**
         * 2131755055 = 0x7f10002f (entry 47), in the low range next to id_2 entries such as parent
         * (0x03a) and packed (0x03e).
         */
        @IdRes
        public static final int up = 2131755055;
        /**
         * 2131755108 = 0x7f100064. upDownStack follows at 0x065.
         */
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
        /**
         * 2131756391 = 0x7f100567. The system variant is two entries higher at 0x569.
         */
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
        /**
         * 2131756749 = 0x7f1006cd. The verification code row uses Required 0x6cb, Label 0x6cc,
         * Content 0x6cd and SequenceNumber 0x6cf.
         */
        @IdRes
        public static final int verificationCodeContent = 2131756749;
        @IdRes
        public static final int verificationCodeLabel = 2131756748;
        @IdRes
        public static final int verificationCodeRequired = 2131756747;
        /**
         * 2131756751 = 0x7f1006cf. id_2's rv_container at 0x6d0 is the next entry.
         */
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
        @IdRes
        public static final int view_offset_helper = 2131755056;
        /**
         * 2131755236 = 0x7f1000e4, right after id_2's preview_view at 0x0e3 and next to rl_crop
         * 0x0de and scan_line 0x0df.
         */
        @IdRes
        public static final int viewfinder_view = 2131755236;
        /**
         * 2131756666 = 0x7f10067a. The viewpager_bg and viewpager_indicator_view_user IDs (0x38e
         * and 0x57f) are different views despite the shared prefix.
         */
        @IdRes
        public static final int viewpager = 2131756666;
        @IdRes
        public static final int viewpager_bg = 2131755918;
        @IdRes
        public static final int viewpager_indicator_view_user = 2131756383;
        /**
         * 2131755065 = 0x7f100039, next to id_2's parent at 0x03a.
         */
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
        /**
         * 2131756529 = 0x7f1005f1.
         */
        @IdRes
        public static final int webview = 2131756529;
        @IdRes
        public static final int weizhang_viewPager = 2131756570;
        /**
         * 2131755271 = 0x7f100107. wiperSwitch1 is directly before moneyTotal01 (0x108) and
         * moneyBalance01 (0x109) in id_2. Switch N, total N and balance N form a triple, and each
         * triple is 7 entries after the last.
         */
        @IdRes
        public static final int wiperSwitch1 = 2131755271;
        /**
         * 2131755278 = 0x7f10010e: 0x107 + 7. It precedes moneyTotal02 at 0x10f.
         */
        @IdRes
        public static final int wiperSwitch2 = 2131755278;
        /**
         * 2131755285 = 0x7f100115: 0x10e + 7. It precedes moneyTotal03 at 0x116.
         */
        @IdRes
        public static final int wiperSwitch3 = 2131755285;
        @IdRes
        public static final int withText = 2131755153;
        @IdRes
        public static final int work_order_category_line = 2131755695;
        /**
         * 2131755069 = 0x7f10003d (entry 61), also in the low range.
         */
        @IdRes
        public static final int wrap = 2131755069;
        /**
         * 2131755105 = 0x7f100061, one after uniform's 0x060.
         */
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
        /**
         * 2131756783 = 0x7f1006ef: 1775 = 6 × 256 + 0xef. The footer group is content 0x6ef,
         * progressbar 0x6f0 and hint 0x6f1, the same layout as the pull_to_load footer in id_2 at
         * 0x666 to 0x668.
         */
        @IdRes
        public static final int xlistview_footer_content = 2131756783;
        @IdRes
        public static final int xlistview_footer_hint_textview = 2131756785;
        @IdRes
        public static final int xlistview_footer_progressbar = 2131756784;
        /**
         * 2131756788 = 0x7f1006f4. The header group is text 0x6f2, hint 0x6f3, arrow 0x6f4 and
         * progressbar 0x6f5.
         */
        @IdRes
        public static final int xlistview_header_arrow = 2131756788;
        @IdRes
        public static final int xlistview_header_hint_textview = 2131756787;
        @IdRes
        public static final int xlistview_header_progressbar = 2131756789;
        @IdRes
        public static final int xlistview_header_text = 2131756786;
        /**
         * 2131755768 = 0x7f1002f8, directly before id_2's month at 0x2f9.
         */
        @IdRes
        public static final int year = 2131755768;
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
        /**
         * 2131756123 = 0x7f10045b. The tab IDs today, onemonth and threemonth are 0x459, 0x45b and
         * 0x45d, two apart, with v_indicate_line at 0x45e and the history view pager at 0x45f.
         */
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
        @IdRes
        public static final int tv_tips = 2131755240;
        /**
         * 2131755225 = 0x7f1000d9. The name differs from tv_title (0x0d3) by one letter, and each
         * resolves a different view, so swapping them finds a different widget.
         */
        @IdRes
        public static final int tv_titile = 2131755225;
        /**
         * 2131755219 = 0x7f1000d3.
         */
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
        /**
         * 2131755389 = 0x7f10017d. The transfer detail views are amount 0x17d, transtype 0x17f and
         * transdate 0x180.
         */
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
        /**
         * 2131756471 = 0x7f1005b7. The wallet title and value views take 0x5b4 to 0x5b8 together
         * with wv_profit.
         */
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
         * 2131756742 = 0x7f1006c6. The two-button and two-text views take 0x6c6 to 0x6c9, just
         * before id_2's pb_process at 0x6ca.
         */
        @IdRes
        public static final int two_horizontal_buttons_left = 2131756742;
        @IdRes
        public static final int two_horizontal_buttons_right = 2131756743;
        @IdRes
        public static final int two_text_left = 2131756744;
        /**
         * 2131756745 = 0x7f1006c9, the last of the four two_* views.
         */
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
         * 2131756117 = 0x7f100455.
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
        /**
         * 2131756313 = 0x7f100519. The super-verification views are name 0x518, idcard 0x519,
         * phone 0x51c, and their _auth counterparts 0x51d, 0x51e and 0x521.
         */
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
         * 2131755380 = 0x7f100174. It names a different view from tv_status (0x455) and
         * tv_super_statue (0x4d9).
         */
        @IdRes
        public static final int tv_statue = 2131755380;

    }

/**
 * Resource ID constants, including the nested drawable resource IDs.
 */

  


    


    

    public static final class dimen {

        /**
         * Dimension IDs in type 0x0b. Resources.getDimensionPixelSize rounds the resolved size to
         * whole pixels, while getDimension keeps the float. This first abc_* entry is 0x7f0b0399.
         * The px_* constants further down are decimal literals from base 0x7f0b0000 = 2131427328.
         */
        @DimenRes public static final int abc_action_bar_content_inset_material = 0x7f0b0399;

        @DimenRes public static final int abc_action_bar_content_inset_with_nav = 0x7f0b039a;

        /**
         * 0x7f0b00ac, far below the 0x39x neighbours. The abc_* dimensions are split between a low
         * range (0x0ac to 0x0bd) and a high range (0x399 to 0x3f6).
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
         * 0x7f0b0000, entry 0 of the dimension type. activate_view_layout_padding_bottom follows
         * at 0x001 and the block_* dimensions at 0x002 to 0x00e.
         */
        @DimenRes public static final int abc_alert_dialog_button_bar_height = 0x7f0b0000;

        @DimenRes public static final int abc_button_inset_horizontal_material = 0x7f0b03c9;

        @DimenRes public static final int abc_button_inset_vertical_material = 0x7f0b03ca;

        @DimenRes public static final int abc_button_padding_horizontal_material = 0x7f0b03cb;

        @DimenRes public static final int abc_button_padding_vertical_material = 0x7f0b03cc;

        @DimenRes public static final int abc_cascading_menus_min_smallest_width = 0x7f0b03cd;

        /**
         * 0x7f0b00b7. The four fixed dialog sizes are 0x0b8 to 0x0bb and the two minimum widths
         * 0x0bc and 0x0bd.
         */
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
         * 0x7f0b0001, right after the alert dialog bar height at 0x000.
         */
        @DimenRes public static final int activate_view_layout_padding_bottom = 0x7f0b0001;

        @DimenRes public static final int activity_horizontal_margin = 0x7f0b03f7;

        @DimenRes public static final int activity_vertical_margin = 0x7f0b03f8;

        @DimenRes public static final int advertisement_dto_margin = 0x7f0b03ac;

        @DimenRes public static final int advertisement_dto_size = 0x7f0b03ad;

        @DimenRes public static final int alp_42447968_lockpatternview_size = 0x7f0b03f9;

        @DimenRes public static final int alp_42447968_separator_size = 0x7f0b03fa;

        @DimenRes public static final int alphabet_size = 0x7f0b03fb;

        @DimenRes public static final int appBarHeight = 0x7f0b03fc;

        @DimenRes public static final int bar_height = 0x7f0b03fd;

        @DimenRes public static final int bar_tool_btn_width = 0x7f0b03fe;

        /**
         * 0x7f0b0002. The block_* dimensions take 0x002 to 0x00e consecutively in name order.
         */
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

        /**
         * 0x7f0b000f. The four verification-code button sizes are 0x00f to 0x012.
         */
        @DimenRes public static final int btn_get_verification_code_layout_height = 0x7f0b000f;

        @DimenRes public static final int btn_get_verification_code_layout_margin = 0x7f0b0010;

        @DimenRes public static final int btn_get_verification_code_layout_padding = 0x7f0b0011;

        @DimenRes public static final int btn_get_verification_code_text_size = 0x7f0b0012;

        @DimenRes public static final int cardview_compat_inset_shadow = 0x7f0b03ff;

        /**
         * 0x7f0b0400, the highest hex dimension here, after cardview_compat_inset_shadow at 0x3ff.
         */
        @DimenRes public static final int cardview_default_elevation = 0x7f0b0400;
    
        /**
         * 2131427524 − 2131427328 = 196 = 0xc4, so this is 0x7f0b00c4, just above the low abc_*
         * range ending at 0x0bd.
         */
        @DimenRes
        public static final int px_103 = 2131427524;
        @DimenRes
        public static final int px_104 = 2131427525;
        @DimenRes
        public static final int px_105 = 2131427526;
        @DimenRes
        public static final int px_106 = 2131427527;
        @DimenRes
        public static final int px_107 = 2131427528;
        @DimenRes
        public static final int px_108 = 2131427529;
        @DimenRes
        public static final int px_109 = 2131427530;
        /**
         * 2131427531 = 0x7f0b00cb. It sits between px_109 (0x0ca) and px_110 (0x0cc) because names
         * sort character by character, so px_n is not base + n.
         */
        @DimenRes
        public static final int px_11 = 2131427531;
        /**
         * 2131427532 = 0x7f0b00cc, one after px_11.
         */
        @DimenRes
        public static final int px_110 = 2131427532;
        @DimenRes
        public static final int px_111 = 2131427533;
        @DimenRes
        public static final int px_112 = 2131427534;
        @DimenRes
        public static final int px_113 = 2131427535;
        @DimenRes
        public static final int px_114 = 2131427536;
        @DimenRes
        public static final int px_115 = 2131427537;
        @DimenRes
        public static final int px_116 = 2131427538;
        @DimenRes
        public static final int px_117 = 2131427539;
        @DimenRes
        public static final int px_118 = 2131427540;
        @DimenRes
        public static final int px_119 = 2131427541;
        /**
         * 2131427542 = 0x7f0b00d6. px_12 comes right after px_119, following the same name-order
         * rule as px_11.
         */
        @DimenRes
        public static final int px_12 = 2131427542;
        @DimenRes
        public static final int px_120 = 2131427543;
        @DimenRes
        public static final int px_121 = 2131427544;
        @DimenRes
        public static final int px_122 = 2131427545;
        @DimenRes
        public static final int px_123 = 2131427546;
        @DimenRes
        public static final int px_124 = 2131427547;
        @DimenRes
        public static final int px_125 = 2131427548;
        @DimenRes
        public static final int px_126 = 2131427549;
        @DimenRes
        public static final int px_127 = 2131427550;
        @DimenRes
        public static final int px_128 = 2131427551;
        @DimenRes
        public static final int px_129 = 2131427552;
        @DimenRes
        public static final int px_13 = 2131427553;
        @DimenRes
        public static final int px_130 = 2131427554;
        @DimenRes
        public static final int px_131 = 2131427555;
        @DimenRes
        public static final int px_132 = 2131427556;
        @DimenRes
        public static final int px_133 = 2131427557;
        @DimenRes
        public static final int px_134 = 2131427558;
        @DimenRes
        public static final int px_135 = 2131427559;
        @DimenRes
        public static final int px_136 = 2131427560;
        @DimenRes
        public static final int px_137 = 2131427561;
        @DimenRes
        public static final int px_138 = 2131427562;
        @DimenRes
        public static final int px_139 = 2131427563;
        @DimenRes
        public static final int px_14 = 2131427564;
        @DimenRes
        public static final int px_140 = 2131427565;
        @DimenRes
        public static final int px_141 = 2131427566;
        @DimenRes
        public static final int px_142 = 2131427567;
        @DimenRes
        public static final int px_143 = 2131427568;
        @DimenRes
        public static final int px_144 = 2131427569;
        @DimenRes
        public static final int px_145 = 2131427570;
        @DimenRes
        public static final int px_146 = 2131427571;
        @DimenRes
        public static final int px_147 = 2131427572;
        @DimenRes
        public static final int px_148 = 2131427573;
        @DimenRes
        public static final int px_149 = 2131427574;
        @DimenRes
        public static final int px_15 = 2131427575;
        @DimenRes
        public static final int px_150 = 2131427576;
        @DimenRes
        public static final int px_151 = 2131427577;
        @DimenRes
        public static final int px_152 = 2131427578;
        @DimenRes
        public static final int px_153 = 2131427579;
        @DimenRes
        public static final int px_154 = 2131427580;
        @DimenRes
        public static final int px_155 = 2131427581;
        @DimenRes
        public static final int px_156 = 2131427582;
        @DimenRes
        public static final int px_157 = 2131427583;
        @DimenRes
        public static final int px_158 = 2131427584;
        @DimenRes
        public static final int px_159 = 2131427585;
        @DimenRes
        public static final int px_16 = 2131427586;
        /**
         * 2131428491 − 2131427328 = 1163 = 0x48b. The _sp variants sit far above the plain px_*
         * run and are not interleaved with it.
         */
        @DimenRes
        public static final int px_16_sp = 2131428491;
        @DimenRes
        public static final int px_160 = 2131427587;
        @DimenRes
        public static final int px_161 = 2131427588;
        @DimenRes
        public static final int px_162 = 2131427589;
        @DimenRes
        public static final int px_163 = 2131427590;
        @DimenRes
        public static final int px_164 = 2131427591;
        @DimenRes
        public static final int px_165 = 2131427592;
        @DimenRes
        public static final int px_166 = 2131427593;
        @DimenRes
        public static final int px_167 = 2131427594;
        @DimenRes
        public static final int px_168 = 2131427595;
        @DimenRes
        public static final int px_169 = 2131427596;
        @DimenRes
        public static final int px_17 = 2131427597;
        @DimenRes
        public static final int px_170 = 2131427598;
        @DimenRes
        public static final int px_171 = 2131427599;
        @DimenRes
        public static final int px_172 = 2131427600;
        @DimenRes
        public static final int px_173 = 2131427601;
        @DimenRes
        public static final int px_174 = 2131427602;
        @DimenRes
        public static final int px_175 = 2131427603;
        @DimenRes
        public static final int px_176 = 2131427604;
        @DimenRes
        public static final int px_177 = 2131427605;
        @DimenRes
        public static final int px_178 = 2131427606;
        @DimenRes
        public static final int px_179 = 2131427607;
        @DimenRes
        public static final int px_18 = 2131427608;
        @DimenRes
        public static final int px_180 = 2131427609;
        @DimenRes
        public static final int px_181 = 2131427610;
        @DimenRes
        public static final int px_182 = 2131427611;
        @DimenRes
        public static final int px_183 = 2131427612;
        @DimenRes
        public static final int px_184 = 2131427613;
        @DimenRes
        public static final int px_185 = 2131427614;
        @DimenRes
        public static final int px_186 = 2131427615;
        @DimenRes
        public static final int px_187 = 2131427616;
        @DimenRes
        public static final int px_188 = 2131427617;
        @DimenRes
        public static final int px_189 = 2131427618;
        /**
         * 2131428492 = 0x7f0b048c. Each even _sp size from 16 to 40 takes the next entry, up to
         * px_40_sp at 0x497.
         */
        @DimenRes
        public static final int px_18_sp = 2131428492;
        @DimenRes
        public static final int px_19 = 2131427619;
        @DimenRes
        public static final int px_190 = 2131427620;
        @DimenRes
        public static final int px_191 = 2131427621;
        @DimenRes
        public static final int px_192 = 2131427622;
        @DimenRes
        public static final int px_193 = 2131427623;
        @DimenRes
        public static final int px_194 = 2131427624;
        @DimenRes
        public static final int px_195 = 2131427625;
        @DimenRes
        public static final int px_196 = 2131427626;
        @DimenRes
        public static final int px_197 = 2131427627;
        @DimenRes
        public static final int px_198 = 2131427628;
        @DimenRes
        public static final int px_199 = 2131427629;
        /**
         * 2131427630 = 0x7f0b012e (entry 302). px_2 comes after px_199 and before px_20 in name
         * order.
         */
        @DimenRes
        public static final int px_2 = 2131427630;
        @DimenRes
        public static final int px_20 = 2131427631;
        @DimenRes
        public static final int px_200 = 2131427632;
        @DimenRes
        public static final int px_201 = 2131427633;
        @DimenRes
        public static final int px_202 = 2131427634;
        @DimenRes
        public static final int px_203 = 2131427635;
        @DimenRes
        public static final int px_204 = 2131427636;
        @DimenRes
        public static final int px_205 = 2131427637;
        @DimenRes
        public static final int px_206 = 2131427638;
        @DimenRes
        public static final int px_207 = 2131427639;
        @DimenRes
        public static final int px_208 = 2131427640;
        @DimenRes
        public static final int px_209 = 2131427641;
        @DimenRes
        public static final int px_20_sp = 2131428493;
        @DimenRes
        public static final int px_21 = 2131427642;
        @DimenRes
        public static final int px_210 = 2131427643;
        @DimenRes
        public static final int px_211 = 2131427644;
        @DimenRes
        public static final int px_212 = 2131427645;
        @DimenRes
        public static final int px_213 = 2131427646;
        @DimenRes
        public static final int px_214 = 2131427647;
        @DimenRes
        public static final int px_215 = 2131427648;
        @DimenRes
        public static final int px_216 = 2131427649;
        @DimenRes
        public static final int px_217 = 2131427650;
        @DimenRes
        public static final int px_218 = 2131427651;
        @DimenRes
        public static final int px_219 = 2131427652;
        @DimenRes
        public static final int px_22 = 2131427653;
        @DimenRes
        public static final int px_220 = 2131427654;
        @DimenRes
        public static final int px_221 = 2131427655;
        @DimenRes
        public static final int px_222 = 2131427656;
        @DimenRes
        public static final int px_223 = 2131427657;
        @DimenRes
        public static final int px_224 = 2131427658;
        @DimenRes
        public static final int px_225 = 2131427659;
        @DimenRes
        public static final int px_226 = 2131427660;
        @DimenRes
        public static final int px_227 = 2131427661;
        @DimenRes
        public static final int px_228 = 2131427662;
        @DimenRes
        public static final int px_229 = 2131427663;
        @DimenRes
        public static final int px_22_sp = 2131428494;
        @DimenRes
        public static final int px_23 = 2131427664;
        @DimenRes
        public static final int px_230 = 2131427665;
        @DimenRes
        public static final int px_231 = 2131427666;
        @DimenRes
        public static final int px_232 = 2131427667;
        @DimenRes
        public static final int px_233 = 2131427668;
        @DimenRes
        public static final int px_234 = 2131427669;
        @DimenRes
        public static final int px_235 = 2131427670;
        @DimenRes
        public static final int px_236 = 2131427671;
        @DimenRes
        public static final int px_237 = 2131427672;
        @DimenRes
        public static final int px_238 = 2131427673;
        @DimenRes
        public static final int px_239 = 2131427674;
        @DimenRes
        public static final int px_24 = 2131427675;
        @DimenRes
        public static final int px_240 = 2131427676;
        @DimenRes
        public static final int px_241 = 2131427677;
        @DimenRes
        public static final int px_242 = 2131427678;
        @DimenRes
        public static final int px_243 = 2131427679;
        @DimenRes
        public static final int px_244 = 2131427680;
        @DimenRes
        public static final int px_245 = 2131427681;
        @DimenRes
        public static final int px_246 = 2131427682;
        @DimenRes
        public static final int px_247 = 2131427683;
        @DimenRes
        public static final int px_248 = 2131427684;
        @DimenRes
        public static final int px_249 = 2131427685;
        @DimenRes
        public static final int px_24_sp = 2131428495;
        @DimenRes
        public static final int px_25 = 2131427686;
        @DimenRes
        public static final int px_250 = 2131427687;
        @DimenRes
        public static final int px_251 = 2131427688;
        @DimenRes
        public static final int px_252 = 2131427689;
        @DimenRes
        public static final int px_253 = 2131427690;
        @DimenRes
        public static final int px_254 = 2131427691;
        @DimenRes
        public static final int px_255 = 2131427692;
        @DimenRes
        public static final int px_256 = 2131427693;
        @DimenRes
        public static final int px_257 = 2131427694;
        @DimenRes
        public static final int px_258 = 2131427695;
        @DimenRes
        public static final int px_259 = 2131427696;
        @DimenRes
        public static final int px_26 = 2131427697;
        @DimenRes
        public static final int px_260 = 2131427698;
        @DimenRes
        public static final int px_261 = 2131427699;
        @DimenRes
        public static final int px_262 = 2131427700;
        @DimenRes
        public static final int px_263 = 2131427701;
        @DimenRes
        public static final int px_264 = 2131427702;
        @DimenRes
        public static final int px_265 = 2131427703;
        @DimenRes
        public static final int px_266 = 2131427704;
        @DimenRes
        public static final int px_267 = 2131427705;
        @DimenRes
        public static final int px_268 = 2131427706;
        @DimenRes
        public static final int px_269 = 2131427707;
        @DimenRes
        public static final int px_26_sp = 2131428496;
        @DimenRes
        public static final int px_27 = 2131427708;
        @DimenRes
        public static final int px_270 = 2131427709;
        @DimenRes
        public static final int px_271 = 2131427710;
        @DimenRes
        public static final int px_272 = 2131427711;
        @DimenRes
        public static final int px_273 = 2131427712;
        @DimenRes
        public static final int px_274 = 2131427713;
        @DimenRes
        public static final int px_275 = 2131427714;
        @DimenRes
        public static final int px_276 = 2131427715;
        @DimenRes
        public static final int px_277 = 2131427716;
        @DimenRes
        public static final int px_278 = 2131427717;
        @DimenRes
        public static final int px_279 = 2131427718;
        @DimenRes
        public static final int px_28 = 2131427719;
        @DimenRes
        public static final int px_280 = 2131427720;
        @DimenRes
        public static final int px_281 = 2131427721;
        @DimenRes
        public static final int px_282 = 2131427722;
        @DimenRes
        public static final int px_283 = 2131427723;
        @DimenRes
        public static final int px_284 = 2131427724;
        @DimenRes
        public static final int px_285 = 2131427725;
        @DimenRes
        public static final int px_286 = 2131427726;
        @DimenRes
        public static final int px_287 = 2131427727;
        @DimenRes
        public static final int px_288 = 2131427728;
        @DimenRes
        public static final int px_289 = 2131427729;
        @DimenRes
        public static final int px_28_sp = 2131428497;
        @DimenRes
        public static final int px_29 = 2131427730;
        @DimenRes
        public static final int px_290 = 2131427731;
        @DimenRes
        public static final int px_291 = 2131427732;
        @DimenRes
        public static final int px_292 = 2131427733;
        @DimenRes
        public static final int px_293 = 2131427734;
        @DimenRes
        public static final int px_294 = 2131427735;
        @DimenRes
        public static final int px_295 = 2131427736;
        @DimenRes
        public static final int px_296 = 2131427737;
        @DimenRes
        public static final int px_297 = 2131427738;
        @DimenRes
        public static final int px_298 = 2131427739;
        @DimenRes
        public static final int px_299 = 2131427740;
        /**
         * 2131427741 = 0x7f0b019d. px_3 follows px_299 (0x19c) and precedes px_30 (0x19e).
         */
        @DimenRes
        public static final int px_3 = 2131427741;
        @DimenRes
        public static final int px_30 = 2131427742;
        @DimenRes
        public static final int px_300 = 2131427743;
        @DimenRes
        public static final int px_301 = 2131427744;
        @DimenRes
        public static final int px_302 = 2131427745;
        @DimenRes
        public static final int px_303 = 2131427746;
        @DimenRes
        public static final int px_304 = 2131427747;
        @DimenRes
        public static final int px_305 = 2131427748;
        @DimenRes
        public static final int px_306 = 2131427749;
        @DimenRes
        public static final int px_307 = 2131427750;
        @DimenRes
        public static final int px_308 = 2131427751;
        @DimenRes
        public static final int px_309 = 2131427752;
        @DimenRes
        public static final int px_30_sp = 2131428498;
        @DimenRes
        public static final int px_31 = 2131427753;
        @DimenRes
        public static final int px_310 = 2131427754;
        @DimenRes
        public static final int px_311 = 2131427755;
        @DimenRes
        public static final int px_312 = 2131427756;
        @DimenRes
        public static final int px_313 = 2131427757;
        @DimenRes
        public static final int px_314 = 2131427758;
        @DimenRes
        public static final int px_315 = 2131427759;
        @DimenRes
        public static final int px_316 = 2131427760;
        @DimenRes
        public static final int px_317 = 2131427761;
        @DimenRes
        public static final int px_318 = 2131427762;
        @DimenRes
        public static final int px_319 = 2131427763;
        @DimenRes
        public static final int px_32 = 2131427764;
        @DimenRes
        public static final int px_320 = 2131427765;
        @DimenRes
        public static final int px_321 = 2131427766;
        @DimenRes
        public static final int px_322 = 2131427767;
        @DimenRes
        public static final int px_323 = 2131427768;
        @DimenRes
        public static final int px_324 = 2131427769;
        @DimenRes
        public static final int px_325 = 2131427770;
        @DimenRes
        public static final int px_326 = 2131427771;
        @DimenRes
        public static final int px_327 = 2131427772;
        @DimenRes
        public static final int px_328 = 2131427773;
        @DimenRes
        public static final int px_329 = 2131427774;
        @DimenRes
        public static final int px_32_sp = 2131428499;
        @DimenRes
        public static final int px_33 = 2131427775;
        @DimenRes
        public static final int px_330 = 2131427776;
        @DimenRes
        public static final int px_331 = 2131427777;
        @DimenRes
        public static final int px_332 = 2131427778;
        @DimenRes
        public static final int px_333 = 2131427779;
        @DimenRes
        public static final int px_334 = 2131427780;
        @DimenRes
        public static final int px_335 = 2131427781;
        @DimenRes
        public static final int px_336 = 2131427782;
        @DimenRes
        public static final int px_337 = 2131427783;
        @DimenRes
        public static final int px_338 = 2131427784;
        @DimenRes
        public static final int px_339 = 2131427785;
        @DimenRes
        public static final int px_34 = 2131427786;
        @DimenRes
        public static final int px_340 = 2131427787;
        @DimenRes
        public static final int px_341 = 2131427788;
        @DimenRes
        public static final int px_342 = 2131427789;
        @DimenRes
        public static final int px_343 = 2131427790;
        @DimenRes
        public static final int px_344 = 2131427791;
        @DimenRes
        public static final int px_345 = 2131427792;
        @DimenRes
        public static final int px_346 = 2131427793;
        @DimenRes
        public static final int px_347 = 2131427794;
        @DimenRes
        public static final int px_348 = 2131427795;
        @DimenRes
        public static final int px_349 = 2131427796;
        @DimenRes
        public static final int px_34_sp = 2131428500;
        @DimenRes
        public static final int px_35 = 2131427797;
        @DimenRes
        public static final int px_350 = 2131427798;
        @DimenRes
        public static final int px_351 = 2131427799;
        @DimenRes
        public static final int px_352 = 2131427800;
        @DimenRes
        public static final int px_353 = 2131427801;
        @DimenRes
        public static final int px_354 = 2131427802;
        @DimenRes
        public static final int px_355 = 2131427803;
        @DimenRes
        public static final int px_356 = 2131427804;
        @DimenRes
        public static final int px_357 = 2131427805;
        @DimenRes
        public static final int px_358 = 2131427806;
        @DimenRes
        public static final int px_359 = 2131427807;
        @DimenRes
        public static final int px_36 = 2131427808;
        @DimenRes
        public static final int px_360 = 2131427809;
        @DimenRes
        public static final int px_361 = 2131427810;
        @DimenRes
        public static final int px_362 = 2131427811;
        @DimenRes
        public static final int px_363 = 2131427812;
        @DimenRes
        public static final int px_364 = 2131427813;
        @DimenRes
        public static final int px_365 = 2131427814;
        @DimenRes
        public static final int px_366 = 2131427815;
        @DimenRes
        public static final int px_367 = 2131427816;
        @DimenRes
        public static final int px_368 = 2131427817;
        @DimenRes
        public static final int px_369 = 2131427818;
        @DimenRes
        public static final int px_36_sp = 2131428501;
        @DimenRes
        public static final int px_37 = 2131427819;
        @DimenRes
        public static final int px_370 = 2131427820;
        @DimenRes
        public static final int px_371 = 2131427821;
        @DimenRes
        public static final int px_372 = 2131427822;
        @DimenRes
        public static final int px_373 = 2131427823;
        @DimenRes
        public static final int px_374 = 2131427824;
        @DimenRes
        public static final int px_375 = 2131427825;
        @DimenRes
        public static final int px_376 = 2131427826;
        @DimenRes
        public static final int px_377 = 2131427827;
        @DimenRes
        public static final int px_378 = 2131427828;
        @DimenRes
        public static final int px_379 = 2131427829;
        @DimenRes
        public static final int px_38 = 2131427830;
        @DimenRes
        public static final int px_380 = 2131427831;
        @DimenRes
        public static final int px_381 = 2131427832;
        @DimenRes
        public static final int px_382 = 2131427833;
        @DimenRes
        public static final int px_383 = 2131427834;
        @DimenRes
        public static final int px_384 = 2131427835;
        @DimenRes
        public static final int px_385 = 2131427836;
        @DimenRes
        public static final int px_386 = 2131427837;
        @DimenRes
        public static final int px_387 = 2131427838;
        @DimenRes
        public static final int px_388 = 2131427839;
        @DimenRes
        public static final int px_389 = 2131427840;
        @DimenRes
        public static final int px_38_sp = 2131428502;
        @DimenRes
        public static final int px_39 = 2131427841;
        @DimenRes
        public static final int px_390 = 2131427842;
        @DimenRes
        public static final int px_391 = 2131427843;
        @DimenRes
        public static final int px_392 = 2131427844;
        @DimenRes
        public static final int px_393 = 2131427845;
        @DimenRes
        public static final int px_394 = 2131427846;
        @DimenRes
        public static final int px_395 = 2131427847;
        @DimenRes
        public static final int px_396 = 2131427848;
        @DimenRes
        public static final int px_397 = 2131427849;
        @DimenRes
        public static final int px_398 = 2131427850;
        @DimenRes
        public static final int px_399 = 2131427851;
        /**
         * 2131427852 = 0x7f0b020c. px_4 sits between px_399 (0x20b) and px_40 (0x20d).
         */
        @DimenRes
        public static final int px_4 = 2131427852;
        @DimenRes
        public static final int px_40 = 2131427853;
        @DimenRes
        public static final int px_400 = 2131427854;
        @DimenRes
        public static final int px_401 = 2131427855;
        @DimenRes
        public static final int px_402 = 2131427856;
        @DimenRes
        public static final int px_403 = 2131427857;
        @DimenRes
        public static final int px_404 = 2131427858;
        @DimenRes
        public static final int px_405 = 2131427859;
        @DimenRes
        public static final int px_406 = 2131427860;
        @DimenRes
        public static final int px_407 = 2131427861;
        @DimenRes
        public static final int px_408 = 2131427862;
        @DimenRes
        public static final int px_409 = 2131427863;
        /**
         * 2131428503 = 0x7f0b0497, the highest _sp entry: 0x48b + 12 for the thirteenth even size,
         * 40.
         */
        @DimenRes
        public static final int px_40_sp = 2131428503;
        @DimenRes
        public static final int px_41 = 2131427864;
        @DimenRes
        public static final int px_410 = 2131427865;
        @DimenRes
        public static final int px_411 = 2131427866;
        @DimenRes
        public static final int px_412 = 2131427867;
        @DimenRes
        public static final int px_413 = 2131427868;
        @DimenRes
        public static final int px_414 = 2131427869;
        @DimenRes
        public static final int px_415 = 2131427870;
        @DimenRes
        public static final int px_416 = 2131427871;
        @DimenRes
        public static final int px_417 = 2131427872;
        @DimenRes
        public static final int px_418 = 2131427873;
        @DimenRes
        public static final int px_419 = 2131427874;
        @DimenRes
        public static final int px_42 = 2131427875;
        @DimenRes
        public static final int px_420 = 2131427876;
        @DimenRes
        public static final int px_421 = 2131427877;
        @DimenRes
        public static final int px_422 = 2131427878;
        @DimenRes
        public static final int px_423 = 2131427879;
        @DimenRes
        public static final int px_424 = 2131427880;
        @DimenRes
        public static final int px_425 = 2131427881;
        @DimenRes
        public static final int px_426 = 2131427882;
        /**
         * 2131427883 − 2131427328 = 555 = 0x22b, the highest plain px_* entry here.
         */
        @DimenRes
        public static final int px_427 = 2131427883;
    }



    


  /**
   * Boolean resource IDs in type 0x0e, read with Resources.getBoolean. Entries run 0x000 to 0x006
   * with no gaps.
   */
  public static final class bool {

    /**
     * 0x7f0e0000, entry 0 of the boolean type. Passing this ID to getInteger or getString instead
     * of getBoolean looks up the wrong resource type.
     */
    @BoolRes
    public static final int abc_action_bar_embed_tabs = 0x7f0e0000;

    @BoolRes
    public static final int abc_allow_stacked_button_bar = 0x7f0e0001;

    @BoolRes
    public static final int abc_config_actionMenuItemAllCaps = 0x7f0e0002;

    @BoolRes
    public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0e0003;

    @BoolRes
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0e0004;

    /**
     * 0x7f0e0005. The two lock-pattern defaults are 0x005 and 0x006 and end the boolean run.
     */
    @BoolRes
    public static final int alp_42447968_pkey_display_stealth_mode_default = 0x7f0e0005;

    @BoolRes
    public static final int alp_42447968_pkey_sys_auto_save_pattern_default = 0x7f0e0006;
  }

  /**
   * Theme and view attribute IDs in type 0x01. They are used as keys with Theme.resolveAttribute,
   * in int arrays for obtainStyledAttributes, or as defStyleAttr, never as direct resource
   * lookups. Values do not follow name order, for example Inside_Interval 0x128 before Paint_Width
   * 0x125.
   */
  public static final class attr {

    /**
     * 0x7f010128. The four custom paint attributes are Paint_Width 0x125, Paint_Color 0x126,
     * Other_Paint_Color 0x127 and this one.
     */
    @AttrRes
    public static final int Inside_Interval = 0x7f010128;

    @AttrRes
    public static final int Other_Paint_Color = 0x7f010127;

    @AttrRes
    public static final int Paint_Color = 0x7f010126;

    @AttrRes
    public static final int Paint_Width = 0x7f010125;

    /**
     * 0x7f0100a4. The action-bar attributes fill 0x099 to 0x0a7. Upper-case letters sort before
     * lower-case ones, which is why the capitalised Paint attributes are listed first.
     */
    @AttrRes
    public static final int actionBarDivider = 0x7f0100a4;

    @AttrRes
    public static final int actionBarItemBackground = 0x7f0100a5;

    @AttrRes
    public static final int actionBarPopupTheme = 0x7f01009e;

    @AttrRes
    public static final int actionBarSize = 0x7f0100a3;

    @AttrRes
    public static final int actionBarSplitStyle = 0x7f0100a0;

    @AttrRes
    public static final int actionBarStyle = 0x7f01009f;

    @AttrRes
    public static final int actionBarTabBarStyle = 0x7f01009a;

    @AttrRes
    public static final int actionBarTabStyle = 0x7f010099;

    @AttrRes
    public static final int actionBarTabTextStyle = 0x7f01009b;

    @AttrRes
    public static final int actionBarTheme = 0x7f0100a1;

    @AttrRes
    public static final int actionBarWidgetTheme = 0x7f0100a2;

    @AttrRes
    public static final int actionButtonStyle = 0x7f0100bf;

    @AttrRes
    public static final int actionDropDownStyle = 0x7f0100bb;

    /**
     * 0x7f0101c9. The menu item attributes actionLayout, actionViewClass and actionProviderClass
     * are 0x1c9, 0x1ca and 0x1cb, far from the other action* entries.
     */
    @AttrRes
    public static final int actionLayout = 0x7f0101c9;

    @AttrRes
    public static final int actionMenuTextAppearance = 0x7f0100a6;

    @AttrRes
    public static final int actionMenuTextColor = 0x7f0100a7;

    @AttrRes
    public static final int actionModeBackground = 0x7f0100aa;

    @AttrRes
    public static final int actionModeCloseButtonStyle = 0x7f0100a9;

    @AttrRes
    public static final int actionModeCloseDrawable = 0x7f0100ac;

    @AttrRes
    public static final int actionModeCopyDrawable = 0x7f0100ae;

    @AttrRes
    public static final int actionModeCutDrawable = 0x7f0100ad;

    @AttrRes
    public static final int actionModeFindDrawable = 0x7f0100b2;

    @AttrRes
    public static final int actionModePasteDrawable = 0x7f0100af;

    @AttrRes
    public static final int actionModePopupWindowStyle = 0x7f0100b4;

    @AttrRes
    public static final int actionModeSelectAllDrawable = 0x7f0100b0;

    @AttrRes
    public static final int actionModeShareDrawable = 0x7f0100b1;

    @AttrRes
    public static final int actionModeSplitBackground = 0x7f0100ab;

    @AttrRes
    public static final int actionModeStyle = 0x7f0100a8;

    @AttrRes
    public static final int actionModeWebSearchDrawable = 0x7f0100b3;

    @AttrRes
    public static final int actionOverflowButtonStyle = 0x7f01009c;

    @AttrRes
    public static final int actionOverflowMenuStyle = 0x7f01009d;

    @AttrRes
    public static final int actionProviderClass = 0x7f0101cb;

    @AttrRes
    public static final int actionViewClass = 0x7f0101ca;

    @AttrRes
    public static final int activityChooserViewStyle = 0x7f0100c7;

    @AttrRes
    public static final int actualImageScaleType = 0x7f010199;

    @AttrRes
    public static final int alertDialogButtonGroupStyle = 0x7f0100ec;

    @AttrRes
    public static final int alertDialogCenterButtons = 0x7f0100ed;

    @AttrRes
    public static final int alertDialogStyle = 0x7f0100eb;

    @AttrRes
    public static final int alertDialogTheme = 0x7f0100ee;

    @AttrRes
    public static final int allowStacking = 0x7f01010f;

    /**
     * 0x7f010000, entry 0 of the attribute type. The lock-pattern attributes take 0x000 to 0x007
     * and the aosp indicator 0x008.
     */
    @AttrRes
    public static final int alp_42447968_button_bar_button_style = 0x7f010000;

    @AttrRes
    public static final int alp_42447968_button_bar_style = 0x7f010001;

    @AttrRes
    public static final int alp_42447968_color_pattern_path = 0x7f010002;

    @AttrRes
    public static final int alp_42447968_drawable_btn_code_lock_default_holo = 0x7f010003;

    @AttrRes
    public static final int alp_42447968_drawable_btn_code_lock_touched_holo = 0x7f010004;

    @AttrRes
    public static final int alp_42447968_drawable_indicator_code_lock_point_area_default_holo = 0x7f010005;

    @AttrRes
    public static final int alp_42447968_ic_action_lockpattern = 0x7f010006;

    @AttrRes
    public static final int alp_42447968_theme_dialog = 0x7f010007;

    @AttrRes
    public static final int alpha = 0x7f01013c;

    @AttrRes
    public static final int alphabeticModifiers = 0x7f0101c6;

    @AttrRes
    public static final int alphabeticShortcut = 0x7f0101e1;

    @AttrRes
    public static final int angle = 0x7f01010a;

    @AttrRes
    public static final int aosp_drawable_indicator_code_lock_point_area_normal = 0x7f010008;

    @AttrRes
    public static final int arrowHeadLength = 0x7f010150;

    @AttrRes
    public static final int arrowHeight = 0x7f01010b;

    @AttrRes
    public static final int arrowLocation = 0x7f01010e;

    @AttrRes
    public static final int arrowPosition = 0x7f01010c;

    @AttrRes
    public static final int arrowShaftLength = 0x7f010151;

    @AttrRes
    public static final int arrowWidth = 0x7f010109;

    @AttrRes
    public static final int autoCompleteTextViewStyle = 0x7f0100f3;

    /**
     * 0x7f01008d. The auto-size attributes run TextType 0x089, StepGranularity 0x08a, PresetSizes
     * 0x08b, MinTextSize 0x08c and MaxTextSize 0x08d.
     */
    @AttrRes
    public static final int autoSizeMaxTextSize = 0x7f01008d;

    @AttrRes
    public static final int autoSizeMinTextSize = 0x7f01008c;

    @AttrRes
    public static final int autoSizePresetSizes = 0x7f01008b;

    @AttrRes
    public static final int autoSizeStepGranularity = 0x7f01008a;

    @AttrRes
    public static final int autoSizeTextType = 0x7f010089;

    /**
     * 0x7f010062. background, backgroundStacked and backgroundSplit are 0x062, 0x064 and 0x063.
     * Their order in this list does not match their values.
     */
    @AttrRes
    public static final int background = 0x7f010062;

    @AttrRes
    public static final int backgroundImage = 0x7f01019a;

    @AttrRes
    public static final int backgroundSplit = 0x7f010064;

    @AttrRes
    public static final int backgroundStacked = 0x7f010063;

    @AttrRes
    public static final int backgroundTint = 0x7f0102b4;

    @AttrRes
    public static final int backgroundTintMode = 0x7f0102b5;

    @AttrRes
    public static final int barLength = 0x7f010152;

    @AttrRes
    public static final int barrierAllowsGoneWidgets = 0x7f010009;

    @AttrRes
    public static final int barrierDirection = 0x7f01000a;

    @AttrRes
    public static final int behavior_autoHide = 0x7f010165;

    @AttrRes
    public static final int behavior_hideable = 0x7f010107;

    @AttrRes
    public static final int behavior_overlapTop = 0x7f010223;

    @AttrRes
    public static final int behavior_peekHeight = 0x7f010106;

    @AttrRes
    public static final int behavior_skipCollapsed = 0x7f010108;

    /**
     * 0x7f010234. behindOffset, behindWidth and behindScrollScale are 0x234, 0x235 and 0x236.
     */
    @AttrRes
    public static final int behindOffset = 0x7f010234;

    @AttrRes
    public static final int behindScrollScale = 0x7f010236;

    @AttrRes
    public static final int behindWidth = 0x7f010235;

    @AttrRes
    public static final int bmpNomal = 0x7f010157;

    @AttrRes
    public static final int bmpSelect = 0x7f010158;

    @AttrRes
    public static final int borderWidth = 0x7f010163;

    @AttrRes
    public static final int border_color = 0x7f010122;

    @AttrRes
    public static final int border_width = 0x7f010121;

    @AttrRes
    public static final int borderlessButtonStyle = 0x7f0100c4;

    @AttrRes
    public static final int bottomSheetDialogTheme = 0x7f010147;

    @AttrRes
    public static final int bottomSheetStyle = 0x7f010148;

    @AttrRes
    public static final int bubbleColor = 0x7f01010d;

    @AttrRes
    public static final int buttonBarButtonStyle = 0x7f0100c1;

    @AttrRes
    public static final int buttonBarNegativeButtonStyle = 0x7f0100f1;

    @AttrRes
    public static final int buttonBarNeutralButtonStyle = 0x7f0100f2;

    @AttrRes
    public static final int buttonBarPositiveButtonStyle = 0x7f0100f0;

    @AttrRes
    public static final int buttonBarStyle = 0x7f0100c0;

    @AttrRes
    public static final int buttonGravity = 0x7f0102a7;

    @AttrRes
    public static final int buttonPanelSideLayout = 0x7f010077;

    @AttrRes
    public static final int buttonStyle = 0x7f0100f4;

    @AttrRes
    public static final int buttonStyleSmall = 0x7f0100f5;

    @AttrRes
    public static final int buttonTint = 0x7f01013d;

    @AttrRes
    public static final int buttonTintMode = 0x7f01013e;

    @AttrRes
    public static final int buttons_textLeft = 0x7f0102af;

    @AttrRes
    public static final int buttons_textRight = 0x7f0102b0;

    /**
     * 0x7f010116. The card attributes take 0x116 to 0x11b, with cardUseCompatPadding (0x11a) just
     * before cardPreventCornerOverlap (0x11b).
     */
    @AttrRes
    public static final int cardBackgroundColor = 0x7f010116;

    @AttrRes
    public static final int cardCornerRadius = 0x7f010117;

    @AttrRes
    public static final int cardElevation = 0x7f010118;

    @AttrRes
    public static final int cardMaxElevation = 0x7f010119;

    @AttrRes
    public static final int cardPreventCornerOverlap = 0x7f01011b;

    @AttrRes
    public static final int cardUseCompatPadding = 0x7f01011a;

    @AttrRes
    public static final int chainUseRtl = 0x7f01000b;

    @AttrRes
    public static final int checkable = 0x7f0101e3;

    @AttrRes
    public static final int checkboxStyle = 0x7f0100f6;

    @AttrRes
    public static final int checkedTextViewStyle = 0x7f0100f7;

    @AttrRes
    public static final int closeIcon = 0x7f010228;

    @AttrRes
    public static final int closeItemLayout = 0x7f010074;

    @AttrRes
    public static final int collapseContentDescription = 0x7f0102a9;

    @AttrRes
    public static final int collapseIcon = 0x7f0102a8;

    @AttrRes
    public static final int collapsedTitleGravity = 0x7f010137;

    @AttrRes
    public static final int collapsedTitleTextAppearance = 0x7f010131;

    /**
     * 0x7f01014c. An attribute named color is an attribute ID, not a color resource. Reading it
     * requires resolving through a theme or a TypedArray, whereas R2.color.* IDs go to getColor.
     */
    @AttrRes
    public static final int color = 0x7f01014c;

    @AttrRes
    public static final int colorAccent = 0x7f0100e3;

    @AttrRes
    public static final int colorBackgroundFloating = 0x7f0100ea;

    @AttrRes
    public static final int colorButtonNormal = 0x7f0100e7;

    @AttrRes
    public static final int colorControlActivated = 0x7f0100e5;

    @AttrRes
    public static final int colorControlHighlight = 0x7f0100e6;

    @AttrRes
    public static final int colorControlNormal = 0x7f0100e4;

    @AttrRes
    public static final int colorError = 0x7f010103;

    /**
     * 0x7f0100e1. The palette attributes are colorPrimary 0x0e1, colorPrimaryDark 0x0e2,
     * colorAccent 0x0e3, colorControlNormal 0x0e4, colorControlActivated 0x0e5,
     * colorControlHighlight 0x0e6 and colorButtonNormal 0x0e7.
     */
    @AttrRes
    public static final int colorPrimary = 0x7f0100e1;

    @AttrRes
    public static final int colorPrimaryDark = 0x7f0100e2;
  
    /**
     * 0x7f0100f9. The list jumps from the color* names to the r* names here. The rating bar styles
     * continue at 0x0fa to 0x0fc.
     */
    @AttrRes
    public static final int radioButtonStyle = 0x7f0100f9;
    @AttrRes
    public static final int ratingBarStyle = 0x7f0100fa;
    @AttrRes
    public static final int ratingBarStyleIndicator = 0x7f0100fb;
    @AttrRes
    public static final int ratingBarStyleSmall = 0x7f0100fc;
    @AttrRes
    public static final int ratio = 0x7f010104;
    /**
     * 0x7f01021f. The rc* attributes are split over 0x1a7 to 0x1b0 (icon) and 0x217 to 0x21f
     * (progress), with the text-progress ones at 0x29a to 0x29d.
     */
    @AttrRes
    public static final int rcBackgroundColor = 0x7f01021f;
    @AttrRes
    public static final int rcBackgroundPadding = 0x7f01021b;
    @AttrRes
    public static final int rcIconBackgroundColor = 0x7f0101b0;
    @AttrRes
    public static final int rcIconHeight = 0x7f0101aa;
    @AttrRes
    public static final int rcIconPadding = 0x7f0101ab;
    @AttrRes
    public static final int rcIconPaddingBottom = 0x7f0101af;
    @AttrRes
    public static final int rcIconPaddingLeft = 0x7f0101ac;
    @AttrRes
    public static final int rcIconPaddingRight = 0x7f0101ad;
    @AttrRes
    public static final int rcIconPaddingTop = 0x7f0101ae;
    @AttrRes
    public static final int rcIconSize = 0x7f0101a8;
    @AttrRes
    public static final int rcIconSrc = 0x7f0101a7;
    @AttrRes
    public static final int rcIconWidth = 0x7f0101a9;
    @AttrRes
    public static final int rcMax = 0x7f010219;
    @AttrRes
    public static final int rcProgress = 0x7f010218;
    @AttrRes
    public static final int rcProgressColor = 0x7f01021d;
    @AttrRes
    public static final int rcRadius = 0x7f01021c;
    @AttrRes
    public static final int rcReverse = 0x7f010217;
    @AttrRes
    public static final int rcSecondaryProgress = 0x7f01021a;
    @AttrRes
    public static final int rcSecondaryProgressColor = 0x7f01021e;
    @AttrRes
    public static final int rcTextProgress = 0x7f01029d;
    @AttrRes
    public static final int rcTextProgressColor = 0x7f01029a;
    @AttrRes
    public static final int rcTextProgressMargin = 0x7f01029c;
    @AttrRes
    public static final int rcTextProgressSize = 0x7f01029b;
    @AttrRes
    public static final int retryImage = 0x7f010192;
    @AttrRes
    public static final int retryImageScaleType = 0x7f010193;
    @AttrRes
    public static final int reverseLayout = 0x7f010210;
    @AttrRes
    public static final int rippleColor = 0x7f010160;
    @AttrRes
    public static final int roundAsCircle = 0x7f01019d;
    @AttrRes
    public static final int roundBottomLeft = 0x7f0101a2;
    @AttrRes
    public static final int roundBottomRight = 0x7f0101a1;
    @AttrRes
    public static final int roundTopLeft = 0x7f01019f;
    @AttrRes
    public static final int roundTopRight = 0x7f0101a0;
    @AttrRes
    public static final int roundWithOverlayColor = 0x7f0101a3;
    @AttrRes
    public static final int roundedCornerRadius = 0x7f01019e;
    @AttrRes
    public static final int roundingBorderColor = 0x7f0101a5;
    @AttrRes
    public static final int roundingBorderPadding = 0x7f0101a6;
    @AttrRes
    public static final int roundingBorderWidth = 0x7f0101a4;
    /**
     * 0x7f01026f. The sb_* switch attributes use 0x25f to 0x270 in an order unrelated to their
     * names.
     */
    @AttrRes
    public static final int sb_background = 0x7f01026f;
    @AttrRes
    public static final int sb_border_width = 0x7f010264;
    @AttrRes
    public static final int sb_button_color = 0x7f01026d;
    @AttrRes
    public static final int sb_checked = 0x7f01026a;
    @AttrRes
    public static final int sb_checked_color = 0x7f010263;
    @AttrRes
    public static final int sb_checkline_color = 0x7f010265;
    @AttrRes
    public static final int sb_checkline_width = 0x7f010266;
    @AttrRes
    public static final int sb_effect_duration = 0x7f01026c;
    @AttrRes
    public static final int sb_enable_effect = 0x7f010270;
    @AttrRes
    public static final int sb_shadow_color = 0x7f010261;
    @AttrRes
    public static final int sb_shadow_effect = 0x7f01026b;
    @AttrRes
    public static final int sb_shadow_offset = 0x7f010260;
    @AttrRes
    public static final int sb_shadow_radius = 0x7f01025f;
    @AttrRes
    public static final int sb_show_indicator = 0x7f01026e;
    @AttrRes
    public static final int sb_uncheck_color = 0x7f010262;
    @AttrRes
    public static final int sb_uncheckcircle_color = 0x7f010267;
    @AttrRes
    public static final int sb_uncheckcircle_radius = 0x7f010269;
    @AttrRes
    public static final int sb_uncheckcircle_width = 0x7f010268;
    @AttrRes
    public static final int scrimAnimationDuration = 0x7f010136;
    @AttrRes
    public static final int scrimVisibleHeightTrigger = 0x7f010135;
    @AttrRes
    public static final int searchHintIcon = 0x7f01022b;
    @AttrRes
    public static final int searchIcon = 0x7f01022a;
    @AttrRes
    public static final int searchViewStyle = 0x7f0100d2;
    @AttrRes
    public static final int seekBarStyle = 0x7f0100fd;
    @AttrRes
    public static final int selectable = 0x7f0101e4;
    @AttrRes
    public static final int selectableItemBackground = 0x7f0100c2;
    @AttrRes
    public static final int selectableItemBackgroundBorderless = 0x7f0100c3;
    @AttrRes
    public static final int selectorDrawable = 0x7f01023e;
    @AttrRes
    public static final int selectorEnabled = 0x7f01023d;
    @AttrRes
    public static final int shadowDrawable = 0x7f010239;
    @AttrRes
    public static final int shadowWidth = 0x7f01023a;
    @AttrRes
    public static final int shhDropHeight = 0x7f01025e;
    @AttrRes
    public static final int shhLineWidth = 0x7f01025d;
    @AttrRes
    public static final int shhText = 0x7f01025c;
    @AttrRes
    public static final int shouldDisableView = 0x7f0101ec;
    @AttrRes
    public static final int showAsAction = 0x7f0101c8;
    @AttrRes
    public static final int showDividers = 0x7f0101b8;
    @AttrRes
    public static final int showText = 0x7f01027b;
    @AttrRes
    public static final int showTitle = 0x7f01007c;
    @AttrRes
    public static final int singleChoiceItemLayout = 0x7f01007a;
    @AttrRes
    public static final int spanCount = 0x7f01020f;
    @AttrRes
    public static final int spinBars = 0x7f01014d;
    @AttrRes
    public static final int spinnerDropDownItemStyle = 0x7f0100bd;
    @AttrRes
    public static final int spinnerStyle = 0x7f0100fe;
    @AttrRes
    public static final int splitTrack = 0x7f01027a;
    @AttrRes
    public static final int srcCompat = 0x7f010082;
    /**
     * 0x7f01004c. The srl* attributes are split between 0x04c to 0x058 and 0x23f to 0x258, plus
     * srlEnableLastTime 0x12a and srlTextTimeMarginTop 0x129.
     */
    @AttrRes
    public static final int srlAccentColor = 0x7f01004c;
    @AttrRes
    public static final int srlClassicsSpinnerStyle = 0x7f01004d;
    @AttrRes
    public static final int srlDisableContentWhenLoading = 0x7f010256;
    @AttrRes
    public static final int srlDisableContentWhenRefresh = 0x7f010255;
    @AttrRes
    public static final int srlDragRate = 0x7f010242;
    @AttrRes
    public static final int srlDrawableArrow = 0x7f01004e;
    @AttrRes
    public static final int srlDrawableArrowSize = 0x7f01004f;
    @AttrRes
    public static final int srlDrawableMarginRight = 0x7f010050;
    @AttrRes
    public static final int srlDrawableProgress = 0x7f010051;
    @AttrRes
    public static final int srlDrawableProgressSize = 0x7f010052;
    @AttrRes
    public static final int srlDrawableSize = 0x7f010053;
    @AttrRes
    public static final int srlEnableAutoLoadmore = 0x7f01024c;
    @AttrRes
    public static final int srlEnableFooterFollowWhenLoadFinished = 0x7f010253;
    @AttrRes
    public static final int srlEnableFooterTranslationContent = 0x7f01024a;
    @AttrRes
    public static final int srlEnableHeaderTranslationContent = 0x7f010249;
    @AttrRes
    public static final int srlEnableHorizontalDrag = 0x7f010054;
    @AttrRes
    public static final int srlEnableLastTime = 0x7f01012a;
    @AttrRes
    public static final int srlEnableLoadmore = 0x7f010248;
    @AttrRes
    public static final int srlEnableLoadmoreWhenContentNotFull = 0x7f010252;
    @AttrRes
    public static final int srlEnableNestedScrolling = 0x7f01024f;
    @AttrRes
    public static final int srlEnableOverScrollBounce = 0x7f01024d;
    @AttrRes
    public static final int srlEnableOverScrollDrag = 0x7f010254;
    @AttrRes
    public static final int srlEnablePreviewInEditMode = 0x7f01024b;
    @AttrRes
    public static final int srlEnablePureScrollMode = 0x7f01024e;
    @AttrRes
    public static final int srlEnableRefresh = 0x7f010247;
    @AttrRes
    public static final int srlEnableScrollContentWhenLoaded = 0x7f010250;
    @AttrRes
    public static final int srlEnableScrollContentWhenRefreshed = 0x7f010251;
    @AttrRes
    public static final int srlFinishDuration = 0x7f010055;
    @AttrRes
    public static final int srlFixedFooterViewId = 0x7f010258;
    @AttrRes
    public static final int srlFixedHeaderViewId = 0x7f010257;
    @AttrRes
    public static final int srlFooterHeight = 0x7f010241;
    @AttrRes
    public static final int srlFooterMaxDragRate = 0x7f010244;
    @AttrRes
    public static final int srlFooterTriggerRate = 0x7f010246;
    @AttrRes
    public static final int srlHeaderHeight = 0x7f010240;
    @AttrRes
    public static final int srlHeaderMaxDragRate = 0x7f010243;
    @AttrRes
    public static final int srlHeaderTriggerRate = 0x7f010245;
    @AttrRes
    public static final int srlPrimaryColor = 0x7f010056;
    @AttrRes
    public static final int srlReboundDuration = 0x7f01023f;
    @AttrRes
    public static final int srlTextSizeTime = 0x7f010057;
    @AttrRes
    public static final int srlTextSizeTitle = 0x7f010058;
    @AttrRes
    public static final int srlTextTimeMarginTop = 0x7f010129;
    @AttrRes
    public static final int stackAnimationType = 0x7f010115;
    @AttrRes
    public static final int stackDuration = 0x7f010113;
    @AttrRes
    public static final int stackFromEnd = 0x7f010211;
    @AttrRes
    public static final int stackHeaderHeight = 0x7f010112;
    @AttrRes
    public static final int stackNumBottomShow = 0x7f010114;
    @AttrRes
    public static final int stackOverlapGaps = 0x7f010110;
    @AttrRes
    public static final int stackOverlapGapsCollapse = 0x7f010111;
    @AttrRes
    public static final int state_above_anchor = 0x7f0101dd;
    @AttrRes
    public static final int state_collapsed = 0x7f01007e;
    @AttrRes
    public static final int state_collapsible = 0x7f01007f;
    @AttrRes
    public static final int statusBarBackground = 0x7f010140;
    @AttrRes
    public static final int statusBarScrim = 0x7f010133;
    @AttrRes
    public static final int subMenuArrow = 0x7f0101d1;
    @AttrRes
    public static final int submitBackground = 0x7f010230;
    @AttrRes
    public static final int subtitle = 0x7f01005c;
    @AttrRes
    public static final int subtitleTextAppearance = 0x7f01029f;
    @AttrRes
    public static final int subtitleTextColor = 0x7f0102ae;
    @AttrRes
    public static final int subtitleTextStyle = 0x7f01005e;
    @AttrRes
    public static final int suggestionRowLayout = 0x7f01022e;
    @AttrRes
    public static final int summary = 0x7f0101e7;
    @AttrRes
    public static final int summaryOff = 0x7f0101ee;
    @AttrRes
    public static final int summaryOn = 0x7f0101ed;
    @AttrRes
    public static final int switchMinWidth = 0x7f010278;
    @AttrRes
    public static final int switchPadding = 0x7f010279;
    @AttrRes
    public static final int switchStyle = 0x7f0100ff;
    @AttrRes
    public static final int switchTextAppearance = 0x7f010277;
    /**
     * 0x7f010204. The sys_radio_* attributes fill 0x1f4 to 0x20b. Each has a plain, _small and
     * _text variant at separate entries, for example checked_icon 0x205, small 0x1f4 and text
     * 0x1fb.
     */
    @AttrRes
    public static final int sys_radio_all = 0x7f010204;
    @AttrRes
    public static final int sys_radio_checked_icon = 0x7f010205;
    @AttrRes
    public static final int sys_radio_checked_icon_small = 0x7f0101f4;
    @AttrRes
    public static final int sys_radio_checked_icon_text = 0x7f0101fb;
    @AttrRes
    public static final int sys_radio_checked_messege = 0x7f010207;
    @AttrRes
    public static final int sys_radio_checked_messege_small = 0x7f0101f6;
    @AttrRes
    public static final int sys_radio_checked_messege_text = 0x7f0101fd;
    @AttrRes
    public static final int sys_radio_checked_text_color = 0x7f01020a;
    @AttrRes
    public static final int sys_radio_checked_text_color_small = 0x7f0101f9;
    @AttrRes
    public static final int sys_radio_checked_text_color_text = 0x7f010202;
    @AttrRes
    public static final int sys_radio_checked_title_text = 0x7f0101ff;
    @AttrRes
    public static final int sys_radio_ifcan_check = 0x7f010209;
    @AttrRes
    public static final int sys_radio_ifcan_check_small = 0x7f0101f8;
    @AttrRes
    public static final int sys_radio_ifcan_check_text = 0x7f010201;
    @AttrRes
    public static final int sys_radio_noChecked_messege = 0x7f010208;
    @AttrRes
    public static final int sys_radio_noChecked_messege_small = 0x7f0101f7;
    @AttrRes
    public static final int sys_radio_nochecked_icon = 0x7f010206;
    @AttrRes
    public static final int sys_radio_nochecked_icon_small = 0x7f0101f5;
    @AttrRes
    public static final int sys_radio_nochecked_icon_text = 0x7f0101fc;
    @AttrRes
    public static final int sys_radio_nochecked_messege_text = 0x7f0101fe;
    @AttrRes
    public static final int sys_radio_nochecked_text_color = 0x7f01020b;
    @AttrRes
    public static final int sys_radio_nochecked_text_color_small = 0x7f0101fa;
    @AttrRes
    public static final int sys_radio_nochecked_text_color_text = 0x7f010203;
    @AttrRes
    public static final int sys_radio_nochecked_title_text = 0x7f010200;
    /**
     * 0x7f01027d. The tab* attributes take 0x27c to 0x288, apart from tabIndicatorColor,
     * tabSelectTextColor, tabTextColor, tabIndicatorHeight, tabIndicatorWidth and tabTextSize at
     * 0x15a to 0x15f.
     */
    @AttrRes
    public static final int tabBackground = 0x7f01027d;
    @AttrRes
    public static final int tabContentStart = 0x7f01027c;
    @AttrRes
    public static final int tabGravity = 0x7f01027f;
    @AttrRes
    public static final int tabIndicatorColor = 0x7f01015a;
    @AttrRes
    public static final int tabIndicatorHeight = 0x7f01015d;
    @AttrRes
    public static final int tabIndicatorWidth = 0x7f01015e;
    @AttrRes
    public static final int tabMaxWidth = 0x7f010281;
    @AttrRes
    public static final int tabMinWidth = 0x7f010280;
    @AttrRes
    public static final int tabMode = 0x7f01027e;
    @AttrRes
    public static final int tabPadding = 0x7f010288;
    @AttrRes
    public static final int tabPaddingBottom = 0x7f010287;
    @AttrRes
    public static final int tabPaddingEnd = 0x7f010286;
    @AttrRes
    public static final int tabPaddingStart = 0x7f010284;
    @AttrRes
    public static final int tabPaddingTop = 0x7f010285;
    @AttrRes
    public static final int tabSelectTextColor = 0x7f01015b;
    @AttrRes
    public static final int tabSelectedTextColor = 0x7f010283;
    @AttrRes
    public static final int tabTextAppearance = 0x7f010282;
    @AttrRes
    public static final int tabTextColor = 0x7f01015c;
    @AttrRes
    public static final int tabTextSize = 0x7f01015f;
    @AttrRes
    public static final int tab_Mode = 0x7f010159;
    @AttrRes
    public static final int tag_gravity = 0x7f01028a;
    @AttrRes
    public static final int textAllCaps = 0x7f010088;
    @AttrRes
    public static final int textAppearanceLargePopupMenu = 0x7f0100b5;
    @AttrRes
    public static final int textAppearanceListItem = 0x7f0100da;
    @AttrRes
    public static final int textAppearanceListItemSecondary = 0x7f0100db;
    @AttrRes
    public static final int textAppearanceListItemSmall = 0x7f0100dc;
    @AttrRes
    public static final int textAppearancePopupMenuHeader = 0x7f0100b7;
    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 0x7f0100d0;
    @AttrRes
    public static final int textAppearanceSearchResultTitle = 0x7f0100cf;
    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 0x7f0100b6;
    @AttrRes
    public static final int textColor = 0x7f0102e0;
    @AttrRes
    public static final int textColorAlertDialogListItem = 0x7f0100ef;
    @AttrRes
    public static final int textColorError = 0x7f010149;
    @AttrRes
    public static final int textColorSearchUrl = 0x7f0100d1;
    @AttrRes
    public static final int textSize = 0x7f0102e1;
    @AttrRes
    public static final int text_hind_content = 0x7f01014b;
    @AttrRes
    public static final int thPrimaryColor = 0x7f01028b;
    @AttrRes
    public static final int theme = 0x7f0102b3;
    @AttrRes
    public static final int thickness = 0x7f010153;
    @AttrRes
    public static final int thumbTextPadding = 0x7f010276;
    @AttrRes
    public static final int thumbTint = 0x7f010271;
    @AttrRes
    public static final int thumbTintMode = 0x7f010272;
    @AttrRes
    public static final int tickMark = 0x7f010085;
    @AttrRes
    public static final int tickMarkTint = 0x7f010086;
    @AttrRes
    public static final int tickMarkTintMode = 0x7f010087;
    @AttrRes
    public static final int tint = 0x7f010083;
    @AttrRes
    public static final int tintMode = 0x7f010084;
    @AttrRes
    public static final int title = 0x7f010059;
    @AttrRes
    public static final int titleCondensed = 0x7f0101e0;
    @AttrRes
    public static final int titleEnabled = 0x7f010139;
    /**
     * 0x7f0102a0. The title margin attributes run titleMargin 0x2a0, Start 0x2a1, End 0x2a2, Top
     * 0x2a3, Bottom 0x2a4 and titleMargins 0x2a5.
     */
    @AttrRes
    public static final int titleMargin = 0x7f0102a0;
    @AttrRes
    public static final int titleMarginBottom = 0x7f0102a4;
    @AttrRes
    public static final int titleMarginEnd = 0x7f0102a2;
    @AttrRes
    public static final int titleMarginStart = 0x7f0102a1;
    @AttrRes
    public static final int titleMarginTop = 0x7f0102a3;
    @AttrRes
    public static final int titleMargins = 0x7f0102a5;
    @AttrRes
    public static final int titleTextAppearance = 0x7f01029e;
    @AttrRes
    public static final int titleTextColor = 0x7f0102ad;
    @AttrRes
    public static final int titleTextStyle = 0x7f01005d;
    @AttrRes
    public static final int toolbarId = 0x7f010134;
    @AttrRes
    public static final int toolbarNavigationButtonStyle = 0x7f0100c9;
    @AttrRes
    public static final int toolbarStyle = 0x7f0100c8;
    @AttrRes
    public static final int tooltipForegroundColor = 0x7f010102;
    @AttrRes
    public static final int tooltipFrameBackground = 0x7f010101;
    @AttrRes
    public static final int tooltipText = 0x7f0101cd;
    @AttrRes
    public static final int touchModeAbove = 0x7f010237;
    @AttrRes
    public static final int touchModeBehind = 0x7f010238;
    @AttrRes
    public static final int track = 0x7f010273;
    @AttrRes
    public static final int trackTint = 0x7f010274;
    @AttrRes
    public static final int trackTintMode = 0x7f010275;
    @AttrRes
    public static final int useCompatPadding = 0x7f010164;
    @AttrRes
    public static final int viewAbove = 0x7f010232;
    @AttrRes
    public static final int viewAspectRatio = 0x7f01018f;
    @AttrRes
    public static final int viewBehind = 0x7f010233;
    @AttrRes
    public static final int voiceIcon = 0x7f01022c;
    @AttrRes
    public static final int widgetLayout = 0x7f0101e9;
    @AttrRes
    public static final int windowActionBar = 0x7f01008f;
    @AttrRes
    public static final int windowActionBarOverlay = 0x7f010091;
    @AttrRes
    public static final int windowActionModeOverlay = 0x7f010092;
    @AttrRes
    public static final int windowFixedHeightMajor = 0x7f010096;
    @AttrRes
    public static final int windowFixedHeightMinor = 0x7f010094;
    @AttrRes
    public static final int windowFixedWidthMajor = 0x7f010093;
    @AttrRes
    public static final int windowFixedWidthMinor = 0x7f010095;
    @AttrRes
    public static final int windowMinWidthMajor = 0x7f010097;
    @AttrRes
    public static final int windowMinWidthMinor = 0x7f010098;
    @AttrRes
    public static final int windowNoTitle = 0x7f010090;
    @AttrRes
    public static final int wshAccentColor = 0x7f0102c0;
    @AttrRes
    public static final int wshPrimaryColor = 0x7f0102bf;
    @AttrRes
    public static final int wshShadowColor = 0x7f0102c1;
    @AttrRes
    public static final int wshShadowRadius = 0x7f0102c2;
    /**
     * 0x7f0102d0. The xTab* attributes use 0x2c3 to 0x2df.
     */
    @AttrRes
    public static final int xTabBackgroundColor = 0x7f0102d0;
    @AttrRes
    public static final int xTabContentStart = 0x7f0102d2;
    @AttrRes
    public static final int xTabDisplayNum = 0x7f0102d9;
    @AttrRes
    public static final int xTabDividerColor = 0x7f0102de;
    @AttrRes
    public static final int xTabDividerGravity = 0x7f0102df;
    @AttrRes
    public static final int xTabDividerHeight = 0x7f0102db;
    @AttrRes
    public static final int xTabDividerWidth = 0x7f0102dc;
    @AttrRes
    public static final int xTabDividerWidthWidthText = 0x7f0102dd;
    @AttrRes
    public static final int xTabGravity = 0x7f0102d4;
    @AttrRes
    public static final int xTabIndicatorColor = 0x7f0102c5;
    @AttrRes
    public static final int xTabIndicatorHeight = 0x7f0102c3;
    @AttrRes
    public static final int xTabIndicatorWidth = 0x7f0102c4;
    @AttrRes
    public static final int xTabMaxWidth = 0x7f0102cf;
    @AttrRes
    public static final int xTabMinWidth = 0x7f0102ce;
    @AttrRes
    public static final int xTabMode = 0x7f0102d3;
    @AttrRes
    public static final int xTabPadding = 0x7f0102c6;
    @AttrRes
    public static final int xTabPaddingBottom = 0x7f0102ca;
    @AttrRes
    public static final int xTabPaddingEnd = 0x7f0102c9;
    @AttrRes
    public static final int xTabPaddingStart = 0x7f0102c7;
    @AttrRes
    public static final int xTabPaddingTop = 0x7f0102c8;
    @AttrRes
    public static final int xTabSelectedBackgroundColor = 0x7f0102d1;
    @AttrRes
    public static final int xTabSelectedTextColor = 0x7f0102cd;
    @AttrRes
    public static final int xTabSelectedTextSize = 0x7f0102d7;
    @AttrRes
    public static final int xTabTextAllCaps = 0x7f0102da;
    @AttrRes
    public static final int xTabTextAppearance = 0x7f0102cb;
    @AttrRes
    public static final int xTabTextBold = 0x7f0102d6;
    @AttrRes
    public static final int xTabTextColor = 0x7f0102cc;
    @AttrRes
    public static final int xTabTextSelectedBold = 0x7f0102d8;
    @AttrRes
    public static final int xTabTextSize = 0x7f0102d5;
    @AttrRes
    public static final int x_radius = 0x7f010220;
    /**
     * 0x7f010221, paired with x_radius at 0x220, and the last attribute here.
     */
    @AttrRes
    public static final int y_radius = 0x7f010221;
  }

  public static final class color {

    /**
     * 0x7f0f00d0. The entries from here rise one at a time through 0x176 in name order, apart from
     * the two switch_thumb_material entries and the entry at 0x000.
     */
    @ColorRes
    public static final int divider = 0x7f0f00d0;

    @ColorRes
    public static final int edit_solid_bg = 0x7f0f00d1;

    @ColorRes
    public static final int edit_text_hit_color = 0x7f0f00d2;

    @ColorRes
    public static final int encode_view = 0x7f0f00d3;

    @ColorRes
    public static final int error_color_material = 0x7f0f00d4;

    @ColorRes
    public static final int first_titlebar = 0x7f0f00d5;

    @ColorRes
    public static final int font_color_scroll_view_title = 0x7f0f00d6;

    @ColorRes
    public static final int foreground_material_dark = 0x7f0f00d7;

    @ColorRes
    public static final int foreground_material_light = 0x7f0f00d8;

    @ColorRes
    public static final int forwat_bg = 0x7f0f00d9;

    @ColorRes
    public static final int froad_password_btn_back1 = 0x7f0f00da;

    @ColorRes
    public static final int froad_password_btn_back2 = 0x7f0f00db;

    @ColorRes
    public static final int froad_password_btn_stoken = 0x7f0f00dc;

    @ColorRes
    public static final int gestrue_samll_press = 0x7f0f00dd;

    @ColorRes
    public static final int gold = 0x7f0f00de;

    @ColorRes
    public static final int golden = 0x7f0f00df;

    @ColorRes
    public static final int gray = 0x7f0f00e0;

    @ColorRes
    public static final int gray1 = 0x7f0f00e1;

    @ColorRes
    public static final int gray66 = 0x7f0f00e2;

    @ColorRes
    public static final int gray666 = 0x7f0f00e3;

    /**
     * 0x7f0f00e4. The hex-looking suffix is part of the resource name only; the color actually
     * shown comes from the resource value, not from this constant.
     */
    @ColorRes
    public static final int gray_4D546C = 0x7f0f00e4;

    @ColorRes
    public static final int gray_8E = 0x7f0f00e5;

    @ColorRes
    public static final int gray_BF = 0x7f0f00e6;

    @ColorRes
    public static final int gray_E5 = 0x7f0f00e7;

    @ColorRes
    public static final int gray_F2 = 0x7f0f00e8;

    @ColorRes
    public static final int gray_background = 0x7f0f00e9;

    @ColorRes
    public static final int greenstatue = 0x7f0f00ea;

    @ColorRes
    public static final int greenvk = 0x7f0f00eb;

    @ColorRes
    public static final int grgray = 0x7f0f00ec;

    @ColorRes
    public static final int header = 0x7f0f00ed;

    @ColorRes
    public static final int help_button_view = 0x7f0f00ee;

    @ColorRes
    public static final int help_view = 0x7f0f00ef;

    @ColorRes
    public static final int highlighted_text_material_dark = 0x7f0f00f0;

    @ColorRes
    public static final int highlighted_text_material_light = 0x7f0f00f1;

    @ColorRes
    public static final int icons = 0x7f0f00f2;

    @ColorRes
    public static final int ing = 0x7f0f00f3;

    @ColorRes
    public static final int keyboard_white = 0x7f0f00f4;

    @ColorRes
    public static final int lightblue = 0x7f0f00f5;

    @ColorRes
    public static final int lighterblue = 0x7f0f00f6;

    @ColorRes
    public static final int lightgrey = 0x7f0f00f7;

    @ColorRes
    public static final int lightgrey_back = 0x7f0f00f8;

    @ColorRes
    public static final int lightgrey_btn = 0x7f0f00f9;

    @ColorRes
    public static final int lightgrey_getpassword = 0x7f0f00fa;

    @ColorRes
    public static final int lightyellow = 0x7f0f00fb;

    @ColorRes
    public static final int line_view_edit_text_color = 0x7f0f00fc;

    @ColorRes
    public static final int line_view_required_font = 0x7f0f00fd;

    @ColorRes
    public static final int login_register_background_grey = 0x7f0f00fe;

    /**
     * 0x7f0f00ff. The material_* colors take 0x0ff to 0x10a.
     */
    @ColorRes
    public static final int material_blue_grey_800 = 0x7f0f00ff;

    @ColorRes
    public static final int material_blue_grey_900 = 0x7f0f0100;

    @ColorRes
    public static final int material_blue_grey_950 = 0x7f0f0101;

    @ColorRes
    public static final int material_deep_teal_200 = 0x7f0f0102;

    @ColorRes
    public static final int material_deep_teal_500 = 0x7f0f0103;

    @ColorRes
    public static final int material_grey_100 = 0x7f0f0104;

    @ColorRes
    public static final int material_grey_300 = 0x7f0f0105;

    @ColorRes
    public static final int material_grey_50 = 0x7f0f0106;

    @ColorRes
    public static final int material_grey_600 = 0x7f0f0107;

    @ColorRes
    public static final int material_grey_800 = 0x7f0f0108;

    @ColorRes
    public static final int material_grey_850 = 0x7f0f0109;

    @ColorRes
    public static final int material_grey_900 = 0x7f0f010a;

    @ColorRes
    public static final int money_color = 0x7f0f010b;

    @ColorRes
    public static final int notification_icon_bg_color = 0x7f0f010c;

    @ColorRes
    public static final int notification_material_background_media_default_color = 0x7f0f010d;

    @ColorRes
    public static final int orange = 0x7f0f010e;

    @ColorRes
    public static final int other_weight_background = 0x7f0f010f;

    @ColorRes
    public static final int page_content_background = 0x7f0f0110;

    @ColorRes
    public static final int page_font_color = 0x7f0f0111;

    @ColorRes
    public static final int page_font_press_color = 0x7f0f0112;

    @ColorRes
    public static final int page_menu_line_back = 0x7f0f0113;

    @ColorRes
    public static final int pass = 0x7f0f0114;

    @ColorRes
    public static final int pay_for_bg = 0x7f0f0115;

    @ColorRes
    public static final int pay_for_money_bg = 0x7f0f0116;

    @ColorRes
    public static final int pay_pro = 0x7f0f0117;

    @ColorRes
    public static final int pay_sucess = 0x7f0f0118;

    /**
     * 0x7f0f0119. The pickerview colors run 0x119 to 0x121.
     */
    @ColorRes
    public static final int pickerview_bgColor_default = 0x7f0f0119;

    @ColorRes
    public static final int pickerview_bgColor_overlay = 0x7f0f011a;

    @ColorRes
    public static final int pickerview_bg_topbar = 0x7f0f011b;

    @ColorRes
    public static final int pickerview_timebtn_nor = 0x7f0f011c;

    @ColorRes
    public static final int pickerview_timebtn_pre = 0x7f0f011d;

    @ColorRes
    public static final int pickerview_topbar_title = 0x7f0f011e;

    @ColorRes
    public static final int pickerview_wheelview_textcolor_center = 0x7f0f011f;

    @ColorRes
    public static final int pickerview_wheelview_textcolor_divider = 0x7f0f0120;

    @ColorRes
    public static final int pickerview_wheelview_textcolor_out = 0x7f0f0121;

    @ColorRes
    public static final int pop_alert_select_cancle_noprogress = 0x7f0f0122;

    @ColorRes
    public static final int pop_alert_select_cancle_progress = 0x7f0f0123;

    @ColorRes
    public static final int pop_alert_select_font_color = 0x7f0f0124;

    @ColorRes
    public static final int possible_result_points = 0x7f0f0125;

    @ColorRes
    public static final int preview_mock = 0x7f0f0126;

    @ColorRes
    public static final int primary_dark_material_dark = 0x7f0f0127;

    @ColorRes
    public static final int primary_dark_material_light = 0x7f0f0128;

    @ColorRes
    public static final int primary_material_dark = 0x7f0f0129;

    @ColorRes
    public static final int primary_material_light = 0x7f0f012a;

    @ColorRes
    public static final int primary_text_default_material_dark = 0x7f0f012b;

    @ColorRes
    public static final int primary_text_default_material_light = 0x7f0f012c;

    @ColorRes
    public static final int primary_text_disabled_material_dark = 0x7f0f012d;

    @ColorRes
    public static final int primary_text_disabled_material_light = 0x7f0f012e;

    @ColorRes
    public static final int province_line_border = 0x7f0f012f;

    @ColorRes
    public static final int pull_refresh_textview = 0x7f0f0130;

    @ColorRes
    public static final int rc_conversation_list_divider_color = 0x7f0f0131;

    /**
     * 0x7f0f0132. R2.drawable.red is a separate ID (0x7f0204be), so the same name in two classes
     * gives two different resources.
     */
    @ColorRes
    public static final int red = 0x7f0f0132;

    @ColorRes
    public static final int result_image_border = 0x7f0f0133;

    @ColorRes
    public static final int result_minor_text = 0x7f0f0134;

    @ColorRes
    public static final int result_points = 0x7f0f0135;

    @ColorRes
    public static final int result_text = 0x7f0f0136;

    @ColorRes
    public static final int result_view = 0x7f0f0137;

    @ColorRes
    public static final int ripple_material_dark = 0x7f0f0138;

    @ColorRes
    public static final int ripple_material_light = 0x7f0f0139;

    @ColorRes
    public static final int sbc_header_text = 0x7f0f013a;

    @ColorRes
    public static final int sbc_header_view = 0x7f0f013b;

    @ColorRes
    public static final int sbc_layout_view = 0x7f0f013c;

    @ColorRes
    public static final int sbc_list_item = 0x7f0f013d;

    @ColorRes
    public static final int sbc_page_number_text = 0x7f0f013e;

    @ColorRes
    public static final int sbc_snippet_text = 0x7f0f013f;

    @ColorRes
    public static final int secondary_text_default_material_dark = 0x7f0f0140;

    @ColorRes
    public static final int secondary_text_default_material_light = 0x7f0f0141;

    @ColorRes
    public static final int secondary_text_disabled_material_dark = 0x7f0f0142;

    @ColorRes
    public static final int secondary_text_disabled_material_light = 0x7f0f0143;

    @ColorRes
    public static final int shallowgray = 0x7f0f0144;

    @ColorRes
    public static final int share_text = 0x7f0f0145;

    @ColorRes
    public static final int share_view = 0x7f0f0146;

    @ColorRes
    public static final int spilt_line = 0x7f0f0147;

    @ColorRes
    public static final int splite_line = 0x7f0f0148;

    @ColorRes
    public static final int status_text = 0x7f0f0149;

    @ColorRes
    public static final int status_view = 0x7f0f014a;

    @ColorRes
    public static final int stoken_normal = 0x7f0f014b;

    @ColorRes
    public static final int stoken_pressed = 0x7f0f014c;

    @ColorRes
    public static final int store_addgoods_custom_bottom_red = 0x7f0f014d;

    @ColorRes
    public static final int store_addgoods_custom_text = 0x7f0f014e;

    @ColorRes
    public static final int store_addgoods_top_blue = 0x7f0f014f;

    @ColorRes
    public static final int store_font_color = 0x7f0f0150;

    @ColorRes
    public static final int switch_thumb_disabled_material_dark = 0x7f0f0151;

    @ColorRes
    public static final int switch_thumb_disabled_material_light = 0x7f0f0152;

    /**
     * 0x7f0f0193, out of sequence. The surrounding switch_thumb entries are 0x151 to 0x154, while
     * this one and its light variant at 0x194 sit far above.
     */
    @ColorRes
    public static final int switch_thumb_material_dark = 0x7f0f0193;

    @ColorRes
    public static final int switch_thumb_material_light = 0x7f0f0194;

    @ColorRes
    public static final int switch_thumb_normal_material_dark = 0x7f0f0153;

    @ColorRes
    public static final int switch_thumb_normal_material_light = 0x7f0f0154;

    /**
     * 0x7f0f0155, after switch_thumb_normal_material_light at 0x154. The 0x193 and 0x194 entries
     * declared above do not shift this run.
     */
    @ColorRes
    public static final int table_count_bg1 = 0x7f0f0155;

    @ColorRes
    public static final int table_count_bg2 = 0x7f0f0156;

    @ColorRes
    public static final int text_5f = 0x7f0f0157;

    @ColorRes
    public static final int text_black = 0x7f0f0158;

    @ColorRes
    public static final int text_color = 0x7f0f0159;

    @ColorRes
    public static final int text_content = 0x7f0f015a;

    @ColorRes
    public static final int text_gray = 0x7f0f015b;

    @ColorRes
    public static final int text_hint = 0x7f0f015c;

    @ColorRes
    public static final int text_notice_gray = 0x7f0f015d;

    @ColorRes
    public static final int text_sub = 0x7f0f015e;

    @ColorRes
    public static final int text_title = 0x7f0f015f;

    @ColorRes
    public static final int title_bar_center_text_font_color = 0x7f0f0160;

    @ColorRes
    public static final int title_bar_left_btn_font_color = 0x7f0f0161;

    @ColorRes
    public static final int title_bar_right_btn_font_color = 0x7f0f0162;

    @ColorRes
    public static final int title_blue = 0x7f0f0163;

    @ColorRes
    public static final int titlebar_global = 0x7f0f0164;

    @ColorRes
    public static final int toolbar_btn_nomal = 0x7f0f0165;

    @ColorRes
    public static final int toolbar_btn_select = 0x7f0f0166;

    @ColorRes
    public static final int toolbar_spilt_line = 0x7f0f0167;

    @ColorRes
    public static final int tooltip_background_dark = 0x7f0f0168;

    @ColorRes
    public static final int tooltip_background_light = 0x7f0f0169;

    @ColorRes
    public static final int transparent = 0x7f0f016a;

    @ColorRes
    public static final int transparent_center = 0x7f0f016b;

    @ColorRes
    public static final int transparent_half = 0x7f0f016c;

    @ColorRes
    public static final int two_horizontal_buttons_font = 0x7f0f016d;

    @ColorRes
    public static final int two_horizontal_textview_bg_disenabled = 0x7f0f016e;

    @ColorRes
    public static final int unipay_background = 0x7f0f016f;

    @ColorRes
    public static final int verification_code_sequence_number_font_color = 0x7f0f0170;

    @ColorRes
    public static final int viewfinder_frame = 0x7f0f0171;

    @ColorRes
    public static final int viewfinder_laser = 0x7f0f0172;

    @ColorRes
    public static final int viewfinder_mask = 0x7f0f0173;

    @ColorRes
    public static final int voice_cancel_red = 0x7f0f0174;

    /**
     * 0x7f0f0175. The wuka_* colors follow at 0x176 to 0x17b.
     */
    @ColorRes
    public static final int white = 0x7f0f0175;

    @ColorRes
    public static final int wuka_bg_gray = 0x7f0f0176;

    @ColorRes
    public static final int wuka_blue = 0x7f0f0177;

    @ColorRes
    public static final int wuka_red = 0x7f0f0178;

    @ColorRes
    public static final int wuka_text_black = 0x7f0f0179;

    @ColorRes
    public static final int wuka_text_gray = 0x7f0f017a;

    @ColorRes
    public static final int wuka_white = 0x7f0f017b;

    /**
     * 0x7f0f0000, entry 0 of the color type, although it is declared last. Adding colors at the
     * end of this class does not mean they receive the next entries.
     */
    @ColorRes
    public static final int notification_action_color_filter = 0x7f0f0000;
  }

// Declares the attr and array resource identifier constants for the app's resources.

  

  public static final class array {
    /**
     * 0x7f0a0002. The array IDs are in type 0x0a and are read with Resources.getStringArray,
     * getIntArray or obtainTypedArray; a TypedArray from obtainTypedArray must be recycled by the
     * caller. The chatbot file-ending arrays take 0x002 to 0x00b in name order.
     */
    @ArrayRes
    public static final int chatbot_fileEndingAll = 0x7f0a0002;
    /**
     * 音频
     */
    @ArrayRes
    public static final int chatbot_fileEndingAudio = 0x7f0a0003;
    /**
     * EXCEL
     */
    @ArrayRes
    public static final int chatbot_fileEndingExcel = 0x7f0a0004;
    /**
     * 图片
     */
    @ArrayRes
    public static final int chatbot_fileEndingImage = 0x7f0a0005;
    /**
     * PPT
     */
    @ArrayRes
    public static final int chatbot_fileEndingPPT = 0x7f0a0006;
    /**
     * 压缩包文件格式
     */
    @ArrayRes
    public static final int chatbot_fileEndingPackage = 0x7f0a0007;
    /**
     * pdf文件格式
     */
    @ArrayRes
    public static final int chatbot_fileEndingPdf = 0x7f0a0008;
    /**
     * 文本
     */
    @ArrayRes
    public static final int chatbot_fileEndingText = 0x7f0a0009;
    /**
     * 视频
     */
    @ArrayRes
    public static final int chatbot_fileEndingVideo = 0x7f0a000a;
    /**
     * word
     */
    @ArrayRes
    public static final int chatbot_fileEndingWord = 0x7f0a000b;
    /**
     * 0x7f0a0000, entry 0 of the array type, with detect_type at 0x001.
     */
    @ArrayRes
    public static final int detect_result = 0x7f0a0000;
    /**
     * 0x7f0a0001, between detect_result (0x000) and the chatbot arrays starting at 0x002.
     */
    @ArrayRes
    public static final int detect_type = 0x7f0a0001;
    /**
     * 0x7f0a000c, directly after chatbot_fileEndingWord at 0x00b, and the last constant in this
     * class.
     */
    @ArrayRes
    public static final int pay_type = 0x7f0a000c;
  }
}
