/*
 * Fills a credit-card application block inside a caller-supplied LinearLayout. init inflates the
 * block into that layout and binds its title container, title, more text, clickable container,
 * content, look-here text and photo. Setters then write text, load a photo URL with Glide, or
 * attach listeners to the more text and the container. The object is never attached to a parent
 * here and only holds references into the inflated layout. defaultIndex is just stored for the
 * caller.
 */
package com.gallatix.bank.view.mainfirst;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;

public class CreditcardApplyforView extends View {
    /**
     * Log tag for the debug lines written in setContent.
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
    private String defaultIndex;

    public CreditcardApplyforView(Context context, LinearLayout cardview) {
        this(context, null, cardview);
    }

    public CreditcardApplyforView(Context context, @Nullable AttributeSet attrs, LinearLayout cardview) {
        this(context, attrs, 0, cardview);
    }

    public CreditcardApplyforView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, LinearLayout cardLayout) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, cardLayout);
    }

    private void init(Context context, LinearLayout cardLayout) {
        // inflate returns cardLayout because attachToRoot is true, so these lookups search the
        // whole of cardLayout and depend on each id being unique there.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_first_applyfor_card, cardLayout, true);
        applyforCardTitleContainer = (LinearLayout) view.findViewById(R.id.applyfor_card_title_container);
        applyForCardTitle = (TextView) view.findViewById(R.id.apply_for_card_title);
        more = (TextView) view.findViewById(R.id.more);
        firstApplyforContainer = (RelativeLayout) view.findViewById(R.id.first_applyfor_container);
        content = (TextView) view.findViewById(R.id.content);
        lookatHere = (TextView) view.findViewById(R.id.lookat_here);
        photo = (ImageView) view.findViewById(R.id.photo);
    }

    public LinearLayout getApplyforCardTitleContainer() {
        return applyforCardTitleContainer;
    }

    /**
     * Only replaces the stored reference; the inflated layout and its views are not changed.
     */
    public void setApplyforCardTitleContainer(LinearLayout applyforCardTitleContainer) {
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
        Log.d(TAG, "setContent: " + content);
        // This line logs the TextView object itself, not its text.
        Log.d(TAG, "content: " + this.content);
        this.content.setText(content);
    }

    public void setLookatHere(String lookatHere) {
        this.lookatHere.setText(lookatHere);
    }

    public void setPhoto(String photo) {
        // The load is asynchronous and bound to the lifecycle of the context held in mContext.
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
