/*
 * Runs a sign-up screen that collects a username, password, security question and answer, checks
 * them, and sends a register request with the password MD5-hashed and the device id attached. The
 * list of security questions is loaded only when the question field is first tapped. For that
 * task, searchCache returns the locally stored questions when any exist. Otherwise parseJson turns
 * the response into questions and saves each one. onFinalData then builds the titles and opens a
 * picker dialog. A successful registration result is parsed, saved through UserDao, made the
 * logged-in user and followed by a jump to the main screen.
 */
package com.selnonex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.task.HttpParam;
import com.common.task.TaskController;
import com.common.utils.ActivityAnimation;
import com.common.utils.MD5Util;
import com.common.utils.MobileInfoUtil;
import com.common.utils.StringUtil;
import com.common.utils.ToastUtil;
import com.selnonex.R;
import com.selnonex.bean.LoginedUser;
import com.selnonex.bean.Question;
import com.selnonex.bean.User;
import com.selnonex.dao.QuestionDao;
import com.selnonex.dao.UserDao;

import java.util.List;

public class UserRegisterActivity extends BaseActivity {

	/**
	 * Each flag is a distinct task index, and the callbacks below use it to tell the register
	 * request from the question request.
	 */
	private static final int FLAG_REGISTER_REQUEST = TaskController.getTaskIndex();
	public static final int FLAG_QUESTION_REQUEST = TaskController.getTaskIndex();

	private EditText etUsername;
	private EditText etPassword;
	private EditText etAnswer;
	private TextView tvQuestion;
	private TextView btnRegister;

	private String uname;
	private String pwd;
	private String answer;
	/**
	 * Stays 0 until a question is picked in the dialog, and checkQuestion treats 0 as "no question
	 * chosen".
	 */
	private int questionId;

	private UserDao userDao;
	private List<Question> questions;

