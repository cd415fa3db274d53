/*
 * Hosts a TabsMaterialFragment in the shared fragment_container layout and swaps the action bar
 * for a back-button title bar labelled 作文素材; pressing back finishes the activity.
 */
package com.selnonex.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.selnonex.R;

public class MaterialActivity extends BaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_layout);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		TabsMaterialFragment fragment = new TabsMaterialFragment();
		ft.replace(R.id.fragment_container, fragment);
		// replace leaves only this fragment in the container, even when one was restored from
		// saved state.
		ft.commit();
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
		TextView tv = (TextView) titleView.findViewById(R.id.title_action_bar_collect_tv_spinner);
		tv.setText("作文素材");
		ivBack.setOnClickListener(this);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void onClick(View view) {
		// The base handler runs first; then only the back button's id closes this screen, and any
		// other id falls through.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.title_action_bar_collect_iv_back:
			finish();
			break;
		default:
			break;
		}
	}
}
