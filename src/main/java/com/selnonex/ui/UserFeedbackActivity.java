/*
 * Feedback form: the text must be 1 to 100 characters after trimming, and is then posted to the
 * feedback URL with the contact field, the device id and the app id. Whatever reply arrives
 * through onFinalData closes the screen.
 */
package com.selnonex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.common.task.HttpParam;
import com.common.task.TaskController;
import com.common.utils.MobileInfoUtil;
import com.common.utils.ToastUtil;
import com.selnonex.Constant;
import com.selnonex.R;

/**
 * 意见反馈activity类
 */
public class UserFeedbackActivity extends BaseActivity {
	private static final int FLAG_TASK_FEEDBACK = TaskController.getTaskIndex();

	private TextView btnSubmit;
	private EditText etContent;
	private EditText etContact;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_feedback_layout);
		initView();
	}

	private void initView() {
		etContent = (EditText) findViewById(R.id.user_feedback_et_content);
		etContact = (EditText) findViewById(R.id.user_feedback_et_contact);
		// The submit button is a TextView; it is found by this id in the feedback layout.
		btnSubmit = (TextView) findViewById(R.id.user_login_layout_btn_submit);
		btnSubmit.setOnClickListener(this);
	}

	@Override
	protected void customTitle() {
		super.customTitle();
		LayoutInflater inflate = LayoutInflater.from(this.getApplicationContext());
		View view = inflate.inflate(R.layout.title_action_bar_back, null);
		ImageView iv_back = (ImageView) view.findViewById(R.id.title_action_bar_collect_iv_back);
		TextView tv_title = (TextView) view.findViewById(R.id.title_action_bar_collect_tv_spinner);
		tv_title.setText(R.string.feedback);
		iv_back.setOnClickListener(this);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(view);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void onClick(View v) {
		// Unlike the other screens here, this handler does not call super.onClick.
		switch (v.getId()) {
		case R.id.title_action_bar_collect_iv_back: {
			finish();
			break;
		}
		case R.id.user_login_layout_btn_submit: {
			// Leading and trailing spaces are trimmed before counting, so text of only spaces
			// counts as empty. Text of 101 characters is rejected and text of 100 is sent.
			int length = etContent.getText().toString().trim().length();
			if (length == 0) {
				ToastUtil.showShortToast(getApplicationContext(), "反馈内容不能为空");
			} else {
				if (length > 100) {
					ToastUtil.showShortToast(getApplicationContext(), "反馈字数不能超过100");
				} else {
					sendSubmitRequest();
				}
			}
			break;
		}
		default:
			break;
		}
	}

	private void sendSubmitRequest() {
		HttpParam httpParam = new HttpParam(Constant.URL_FEEDBACK, true);
		httpParam.addParam("action", "add");
		// The text is sent as typed, without trimming.
		httpParam.addParam("content", etContent.getText().toString());
		httpParam.addParam("contact", etContact.getText().toString());
		httpParam.addParam("deviceId", MobileInfoUtil.getDeviceId(getApplicationContext()));
		httpParam.addParam("app_id", Constant.APP_ID);
		sendRequest(FLAG_TASK_FEEDBACK, httpParam, true);
	}

	@Override
	public void onFinalData(int taskFlag, Object obj) {
		super.onFinalData(taskFlag, obj);
		// Closes the screen for any task flag and any result, null included.
		finish();
	}
}
