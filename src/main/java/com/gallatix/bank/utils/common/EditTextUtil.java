/*
 * Static helpers that configure EditText fields and check plain strings. They mask a phone or
 * account number while the field is not being edited, keeping the real value in the view's tag so
 * that set can swap it back in on focus, Back or touch. They also limit length and allowed
 * characters through key listeners and text watchers, and drive amount entry with an integer-digit
 * cap and two decimals. The rest moves the cursor, deletes, focuses, and checks mobile numbers and
 * email addresses. Watchers that rewrite the text re-enter themselves through setText, and each
 * one stops that recursion with an equality check.
 */
package com.gallatix.bank.utils.common;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.utils.regex.model.RegexModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Every member is static. The setOn...Listener calls replace any listener of that kind already on
 * the field, while addTextChangedListener adds a watcher to those already there.
 */
public class EditTextUtil {

	/**
	 * 手机号码标记
	 */
	public static final String TYPE_PHONE_MSG = ValueUtil.getString(R.string.string_EditTextUtil_tip01);
	/**
	 * 银行账号标记
	 * */
	public static final String TYPE_ACCOUNT_MSG = ValueUtil.getString(R.string.string_EditTextUtil_tip02);

	/**
	 * 隐藏数据显示控制接口（接口不需要实现，目</br>
	 * 前只是做的常量标识定义）
	 */
	public interface HIDDENTYPE {
		/**
		 * 手机号码
		 */
		int TYPE_PHONE = 0;
		/**
		 * 银行账号
		 */
		int TYPE_ACCOUNT = 1;
	}

	/**
	 * 上一次点击时间
	 */
	static long lastClickTime = System.currentTimeMillis();
	;
	/**
	 * 随机数
	 */
	static int[] mRandom;

