/*
 * Shows one piece of advice text, taken from the launching intent, under a custom action bar that
 * holds only a back button; clicks on that button go to the inherited click handler, since this
 * class does not override onClick.
 */
package com.selnonex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.selnonex.R;

public class DetailAdviceActivity extends BaseActivity {

	private TextView tvContent;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_advice_layout);
		
		tvContent = (TextView) findViewById(R.id.detail_advice_layout_tv_content);
		// With no "content" extra, getStringExtra returns null and the text view shows nothing.
		String content = getIntent().getStringExtra("content");
		tvContent.setText(content);
	}
	
	/**
	 * 自定义actionbar
	 */
	@Override
	protected void customTitle() {
		super.customTitle();
		// 加载v层view
		View titleView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_action_bar_back, null);
		ImageView ivBack = (ImageView) titleView.findViewById(R.id.title_action_bar_collect_iv_back);
		// The activity itself is the listener, so the click lands in BaseActivity's onClick.
		ivBack.setOnClickListener(this);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
}
