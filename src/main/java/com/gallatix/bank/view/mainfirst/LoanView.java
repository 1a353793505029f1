/*
 * Shows a loan block whose title, "more" link and grid are inflated into a caller-supplied
 * LinearLayout. updateData is the way data enters: it stores the list, then reuses or rebuilds the
 * grid's LoanViewAdapter, depending on whether the same list object came back.
 */
package com.gallatix.bank.view.mainfirst;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionModel;
import com.gallatix.bank.module.mainpage.adapter.LoanViewAdapter;
import com.gallatix.bank.widget.view.MyGridView;

import java.util.List;

/**
 * 首页 贷款View
 */
public class LoanView extends View {

    private Context mContext;
    private LinearLayout titleContainer;
    private TextView insuranceTitle;
    private TextView more;
    private MyGridView gridview_loan;
    private List<FunctionModel.FunctionDetailBean> list;
    private final int AUTO_SCORLL = 1;
    private boolean isStart;
    private LoanViewAdapter loanViewAdapter = null;
    private List<FunctionModel.FunctionDetailBean> adapterList;

    public LoanView(Context context, LinearLayout linearLayout) {
        this(context, null,linearLayout);
    }

    public LoanView(Context context, @Nullable AttributeSet attrs,LinearLayout linearLayout) {
        this(context, attrs, 0,linearLayout);
    }

    public LoanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,LinearLayout linearLayout) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context,linearLayout);
    }

    private void init(Context context,LinearLayout linearLayout) {
        // Because attachToRoot is true, the returned view is the parent linearLayout, and the
        // widgets below are found there.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_first_loan, linearLayout, true);
        titleContainer = (LinearLayout) view.findViewById(R.id.title_container);
        insuranceTitle = (TextView) view.findViewById(R.id.insurance_title);
        more = (TextView) view.findViewById(R.id.more);
        gridview_loan = (MyGridView) view.findViewById(R.id.gridview_loan);
    }

    /**设置标题*/
    public  void setInsuranceTitle(String text){
        insuranceTitle.setText(text);
    }

    /**设置更多数据*/
    public  void setMore(String text){
        more.setText(text);
    }

    /**给更多设置监听事件*/
    public void setMoreClickListener(OnClickListener onClickListener){
        more.setOnClickListener(onClickListener);
    }

    /**
     * 设置
     */
    private void setAdapter() {

        // The adapter is built with the list passed on the first update, and rebuilt when a
        // different list object is passed. Otherwise updates only call notifyDataSetChanged on that adapter.
        if(loanViewAdapter==null || adapterList!=list){
            loanViewAdapter = new LoanViewAdapter(mContext, list);
            adapterList = list;
            gridview_loan.setAdapter(loanViewAdapter);
        }
        // Also runs right after a rebuild. It makes the grid re-read the list when the caller
        // mutated the same list object in place.
        loanViewAdapter.notifyDataSetChanged();
    }

    public LoanViewAdapter getLoanViewAdapter() {
        // Returns null until updateData has been called once.
        return loanViewAdapter;
    }

    public void updateData(List<FunctionModel.FunctionDetailBean> list) {
        this.list = list;
        setAdapter();
    }
}
