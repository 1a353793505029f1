/*
 * Row with left and right text and an arrow image. It overrides the base class's inflateView hook
 * to load order_lineview and find the three children. These fields are null until inflateView has
 * run, so setOnClickListener, setText and the getters need it to have run first. The
 * registerViewEvents hook is left empty.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.view.base.AbsCustomView;

public class OrderLineView extends AbsCustomView
{
    private TextView mLeftText, mRightText;

    private ImageView arrowImg;

    public OrderLineView(Context context)
    {
        super(context);
    }
    
    /**
     * The same listener is set on the row and each child, so a tap on any part reaches it; the
     * View passed in is whichever part was tapped.
     */
    @Override
    public void setOnClickListener(OnClickListener l) 
    {
        super.setOnClickListener(l);
        mLeftText.setOnClickListener(l);
        mRightText.setOnClickListener(l);
        arrowImg.setOnClickListener(l);
    }

    public OrderLineView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setText(String leftContent, String rightContent)
    {
        mLeftText.setText(leftContent);
        mRightText.setText(rightContent);

    }

    /**
     * Returns the shown text as a plain String, with any spans dropped.
     */
    public String getLeftText()
    {
        return mLeftText.getText().toString();
    }

    public String getRightText()
    {
        return mRightText.getText().toString();
    }

    @Override
    protected void inflateView()
    {
        this.setContentView(R.layout.order_lineview);
        mLeftText = (TextView) this.findViewById(R.id.order_text_left);
        mRightText = (TextView) this.findViewById(R.id.order_text_right);
        arrowImg = (ImageView) this.findViewById(R.id.order_arrow_img);
    }

    @Override
    protected void registerViewEvents()
    {
    }

    /**
     * Only makes the arrow visible; nothing in this class hides it again.
     */
    public void setArrowVisable()
    {
        arrowImg.setVisibility(View.VISIBLE);
    }

}
