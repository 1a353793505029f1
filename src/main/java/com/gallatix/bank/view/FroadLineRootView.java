/*
 * Reads two styled attributes when the view is inflated from XML. A required-marker code becomes a
 * View visibility constant, and the label text is made non-null and always ends in a full-width
 * colon; both are kept in protected fields.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gallatix.app.oem1001.R;

public class FroadLineRootView extends LinearLayout
{
    protected int mRequiredVisibility;

    protected String mTextContent;

    /**
     * Built in code, no attributes are read, so mTextContent stays null and mRequiredVisibility
     * stays 0.
     */
    public FroadLineRootView(Context context)
    {
        super(context);
    }

    public FroadLineRootView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);

    }

    public FroadLineRootView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(final Context context, final AttributeSet attrs)
    {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FroadLineRootView);
        mRequiredVisibility = typedArray.getInt(R.styleable.FroadLineRootView_flrv_a_required, 0);
        mTextContent = typedArray.getString(R.styleable.FroadLineRootView_flrv_b_text);
        typedArray.recycle();
        // Codes 0, 1 and 2 become VISIBLE, INVISIBLE and GONE; any other code, such as 7, is kept
        // unchanged.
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
        if (mTextContent == null)
        {
            mTextContent = "";
        }
        // Adds the colon only once: a label that already ends in one is kept, and an empty label
        // becomes the colon alone.
        if (!mTextContent.endsWith("：")) {
            mTextContent +="：";
        }
    }
}
