/*
 * Turns a set of on-screen key images into an amount entry pad whose only amount state is the text
 * of one TextView. The constructors cast the Context to an Activity, look up each key by id and
 * register this instance as its click handler. The second constructor also sets up three
 * payment-method icons from the activation status and a list of enabled transaction codes. onClick
 * dispatches by view id to inputNumber, inputPoint, back and clear, and each of these reads the
 * current text and writes back the edited text. The flag set through ccannnot stops key input
 * while it equals 1.
 */
package com.gallatix.bank.module.store.amountboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhwktransreceiptinit.TransTypeListBean;
import com.gallatix.bank.module.jihuoma.GotojihuomaActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.widget.dialog.DiaLogShow;

import java.util.Iterator;
import java.util.List;

public class AmountBoard_getmoney implements View.OnClickListener{
	private Context mContext;
	/** 显示框 */
	private TextView showText;

	/**
	 * Keypad buttons found by id in the hosting Activity; weixin, zhifubao and yinlian are only
	 * assigned by the four-argument constructor.
	 */
	private ImageView number0, number1, number2, number3, number4, number5, number6, number7, number8, number9, clear, back, weixin,zhifubao,yinlian;
	private ImageView point;
	private String isActived;//是否激活
	/** 为 1 时键盘不响应输入 */
	private int flag = 0;

