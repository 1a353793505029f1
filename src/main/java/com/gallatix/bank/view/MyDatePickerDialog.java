/*
 * DatePickerDialog with date-range checks. setInitData supplies the start and end date strings,
 * which one is being edited (type 0 start, 1 end) and the today-bound flag. check() picks the
 * rules by iType and returns the message of the first failed rule, or null when all pass. Dates
 * are compared as strings, so both must use one format in which text order equals date order; the
 * 365-day check parses yyyyMMdd. The static checks need no instance.
 */
package com.gallatix.bank.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.DateUtils;
import com.gallatix.bank.utils.common.ValueUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyDatePickerDialog extends DatePickerDialog {
    /**
     * Null until setInitData is called; check() and the private helpers need both to be set.
     */
    private String startDate, endDate;

    /*
     * type: 0 ---> startDate 1 ---> endDate
     */
    private int type;

    private boolean flag;

    private String tmpDate;

    private IType iType;

    /**
     * Today's date, captured once in the constructor and not refreshed while the dialog lives.
     */
    private String currDate;

    public MyDatePickerDialog(Context context,
            OnDateSetListener callBack, int year, int month, int day) {
        super(context, callBack, year, month, day);
        // Defaults to NORMAL_TYPE until setIType changes it.
        iType = IType.NORMAL_TYPE;
        currDate = DateUtils.formatDate(System.currentTimeMillis());
    }

    /**
     * @param flags
     *            true 日期不能晚于今天，false 日期不能早于今天
     */
    public void setInitData(String startDate, String endDate, int type,
            boolean flags) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        this.flag = flags;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
    }

    public void setIType(IType type) {
        this.iType = type;
    }

    /**
     * Saves the field being edited in tmpDate, replaces it with the picked date, and returns true
     * when nothing changed; for a type other than 0 or 1, no field changes and it returns false.
     */
    private boolean setTmpDate(int year, int month, int day) {
        boolean flag = false;
        switch (type) {
        case 0:
            tmpDate = startDate;
            startDate = DateUtils.formatDate(year, month, day);
            flag = tmpDate.equalsIgnoreCase(startDate);
            break;
        case 1:
            tmpDate = endDate;
            endDate = DateUtils.formatDate(year, month, day);
            flag = tmpDate.equalsIgnoreCase(endDate);
            break;
        default:
            break;
        }
        return flag;
    }

    /**
     * Puts tmpDate back into the edited field and moves the picker to it; this needs tmpDate set
     * by setTmpDate beforehand.
     */
    private void restoreDate() {
        switch (type) {
        case 0:
            startDate = tmpDate;
            updateDate(DateUtils.getYear(startDate),
                    DateUtils.getMonth(startDate), DateUtils.getDay(startDate));
            break;
        case 1:
            endDate = tmpDate;
            updateDate(DateUtils.getYear(endDate),
                    DateUtils.getMonth(endDate), DateUtils.getDay(endDate));
            break;
        default:
            break;
        }
    }

    public enum IType {
        NORMAL_TYPE, TEMP_DATE_SET_TYPE, ONLY_BEGIN_DATE_LIMIT_TYPE, ONLY_END_DATE_LIMIT_TYPE
    }

    /**
     * Index 0 is the begin-date message and index 1 the end-date message; idNormal is used when
     * the flag is true and idSpecial when it is false.
     */
    public static int[] idNormal = { R.string.date_dialog_msg11, R.string.date_dialog_msg12 };

    public static int[] idSpecial = { R.string.date_dialog_msg21, R.string.date_dialog_msg22 };

    public static int idMsg3 = R.string.date_dialog_msg3;

    public static String checkIsBeginDateAfterEndDate(String beginDate,
            String endDate) {
        String msg = null;
        // Equal dates pass; only a begin date that sorts after the end date yields the message.
        if (beginDate.compareTo(endDate) > 0) {
            // 开始时间大于结束时间
            msg = ValueUtil.getString(idMsg3);
        }
        return msg;
    }

    public static String checkIsBeginDateToEndDateLess365(String beginDate,
            String endDate) {

        String msg = null;
        // 计算开始时间和结束时间相差的天数,是否小于365天
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(beginDate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(endDate));
            long time2 = cal.getTimeInMillis();
            // One day is 1000 * 3600 * 24 = 86,400,000 ms, and integer division drops partial
            // days.
            long between_days = ((time2 - time1) / (1000 * 3600 * 24));
            // A message is returned when the span is under 365 days, including negative spans; a
            // count beyond int range makes parseInt throw NumberFormatException, which is not
            // caught here.
            if (Integer.parseInt(String.valueOf(between_days)) < 365) {
                msg = ValueUtil.getString(R.string.string_MyDatePickerDialog_tip01);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure, the stack trace is printed and null is returned, so an unparsable
        // date passes this check.
        return msg;
    }

    public static String checkBeginDate(boolean flag, String beginDate,
            String currDate) {
        String msg = null;
        // A date equal to today passes in both modes; only a strictly later date (flag true) or a
        // strictly earlier date (flag false) yields a message.
        if (flag && beginDate.compareTo(currDate) > 0) {
            // 开始日期不能大于今天
            msg = ValueUtil.getString(idNormal[0]);
        } else if (!flag && beginDate.compareTo(currDate) < 0) {
            // 开始日期不能早于今天
            msg = ValueUtil.getString(idSpecial[0]);
        }
        return msg;
    }

    public static String checkEndDate(boolean flag, String endDate,
            String currDate) {
        String msg = null;
        if (flag && endDate.compareTo(currDate) > 0) {
            // 结束日期不能大于今天
            msg = ValueUtil.getString(idNormal[1]);
        } else if (!flag && endDate.compareTo(currDate) < 0) {
            // 结束日期不能早于今天
            msg = ValueUtil.getString(idSpecial[1]);
        }
        return msg;
    }

    public String check() {
        String msg = null;
        // The order check always runs first, and the today bound is checked only when it passes.
        // NORMAL_TYPE and TEMP_DATE_SET_TYPE share one path, while the ONLY_ types check their
        // date whatever type is set.
        switch (iType) {
        case NORMAL_TYPE:
            msg = checkIsDateValidateNormal();
            break;
        case TEMP_DATE_SET_TYPE:
            msg = checkIsDateValidateNormal();
            break;
        case ONLY_BEGIN_DATE_LIMIT_TYPE:
            msg = checkIsBeginDateAfterEndDate(startDate, endDate);
            if (msg == null) {
                msg = checkBeginDate(flag, startDate, currDate);
            }
            break;
        case ONLY_END_DATE_LIMIT_TYPE:
            msg = checkIsBeginDateAfterEndDate(startDate, endDate);
            if (msg == null) {
                msg = checkEndDate(flag, endDate, currDate);
            }
            break;
        default:
            break;
        }
        return msg;
    }

    /**
     * type selects which date is bounded by today; with any other type only the order check
     * applies.
     */
    private String checkIsDateValidateNormal() {
        String msg = checkIsBeginDateAfterEndDate(startDate, endDate);
        if (msg == null) {
            if (type == 0) {
                msg = checkBeginDate(flag, startDate, currDate);
            } else if (type == 1) {
                msg = checkEndDate(flag, endDate, currDate);
            }
        }
        return msg;
    }

}
