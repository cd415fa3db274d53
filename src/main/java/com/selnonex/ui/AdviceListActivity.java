package com.selnonex.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.selnonex.R;

public class AdviceListActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_layout);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		AdviceListFragment fragment = new AdviceListFragment();
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
	}

	@Override
	protected void customTitle() {
		super.customTitle();

		View titleView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_action_bar_back, null);

		ImageView ivBack = (ImageView) titleView
				.findViewById(R.id.title_action_bar_collect_iv_back);
		TextView tvTitle = (TextView) titleView
				.findViewById(R.id.title_action_bar_collect_tv_spinner);
		tvTitle.setText("系统消息");
		ivBack.setOnClickListener(this);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

}
