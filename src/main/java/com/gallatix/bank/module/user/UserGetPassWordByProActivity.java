/*
 * Verifies two security answers before a password reset. The intent supplies the two question
 * texts and, in the "answer1"/"answer2" extras, the question IDs, which are parked as tags on the
 * answer fields. On tap, the ID/answer pairs and the login id from the "mobile" extra are posted.
 * A reply that passes praseResult opens UserResetPasswordActivity for that id and closes this
 * screen.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.InPacketveryfyPwdQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.OutPacketveryfyPwdQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class UserGetPassWordByProActivity extends AbsContentActivity implements View.OnClickListener {
	private EditText problem1, problem2;
	private EditText answer1, answer2;
	private Button check;
	private SimpleDraweeView logo;
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_user_more_getpassword_by_pro);
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_getpass_bypro);
		problem1 = (EditText) findViewById(R.id.et_module_user_problem1);
		problem2 = (EditText) findViewById(R.id.et_module_user_problem2);
		answer1 = (EditText) findViewById(R.id.et_module_user_answer1);
		answer2 = (EditText) findViewById(R.id.et_module_user_answer2);
		check = (Button) findViewById(R.id.bt_module_user_toCheck);
		logo = (SimpleDraweeView) findViewById(R.id.logo);
		ShowImg(logo);
		// The question fields only show text; disabling and unfocusing them stops the user from
		// editing the questions.
		problem1.setEnabled(false);
		problem2.setEnabled(false);
		problem1.setFocusable(false);
		problem2.setFocusable(false);
		initPro();
	}

	private void ShowImg(ImageView iv) {
		Uri uri = Uri.parse(PreferenceManager.getValueByKey("oem_logo_url_name"));
		logo.setImageURI(uri);
	}

	@Override
	protected void registerEvents() {
		check.setOnClickListener(this);
	}

	/**
	 * The "answerN" extras are stored as view tags, not shown; getQueList reads them back as
	 * question IDs. Missing extras leave null text and null tags.
	 */
	private void initPro() {
		String pro1 = getIntent().getStringExtra("problem1");
		String pro2 = getIntent().getStringExtra("problem2");
		String ans1 = getIntent().getStringExtra("answer1");
		String ans2 = getIntent().getStringExtra("answer2");
		problem1.setText(pro1);
		answer1.setTag(ans1);
		problem2.setText(pro2);
		answer2.setTag(ans2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_module_user_toCheck:
			final OutPacketveryfyPwdQuestionEntity outPacket = new OutPacketveryfyPwdQuestionEntity();
			// The login id is read from the intent at click time and reused for the reset screen
			// through outPacket.getLoginID().
			outPacket.setLoginID(getIntent().getStringExtra("mobile"));
			outPacket.setQuestionList(getQueList());
			Requestsecurity requestsecurity = new Requestsecurity();
			String body = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
			LogFactory.d("test", "body" + body);
			showProgress(null);
			// The progress dialog is dismissed at the start of the listener, before the result is
			// checked.
			startDoHttp(Request.Method.POST, Contant.MODULE_USER, body, new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					dismissDialog();
					InPacketveryfyPwdQuestionEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
					if (praseResult(rp)) {
						startActivity(new Intent(mContext, UserResetPasswordActivity.class).putExtra("loginID",
								outPacket.getLoginID()));
						finish();
					}
				}
			});
			break;

		default:
			break;
		}

	}

	/**
	 * Builds exactly two entries in fixed order: question 1, then question 2. Each pairs the tag
	 * set in initPro with the typed answer. A null tag passes through the cast as a null ID, and
	 * blank answers are sent as empty strings.
	 */
	private List<QuestionAnswerListEntity> getQueList() {
		List<QuestionAnswerListEntity> que = new ArrayList<QuestionAnswerListEntity>();
		QuestionAnswerListEntity q1 = new QuestionAnswerListEntity();
		q1.setQuestionID((String) answer1.getTag());
		q1.setAnswer(answer1.getText().toString());
		QuestionAnswerListEntity q2 = new QuestionAnswerListEntity();
		q2.setQuestionID((String) answer2.getTag());
		q2.setAnswer(answer2.getText().toString());
		que.add(q1);
		que.add(q2);
		return que;
	}
}
