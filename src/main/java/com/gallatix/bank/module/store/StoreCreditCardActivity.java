/*
 * Shows the user's credit cards in a list backed by an in-memory list that is seeded with two
 * fixed sample entries. Both the title bar's right button and a tap on any row open the add-card
 * screen. A long press asks for confirmation and removes that row from the same list the adapter
 * wraps.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.CreditCardTestBean;
import com.gallatix.bank.widget.adapter.CreditCardAdapter;
import com.gallatix.bank.widget.dialog.DiaLogShow;

import java.util.ArrayList;
import java.util.List;

public class StoreCreditCardActivity extends AbsContentActivity{

    private ListView mCreditCard;
    private List<CreditCardTestBean> list;
    /**
     * Wraps the same list object, so changing list and calling notifyDataSetChanged is enough to
     * refresh the rows.
     */
    private CreditCardAdapter creditCardAdapter;
    /**
     * Holds the most recent delete dialog, which the item click checks so a tap does not open the
     * add screen while it is visible.
     */
    private DiaLogShow diaLogShow;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        mTitleBar.setTitleText(R.string.module_page_wallet_credit_card);
        mTitleBar.setImageRightBtn(R.drawable.add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StoreCreditCardActivity.this,StoreCreditCardAddActivity.class));

            }
        });
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_store_credit_card);
        mCreditCard = (ListView) findViewById(R.id.lv_module_store_credit_card);

        // The list is created before the adapter and initData because both of them share this one
        // instance.
        list = new ArrayList<CreditCardTestBean>();
        creditCardAdapter = new CreditCardAdapter(this, list);
        mCreditCard.setAdapter(creditCardAdapter);
        initData();

    }

    private void initData() {
        //初始化测试数据
        list.add(new CreditCardTestBean(R.drawable.bank_default,"招商银行","李*华","12164*5464"));
        list.add(new CreditCardTestBean(R.drawable.bank_default,"招商银行","李*华","12164*5464"));
        creditCardAdapter.notifyDataSetChanged();
    }

    @Override
    protected void registerEvents() {
        mCreditCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //避免弹出Dialog和跳转页面同时执行
                if(diaLogShow == null || !diaLogShow.isShowing()){
                    startActivity(new Intent(StoreCreditCardActivity.this,StoreCreditCardAddActivity.class));
                }
            }
        });

        //删除卡银行
        mCreditCard.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Title, message, then left (cancel) and right (confirm) button texts; leftBtDo
                // does nothing here.
                diaLogShow = new DiaLogShow(StoreCreditCardActivity.this, "提示", "是否删除", "取消", "确定") {
                    @Override
                    public void leftBtDo() {

                    }

                    @Override
                    public void rightBtDo() {
                        // position is captured as final from the long press, so confirming removes
                        // the row that was pressed.
                        list.remove(position);
                        creditCardAdapter.notifyDataSetChanged();
                    }
                };
                diaLogShow.show();
                // Returning false leaves the long press unconsumed, so the list can still deliver
                // an item click when the finger lifts; the isShowing check in the click listener
                // stops that click from opening the add screen behind the dialog.
                return false;
            }
        });
    }
}
