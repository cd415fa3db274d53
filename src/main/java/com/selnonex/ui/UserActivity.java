/*
 * Personal centre screen: it shows the app version and the login state and opens login,
 * collection, help and feedback screens. On creation, if nobody is logged in, it logs in in the
 * background with the first account stored by UserDao. parseJson turns the login reply into a
 * User, and onFinalData writes it to the shared static LoginedUser and updates the labels.
 * onResume reads LoginedUser again, so a login done on another screen shows up when the user comes
 * back.
 */
package com.selnonex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.alibaba.fastjson.JSONObject;
import com.common.task.HttpCheckVersion;
import com.common.task.HttpParam;
import com.common.task.TaskController;
import com.common.utils.ManifestUtil;
import com.selnonex.Constant;
import com.selnonex.R;
import com.selnonex.bean.LoginedUser;
import com.selnonex.bean.User;
import com.selnonex.dao.UserDao;

import java.util.List;

/**
 * 个人中心
 */
public class UserActivity extends BaseActivity {
	/**
	 * The task index marks this activity's login request, so parseJson and onFinalData can
	 * recognise its reply.
	 */
	private static final int FLAG_TASK_LOGIN = TaskController.getTaskIndex();
	private TextView btnLogin;
	private TextView btnCollect;
	private TextView btnCheckVersion;
	private TextView btnAdvice;
	private TextView btnFeedback;
	private TextView tvVersion;
	private TextView tvUsername;
	private UserDao userDao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_personal_layout);
		userDao = new UserDao(getApplicationContext());
		initView();

	}

	private void initView() {
		btnLogin = (TextView) findViewById(R.id.tab_personal_layout_tv_login);
		btnCollect = (TextView) findViewById(R.id.tab_personal_layout_btn_my_collect);
		btnCheckVersion = (TextView) findViewById(R.id.tab_personal_layout_btn_checkversion);
		btnFeedback = (TextView) findViewById(R.id.tab_personal_layout_btn_feedback);
		btnAdvice = (TextView) findViewById(R.id.tab_personal_layout_btn_help);

		btnCheckVersion.setOnClickListener(this);
		btnFeedback.setOnClickListener(this);
		btnAdvice.setOnClickListener(this);
		btnCollect.setOnClickListener(this);
		btnLogin.setOnClickListener(this);

		tvUsername = (TextView) findViewById(R.id.tab_personal_layout_tv_username);
		tvVersion = (TextView) findViewById(R.id.tab_personal_layout_tv_version);

		tvVersion.setText("当前版本:" + ManifestUtil.getVersionName(getApplicationContext()));
		
		// Log in automatically with the first saved account
		if(!LoginedUser.isLogin){
			List<User> tmp = userDao.getAll();
			if (tmp != null && tmp.size() > 0) {
				// Only the first stored account is used; with no stored account no request is
				// sent.
				User user = tmp.get(0);
				sendLoginRequest(user.username, user.password);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after initView on creation and again on each return, so the labels follow whatever
		// LoginedUser holds at that moment.
		if (LoginedUser.isLogin) {
			tvUsername.setText(LoginedUser.user.username);
			btnLogin.setText(R.string.logout);
		} else {
			tvUsername.setText(R.string.unlogin);
			btnLogin.setText(R.string.user_login_tip);
		}
	}

	@Override
	protected void customTitle() {
		super.customTitle();
		LayoutInflater inflate = LayoutInflater.from(this.getApplicationContext());
		View view = inflate.inflate(R.layout.title_action_bar_back, null);
		ImageView iv_back = (ImageView) view.findViewById(R.id.title_action_bar_collect_iv_back);
		TextView tv_spinner = (TextView) view.findViewById(R.id.title_action_bar_collect_tv_spinner);
		tv_spinner.setText("我的主页");
		iv_back.setOnClickListener(this);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(view);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	protected void sendLoginRequest(String username, String password) {
		HttpParam httpParam = new HttpParam(Constant.URL_USER, true);
		httpParam.addParam("action", "login");
		httpParam.addParam("username", username);
		// the saved account holds the password's MD5, as the login screen sends it
		httpParam.addParam("password", password);
		sendRequest(FLAG_TASK_LOGIN, httpParam, true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tab_personal_layout_tv_login: {
			if (LoginedUser.isLogin) {
				// The login button also logs out: the stored account is deleted so the next
				// creation does not log in with it again, then the global state is cleared before
				// the login screen opens.
				userDao.delete(LoginedUser.user);
				LoginedUser.isLogin = false;
				LoginedUser.user = null;
			}
			Intent intent = new Intent(this, UserLoginActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.tab_personal_layout_btn_help: {
			Intent intent = new Intent(this, AdviceListActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.tab_personal_layout_btn_checkversion: {
			HttpCheckVersion.updateApp(getApplicationContext(), null, true);
			break;
		}
		case R.id.tab_personal_layout_btn_feedback: {
			Intent intent = new Intent(this, UserFeedbackActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.tab_personal_layout_btn_my_collect: {
			Intent intent = new Intent(this, CollectionActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.title_action_bar_collect_iv_back: {
			finish();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public Object parseJson(int taskFlag, String json) {
		// Only the login reply is parsed; any other task flag yields null.
		if (taskFlag == FLAG_TASK_LOGIN) {
			return JSONObject.parseObject(json, User.class);
		}
		return null;
	}

	@Override
	public void onFinalData(int taskFlag, Object obj) {
		super.onFinalData(taskFlag, obj);
		// A null result, from another flag or a failed parse, leaves the login state and labels
		// unchanged.
		if (taskFlag == FLAG_TASK_LOGIN && obj != null) {
			User user = (User) obj;
			LoginedUser.isLogin = true;
			LoginedUser.user = user;

			btnLogin.setText(R.string.logout);
			tvUsername.setText(LoginedUser.user.username);
		}
	}

}
