/*
 * Fills a card-evaluation block inside a LinearLayout supplied by the caller. The constructor
 * inflates the block into that layout and keeps references to its title, more text, photo, content
 * and container views. The setters then write text, load the photo URL with Glide, or attach click
 * listeners to the more text and the container. This object itself is not added to any parent here
 * and only holds references into the inflated layout. defaultIndex is only stored and returned.
 */
package com.gallatix.bank.view.mainfirst;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;

public class CardEvaluateView extends View {
    private TextView cardEvaluateTitle;
    private TextView cardEvaluateMore;
    private ImageView cardEvaluatePhoto;
    private TextView cardEvaluateContent;
    private Context mContext;
    private LinearLayout cardEvaluateContainer;
    private String defaultIndex;

    public String getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(String defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    /**
     * Both shorter constructors pass null attributes and a zero default style down to the full
     * constructor, which runs init.
     */
    public CardEvaluateView(Context context, LinearLayout cardview) {
        this(context, null, cardview);
    }

    public CardEvaluateView(Context context, @Nullable AttributeSet attrs, LinearLayout cardview) {
        this(context, attrs, 0, cardview);
    }

    public CardEvaluateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, LinearLayout cardview) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, cardview);
    }

    private void init(Context context, LinearLayout cardview) {
        // With attachToRoot true, inflate returns cardview itself, so the lookups below search the
        // whole of cardview. Each id must be unique there for the lookups to land in this card.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_first_card_evaluate, cardview, true);
        cardEvaluateTitle = (TextView) view.findViewById(R.id.card_evaluate_title);
        cardEvaluateMore = (TextView) view.findViewById(R.id.card_evaluate_more);
        cardEvaluateContainer = (LinearLayout) view.findViewById(R.id.card_evaluate_container);
        cardEvaluatePhoto = (ImageView) view.findViewById(R.id.card_evaluate_photo);
        cardEvaluateContent = (TextView) view.findViewById(R.id.card_evaluate_content);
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
        // Glide.with(mContext) ties the load to the lifecycle of that context, and the image
        // arrives in the photo view asynchronously.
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
