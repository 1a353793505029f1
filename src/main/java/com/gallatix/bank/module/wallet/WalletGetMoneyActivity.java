/*
 * Runs the wallet withdrawal screen, which moves money from the account balance to a bank card.
 * installViews stores the init packet from the intent in the static body, which the static lookups
 * share, and picks the default card. onResume builds one button per withdrawal type, in show-index
 * order, and selects the first one. Each selection sets nowEntity (the type group) and entity (the
 * chosen sub-type). updateUiAndCount then uses them to show the arrival date, the
 * earnings-minus-fee difference and the minimum-amount hint. Submitting runs check(), opens the
 * password keyboard, and okClick then hands the password to requestOrder, which encrypts it and
 * posts the withdrawal.
 */
package com.gallatix.bank.module.wallet;

import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListBody;
import com.gallatix.bank.entity.transcode.ejyhwithdraw.InPacketwithDrawEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdraw.OutPacketwithDrawEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.ExWithdrawTypeListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.WithDrawTypeListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.adapter.GetMoneyListAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 钱包提现
 */
public class WalletGetMoneyActivity extends AbsContentActivity implements View.OnClickListener,
        AbsContentActivity.KeyBoardOkclick {

    private Button mBtGetMoney;// 提现
    private EditText mEtMoney;// 输入框

    private TextView mTvFeeValue;
    private TextView mTvDateValue;
    private TextView mWalletExtractAll;// 全提
    private TextView mWalletBankcard;
    private LinearLayout mDrawTypeView;

    /**
     * Static, so it stays assigned after this activity goes away and is shared with the static
     * getters below. installViews replaces it from the intent extra each time it runs.
     */
    static InPacketwithDrawInitBody body;

    private LinearLayout mParentView; //键盘

    /**
     * Chosen by getDefaultCard in initBankList. Its bank name and card number fill the card label,
     * and its card sequence goes into both the encryption input and the request packet.
     */
    static BankCardListEntity mCurrentCard; //当前选中的银行卡
    /**
     * Parsed from the JSON kept by LockHelper. Only refrushCardInfo reads it, to match the card's
     * org number.
     */
    private List<BankListBean> mSupportBankList; //本地获取的支持银行列表
    private TextView mWalletBalance;
    /**
     * Formatted balance without the trailing comma that the balance label adds. The extract-all
     * tap copies this exact text into the amount field.
     */
    private String mShowBalance;///账户余额显示
    private PopupWindow popupWindow;

    /**
     * Last position picked in the popup list. MyOnlick1 reuses it, so reopening a multi-speed type
     * keeps the previous sub-type.
     */
    private int cur_pos = 0;//lv点击位置,缺省值为0
    /**
     * Currently chosen sub-type and null until a type button is selected. updateUiAndCount,
     * check() and the request's withdraw type all read it.
     */
    private ExWithdrawTypeListEntity entity;//使用ex组
    private int mLastClickedIndex = 0;
    /**
     * Recreated empty on every initData call and filled only when buttons are actually added. Its
     * first element is the button selected automatically.
     */
    private List<TextView> getMoneyStyleList;

    public static List<BankCardListEntity> getList() {
        // Null until installViews has stored an init packet.
        return body != null ? body.getBankCardList() : null;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText(R.string.module_wallet_get_money_title);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_wallet_get_money_view_new);
        // Must run before initBankList below, which reads body's card list.
        body = (InPacketwithDrawInitBody) getIntent().getSerializableExtra(InPacketwithDrawInitBody.class.getSimpleName());
        mParentView = findViewById(R.id.root);

        mDrawTypeView = findViewById(R.id.ll_wallet_get_money_speed_view);
        mWalletBankcard = findViewById(R.id.tv_wallet_bankcard);
        mEtMoney = findViewById(R.id.money);
        mTvFeeValue = findViewById(R.id.tv_fee_profit_value);
        mTvDateValue = findViewById(R.id.tv_arrival_date_value);
        mWalletBalance = findViewById(R.id.tv_wallet_balance);
        mWalletExtractAll = findViewById(R.id.tv_wallet_extract_all);
        mBtGetMoney = findViewById(R.id.btn_wallet_togetmoney);

        // Sets mCurrentCard here, once per view creation. It is not redone on each resume.
        initBankList();

    }

    @Override
    protected void registerEvents() {
        mBtGetMoney.setOnClickListener(this);
        mWalletExtractAll.setOnClickListener(this);

        mEtMoney.addTextChangedListener(new TextWatcher() {

            // Rewrites the field when the text breaks the amount rules. Each setText fires this
            // watcher again, so the rules reapply to the rewritten text. For example, "12.345" has
            // its dot at index 2, and 6 - 1 - 2 = 3 > 2, so it is cut to "12.34". "1234567", with
            // no dot, is cut to "123456".
            @Override
            public void onTextChanged(CharSequence str, int arg1, int arg2, int count) {
                // 限制金额输入：整数最多6位，小数最多2位
                if (str.toString().contains(".")) {
                    if (str.length() - 1 - str.toString().indexOf(".") > 2) {
                        str = str.toString().subSequence(0,
                                str.toString().indexOf(".") + 3);
                        mEtMoney.setText(str);
                        mEtMoney.setSelection(str.length());

                    }
                } else {
                    if (str.length() > 6) {
                        mEtMoney.setText(str.subSequence(0, 6));
                        mEtMoney.setSelection(6);
                    }
                }
                // Matches only when the whole text is a single dot. That text becomes "0." with
                // the cursor after the dot.
                if (str.toString().trim().substring(0).equals(".")) {
                    str = "0" + str;
                    mEtMoney.setText(str);
                    mEtMoney.setSelection(2);
                }
                // A leading zero not followed by a dot is dropped, keeping only the second
                // character, so "05" becomes "5".
                if (str.toString().startsWith("0") && str.toString().trim().length() > 1) {
                    if (!str.toString().substring(1, 2).equals(".")) {
                        mEtMoney.setText(str.subSequence(1, 2));
                        mEtMoney.setSelection(1);
                    }
                }

                // Refreshes the fee line on every edit, using the current entity.
                updateUiAndCount();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. initData's child-count check keeps it from adding the buttons a
        // second time.
        initData();
    }

    /**
     * 设置默认的银行卡
     *
     * @param cardInfos
     */
    private BankCardListEntity getDefaultCard(List<BankCardListEntity> cardInfos) {
        // Returns the first card whose default flag is "1", or the first card when none is
        // flagged, and null for a null or empty list.
        BankCardListEntity entity = null;
        if (cardInfos != null && cardInfos.size() > 0) {
            for (BankCardListEntity bankCard : cardInfos) {
                if (bankCard.getDefaultFlg().equals("1")) {
                    entity = bankCard;
                    break;
                }
            }
            if (entity == null) {
                entity = cardInfos.get(0);
            }
            return entity;
        }

        return entity;

    }

    private void initBankList() {

        mCurrentCard = getDefaultCard(body.getBankCardList());

        // Gson maps the stored JSON straight onto InPacketgetBankListBody, whose bank list becomes
        // mSupportBankList.
        String bankListStr = LockHelper.getInstance().getBankcard();
        Gson gson = new Gson();
        InPacketgetBankListBody listResult = gson.fromJson(bankListStr, InPacketgetBankListBody.class);
        mSupportBankList = listResult.getBankList();
    }


    /**
     * 初始化提现数据
     */
    private void initData() {


        // With no init packet, nothing on the screen is filled in.
        if (body != null) {

            List<WithDrawTypeListEntity> listEntity = body.getWithDrawTypeList();
            if (listEntity != null && listEntity.size() > 0) {

                getMoneyStyleList = new ArrayList<TextView>();

                // Orders the types ascending by show index, so button order and the first
                // auto-selected button follow the server's indexes.
                Collections.sort(listEntity, new GetMoneySorft());
                //加载view

                for (WithDrawTypeListEntity drawTypeList : listEntity) {
                    // The count is checked on each pass, so on the first resume with 2 types, 0 !=
                    // 2 adds one and 1 != 2 adds the other. On later resumes 2 == 2 adds nothing,
                    // getMoneyStyleList stays empty, the auto-select below is skipped, and the
                    // earlier selection stays.
                    if (mDrawTypeView.getChildCount() != listEntity.size()) {
                        addView(drawTypeList.getTypeTitle(), drawTypeList);
                    }

                }
                if (getMoneyStyleList != null && getMoneyStyleList.size() > 0) {
                    // Goes through clickTopBtn, so a first type without a day limit shows the
                    // unavailable toast instead of being selected.
                    clickTopBtn(getMoneyStyleList.get(0));
                }

            }


            // The label shows mCurrentCard, the card the withdrawal is sent to. A card
            // number ending in "1234" shows as "BankName(1234)", and numbers of 4 or fewer
            // characters show the name only.
            List<BankCardListEntity> listBank = body.getBankCardList();
            if (listBank != null && listBank.size() > 0 && mCurrentCard != null) {
                String bankName = mCurrentCard.getBankName();
                String cardNo = mCurrentCard.getCardNo();
                String show;
                if (cardNo.length() > 4) {
                    show = bankName + "(" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + ")";
                } else {
                    show = bankName;
                }
                mWalletBankcard.setText(show);
            }

            //余额显示
            mShowBalance = MoneyUtil.toShow(body.getAcctBalance()).toString();
            // The comma is for display only; mShowBalance keeps the bare value.
            mWalletBalance.setText(mShowBalance + ",");

        }

    }

    /**
     * 动态添加类按钮
     *
     * @param drawTypeList
     */
    private void addView(String text, final WithDrawTypeListEntity drawTypeList) {
        // Zero width with weight 1 splits the row evenly among the type buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(20, 0, 20, 0);
        TextView textView = new TextView(mContext);
        textView.setTextSize(20);
        textView.setHeight(80);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        // The tag carries the type entity. The click listeners, clickTopBtn and updateUiAndCount
        // read it back with a cast.
        textView.setTag(drawTypeList);
        textView.setLayoutParams(params);
        textView.setTextColor(mContext.getResources().getColor(com.pelnoren.chat.R.color.white));
        getMoneyStyleList.add(textView);
        mDrawTypeView.addView(textView);
        // Position in getMoneyStyleList. The listeners use it only to tell the first button from
        // the rest.
        final int i = getMoneyStyleList.indexOf(textView);
        if (drawTypeList != null) {
            if (drawTypeList.getWithDrawType() != null) {
                // Picks the listener. A 501-prefixed type with one sub-type goes through
                // clickTopBtn's availability check, one with several opens the popup through
                // MyOnlick1, and any other prefix uses MyOnlick2. A type whose code is null gets
                // no listener.
                if (drawTypeList.getWithDrawType().substring(0, 3).equals("501")) {
                    if (drawTypeList.getExWithdrawTypeList().size() == 1) {
                        textView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (v instanceof TextView) {
                                    clickTopBtn((TextView) v);
                                }

                            }
                        });
                    } else {
                        textView.setOnClickListener(new MyOnlick1(i));

                    }
                } else {
                    textView.setOnClickListener(new MyOnlick2(i));
                }
            }

        }

    }

    /**
     * Highlights its own button and greys one other. Index 0 greys child 1 when it exists, and any
     * other index greys child 0. The group's first sub-type then becomes entity.
     */
    class MyOnlick2 implements View.OnClickListener {

        private int index;

        public MyOnlick2(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            v.setBackgroundResource(R.drawable.bg_text_blue_gallatix1);
            if (index == 0) {
                if (mDrawTypeView.getChildCount() >= 2) {

                    mDrawTypeView.getChildAt(1).setBackgroundResource(R.drawable.bg_text_grey_gallatix);
                }
            } else {

                mDrawTypeView.getChildAt(0).setBackgroundResource(R.drawable.bg_text_grey_gallatix);
            }
            WithDrawTypeListEntity tag = (WithDrawTypeListEntity) v.getTag();
            if (tag != null) {
                nowEntity = tag;
                entity = nowEntity.getExWithdrawTypeList().get(0);
                updateUiAndCount();
            }


        }
    }

    /**
     * Like MyOnlick2, but it uses the second highlight style and sets the popup background to
     * match the clicked side. It takes the sub-type at cur_pos and then shows the popup below the
     * button. It relies on popupWindow created in initPopupWindow.
     */
    class MyOnlick1 implements View.OnClickListener {

        private int index;

        public MyOnlick1(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            v.setBackgroundResource(R.drawable.bg_text_blue_gallatix2);
            if (index == 0) {
                if (mDrawTypeView.getChildCount() >= 2) {

                    mDrawTypeView.getChildAt(1).setBackgroundResource(R.drawable.bg_text_grey_gallatix);
                }
                popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_popup1));
            } else {

                mDrawTypeView.getChildAt(0).setBackgroundResource(R.drawable.bg_text_grey_gallatix);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_popup2));
            }
            WithDrawTypeListEntity tag = (WithDrawTypeListEntity) v.getTag();
            if (tag != null) {
                nowEntity = tag;
                // cur_pos indexes the clicked type's sub-type list, while the popup list comes
                // from the first 501-prefixed type.
                entity = nowEntity.getExWithdrawTypeList().get(cur_pos);
                updateUiAndCount();
            }
            popupWindow.showAsDropDown(v);

        }
    }

    /**
     * 当用户选择了一个新的提现方式 或者是金额修改后
     * ,更新界面数据
     */
    private void updateUiAndCount() {

        // Does nothing until a sub-type is chosen, and handles only sub-types whose code starts
        // with "501".
        if (entity != null) {
            //仅处理501类提现方式
            if (entity.getWithDrawType().substring(0, 3).equals("501")) {


                //快速 或者是普通改变到账日期显示信息
                try {

                    //重新刷新一下title
                    for (int i = 0; i < mDrawTypeView.getChildCount(); i++) {
                        // Any button whose type is exactly "50101" is retitled with the chosen
                        // sub-type's title, so it names the selected speed.
                        WithDrawTypeListEntity item = (WithDrawTypeListEntity) mDrawTypeView.getChildAt(i).getTag();
                        if ("50101".equals(item.getWithDrawType())) {
                            TextView getMoneyView = (TextView) mDrawTypeView.getChildAt(i);
                            getMoneyView.setText(entity.getTypeTitle());
                        }
                    }


                    // A null or empty arrival time falls back to the fixed next-working-day text.
                    if (entity.getByTime() != null && !"".equals(entity.getByTime())) {
                        mTvDateValue.setText(entity.getByTime());
                    } else {
                        mTvDateValue.setText("下个工作日到账");
                    }

                    //手续费计算
                    BigDecimal nowRate = new BigDecimal(entity.getFeeRatioVal());
                    BigDecimal getRate = new BigDecimal(entity.getEnrningsRatioVal());


                    BigDecimal fee = new BigDecimal(0);
                    // The fee is computed only when the field holds text. A value BigDecimal
                    // cannot parse throws and lands in the catch below.
                    if (!TextUtils.isEmpty(mEtMoney.getText().toString())) {
                        CharSequence moenty = mEtMoney.getText().toString();
                        String vlaue = moenty + "";
                        BigDecimal moneyVlaue = new BigDecimal(vlaue);

                        // When calculateType is "2", the fee comes from MoneyUtil.toGetAftTaxMoney
                        // on the amount and ratio. Otherwise it is the ratio divided by 100 to 10
                        // places with ROUND_HALF_UP (mode 4), not scaled by the amount, so "0.5"
                        // gives 0.005.
                        Double rateValue = 0.0;
                        if (entity.getCalculateType().equals("2")) {
                            rateValue = Double.parseDouble(MoneyUtil.toGetAftTaxMoney(moneyVlaue, nowRate).toString());
                        } else {
                            rateValue = nowRate.divide(new BigDecimal("100"), 10, 4).doubleValue();
                        }

                        // Earnings follow the same two rules, chosen by the earnings calculate
                        // type and using the earnings ratio.
                        Double rateGet = 0.0;
                        if (entity.getEnmingsCalculateType().equals("2")) {
                            rateGet = Double.parseDouble(MoneyUtil.toGetAftTaxMoney(moneyVlaue, getRate).toString());
                        } else {
                            rateGet = getRate.divide(new BigDecimal("100"), 10, 4).doubleValue();
                        }

                        // The limits are formatted with MoneyUtil.showMoneyWithPoint and parsed
                        // back to doubles. A fee below the minimum is raised to it and one above
                        // the maximum is lowered, so with limits 1.00 and 50.00 a fee of 0.005
                        // becomes 1.0.
                        Double minFee = Double.parseDouble(MoneyUtil.showMoneyWithPoint(entity.getMinFee()));
                        Double maxFee = Double.parseDouble(MoneyUtil.showMoneyWithPoint(entity.getMaxFee()));

                        if (rateValue < minFee) {
                            rateValue = minFee;
                        } else if (rateValue > maxFee) {
                            rateValue = maxFee;
                        }


                        // The net is earnings minus fee. With earnings 0.2 and fee 1.0, valueOf
                        // gives 0.2 - 1.0 = -0.8, shown as "-0.8元" in red, while zero or more gets
                        // a "+" prefix in the normal color.
                        BigDecimal diff = BigDecimal.valueOf(rateGet).subtract(BigDecimal.valueOf(rateValue));
                        if (diff.signum() < 0) {
                            mTvFeeValue.setText(diff.toPlainString() + "元");
                            mTvFeeValue.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            mTvFeeValue.setText("+" + diff.toPlainString() + "元");
                            mTvFeeValue.setTextColor(getResources().getColor(R.color.black_little));


                        }


                        moneyVlaue.add(new BigDecimal(rateGet)).subtract(new BigDecimal(rateValue));

                    } else {
                        // An empty field resets the fee line to "0.00" without the currency
                        // suffix.
                        mTvFeeValue.setText("0.00");

                    }

                } catch (Exception e) {
                    // A failed parse of a ratio, limit or amount is only printed, and the fee text
                    // keeps its earlier value.
                    e.printStackTrace();
                }


                // Runs even when the fee step failed. The hint is the formatted minimum cash
                // amount followed by the tip string.
                String minMone = MoneyUtil.showMoneyWithPoint(entity.getMinCashMoney()) + ValueUtil.getString(R.string.string_wallet_get_money_tip05);

                mEtMoney.setHint(minMone);

            }
        }
    }


    /**
     * 顶部选择按钮
     *
     * @param btn
     */
    private void clickTopBtn(TextView btn) {
        // A type with no surplus day limit counts as unavailable. The toast names its first
        // sub-type, and nothing is selected.
        WithDrawTypeListEntity entity = (WithDrawTypeListEntity) btn.getTag();
        if (entity.getSurplusDayLimit() == null) {
            String withDrawTitle = ((ExWithdrawTypeListEntity) entity.getExWithdrawTypeList().get(0)).getTypeTitle();
            CommonUtils.showToast(withDrawTitle + "暂不可用");
        } else {
            clickbtn(btn);
        }

    }

    /**
     * Type group behind the current selection. check() reads its surplus day limit.
     */
    private WithDrawTypeListEntity nowEntity;//当前选中的大类

    public void clickbtn(TextView btn) {
        // Walks every type button. It highlights the one equal to btn, greys all others, and makes
        // the first sub-type of the clicked group the current entity.
        for (int i = 0; i < mDrawTypeView.getChildCount(); i++) {
            if (mDrawTypeView.getChildAt(i) == btn) {

                mLastClickedIndex = i;

                String strLable = btn.getText().toString();
                // A button whose label equals this fixed string always gets the single-choice
                // highlight. Any other button gets it only with one sub-type, and otherwise gets
                // the second style used for multi-choice buttons.
                if ("快速取现".equals(strLable)) {
                    //显示背景
                    mDrawTypeView.getChildAt(i).setBackgroundResource(R.drawable.bg_text_blue_gallatix1);
                    try {
                        WithDrawTypeListEntity tag = (WithDrawTypeListEntity) btn.getTag();
                        if (tag != null) {
                            nowEntity = tag;
                            // Selecting a type resets to its first sub-type, whatever cur_pos
                            // holds.
                            entity = nowEntity.getExWithdrawTypeList().get(0);
                            updateUiAndCount();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        WithDrawTypeListEntity tag = (WithDrawTypeListEntity) btn.getTag();
                        if (tag != null) {
                            nowEntity = tag;
                            entity = nowEntity.getExWithdrawTypeList().get(0);
                            if (tag.getExWithdrawTypeList() != null) {
                                //显示背景
                                if (tag.getExWithdrawTypeList().size() == 1) {
                                    mDrawTypeView.getChildAt(i).setBackgroundResource(R.drawable.bg_text_blue_gallatix1);
                                } else {

                                    mDrawTypeView.getChildAt(i).setBackgroundResource(R.drawable.bg_text_blue_gallatix2);
                                }
                            }
                            updateUiAndCount();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {

                mDrawTypeView.getChildAt(i).setBackgroundResource(R.drawable.bg_text_grey_gallatix);
            }
        }

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attachment comes after installViews, so body is already set when the popup reads the 501
        // sub-types.
        initPopupWindow();
    }


    /**
     * 初始化popupwindow
     */
    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.module_wallet_get_money_view_popupwindow, null); // 提现方式弹出view

        ListView lv_get_money_pop = (ListView) view.findViewById(R.id.lv_get_money_pop);
        // With no 501-prefixed type, no popup is created and the fee and date lines get their
        // default texts.
        if (getExWithdrawTypeLists() == null) {//没有下拉列表时，恢复默认显示
            mTvFeeValue.setText("0.00");
            mTvDateValue.setText("下一个工作日到账");
            return;
        }
        // The adapter lists the sub-types of the first 501-prefixed type.
        final GetMoneyListAdapter adapter = new GetMoneyListAdapter(mContext, getExWithdrawTypeLists());

        lv_get_money_pop.setAdapter(adapter);

        lv_get_money_pop.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        lv_get_money_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                cur_pos = position;
                // Marks the chosen row in the adapter and keeps the position for the next
                // MyOnlick1 click.
                adapter.setState(cur_pos);
                // The list holds the sub-types of the first 501-prefixed type, and the parent is
                // looked up the same way, so the position indexes that parent's list.
                nowEntity = getFirst501Type();
                entity = nowEntity.getExWithdrawTypeList().get(position);

                updateUiAndCount();
                popupWindow.dismiss();

            }
        });

        Button btn_wallet_togetmoney_cancel = (Button) view
                .findViewById(R.id.btn_wallet_togetmoney_cancel);
        btn_wallet_togetmoney_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, a background drawable and outside-touchable together let a touch outside the
        // popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

    }

    /**
     * 获取类型为50101的提现方式
     *
     * @return
     */
    public static WithDrawTypeListEntity getWithdrawTypeLists() {
        // Returns the first type whose code is exactly "50101", or null.
        if (body != null && body.getWithDrawTypeList() != null) {
            for (int i = 0; i < body.getWithDrawTypeList().size(); i++) {
                if ("50101".equals(body.getWithDrawTypeList().get(i).getWithDrawType())) {
                    return body.getWithDrawTypeList().get(i);
                }
            }
        }

        return null;
    }

    /**
     * Returns the first type whose code is non-null and starts with "501", or null. It scans like
     * getExWithdrawTypeLists, so popup positions line up with this type's sub-types.
     */
    private static WithDrawTypeListEntity getFirst501Type() {
        if (body != null && body.getWithDrawTypeList() != null) {
            for (WithDrawTypeListEntity item : body.getWithDrawTypeList()) {
                if (item.getWithDrawType() != null && "501".equals(item.getWithDrawType().substring(0, 3))) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 返回第一个501类提现方式的子类型列表
     *
     * @return
     */
    public static List<ExWithdrawTypeListEntity> getExWithdrawTypeLists() {

        // Same scan as getFirst501Type, returning that type's sub-type list, or null when no such
        // type exists.
        if (body != null && body.getWithDrawTypeList() != null) {
            for (int i = 0; i < body.getWithDrawTypeList().size(); i++) {
                if (body.getWithDrawTypeList().get(i).getWithDrawType() != null
                        && "501".equals(body.getWithDrawTypeList().get(i).getWithDrawType().substring(0, 3))) {
                    return body.getWithDrawTypeList().get(i).getExWithdrawTypeList();
                }
            }
        }

        return null;
    }


    @Override
    public void onClick(View v) {
        // Submit has three steps: an empty field shows a toast, a failed check() stops, and
        // otherwise the password keyboard opens with this activity as its KeyBoardOkclick
        // callback.
        switch (v.getId()) {

            //提现
            case R.id.btn_wallet_togetmoney:
                if (StringUtil.isEmpty(mEtMoney.getEditableText().toString())) {
                    showToast(getResources().getString(R.string.alert_getmoney_money_empty));
                    break;
                }

                if (!check()) {
                    return;
                }

                showPassKeyBorad(this);

                break;

            //点击金额输入框，弹出键盘
            case R.id.money:
                // Replaces the system keyboard with MyKeyBoard, seeded with the current text. The
                // result is written back with setText, which runs the amount watcher.
                hideKeyBoardNew(mEtMoney);
                new MyKeyBoard().showKeyBoard(mContext, mParentView, mEtMoney.getText().toString(), new keybordAck() {

                    @Override
                    public String ack(String result) {
                        //给金额控件赋值
                        mEtMoney.setText(result);
                        return null;
                    }
                }, true);

                break;

            //全提
            case R.id.tv_wallet_extract_all:
                // Copies the formatted balance into the field. The watcher then applies its digit
                // limits to that text.
                mEtMoney.setText(mShowBalance);
                break;

            default:
                break;
        }
    }


    @Override
    public void okClick(String psw2) {
        // Called by the password keyboard. Only a non-empty password leads to a request.
        if (!StringUtil.isEmpty(psw2)) {
            requestOrder(psw2);
        } else {
            showToast(getResources().getString(R.string.module_wallet_get_money_amount_empty));
        }

    }

    /**
     * 发起请求
     *
     * @param psw2
     */
    private void requestOrder(final String psw2) {

        // Repeats the limit checks, since the amount can change while the keyboard is open.
        if (!check()) return;

        showProgress(null);

        // The converted amount is used only in the encryption input. The packet carries the
        // field's raw text as its amount.
        final String money = MoneyUtil.toRequest(mEtMoney.getText().toString()).toString();

        // The encrypted PIN is built from the login ID, converted amount and card sequence joined
        // as one string, plus the password.
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(BusinessFactory.getUserInstance().getUserInformation().getLoginID() + money + mCurrentCard.getCardSeq(), psw2);
        final OutPacketwithDrawEntity outPacket = new OutPacketwithDrawEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setWithDrawAmount(mEtMoney.getText().toString());
        outPacket.setWithDrawType(entity.getWithDrawType());
        outPacket.setPayPwd(noCardEncrypt.getmEnPin1());
        outPacket.setCardSeq(mCurrentCard.getCardSeq());

        // Location fields are sent only when an address is known. The coordinate is
        // "longitude:latitude".
        if (BankApp.getApp().getCurrentAddress() != null) {
            outPacket.setCoord(BankApp.getApp().getCurrentAddress().getLongitude() + ":" + BankApp.getApp().getCurrentAddress().getLatitude());
            outPacket.setCity(BankApp.getApp().getCurrentAddress().getCity());
            outPacket.setZone(BankApp.getApp().getCurrentAddress().getDistrict());
            outPacket.setProvince(BankApp.getApp().getCurrentAddress().getProvince());
            outPacket.setLocateSource(BankApp.getApp().getCurrentAddress().getSDKName());
            outPacket.setAddress(BankApp.getApp().getCurrentAddress().getAddress());
        }


        Requestsecurity security = new Requestsecurity(noCardEncrypt);
        // The post body combines the packet's function name, the security block from the same
        // encryption result, and the packet. It is sent to the user module.
        final String request = PostRequest.getPostString(
                outPacket.getFunctionName(), security, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER,
                request, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "withDrawResponse:" + response);
                        // This local body is the response packet and hides the static init packet
                        // inside this callback.
                        InPacketwithDrawEntity body = getInPacketEntity(outPacket.getFunctionName(), response.toString());

                        // On a successful result a dialog shows the server's message, and tapping
                        // it goes to the home screen.
                        if (praseResult(body)) {
                            showPayResultDialog(body.getResponsehead().getRespMsg(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    turnToHome(mContext);
                                }
                            });


                        }

                    }
                });

    }

    // 1.输入金额不超过100000000-9位
    // 2.输入金额有“.”的时候，小数部分只能输入2位-xx.xx
    public Boolean isTwoDotsAfter(String input) {
        // Returns true when the text has 9 or more characters, or at least two digits after a dot.
        // "123456789" and "12.34" give true, while "12.3", "12" and "12." give false.
        Boolean flag = false;
        if (input.length() >= 9) {
            return true;
        } else {
            String arry[] = input.split("\\.");
            if (input.indexOf(".") != -1) {
                if (arry.length == 2 && arry[1].length() >= 2) {
                    flag = true;
                } else {
                    flag = false;
                }
            } else {
                flag = false;
            }
        }

        return flag;
    }

    public Boolean is5and2(EditText money) {
        Boolean isright = false;
        String mMoney = money.getText().toString();
        // Returns true only for an 11-character text with no dot.
        if (mMoney.length() == 11 && !mMoney.contains(".")) {
            isright = true;
        }
        return isright;
    }


    /**
     * Checks the converted amount against three bounds in order and shows a tip dialog on the
     * first failure. The bounds are the sub-type's minimum cash amount, the group's surplus day
     * limit and the account balance. With minimum 10, limit 5000, balance 300 and amount 400, the
     * first two pass and the balance tip is shown.
     */
    private boolean check() {
        boolean flag = false;

        String currentMoney = MoneyUtil.toRequest(mEtMoney.getText().toString()).toString();
        // Read from the init packet. It is not refreshed after a withdrawal in this screen.
        String acctBanlance = body.getAcctBalance();
        // nowEntity and entity must already be set by selecting a type; otherwise the check
        // fails. These reads sit outside the try.
        if (nowEntity == null || entity == null) {
            return false;
        }
        String serviceDayLimint = nowEntity.getSurplusDayLimit();
        String maxWithDrawByType = entity.getMinCashMoney();
        try {

            Double currentMoney1D = Double.valueOf(currentMoney);
            Double mAcctBalanceD = Double.valueOf(acctBanlance);
            Double mServiceLimintD = Double.valueOf(serviceDayLimint);
            Double mMaxWithDrawByType = Double.valueOf(maxWithDrawByType);

            if (currentMoney1D < mMaxWithDrawByType) {
                showDialogTip(ValueUtil.getString(R.string.string_wallet_get_money_tip06) + MoneyUtil.showMoneyWithPoint(maxWithDrawByType + "") + ValueUtil.getString(R.string.string_wallet_get_money_tip07));
            } else if (currentMoney1D > mServiceLimintD) {
                showDialogTip(ValueUtil.getString(R.string.string_wallet_get_money_tip08) + MoneyUtil.showMoneyWithPoint(serviceDayLimint) + ValueUtil.getString(R.string.string_wallet_get_money_tip09));
            } else if (currentMoney1D > mAcctBalanceD) {
                showDialogTip(ValueUtil.getString(R.string.string_wallet_get_money_tip10) + MoneyUtil.showMoneyWithPoint(acctBanlance) + ValueUtil.getString(R.string.string_wallet_get_money_tip11));
            } else {
                flag = true;
            }
        } catch (Exception e) {
            // A minimum, day limit or balance that cannot be read fails the check, as an
            // unavailable type.
            showDialogTip(entity.getTypeTitle() + "暂不可用");
        }

        return flag;


    }

    /**
     * 刷新银行卡标签信息
     */
    private void refrushCardInfo() {
        // Looks up the supported-bank entry whose org number equals the current card's. With no
        // current card, it shows an error toast instead.
        if (mCurrentCard != null) {
            BankListBean mBankInfo = new BankListBean();
            for (BankListBean bank : mSupportBankList) {
                if (bank.getOrgNo().equals(mCurrentCard.getOrgNo())) {
                    mBankInfo = bank;
                    break;
                }
            }
        } else {
            CommonUtils.showToast(getResources().getString(
                    R.string.module_wallet_get_money_err_carinfo));
        }

    }


    /**
     * Sorts ascending by integer show index, so "1" versus "2" gives -1. When either index is not
     * an integer the two compare equal, and Collections.sort, being stable, keeps their input
     * order.
     */
    private class GetMoneySorft implements Comparator<WithDrawTypeListEntity> {

        @Override
        public int compare(WithDrawTypeListEntity lhs, WithDrawTypeListEntity rhs) {
            int flag = 0;
            try {
                int firstIndex = Integer.parseInt(lhs.getShowIndex());
                int secondIndex = Integer.parseInt(rhs.getShowIndex());
                if (firstIndex > secondIndex) {
                    flag = 1;
                } else if (firstIndex == secondIndex) {
                    flag = 0;
                } else {
                    flag = -1;
                }
            } catch (Exception e) {

            }

            return flag;
        }

    }

}
