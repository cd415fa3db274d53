package com.selnonex.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.task.ProgressAsyncTask;
import com.common.utils.NotificationUtil;
import com.selnonex.R;
import com.selnonex.service.AppService;

import java.io.File;

public class ActivityDialog extends Activity implements View.OnClickListener {

	private TextView tvContent;
	private Button btnLeft, btnRight;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.Theme_CustomDialog);
		setContentView(R.layout.activity_dialog_layout);
		initViews();

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		tvContent.setText(intent.getStringExtra("tip"));
	}

	private void initViews() {
		tvContent = (TextView) findViewById(R.id.activity_dialog_layout_tv_content);
		btnLeft = (Button) findViewById(R.id.activity_dialog_layout_btn_left);
		btnRight = (Button) findViewById(R.id.activity_dialog_layout_btn_right);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_dialog_layout_btn_left:
			// 下载并在完成后安装
			NotificationUtil.showNotification(getApplicationContext());
			NotificationUtil.notifyProgressNotification(getApplicationContext(),
					url, 1, new ProgressAsyncTask.ProgressCallback() {

						@Override
						public void onPrepared() {
						}

						@Override
						public void onFinished(Object result) {
							if (result != null && result instanceof File) {
								File appFile = (File) result;
								Intent intent = new Intent(
										Intent.ACTION_VIEW);
								intent.setDataAndType(Uri.fromFile(appFile),
										"application/vnd.android.package-archive");
								startActivity(intent);
							}
						}
					});
			finish();
			break;
		case R.id.activity_dialog_layout_btn_right:
			stopService(new Intent(this, AppService.class));
			finish();
			break;

		default:
			break;
		}
	}
}
