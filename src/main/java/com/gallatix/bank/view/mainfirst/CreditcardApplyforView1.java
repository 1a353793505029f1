/*
 * Fills a credit-card application block that shows its offers in a MyListView. init inflates the
 * block into a caller-supplied LinearLayout and binds the title, the more text and the list.
 * Callers give the list an adapter, header views and an item click listener. The object itself is
 * never added to a parent here and only keeps references into the inflated layout.
 */
package com.gallatix.bank.view.mainfirst;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.view.MyListView;

public class CreditcardApplyforView1 extends View {
    /**
     * Same tag string as CreditcardApplyforView, so log lines from both classes appear under one
     * tag.
     */
    public static final String TAG = "CreditcardApplyforView";
    private LinearLayout applyforCardTitleContainer;
    private TextView applyForCardTitle;
    private TextView more;
    private RelativeLayout firstApplyforContainer;
    private TextView content;
    private TextView lookatHere;
    private ImageView photo;
    private Context mContext;
    private MyListView applyForCard;
    private String defaultIndex;

    public CreditcardApplyforView1(Context context, LinearLayout cardview) {
        this(context, null, cardview);
    }

    public CreditcardApplyforView1(Context context, @Nullable AttributeSet attrs, LinearLayout cardview) {
        this(context, attrs, 0, cardview);
    }

    public CreditcardApplyforView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr, LinearLayout cardview) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, cardview);
    }

    private void init(Context context, LinearLayout cardview) {
        // attachToRoot true makes inflate return cardview, so findViewById searches all of
        // cardview and relies on these ids being unique there. The more text uses its own id,
        // more_card1.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_first_applyfor_card1, cardview, true);
        applyForCardTitle = (TextView) view.findViewById(R.id.apply_for_card_title);
        more = (TextView) view.findViewById(R.id.more_card1);
        applyForCard = (MyListView) view.findViewById(R.id.apply_for_card);
    }

    public void setAdapter(CreditCardApplyforAdapter adapter) {
        // Rows from this adapter follow any header views added through addHeader.
        applyForCard.setAdapter(adapter);
    }

    public void addHeader(View header) {
        applyForCard.addHeaderView(header);
    }

    /**
     * Item positions count header views first, so with one header the first adapter row arrives as
     * position 1.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        applyForCard.setOnItemClickListener(onItemClickListener);
    }

    public LinearLayout getApplyforCardTitleContainer() {
        return applyforCardTitleContainer;
    }

    public void setApplyforCardTitleContainer(LinearLayout applyforCardTitleContainer) {
        // Only swaps the stored reference; no view in the layout changes.
        this.applyforCardTitleContainer = applyforCardTitleContainer;
    }

    public void setContainerClickListener(OnClickListener onClickListener) {
        firstApplyforContainer.setOnClickListener(onClickListener);
    }

    public void setMoreClickListener(OnClickListener onClickListener) {
        more.setOnClickListener(onClickListener);
    }

    public void setApplyForCardTitle(String applyForCardTitle) {
        this.applyForCardTitle.setText(applyForCardTitle);
    }

    public void setMore(String more) {
        this.more.setText(more);
    }

    public void setContent(String content) {
        // Logs the incoming text, then the TextView reference itself.
        Log.d(TAG, "setContent: " + content);
        Log.d(TAG, "content: " + this.content);
        this.content.setText(content);
    }

    public void setLookatHere(String lookatHere) {
        this.lookatHere.setText(lookatHere);
    }

    public void setPhoto(String photo) {
        Glide.with(mContext).load(photo).into(this.photo);
    }

    public TextView getApplyForCardTitle() {
        return applyForCardTitle;
    }

    public TextView getMore() {
        return more;
    }

    public TextView getContent() {
        return content;
    }

    public TextView getLookatHere() {
        return lookatHere;
    }

    public ImageView getPhoto() {
        return photo;
    }

    public String getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(String defaultIndex) {
        this.defaultIndex = defaultIndex;
    }
}
