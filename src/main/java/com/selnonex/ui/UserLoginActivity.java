/*
 * Login screen. Before sending, it checks that username and password each have 6 to 20 letters,
 * digits or underscores, and it sends the MD5 of the password. parseJson builds a User from the
 * reply, gives it the MD5 of the typed password and updates it in UserDao. onFinalData then stores
 * it in the static LoginedUser, adds it to UserDao and opens UserActivity. Error messages are
 * shown in a long toast.
 */
package com.selnonex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.alibaba.fastjson.JSONObject;
import com.common.task.HttpParam;
import com.common.task.TaskController;
import com.common.utils.MD5Util;
import com.common.utils.StringUtil;
import com.common.utils.ToastUtil;
import com.selnonex.Constant;
import com.selnonex.R;
import com.selnonex.bean.LoginedUser;
import com.selnonex.bean.User;
import com.selnonex.dao.UserDao;

import java.util.regex.Pattern;

/**
 * 用户登陆注册activity类
 */
public class UserLoginActivity extends BaseActivity {
	private static final int FLAG_TASK_LOGIN = TaskController.getTaskIndex();
	private ImageView ivBack;
	private TextView tvLogin;
	private TextView tvRegister;
	private EditText etUsername;
	private EditText etPassword;
	private  UserDao userDao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login_layout);
		initView();
		
		// Created after initView; it is first used in parseJson and onFinalData, which run only
		// after a request has been sent.
		userDao = new UserDao(getApplicationContext());
	}

	private void initView() {
		etPassword = (EditText) findViewById(R.id.user_login_layout_et_password);
		etUsername = (EditText) findViewById(R.id.user_login_layout_et_username);
		tvLogin = (TextView) findViewById(R.id.user_login_layout_btn_login);
		tvRegister = (TextView) findViewById(R.id.user_login_layout_btn_register);

		tvLogin.setOnClickListener(this);
		tvRegister.setOnClickListener(this);
	}

	@Override
	protected void customTitle() {
		super.customTitle();
		LayoutInflater inflate = LayoutInflater.from(this.getApplicationContext());
		View view = inflate.inflate(R.layout.title_action_bar_back, null);
		ivBack = (ImageView) view.findViewById(R.id.title_action_bar_collect_iv_back);
		TextView tvTitle = (TextView) view.findViewById(R.id.title_action_bar_collect_tv_spinner);
		tvTitle.setText(R.string.user_login_tip);
		ivBack.setOnClickListener(this);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(view);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public Object parseJson(int taskFlag, String json) {
		// An empty reply or another task flag returns null, and onFinalData then does nothing.
		User user=null;
		if (!StringUtil.isEmpty(json)) {
			if (taskFlag == FLAG_TASK_LOGIN) {
				user = JSONObject.parseObject(json, User.class);
				// The password in the reply is replaced by the MD5 of the typed password, so the
				// stored account holds the same value that UserActivity later sends when it logs
				// in on its own.
				user.password = MD5Util.getMD5Str(etPassword.getText().toString());
				// The user is written here through update, and again through add in onFinalData.
				userDao.update(user);
				
			}
		}
		return user;
	}

	@Override
	public void onFinalData(int taskFlag, Object obj) {
		super.onFinalData(taskFlag, obj);
		if (obj != null && taskFlag == FLAG_TASK_LOGIN) {
			LoginedUser.user = (User)obj;
			LoginedUser.isLogin = true;
			userDao.add(LoginedUser.user);
			goUserPage();
		}
	}

	@Override
	public void onError(int taskFlag, int errorType, String errorMsg) {
		super.onError(taskFlag, errorType, errorMsg);
		ToastUtil.showLongToast(getApplicationContext(), errorMsg);
	}

	public void goUserPage() {
		Intent intent = new Intent(this, UserActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, if UserActivity is already in the task, the activities
		// above it, this one included, are finished, so pressing back does not return to the login
		// form.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_action_bar_collect_iv_back: {
			finish();
			break;
		}
		case R.id.user_login_layout_btn_login: {
			sendLoginRequest();

			break;
		}
		case R.id.user_login_layout_btn_register: {
			Intent intent = new Intent(this, UserRegisterActivity.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	protected void sendLoginRequest() {
		// Nothing is sent unless both fields pass checkParameters, which shows its own toast for
		// the first check that fails.
		if (checkParameters(getApplicationContext(), etUsername.getText().toString(), etPassword.getText().toString())) {
			HttpParam httpParam = new HttpParam(Constant.URL_USER, true);
			httpParam.addParam("action", "login");
			httpParam.addParam("username", etUsername.getText().toString());
			httpParam.addParam("password", MD5Util.getMD5Str(etPassword.getText().toString()));
			sendRequest(FLAG_TASK_LOGIN, httpParam, true);
		}
	}

	/**
	 * 用户输入参数检查
	 * 
	 * @param context
	 *            上下文
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @return 参数合法则返回真
	 */
	public static boolean checkParameters(Context context, String username, String password) {
		// The checks run in order and stop at the first failure, which gets its own message. For
		// example, username "abc" with an empty password reports only the username pattern error.
		boolean flag = false;
		if (StringUtil.isEmpty(username)) {
			ToastUtil.showShortToast(context, R.string.check_username_null);
		} else if (!usernameMatch(username)) {
			ToastUtil.showShortToast(context, R.string.check_username_match);
		} else if (StringUtil.isEmpty(password)) {
			ToastUtil.showShortToast(context, R.string.check_pwd_null);
		} else if (!passwordMatch(password)) {
			ToastUtil.showShortToast(context, R.string.check_password_match);
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 判断用户名输入是否符合规则
	 * 
	 * @return 符合6-20位字母数字下划线，则返回真
	 */
	public static boolean usernameMatch(String username) {
		// Each call compiles the pattern again. "user_01" (7 characters) matches; "abc" (too
		// short) and "a-b-cdef" (has a hyphen) do not.
		String USERNAME_PATTERN = "^[a-zA-Z_0-9]{6,20}$";
		Pattern pattern = Pattern.compile(USERNAME_PATTERN);
		return pattern.matcher(username).matches();
	}

	/**
	 * 判断密码输入是否符合规则
	 * 
	 * @return 符合6-20位字母数字下划线，则返回真
	 */
	public static boolean passwordMatch(String password) {
		// Same rule as for usernames; the check runs on the plain text, before hashing.
		String PASSWORD_PATTERN = "^[a-zA-Z_0-9]{6,20}$";
		Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
		return pattern.matcher(password).matches();
	}
}
