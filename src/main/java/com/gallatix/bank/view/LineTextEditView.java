/*
 * Labelled input row: a required marker, a title and an EditText, all inflated from one layout
 * into this LinearLayout. Construction first runs the parent's parsing of visibility and label,
 * then reads the input type, hint and password attributes. Next, initViews applies them, falling
 * back to string resources when the title or hint is empty. It also calls EditTextUtil on the
 * field with false. The public methods read and write the text, title, hint and label layout.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem1001.R;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.ValueUtil;

public class LineTextEditView extends LineRootView
{

    private TextView mRequired;

    private TextView mText;

    /**
     * Public and null until initViews has run; callers may change it directly.
     */
    public EditText mEdit;

    private String mEditHint;

    private int mEditInputType;

    private boolean mEditPassword;

    /**
     * This constructor takes the attribute defaults and inflates the layout, so mText and mEdit
     * are set as with an XML-built instance.
     */
    public LineTextEditView(Context context)
    {
        super(context);
        initFromAttributes(context, null);
        initViews(context, null);
    }

    public LineTextEditView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LineTextEditView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
        initViews(context, attrs);

    }

    private void initFromAttributes(Context context, AttributeSet attrs)
    {
        // The attributes are read by raw index (1, 2, 3), so they depend on the order of entries
        // in the R.styleable.LineTextEditView array; with null attrs, only theme defaults apply.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineTextEditView,
                0, 0);
        mEditInputType = typedArray.getInt(2, 0);
        mEditHint = typedArray.getString(1);
        mEditPassword = typedArray.getBoolean(3, true);
        typedArray.recycle();

        // Code 0 stays 0 (InputType.TYPE_NULL); code 1 becomes a text password type,
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, that is 1 | 128 = 129; any other value
        // is passed on as raw InputType flags.
        switch (mEditInputType)
        {
            case 0:
                break;
            case 1:
                mEditInputType = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
                break;
            default:
                break;
        }
    }

    private void initViews(Context context, AttributeSet attrs)
    {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the children to this layout, which is what lets
        // the findViewById calls below find them.
        layoutInflater.inflate(com.gallatix.app.oem0002.R.layout.line_text_edit_view, this);

        mRequired = (TextView) findViewById(com.gallatix.app.oem0002.R.id.line_text_edit_view_required);

        // mRequiredVisibility was already mapped by the parent constructor, which runs before this
        // method.
        mRequired.setVisibility(mRequiredVisibility);

        mText = (TextView) findViewById(com.gallatix.app.oem0002.R.id.line_text_edit_view_title);
        // The fallback is written back to mTextContent, so later reads see the resource text
        // rather than an empty string.
        if (ValueUtil.isStrEmpty(mTextContent))
        {
            mTextContent = ValueUtil.getString(com.gallatix.app.oem0002.R.string.string_LineTextEditView_tip01);
        }
        mText.setText(mTextContent);

        mEdit = (EditText) findViewById(com.gallatix.app.oem0002.R.id.line_text_edit_view_content);

        mEdit.setInputType(mEditInputType);

        if (ValueUtil.isStrEmpty(mEditHint))
        {
            mEditHint = ValueUtil.getString(com.gallatix.app.oem0002.R.string.string_LineTextEditView_tip02);
        }
        mEdit.setHint(mEditHint);
        mEdit.setHintTextColor(getResources().getColor(com.gallatix.app.oem0002.R.color.edit_text_hit_color));

        EditTextUtil.hidenSystemKeyBoardWhenGetFocusWithCurrentAct(mEdit, false);

    }

    public String getEditContent()
    {
        return mEdit.getText().toString();
    }

    public void setEditContent(String content)
    {
        mEdit.setText(content);
    }

    /**
     * The String overload also updates mTextContent. The CharSequence overload below changes only
     * the shown text, so after it mTextContent can differ from the screen.
     */
    public void setTextContent(String content)
    {
        mTextContent = content;
        mText.setText(content);
    }

    public void setTextContent(CharSequence content)
    {
        mText.setText(content);
    }

    public void setEditHint(String hint)
    {
        mEdit.setHint(hint);
    }

    /**
     * params must be LinearLayout params, since the title sits in the inflated layout; they
     * replace its current layout params outright.
     */
    public void setLabelLayoutParams(LinearLayout.LayoutParams params)
    {
        mText.setLayoutParams(params);
    }
}
