/*
 * General value helpers: null and blank checks, list emptiness, resource strings, reading view
 * text, format checks with a toast, choosing between arguments, a sequence counter, and comparison
 * of amounts and versions. Two static fields carry state across calls: the counter behind
 * getOnlyNum, and the mode read by chooseWhichArgument, which applies to every caller until
 * setChooseWhichArgument changes it. Validation reads trimmed text, wraps it in a RegexModel for
 * RegexUtil, and treats any non-empty message as a failure.
 */
package com.gallatix.bank.utils.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.utils.regex.model.RegexModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

public class ValueUtil {

    /**
     * 自然数
     */
    private static int ONLY_NUM = 800000;

    /**
     * 返回判断哪个参数的标识
     */
    public interface ChooseArgument {
        /**
         * These are distinct codes, used only to pick a case in the switch in chooseWhichArgument.
         */
        int FIRST = 65537;
        int SECOND = 65538;
        /**
         * 若第一个参数为null等空值, 则返回第二个参数
         */
        int IF_FIRST_IS_NULL_CHOOSE_SECOND = 65539;
        /**
         * 若第二个参数为null等空值, 则返回第一个参数
         */
        int IF_SECOND_IS_NULL_CHOOSE_FIRST = 65540;
    }

    public static boolean isListNotEmpty(List<?> noteList) {
        if (noteList != null && noteList.size() > 0) {
            return true;
        }
        return false;
    }

    public static int getOnlyNum() {
        // Post-increment returns the current value before raising it: 800000 first, then 800001.
        return ONLY_NUM++;
    }

    public static boolean isListEmpty(List<?> noteList) {
        if (noteList == null || noteList.size() == 0) {
            return true;
        }
        return false;
    }

    public static String getString(int resId) {
        // Resolved through the application context, so no activity is needed.
        return BankApp.getApp().getString(resId);
    }

    /**
     * check the orgin String is empty
     * <p/>
     * 检查传入的字符串是否为空 若为空则返回true，若不为空返回false
     *
     * @param value
     * @return
     */

    public static boolean isStrEmpty(String value) {
        // Strings of only whitespace count as empty.
        return (value == null || "".equals(value.trim()));
    }

    /**
     * check the orgin Object is not empty
     * <p/>
     * 检查传入的对象是否不为空
     *
     * @param object
     * @return
     */

    public static boolean isNotEmpty(Object object) {
        return object != null;
    }

    /**
     * check the orgin Object is empty
     * <p/>
     * 检查传入的对象是否为空
     *
     * @param object
     * @return
     */

    public static boolean isEmpty(Object object) {
        return object == null;
    }

    /**
     * check the orgin String is not empty
     * <p/>
     * 检查传入的字符串是否不为空
     *
     * @param value
     * @return
     */

    public static boolean isStrNotEmpty(String value) {
        return !isStrEmpty(value);
    }

