/*
 * Defines the merchant categories. Each constant links a four-digit code string to a localized
 * label and three drawable ids: typePic, typePicSelect and typeHeadPic. Labels are read through
 * ValueUtil once, when the enum class initializes. The constants are shared singletons, so setters
 * change them app-wide. getCommentByCode is the way back from a stored code to its category.
 */
package com.gallatix.bank.module.store.entity;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 商户类型
 */

public enum StoreType {
    /**
     * Every constant passes the same drawable for typePic and typePicSelect, so those two getters
     * return equal ids unless a setter changes one of them.
     */
    TYPE01DINING("1010", ValueUtil.getString(R.string.string_StoreType_TYPE01DINING),R.drawable.size_01,R.drawable.size_01,R.drawable.store_head_01),
    TYPE02DEPARTMENT("1020", ValueUtil.getString(R.string.string_StoreType_TYPE02DEPARTMENT),R.drawable.size_02,R.drawable.size_02,R.drawable.store_head_02),
    /**
     * Drawable numbers do not always follow the constant numbers: TYPE03PROPERTY uses the _04
     * images and TYPE04HOTEL uses the _03 images.
     */
    TYPE03PROPERTY("1030",ValueUtil.getString(R.string.string_StoreType_TYPE03PROPERTY),R.drawable.size_04,R.drawable.size_04,R.drawable.store_head_04),
    TYPE04HOTEL("1040", ValueUtil.getString(R.string.string_StoreType_TYPE04HOTEL),R.drawable.size_03,R.drawable.size_03,R.drawable.store_head_03),
    TYPE05RECREATION("1050", ValueUtil.getString(R.string.string_StoreType_TYPE05RECREATION),R.drawable.size_05,R.drawable.size_05,R.drawable.store_head_05),
    TYPE06INTERMEDIARY("1060", ValueUtil.getString(R.string.string_StoreType_TYPE06INTERMEDIARY),R.drawable.size_06,R.drawable.size_06,R.drawable.store_head_06),
    TYPE07SUPERMARKET("1070",ValueUtil.getString(R.string.string_StoreType_TYPE07SUPERMARKET),R.drawable.size_07,R.drawable.size_07,R.drawable.store_head_07),
    TYPE08JEWELRY("1080",     ValueUtil.getString(R.string.string_StoreType_TYPE08JEWELRY),R.drawable.size_08,R.drawable.size_08,R.drawable.store_head_08),
    /**
     * Codes step by ten from 1010 to 1090 and then continue at 1110, not 1100. A code therefore
     * cannot be worked out from the ordinal and must be matched through getCommentByCode.
     */
    TYPE09SCENICSPOTS("1090", ValueUtil.getString(R.string.string_StoreType_TYPE09SCENICSPOTS),R.drawable.size_09,R.drawable.size_09,R.drawable.store_head_09),
    TYPE10TRAINING("1110", ValueUtil.getString(R.string.string_StoreType_TYPE10TRAINING),R.drawable.size_10,R.drawable.size_10,R.drawable.store_head_10),
    TYPE11SERVICECUSTOMERS("1120", ValueUtil.getString(R.string.string_StoreType_TYPE11SERVICECUSTOMERS),R.drawable.size_11,R.drawable.size_11,R.drawable.store_head_11),
    TYPE12WHOLESALE("1130", ValueUtil.getString(R.string.string_StoreType_TYPE12WHOLESALE),R.drawable.size_12,R.drawable.size_12,R.drawable.store_head_12),
    TYPE13GASSTATION("1140", ValueUtil.getString(R.string.string_StoreType_TYPE13GASSTATION),R.drawable.size_13,R.drawable.size_13,R.drawable.store_head_13),
    TYPE14WPJA("1150",ValueUtil.getString(R.string.string_StoreType_TYPE14WPJA),R.drawable.size_14,R.drawable.size_14,R.drawable.store_head_14),
    TYPE15DECORATIONMATERIALS("1160", ValueUtil.getString(R.string.string_StoreType_TYPE15DECORATIONMATERIALS),R.drawable.size_15,R.drawable.size_15,R.drawable.store_head_15),
    TYPE16HEALTHCARE("1170", ValueUtil.getString(R.string.string_StoreType_TYPE16HEALTHCARE),R.drawable.size_16,R.drawable.size_16,R.drawable.store_head_16);

    /**
     * code is the only key getCommentByCode matches; comment holds the localized label from the
     * constant's second argument.
     */
    private String code;
    private String comment;
    private int typePic;
    private int typePicSelect;
    private int typeHeadPic;

    public int getTypePic() {
        return typePic;
    }

    public void setTypePic(int typePic) {
        this.typePic = typePic;
    }

    public int getTypePicSelect() {
        return typePicSelect;
    }

    public void setTypePicSelect(int typePicSelect) {
        this.typePicSelect = typePicSelect;
    }

    public int getTypeHeadPic() {
        return typeHeadPic;
    }

    public void setTypeHeadPic(int typeHeadPic) {
        this.typeHeadPic = typeHeadPic;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Arguments go in the order code, label, typePic, typePicSelect, typeHeadPic. Swapping
     * drawable positions in a constant changes which getter returns which image.
     */
    StoreType(String code, String comment, int typePic,int typePicSelect,int typeHeadPic) {
        this.code = code;
        this.comment = comment;
        this.typePic = typePic;
        this.typePicSelect = typePicSelect;
        this.typeHeadPic = typeHeadPic;
    }

    /**
     * Returns the whole constant, not only its label. It scans values() in declaration order and
     * returns the first constant whose code equals the argument, so "1040" yields TYPE04HOTEL.
     * Empty or unknown codes such as "1100" fall through to the never-assigned Value and return
     * null, so a caller reading getComment from the result needs a null check.
     */
    public static StoreType getCommentByCode(String code) {
        StoreType Value = null;
        if (!StringUtil.isEmpty(code)) {
            StoreType[] storeTypes = StoreType.values();
            for (int i = 0; i < storeTypes.length; i++) {
                if (code.equals(storeTypes[i].getCode())) {
                    return storeTypes[i];
                }
            }
        }
        return Value;
    }
}
