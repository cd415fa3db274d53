/*
 * Shows the full-score article list for one year and lets the title bar pick another. onCreate
 * loads 2014. Tapping the title opens DialogPickYear with this activity as its callback, and
 * confirm relabels the title and swaps in a new FullScoreFragment for the picked year. Cancel
 * changes nothing.
 */
package com.selnonex.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.selnonex.R;

public class FullScoreActivity extends BaseActivity implements DialogPickYear.DialogCallback{

	/**
	 * Created on first use and then reused, so one dialog instance and one callback serve every
	 * later tap.
	 */
	private DialogPickYear dialogFragment;

	private TextView tvTitle;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_full_score_layout);
		// Matches the 2014年 label set in customTitle and the first year offered by DialogPickYear.
		replaceFragment(2014);
	}

	public void replaceFragment(int year){
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		FullScoreFragment fm = new FullScoreFragment();
		Bundle bundle = new Bundle();
		// Read back by FullScoreFragment in onCreate; each call builds a fresh fragment that
		// replaces the previous year's list.
		bundle.putInt("year", year);
		fm.setArguments(bundle);
		ft.replace(R.id.article_full_score_layout_container, fm);
		ft.commit();
	}

	/**
	 * 自定义actionbar
	 */
	@Override
	protected void customTitle() {
		super.customTitle();

		// 加载v层view
		View titleView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_action_bar_common, null);
		ImageView ivUser = (ImageView) titleView.findViewById(R.id.title_action_bar_common_iv_user);
		// Hidden, so it takes no clicks and the year title is the only active control.
		ivUser.setVisibility(View.INVISIBLE);

		tvTitle = (TextView) titleView.findViewById(R.id.title_action_bar_common_tv_title);
		tvTitle.setText("2014年");
		tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
		ivUser.setOnClickListener(this);
		tvTitle.setOnClickListener(this);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.title_action_bar_common_tv_title:
			showSearchDialog();
			break;
		default:
			break;
		}
	}

	protected void showSearchDialog() {
		if (dialogFragment == null){
			dialogFragment = new DialogPickYear();
			dialogFragment.setCallback(this);
		}
		// The dialog theme is applied before each show.
		dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_DialogYear);
		dialogFragment.show(getSupportFragmentManager(), "dialog_year");
	}

	@Override
	public void confirm(int year) {
		// Relies on tvTitle having been assigned in customTitle.
		tvTitle.setText(year + "年");
		replaceFragment(year);
	}

	@Override
	public void cancel() {

	}
}
