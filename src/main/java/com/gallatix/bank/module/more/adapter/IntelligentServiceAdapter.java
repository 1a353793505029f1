/*
 * Binds each MerchantIndustry item into a grid cell: the name text, an icon loaded by item id, a
 * marker image showing whether the cell is the selected one, and finally an icon and text colour
 * chosen by the adapter-wide switch flag. The two state fields, selectPosition and isSwitch, are
 * shared by all cells, and their setters call notifyDataSetChanged so every visible cell is bound
 * again. The selectMenu and noSelectMenu arrays must be set before any cell binds, because
 * initMenuColor indexes them by adapter position.
 */
package com.gallatix.bank.module.more.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.module.splashcard.MerchantIndustry;
import com.gallatix.bank.utils.PhotoUtils;

import java.util.List;

public class IntelligentServiceAdapter extends BaseQuickAdapter<MerchantIndustry, BaseViewHolder> {

    /**
     * -1 means no cell is selected, so every marker shows iv_no_intelligent until
     * setSelectPosition is called.
     */
    private int selectPosition=-1;
    /**
     * Public, so it can also be written directly; only setSwitch triggers a rebind.
     */
    public boolean isSwitch=false;//根据value判断全部的switch开闭

    /**
     * Indexed by adapter position, so it needs an entry for every position that gets bound.
     */
    private int[] selectMenu;//被选中的menu的图片
    private int[] noSelectMenu;//没被选中的menu的图片

    public IntelligentServiceAdapter(int layoutResId, @Nullable List<MerchantIndustry> data) {
        super(layoutResId, data);
    }

    public void setSwitch(boolean isSwitch){
        this.isSwitch=isSwitch;
        // Rebinds all cells so each one picks up the new icon set and text colour.
        notifyDataSetChanged();
    }

    public void setSelectMenu(int[] menu){
        this.selectMenu=menu;
    }

    public void setNoSelectMenu(int[] menu){
        this.noSelectMenu=menu;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantIndustry item) {
        helper.setText(R.id.grid_text, item.getName());
        // This icon is replaced when initMenuColor runs at the end of convert.
        PhotoUtils.load(mContext,item.getId(), (ImageView) helper.getView(R.id.grid_icon));

        // Only positions 0 to 5 get a marker image set by the switch below.
        int position=helper.getAdapterPosition();
        ImageView iv_intelligent=helper.getView(R.id.iv_intelligent);
        // Each case compares the cell's position with selectPosition; e.g. with selectPosition 2,
        // cell 2 shows iv_intelligent and cells 0, 1, 3, 4 and 5 show iv_no_intelligent.
        switch (position){
            case 0:
                if(selectPosition==0){
                    iv_intelligent.setImageResource(R.drawable.iv_intelligent);
                }else{
                    iv_intelligent.setImageResource(R.drawable.iv_no_intelligent);
                }
                break;
            case 1:
                if(selectPosition==1){
                    iv_intelligent.setImageResource(R.drawable.iv_intelligent);
                }else{
                    iv_intelligent.setImageResource(R.drawable.iv_no_intelligent);
                }
                break;
            case 2:
                if(selectPosition==2){
                    iv_intelligent.setImageResource(R.drawable.iv_intelligent);
                }else{
                    iv_intelligent.setImageResource(R.drawable.iv_no_intelligent);
                }
                break;
            case 3:
                if(selectPosition==3){
                    iv_intelligent.setImageResource(R.drawable.iv_intelligent);
                }else{
                    iv_intelligent.setImageResource(R.drawable.iv_no_intelligent);
                }
                break;
            case 4:
                if(selectPosition==4){
                    iv_intelligent.setImageResource(R.drawable.iv_intelligent);
                }else{
                    iv_intelligent.setImageResource(R.drawable.iv_no_intelligent);
                }
                break;
            case 5:
                if(selectPosition==5){
                    iv_intelligent.setImageResource(R.drawable.iv_intelligent);
                }else{
                    iv_intelligent.setImageResource(R.drawable.iv_no_intelligent);
                }
                break;
        }
        // Runs last, so its per-position icon wins over the one loaded from the item id.
        this.initMenuColor(position,helper);
    }


    /**
     * 根据开关状态设置菜单图标和文字颜色
     * @param position
     * @param mHolder
     */
    private void initMenuColor(int position, BaseViewHolder mHolder){
        // Switch off gives selectMenu[position] with titlebar_global text; switch on gives
        // noSelectMenu[position] with black text; e.g. isSwitch true at position 3 loads
        // noSelectMenu[3].
        if(!isSwitch){
            PhotoUtils.load(mContext,selectMenu[position],(ImageView) mHolder.getView(R.id.grid_icon));
            mHolder.setTextColor(R.id.grid_text,mContext.getResources().getColor(R.color.titlebar_global));
        }else{
            PhotoUtils.load(mContext,noSelectMenu[position],(ImageView) mHolder.getView(R.id.grid_icon));
            mHolder.setTextColor(R.id.grid_text,mContext.getResources().getColor(com.pelnoren.chat.R.color.black));
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinding every cell also resets the previously selected cell's marker to
        // iv_no_intelligent.
        notifyDataSetChanged();
    }
}
