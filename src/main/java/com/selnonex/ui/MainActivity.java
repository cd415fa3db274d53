/*
 * onCreate fills a ListView from Constant.MODULE_NAME and maps a tapped row's position into
 * MODULE_SCREENS to pick the screen to start. The action bar's custom view comes from customTitle,
 * which BaseActivity.onCreate calls, and its user icon is routed through onClick.
 */
package com.selnonex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.selnonex.Constant;
import com.selnonex.R;
import com.selnonex.exit.Exit;
import com.selnonex.pd.ui.PopManager;
import com.selnonex.service.AppService;

/**
 * 首页: lists the five modules, each opening its screen; the user icon opens the personal page.
 * Starts AppService, the background update check, and the embedded ad SDK.
 */
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * The screens of Constant.MODULES, in the same order.
	 */
	private static final Class<?>[] MODULE_SCREENS = { UnitSelnonexActivity.class, FullScoreActivity.class,
			MaterialActivity.class, GuideActivity.class, EnlishActivity.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs customTitle, so the action bar is set up before setContentView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ListView lvModules = (ListView) findViewById(R.id.activity_main_lv_modules);
		lvModules.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Constant.MODULE_NAME));
		lvModules.setOnItemClickListener(this);
		// Runs on each creation of this screen; each startService call reaches
		// AppService.onStartCommand again.
		startService(new Intent(this, AppService.class));
		Exit.getInstance(this).startSdk();
		PopManager.start(this, 1);
	}

	/**
	 * 自定义actionbar
	 */
	@Override
	protected void customTitle() {
		super.customTitle();

		View titleView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_action_bar_common, null);
		ImageView ivUser = (ImageView) titleView.findViewById(R.id.title_action_bar_common_iv_user);
		TextView tvTitle = (TextView) titleView.findViewById(R.id.title_action_bar_common_tv_title);
		tvTitle.setText(R.string.app_name);
		ivUser.setOnClickListener(this);

		ActionBar actionBar = getSupportActionBar();
		// Hiding home and title and enabling the custom view leaves the inflated title bar as the
		// action bar's only content.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.title_action_bar_common_iv_user:
			startActivity(new Intent(this, UserActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes MODULE_SCREENS directly, so the array must match Constant.MODULE_NAME
		// in order and length; a longer name list throws on its extra rows.
		startActivity(new Intent(this, MODULE_SCREENS[position]));
	}
}
