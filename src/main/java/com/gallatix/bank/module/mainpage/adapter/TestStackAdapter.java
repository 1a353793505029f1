/*
 * Drives a card stack of bank cards: getItemViewType picks a layout resource id for each position,
 * onCreateView uses that id both as the view type and as the layout to inflate, and bindView hands
 * each BankModel to whichever holder class was created. The three holder classes fill the same
 * five views in the same way: a Glide-loaded logo, the bank name, the card holder, a masked card
 * number and a background tint looked up from the card's org number. Only positions 6 and 10 get
 * the two special layouts, and every other position uses the default holder.
 */
package com.gallatix.bank.module.mainpage.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhmagneticstriperecordlist.BankModel;
import com.gallatix.bank.tools.ColorMapTools;
import com.gallatix.bank.view.cardview.CardStackView;
import com.gallatix.bank.view.cardview.StackAdapter;

public class TestStackAdapter extends StackAdapter<BankModel> {


    public TestStackAdapter(Context context) {
        super(context);
    }

    /**
     * None of the three holder classes extends another, so at most one instanceof check matches. A
     * holder of any other type matches none of them and is left unbound.
     */
    @Override
    public void bindView(BankModel data, int position, CardStackView.ViewHolder holder) {

        if (holder instanceof ColorItemLargeHeaderViewHolder) {
            ColorItemLargeHeaderViewHolder h = (ColorItemLargeHeaderViewHolder) holder;
            h.onBind(data, position);
        }
        if (holder instanceof ColorItemWithNoHeaderViewHolder) {
            ColorItemWithNoHeaderViewHolder h = (ColorItemWithNoHeaderViewHolder) holder;
            h.onBind(data, position);
        }
        if (holder instanceof ColorItemViewHolder) {
            ColorItemViewHolder h = (ColorItemViewHolder) holder;
            h.onBind(data, position);
        }

    }


