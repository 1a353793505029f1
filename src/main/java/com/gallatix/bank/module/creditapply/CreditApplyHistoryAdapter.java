/*
 * Binds LimitApplyListBean rows to the history list. Each getView call inflates a new row and
 * fills its labels from the bean at that position, choosing texts and backgrounds from string
 * codes on the bean. The adapter holds the caller's list by reference, so it reflects in-place
 * changes once notified.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class CreditApplyHistoryAdapter extends BaseAdapter {

    /**
     * Shared with the activity; the count and the items are read live from it.
     */
    private List<LimitApplyListBean> beans;

    private Context context;

    public CreditApplyHistoryAdapter(List<LimitApplyListBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay the same when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //根据布局文件生成视图对象
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_credit_apply_history_list, null);

        String operateType;

        String limitTypeStr;

        TextView limitType, applyStatus, amount, lastAmount, applyDate, period, remark;
        limitType = (TextView) view.findViewById(R.id.limitType);
        applyStatus = (TextView) view.findViewById(R.id.applyStatus);
        amount = (TextView) view.findViewById(R.id.amount);
        lastAmount = (TextView) view.findViewById(R.id.lastAmount);
        applyDate = (TextView) view.findViewById(R.id.applyDate);
        period = (TextView) view.findViewById(R.id.period);
        remark = (TextView) view.findViewById(R.id.remark);
        // Only operate type "1" gives "+", and every other value, including "2", gives "-".
        // Example: operate type "1" with amount "2000" shows "+" followed by the formatted 2000.
        if (beans.get(position).getOperateType().equals("1")) {
            //增加
            operateType = "+";
        } else {
            //减小
            operateType = "-";
        }

        //判断额度类型：收付款和快速取现
        if (beans.get(position).getLimitType().equals("20")) {
            limitTypeStr = "快速取现额度变更";
        } else {
            limitTypeStr = "收付款额度变更";
        }
        limitType.setText(limitTypeStr);
        applyStatus.setText(beans.get(position).getApplyStatusDesc());
        // Codes "10", "20" and "30" pick the in-progress, pass and refuse backgrounds; any other
        // code leaves the background the layout defines.
        if (beans.get(position).getApplyStatus().equals("10")) {
            applyStatus.setBackgroundResource(R.drawable.btn_ing_bg);
        } else if (beans.get(position).getApplyStatus().equals("20")) {
            applyStatus.setBackgroundResource(R.drawable.btn_pass_bg);
        } else if (beans.get(position).getApplyStatus().equals("30")) {
            applyStatus.setBackgroundResource(R.drawable.btn_refuse_bg);
        }

        amount.setText(operateType + MoneyUtil.showMoneyWithPoint(beans.get(position).getAmount()));
        String lastAmountStr = "";
        // Any exception from the getter leaves the string empty, and an empty value per
        // ValueUtil.isStrEmpty shows a blank field.
        try {
            lastAmountStr = beans.get(position).getLastAmount();
        } catch (Exception e) {
        }
        if (ValueUtil.isStrEmpty(lastAmountStr)) {
            lastAmount.setText("");
        } else {
            lastAmount.setText(MoneyUtil.showMoneyWithPoint(lastAmountStr));
        }

        //判断类型：显示生效日期或申请日期
        if ("10".equals(beans.get(position).getAmountType())) {
            applyDate.setText("生效日期：" + "\t" + beans.get(position).getApplyDate());
        } else {
            applyDate.setText("申请日期：" + "\t" + beans.get(position).getApplyDate());
        }
        // An empty period still prints the label followed by a tab.
        if (ValueUtil.isStrEmpty(beans.get(position).getPeriod())) {
            period.setText("有效日期：" + "\t");
        } else {
            period.setText("有效日期：" + "\t" + beans.get(position).getPeriod());
        }

        remark.setText(beans.get(position).getRemark());

        return view;
    }
}
