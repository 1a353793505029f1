/*
 * Binds rate entries to rows whose layout holds two alternative containers. With fewer than two
 * entries in total the single-entry container is shown; otherwise the paired container is shown,
 * with a divider at the first row. Each branch registers its own go button for child clicks
 * through BaseQuickAdapter and sets the entry's description as the title.
 */
package com.gallatix.bank.module.mainpage.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnoren.chat.R;
import com.gallatix.bank.module.mainpage.model.RateModel;

import java.util.List;

public class SavingRateAdapter extends BaseQuickAdapter<RateModel, BaseViewHolder> {
    public SavingRateAdapter(int layoutResId, @Nullable List<RateModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RateModel item) {
        // The divider id comes from a different generated R class than the other ids in this
        // method.
        View view = helper.getView(R.id.line);
        RelativeLayout r1 = helper.getView(com.gallatix.app.oem0002.R.id.relativeLayout);
        RelativeLayout r2 = helper.getView(com.gallatix.app.oem0002.R.id.relativeLayout_single);
        // The choice depends on the total data size, so adding a second entry changes rows already
        // shown only once they are rebound.
        if (getData().size() < 2) {
            r2.setVisibility(View.VISIBLE);
            r1.setVisibility(View.GONE);
            helper.addOnClickListener(com.gallatix.app.oem0002.R.id.tv_go_single);
            helper.setText(com.gallatix.app.oem0002.R.id.tv_title_single, item.getDesc());
        } else {
            r1.setVisibility(View.VISIBLE);
            r2.setVisibility(View.GONE);
            // Only positions 0 and 1 set the divider: shown under the first row, hidden under the
            // second. Later positions leave it as the recycled view had it.
            switch (helper.getPosition()) {
                case 0:
                    view.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    view.setVisibility(View.GONE);
                    break;
            }
            helper.addOnClickListener(com.gallatix.app.oem0002.R.id.tv_go);
            helper.setText(com.gallatix.app.oem0002.R.id.tv_title, item.getDesc());
        }
    }
}
