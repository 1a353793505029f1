/*
 * Shows the member's card records as a stack of cards. It parses a cached bank-list JSON, posts a
 * record-list request for the current member, and turns each returned record into a BankModel for
 * the stack adapter. Records are matched to banks by orgNo, so matched cards carry the bank's logo
 * and name. Records without an orgNo show only card number and holder. The response handler uses
 * testStackAdapter, which initView creates after the request has been started.
 */
package com.gallatix.bank.module.mainpage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListBody;
import com.gallatix.bank.entity.transcode.ejyhmagneticstriperecordlist.BankModel;
import com.gallatix.bank.entity.transcode.ejyhmagneticstriperecordlist.InPacketmagneticStripeRecordListBody;
import com.gallatix.bank.entity.transcode.ejyhmagneticstriperecordlist.InPacketmagneticStripeRecordListEntity;
import com.gallatix.bank.entity.transcode.ejyhmagneticstriperecordlist.OutPacketmagneticStripeRecordListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.mainpage.adapter.AuthenticationRecordAdapter;
import com.gallatix.bank.module.mainpage.adapter.TestStackAdapter;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.tools.ColorMapTools;
import com.gallatix.bank.view.cardview.CardStackView;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证记录
 */

public class AuthenticationRecordActivity extends AbsContentActivity {
    private AuthenticationRecordAdapter adapter;
    private TestStackAdapter testStackAdapter;
    /**
     * Cleared and rebuilt on each accepted response; this same list object is passed to the
     * adapter after every add.
     */
    private List<BankModel> listBeans = new ArrayList<>();
    /**
     * Lookup table for bank logo, name and orgNo. It is null when the stored JSON is null or
     * empty, because Gson then returns null.
     */
    private InPacketgetBankListBody bankListBody;


    private RecyclerView rcv;
    private CardStackView cardStackView;

    @Override
    protected void installViews() {
        setContentView(R.layout.activity_authentication_record);
        mTitleBar.setTitleText("认证记录");
        ColorMapTools.getInstance().initColorMapData();
        // Parsed before the request is sent, so the matching table is set when the response is
        // handled.
        getBankList();
        getBankRecord();
        initView();
    }

    private void initView() {
        rcv = (RecyclerView) findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));

        cardStackView = (CardStackView) findViewById(R.id.cardStackView);
        testStackAdapter = new TestStackAdapter(AuthenticationRecordActivity.this);
        cardStackView.setAdapter(testStackAdapter);
        cardStackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void registerEvents() {

    }

    private void getBankList() {
        // Reads the bank-list JSON kept by LockHelper and parses it into the body used for orgNo
        // matching.
        String json = LockHelper.getInstance().getBankcard_credit();
        Gson gson = new Gson();
        bankListBody = gson.fromJson(json, InPacketgetBankListBody.class);
    }

    private void getBankRecord() {
        // Shown here and dismissed at the start of the response handler, whatever the result.
        showProgress(null);
        final OutPacketmagneticStripeRecordListEntity recordListEntity = new OutPacketmagneticStripeRecordListEntity();
        // Concatenating with an empty string turns the member code into text; a null code becomes
        // "null".
        recordListEntity.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(recordListEntity.getFunctionName(), requestsecurity,
                recordListEntity);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                InPacketmagneticStripeRecordListEntity ipae = getInPacketEntity(
                        recordListEntity.getFunctionName(), response.toString());
                // Only a result that praseResult accepts rebuilds the list; otherwise listBeans
                // and the cards are left as they were.
                if (praseResult(ipae)) {
                    // Cleared first so a repeated response does not duplicate cards.
                    listBeans.clear();

                    InPacketmagneticStripeRecordListBody body = ipae.getResponsebody();
                    // When the record list is missing or empty, listBeans ends up empty and
                    // updateData is never called.
                    if (body != null && body.getMagneticStripeRecordList() != null && body.getMagneticStripeRecordList().size() > 0) {
                        Log.d(TAG, "******getMagneticStripeRecordList.size:" + body.getMagneticStripeRecordList().size());
                        // With no cached bank list, only records without an orgNo are added.
                        boolean hasBankList = bankListBody != null && bankListBody.getBankList() != null;
                            // Each record is checked twice: once for an empty orgNo, and once
                            // against every cached bank.
                            for (int i = 0; i < body.getMagneticStripeRecordList().size(); i++) {

                                // A record with an empty or null orgNo becomes a card with only
                                // number and holder, and no bank logo or name.
                                if (TextUtils.isEmpty(body.getMagneticStripeRecordList().get(i).getOrgNo())) {
                                    BankModel bankListBean = new BankModel();
                                    bankListBean.setCardNo(body.getMagneticStripeRecordList().get(i).getCardNo());
                                    bankListBean.setCardHolder(body.getMagneticStripeRecordList().get(i).getCardHolder());
                                    listBeans.add(bankListBean);
                                    // updateData runs after each add, so three kept records
                                    // refresh the adapter three times with the growing list.
                                    testStackAdapter.updateData(listBeans);
                                }
                                // Putting hasBankList in the loop condition skips the scan when no
                                // list is cached. Every bank whose orgNo equals the record's orgNo
                                // adds a card. For example, an orgNo listed twice yields two
                                // cards, and an orgNo with no match yields none.
                                for (int j = 0; hasBankList && j < bankListBody.getBankList().size(); j++) {
                                    if (!TextUtils.isEmpty(body.getMagneticStripeRecordList().get(i).getOrgNo())&&body.getMagneticStripeRecordList().get(i).getOrgNo().equals(bankListBody.getBankList().get(j).getOrgNo())) {
                                        BankModel bankListBean = new BankModel();
                                        bankListBean.setBankLogo(bankListBody.getBankList().get(j).getBankLogo());
                                        bankListBean.setBankName(bankListBody.getBankList().get(j).getBankName());
                                        bankListBean.setOrgNo(bankListBody.getBankList().get(j).getOrgNo());
                                        bankListBean.setCardNo(body.getMagneticStripeRecordList().get(i).getCardNo());
                                        bankListBean.setCardHolder(body.getMagneticStripeRecordList().get(i).getCardHolder());
                                        listBeans.add(bankListBean);
                                        testStackAdapter.updateData(listBeans);
                                    }
                                }
                            }

                    }
                }
            }
        });
    }
}
