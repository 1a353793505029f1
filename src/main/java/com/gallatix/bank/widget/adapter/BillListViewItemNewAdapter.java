/*
 * Renders a withdrawal history list where each row shows a withdrawal's type icon, title, time and
 * amount, and the first row of each month also shows a month header with that month's total. Month
 * grouping comes from the SectionIndexer methods. getSectionForPosition turns a row's month title
 * into a month number, and getPositionForSection finds the first row with that number, so getView
 * shows the header only where the two agree. Each row has a repeat-order button that is shown,
 * enabled or disabled by the row's onceAgain value. A tap on it goes to the registered
 * OnAnotherOrderListener with the row's merchant number and formatted amount.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhquerywithdrawlist.WithDrawListBeanMore;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class BillListViewItemNewAdapter extends BaseAdapter implements SectionIndexer {

    private List<WithDrawListBeanMore> mBeans;
    private Context mContext;
    /**
     * Receives repeat-order taps and can be set directly or through setOnAnotherOrderListener;
     * while it is null a tap does nothing.
     */
    public OnAnotherOrderListener onAnotherOrderListener;
    public BillListViewItemNewAdapter(Context context, List<WithDrawListBeanMore> beans) {
        this.mContext = context;
        this.mBeans = beans;
    }

    public int getCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    public Object getItem(int position) {
        return mBeans.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {

        // A new row is inflated on every call and convertView is not used, so the visibility,
        // enabled state and text set below never carry over from another row.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.adapter_billl_item_new_view, null);// 根据layout文件生成View的实例
        RelativeLayout mRlMouthInfo = (RelativeLayout) view.findViewById(R.id.rl_mouth_info);
        TextView mTitleMouth = (TextView) view.findViewById(R.id.tv_mouth);
        TextView mTitleMouthMoney = (TextView) view.findViewById(R.id.tv_mouth_money);
        TextView mTitle = (TextView) view.findViewById(R.id.sys_form_line_item_text1);// 标题
        TextView mDateText = (TextView) view.findViewById(R.id.sys_form_line_item_text2);// 日期
        TextView mMoney = (TextView) view.findViewById(R.id.adapter_bill_histery_title2);// 金额
        ImageView mIvType = (ImageView) view.findViewById(R.id.iv_type);
        Button bt_another_order = (Button) view.findViewById(R.id.bt_another_order);
        TextView businessmen = (TextView) view.findViewById(R.id.sys_form_line_item_businessmen);
        final WithDrawListBeanMore beanMore = mBeans.get(position);//获取指定位置
        // The handler captures this row's position and bean, so the listener gets this row's
        // merchant number and the amount text without the leading minus used in the row.
        bt_another_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAnotherOrderListener != null){
                    onAnotherOrderListener.onAnotherOrder(position,beanMore.getBean().getMerchantNo(),""+ MoneyUtil.toShow(beanMore.getBean().getWithDrawAmount()));
                }
            }
        });
        String date = beanMore.getMonthTitle();
        //处理每一月的月份总计展示
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            mRlMouthInfo.setVisibility(View.VISIBLE);
            mTitleMouth.setText(date);
            // The month total is shown with a leading minus sign, like the row amounts.
            mTitleMouthMoney.setText("-"+ MoneyUtil.toShow(beanMore.getMonthTotalAmt()));
        } else {
            mRlMouthInfo.setVisibility(View.GONE);
        }
        mTitle.setText(beanMore.getBean().getTypeTitle());
        mDateText.setText(beanMore.getBean().getApplyTime());
        mMoney.setText("-"+ MoneyUtil.toShow(beanMore.getBean().getWithDrawAmount()));
        String withDrawType = beanMore.getBean().getWithDrawType();
        // Known withdrawal type codes pick one of four icons; any other code falls back to the
        // same icon as 55201 and 55101.
        switch (withDrawType) {
            case "53201":
            case "54201":
                mIvType.setImageResource(R.drawable.wallet_quick);
                break;
            case "55201":
            case "55101":
                mIvType.setImageResource(R.drawable.wallet_other);
                break;
            case "53101":
            case "54101":
                mIvType.setImageResource(R.drawable.wallet_yinpu);
                break;
            case "56201":
                mIvType.setImageResource(R.drawable.yunshanfu);
                break;
            default:
                mIvType.setImageResource(R.drawable.wallet_other);
                break;
        }
        // An empty or missing onceAgain value skips the switch, and so does any value other than
        // 0, 1 and 2; the button and merchant label then stay as the layout defines them.
        if (!TextUtils.isEmpty(beanMore.getBean().getOnceAgain()))
        switch (Integer.parseInt(beanMore.getBean().getOnceAgain())) {
            case 0://不展示
                bt_another_order.setVisibility(View.GONE);
                businessmen.setVisibility(View.GONE);
                break;
            case 1://能点击
                // mutate() gives this button its own copy of the background drawable, so
                // recolouring it does not change other views that share the same drawable state.
                GradientDrawable gdColor = (GradientDrawable) bt_another_order.getBackground().mutate();
                gdColor.setColor(Color.parseColor("#df5b18"));
                bt_another_order.setBackground(gdColor);
                bt_another_order.setEnabled(true);
                bt_another_order.setVisibility(View.VISIBLE);
                businessmen.setVisibility(View.VISIBLE);
                break;
            case 2://不能点击
                // This recolours the background as case 1 does, but with the disabled fill, and
                // setEnabled(false) stops taps from reaching the listener.
                GradientDrawable gd =  (GradientDrawable) bt_another_order.getBackground().mutate();
                gd.setColor(Color.parseColor("#999999"));//设定颜色
                bt_another_order.setBackground(gd);
                bt_another_order.setEnabled(false);
                bt_another_order.setVisibility(View.VISIBLE);
                businessmen.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Without a merchant name the label keeps its layout text; otherwise the name is shown
        // after the merchant caption.
        if (!TextUtils.isEmpty(beanMore.getBean().getMerchantName())) {
            businessmen.setText("商户:"+beanMore.getBean().getMerchantName());
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided; getView uses only the two position mappings below.
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans rows from the start and returns the index of the first row whose month number
        // equals section, or -1 when none matches. A row whose title cannot be parsed ends the
        // scan with -1, so rows after it are not reached.
        int postion = -1;
        for (int i = 0; i < mBeans.size(); i++) {
            String date = mBeans.get(i).getMonthTitle();
            // The month number is the second part of the title split on '-'; for example, a title
            // whose second part is "07" yields 7.
            String[] strs = date.split("-");

            try{
                int code = Integer.valueOf(strs[1]);
                if (code == section) {
                    postion = i;
                    break;
                }
            }catch(Exception e){
                postion = -1;
                break;
            }
        }
        return postion;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions past the end map to -1. Otherwise the second '-' part of the month title is
        // parsed, and a title with no '-' or a non-numeric part also gives -1. Split parts never
        // contain '-', so a parsed number is never negative. That makes getPositionForSection(-1)
        // return -1, and such a row never shows the month header.
        if (position >= mBeans.size()) {
            return -1;
        } else {
            String date = mBeans.get(position).getMonthTitle();
            String[] strs = date.split("-");
            int code=-1;
            try{
                 code = Integer.valueOf(strs[1]);
            }catch(Exception e){
                return -1;
            }
            return code;
        }
    }
	public void setOnAnotherOrderListener(OnAnotherOrderListener onAnotherOrderListener) {
        this.onAnotherOrderListener = onAnotherOrderListener;
    }

    /**
     * Callback for repeat-order taps; amount is the display-formatted withdrawal amount without a
     * sign.
     */
    public interface OnAnotherOrderListener{
        void onAnotherOrder(int position, String merchantNo, String amount);
    }
}
