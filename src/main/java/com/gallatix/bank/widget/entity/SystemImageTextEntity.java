/*
 * Pairs a drawable id with a title for an icon-and-text list. getDemoDatas returns a fixed set of
 * six such entries. Titles are looked up through ValueUtil.getString each time the list is built,
 * not stored once.
 */
package com.gallatix.bank.widget.entity;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemImageTextEntity {

    private int iconId;
    private String title;

    public SystemImageTextEntity() {
    }

    public SystemImageTextEntity(int iconId, String title) {
        this.iconId = iconId;
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds six entries in fixed order, one for each checked-logo drawable, each paired with its
     * string resource tip01 to tip06. The list is new on every call, so callers may change it
     * without affecting later calls.
     */
    public static List<SystemImageTextEntity> getDemoDatas() {
        List<SystemImageTextEntity> beans = new ArrayList<>();
        beans.add(new SystemImageTextEntity(R.drawable.skyblue_logo_wechat_checked, ValueUtil.getString(R.string.string_SystemImageTextEntity_tip01)));
        beans.add(new SystemImageTextEntity(R.drawable.skyblue_logo_qq_checked, ValueUtil.getString(R.string.string_SystemImageTextEntity_tip02)));
        beans.add(new SystemImageTextEntity(R.drawable.skyblue_logo_wechatmoments_checked, ValueUtil.getString(R.string.string_SystemImageTextEntity_tip03)));
        beans.add(new SystemImageTextEntity(R.drawable.skyblue_logo_qzone_checked, ValueUtil.getString(R.string.string_SystemImageTextEntity_tip04)));
        beans.add(new SystemImageTextEntity(R.drawable.skyblue_logo_sinaweibo_checked, ValueUtil.getString(R.string.string_SystemImageTextEntity_tip05)));
        beans.add(new SystemImageTextEntity(R.drawable.skyblue_logo_tencentweibo_checked, ValueUtil.getString(R.string.string_SystemImageTextEntity_tip06)));
        return beans;
    }
}
