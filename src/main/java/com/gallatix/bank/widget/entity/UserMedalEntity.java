/*
 * Models a user medal: name, a normal and a gray drawable id, an owned flag, a day limit and state
 * text. getDemoDatas returns six sample medals built from resources. Nothing here picks which icon
 * to show or checks the day limit; the fields are only stored and returned.
 */
package com.gallatix.bank.widget.entity;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class UserMedalEntity {

    private String medalName;
    /**
     * The two drawable ids differ by variant: the demo data passes each medal's image here and its
     * gray counterpart as medalNoIcon.
     */
    private int medalIcon;
    private int medalNoIcon;
    private boolean ifHave;
    /**
     * Plain int with no range check. Every demo medal uses 5000.
     */
    private int dayLimit;
    /**
     * Free text. The demo data uses the tip07 string for owned medals and an empty string for the
     * one not owned.
     */
    private String state;

    public  UserMedalEntity() {
    }

    public UserMedalEntity(String medalName, int medalIcon, int medalNoIcon, boolean ifHave, int dayLimit, String state) {
        this.medalName = medalName;
        this.medalIcon = medalIcon;
        this.medalNoIcon = medalNoIcon;
        this.ifHave = ifHave;
        this.dayLimit = dayLimit;
        this.state = state;
    }

    public int getMedalNoIcon() {
        return medalNoIcon;
    }

    public void setMedalNoIcon(int medalNoIcon) {
        this.medalNoIcon = medalNoIcon;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public int getMedalIcon() {
        return medalIcon;
    }

    public void setMedalIcon(int medalIcon) {
        this.medalIcon = medalIcon;
    }

    public boolean isIfHave() {
        return ifHave;
    }

    public void setIfHave(boolean ifHave) {
        this.ifHave = ifHave;
    }

    public int getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Builds six medals, tip01 to tip06 with drawables xz01 to xz06 and their gray forms, all with
     * dayLimit 5000. Only the second one, tip02, has ifHave false and an empty state. The other
     * five are owned, with the tip07 state. A new list is built on every call.
     */
    public static List<UserMedalEntity> getDemoDatas() {
        List<UserMedalEntity> beans = new ArrayList<>();
        beans.add(new UserMedalEntity(ValueUtil.getString(R.string.string_UserMedalEntity_tip01), R.drawable.xz01, R.drawable.xz01_gray, true, 5000, ValueUtil.getString(R.string.string_UserMedalEntity_tip07)));
        beans.add(new UserMedalEntity(ValueUtil.getString(R.string.string_UserMedalEntity_tip02), R.drawable.xz02, R.drawable.xz02_gray, false, 5000, ""));
        beans.add(new UserMedalEntity(ValueUtil.getString(R.string.string_UserMedalEntity_tip03), R.drawable.xz03, R.drawable.xz03_gray, true, 5000, ValueUtil.getString(R.string.string_UserMedalEntity_tip07)));
        beans.add(new UserMedalEntity(ValueUtil.getString(R.string.string_UserMedalEntity_tip04), R.drawable.xz04, R.drawable.xz04_gray, true, 5000, ValueUtil.getString(R.string.string_UserMedalEntity_tip07)));
        beans.add(new UserMedalEntity(ValueUtil.getString(R.string.string_UserMedalEntity_tip05), R.drawable.xz05, R.drawable.xz05_gray, true, 5000, ValueUtil.getString(R.string.string_UserMedalEntity_tip07)));
        beans.add(new UserMedalEntity(ValueUtil.getString(R.string.string_UserMedalEntity_tip06), R.drawable.xz06, R.drawable.xz06_gray, true, 5000, ValueUtil.getString(R.string.string_UserMedalEntity_tip07)));
        return beans;
    }

}
