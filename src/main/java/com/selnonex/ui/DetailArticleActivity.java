package com.selnonex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.common.utils.ToastUtil;
import com.selnonex.Constant;
import com.selnonex.R;
import com.selnonex.bean.Article;
import com.selnonex.bean.Collection;
import com.selnonex.bean.English;
import com.selnonex.bean.Guide;
import com.selnonex.bean.Material;
import com.selnonex.dao.CollectionDao;
import com.selnonex.utils.CategoryUtil;
import com.selnonex.utils.InnerPushManager;

/**
 * Shows one item's title and content. The int extra "flag" names the module (Constant.FLAG_*), and
 * the item is a Parcelable under "article"; the older lists put a material (flag 3) under
 * "material" and an English item (flag 5) under "english". 收藏 stores the item as a Collection.
 */
public class DetailArticleActivity extends BaseActivity {

	private TextView tvTitleBar;

	private String title;
	private String content;
	/**
	 * The module the item is collected under: the flag, or a collection's own type.
	 */
	private int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_article);

		Intent intent = getIntent();
		int flag = intent.getIntExtra("flag", 0);
		Parcelable item = intent.getParcelableExtra("article");
		if (item == null) {
			item = intent.getParcelableExtra(flag == Constant.FLAG_MATERIAL ? "material" : "english");
		}
		type = flag;
		switch (flag) {
		case Constant.FLAG_UNIT:
		case Constant.FLAG_FULL_SCORE:
			title = ((Article) item).title;
			content = ((Article) item).content;
			break;
		case Constant.FLAG_MATERIAL:
			title = ((Material) item).title;
			content = ((Material) item).content;
			break;
		case Constant.FLAG_GUIDE:
			title = ((Guide) item).title;
			content = ((Guide) item).content;
			break;
		case Constant.FLAG_ENGLISH:
			title = ((English) item).title;
			content = ((English) item).content;
			break;
		case Constant.FLAG_COLLECT:
			title = ((Collection) item).title;
			content = ((Collection) item).content;
			type = ((Collection) item).type;
			break;
		default:
			break;
		}

		tvTitleBar.setText(CategoryUtil.getTopCategoryName(type));
		((TextView) findViewById(R.id.detail_article_tv_title)).setText(title);
		((TextView) findViewById(R.id.detail_article_tv_content)).setText(content);
		findViewById(R.id.detail_article_btn_collect).setOnClickListener(this);
	}

	/**
	 * 自定义actionbar
	 */
	@Override
	protected void customTitle() {
		super.customTitle();
		View titleView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_action_bar_back, null);
		ImageView ivBack = (ImageView) titleView.findViewById(R.id.title_action_bar_collect_iv_back);
		tvTitleBar = (TextView) titleView.findViewById(R.id.title_action_bar_collect_tv_spinner);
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
		case R.id.detail_article_btn_collect:
			collect();
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the item under its module (the title is the key, so collecting it again keeps one
	 * row), then has an open collections list reload.
	 */
	private void collect() {
		int addTime = (int) (System.currentTimeMillis() / 1000);
		new CollectionDao(getApplicationContext(), Collection.class).add(new Collection(title, content, type, addTime));
		InnerPushManager.getInstance().trigger(CollectionListFragment.PUSH_TYPE_REFRESH, null);
		ToastUtil.showShortToast(getApplicationContext(), R.string.detail_collected);
	}
}