	/**
	 * The context must be an Activity because it is cast directly. A key is registered only when
	 * its id exists in the layout, so layouts that leave out some keys still work.
	 */
	public AmountBoard_getmoney(Context context, String isActive, int color) {
		mContext = context;
		Activity activity = (Activity) context;
		isActived=isActive;
		/**数字键0*/
		number0 = (ImageView) activity.findViewById(R.id.iv_numb0);
		if (number0 != null) {
			number0.setOnClickListener(this);
		}
		/**数字键1*/
		number1 = (ImageView) activity.findViewById(R.id.iv_numb1);
		if (number1 != null) {
			number1.setOnClickListener(this);
		}
		/**数字键2*/
		number2 = (ImageView) activity.findViewById(R.id.iv_numb2);
		if (number2 != null) {
			number2.setOnClickListener(this);
		}
		/**数字键3*/
		number3 = (ImageView) activity.findViewById(R.id.iv_numb3);
		if (number3 != null) {
			number3.setOnClickListener(this);
		}
		/**数字键4*/
		number4 = (ImageView) activity.findViewById(R.id.iv_numb4);
		if (number4 != null) {
			number4.setOnClickListener(this);
		}
		/**数字键5*/
		number5 = (ImageView) activity.findViewById(R.id.iv_numb5);
		if (number5 != null) {
			number5.setOnClickListener(this);
		}
		/**数字键6*/
		number6 = (ImageView) activity.findViewById(R.id.iv_numb6);
		if (number6 != null) {
			number6.setOnClickListener(this);
		}
		/**数字键7*/
		number7 = (ImageView) activity.findViewById(R.id.iv_numb7);
		if (number7 != null) {
			number7.setOnClickListener(this);
		}
		/**数字键8*/
		number8 = (ImageView) activity.findViewById(R.id.iv_numb8);
		if (number8 != null) {
			number8.setOnClickListener(this);
		}
		/**数字键9*/
		number9 = (ImageView) activity.findViewById(R.id.iv_numb9);
		if (number9 != null) {
			number9.setOnClickListener(this);
		}
		/**数字键点*/
		point = (ImageView) activity.findViewById(R.id.iv_point);
		if (point != null) {
			point.setOnClickListener(this);
		}
		/**清空的按钮*/
		clear = (ImageView) activity.findViewById(R.id.iv_clear);
		if (clear != null) {
			clear.setOnClickListener(this);
		}
		/**后退键*/
		back = (ImageView) activity.findViewById(R.id.iv_back);
		if (back != null) {
			back.setOnClickListener(this);
		}
		
		// Every editing method reads and writes this view, so it acts as the amount buffer.
		showText = (TextView) activity.findViewById(R.id.et_trade_amount);
		if(isActived!=null&&isActived.equals("02")){}
	}
	/**
	 * 组件带微信支付
	 * @param context
	 *            上下文
	 * @param isActive
	 *            激活状态
	 * @param payList
	 *            已开通的收款方式
	 */
	public AmountBoard_getmoney(Context context, String isActive, int color,List<TransTypeListBean> payList) {
		// Binds the same digit, point and back keys as the other constructor, but does not look up
		// the clear key.
		mContext = context;
		Activity activity = (Activity) context;
		isActived=isActive;
		/**数字键0*/
		number0 = (ImageView) activity.findViewById(R.id.iv_numb0);
		if (number0 != null) {
			number0.setOnClickListener(this);
		}
		/**数字键1*/
		number1 = (ImageView) activity.findViewById(R.id.iv_numb1);
		if (number1 != null) {
			number1.setOnClickListener(this);
		}
		/**数字键2*/
		number2 = (ImageView) activity.findViewById(R.id.iv_numb2);
		if (number2 != null) {
			number2.setOnClickListener(this);
		}
		/**数字键3*/
		number3 = (ImageView) activity.findViewById(R.id.iv_numb3);
		if (number3 != null) {
			number3.setOnClickListener(this);
		}
		/**数字键4*/
		number4 = (ImageView) activity.findViewById(R.id.iv_numb4);
		if (number4 != null) {
			number4.setOnClickListener(this);
		}
		/**数字键5*/
		number5 = (ImageView) activity.findViewById(R.id.iv_numb5);
		if (number5 != null) {
			number5.setOnClickListener(this);
		}
		/**数字键6*/
		number6 = (ImageView) activity.findViewById(R.id.iv_numb6);
		if (number6 != null) {
			number6.setOnClickListener(this);
		}
		/**数字键7*/
		number7 = (ImageView) activity.findViewById(R.id.iv_numb7);
		if (number7 != null) {
			number7.setOnClickListener(this);
		}
		/**数字键8*/
		number8 = (ImageView) activity.findViewById(R.id.iv_numb8);
		if (number8 != null) {
			number8.setOnClickListener(this);
		}
		/**数字键9*/
		number9 = (ImageView) activity.findViewById(R.id.iv_numb9);
		if (number9 != null) {
			number9.setOnClickListener(this);
		}
		/**数字键点*/
		point = (ImageView) activity.findViewById(R.id.iv_point);
		if (point != null) {
			point.setOnClickListener(this);
		}
		showText = (TextView) activity.findViewById(R.id.et_trade_amount);
		/**后退键*/
		back = (ImageView) activity.findViewById(R.id.iv_back);
		if (back != null) {
			back.setOnClickListener(this);
		}
		// These three icons are used below without null checks, so the layout must contain all of
		// them.
		weixin = (ImageView) activity.findViewById(R.id.iv_weixin);
		zhifubao = (ImageView) activity.findViewById(R.id.iv_zhifubao);
		yinlian = (ImageView) activity.findViewById(R.id.iv_yinlian);
		boolean flag_wx = false;
		boolean flag_zfb = false;
		boolean flag_yl = false;
		// A null status or "01" leads to the activation dialogs in the else branch. Any other
		// status is treated as activated and is handled by the payment list.
		if (isActived != null && !isActived.equals("01")){
			// With a null or empty list, every method is treated as not enabled, and each icon
			// only shows a toast.
			if(payList == null || payList.size() == 0){
				zhifubao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CommonUtils.showToast("暂未开通");
					}
				});
				weixin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CommonUtils.showToast("暂未开通");
					}
				});
				yinlian.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CommonUtils.showToast("暂不支持银联收款");
					}
				});
			}else{
				Iterator<TransTypeListBean> it = payList.iterator();
				while(it.hasNext()){
					TransTypeListBean transtypebean = it.next();
					// Each code maps to one icon: "10501" to zhifubao, "10601" to weixin and
					// "10701" to yinlian. The matched icon gets its enabled image and is marked. A
					// null transaction code would throw here.
					if(transtypebean.getTransCode().equals("10501")){
						zhifubao.setImageDrawable(context.getResources().getDrawable(R.drawable.zhifubao));
						flag_zfb = true;
					}else if(transtypebean.getTransCode().equals("10601")){
						weixin.setImageDrawable(context.getResources().getDrawable(R.drawable.numb_weixin));
						flag_wx = true;
					}else if(transtypebean.getTransCode().equals("10701")){
						yinlian.setImageDrawable(context.getResources().getDrawable(R.drawable.yinhangka));
						flag_yl = true;
					}
				}
				// Icons whose code was found get no click listener in this constructor; only the
				// missing ones get the "not enabled" toast.
				if(!flag_wx){
					weixin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CommonUtils.showToast("暂未开通");
						}
					});
				}
				if(!flag_zfb){
					zhifubao.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CommonUtils.showToast("暂未开通");
						}
					});
				}
				if(!flag_yl){
					yinlian.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CommonUtils.showToast("暂不支持银联收款");
						}
					});
				}
			}
		}else{
			weixin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The right button opens GotojihuomaActivity and the left button only closes
					// the dialog.
					new DiaLogShow(mContext,"激活", "此功能激活后才能使用", "取消", "去激活") {
						@Override
						public void rightBtDo() {
							mContext.startActivity(new Intent(mContext, GotojihuomaActivity.class));
						}
						@Override
						public void leftBtDo() {
						}
					}.show();
				}
			});
			zhifubao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new DiaLogShow(mContext,"激活", "此功能激活后才能使用", "取消", "去激活") {
						@Override
						public void rightBtDo() {
							mContext.startActivity(new Intent(mContext, GotojihuomaActivity.class));
						}
						@Override
						public void leftBtDo() {
						}
					}.show();
				}
			});
			yinlian.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new DiaLogShow(mContext,"激活", "此功能激活后才能使用", "取消", "去激活") {
						@Override
						public void rightBtDo() {
							mContext.startActivity(new Intent(mContext, GotojihuomaActivity.class));
						}
						@Override
						public void leftBtDo() {
						}
					}.show();
				}
			});
		}
	}
	
	/**
	 * Only the value 1 blocks input; any other value re-enables the keys.
	 */
	public void ccannnot(int flag) {
		// 为 1 时禁止键盘输入
		this.flag = flag;
	}
	
	/** 数字、清空、后退、点的处理 **/
	@Override
	public void onClick(View v) {
		// While flag is 1, all keys handled here are ignored, including point, back and clear,
		// whose methods do not check flag themselves.
		if (flag != 1) {
			switch (v.getId()) {
			case R.id.iv_numb0:
				inputNumber(0);
				break;
			case R.id.iv_numb1:
				inputNumber(1);
				break;
			case R.id.iv_numb2:
				inputNumber(2);
				break;
			case R.id.iv_numb3:
				inputNumber(3);
				break;
			case R.id.iv_numb4:
				inputNumber(4);
				break;
			case R.id.iv_numb5:
				inputNumber(5);
				break;
			case R.id.iv_numb6:
				inputNumber(6);
				break;
			case R.id.iv_numb7:
				inputNumber(7);
				break;
			case R.id.iv_numb8:
				inputNumber(8);
				break;
			case R.id.iv_numb9:
				inputNumber(9);
				break;
			case R.id.iv_point:
				inputPoint();
				break;
			case R.id.iv_back:
				back();
				break;
			case R.id.iv_clear:
				clear();
				break;
			default:
				break;
			}
		}
	}

	/** 输入数字,小数点两位 **/
	private void inputNumber(int number) {
		// Keeps the amount to at most five integer characters and at most two decimals. Input that
		// would break either limit is dropped without any message.
		if (flag != 1) {
			if (showText != null) {
				String string = showText.getText().toString();
				if (StringUtil.isNotEmpty(string)) {
					if (string.contains(".")) {// 已有小数点
						// Splits the text at the point. For "12.3", befP is "12" and aftP is "3".
						String befP = string.substring(0, string.indexOf("."));
						String aftP = string.substring(string.indexOf(".") + 1, string.length());
						// A single decimal digit can take one more. "12.3" plus 4 gives "12.34",
						// while "12.34" plus 5 stays "12.34".
						if (StringUtil.isNotEmpty(aftP) && aftP.length() < 2) {
							// 输入金额只允许小数点后两位数
							showText.setText(string + number);
						} else if ("".equals(aftP)) {
							// This is the case of a trailing point, for example "12." plus 5 gives
							// "12.5".
							showText.setText(string + number);
						}
					} else {// 整数部分
						// 整数部分最多5位
						if (string.length() < 5) {
							// Going through parseInt removes a leading zero. "0" plus 7 parses
							// "07" and shows "7". "1234" plus 5 gives "12345", and further digits
							// are ignored because the length is no longer under 5.
							showText.setText((Integer.parseInt(string + number)) + "");
						}
					}
				} else {// 空的
					// The first digit starts the amount, so an empty field plus 3 shows "3".
					showText.setText(number + "");
				}
			}
		}
	}

	/** 输入小数点 **/
	private void inputPoint() {
		if (showText != null) {
			String string = showText.getText().toString();
			// "123" becomes "123.", and text that already has a point is left as it is.
			if (StringUtil.isNotEmpty(string) && !string.contains(".")) {
				// 有整数，无小数点
				showText.setText(string + ".");
			} else if ("".equals(string)) {
				// 没数字，在前自动补0
				showText.setText("0.");
			}
		}
	}

	/** 清空 **/
	private void clear() {
		if (showText != null) {
			// Resets the amount to empty text, so the next digit starts over.
			showText.setText("");
		}
	}

	/** 删除 **/
	private void back() {
		if (showText != null) {
			String string = showText.getText().toString();
			if (StringUtil.isNotEmpty(string)) {
				// Removes one character at a time. "12.3" becomes "12.", then "12"; an empty field
				// is left unchanged.
				showText.setText(string.substring(0, string.length() - 1));
			}
		}
	}

	
	/** 上送数据获取输入的数字 **/
	public String getShowText() {
		// Returns the raw text, which may be "" or end in a point, for example "12.". It returns
		// null only when the amount view is missing from the layout.
		return showText != null ? showText.getText().toString() : null;
	}
	
	/** 设置金额 **/
	public void setShowText(String money) {
		// Writes the value directly without the digit and decimal limits, and needs the amount
		// view to exist.
		showText.setText(money);
	}
}