	/**
	 * Null or empty means questions have not been loaded yet, so a tap on the question field
	 * requests them instead of reopening the dialog.
	 */
	private String[] questionTitles;
	QuestionDao questionDao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userDao = new UserDao(getApplicationContext());
		questionDao = new QuestionDao(getApplicationContext());
		initViews();
	}

	@Override
	protected void customTitle() {
		super.customTitle();
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View view = inflater.inflate(R.layout.title_action_bar_back, null);
		ImageView ivBack = (ImageView) view.findViewById(R.id.title_action_bar_collect_iv_back);
		TextView tvTitle = (TextView) view.findViewById(R.id.title_action_bar_collect_tv_spinner);
		tvTitle.setText(R.string.my_page);
		ivBack.setOnClickListener(this);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(view);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ActivityAnimation.slideInFromLeft(this);
	}

	/**
	 * The tapped position is used to index both items and questions, so the titles must be built
	 * in the same order as questions, as onFinalData does. A null or empty array shows nothing.
	 */
	private void showListDialog(final String[] items) {
		if (items != null && items.length > 0) {
			AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
			listDialog.setTitle(R.string.choose_question);
			listDialog.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					tvQuestion.setText(items[which]);
					questionId = questions.get(which).id;
				}
			});
			listDialog.create().show();
		}
	}

	private void initViews() {
		setContentView(R.layout.user_register_layout);
		etUsername = (EditText) findViewById(R.id.user_register_layout_et_username);
		etPassword = (EditText) findViewById(R.id.user_register_layout_et_password);
		tvQuestion = (TextView) findViewById(R.id.user_register_layout_tv_question);
		etAnswer = (EditText) findViewById(R.id.user_register_layout_et_anwser);
		btnRegister = (TextView) findViewById(R.id.user_register_layout_btn_login);
		TextView tvTip = (TextView) findViewById(R.id.user_register_layout_tv_question_tip);
		// The reminder text is coloured red across its whole length and appended after the tip's
		// existing text.
		Spannable span = new SpannableString(getString(R.string.please_remember));
		span.setSpan(new ForegroundColorSpan(Color.RED), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvTip.append(span);
		tvQuestion.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
	}

	private void sendRegisterRequest() {
		// The checks short-circuit in this order, so only the first failing one shows its toast
		// and nothing is sent.
		if (checkInternet() && UserLoginActivity.checkParameters(getApplicationContext(), uname, pwd) && checkQuestion(getApplicationContext(), questionId, answer)) {
			HttpParam params = new HttpParam("http://203.0.113.1:8080/mobile/user", true);
			params.addParam("action", "register");
			params.addParam("username", uname);
			params.addParam("password", MD5Util.getMD5Str(pwd));
			params.addParam("questioId", questionId);
			params.addParam("anwser", answer);
			params.addParam("deviceId", MobileInfoUtil.getDeviceId(getApplicationContext()));
			sendRequest(FLAG_REGISTER_REQUEST, params, true);
		}
	}

	private void sendQuestionRequest() {
		HttpParam params = new HttpParam("http://203.0.113.1:8080/mobile/selnonex/question", true);
		params.addParam("action", "all");
		sendRequest(FLAG_QUESTION_REQUEST, params, true);
	}

	@Override
	public Object searchCache(int taskFlag, HttpParam params) {
		Object obj = null;
		if (taskFlag == FLAG_QUESTION_REQUEST) {
			List<Question> all = questionDao.getAll();
			// An empty store yields null, as does any other task flag.
			if (all.size() != 0) {
				obj = all;
			}
		}
		return obj;
	}

	@Override
	public Object parseJson(int flag, String json) {
		Object obj = null;
		if (!StringUtil.isEmpty(json)) {
			if (flag == FLAG_QUESTION_REQUEST) {
				List<Question> questions = JSONArray.parseArray(json, Question.class);
				obj = questions;
				// Only sized here and filled later in onFinalData. Questions returned by
				// searchCache never pass through this method.
				questionTitles = new String[questions.size()];
				for (Question q : questions) {
					questionDao.add(q);
				}
			} else if (flag == FLAG_REGISTER_REQUEST) {
				User user = JSONObject.parseObject(json, User.class);
				userDao.update(user);
				obj = user;
			}
		}
		return obj;
	}

	@Override
	public void onFinalData(int taskFlag, Object result) {
		super.onFinalData(taskFlag, result);
		if (result != null) {
			if (taskFlag == FLAG_QUESTION_REQUEST) {
				questions = (List<Question>) result;
				// Covers the cached path, where parseJson did not run. For example, 5 stored
				// questions give a 5-slot array filled with their names in list order.
				if (questionTitles == null) {
					questionTitles = new String[questions.size()];
				}
				for (int i = 0; i < questions.size(); i++) {
					Question q = questions.get(i);
					questionTitles[i] = q.questionName;
				}
				showListDialog(questionTitles);
			} else if (taskFlag == FLAG_REGISTER_REQUEST) {
				// The registration response becomes the session's logged-in user, so a new account
				// is signed in without a separate login.
				LoginedUser.user = (User) result;
				LoginedUser.isLogin = true;
				goMain();
			}
		}

	}

	@Override
	public void onError(int taskFlag, int type, String msg) {
		super.onError(taskFlag, type, msg);
		ToastUtil.showLongToast(getApplicationContext(), msg);
	}

	public void goMain() {
		Intent intent = new Intent(this, MainActivity.class);
		// If MainActivity is already on the back stack, the activities above it, including this
		// one, are cleared instead of a new copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_action_bar_collect_iv_back:
			finish();
			break;
		case R.id.user_register_layout_tv_question:
			if (questionTitles == null || questionTitles.length <= 0) {
				sendQuestionRequest();
			} else {
				showListDialog(questionTitles);
			}
			break;
		case R.id.user_register_layout_btn_login:
			if (checkInternet()) {
				// While a register task is still running, a second tap only shows a hint. The
				// fields are read only when a new request is about to start.
				if (!TaskController.getInstance().exist(FLAG_REGISTER_REQUEST)) {
					uname = etUsername.getText().toString();
					pwd = etPassword.getText().toString();
					answer = etAnswer.getText().toString();
					sendRegisterRequest();
				} else {
					ToastUtil.showShortToast(getApplicationContext(), R.string.user_register_confirm_tip);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true only when a question id other than 0 is given and the answer is non-empty and
	 * at most 20 characters long. Each failure shows its own toast. For example, a 21-character
	 * answer shows the limit message with 20 and returns false.
	 */
	public static boolean checkQuestion(Context mContext, int questionId, String answer) {
		boolean result = false;
		if (questionId == 0) {
			ToastUtil.showShortToast(mContext, R.string.choose_question);
		} else {
			if (!StringUtil.isEmpty(answer)) {
				if (answer.length() > 20) {
					ToastUtil.showShortToast(mContext, mContext.getString(R.string.check_answer_no_more_than, 20));
				} else {
					result = true;
				}
			} else {
				ToastUtil.showShortToast(mContext, R.string.check_question_null);
			}
		}
		return result;
	}
}
