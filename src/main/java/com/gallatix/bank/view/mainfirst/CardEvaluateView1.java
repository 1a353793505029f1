/*
 * Fills a card-evaluation block that lists its entries in a MyListView. The constructor inflates
 * the block into a caller-supplied LinearLayout and binds the title, the more text, the list and a
 * container. Callers supply an adapter, optional header views and an item click listener for the
 * list, plus listeners for the more text and the container. The object itself is not attached
 * anywhere and only keeps references into the inflated layout.
 */
package com.gallatix.bank.view.mainfirst;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.view.MyListView;

public class CardEvaluateView1 extends View {
    private TextView cardEvaluateTitle;
    private TextView cardEvaluateMore;
    private ImageView cardEvaluatePhoto;
    private TextView cardEvaluateContent;
    private MyListView cardEvaluateLv;
    private Context mContext;
    private LinearLayout cardEvaluateContainer;
    private String defaultIndex;

    public String getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(String defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public CardEvaluateView1(Context context, LinearLayout cardview) {
        this(context, null, cardview);
    }

    public CardEvaluateView1(Context context, @Nullable AttributeSet attrs, LinearLayout cardview) {
        this(context, attrs, 0, cardview);
    }

    public CardEvaluateView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr, LinearLayout cardview) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, cardview);
    }

    /**
     * init looks up the title, the more text and the list. The container is this card's own root
     * (its layout has no card_evaluate_container). The photo and content fields are not assigned
     * here.
     */
    private void init(Context context, LinearLayout cardview) {
        // The returned view is cardview, so each findViewById walks every child of cardview, not
        // only this block.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_first_card_evaluate1, cardview, true);
        cardEvaluateTitle = (TextView) view.findViewById(R.id.card_evaluate_title);
        cardEvaluateMore = (TextView) view.findViewById(R.id.card_evaluate_more);
        cardEvaluateLv = (MyListView) view.findViewById(R.id.card_evaluate_lv);
        // inflate appends the new block as the last child of cardview, which is the child this
        // index picks. The cast requires that block's root to be a LinearLayout.
        cardEvaluateContainer = (LinearLayout) cardview.getChildAt(cardview.getChildCount() - 1);
    }

    public void setAdapter(CardEvaluateAdapter adapter) {
        // Rows from this adapter follow any header views added through addHeader.
        cardEvaluateLv.setAdapter(adapter);
    }

    public void addHeader(View header) {
        cardEvaluateLv.addHeaderView(header);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // Positions given to this listener count header views first, so with one header the first
        // adapter row arrives as position 1.
        cardEvaluateLv.setOnItemClickListener(onItemClickListener);
    }

    public void setMoreClickListener(OnClickListener onClickListener) {
        cardEvaluateMore.setOnClickListener(onClickListener);
    }

    public void setContainerClickListener(OnClickListener onClickListener) {
        cardEvaluateContainer.setOnClickListener(onClickListener);
    }

    public void setCardEvaluateTitle(String cardEvaluateTitle) {
        this.cardEvaluateTitle.setText(cardEvaluateTitle);
    }

    public void setCardEvaluateMore(String cardEvaluateMore) {
        this.cardEvaluateMore.setText(cardEvaluateMore);
    }

    public void setCardEvaluatePhoto(String photo) {
        // Glide loads the URL asynchronously, bound to the lifecycle of the context held in
        // mContext.
        Glide.with(mContext).load(photo).into(cardEvaluatePhoto);
    }

    public void setCardEvaluateContent(String cardEvaluateContent) {
        this.cardEvaluateContent.setText(cardEvaluateContent);
    }

    public TextView getCardEvaluateTitle() {
        return cardEvaluateTitle;
    }

    public TextView getCardEvaluateMore() {
        return cardEvaluateMore;
    }

    public ImageView getCardEvaluatePhoto() {
        return cardEvaluatePhoto;
    }

    public TextView getCardEvaluateContent() {
        return cardEvaluateContent;
    }
}
