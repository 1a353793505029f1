/*
 * Builds the form for adding a credit card, with text fields for card number and name, four
 * picker-backed rows (bank, bill day, repayment offset and reminder day plus hour), a reminder
 * toggle and a submit button. installViews builds each picker once from a list of strings. When
 * the user selects an option, the picker's listener looks that index up in its list and writes the
 * string into the matching row's right-hand text. onClick routes the row taps by view id and shows
 * the matching picker.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.bigkoo.pickerview.OptionsPickerView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.widget.view.FormLineItemView;

import java.util.ArrayList;
import java.util.List;

public class StoreCreditCardAddActivity extends AbsContentActivity implements View.OnClickListener {

    private ToggleButton switchRemind;
    private Button submit;
    private EditText cardNo, name;
    /**
     * Rows whose right-hand text shows the value last chosen in their picker.
     */
    private FormLineItemView bankChoose, billDate, refundDate, remindTime;
    /**
     * Option lists for the pickers; the indices a picker reports are positions into these same
     * lists.
     */
    private List<String> bankList;
    private List<String> billList;
    private List<String> refundList;
    private List<String> leftList;
    private List<String> rightList;
    private OptionsPickerView bankOptions;
    private OptionsPickerView billOptions;
    private OptionsPickerView refundOptions;
    private OptionsPickerView timeOptions;


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);

        mTitleBar.setTitleText(R.string.module_page_wallet_credit_card_add);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_store_credit_card_add);
        cardNo = (EditText) findViewById(R.id.card_no);
        bankChoose = (FormLineItemView) findViewById(R.id.bank_choose);
        name = (EditText) findViewById(R.id.name);
        billDate = (FormLineItemView) findViewById(R.id.bill_date);
        refundDate = (FormLineItemView) findViewById(R.id.refund_date);
        switchRemind = (ToggleButton) findViewById(R.id.switch_remind);
        remindTime = (FormLineItemView) findViewById(R.id.remind_time);
        submit = (Button) findViewById(R.id.submit);

        bankChoose.setOnClickListener(this);
        billDate.setOnClickListener(this);
        refundDate.setOnClickListener(this);
        remindTime.setOnClickListener(this);
        submit.setOnClickListener(this);

        switchRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        //初始化选项卡
        initBankOptionPicker();
        // All pickers are built here, before any row can be tapped, so onClick always finds them
        // created.
        initBillOptionPicker();
        initRefundOptionPicker();
        initTimeOptionPicker();
    }

    /**
     * 初始化提醒时间日期
     */
    private void initTimeOptionPicker() {
        leftList = new ArrayList<String>();
        rightList = new ArrayList<String>();
        // Adds 28 entries, one for each day from 1 to 28; i + 1 makes index 0 mean day 1.
        for (int i = 0; i < 28; i++) {
            leftList.add("每月" + (i + 1) + "号");
        }
        // Hours 0 to 23 padded to two digits, for example i = 7 gives "07点" and i = 15 gives
        // "15点".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                rightList.add("0" + i + "点");
            } else {
                rightList.add(i + "点");
            }
        }
        timeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker has two columns, leftList for the day and rightList for the hour.
                remindTime.setRightText("", leftList.get(options1) + rightList.get(options2));
            }
        }).setTitleText("还款日").build();
        // setNPicker sets independent columns, and passing null as the third list leaves just two
        // columns, day and hour.
        timeOptions.setNPicker(leftList, rightList, null);
    }

    /**
     * 初始化还款日
     */
    private void initRefundOptionPicker() {
        refundList = new ArrayList<String>();
        // Adds 30 entries, 1 to 30 days after the bill day, so index 0 means 1 day.
        for (int i = 1; i < 31; i++) {
            refundList.add("账单日后" + i + "天");
        }
        refundOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the selected row index in refundList.
                refundDate.setRightText("", refundList.get(options1));
            }
        }).setTitleText("还款日").build();
        refundOptions.setPicker(refundList);
    }

    /**
     * 初始化账单日
     */
    private void initBillOptionPicker() {
        billList = new ArrayList<String>();
        // Builds the same 28 day-of-month entries as the reminder's day column, kept as a separate
        // list.
        for (int i = 0; i < 28; i++) {
            billList.add("每月" + (i + 1) + "号");
        }
        billOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                billDate.setRightText("", billList.get(options1));
            }
        }).setTitleText("账单日").build();
        billOptions.setPicker(billList);
    }

    /**
     * 初始化银行选择器
     */
    private void initBankOptionPicker() {
        // Three fixed bank names, whose positions match the picker's reported index.
        bankList = new ArrayList<String>();
        bankList.add("工商银行");
        bankList.add("建设银行");
        bankList.add("招商银行");
        bankOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Writes the chosen bank name into the row by looking up the selected index.
                bankChoose.setRightText("", bankList.get(options1));
            }
        }).setTitleText("银行选择").build();
        bankOptions.setPicker(bankList);
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_choose:
                // Each row first calls hideInput, always passing bankChoose, before showing its
                // own picker.
                hideInput(bankChoose);
                bankOptions.show();
                break;
            case R.id.bill_date:
                hideInput(bankChoose);
                billOptions.show();
                break;
            case R.id.refund_date:
                hideInput(bankChoose);
                refundOptions.show();
                break;
            case R.id.remind_time:
                hideInput(bankChoose);
                timeOptions.show();
                break;
            default:
                break;
        }
    }
}
