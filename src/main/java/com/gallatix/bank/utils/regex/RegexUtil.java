/*
 * Checks user-entered text against regular expressions and digit rules, returning a message from
 * ValueUtil.getString on failure (or false) and null (or true) on success. validateSingle picks a
 * pattern and a label from two parallel static lists indexed by the ValidateType constant, and
 * validateMany runs it over a list and stops at the first error. Standalone checkers cover payment
 * numbers, six-digit and six-to-ten-digit passwords, codes, payee fields, names, emails, phones
 * and ID card numbers with a weighted check digit. All matching goes through validateValue. Both
 * lists are filled in static blocks, so string resources must be readable when the class first
 * loads.
 */
package com.gallatix.bank.utils.regex;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.regex.model.RegexModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式验证工具类
 * 
 *
 */
public class RegexUtil {
	/**
	 * 正则表达式集合，下标对应ValidateType
	 */
	private static ArrayList<String> mRegexArray = null;
	
	static{
		// The order of the add calls is the mapping from ValidateType constant to pattern: index 0
		// is PHONE_NUMBER_TYPE, 12 is SMG_CONTENT_TYPE, 20 is GET_PWD_TYPE. Adding or removing an
		// entry shifts every later type, and mTagInfoArray must shift the same way.
		mRegexArray = new ArrayList<String>();
		mRegexArray.add("[0-9]{11}");
		mRegexArray.add("[0-9]{7,12}");
		mRegexArray.add("[0-9]{16}");
		mRegexArray.add("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
		mRegexArray.add("([0-9]{1,2})");
		mRegexArray.add("[A-Z0-9a-z_\u4e00-\u9fa5]{6,16}");
		mRegexArray.add("[0-9]{6}");
		mRegexArray.add("[0-9]{4}");
		// Accepts positive decimals or integers with at least one nonzero digit: "0.5" and "12"
		// pass, "0" and "0.00" fail.
		mRegexArray.add("^((\\d+\\.\\d*[1-9]\\d*)|(\\d*[1-9]\\d*\\.\\d+)|(\\d*[1-9]\\d*))$");
		mRegexArray.add(".{6}");
		mRegexArray.add("[A-Z0-9a-z\u4e00-\u9fa5]{2,28}");
		mRegexArray.add("\\d{6}");
		mRegexArray.add(".{0,24}");
		mRegexArray.add("[A-Z0-9a-z]{12,28}");
		// Accepts 15 digits, 18 digits, or 17 digits followed by one letter.
		mRegexArray.add("\\d{15}|\\d{18}|\\d{17}+[A-Za-z]{1}");//id card
		mRegexArray.add(".{1,30}");
		mRegexArray.add("[0-9]{6,10}");
		mRegexArray.add("[0-9]{11}");
		mRegexArray.add("[0-9]{6}");
		mRegexArray.add("[0-9]{6}");
		mRegexArray.add("[0-9]{6}");

	}
	
	/**
	 * Labels parallel to mRegexArray, 21 entries each; indexes 10 and 12 hold null. validateSingle
	 * compares a label with tip strings to choose a specific message, or appends it to a generic
	 * prefix.
	 */
	private static ArrayList<String> mTagInfoArray = null;
	static{
		mTagInfoArray = new ArrayList<String>();
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip00));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip01));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip02));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip03));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip04));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip05));

		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip06));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip07));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip08));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip09));
		mTagInfoArray.add(null);
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip11));
		mTagInfoArray.add(null);
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip13));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip14));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip15));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip16));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip17));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip18));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip19));
		mTagInfoArray.add(ValueUtil.getString(R.string.string_RegexUtil_tip20));
	}

	public RegexUtil(){

	}
	
	/**
	 * 对输入内容进行正则表达式匹配
	 * 
	 * @param regexModel
	 *            RegexModel
	 * @return String null正确，其他值为错误信息
	 */
	public static String validateSingle(RegexModel regexModel) {

		String errorInfo = null;

		// A null model yields null, the same result as valid input.
		if (regexModel != null) {

			// EMPTY_TYPE is -1000, outside both lists, so it must be handled before any list
			// lookup; it only tests for non-empty content and returns the model's own tip.
			if ( regexModel.getValidateType() == ValidateType.EMPTY_TYPE ) {

				if ( StringUtil.isNotEmpty(regexModel.getContent()) ) {

				    return null;
				} else {

					return regexModel.getEmptyErrorTip();

				}

			} else if ( regexModel.getValidateType() == ValidateType.SIMPLE_PWD_TYPE ) {

				// SIMPLE_PWD_TYPE skips both lists; validatePwd supplies the message.
				errorInfo = RegexUtil.validatePwd(regexModel.getContent());

			} else if( regexModel.getValidateType() == ValidateType.SMG_CONTENT_TYPE ){
				// Index 12 is ".{0,24}". Null content becomes "", which passes, and trimming means
				// "  abc  " counts as three characters.
				String regexString = mRegexArray.get(regexModel
						.getValidateType());
				String msg = regexModel.getContent() == null ? "" : regexModel.getContent();
				boolean ret = RegexUtil.validateValue(msg.trim(), regexString);
				if (!ret) {
					return regexModel.getEmptyErrorTip();
				}else {
					return null;
				}
			}  else {

				// The type must lie in 0 to 20 or get throws IndexOutOfBoundsException, and
				// content must be non-null because it is trimmed directly.
				String tagInfo = mTagInfoArray.get(regexModel.getValidateType());

				String regexString = mRegexArray.get(regexModel
						.getValidateType());

				if ( regexString == null ) {

					errorInfo = null;
				} else {

					boolean ret = RegexUtil.validateValue(regexModel.getContent().trim(),
							regexString);

					if ( !ret ) {

						// A tip set on the model wins. Otherwise the label is compared with
						// freshly fetched tip strings, which in effect tests the type index: label
						// tip00 (index 0) gives tip21, tip16 gives tip22, tip08 gives tip26. Since
						// the test is by text, labels with equal text take the first matching
						// branch.
						if ( regexModel.getEmptyErrorTip() != null ) {

							errorInfo = regexModel.getEmptyErrorTip();

						} else

						if ( ValueUtil.getString(R.string.string_RegexUtil_tip00).equals(tagInfo) ) { //手机号码

							errorInfo = ValueUtil.getString(R.string.string_RegexUtil_tip21);

						} else if ( ValueUtil.getString(R.string.string_RegexUtil_tip16).equals(tagInfo) ){ //登录密码

							errorInfo = ValueUtil.getString(R.string.string_RegexUtil_tip22);

						} else if ( ValueUtil.getString(R.string.string_RegexUtil_tip17).equals(tagInfo) ){ //支付手机号

							errorInfo = ValueUtil.getString(R.string.string_RegexUtil_tip23);

						} else if ( ValueUtil.getString(R.string.string_RegexUtil_tip18).equals(tagInfo) ){ //密码

							errorInfo = ValueUtil.getString(R.string.string_RegexUtil_tip24);

						} else if ( ValueUtil.getString(R.string.string_RegexUtil_tip20).equals(tagInfo) ){ //密码

							errorInfo = ValueUtil.getString(R.string.string_RegexUtil_tip25);

						} else if ( ValueUtil.getString(R.string.string_RegexUtil_tip08).equals(tagInfo) ){ //$金额

							errorInfo = ValueUtil.getString(R.string.string_RegexUtil_tip26);

						} else {

							// Fallback is the tip27 prefix plus the label, or the prefix alone for
							// indexes 10 and 12.
							errorInfo = ValueUtil.getString(R.string.string_RegexUtil_tip27) + (tagInfo == null ? "" : tagInfo);

						}

					} else {
						errorInfo = null;
					}
				}
			}
		}
		
		return errorInfo;

	}
	
	/**
	 * 批量验证内容
	 * 
	 * @param regexModelArray
	 * @return
	 */
	public static String validateMany(List<RegexModel> regexModelArray) {

		String errorInfo = null;

		if ( regexModelArray != null ) {

			// List order decides which message is shown; a null or empty list returns null.
			for ( RegexModel item : regexModelArray ) {

				errorInfo = RegexUtil.validateSingle(item);

				if ( errorInfo != null ) {

					return errorInfo;
				}
			}
		}

		return errorInfo;
	}
	
	private static boolean validateValue( String content, String regexString ) {

		// The pattern is compiled on each call. matches() needs the whole input to match, so
		// patterns need no anchors; content must be non-null.
		Pattern pattern = Pattern.compile(regexString);
		Matcher matcher = pattern.matcher(content);
		return matcher.matches();
	}
	
	/**
	 * 验证水费的缴费编号
	 * @param num
	 * @return
	 */
	public static boolean validateWaterFeeNum(String num) {
		
		// Either "300" plus five digits (eight characters) or eleven letters or digits: "30012345"
		// passes, "3001234" fails.
		return RegexUtil.validateValue(num, "(300\\d{5})|([0-9a-zA-Z]{11})");
	}
	
	/**
	 * 验证交通罚款的单号
	 * @param num
	 * @return
	 */
	public static boolean validateTrafficNum(String num) {
		
		return RegexUtil.validateValue(num, "([0-9a-zA-Z]{11})|([0-9a-zA-Z]{16})");
	}
    public static boolean validateTwoDimensionMsg(String msg) {
        // Null or empty input returns false without matching; otherwise it wants URL-like text:
        // optional scheme, a host ending in one of the listed domains, optional port and path.
        return ValueUtil.isStrEmpty(msg) ? false : msg.matches("^(((ht|f)tp(s?))\\://)?(www.|[a-zA-Z].)[a-zA-Z0-9\\-\\.]+\\.(com|edu|gov|mil|net|org|biz|info|name|museum|us|ca|uk)(\\:[0-9]+)*(/($|[a-zA-Z0-9\\.\\,\\;\\?\\'\\\\+&amp;%\\$#\\=~_\\-]+))*$");
    }
	
	public static String validateUserName(String userName) {
		String msg = null;
		// Only emptiness is checked here.
		if ( ValueUtil.isStrEmpty(userName) ) {
			msg = ValueUtil.getString(R.string.string_RegexUtil_tip29);
		}
		
		return msg;
	}
	public static String validatePwd(String pwd) {
		String msg = null;
		
		// Emptiness, then length, then digits-only run first, so the parsing below never sees a
		// non-digit. Whitespace-only input gets tip28.
		if ( pwd == null || "".equals(pwd.trim()) ) {
			msg = ValueUtil.getString(R.string.string_RegexUtil_tip28);
		} else  if ( pwd.length() != 6 ) {
			msg = ValueUtil.getString(R.string.string_RegexUtil_tip24);
		} else if ( !RegexUtil.validateValue(pwd, "\\d{6}") ) {
			msg = ValueUtil.getString(R.string.string_RegexUtil_tip24);
			
		} else {
			char[] msgs = pwd.toCharArray();
			int[] msgsInt = new int[6];
			for ( int i = 0; i < 6; i++ ) {
				char tempI = msgs[i];
				msgsInt[i] = Integer.parseInt("" + tempI); 
			}
			
			//上升规则
			boolean isUp = true;
			int isUpContent = 0;
			// Ascending run: all five adjacent pairs rise by one, as in 345678, giving tip30.
			for ( int i = 0; i < 5; i++ ) {
				if ( msgsInt[i] == msgsInt[i+1] - 1 ) {
					isUpContent++;
				}
			}
			if ( isUpContent == 5 ) {
				isUp = false;
				msg = ValueUtil.getString(R.string.string_RegexUtil_tip30);
			}
			//下降
			boolean isDown = true;
			isUpContent = 0;
			// Descending run such as 987654 gives the same tip30.
			for ( int i = 0; i < 5; i++ ) {
				if ( msgsInt[i] == msgsInt[i+1] + 1 ) {
					isUpContent++;
				}
			}
			if ( isUpContent == 5 ) {
				isDown = false;
				msg = ValueUtil.getString(R.string.string_RegexUtil_tip30);
			}
			
			//相同
			boolean isEqual = true;
			isUpContent = 0;
			// All six equal, such as 777777, gives tip31. A run and all-equal exclude each other,
			// so at most one of the three checks sets msg.
			for ( int i = 0; i < 5; i++ ) {
				if ( msgsInt[i] == msgsInt[i+1] ) {
					isUpContent++;
				}
			}
			if ( isUpContent == 5 ) {
				isEqual = false;
				msg = ValueUtil.getString(R.string.string_RegexUtil_tip31);
			}
			
			// Runs only if no check fired. num1 and num2 take the first two distinct digits; a
			// third distinct digit sets num3 and stops. 121212 keeps num3 at -1 and gets tip32;
			// 121213 passes.
			if ( isUp && isDown && isEqual ) {
				int num1 = -1;
				int num2 = -1;
				int num3 = -1;
				for ( int i = 0; i < 6; i++ ) {
					int tempInt = msgsInt[i];
					
						
					if ( num1 < 0 ) {
						num1 = tempInt; 
					}
					
					if ( tempInt != num1 ) {
						if ( num2 < 0 ) {
							num2 = tempInt;
						}
						
						if ( tempInt != num2 ) {
							num3 = 1;
							break;
						}
					}
				}
				if (num3 == -1) {
					msg = ValueUtil.getString(R.string.string_RegexUtil_tip32);
				}
			} 
			
		}
		
		return msg;
	}

	public static String validate6Pwd(String pwd) {
		String msg = null;
		// Length counts the untrimmed text; anything outside 6 to 10 gets tip22.
		int length = pwd == null ? 0 : pwd.length();//获取密码位数
		if ( pwd == null || "".equals(pwd.trim()) ) {
			msg = ValueUtil.getString(R.string.string_RegexUtil_tip28);
		} else  if ( length > 10 ||length < 6 ) {
			msg = ValueUtil.getString(R.string.string_RegexUtil_tip22);
		} else if ( !RegexUtil.validateValue(pwd, "\\d{6,10}") ) {
			msg = ValueUtil.getString(R.string.string_RegexUtil_tip22);

		} else {
			char[] msgs = pwd.toCharArray();
			int[] msgsInt = new int[length];
			for ( int i = 0; i < length; i++ ) {
				char tempI = msgs[i];
				msgsInt[i] = Integer.parseInt("" + tempI);
			}

			//上升规则
			boolean isUp = true;
			int isUpContent = 0;
			// Same run tests over length-1 pairs: 1234567 has six rising pairs and gets tip30.
			for ( int i = 0; i < length-1; i++ ) {
				if ( msgsInt[i] == msgsInt[i+1] - 1 ) {
					isUpContent++;
				}
			}
			if ( isUpContent == length-1 ) {
			    //密码位数就是length  isUpContent==length-1
				isUp = false;
				msg = ValueUtil.getString(R.string.string_RegexUtil_tip30);
			}
			//下降
			boolean isDown = true;
			isUpContent = 0;
			for ( int i = 0; i < length-1; i++ ) {
				if ( msgsInt[i] == msgsInt[i+1] + 1 ) {
					isUpContent++;
				}
			}
			if ( isUpContent == length-1 ) {
				isDown = false;
				msg = ValueUtil.getString(R.string.string_RegexUtil_tip30);
			}

			//相同
			boolean isEqual = true;
			isUpContent = 0;
			for ( int i = 0; i < length-1; i++ ) {
				if ( msgsInt[i] == msgsInt[i+1] ) {
					isUpContent++;
				}
			}
			if ( isUpContent == length-1 ) {
				isEqual = false;
				msg = ValueUtil.getString(R.string.string_RegexUtil_tip31);
			}

			// Same two-distinct-digit rule, so 1010101010 gets tip32.
			if ( isUp && isDown && isEqual ) {
				int num1 = -1;
				int num2 = -1;
				int num3 = -1;
				for ( int i = 0; i < length; i++ ) {
					int tempInt = msgsInt[i];
					if ( num1 < 0 ) {
						num1 = tempInt;
					}

					if ( tempInt != num1 ) {
						if ( num2 < 0 ) {
							num2 = tempInt;
						}

						if ( tempInt != num2 ) {
							num3 = 1;
							break;
						}
					}
				}
				if (num3 == -1) {
					msg = ValueUtil.getString(R.string.string_RegexUtil_tip32);
				}
			}

		}

		return msg;
	}

	public static String validVerify(String content) {
		String msg = null;
		boolean ret  = true;
		// ret starts true, so the match always runs. \w already covers letters, digits and
		// underscore, so this means exactly six word characters: "a_1B2c" passes.
		if  (ret) {
			String matchString = "([\\w]{6})|([0-9a-zA-Z]{6})|([\\d]{6})";// 只能是6位
			  ret = RegexUtil.validateValue(content,
					matchString);
			if (!ret) {
				msg = ValueUtil.getString(R.string.string_RegexUtil_tip33);
			}
		}
		return msg;
	}

	public static String validverify4Payee(String content) {
		String msg = null;
		boolean ret  = true;
		if  (ret) {
			// Two to 58 word characters; spaces and non-ASCII letters fail.
			String matchString = "([\\w]{2,58})|([0-9a-zA-Z]{2,58})|([\\d]{2,58})";
			ret = RegexUtil.validateValue(content,
					matchString);
			if (!ret) {
				msg = ValueUtil.getString(R.string.string_RegexUtil_tip34);
			}
		}
		return msg;
	}

	public static boolean validverifyRealName(String content) {
		// Two to 32 characters from the range U+2E80 to U+FE4F or the other characters inside the
		// brackets.
		String matchString = "[\\u2E80-\\uFE4F|·|.]{2,32}";
		return RegexUtil.validateValue(content,matchString);
	}

	public static boolean validerifyEmail(String content) {
		String matchString = "(^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+.){1,63}[a-z0-9]+$)";
		return RegexUtil.validateValue(content,matchString);
	}

	public static boolean validVerifyPhone(String content) {
		// Eleven digits starting with 1 and then 3 to 9: 13812345678 passes, 12812345678 fails.
		String matchString = "(^1[3456789][0-9]{9}$)";
		return validateValue(content,matchString);
	}

	public static boolean validVerifyICard(String content) {
		String matchString = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";
		return validateValue(content,matchString);
	}

	public static void regexCardNumber(String anther){
	String matchString = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";
		 // Format is checked first, then dispatch by length; 17 digits plus X has length 18 and
		 // goes to cheak18.
		 if (Pattern.matches(matchString, anther)) {
		 // 身份证验证工具
		 if (anther.length() == 18) {
			 cheak18(anther);
		 } else if (anther.length() == 15) {
			 cheak15(anther);
		 }
	 }
		return;
 }

	public static boolean cheak18(String card) {

		int cardnum;
		int lastnum;

		// 获取验证码
		// 获取数字和字母的验证码
		// 获取字符串最后一位(也就是验证码部分)
		String lastChar;

		// For 18 characters getlastCardnumber returns only the computed check value, "88" standing
		// for X; both it and a final x or X map to 10 so they compare as numbers.
		if (getlastCardnumber(card).equalsIgnoreCase("88")) {
			lastnum = 10;
		} else {
			lastnum = Integer.parseInt(getlastCardnumber(card));
		}

		lastChar = card.substring(card.length() - 1);
		if (lastChar.equalsIgnoreCase("x")) {
			cardnum = 10;
		} else {
			cardnum = Integer.parseInt(lastChar);
		}
		System.out.println("lastnum="+lastnum+",cardlast:"+cardnum);
		return cardnum == lastnum;
		}


		// 15 位身份证先补全为18位再校验
		public static boolean cheak15(String card) {
			// For 15 characters getlastCardnumber returns the full 18-character number, which
			// cheak18 then checks.
			return cheak18(getlastCardnumber(card));
		}

		// 计算身份证校验码（88代表X），15位号码时返回补全后的18位号码
		public static String getlastCardnumber(String card) {

			// Each of the first 17 digits is multiplied by its weight; the sum mod 11 indexes
			// arrCh. A sum of 46 gives 46 % 11 = 2, arrCh[2] = 88, meaning X.
			int[] arrInt = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
			int[] arrCh = {1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2};
			int nTemp = 0;
			boolean islong = true;
			if(card.length() != 18){
				islong = false;
				//身份证号十五位转换为十八位   加上19
				String temp = card.substring(0, 6) + "19" + card.substring(6,card.length());
				card = temp;
			}
			for (int i = 0; i < 17; ++i) {
				nTemp += Integer.parseInt(card.charAt(i)+"")*arrInt[i];
			}
			// Two return shapes: the bare check value ("88" for X) for 18-character input, or the
			// completed 18-character number with X spelled out.
			return islong ? (arrCh[nTemp % 11] + "") : card + (arrCh[nTemp % 11] == 88 ? "X" : arrCh[nTemp % 11] + "");
		}


    /**
     * 验证收款方账号
     * @param content
     * @return
     */
    public static String validverify4PayeeAccount(String content) {
        String msg = null;
        boolean ret  = true;
        if  (ret) {
            // Four to 32 word characters.
            String matchString = "([\\w]{4,32})|([0-9]{4,32})|([\\d]{4,32})";
            ret = RegexUtil.validateValue(content,
                    matchString);
            if (!ret) {
                msg = ValueUtil.getString(R.string.string_RegexUtil_tip35);
            }
        }
        return msg;
    }

    /**
     * 验证附言
     * @param content
     * @return
     */
    public static String validverify4Reason(String content) {
        String msg = null;
        boolean ret  = true;
        if  (ret) {
            // Zero to 200 word characters, so an empty string passes while spaces or Chinese text
            // fail.
            String matchString = "([\\w]{0,200})|([0-9a-zA-Z]{0,200})|([\\d]{0,200})";
            ret = RegexUtil.validateValue(content,
                    matchString);
            if (!ret) {
                msg = ValueUtil.getString(R.string.string_RegexUtil_tip36);
            }
        }
        return msg;
    }

	/***
	 *验证密码是否合格
	 * @param password
	 * @return
	 */
	public static boolean validPasswordNotSimple(String password){
	    boolean isLegTal=false;
		//两种特殊密码不合格
		if(password!=null&&password.length()==6&&!(password.equals("123456") || password.equals("654321"))){
			List<String> passList=new ArrayList<String>();
			for (int i = 0; i < 6; i++) {
				// Collects distinct characters; a size of 1 means all six are equal.
				if(!passList.contains(password.substring(i,i+1)))passList.add(password.substring(i,i+1));
			}
			if(passList.size()!=1){
			  isLegTal=true;
			}
		}
		return isLegTal;
	}

}
