/*
 * Lets a signed-in member pick two security questions and answer them. installViews starts a query
 * for the question list and, when it returns, fills both dropdowns with the same options. Picking
 * in one dropdown rebuilds the other without that question, so the two choices differ. The confirm
 * button runs requestSetPro, which gathers both picks and answers through getChoceQuestion and
 * checks them with check2. It then posts them with the member code and login ID from the user
 * business object. On success the user's isSecurity flag is set to "1" and the screen closes.
 */
package com.gallatix.bank.module.user;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.InPacketqueryQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.OutPacketqueryQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.QuestionListEntity;
import com.gallatix.bank.entity.transcode.ejyhsetmemberquestion.InPacketsetMemberQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhsetmemberquestion.OutPacketsetMemberQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceView;

import java.util.ArrayList;
import java.util.List;

public class UserSetProblemsActivity extends AbsContentActivity {

    DownChoceView choceView1;
    DownChoceView choceView2;
    /**
     * Options shown in the two dropdowns; each click handler replaces the other dropdown's list
     * with a new one instead of editing it in place.
     */
    List<PartButton> list1 = new ArrayList<>();
    List<PartButton> list2 = new ArrayList<>();
    /**
     * Questions from the last successful query, null until the reply arrives; both click handlers
     * read it to rebuild the other dropdown.
     */
    List<QuestionSpecDto> mQuestionSpecDtos;

