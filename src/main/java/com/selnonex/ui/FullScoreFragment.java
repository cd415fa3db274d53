/*
 * Lists full-score articles of a fixed type for one year, given by the "year" argument, on
 * BaseListFragment's pull-to-refresh list. For the default task, cached rows come from ArticleDao,
 * filtered by both type and year. Otherwise Constant.URLS_ARTICLE is queried and each parsed page
 * is stored in the DAO. Every request (first load, refresh and load-more) carries both articleType
 * and year, and tapping a row opens DetailArticleActivity.
 */
package com.selnonex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.common.task.HttpParam;
import com.selnonex.Constant;
import com.selnonex.adapter.ArticleAdapter;
import com.selnonex.bean.Article;
import com.selnonex.dao.ArticleDao;

import java.util.List;

public class FullScoreFragment extends BaseListFragment<Article> {
	private static final String TAG = "FullScoreFragment";

	/**
	 * Static and never changed here, so every instance requests and caches type 1.
	 */
	private static int articleType = 1;

	private ArticleDao articleDao;

	/**
	 * Replaced in onCreate; getInt yields 0 if the arguments lack "year".
	 */
	private int year = 2014;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		listUrl = Constant.URLS_ARTICLE;
		articleDao = new ArticleDao(getActivity().getApplicationContext(), Article.class);
		year = getArguments().getInt("year");
	}

	@Override
	protected void initView(View view) {
		super.initView(view);

		adapter = new ArticleAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		// The first request is sent only when nothing is loaded yet.
		if (list.size() == 0){
			HttpParam params = new HttpParam(listUrl, true);
			params.addParam("articleType", articleType);
			params.addParam("year", year);
			sendLastestDataRequest(params);
		}

		mPullListView.setHasMoreData(!isLast);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Article article = list.get(position);
		// Set before parcelling, so the detail screen gets the read flag.
		article.isRead = 1;
		Intent intent = new Intent(getActivity(), DetailArticleActivity.class);
		Bundle bundle = new Bundle();
		// FLAG_FULL_SCORE goes with the parcel key "article".
		bundle.putInt("flag", Constant.FLAG_FULL_SCORE);
		bundle.putParcelable("article", article);
		intent.putExtras(bundle);
		startActivity(intent);
	}


	@Override
	public void onRefresh() {
		super.onRefresh();
		if (!list.isEmpty()){
			// Refresh sends the first item's id as firstIndex; with an empty list only the base
			// refresh runs.
			Article article = list.getFirst();
			if (article != null){
				HttpParam httpParam = new HttpParam();
				httpParam.addParam("firstIndex", article.id);
				httpParam.addParam("articleType", articleType);
				httpParam.addParam("year", year);
				sendRefreshRequest(httpParam);
			}
		}
	}

	@Override
	public void onReachLast() {
		if(!isLast && !list.isEmpty()){
			// Sends the last item's id under the same firstIndex key; skipped once isLast is true
			// or the list is empty.
			Article article = list.getLast();
			if (article != null){
				HttpParam httpParam = new HttpParam();
				httpParam.addParam("firstIndex", article.id);
				httpParam.addParam("articleType", articleType);
				httpParam.addParam("year", year);
				sendLoadMoreRequest(httpParam);
			}
		}
	}

	@Override
	public Object searchCache(int taskFlag, HttpParam params) {
		if (taskFlag == flagTaskDefault){
			// Cache hits are limited to the default task and to rows matching both type and year;
			// an empty result counts as a miss.
			List<Article> l = articleDao.getAllByTypeYear(articleType, year, ascending);
			if (l != null && l.size() > 0){
				return l;
			}
		}
		return null;
	}

	@Override
	public List<Article> parseJson(String json) {
		List<Article> tmp = JSONObject.parseArray(json, Article.class);
		if (tmp != null){
			// 新拉去到的数据插入到数据库
			for (Article v : tmp){
				// Stored as parsed; a null result from parseArray is returned as null.
				articleDao.add(v);
			}
		}
		return tmp;
	}
}
