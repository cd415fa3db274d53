package com.selnonex.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.selnonex.Constant;
import com.selnonex.R;

public class CollectionActivity extends BaseActivity {

	private TextView tvTitle;
	private PopupWindow popupWindow;
	private int module = Constant.FLAG_UNIT;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_layout);
		replaceFragment();
	}

	private void replaceFragment() {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		CollectionListFragment fragment = new CollectionListFragment();
		Bundle data = new Bundle();
		data.putInt("module", module);
		fragment.setArguments(data);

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
		tvTitle = (TextView) titleView
				.findViewById(R.id.title_action_bar_collect_tv_spinner);
		tvTitle.setText("单元作文");
		tvTitle.setBackgroundResource(R.drawable.selector_action_bar_spinner);
		tvTitle.setOnClickListener(this);
		ivBack.setOnClickListener(this);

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
		case R.id.title_action_bar_collect_iv_back:
			finish();
			break;
		case R.id.title_action_bar_collect_tv_spinner:
			showPopupWindow();
			break;

		default:
			break;
		}
	}

	private void showPopupWindow() {
		if (popupWindow == null) {
			ListView popupView = (ListView) LayoutInflater.from(
					getApplicationContext()).inflate(R.layout.popup_layout,
					null);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.list_item_popup, R.id.list_item_popup_tv_title,
					Constant.MODULE_NAME);
			popupView.setAdapter(adapter);

			popupWindow = new PopupWindow(popupView,
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(
					android.R.color.transparent));

			int specMode = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			popupView.measure(specMode, specMode);
			int popupWidth = popupView.getMeasuredWidth();
			popupWindow.setWidth(popupWidth);

			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.showAsDropDown(tvTitle, 0, 10);

			popupView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					tvTitle.setText(Constant.MODULES[position].name);
					popupWindow.dismiss();
					module = Constant.MODULES[position].id;
					replaceFragment();
				}
			});
		} else {
			popupWindow.showAsDropDown(tvTitle, 0, 10);
		}
	}

}