    private String mMemberCode = null;
    private String mLoginId = null;
    private String mobile;
    private EditText answer1;
    private EditText answer2;
    private SimpleDraweeView logo;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_user_information_comple);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_set_problems);


        logo = (SimpleDraweeView) findViewById(R.id.logo);
        ShowImg(logo);

        choceView1 = (DownChoceView) findViewById(R.id.et_module_user_information_problem1);
        choceView2 = (DownChoceView) findViewById(R.id.et_module_user_information_problem2);
        answer1 = (EditText) findViewById(R.id.et_module_user_information_answer1);
        answer2 = (EditText) findViewById(R.id.et_module_user_information_answer2);

        // initData only starts the question query, so the dropdowns stay empty until the server
        // replies.
        initData();

    }

    private void ShowImg(ImageView iv) {
        Uri uri = Uri.parse(PreferenceManager
                .getValueByKey("oem_logo_url_name"));
        logo.setImageURI(uri);

    }

    private void initData() {

        requestQuestionList();

    }


    private void requestQuestionList() {
        final OutPacketqueryQuestionEntity outPacket = new OutPacketqueryQuestionEntity();
        // The count and query type are sent as strings.
        outPacket.setNum("4");
        outPacket.setQueryType("1");

        // The security header is sent empty on this request.
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);


        LogFactory.d("test", "body" + request);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketqueryQuestionEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                Gson gson = new Gson();

                LogFactory.d("test", "body" + gson.toJson(rp.getResponsebody()));
                LogFactory.d("test", "head" + gson.toJson(rp.getResponsehead()));
                if (praseResult(rp)) {

                    List<QuestionListEntity> questionList = rp.getResponsebody().getQuestionList();

                    mQuestionSpecDtos = new ArrayList<>();
                    QuestionSpecDto qsd = null;
                    // Each server entry becomes a QuestionSpecDto; an ID that is not a number
                    // prints a stack trace and leaves the ID unset, but the name is still set and
                    // the question still added.
                    for (QuestionListEntity questionListEntity : questionList) {

                        qsd = new QuestionSpecDto();
                        try {
                            qsd.setQuestionID(Integer.valueOf(questionListEntity.getQuestionID()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        qsd.setQuestionName(questionListEntity.getQuestionName());
                        mQuestionSpecDtos.add(qsd);

                    }

                    // mQuestionSpecDtos was just created, so this loop always runs; the same
                    // PartButton object goes into both lists, with the question ID as its third
                    // argument.
                    if (mQuestionSpecDtos != null)
                        for (int k = 0; k < mQuestionSpecDtos.size(); k++) {
                            PartButton p = new PartButton(mQuestionSpecDtos.get(k).getQuestionName(), null, mQuestionSpecDtos.get(k).getQuestionID());

                            list1.add(p);
                            list2.add(p);
                        }

                    choceView1.setPartBts(list1);
                    choceView2.setPartBts(list2);

                    // After a pick in the first dropdown, the second is rebuilt from the full list
                    // minus any question whose ID equals choceView1.getLastIndex. For example,
                    // with questions 1 to 4 and question 3 picked first, the second dropdown
                    // offers 1, 2 and 4.
                    choceView1.setBtOnclick(new DownChoceView.PartButOnclick() {
                        @Override
                        public void btOnclick() {
                            if (mQuestionSpecDtos != null) {
                                List<QuestionSpecDto> newQue = new ArrayList<QuestionSpecDto>();
                                newQue.addAll(mQuestionSpecDtos);
                                // The loop scans the original list and removes from the copy, so
                                // deleting never shifts the index being walked.
                                for (int k = 0; k < mQuestionSpecDtos.size(); k++) {
                                    if (mQuestionSpecDtos.get(k).getQuestionID() == choceView1
                                            .getLastIndex()) {
                                        newQue.remove(mQuestionSpecDtos.get(k));
                                        LogFactory.d(TAG, "" + mQuestionSpecDtos.get(k).getQuestionName());
                                    }
                                }
                                list2 = new ArrayList<PartButton>();
                                for (int k = 0; k < newQue.size(); k++) {
                                    PartButton p = new PartButton(
                                            newQue.get(k).getQuestionName(), null,
                                            newQue.get(k).getQuestionID());

                                    list2.add(p);
                                }

                                choceView2.setPartBts(list2);

                            }

                        }
                    });

                    // Mirror of the first handler: a pick in the second dropdown rebuilds the
                    // first without that question. Each rebuild starts from all questions, so only
                    // the latest pick in the other dropdown is left out.
                    choceView2.setBtOnclick(new DownChoceView.PartButOnclick() {
                        @Override
                        public void btOnclick() {
                            if (mQuestionSpecDtos != null) {
                                List<QuestionSpecDto> newQue = new ArrayList<QuestionSpecDto>();
                                newQue.addAll(mQuestionSpecDtos);
                                for (int k = 0; k < mQuestionSpecDtos.size(); k++) {
                                    if (mQuestionSpecDtos.get(k).getQuestionID() == choceView2
                                            .getLastIndex()) {
                                        newQue.remove(mQuestionSpecDtos.get(k));
                                    }
                                }
                                list1 = new ArrayList<PartButton>();
                                for (int k = 0; k < newQue.size(); k++) {
                                    PartButton p = new PartButton(
                                            newQue.get(k).getQuestionName(), null,
                                            newQue.get(k).getQuestionID());

                                    list1.add(p);
                                }

                                choceView1.setPartBts(list1);

                            }
                        }
                    });

                }
            }
        });

    }


    /**
     * getChoceQuestion always returns two entries, so the answer list always has two items even
     * when a dropdown has no pick (-1) or an answer is blank; check2 catches those cases before
     * sending.
     */
    private void requestSetPro() {
        LogFactory.d("UserCompleInformation", "："
                + choceView1.getLastIndex());

        List<QuestionSpecDto> choceQuestion = getChoceQuestion();
        List<QuestionAnswerListEntity> questionList = new ArrayList<QuestionAnswerListEntity>();
        if (choceQuestion != null && choceQuestion.size() > 0) {
            QuestionAnswerListEntity qale = null;
            for (QuestionSpecDto q : choceQuestion) {
                qale = new QuestionAnswerListEntity();
                qale.setAnswer(q.getAnswer());
                // Question IDs go to the server as strings; an unchosen -1 would become "-1", but
                // check2 stops the request first.
                qale.setQuestionID(String.valueOf(q.getQuestionID()));
                questionList.add(qale);
            }

        }


        final OutPacketsetMemberQuestionEntity opee = new OutPacketsetMemberQuestionEntity();

        // Member code and login ID come from the stored user information, not from this screen.
        opee.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode());
        opee.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        opee.setQuestionList(questionList);
        // Validation runs after the packet is built; on failure check2 has already shown a toast
        // and nothing is sent.
        if (!check2(opee))
            return;
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opee.getFunctionName(), requestsecurity, opee);


        LogFactory.d("test", "body" + request);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketsetMemberQuestionEntity rp = getInPacketEntity(opee.getFunctionName(), response.toString());
                Gson gson = new Gson();


                if (praseResult(rp)) {
                    // The local user record is updated before closing, and the toast is shown
                    // after finish has been called.
                    BusinessFactory.getUserInstance().getUserInformation().setIsSecurity("1");
                    ((Activity) mContext).finish();
                    showToast(ValueUtil.getString(R.string.string_user_set_problems_tip01));
                }
            }
        });

    }

    @Override
    protected void registerEvents() {
        findViewById(R.id.bt_module_user_information_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSetPro();
            }
        });
    }


    /**
     * Checks in order: exactly two questions in the packet, then both answers non-empty, then both
     * dropdowns picked (getLastIndex not -1). Each failure shows its own toast and returns false;
     * answers are not trimmed, so a single space passes.
     */
    private boolean check2(OutPacketsetMemberQuestionEntity opee) {
        boolean isInfosFull = false;
        if (opee != null && opee.getQuestionList() != null
                && opee.getQuestionList().size() == 2) {
            if (!StringUtil.isEmpty(answer1.getText().toString())
                    && !StringUtil.isEmpty(answer2.getText().toString())) {
                if (choceView1.getLastIndex() == -1
                        || choceView2.getLastIndex() == -1) {
                    CommonUtils.showToast(getString(R.string.alert_comple_information_question_no_check));
                } else {
                    isInfosFull = true;
                }
            } else {
                showToast(R.string.alert_comple_information_question_list_empty);
            }
        } else {
            showToast(ValueUtil.getString(R.string.string_user_set_problems_tip02));
        }
        return isInfosFull;


    }


    /**
     * 获取选中的问题
     *
     * @return
     */
    private List<QuestionSpecDto> getChoceQuestion() {
        // Pairs each answer field with its dropdown's getLastIndex value, first and then second,
        // with no filtering, so the result always holds exactly two entries.
        List<QuestionSpecDto> questionSpecDtos = new ArrayList<QuestionSpecDto>();
        QuestionSpecDto q1 = new QuestionSpecDto();
        q1.setAnswer(answer1.getText().toString());
        q1.setQuestionID(choceView1.getLastIndex());
        QuestionSpecDto q2 = new QuestionSpecDto();
        q2.setAnswer(answer2.getText().toString());
        q2.setQuestionID(choceView2.getLastIndex());
        questionSpecDtos.add(q1);
        questionSpecDtos.add(q2);
        return questionSpecDtos;
    }


}
