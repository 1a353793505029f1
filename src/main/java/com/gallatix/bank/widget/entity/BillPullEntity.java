/*
 * Models one bill row with a date, title, bill number, amount text, paid flag and state text.
 * getDemoDatas builds a fixed sample list of such rows. DateListSort compares rows by this date.
 */
package com.gallatix.bank.widget.entity;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BillPullEntity  {

    private Date date;
    private String title;
    private String billNumber;
    private String billMoney;
    private boolean isPay;
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public BillPullEntity() {
    }


    public BillPullEntity(Date date, String title, String billNumber, String billMoney) {
        this.date = date;
        this.title = title;
        this.billNumber = billNumber;
        this.billMoney = billMoney;
    }

    /**
     * Only getDemoDatas uses this constructor. Outside callers must set isPay and state through
     * the setters.
     */
    private BillPullEntity(Date date, String title, String billNumber, String billMoney, boolean isPay, String state) {
        this.date = date;
        this.title = title;
        this.billNumber = billNumber;
        this.billMoney = billMoney;
        this.isPay = isPay;
        this.state = state;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getBillMoney() {
        return billMoney;
    }

    public void setBillMoney(String billMoney) {
        this.billMoney = billMoney;
    }

    /**
     * Builds ten rows, two per pass for i = 0 to 4. Each pass adds a paid row with the tip03 state
     * and an unpaid row with the tip04 state, both with the same date and the title tip01 followed
     * by i. The calendar moves forward one month after each pair, so for i = 2 both rows are dated
     * two months after now. The amount text is "347375.0" followed by the tip02 string.
     */
    public static List<BillPullEntity> getDemoDatas() {
        List<BillPullEntity> billPullEntities = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 5; i++) {
            billPullEntities.add(new BillPullEntity(calendar.getTime(), ValueUtil.getString(R.string.string_BillPullEntity_tip01) + i, "123214325", "347375.0" + ValueUtil.getString(R.string.string_BillPullEntity_tip02),true,ValueUtil.getString(R.string.string_BillPullEntity_tip03)));
            billPullEntities.add(new BillPullEntity(calendar.getTime(), ValueUtil.getString(R.string.string_BillPullEntity_tip01) + i, "123214325", "347375.0" + ValueUtil.getString(R.string.string_BillPullEntity_tip02),false,ValueUtil.getString(R.string.string_BillPullEntity_tip04)));
            calendar.add(Calendar.MONTH, 1);
        }
        return billPullEntities;

    }


}