    /**
     * The view type is a layout id, so the two special cases inflate viewType directly. Any other
     * value, including ids that getItemViewType never returns, falls to the default layout and
     * ColorItemViewHolder.
     */
    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        CardStackView.ViewHolder holder;
        switch (viewType) {
            case R.layout.list_card_item_larger_header: {
                View view = getLayoutInflater().inflate(viewType, parent, false);
                holder = new ColorItemLargeHeaderViewHolder(view);
                break;
            }
            case R.layout.list_card_item_with_no_header: {
                View view = getLayoutInflater().inflate(viewType, parent, false);
                holder = new ColorItemWithNoHeaderViewHolder(view);
                break;
            }
            default: {
                View view = getLayoutInflater().inflate(R.layout.view_authentication_item, parent, false);
                holder = new ColorItemViewHolder(view);
                break;
            }
        }
        return holder;
    }

    /**
     * Example: position 6 returns list_card_item_larger_header, position 10 returns
     * list_card_item_with_no_header, and positions 0 or 7 return view_authentication_item. The
     * positions are absolute, so a list shorter than seven items uses only the default layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 6 ? R.layout.list_card_item_larger_header :
                position == 10 ? R.layout.list_card_item_with_no_header :
                        R.layout.view_authentication_item;
    }

    /**
     * Holder for the larger-header layout. It looks up its views once in the constructor and
     * refills them on each onBind.
     */
    static class ColorItemLargeHeaderViewHolder extends CardStackView.ViewHolder {

        private TextView tv_bank_name;
        private LinearLayout mLayout;
        /**
         * Shows the card holder name, although it is found under the tv_bank_type id.
         */
        private TextView tv_user_name;
        private TextView tv_card_number;
        private ImageView iv_bank_log;

        public ColorItemLargeHeaderViewHolder(View view) {
            super(view);
            this.tv_bank_name = view.findViewById(R.id.tv_bank_name);
            this.mLayout = view.findViewById(R.id.frame_list_card_item);
            this.tv_user_name = view.findViewById(R.id.tv_bank_type);
            this.tv_card_number = view.findViewById(R.id.tv_card_no);
            this.iv_bank_log = view.findViewById(R.id.iv_bank_log);
        }

        @Override
        public void onItemExpand(boolean b) {

        }

        /**
         * Maps animation events to onItemExpand: true when an animation that selects this card has
         * finished, and false as soon as one that deselects it starts. Other pairs of state and
         * flag call nothing.
         */
        @Override
        protected void onAnimationStateChange(int state, boolean willBeSelect) {
            super.onAnimationStateChange(state, willBeSelect);
            // state 0: animation finished, state 1: animation started
            if (state == 0 && willBeSelect) {
                onItemExpand(true);
            }
            if (state == 1 && !willBeSelect) {
                onItemExpand(false);
            }
        }

        public void onBind(BankModel data, int position) {
            // Glide shows the placeholder drawable until the logo from getBankLogo has loaded into
            // the image view.
            Glide.with(getContext())
                    .load(data.getBankLogo())
                    .placeholder(R.drawable.iv_unionpay)
                    .into(iv_bank_log);
            tv_bank_name.setText(data.getBankName());
            tv_user_name.setText(data.getCardHolder());
            // Keeps the first and last four characters and puts a fixed mask between them with no
            // separator before it, e.g. 6222021234567890 gives 6222**** ****7890. The card number
            // must be non-null and at least four characters long, or substring throws.
            String number = data.getCardNo().substring(0, 4)
                    + "**** ****"
                    + data.getCardNo().substring(data.getCardNo().length() - 4);
            tv_card_number.setText(number);
            // The value is a color resource id, not a color. It starts as the default resource
            // and, when the org number is non-empty, is replaced by the entry ColorMapTools maps
            // to that org number, which the cast unboxes.
            int color = R.color.color_FFFF6600;
            if (!TextUtils.isEmpty(data.getOrgNo())) {
                color = (Integer) ColorMapTools.getInstance().getColorMap().get(data.getOrgNo());
            }
            // Both branches resolve the resource id through ContextCompat and tint the background
            // drawable with SRC_IN, which keeps the drawable's shape and alpha and replaces its
            // colour.
            if (color != 0) {
                mLayout.getBackground().setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);

            } else {
                mLayout.getBackground().setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);
            }

        }
    }

    /**
     * Holder for the no-header layout at position 10. Its binding matches the larger-header
     * holder, but it has no animation hook.
     */
    static class ColorItemWithNoHeaderViewHolder extends CardStackView.ViewHolder {

        private TextView tv_bank_name;
        private LinearLayout mLayout;
        private TextView tv_user_name;
        private TextView tv_card_number;
        private ImageView iv_bank_log;

        public ColorItemWithNoHeaderViewHolder(View view) {
            super(view);
            this.tv_bank_name = view.findViewById(R.id.tv_bank_name);
            this.mLayout = view.findViewById(R.id.frame_list_card_item);
            this.tv_user_name = view.findViewById(R.id.tv_bank_type);
            this.tv_card_number = view.findViewById(R.id.tv_card_no);
            this.iv_bank_log = view.findViewById(R.id.iv_bank_log);
        }

        @Override
        public void onItemExpand(boolean b) {

        }

        public void onBind(BankModel data, int position) {
            Glide.with(getContext())
                    .load(data.getBankLogo())
                    .placeholder(R.drawable.iv_unionpay)
                    .into(iv_bank_log);
            tv_bank_name.setText(data.getBankName());
            tv_user_name.setText(data.getCardHolder());
            // Same masking as the larger-header holder, with the same four-character minimum.
            String number = data.getCardNo().substring(0, 4)
                    + "**** ****"
                    + data.getCardNo().substring(data.getCardNo().length() - 4);
            tv_card_number.setText(number);
            int color = R.color.color_FFFF6600;
            if (!TextUtils.isEmpty(data.getOrgNo())) {
                color = (Integer) ColorMapTools.getInstance().getColorMap().get(data.getOrgNo());
            }
            if (color != 0) {
                mLayout.getBackground().setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);

            } else {
                mLayout.getBackground().setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Default holder for every position other than 6 and 10.
     */
    static class ColorItemViewHolder extends CardStackView.ViewHolder {

        private TextView tv_bank_name;
        private LinearLayout mLayout;
        private TextView tv_user_name;
        private TextView tv_card_number;
        private ImageView iv_bank_log;

        public ColorItemViewHolder(View view) {
            super(view);
            this.tv_bank_name = view.findViewById(R.id.tv_bank_name);
            this.mLayout = view.findViewById(R.id.frame_list_card_item);
            this.tv_user_name = view.findViewById(R.id.tv_bank_type);
            this.tv_card_number = view.findViewById(R.id.tv_card_no);
            this.iv_bank_log = view.findViewById(R.id.iv_bank_log);
        }

        @Override
        public void onItemExpand(boolean b) {

        }

        public void onBind(BankModel data, int position) {

            Glide.with(getContext())
                    .load(data.getBankLogo())
                    .placeholder(R.drawable.iv_unionpay)
                    .into(iv_bank_log);
            // Here the background tint is set before the text fields. The order does not change
            // the result, since each step touches a different view.
            int color = R.color.color_FFFF6600;
            if (!TextUtils.isEmpty(data.getOrgNo())) {
                color = (Integer) ColorMapTools.getInstance().getColorMap().get(data.getOrgNo());
            }
            if (color != 0) {
                mLayout.getBackground().setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);

            }else {
                mLayout.getBackground().setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);
            }
            tv_bank_name.setText(data.getBankName());
            tv_user_name.setText(data.getCardHolder());
            String number = data.getCardNo().substring(0, 4)
                    + "**** ****"
                    + data.getCardNo().substring(data.getCardNo().length() - 4);
            tv_card_number.setText(number);

        }
    }
}
