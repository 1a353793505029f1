/*
 * Shows a non-cancelable dialog that lists VIP purchase options from a quick-receive init response
 * body. The list items are rendered by the inner adapter, which highlights the item at
 * choosePosition. The caller supplies the click handlers for the purchase button, the skip button
 * and list items. On creation, the first option flagged as default is preselected, and its price
 * and day count are shown in the summary text.
 */
package com.gallatix.bank.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitBody;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.VipList;
import com.gallatix.bank.utils.ScreenUtils;

import java.util.List;

public class VipDialog extends AlertDialog {
    private String TAG = "VipDialog";
    private View.OnClickListener mOnClickListener;
    private InPacketquickReceiveInitBody mReceiveInitBody;
    private Context mContext;
    private Activity mActivity;
    private RelativeLayout rvContainer;
    private RecyclerView rvVip;
    private TextView titleVipTv, contentVipTv, leftTextVip,stepover;
    private List<VipList> mList;
    private VipAdapter vipAdapter;
    private TextView kaitong;
    private CheckBox cbNot;
    /**
     * Index of the highlighted option. It stays 0 when no option is marked as default.
     */
    private int choosePosition;

    private View.OnClickListener mStepoverOnClickListener;

    public CheckBox getCbNot() {
        return cbNot;
    }

    public void setCbNot(CheckBox cbNot) {
        this.cbNot = cbNot;
    }

    public int getChoosePosition() {
        return choosePosition;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    //列表点击事件
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * The context is cast to Activity, so it must be an Activity instance. The option list is
     * taken from the response body and shared with the adapter.
     */
    public VipDialog(@NonNull Context context, @NonNull InPacketquickReceiveInitBody receiveInitBody, View.OnClickListener onClickListener,View.OnClickListener stepoverOnClickListener,BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        super(context);
        this.mContext = context;
        this.mActivity = (Activity) mContext;
        this.mReceiveInitBody = receiveInitBody;
        this.mOnClickListener = onClickListener;
        this.mStepoverOnClickListener=stepoverOnClickListener;
        this.mOnItemClickListener = onItemClickListener;
        this.mList = receiveInitBody.getVipList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        // Touching outside and pressing back are both disabled, so the dialog closes only through
        // the caller's button handlers.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.vip_dialog);
        rvContainer = findViewById(R.id.rv_container);
        rvVip = findViewById(R.id.rv_vip);
        titleVipTv = findViewById(R.id.title_vip_tv);
        contentVipTv = findViewById(R.id.content_vip_tv);
        leftTextVip = findViewById(R.id.left_text_vip);
        kaitong = findViewById(R.id.kaitong);
        stepover=findViewById(R.id.stepover);
        cbNot = findViewById(R.id.cb_not);
        contentVipTv.setText(mReceiveInitBody.getPurchaseNotes());
        // Picks the first option whose default flag equals "1" and stops. If none match, the
        // summary text stays unset.
        for (int i = 0; i < mReceiveInitBody.getVipList().size(); i++) {
            if (TextUtils.equals(mReceiveInitBody.getVipList().get(i).getDefaultOption(), "1")) {
                setChoose(i);
                break;
            }
        }
        vipAdapter = new VipAdapter(R.layout.vip_dialog_item, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVip.setLayoutManager(linearLayoutManager);
        rvVip.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(mOnItemClickListener);
        stepover.setOnClickListener(mStepoverOnClickListener);
        kaitong.setOnClickListener(mOnClickListener);

        // Sizes the list to 80dp per option, so 3 options give 240dp converted to pixels and the
        // list needs no scrolling.
        ViewGroup.LayoutParams layoutParams = rvVip.getLayoutParams();
        layoutParams.height = mList.size() * ScreenUtils.dip2px(mContext, 80f);
        rvVip.setLayoutParams(layoutParams);
    }

    public class VipAdapter extends BaseQuickAdapter<VipList, BaseViewHolder> {
        public VipAdapter(@LayoutRes int layoutResId, @Nullable List<VipList> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, VipList vipList) {
            baseViewHolder.setText(R.id.day_vip, vipList.getContent());
            baseViewHolder.setText(R.id.money_vip, "￥" + vipList.getMoney());
            if (TextUtils.equals(vipList.getDefaultOption(), "1")) {
                baseViewHolder.getView(R.id.tuijian_xie).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.tuijian_xie).setVisibility(View.GONE);
            }
            if (baseViewHolder.getAdapterPosition() == choosePosition) {
                baseViewHolder.setTextColor(R.id.day_vip, mContext.getResources().getColor(R.color.titlebar_global));
                baseViewHolder.setTextColor(R.id.money_vip, mContext.getResources().getColor(R.color.titlebar_global));
            } else {
                baseViewHolder.setTextColor(R.id.day_vip, mContext.getResources().getColor(com.pelnoren.chat.R.color.black));
                baseViewHolder.setTextColor(R.id.money_vip, mContext.getResources().getColor(com.pelnoren.chat.R.color.black));
            }
        }
    }

    // 记录选中项并显示其价格和天数
    public void setChoose(int i) {
        // For example, money 30 and time 90 are shown as "￥30" and "90天" on two lines.
        leftTextVip.setText("￥"+mReceiveInitBody.getVipList().get(i).getMoney() + "\n"+mReceiveInitBody.getVipList().get(i).getTime()+"天");
        choosePosition = i;
    }

    public RecyclerView getRvVip() {
        return rvVip;
    }

    public VipAdapter getVipAdapter() {
        return vipAdapter;
    }
}