    public static String newUUID() {
        // A random UUID with its four hyphens removed, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 剪切文件名后缀 .apk
     *
     * @param filename
     * @return
     */
    public static CharSequence cutFileNameWithOutAPK(String filename) {
        if (filename != null && filename.contains(".apk")) {
            // Cuts at the last ".apk", so "app.apk" gives "app" and "a.apk.bak" gives "a".
            return filename.subSequence(0, filename.lastIndexOf(".apk"));
        }
        return filename;
    }

    public static String getUppercaseBalance(String balance) {

        return "壹佰元整";
    }

    /**
     * 判断View是否有空值
     *
     * @param views 可以传递多个View
     * @return 只要有一个显示中的View没有输入, 则返回true, 否则返回false
     */
    public static boolean isHasEmptyView(View... views) {

        for (View v : views) {
            // Hidden views are skipped. EditText is a TextView, so its branch has to come first;
            // views of any other type never count as empty. The method returns on the first blank
            // view it finds.
            if (v.isShown()) {
                if (v instanceof EditText) {
                    EditText et = (EditText) v;
                    if (TextUtils.isEmpty(et.getText().toString().trim())) {
                        return true;
                    }
                } else if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    if (TextUtils.isEmpty(tv.getText().toString().trim())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 取出传递过来的EditText或TextView中去除首尾空格后的文字
     *
     * @param v {@link EditText} 或 {@link TextView}
     * @return 文字内容, 没有时返回""
     */
    public static String ViewText2Str(View v) {

        // A null view, or one that is not a TextView, gives "".
        String str = "";
        if (null != v) {
            if (v instanceof EditText) {
                String tempStr = ((EditText) v).getText().toString().trim();
                if (TextUtils.isEmpty(tempStr)) {
                    str = "";
                } else {
                    str = tempStr;
                }
            } else if (v instanceof TextView) {
                String tempStr = ((TextView) v).getText().toString().trim();
                if (TextUtils.isEmpty(tempStr)) {
                    str = "";
                } else {
                    str = tempStr;
                }
            }
        }
        return str;
    }

    /**
     * 将boolean类型转换称接口握手用到的String类型 true为"1", false为"0"
     *
     * @param b 需要传递的boolean类型
     * @return true为"1", false为"0"
     */
    public static String bolean2String(boolean b) {
        return b ? "1" : "0";
    }

    /**
     * 检查是传递过来的EditText和TextView是否输入符合格式
     * <p/>
     * 不符合时弹出提示
     *
     * @param v {@link EditText} 或 {@link TextView}
     * @return
     */
    public static boolean validateSingle(int tagType, View v, String nullMsg) {
        String tagConent = "";
        if (null != v) {
            // A view that is not shown passes without validation and without a toast.
            if (!v.isShown()) {
                return true;// 如果当前屏幕上没有显示v, 就直接返回true
            }
            if (v instanceof EditText) {
                String tempStr = ((EditText) v).getText().toString().trim();
                if (TextUtils.isEmpty(tempStr)) {
                    tagConent = "";
                } else {
                    tagConent = tempStr;
                }
            } else if (v instanceof TextView) {
                String tempStr = ((TextView) v).getText().toString().trim();
                if (TextUtils.isEmpty(tempStr)) {
                    tagConent = "";
                } else {
                    tagConent = tempStr;
                }
            }
        }
        // A null view, or one that is not a TextView, is validated as "".
        return validateSingle(tagType, tagConent, nullMsg);
    }

    /**
     * 检查传递过来的内容是否符合格式
     * <p/>
     * 不符合时弹出提示
     *
     * @param tagConent
     * @return
     */
    public static boolean validateSingle(int tagType, String tagConent, String nullMsg) {
        RegexModel rm = new RegexModel(tagType, tagConent, nullMsg);

        String _validateMsg = RegexUtil.validateSingle(rm);
        boolean b;
        // RegexUtil returns a failure message, or an empty one when the text passes; a non-empty
        // message is shown as a toast and the result is false.
        if (isStrNotEmpty(_validateMsg)) {
            CommonUtils.showToast(_validateMsg);
            b = false;
        } else {
            b = true;
        }
        return b;
    }

    /**
     * Shared mode for chooseWhichArgument; it stays FIRST until setChooseWhichArgument is called.
     */
    private static int whichArgument = ChooseArgument.FIRST;

    /**
     * 选择第一个还是第二个String
     *
     * @param firstArgument  第一个参数
     * @param secondArgument 第二个参数
     * @return
     */
    public static String chooseWhichArgument(String firstArgument, String secondArgument) {
        String argument;
        switch (whichArgument) {
            case ChooseArgument.FIRST:
                argument = firstArgument;
                break;

            case ChooseArgument.SECOND:
                argument = secondArgument;
                break;

            case ChooseArgument.IF_FIRST_IS_NULL_CHOOSE_SECOND:
                // Here "empty" means null or whitespace only, as isStrNotEmpty decides.
                if (isStrNotEmpty(firstArgument)) {
                    argument = firstArgument;
                } else {
                    argument = secondArgument;
                }
                break;

            case ChooseArgument.IF_SECOND_IS_NULL_CHOOSE_FIRST:
                if (isStrNotEmpty(secondArgument)) {
                    argument = secondArgument;
                } else {
                    argument = firstArgument;
                }
                break;

            default:
                // Any value not in ChooseArgument falls back to the first argument.
                argument = firstArgument;
                break;
        }

        return argument;
    }

    /**
     * 选择返回第一个参数还是第二个参数
     *
     * @param chooseArgument {@link ChooseArgument}
     */
    public static void setChooseWhichArgument(int chooseArgument) {
        whichArgument = chooseArgument;
    }

    public static void setText(Activity activity, int resId, String content) {

        // Does nothing when the id is not found or the view is not a TextView.
        View tvText = activity.findViewById(resId);
        if (null != tvText) {
            if (tvText instanceof TextView) {
                ((TextView) tvText).setText(content);
            }
        }
    }

    public static void setText(Activity activity, int resId, int stringResId) {
        String content = getString(stringResId);
        // If the resource text is blank, the view is left unchanged.
        if (!isStrEmpty(content)) {
            setText(activity, resId, content);
        }
    }

    public static boolean isGridImageUrlStrEmpty(String pressedBgName) {

        // True for blank names and for paths ending in "/", such as "img/", which have no file
        // part.
        return isStrEmpty(pressedBgName) || pressedBgName.lastIndexOf("/") == pressedBgName.length() - 1;
    }

    /**
     * 判断是否是null，不是null的话则去除字符串首尾的空格，否则返回空
     *
     * @param value
     * @return
     */
    public static String trim(String value) {
        return value != null ? value.trim() : "";
    }

    /**
     * 移动支付金额大小的比较方法
     *
     * @param value1
     * @param value2
     * @return value1>value2 1 value1=value2 0 value1<value2 -1
     */
    public static int mobilePayCompare(String value1, String value2) {

        // Only an exact "" maps to "0"; null or non-numeric text makes parseDouble throw. Both
        // sides go through double first, so "10.5" and "10.50" compare as 0.
        value1 = "".equals(value1) ? "0" : value1;
        value2 = "".equals(value2) ? "0" : value2;

        BigDecimal data1 = new BigDecimal(Double.parseDouble(value1));
        BigDecimal data2 = new BigDecimal(Double.parseDouble(value2));
        return data1.compareTo(data2);
    }

    /**
     * 按"."分段比较两个版本号
     *
     * @param value1
     * @param value2
     * @return value1比value2新时返回true, 否则返回false
     */
    public static boolean apkVersionCompare(String value1, String value2) {


        // 拆分Value1
        String[] spOne = value1.split("\\.");

        String[] spTwo = value2.split("\\.");

        System.out.println("value1:" + spOne.length);

        boolean asign = false;

        // Walks through value1's segments, and a missing segment in value2 counts as 0; the first
        // segment that differs decides. Example: "1.2.10" against "1.2.9" is true, since 10 > 9;
        // "1.2" against "1.2.1" is false, since only value1's two segments are compared. A
        // non-numeric segment throws NumberFormatException.
        for (int j = 0; j < spOne.length; j++) {


            int partTwo = j < spTwo.length ? Integer.parseInt(spTwo[j]) : 0;
            if (Integer.parseInt(spOne[j]) > partTwo) {

                asign = true;

                break;

            } else if (Integer.parseInt(spOne[j]) < partTwo) {
                break;
            }
        }

        return asign;
    }

}
