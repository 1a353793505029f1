/*
 * Builds a labelled input row from an inflated layout with a left text, an EditText and an
 * optional image. resolveAttr reads six attributes by array index and translates two small codes.
 * Input type code 1 becomes password text and 2 becomes plain text. Visibility codes 0, 1 and 2
 * become VISIBLE, INVISIBLE and GONE. initView then applies the stored fields to the child views.
 * The getters and setters afterwards work on the same fields and on the EditText itself.
 */
package com.gallatix.bank.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem1001.R;
import com.gallatix.bank.utils.common.StringUtil;

/**
 *类名： FormLineView <br>
 *描述： 输入框组件
 */
public class FormLineView extends LinearLayout {

    /** 输入内容类型 */
    private int mEditTextType;
    /** 输入框提示字符 */
    private String mEditTextHind;
    /** 左侧文字信息 */
    private String mTextContent;
    /** 文字控件 */
    private TextView mText;
    /** 输入框控件 */
    private EditText mEdit;
    /** 图片 */
    private ImageView mImage;
    /** 图片背景*/
    private Drawable drawleId;
    /**左侧文字是否可见*/
    private int mTextVisibility;
    private boolean existBorder;
    private Context context;

    /**
     * This constructor reads no attributes; the layout is inflated with default values.
     */
    public FormLineView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FormLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        resolveAttr(attrs);
        initView();
    }

    private void resolveAttr(AttributeSet attrs) {
        // 1.解析属性信息
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FormLineView, 0, 0);
        // These indices are positions in the R.styleable.FormLineView array, so they must match
        // the order of the attributes declared there. The FormLineView_* constants would keep them
        // in step if that order changed.
        mEditTextType = typedArray.getInt(1, 0);
        // The default 0 maps to View.VISIBLE below, so a row with no visibility attribute shows
        // its text.
        mTextVisibility=typedArray.getInt(3, 0);
        mEditTextHind = typedArray.getString(0);
        mTextContent = typedArray.getString(2);
        drawleId=typedArray.getDrawable(4);
        existBorder=typedArray.getBoolean(5, false);
        // 2.回收typedArray
        typedArray.recycle();

        /** 判断是否有输入限制 */
        if (mEditTextType > 0) {
            // Code 1 gives TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, which is 0x01 | 0x80 =
            // 0x81. Any other positive value is kept and later passed to setInputType unchanged.
            switch (mEditTextType) {
                case 1:
                    mEditTextType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    break;
                case 2:
                    mEditTextType = InputType.TYPE_CLASS_TEXT;
                    break;
                default:
                    break;
            }
        }

		/* 判断文字是否可见 */
        switch (mTextVisibility) {
            case 0:
                mTextVisibility = View.VISIBLE;
                break;
            case 1:
                mTextVisibility =View.INVISIBLE;
                break;
            case 2:
                mTextVisibility =View.GONE;
                break;
            default:
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
	private void initView() {
        // 1.加载布局到视图中
        View view = LayoutInflater.from(context).inflate(com.gallatix.app.oem0002.R.layout.sys_form_line_view, this);
        // 2.找出各控件
        mText = (TextView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_text);
        mEdit = (EditText) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_edit);
        mImage=(ImageView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_image);
        // 3.设置各种属性
        if(!StringUtil.isEmpty(mEditTextHind)){
			// Goes through the setter so the hint also gets the setter's horizontal padding.
			setmEditTextHind(mEditTextHind);
		}

		// A null mTextContent shows empty text, because TextView treats a null text as "".
		mText.setText(mTextContent);
        // 0 means no input type attribute was set, so the input type from the layout is kept.
        if (0 != mEditTextType) {
            mEdit.setInputType(mEditTextType);
        }

        mText.setVisibility(mTextVisibility);
        // When the flag is true, the EditText's background is cleared.
        if(existBorder){
			mEdit.setBackgroundDrawable(null);
		}
        // With no image attribute the image keeps whatever visibility the layout gives it.
        if(drawleId!=null){
			mImage.setImageDrawable(drawleId);
			mImage.setVisibility(View.VISIBLE);
		}
    }

    /**
     * 获取标题文字
     */
    public String getmText() {
        return mText.getText().toString();
    }

    /**
     * 设置标题文字
     */
    public void setmText(String title) {
        // The field is updated too, though only initView reads it, and that runs once at
        // construction.
        mTextContent = title;
        mText.setText(title);
    }

    /**
     * 获取输入框配置类型
     */
    public int getmEditTextType() {
        return mEditTextType;
    }

    /**
     * The listener is attached to the inner EditText, so that EditText is the TextView it
     * receives.
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        mEdit.setOnEditorActionListener(listener);
    }

    /**
     * 设置输入框配置类型
     */
    public void setmEditTextType(int mEditTextType) {
        // Stores the raw flags given. A value from the attributes was already mapped, so
        // getmEditTextType can return either form.
        this.mEditTextType = mEditTextType;
        mEdit.setInputType(mEditTextType);
    }

    /**
     * 获取输入框文字
     */
    public String getmEditText() {
        return mEdit.getText().toString();
    }

    /**
     * 设置输入框提示文字
     */
    public void setmEditTextHind(String mEditTextHind) {
        this.mEditTextHind = mEditTextHind;
        mEdit.setHint(mEditTextHind);
        // setPadding takes pixels, not dp, so 20 looks narrower on denser screens. It also forces
        // the top and bottom padding to 0.
        mEdit.setPadding(20, 0, 20, 0);
    }

    /**
     * 获取输入框
     */
    public EditText getEditTextView() {
        // Exposes the inner EditText so callers can change settings that have no setter here.
        return mEdit;
    }

   public void setMaxLength(int length){
	   // setFilters replaces any filters already on the EditText, so this drops them. A length of
	   // 5 stops input at 5 characters.
	   mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
   }

}
