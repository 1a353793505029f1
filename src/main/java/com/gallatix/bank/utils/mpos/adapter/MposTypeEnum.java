/*
 * Catalogue of the supported card-reader models. Each constant holds a display name, a card-head
 * code, a list image, a device type code, a model string and a result-page image, and other code
 * reads these through the getters to pick labels and images for a reader. Display names come from
 * string resources, resolved through ValueUtil when the enum class is first initialized. Every
 * field can be changed through a setter, so the enum also serves as shared state for the whole
 * process.
 */
package com.gallatix.bank.utils.mpos.adapter;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * cardHead is not unique: FF00, FB00, FB02 and FH01 each appear on more than one constant (FB02,
 * for example, is on ZFTBlue, JHL60Blue and WM31Blue). A lookup by card-head code alone therefore
 * cannot tell those readers apart, whereas deviceModel differs on every constant.
 */
public enum MposTypeEnum {
    /**
     * In every constant imgId and transImgId hold the same drawable. deviceType is "10" only for
     * Aishua_5, Aishua_i21v, BBpos and XDL, and "20" for all the others.
     */
    Aishua_5(ValueUtil.getString(R.string.string_MposTypeEnum_tip01), "FF00", R.drawable.sb01_big_trans, "10", "i21", R.drawable.sb01_big_trans),
    Aishua_i21v(ValueUtil.getString(R.string.string_MposTypeEnum_tip01), "VH00", R.drawable.sb01_big_trans, "10", "i21-v", R.drawable.sb01_big_trans),
    Aishua_i21bv(ValueUtil.getString(R.string.string_MposTypeEnum_tip01), "VH10", R.drawable.sb11_big_trans, "20", "i21-b-v", R.drawable.sb11_big_trans),
    BlueTooth_1(ValueUtil.getString(R.string.string_MposTypeEnum_tip02), "FB00", R.drawable.sb02_big_trans, "20", "A-MPos", R.drawable.sb02_big_trans),
    BBpos(ValueUtil.getString(R.string.string_MposTypeEnum_tip03), "FF01", R.drawable.sb03_big_trans, "10", "MI-1210", R.drawable.sb03_big_trans),
    BBposBlue(ValueUtil.getString(R.string.string_MposTypeEnum_tip04), "FB01", R.drawable.sb04_big_trans, "20", "B-M368", R.drawable.sb04_big_trans),
    BBposBlue11(ValueUtil.getString(R.string.string_MposTypeEnum_tip04), "FB11", R.drawable.sb08_big_trans, "20", "B-M380", R.drawable.sb08_big_trans),
    BBposBlueHead(ValueUtil.getString(R.string.string_MposTypeEnum_tip07), "FH01", R.drawable.sb07_big_trans, "20", "B-M188", R.drawable.sb07_big_trans),
    BBposBlueHead198(ValueUtil.getString(R.string.string_MposTypeEnum_tip07), "FH01", R.drawable.sb16_big_trans, "20", "B-M198", R.drawable.sb16_big_trans),
    ZFTBlue(ValueUtil.getString(R.string.string_MposTypeEnum_tip05), "FB02", R.drawable.sb05_big_trans, "20", "Z-QPos", R.drawable.sb05_big_trans),
    XDL(ValueUtil.getString(R.string.string_MposTypeEnum_tip06), "FF03", R.drawable.sb06_big_trans, "10", "X-ME11", R.drawable.sb06_big_trans),
    P27(ValueUtil.getString(R.string.string_MposTypeEnum_tip07), "FH04", R.drawable.sb09_big_trans, "20", "D-P27", R.drawable.sb09_big_trans),
    BBposM361(ValueUtil.getString(R.string.string_MposTypeEnum_tip04), "FB21", R.drawable.sb10_big_trans, "20", "B-M361", R.drawable.sb10_big_trans),
    AnFuBlueHead(ValueUtil.getString(R.string.string_MposTypeEnum_tip04), "FF00", R.drawable.sb13_big_trans, "20", "AnF_BH01", R.drawable.sb13_big_trans),
    AnFuBlue(ValueUtil.getString(R.string.string_MposTypeEnum_tip04), "FB00", R.drawable.sb14_big_trans, "20", "AnF_G30", R.drawable.sb14_big_trans),
    JHL60Blue(ValueUtil.getString(R.string.string_MposTypeEnum_tip04), "FB02", R.drawable.sb17_big_trans, "20", "M60-A",R.drawable.sb17_big_trans),
    WM31Blue(ValueUtil.getString(R.string.string_MposTypeEnum_tip04), "FB02", R.drawable.sb18_big_trans, "20", "WM31",R.drawable.sb18_big_trans),
    MP100Blue(ValueUtil.getString(R.string.string_MposTypeEnum_tip04), "FH06", R.drawable.sb19_big_trans, "20", "MP100",R.drawable.sb19_big_trans),
    M35Blue(ValueUtil.getString(R.string.string_MposTypeEnum_tip04), "M35", R.drawable.sb20_big_trans, "20", "M35",R.drawable.sb20_big_trans),
    MP46Blue(ValueUtil.getString(R.string.string_MposTypeEnum_tip22), "MP46", R.drawable.sb21_big_trans, "20", "MP46",R.drawable.sb21_big_trans),
    /**
     * MP46Blue and P84Blue share drawable sb21, so their images match even though their names and
     * codes differ.
     */
    P84Blue(ValueUtil.getString(R.string.string_MposTypeEnum_tip23),  "P84", R.drawable.sb21_big_trans, "20",  "P84",R.drawable.sb21_big_trans),
    LanFuBao(ValueUtil.getString(R.string.string_MposTypeEnum_tip01), "FH05", R.drawable.sb15_big_trans, "20", "i21-L",R.drawable.sb15_big_trans);
    /**
     * 刷卡头名称（手机端UI展示用）
     */
    String typeName;
    /**
     * 刷卡头识别号
     */
    String cardHead;
    /**
     * 刷卡头图片
     */
    int imgId;

    /**
     * 设备类型
     */
    String deviceType;

    /**
     * 刷卡头型号
     */
    String deviceModel;

    /**
     * 刷卡结果页显示图片
     */
    int transImgId;

    /**
     * Runs once per constant during class initialization, so typeName keeps the string that
     * ValueUtil.getString returned at that moment. Later resource or locale changes are not picked
     * up unless setTypeName is called.
     */
    MposTypeEnum(String typeName, String cardHead, int imgId, String deviceType, String deviceModel, int transImgId) {
        this.typeName = typeName;
        this.cardHead = cardHead;
        this.imgId = imgId;
        this.deviceType = deviceType;
        this.deviceModel = deviceModel;
        this.transImgId = transImgId;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Enum constants are singletons, so this setter and every other one changes the value seen by
     * all code holding the constant for the rest of the process. Nothing resets it.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCardHead() {
        return cardHead;
    }

    public void setCardHead(String cardHead) {
        this.cardHead = cardHead;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Returns the image for the transaction result page. In every constant it equals getImgId
     * unless setTransImgId or setImgId has changed one of them.
     */
    public int getTransImgId() {
        return transImgId;
    }

    public void setTransImgId(int transImgId) {
        this.transImgId = transImgId;
    }
}
