/*
 * Base row layout that, when inflated with attributes, reads a required-marker code and a label
 * text. Codes 0, 1 and 2 map to VISIBLE, INVISIBLE and GONE, and a missing label becomes an empty
 * string. The results are kept in protected fields, which LineTextEditView reads in its initViews.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gallatix.app.oem1001.R;

public class LineRootView extends LinearLayout
{
    /**
     * 是否可见
     */
    protected int mRequiredVisibility;

    /**
     * 文本显示内容
     */
    protected String mTextContent;

    /**
     * No attributes are read here, so mTextContent stays null and mRequiredVisibility stays 0,
     * which equals View.VISIBLE.
     */
    public LineRootView(Context context)
    {
        super(context);
    }

    public LineRootView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);

    }

    /**
     * LineTextEditView's constructors reach this one through super, so these fields are set before
     * the subclass builds its children.
     */
    public LineRootView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(final Context context, final AttributeSet attrs)
    {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineRootView);
        mRequiredVisibility = typedArray.getInt(R.styleable.LineRootView_lrv_a_required, 0);
        mTextContent = typedArray.getString(R.styleable.LineRootView_lrv_b_text);
        typedArray.recycle();
        // Any other code, such as 5, is kept as the raw number.
        switch (mRequiredVisibility)
        {
            case 0:
                mRequiredVisibility = View.VISIBLE;
                break;
            case 1:
                mRequiredVisibility = View.INVISIBLE;
                break;
            case 2:
                mRequiredVisibility = View.GONE;
                break;
            default:
                break;
        }

        // An absent attribute gives null, so an empty string here lets readers call string methods
        // without a null check.
        if (mTextContent == null)
        {
            mTextContent = "";
        }
    }
}
