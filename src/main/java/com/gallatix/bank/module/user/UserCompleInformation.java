/*
 * Collects a user's real name, email and answers to two security questions, then submits them for
 * the resolved login ID. Setup looks up the views, resolves the login ID and, when one is found,
 * fetches the question list. Its response fills both dropdowns and wires each one so that a choice
 * in one rebuilds the other's options without that question. Submitting, by the confirm button or
 * by Enter on the second answer, validates the fields through check2 and only then posts them. On
 * success the real name is stored and UserSetLock opens; the title bar's right button opens
 * UserSetLock directly without submitting.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.InPacketqueryQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.OutPacketqueryQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.QuestionListEntity;
import com.gallatix.bank.entity.transcode.ejyhsetemailandpro.InPacketsetEmailAndProEntity;
import com.gallatix.bank.entity.transcode.ejyhsetemailandpro.OutPacketsetEmailAndProEntity;
import com.gallatix.bank.entity.transcode.ejyhsetmemberquestion.OutPacketsetMemberQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceViewNew;

import java.util.ArrayList;
import java.util.List;

public class UserCompleInformation extends AbsContentActivity implements
		View.OnKeyListener {
	private EditText realName;
	private EditText email;
	private EditText answer1;
	private EditText answer2;
	DownChoceViewNew choceView1;
	DownChoceViewNew choceView2;
	/**
	 * Option buttons for the two dropdowns; once the question list loads, both hold the same
	 * PartButton objects, and each dropdown's selection callback later replaces the other's list
	 * with a filtered copy.
	 */
	List<PartButton>list1=new ArrayList<PartButton>();
	List<PartButton>list2=new ArrayList<PartButton>();
    /**
     * Full question list from the server; it stays null until a successful response, and both
     * selection callbacks filter from it, so earlier exclusions never pile up.
     */
    List<QuestionSpecDto> mQuestionSpecDtos;
	private String mobile;
	private String mLoginId=null;
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleLeftBtn(R.string.title_bar_right_btn_back,  new View.OnClickListener() {
			public void onClick(View v) {
				// Clickability is turned off only while turnToHome runs and is restored right
				// after it returns.
				v.setClickable(false);
				turnToHome(UserCompleInformation.this);
				v.setClickable(true);
			}
		});
		
		mTitleBar.setTitleText(R.string.module_user_information_comple);
		mTitleBar.setTitleRightBtn(R.string.title_bar_pass, new View.OnClickListener() {
			public void onClick(View arg0) {
			
				// Opens UserSetLock in the NOT_HAVE_PASS_FIRST state with the "zhuce" flag,
				// skipping the form; nothing from it is sent.
				startActivity(new Intent(UserCompleInformation.this,UserSetLock.class).putExtra("state", UserSetLock.LockState.NOT_HAVE_PASS_FIRST).putExtra("zhuce", true));

			}
		});

		
		
	}
	
	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_comple_information_new);
		choceView1=(DownChoceViewNew) findViewById(R.id.et_module_user_information_problem1);
	    choceView2=(DownChoceViewNew) findViewById(R.id.et_module_user_information_problem2);
		
		realName = (EditText) findViewById(R.id.et_module_user_information_realname);
        EditTextUtil.controlEditTextInputLength(realName,12);
		
		
		email = (EditText) findViewById(R.id.et_module_user_information_email);
		answer1=(EditText) findViewById(R.id.et_module_user_information_answer1);
		answer2=(EditText) findViewById(R.id.et_module_user_information_answer2);
		// Runs after the dropdown fields are assigned, since the question-list response handler
		// writes options into choceView1 and choceView2.
		initData();
	}



    /**
     * Takes the login ID from the "LoginId" extra first, then from the stored user information;
     * when both are null it opens UserLoginActivity with FLAG_ACTIVITY_CLEAR_TOP and makes no
     * request, and this activity is not finished here.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent!=null){
            Bundle bundle = intent.getExtras();
            if (bundle!=null){
                mLoginId = bundle.getString("LoginId");
            }
        }
        if (mLoginId==null){
            mLoginId = BusinessFactory.getUserInstance().getUserInformation().getLoginID();
        }
        if (mLoginId == null){
            Intent intent2 = new Intent(this,UserLoginActivity.class);
            intent2.setFlags(intent2.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
        }else {
            requestQuestionList();
        }
    }

    private void requestQuestionList() {
        final OutPacketqueryQuestionEntity outPacket = new OutPacketqueryQuestionEntity();
        // Asks for 5 questions with query type "1"; the progress dialog shown below is dismissed
        // first thing in the response handler.
        outPacket.setNum("5");
        outPacket.setQueryType("1");
        final Requestsecurity requestsecurity = new Requestsecurity();
        final String request = PostRequest.getPostString(
                outPacket.getFunctionName(), requestsecurity, outPacket);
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
                    mQuestionSpecDtos = new ArrayList<QuestionSpecDto>();
                    for (QuestionListEntity questionListEntity : questionList) {
                        QuestionSpecDto qsd = new QuestionSpecDto();
                        try {
                            // A non-numeric ID prints a stack trace, and the DTO is still added
                            // with its ID left unset by this code.
                            qsd.setQuestionID(Integer.valueOf(questionListEntity.getQuestionID()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        qsd.setQuestionName(questionListEntity.getQuestionName());
                        mQuestionSpecDtos.add(qsd);
                    }

                    if (mQuestionSpecDtos != null) {
                        for (int k = 0; k < mQuestionSpecDtos.size(); k++) {
                            // Each PartButton carries the question name and ID; the callbacks and
                            // check2 treat getLastIndex() as the chosen question's ID, with -1
                            // meaning none is chosen.
                            PartButton p = new PartButton(mQuestionSpecDtos.get(k).getQuestionName(), null, mQuestionSpecDtos.get(k).getQuestionID());
                            list1.add(p);
                            list2.add(p);
                        }
                    }
                    choceView1.setPartBts(list1);
                    choceView2.setPartBts(list2);

                    // Rebuilds the second dropdown from the full list minus the question chosen
                    // here. Example: with IDs 1 to 5 loaded, choosing 3 in the first dropdown
                    // leaves 1, 2, 4 and 5 in the second, while the first keeps all five.
                    choceView1.setBtOnclick(new DownChoceViewNew.PartButOnclick() {

                        @Override
                        public void btOnclick() {
                            if (mQuestionSpecDtos != null) {
                                //去掉另一个下拉框已选的问题
                                List<QuestionSpecDto> newQue = new ArrayList<QuestionSpecDto>();
                                newQue.addAll(mQuestionSpecDtos);
                                for (int k = 0; k < mQuestionSpecDtos.size(); k++) {
                                    if (mQuestionSpecDtos.get(k).getQuestionID() == choceView1.getLastIndex()) {
                                        newQue.remove(mQuestionSpecDtos.get(k));
                                        LogFactory.d(TAG, "" + mQuestionSpecDtos.get(k).getQuestionName());
                                    }
                                }
                                // A new list is built instead of clearing the old one, so the list
                                // object previously passed to choceView2 is not changed.
                                list2 = new ArrayList<PartButton>();
                                for (int k = 0; k < newQue.size(); k++) {
                                    PartButton p = new PartButton(newQue.get(k).getQuestionName(), null, newQue.get(k).getQuestionID());
                                    list2.add(p);
                                }
                                choceView2.setPartBts(list2);
                            }

                        }
                    });
                    // Mirror of the first callback: the question chosen here is removed from the
                    // first dropdown's options.
                    choceView2.setBtOnclick(new DownChoceViewNew.PartButOnclick() {

                        @Override
                        public void btOnclick() {
                            if (mQuestionSpecDtos != null) {
                                //去掉另一个下拉框已选的问题
                                List<QuestionSpecDto> newQue = new ArrayList<QuestionSpecDto>();
                                newQue.addAll(mQuestionSpecDtos);
                                for (int k = 0; k < mQuestionSpecDtos.size(); k++) {
                                    if (mQuestionSpecDtos.get(k).getQuestionID() == choceView2.getLastIndex()) {
                                        newQue.remove(mQuestionSpecDtos.get(k));
                                    }
                                }
                                list1 = new ArrayList<PartButton>();
                                for (int k = 0; k < newQue.size(); k++) {
                                    PartButton p = new PartButton(newQue.get(k).getQuestionName(), null, newQue.get(k).getQuestionID());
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
	 * Builds the submission from the form, checks it with check2 and posts it only when every
	 * check passes; getChoceQuestion always yields two entries, so questionList always holds two
	 * question-answer pairs.
	 */
	private void requestSetEmailAndPro() {
		

		
		LogFactory.d("UserCompleInformation", "："+choceView1.getLastIndex());


	List<QuestionSpecDto> choceQuestion = getChoceQuestion();
		List<QuestionAnswerListEntity> questionList = new ArrayList<QuestionAnswerListEntity>();
		if (choceQuestion != null&&choceQuestion.size()>0) {

			for (QuestionSpecDto q : choceQuestion) {
				QuestionAnswerListEntity qale = new QuestionAnswerListEntity();
				qale.setAnswer(q.getAnswer());
				// Question IDs travel as strings; an unchosen dropdown would give "-1", which
				// check2 rejects before any request is made.
				qale.setQuestionID(String.valueOf(q.getQuestionID()));
				questionList.add(qale);
			}
		}
		final OutPacketsetEmailAndProEntity opee=new OutPacketsetEmailAndProEntity();
		// The email is trimmed for the packet, while check2 validates the untrimmed field text;
		// the real name is sent as typed.
		opee.setEmail(email.getText().toString().trim());
		opee.setLoginID(mLoginId);
		opee.setRealName(realName.getText().toString());
		opee.setQuestionList(questionList);
		boolean check2 = check2(opee);
		if(check2){
			final Requestsecurity requestsecurity = new Requestsecurity();
			final String request = PostRequest.getPostString(
					opee.getFunctionName(), requestsecurity, opee);
			showProgress(null);
			startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {

				public void onResponse(String response) {
					dismissDialog();
					LogFactory.d("test", "response" + response);
					InPacketsetEmailAndProEntity rp = getInPacketEntity(
							opee.getFunctionName(), response.toString());
					Gson gson = new Gson();

					LogFactory.d("test", "body" + gson.toJson(rp.getResponsebody()));
					LogFactory.d("test", "head" + gson.toJson(rp.getResponsehead()));
					if (praseResult(rp)) {
						// The real name is stored locally once praseResult accepts the response,
						// before the inner result is checked.
						BusinessFactory.getUserInstance().getUserInformation().setRealName(realName.getText().toString());
						String result=rp.getResponsebody().getResult();
						// Only an inner success shows the toast and opens UserSetLock, passing the
						// name from UserRegisterActivity.getRegisterName(); this activity is not
						// finished here.
						if(isPacketInnerResultSucessed(result)){
							showToast(R.string.alert_comple_information_sure_sucess);

							//直接设密码
							startActivity(new Intent(UserCompleInformation.this,UserSetLock.class).putExtra("state", UserSetLock.LockState.NOT_HAVE_PASS_FIRST).putExtra("user name intent key", UserRegisterActivity.getRegisterName()).putExtra("zhuce", true));
							
						}
					}
				}
			});}

	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.bt_module_user_information_sure).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View arg0) {
						requestSetEmailAndPro();
					}
				});
		// All four fields share this listener, but onKey acts only on the second answer.
		realName.setOnKeyListener(this);
		email.setOnKeyListener(this);
		answer1.setOnKeyListener(this);
		answer2.setOnKeyListener(this);
	}

	/**
	 * Reads only the two answer fields, not userDto, and returns false with a toast when either is
	 * empty.
	 */
	private boolean check1(OutPacketsetMemberQuestionEntity userDto) {
		boolean result = true;
		if ("".equals(answer1.getText().toString())
				|| "".equals(answer2.getText().toString())) {
			showToast(R.string.alert_comple_information_question_list_empty);
			result = false;
		}
		
		return result;
	}
	/**
	 * Tests in order: real name empty, real name pattern, email pattern, either answer empty, then
	 * either dropdown unchosen. The first failure shows its one toast and the remaining checks are
	 * skipped. The values come from the views, not from rq.
	 */
	private boolean check2(OutPacketsetEmailAndProEntity rq) {
		boolean result = true;
		if (StringUtil.isEmpty(realName.getText().toString())) {
			showToast(R.string.alert_comple_information_realname_empty);
			result = false;
		}else if(!RegexUtil.validverifyRealName(realName.getText().toString())){
			showToast(R.string.alert_comple_information_realname_no_check);
			result = false;
		}

		 else if (!RegexUtil.validerifyEmail(email.getText().toString())) {
			showToast(R.string.alert_comple_information_email_no_check);
			result = false;
		} else if (StringUtil.isEmpty(answer1.getText().toString())
				|| StringUtil.isEmpty(answer2.getText().toString())) {
			showToast(R.string.alert_comple_information_question_list_empty);
			result = false;
		}
		else if(choceView1.getLastIndex()==-1||choceView2.getLastIndex()==-1){
            CommonUtils.showToast(getString(R.string.alert_comple_information_question_no_check));
			result=false;
        }
		return result;
	}
	/**
	 * Pairs the first answer with the first dropdown's choice and the second answer with the
	 * second dropdown's choice; an unchosen dropdown gives ID -1.
	 */
	private List<QuestionSpecDto> getChoceQuestion() {
		List<QuestionSpecDto>questionSpecDtos=new ArrayList<QuestionSpecDto>();
		QuestionSpecDto q1=new QuestionSpecDto();
		q1.setAnswer(answer1.getText().toString());
		q1.setQuestionID(choceView1.getLastIndex());
		QuestionSpecDto q2=new QuestionSpecDto();
		q2.setAnswer(answer2.getText().toString());
		q2.setQuestionID(choceView2.getLastIndex());
		questionSpecDtos.add(q1);
		questionSpecDtos.add(q2);
		return questionSpecDtos;
	}

	/**
	 * Enter on the second answer clicks the confirm button and consumes the event; every other key
	 * returns false, so normal handling goes on.
	 */
	public boolean onKey(View view, int actionid, KeyEvent event) {
		boolean result = false;
		switch (view.getId()) {
		case R.id.et_module_user_information_answer2:
			if (enter(event)) {
				findViewById(R.id.bt_module_user_information_sure)
						.performClick();
				result = true;
			}
			break;
		}
		return result;
	}

	private boolean enter(KeyEvent event) {
		// Requiring ACTION_DOWN keeps the matching key-up from triggering a second submit.
		return event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
	}

}
