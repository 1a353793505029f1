/*
 * Shows merchant industries in a grid, each cell with a name and an icon. Positions 0 to 5 each
 * have a pair of fixed drawables. The cell whose position equals selectPosition gets its
 * highlighted drawable and title-bar colour text, and the other cells in that range get their
 * plain drawable and black text. Cells from position 6 on keep the icon loaded from the item's id
 * and always get black text. setSelectPosition changes the selection and redraws the whole grid.
 */
package com.gallatix.bank.module.splashcard;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.PhotoUtils;

import java.util.List;

public class MerchantTypeAdapter extends BaseQuickAdapter<MerchantIndustry,BaseViewHolder> {

    /**
     * The default of 0 highlights the first cell before any selection is made.
     */
    private int selectPosition=0;

    public MerchantTypeAdapter( int layoutResId, @Nullable List<MerchantIndustry> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantIndustry item) {
        helper.setText(R.id.grid_text,item.getName());
        // The icon is first loaded from the item's id. For positions 0 to 5, the switch below then
        // loads a fixed drawable into the same view.
        PhotoUtils.load(mContext,item.getId(),(ImageView) helper.getView(R.id.grid_icon));
        int position=helper.getAdapterPosition();
        // The branch is chosen by the cell's position, not by the item. For example, with
        // selectPosition 2, cell 2 loads a_3 with title-bar colour text, and cell 0 loads a_11
        // with black text.
        switch (position){
            case 0:
                if (selectPosition==0){
                    PhotoUtils.load(mContext,R.drawable.a_1,(ImageView) helper.getView(R.id.grid_icon));
                    helper.setTextColor(R.id.grid_text,mContext.getResources().getColor(R.color.titlebar_global));
                }else{
                    PhotoUtils.load(mContext,R.drawable.a_11,(ImageView) helper.getView(R.id.grid_icon));
                    helper.setTextColor(R.id.grid_text,mContext.getResources().getColor(com.pelnoren.chat.R.color.black));
                }

                break;
            case 1:
                if (selectPosition==1){
                    PhotoUtils.load(mContext,R.drawable.a_2,(ImageView) helper.getView(R.id.grid_icon));
                    helper.setTextColor(R.id.grid_text,mContext.getResources().getColor(R.color.titlebar_global));
                }else{
                    PhotoUtils.load(mContext,R.drawable.a_22,(ImageView) helper.getView(R.id.grid_icon));
                    helper.setTextColor(R.id.grid_text,mContext.getResources().getColor(com.pelnoren.chat.R.color.black));
                }

                break;
            case 2:
                if (selectPosition==2){
                    PhotoUtils.load(mContext,R.drawable.a_3,(ImageView) helper.getView(R.id.grid_icon));
                    helper.setTextColor(R.id.grid_text,mContext.getResources().getColor(R.color.titlebar_global));
                }else{
                    PhotoUtils.load(mContext,R.drawable.a_33,(ImageView) helper.getView(R.id.grid_icon));
                    helper.setTextColor(R.id.grid_text,mContext.getResources().getColor(com.pelnoren.chat.R.color.black));
                }

                break;
            case 3:
                if (selectPosition==3){
                    PhotoUtils.load(mContext,R.drawable.a_4,(ImageView) helper.getView(R.id.grid_icon));
                    helper.setTextColor(R.id.grid_text,mContext.getResources().getColor(R.color.titlebar_global));
                }else{
                    PhotoUtils.load(mContext,R.drawable.a_44,(ImageView) helper.getView(R.id.grid_icon));
                    helper.setTextColor(R.id.grid_text,mContext.getResources().getColor(com.pelnoren.chat.R.color.black));
                }

                break;
            case 4:
                if (selectPosition==4){
                    PhotoUtils.load(mContext,R.drawable.a_5,(ImageView) helper.getView(R.id.grid_icon));
                    helper.setTextColor(R.id.grid_text,mContext.getResources().getColor(R.color.titlebar_global));
                }else{
                    PhotoUtils.load(mContext,R.drawable.a_55,(ImageView) helper.getView(R.id.grid_icon));
                    helper.setTextColor(R.id.grid_text,mContext.getResources().getColor(com.pelnoren.chat.R.color.black));
                }

                break;
            case 5:
                if (selectPosition==5){
                    PhotoUtils.load(mContext,R.drawable.a_6,(ImageView) helper.getView(R.id.grid_icon));
                    helper.setTextColor(R.id.grid_text,mContext.getResources().getColor(R.color.titlebar_global));
                }else{
                    PhotoUtils.load(mContext,R.drawable.a_66,(ImageView) helper.getView(R.id.grid_icon));
                    helper.setTextColor(R.id.grid_text,mContext.getResources().getColor(com.pelnoren.chat.R.color.black));
                }

                break;
            default:
                // Cells past position 5 are never highlighted, even when selectPosition equals
                // their position.
                helper.setTextColor(R.id.grid_text,mContext.getResources().getColor(com.pelnoren.chat.R.color.black));
                break;
        }


    }

    /**
     * For example, a move from 0 to 3 redraws every cell, so cell 0 returns to a_11 with black
     * text and cell 3 shows a_4 with title-bar colour text.
     */
    public void setSelectPosition(int selectPosition){
        this.selectPosition=selectPosition;
        notifyDataSetChanged();
    }
}
