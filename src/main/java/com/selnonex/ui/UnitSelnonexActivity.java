/*
 * Screen for the unit-essay section: it puts a TabsUnitFragment into fragment_container and
 * replaces the action bar title with a custom view whose back arrow closes the activity.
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

public class UnitSelnonexActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_layout);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		TabsUnitFragment fragment = new TabsUnitFragment();

		// replace removes any fragment already in the container, so the tabs fragment is the only
		// one shown there.
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
	}

	@Override
	protected void customTitle() {
		super.customTitle();
		LayoutInflater inflate = LayoutInflater.from(this.getApplicationContext());
		View view = inflate.inflate(R.layout.title_action_bar_back, null);
		ImageView iv_back = (ImageView) view.findViewById(R.id.title_action_bar_collect_iv_back);
		TextView tv_spinner = (TextView) view.findViewById(R.id.title_action_bar_collect_tv_spinner);
		tv_spinner.setText("单元作文");
		// The back arrow's clicks reach onClick below, which finishes the activity.
		iv_back.setOnClickListener(this);
		ActionBar actionBar = getSupportActionBar();
		// Home icon and default title are turned off so that only the custom view shows in the
		// bar.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(view);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_action_bar_collect_iv_back: {
			finish();
			break;
		}
		default:
			break;
		}
	}
}
