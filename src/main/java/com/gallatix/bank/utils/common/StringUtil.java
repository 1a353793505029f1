/*
 * String helpers for joining values, zero padding, hex conversion, masking sensitive digits,
 * trimming trailing colons and checking formats. The hex helpers chain together: bytesToHexString
 * and hexStringToBytes convert in opposite directions, and stringToHexByte, toHexString and
 * hexStringToCommonString are built on them. Masking goes through hideSpecifiedPositionString,
 * which throws when the range does not fit, so most callers check the length first; the account
 * masks also read login state and the account-protection setting. The colon helpers combine
 * removeLastChar and addSuffix with colon characters taken from string resources.
 */
package com.gallatix.bank.utils.common;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.settinginfo.SettingManager;
import com.gallatix.bank.utils.regex.RegexUtil;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 连接字符串, 拼接成一个string<br/>
     * 例如:
     *
     * <pre>
     * Object[] array = {"我当中", "", "是", "谁呀?", 9527 };
     * String content = StringUtil.mergeMutableArgs("#", array);
     * result: 我当中##是#谁呀?#9527
     * </pre>
     *
     * @param splitLine 自己定义连接成的string中间的分割字符, 如果不定义默认 传空字符(String="")
     * @param args 要连接的对象, null按空字符处理
     * @return String 如: return<br/>
     *         我当中##是#谁呀?#9527
     */
    public static String mergeMutableArgs(String splitLine, Object... args) {

        if (splitLine == null)
            splitLine = "";

        // Items are appended in order; the first has no separator before it and every later one
        // does, so n items give n-1 separators, and null or empty args give "".
        StringBuffer sb = new StringBuffer();

        if (args != null && args.length > 0) {

            for (int i = 0; i < args.length; i++) {

                Object item;

                // A null element becomes an empty string but still keeps its separators, which is
                // how "" between two items leaves "##".
                if (args[i] == null) {
                    item = ("");
                } else {
                    item = args[i];
                }

                if (i == 0) {
                    sb.append("" + item);
                } else {
                    sb.append(splitLine + item);
                }
            }
        }

        return sb.toString();
    }

    /**
     * 连接字符串, 拼接成一个string, 不加分割字符<br/>
     * 例如:
     *
     * <pre>
     * Object[] array = {"我当中", "", "是", "谁呀?", 9527 };
     * String content = StringUtil.mergeMutableArgs(array);
     * result: 我当中是谁呀?9527
     * </pre>
     *
     * @param array Object数组
     * @return String 如: return<br/>
     *         我当中是谁呀?9527
     */
    public static String mergeMutableArgs(Object[] array) {
        // Passing null as splitLine makes the join use "" as its separator.
        return mergeMutableArgs(null,array);
    }

    /**
     * 给一个string (字串长度在8的倍数)最后补零, 直到补满八的倍数为止.
     *
     * @param content 元字符串
     * @return
     */
    public static String formatStringTo8Times(String content) {
        // Example: "abc" has length 3, and 3 % 8 = 3, so 5 zeros are appended, giving "abc00000".
        return formatStringTo_N_Times(8, content, true);
    }

    /**
     * 给一个string (字串长度在2的倍数)前面补零, 直到补满二的倍数为止.
     *
     * @param content 元字符串
     * @return
     */
    public static String formatStringTo2TimesInFront(String content) {
        // Example: "abc" has length 3, and 3 % 2 = 1, so one zero goes in front, giving "0abc".
        return formatStringTo_N_Times(2, content, false);
    }

    /**
     * 给一个string补零, 直到长度补满n的倍数为止.
     *
     * @param content 元字符串
     * @param add0PositionIsEnd true 在末尾补零, false 在前面补零
     * @return
     */
    public static String formatStringTo_N_Times(int n, String content, boolean add0PositionIsEnd) {
        // A null content returns "" rather than null, and a length that is already a multiple of n
        // adds no zeros; n must not be 0, or the modulo throws ArithmeticException.
        StringBuffer sb = new StringBuffer();

        if (content != null) {
            // For end padding the content goes in before the zeros, and for front padding after
            // them; the pad count n - length % n lies between 1 and n-1.
            if (add0PositionIsEnd)
                sb.append(content);

            int length = content.length();
            if (length % n != 0) {
                int addCount = n - length % n;
                for (int i = 0; i < addCount; i++) {
                    sb.append("0");
                }
            }

            if (!add0PositionIsEnd)
                sb.append(content);
        }
        return sb.toString();
    }

    /**
     * 将一个普通字符串转换成 ascii码的字节数组
     *
     * @param str 字符串
     *
     * @return byte[] ascii码的字节数组
     */
    public static byte[] stringToHexByte(String str) {
        // The bytes make a round trip through hex, so the result holds the same bytes as
        // str.getBytes() in the platform default charset; an empty string makes bytesToHexString
        // return null, so this returns null.
        String hexStr = bytesToHexString(str.getBytes());

        return hexStringToBytes(hexStr);
    }

    /**
     * ascii码字节数组转换普通字符串
     *
     * @param str hex的字符串
     *
     * @return String ascii码表示的字符串
     */
    public static String hexStringToCommonString(String str) {
        byte[] bytes = hexStringToBytes(str);
        String resultStr = null;
        try {
            // The bytes are decoded as GBK; if that charset is unsupported, the platform default
            // charset is used instead.
            resultStr = new String(bytes, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            resultStr = new String(bytes);
        }
        return resultStr;
    }

    /**
     * 字节数组转换成16进制字符串
     *
     * @param src 待转换的字节数组
     *
     * @return String 转换后的字符串
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input gives null, not "".
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns a signed byte into 0..255, so -1 becomes "ff"; one-digit
            // results get a leading 0, so 10 becomes "0a", and each byte always takes two
            // characters.
            int v = src[ i ] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 16进制字符串转换成字节数组
     *
     * @param src 待转换的16进制字符串
     *
     * @return byte[] 转换后的字节数组
     */
    public static byte[] hexStringToBytes(String src) {
        if (src == null || src.equals("")) {
            return null;
        }
        // Upper-casing lets charToByte find lowercase digits in its uppercase table. Example:
        // "0aff" becomes "0AFF" and gives the bytes 0x0A and 0xFF.
        src = src.toUpperCase();
        // Two characters make one byte; with an odd length, the integer division drops the last
        // character.
        int length = src.length() / 2;
        char[] hexChars = src.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The first character gives the high nibble, shifted left 4, which is ORed with the
            // low nibble from the second.
            d[ i ] = (byte) (charToByte(hexChars[ pos ]) << 4 | charToByte(hexChars[ pos + 1 ]));
        }
        return d;
    }

    /**
     * char 转换字节
     *
     * @param c
     *
     * @return byte
     */
    private static byte charToByte(char c) {
        // The position in the table is the nibble value, so 'B' gives 11; only characters in the
        // table map into 0..15.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static String toHexString(String s) {
        byte[] str;
        try {
            // The text is encoded as UTF-8 before the hex step, so "A" gives "41"; an empty string
            // gives null from bytesToHexString.
            str = s.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            str = s.getBytes();
        }
        return bytesToHexString(str);
    }


    /**
     * Judge whether the string is empty]_[
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        boolean ret = false;
        // Strings of only whitespace count as empty, since the check runs on the trimmed value.
        if (str == null || str.trim().length() == 0)
            ret = true;
        return ret;
    }

    /**
     * Judge whether the string is not empty]_[
     *
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str) {
        boolean ret = true;
        if (isEmpty(str))
            ret = false;

        return ret;
    }

    /**
     * 精简字串使结尾的字符不能出现 English:
     * {@code StringUtil.removeLastChar(src, ':', ',');}<br/>
     * Chinese:
     * {@code StringUtil.removeLastChar(src, '：', '，');}<br/>
     * src = "这是测试，"; 返回 这是测试<br/>
     *
     * @param src 原数据源
     * @param cs 不能出现的尾部字符
     * @return
     */
    public static String removeLastChar(String src, char... cs) {
        if (src != null && cs != null && cs.length >= 1) {
            // With ':' and '：' the pattern is "[:：]+$", so the whole trailing run of either colon
            // is removed: "Name:：" becomes "Name".
            String regex = getMatchLastCharRegex(false, cs);
            src = src.replaceAll(regex, "");
        }
        return src;
    }

    /**
     * 精简字串使结尾的冒号不能出现 English:
     * {@code StringUtil.removeLastColon(src);} 去除 ':'<br/>
     * Chinese:
     * {@code StringUtil.removeLastColon(src);} 去除 '：'<br/>
     *
     * @param src 原数据源
     * @return
     */
    public static String removeLastColon(String src) {
        return removeLastChar(src, ':', '：');
    }

    private static String getMatchLastCharRegex(boolean isOne, char... cs) {
        // With isOne false a "+" is added, so a run of the characters is matched; with true only
        // one is matched. The characters go inside the bracket class unescaped.
        return "[" + String.valueOf(cs) + "]" + (isOne ? "" : "+") + "$";
    }

    /**
     * 给字符串结尾添加字符
     *
     * @param src 原数据
     * @param suffix 要添加的字符串
     * @return 添加之后的字符串
     */
    public static String addSuffix(String src, String suffix) {
        // If either argument is null, src is returned unchanged.
        if (src != null && suffix != null) {
            src += suffix;
        }
        return src;
    }

    /**
     * 去掉字串末尾的中英文冒号, 再在末尾添加中文冒号"："<br/>
     *
     * @param strColon 需要转换的字串
     * @return 返回转换之后的字串
     */
    public static String convertCnColon(CharSequence strColon) {
        return formatColon(strColon, true);
    }

    /**
     * 用字串最后一个字符为冒号的据字符串<br/>
     * 去掉字串末尾的中英文冒号, 再在末尾添加中文或英文冒号<br/>
     *
     * @param strColon 需要转换的字串
     * @param isCn true 添加中文冒号, false 添加英文冒号
     * @return 返回转换之后的字串, 空字串时返回""
     */
    public static String formatColon(CharSequence strColon, boolean isCn) {
        // 去除末尾的中英文冒号
        if (strColon != null && strColon.toString().trim().length() >= 1) {

            // Both kinds of colon are stripped before the chosen one is added, so "Name:" ends
            // with exactly one colon of the requested kind.
            strColon = removeLastChar(strColon.toString(), getColon(true), getColon(false));

            // 给字串结尾添加冒号
            strColon = addSuffix(strColon.toString(), getColon(isCn) + "");
        } else {
            // Null or whitespace-only input gives "" with no colon added.
            strColon = "";
        }

        return strColon.toString();
    }

    /**
     * 冒号字符
     *
     * @param isCn true 中文冒号, false 英文冒号
     * @return 符号字符
     */
    public static char getColon(boolean isCn) {
        // Each colon is the first character of a string resource, so it follows the resources that
        // are loaded.
        return isCn ? ValueUtil.getString(R.string.string_StringUtil_tip02).charAt(0) : ValueUtil.getString(R.string.string_StringUtil_tip01).charAt(0);
    }

    /**
     * 隐藏手机号中间四位数字
     *
     * @param phoneNum
     * @return 返回隐藏字符串
     */
    public static String hiddenPhoneNum(String phoneNum) {

        // For an 11-digit number, indices 3 to 6 are starred: "13812345678" becomes "138****5678".
        // There is no length check, so strings shorter than 7 make hideSpecifiedPositionString
        // throw.
        return hideSpecifiedPositionString(phoneNum, 3, 7);
    }

    public static boolean isDecimal(String str) {
        // The class "[\\d]" has no quantifier and matches() needs the whole input, so only a
        // one-character digit string returns true; concealCreditAccount passes single characters.
        Pattern p = Pattern.compile("[\\d]");
        Matcher m = p.matcher(str);

        return m.matches();
    }

    /**
     * 隐藏证件号
     *
     * @param certificateNum 证件号
     * @return 返回隐藏字符串
     */
    public static String hiddenCertificateNum(String certificateNum) {

        // The minimum length of 6 keeps start 3 at or below end length-3. For 18 characters,
        // indices 3 to 14 become 12 stars, keeping 3 characters at each end.
        if (ValueUtil.isStrEmpty(certificateNum) || certificateNum.length() < 6) {
            return certificateNum;
        }

        return hideSpecifiedPositionString(certificateNum, 3, certificateNum.length() - 3);
    }

    /**
     * 隐藏手机号中间四位数字 客户服务中心的专用
     *
     * @param num
     * @return 返回隐藏字符串
     */
    public static String hiddenPhoneNumForClientService(String num) {

        // At least 8 characters are required here, one more than the end index of 7 needs.
        if (ValueUtil.isStrEmpty(num) || num.length() < 8) {
            return num;
        }

        return hideSpecifiedPositionString(num, 3, 7);
    }

    /**
     * 隐藏用户名的倒数第二个字
     *
     * @param name 用户名
     * @return 返回隐藏字符串
     */
    public static String hiddenSpecialLetterOfNames(String name) {

        if (ValueUtil.isStrEmpty(name) || name.length() < 2) {
            return name;
        }
        // Only the second-to-last character is starred: "abc" becomes "a*c".
        return hideSpecifiedPositionString(name, name.length() - 2, name.length() - 1);
    }

    /**
     * 隐藏营业执照号中间部分
     *
     * @param name 营业执照号
     * @return 返回隐藏字符串
     */
    public static String hiddenLicenseNumber(String name) {

        if (ValueUtil.isStrEmpty(name) || name.length() < 6) {
            return name;
        }

        return hideSpecifiedPositionString(name, 3, name.length() - 3);
    }

    // 隐藏信用卡卡号
    public static String concealCreditAccount(String creditNo) {

        if (ValueUtil.isStrEmpty(creditNo)) {
            return "";
        } else {
            // Masking happens only while the user is logged in; otherwise the number is returned
            // as given.
            if (BankApp.getApp().mUser.isLogin()) {
                int index = -1;
                // Finds the first digit; the mask starts 7 after it and covers 5 characters.
                // Example: a first digit at 0 stars indices 7 to 11. A number too short for index
                // + 12 makes hideSpecifiedPositionString throw.
                for (int i = 0; i < creditNo.length(); i++) {
                    String s = creditNo.substring(i, i + 1);
                    if (isDecimal(s)) {
                        index = i;
                        break;
                    }
                }

                if (index != -1) {
                    creditNo = hideSpecifiedPositionString(creditNo, index + 7, index + 12);
                }
            }
        }
        return creditNo;
    }

    // 只显示后4位, 前面用******代替
    public static String concealAccount(String cardNo) {

        if (ValueUtil.isStrEmpty(cardNo) || cardNo == null) {
            return "";
        } else {
            try {
                // Masks only when the user is logged in and the account-protection setting is on.
                // A number shorter than 4 makes substring throw; the catch logs it and the
                // original value is returned.
                if (BankApp.getApp().mUser.isLogin() && SettingManager.getInstance().isProAccountInfo()) {
                    String after4 = cardNo.substring(cardNo.length() - 4, cardNo.length());
                    cardNo = "******" + after4;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return cardNo;
    }
    // 只显示后4位, 前面用******代替
    public static String concealAccount7To15(String cardNo) {

        if (ValueUtil.isStrEmpty(cardNo) || cardNo == null) {
            return "";
        } else {
            try {
                // Gives the same result as concealAccount: six stars plus the last four
                // characters, under the same conditions.
                if (BankApp.getApp().mUser.isLogin() && SettingManager.getInstance().isProAccountInfo()) {
                    String after4 = cardNo.substring(cardNo.length() - 4, cardNo.length());
                    cardNo = "******" + after4;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return cardNo;
    }

    //保留卡号前六位和后四位
    public static String returnPre6AndAfter4(String cardNo) {

        if (ValueUtil.isStrEmpty(cardNo) || cardNo == null) {
            return "";
        } else {
            // Not gated by login state and not wrapped in a catch, so a number shorter than 6
            // throws. Example: "6222021234567890" becomes "622202*********7890", with nine stars
            // whatever the length.
            String pre6 = cardNo.substring(0, 6);
            String after4 = cardNo.substring(cardNo.length() - 4, cardNo.length());
            cardNo = pre6 + "*********" + after4;
        }
        return cardNo;
    }

    // 取后4位
    public static String returnAfter4(String cardNo) {

        if (ValueUtil.isStrEmpty(cardNo) || cardNo == null) {
            return "";
        } else {
            try {
                // Produces six stars plus the last four characters, with the same login and
                // setting conditions and the same failure handling as concealAccount.
                if (BankApp.getApp().mUser.isLogin() && SettingManager.getInstance().isProAccountInfo()) {
                    String after4 = cardNo.substring(cardNo.length() - 4, cardNo.length());
                    cardNo = "******" + after4;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return cardNo;
    }


    /**
     * 隐藏指定两个坐标范围之间的字符串
     *
     * @param str 要隐藏的字符串
     * @param start 开始坐标
     * @param end 结束坐标
     * @return 返回隐藏的字符串
     */
    public static String hideSpecifiedPositionString(String str, int start, int end) {
        // Null and empty strings are returned as they are; otherwise end - start characters become
        // the same number of stars, so the length never changes.
        if (str != null && str.length() >= 1) {

            StringBuilder sb = new StringBuilder();
            String star = "";
            // The range must satisfy start <= end <= length; a negative start passes this check
            // but makes StringBuilder.replace throw.
            if (start > end || end > str.length()) {
                throw new IllegalStateException("Start 不能大于 end, 或 end 不能大于 str.length() 字符串的长度");
            }

            StringBuilder starSB = new StringBuilder();
            for (int i = 0; i < end - start; i++) {
                starSB.append("*");
            }

            star = starSB.toString();

            sb.append(str);
            sb.replace(start, end, star);

            str = sb.toString();
        }
        return str;
    }

    /**
     * 截取字符串中指定字符之间的字符串
     *
     * @param src 源字符串
     * @param str1 字符串1
     * @param str2 字符串2
     * @return 返回指定字符之间的字符串
     */
    public static String InterceptionStr(String src, String str1, String str2) {
        if (src != null && src.length() >= 1) {

            // The +1 skips one character past where str1 begins, which fits a one-character
            // marker: "[abc]" with "[" and "]" gives "abc". If str1 is absent, the start becomes
            // 0.
            int beginIdx = src.indexOf(str1) + 1;
            int endIdx = src.indexOf(str2);
            src = src.substring(beginIdx, endIdx);
        }
        return src;
    }

    /**
     * 格式化检测用户输入的url是否符合要求, 合法返回该url, 不合法返回null
     *
     * @param url 需要格式化的URL
     * @return 返回格式化为正确的URL
     */
    public static String getFormatURLAddress(String url) {

        // Empty input, or text that RegexUtil.validateTwoDimensionMsg rejects, gives null.
        if (ValueUtil.isStrEmpty(url)) {
            url = null;
        } else if (!RegexUtil.validateTwoDimensionMsg(url)) {
            url = null;
        } else {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
        }
        return url;
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     *
     * @param s 需要裁剪的整数/小数
     * @return 裁剪完成后的整数/小数
     */
    public static String subZeroAndDot(String s) {
        if (isEmpty(s)) {
            s = "0";
        } else if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");// 去掉多余的0
            s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return s;

    }

    /**
     * 验证邮箱地址是否正确
     *
     * @param string 需要判断的字符串
     * @return 是否是正确地邮箱地址
     */
    public static boolean validateEmail(String string) {
        if (isEmpty(string)) {

            return false;
        }
        String check = "\\w+([-+.]\\w+)*@([a-z0-9A-Z]+)([-.]\\w+)*\\.\\w+([-.]\\w+)*";

        return Pattern.matches(check, string);
    }

    /**
     * 验证手机号码是否正确
     *
     * @param mobiles 需要判断的字符串
     * @return 是否是正确地手机号/固定电话
     */
    public static boolean validateMobile(String mobiles) {
        if (isEmpty(mobiles)) {

            return false;
        }
        // Accepts either an 11-digit mobile number starting with 1 and then 3–9, or a landline: 0
        // plus 2–3 more area digits, then a 7–8 digit local number not starting with 0, for
        // example "01012345678".
        String check_pattern = "((1[3-9]\\d{9})|((0\\d{2,3}){1}([1-9]\\d{6,7}){1}))";

        return Pattern.matches(check_pattern, mobiles);
    }

    public static boolean validatecard18(String cardnum) {
        // Only the length is checked, not the content.
        return cardnum.length() >= 18;
    }

    /**
     * 获取随机字符串
     *
     * @param length 获取字符串的位数
     * @return 由大小写字母和数字组成的随机字符串
     */
    public static String getRandomString(int length) {
        String KeyString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuffer sb = new StringBuffer();
        int len = KeyString.length();
        for (int i = 0; i < length; i++) {
            // Math.random() * 62 truncates to an index from 0 to 61, so every character comes from
            // the letter and digit table.
            sb.append(KeyString.charAt((int) (Math.random() * len)));
        }
        return sb.toString();
    }
}