	/**
	 * 设置edittext内容隐藏或展示模式 (手机号码或者银行卡号)
	 * 
	 * @param editTxt
	 * @param content
	 * @param type    {@link HIDDENTYPE }
	 */
	public static void setEditTContentHiddenOrShow(final EditText editTxt, String content, final int type) {
		// Only content of exactly 11 characters is masked at install time, and its real value goes
		// into the tag. Content of any other length leaves both the text and the tag as they were.
		if (content != null) {
			if (content.length() == 11) {
				editTxt.setTag(content);
				if (type == HIDDENTYPE.TYPE_PHONE) {
					editTxt.setText(StringUtil.hiddenPhoneNum(content));
				} else if (HIDDENTYPE.TYPE_ACCOUNT == type) {
					editTxt.setText(StringUtil.concealAccount(content));
				}
			}
		}

		// When focus is lost the field is masked. When focus is gained it is unmasked only if the
		// soft keyboard is up; otherwise it stays masked (see set).
		editTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				set(editTxt, hasFocus, type);
			}
		});
		// A released Back key while the keyboard is up masks the field again. Returning false
		// leaves the key unconsumed, so Back still closes the keyboard as usual.
		editTxt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					if (SystemInfoUtil.iskeyBoardActivite(v.getContext(), v)) {
						set(editTxt, false, type);
					}
				}
				return false;
			}
		});
		// This runs on every touch event, not just the first press. Returning false keeps the
		// normal cursor and selection handling.
		editTxt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				editTxt.requestFocus();
				set(editTxt, true, type);
				return false;
			}
		});
	}

	/**
	 * 根据给定条件限制手机号的输入位数
	 * 
	 * @param edit
	 * @param lower (手机号码长度的最小值)
	 * @param upper (手机号码长度的最大值)
	 */
	public static void controlPhoneInputLength(EditText edit, int lower, int upper) {
		// beforeTextChanged saves the old text, and onTextChanged rewrites the field with setText
		// on every change. That setText re-enters the watcher until the text equals the saved
		// copy, so a normal keystroke costs one extra nested pass.
		edit.addTextChangedListener(new TextWatcher() {
			/**
			 * 输入控制之前的字符串
			 */
			private String before = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (ValueUtil.isStrEmpty(s.toString())) {
					return;
				} else {
					if (this.before.equals(s.toString())) {
						return;
					} else {
						int len = s.length();
						int end = edit.getSelectionEnd();
						if (len < lower || len > upper) {
							// With upper 11, typing a 12th digit keeps only the first 11
							// characters.
							s = s.subSequence(0, Math.min(len, upper));
						}
						// With the cursor at or past upper, it is clamped to upper before the
						// truncated text is written back.
						if (end >= upper) {
							end = upper;
						}
						edit.setText(s);
						edit.setSelection(end);
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				this.before = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
		// This also replaces the key listener, so only the digits 0 to 9 can be typed.
		controlOnlyInputNum(edit);

	}

	/**
	 * 控制输入证件只能输入数字和字母
	 * 
	 * @param edit
	 */
	public static void controlOtherInputIdType(EditText edit) {
		// Only the listed ASCII digits and letters can be typed. Spaces, punctuation and other
		// scripts are dropped as they are typed.
		edit.setKeyListener(DigitsKeyListener.getInstance("1234567890aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPqQrRsStTuUvVwWxXyYzZ"));
	}

	/**
	 * 根据给定条件限制输入位数
	 * 
	 * @param edit
	 * @param lower (最小值)
	 * @param upper (最大值)
	 */
	public static TextWatcher controlNormalInputLength(EditText edit, int lower, int upper) {
		// Same rules as the phone variant. The watcher is returned so callers can remove it.
		TextWatcher mTextWatcher = new TextWatcher() {
			/**
			 * 输入控制之前的字符串
			 */
			private String before = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (ValueUtil.isStrEmpty(s.toString())) {
					return;
				} else {
					if (this.before.equals(s.toString())) {
						return;
					} else {
						int len = s.length();
						int end = edit.getSelectionEnd();
						if (len < lower || len > upper) {
							s = s.subSequence(0, Math.min(len, upper));
						}
						if (end >= upper) {
							end = upper;
						}
						edit.setText(s);
						edit.setSelection(end);
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				this.before = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		};
		// Unlike the phone variant, no key listener is set here, so any character is allowed and
		// only the length is limited.
		edit.addTextChangedListener(mTextWatcher);
		return mTextWatcher;

	}

	/**
	 * 控制输入监听事件
	 * 
	 * @param edit
	 * @param lower
	 * @param upper
	 * @return
	 */
	public static TextWatcher controlOnlyInputNumAndEnglishWithLength(EditText edit, int lower, int upper) {
		// Combines the length cut with stringFilter, which removes every character that is not an
		// ASCII letter or digit.
		TextWatcher mTextWatcher = new TextWatcher() {

			/**
			 * 输入控制之前的字符串
			 */
			private String before = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (ValueUtil.isStrEmpty(s.toString())) {
					return;
				} else if (this.before.equals(s.toString())) {
					return;
				} else {
					int len = s.length();
					int end = edit.getSelectionEnd();
					if (len < lower || len > upper) {
						s = s.subSequence(0, Math.min(len, upper));
					}

					// The filter reads the field's current text, not the truncated s, and the
					// shorter of the two wins. For example, with upper 10, typing "ab#" gives str
					// "ab", so s becomes "ab" and the cursor moves to 2.
					String editable = edit.getText().toString();
					String str = stringFilter(editable.toString());
					if (s.length() > str.length()) {
						s = str;

						// The cursor is set to the end of the filtered text so it cannot point
						// past the characters that were removed.
						end = str.length();
					}

					if (end >= upper) {
						edit.setText(s);
						edit.setSelection(upper);
						return;
					} else {
						edit.setText(s);
						edit.setSelection(end);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				this.before = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		};
		edit.addTextChangedListener(mTextWatcher);
		return mTextWatcher;
	}

	/**
	 * 只允许输入数字
	 * 
	 * @param edit {@link EditText} 输入源
	 */
	public static void controlOnlyInputNum(EditText edit) {
		// NumberKeyListener drops any typed character not returned by getAcceptedChars. The
		// TYPE_CLASS_PHONE input type asks the IME for a phone-style keypad.
		edit.setKeyListener(new NumberKeyListener() {

			public int getInputType() {
				return InputType.TYPE_CLASS_PHONE;
			}

			@Override
			protected char[] getAcceptedChars() {
				char[] numberChars = { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0' };
				return numberChars;
			}
		});
	}

	/**
	 * 只允许输入数字或者X
	 * 
	 * @edit 输入源
	 */
	public static void controlIdentifyInputNum(EditText edit) {
		// The text input type requests a full keyboard rather than a phone pad, so that x or X can
		// be typed next to the digits.
		edit.setKeyListener(new NumberKeyListener() {

			public int getInputType() {
				return InputType.TYPE_CLASS_TEXT;
			}

			@Override
			protected char[] getAcceptedChars() {
				char[] numberChars = { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'x', 'X' };
				return numberChars;
			}
		});
	}

	/**
	 * 只允许输入字母x
	 * 
	 * @edit 输入源
	 */
	public static void controlIdentifyInputX(EditText edit) {
		edit.setKeyListener(new NumberKeyListener() {

			public int getInputType() {
				return InputType.TYPE_CLASS_TEXT;
			}

			@Override
			protected char[] getAcceptedChars() {
				char[] numberChars = { 'x', 'X' };
				return numberChars;
			}
		});
	}

	/**
	 * 设置输入为交易金额模式 </br>
	 * 只能输入数字和小数点
	 * 
	 * @param edit {@link EditText}
	 */
	public static void controlMoneyNum(EditText edit) {
		// Adds '.' to the digits, but the number of points or decimals is not limited here;
		// setMoneyWidget's watcher enforces that.
		edit.setKeyListener(new NumberKeyListener() {

			public int getInputType() {
				return InputType.TYPE_CLASS_PHONE;
			}

			@Override
			protected char[] getAcceptedChars() {
				char[] numberChars = { '.', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0' };
				return numberChars;
			}
		});
	}

	/**
	 * 给定电话号码，返回输入电话号码的规则 </br>
	 * 输入的号码可以是包含除数字以外的其他符号，但有效位数的有效位数为为0-9的数字并且数字个数为11</br>
	 * 格式为 13899999999 或者 +8613899999999 或者 0086-13899999999
	 * 
	 * @param phoneNum
	 * @return 格式化后的电话号码
	 */
	public static String replacePhoneNum(String phoneNum) {
		// The prefix stripping only ever sees input with fewer than 11 digits, because longer
		// input comes back as bare digits. For example, "+8613899999999" returns "13899999999"
		// straight from getFormatPhoneNumber, while "+86123" becomes "123".
		String retu = "";
		String formatNum = getFormatPhoneNumber(phoneNum);
		// A null result, meaning the 11th digit from the end was not '1', gives an empty string.
		if (formatNum == null) {
			return retu;
		}
		int lenth = formatNum.length();
		if ((formatNum.startsWith("+86")) || (formatNum.startsWith("086"))) {
			retu = formatNum.substring(3, lenth);
		} else if (formatNum.startsWith("0086")) {
			retu = formatNum.substring(4, lenth);
		} else {
			retu = formatNum;
		}
		return retu;
	}

	/**
	 * 获取电话号码（取最后11位数字，第11位须为1，否则返回null；数字不足11位时原样返回）
	 * 
	 * @param phoneNumber
	 * @return
	 */
	public static String getFormatPhoneNumber(String phoneNumber) {
		// The scan runs from the end, appending digits in reverse and skipping '+', '-' and other
		// non-digits, and the buffer is reversed at the end. For example, "0086-13899999999" stops
		// at the '1' of "138" and yields "13899999999". phoneNumber must not be null.
		int count = 0;
		StringBuffer sb = new StringBuffer();

		for (int i = phoneNumber.length() - 1; i >= 0; i--) {
			char c = phoneNumber.charAt(i);
			if ((c >= 48) && (c <= 57)) {
				sb.append(c);
				count++;
			}
			if (count == 11) {
				// 49 is '1' and c is the 11th digit counted, i.e. the leading digit of the number.
				if (c != 49) {
					return null;
				}

				break;
			}
		}

		// The break caps count at 11, so this test only passes when exactly 11 digits were
		// collected.
		if (count >= 11) {
			return sb.reverse().toString();
		}
		return phoneNumber;
	}

	/**
	 * 在光标位置插入内容
	 * 
	 * @param editText
	 * @param content
	 */
	public static void insertContentAtCursor(EditText editText, String content) {
		// With a selection, content is inserted before it and the selected text is kept, not
		// replaced.
		int start = editText.getSelectionStart();
		editText.getText().insert(start, content);
	}

	/**
	 * 删除光标前的单个字符
	 * 
	 * @param editText
	 */
	public static void deleteCursorFontChar(EditText editText) {
		// Nothing is deleted at position 0. With a selection, only the character before its start
		// is removed.
		int start = editText.getSelectionStart();
		if (start > 0) {
			editText.getText().delete(start - 1, start);
		}
	}

	/**
	 * 屏蔽系统自带的键盘
	 * 
	 * @param editText
	 */
	public static void shieldSystemKeyBoard(EditText editText) {
		// TYPE_NULL keeps the system IME closed while the cursor stays visible for custom key
		// input. The touch listener returns true and so consumes every touch, which means tapping
		// cannot move the cursor.
		editText.setInputType(InputType.TYPE_NULL);
		editText.setCursorVisible(true);
		editText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	/**
	 * 获得焦点时隐藏系统键盘
	 */
	@Deprecated
	public static void hidenSystemKeyBoardWhenGetFocus(final Activity activity, EditText editText) {
		// This replaces any existing focus listener, including the masking listener from
		// setEditTContentHiddenOrShow.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					SystemInfoUtil.hideKeyBoard(activity);
				}
			}

		});
	}

	public static void hidenSystemKeyBoardWhenGetFocusWithCurrentAct(EditText editText, boolean isLogin) {
	}

	/**
	 * 获取焦点
	 * 
	 * @param editText
	 */
	public static void requestFocus(EditText editText) {
		// Passes showSoftInput false, so the keyboard is not opened.
		requestFocus(editText.getContext(), editText, false);
	}

	/**
	 * 控制不能输入中文
	 * 
	 * @param editText 输入框
	 */
	public static void controlInputChinese(final EditText editText) {
		// Removes every character that is not an ASCII letter or digit, Chinese included, and
		// moves the cursor to the end.
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String editable = editText.getText().toString();
				String str = stringFilter(editable.toString());
				// Once the text is filtered it equals its own filtered form, so the nested call
				// made by setText changes nothing and the recursion stops.
				if (!editable.equals(str)) {
					editText.setText(str);
					// 设置新的光标所在位置
					editText.setSelection(str.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 过滤特殊字符和中文字符
	 * 
	 * @param str
	 * @return 返回过滤好的字符串
	 * @throws PatternSyntaxException
	 */
	public static String stringFilter(String str) throws PatternSyntaxException {
		// Any character outside a-z, A-Z and 0-9 matches and is removed, so "a-b 1" gives "ab1".
		// The trim changes nothing because spaces are already gone.
		String regEx = "[^a-zA-Z0-9]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	/**
	 * 获取焦点
	 * 
	 * @param context        上下文
	 * @param editText       编辑框
	 * @param showSoftInput: true 弹出软键盘 false 屏蔽软键盘
	 */
	public static void requestFocus(Context context, EditText editText, boolean showSoftInput) {
		// A disabled field is left unchanged. Focusable-in-touch-mode is set before requestFocus
		// so that focus can be taken while in touch mode, and the cursor is finally placed at the
		// end of the text.
		if (editText.isEnabled()) {
			editText.setFocusableInTouchMode(true);
			editText.setFocusable(true);
			editText.requestFocus();
			editText.setCursorVisible(true);
			if (showSoftInput) {
				SystemInfoUtil.showKeyboard(context, editText);
			}
			editText.setSelection(editText.getText().length());

		}
	}

	/**
	 * 设置金额输入类型（数字和小数点）
	 * 
	 * @param editText {@link EditText} 输入框
	 */
	public static void setMoneyInputType(EditText editText) {
		// The input type is set first and the key listener second, which limits typed characters
		// to digits and '.'.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		controlMoneyNum(editText);
	}

	public static void setNumberInputType(EditText editText) {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/**
	 * 设置金额输入框，限制整数位数和两位小数
	 * 
	 * @param editTextSource {@link EditText} 输入框
	 * @param dontuse        参数不用
	 * @param numLength      整数部分的最大位数
	 */
	public static void setMoneyWidget(final EditText editTextSource, Object dontuse, final int numLength) {
		// The watcher records the text before each change. Afterwards it cuts an integer part
		// longer than numLength or a fraction longer than two digits, clears a leading '0' that is
		// not part of "0.", turns a leading '.' into "0.", and then puts the cursor back.
		setMoneyInputType(editTextSource);
		editTextSource.addTextChangedListener(new TextWatcher() {
			// Stays null until the first beforeTextChanged call.
			private String beforeText = null;

			/**
			 * 设置输入的内容和光标位置
			 *
			 * @param content
			 * @param index
			 */
			private void setEditTextContentAndSelection(String content, int index) {
				// When there was no earlier text, con stays empty and the field is cleared.
				String con = "";
				if (beforeText != null && beforeText.length() > 0) {
					if (beforeText.startsWith(".")) {
						con = "0.";
					}
					// If the old and new text both have a point, the old fraction is kept and only
					// the new integer part is used, so a third decimal digit is undone: "12.34"
					// plus "5" gives back "12.34".
					if (beforeText.contains(".") && content.contains(".")) {
						con = content.split("\\.")[0] + "." + beforeText.split("\\.")[1];
					} else if (content.length() > 0 && content.contains(".")) {
						// index is the start of the change passed from onTextChanged. The
						// character at index is replaced by '.' and the fraction is cut to two
						// digits, so "12345" with ".678" pasted at 5 gives "12345.67".
						String first_part = content.substring(0, index);
						String second_part = content.substring(index + 1);
						if (second_part.length() > 2) {
							second_part = second_part.substring(0, 2);
						}

						con = first_part + "." + second_part;
					} else if (content.length() > 0 && !content.contains(".")) {
						// This branch is only reached when content is longer than numLength. With
						// numLength 6, "1234567" becomes "123456".
						con = content.substring(0, numLength);
					}
				}

				// The cursor goes one place before where it was after the change and is capped to
				// the new length. The catch absorbs the exception setSelection throws when
				// indexEnd is 0 and -1 would be passed.
				int indexEnd = editTextSource.getSelectionEnd();
				editTextSource.setText(con);
				if (index > con.length()) {
					editTextSource.setSelection(con.length());
				} else if ((indexEnd - 1) > con.length()) {
					editTextSource.setSelection(con.length());
				} else {
					try {
						editTextSource.setSelection(indexEnd - 1);
					} catch (Exception e) {
					}

				}

			}

			/**
			 * 重写改变事件
			 */
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = editTextSource.getText().toString();
				// split drops trailing empty strings, so "12." yields one element and is never
				// taken as an over-long fraction, while "12.345" yields a fraction of length 3 and
				// is cut.
				String array[] = content.split("\\.");
				if (content.indexOf(".") != -1) {
					if (array.length == 2 && array[1].length() > 2) {
						setEditTextContentAndSelection(content, start);
					}
				} else {
					if (content.length() > numLength) {
						setEditTextContentAndSelection(content, start);
					}
				}
				// A leading '0' followed by anything other than '.' clears the field: "05" becomes
				// empty, while "0" and "0.5" stay.
				if (content.length() > 0 && content.startsWith("0")) {
					if (!(content.length() > 1 && "0.".equals(content.substring(0, 2)))) {
						if (content.length() > 1) {
							editTextSource.setSelection(1);
							editTextSource.setText("");
						}
					}
				}
				// The setText re-enters the watcher, where "0." passes the leading-zero rule.
				if (content.length() > 0 && content.startsWith(".")) {
					editTextSource.setText("0.");
					editTextSource.setSelection(2);
				}

				if (content.length() > 0 && beforeText.contains(".")) {
					if (content.endsWith(".")) {

					}
				}
			}

			/**
			 * 获取文本输入之前的内容
			 */
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				beforeText = editTextSource.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		editTextSource.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	/**
	 * 设置显示或者隐藏显示框中的内容，类型参见 {@linkplain HIDDENTYPE}
	 * 
	 * @param editTxt
	 * @param hasFocus
	 * @param type
	 */
	private static void set(EditText editTxt, boolean hasFocus, int type) {
		// The tag holds the unmasked value. Text containing '*' is masked, so the real value is
		// read back from the tag; otherwise the visible text is taken as the real value, so edits
		// made while unmasked become the new value.
		String content = editTxt.getText().toString();
		if (content.contains("*")) {
			content = (String) editTxt.getTag();
		}
		int start = editTxt.getSelectionStart();
		int end = editTxt.getSelectionEnd();
		// Masking happens on focus loss, or on focus gain while the keyboard is not up.
		if (!hasFocus || !(SystemInfoUtil.iskeyBoardActivite(editTxt.getContext(), editTxt))) {
			String showContent = getHiddenContent(type, content);
			editTxt.setText(showContent);
			editTxt.setTag(content);
			// Masking that leaves the text unchanged means the value failed the type's format
			// check, and the type's message is shown as a toast.
			if (content != null && content.equalsIgnoreCase(showContent)) {
				Toast.makeText(editTxt.getContext(),
						getErrorMsg(type), Toast.LENGTH_SHORT).show();
			}
		} else {
			editTxt.setText(content);
		}
		editTxt.setSelection(start, end);
	}

	/**
	 * @param type
	 * @return
	 */
	private static String getErrorMsg(int type) {
		// Unknown types give an empty message.
		String tmp = "";
		switch (type) {
		case HIDDENTYPE.TYPE_PHONE:
			tmp = EditTextUtil.TYPE_PHONE_MSG;
			break;
		case HIDDENTYPE.TYPE_ACCOUNT:
			tmp = EditTextUtil.TYPE_ACCOUNT_MSG;
			break;
		}
		return tmp;
	}

	/**
	 * 获取要显示的字符数据
	 * 
	 * @param type 类型
	 * @param str
	 * @return
	 */
	private static String getHiddenContent(int type, String str) {
		String tmp = str;
		switch (type) {
		case HIDDENTYPE.TYPE_PHONE:
			// The text is checked against rule 0 of RegexUtil, and a null result from
			// validateSingle leads to masking.
			if (RegexUtil.validateSingle(new RegexModel(0, str)) == null) {
				tmp = StringUtil.hiddenPhoneNum(str);
			}
			break;
		case HIDDENTYPE.TYPE_ACCOUNT:
			// Account numbers are masked only when they are exactly 16 characters long.
			if (ValueUtil.isNotEmpty(str) && str.length() == 16) {
				tmp = StringUtil.concealAccount(str);
			}
			break;
		}
		return tmp;
	}

	// 控制输入长度
	public static void controlEditTextInputLength(EditText edit, int max) {
		// setFilters replaces every existing filter on the field. LengthFilter cuts typed or
		// pasted text beyond max characters.
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });
	}

	public static boolean validateMobile(String identity) {
		if (StringUtil.isEmpty(identity)) {
			return false;
		} else {

			// Pattern.matches requires the whole string to match. It accepts either 1, then a
			// digit from 3 to 9, then 9 more digits; or 0, then 2 to 3 digits, then 7 to 8 digits
			// starting 1 to 9. For example, "13899999999" and "0101234567" both pass.
			String pattern = "((1[3-9]\\d{9})|((0\\d{2,3}){1}([1-9]\\d{6,7}){1}))";
			return Pattern.matches(pattern, identity);
		}
	}

	public static boolean validateEmail(String email) {
		boolean flag = false;
		int pos = email.indexOf("@");
		if (pos == -1 || pos == 0 || pos == email.length() - 1) {
			return flag;
		}
		String strArr[] = email.split("@");
		if (strArr.length != 2) {
			return flag;
		} else {
			String first = strArr[0];
			for (int i = 0; i < first.length(); i++) {
				char c = first.charAt(i);
				if (!Character.isLetter(c) && !Character.isDigit(c)) {
					return flag;
				}
			}

			String second = strArr[1];
			pos = second.indexOf(".");
			if (pos == -1 || pos == 0 || second.endsWith(".")) {
				return flag;
			}
			// A doubled dot, as in "mail..com", produces an empty label, which fails below.
			strArr = second.split("\\.");
			for (int j = 0; j < strArr.length; j++) {
				String value = strArr[j];
				if (value.length() == 0) {
					return flag;
				} else {
					for (int i = 0; i < value.length(); i++) {
						char c = value.charAt(i);
						if (!Character.isLetter(c) && !Character.isDigit(c)) {
							return flag;
						}
					}

				}
			}

			flag = true;
		}
		return flag;
	}
}
