/*
 * Binds tab titles to rows and highlights one selected index with colored text and a visible
 * indicator bar. All other rows get gray text and a hidden bar. selectPosition stores the index
 * and rebinds every row so the previous tab loses its highlight.
 */
package com.gallatix.bank.module.mainpage.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallatix.app.oem0002.R;

import java.util.List;

public class TableAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the highlighted tab, starting at the first tab.
     */
    private int selectPosition = 0;

    public TableAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tab_item_text, item);
        // Compared against the holder's position on every bind. An index outside the data
        // highlights no tab.
        if (helper.getPosition() == selectPosition) {
            helper.setTextColor(R.id.tab_item_text, Color.parseColor("#FFFF6600"));
            helper.getView(R.id.tab_item_indicator).setVisibility(View.VISIBLE);
            helper.getView(R.id.tab_item_indicator).setBackgroundColor(Color.parseColor("#FFFF6600"));
        } else {
            helper.setText(R.id.tab_item_text, item);
            helper.getView(R.id.tab_item_indicator).setVisibility(View.GONE);
            helper.setTextColor(R.id.tab_item_text, Color.parseColor("#FF333333"));
        }
    }

    public void selectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Returns the index last passed to selectPosition, or 0 if it was never called.
     */
    public int getPosition() {
        return selectPosition;
    }

}
