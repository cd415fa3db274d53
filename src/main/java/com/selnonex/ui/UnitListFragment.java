/*
 * Shows one type of article as a pull-to-refresh list, with the type read from the "article_type"
 * fragment argument and sent as "articleType" on every request. The base list fragment drives the
 * flow: initView asks for the first page only when the list is empty, onRefresh sends the first
 * item's id and onReachLast sends the last item's id, both as "firstIndex". parseJson saves every
 * parsed article through ArticleDao, and searchCache reads those saved articles back, but only for
 * the default task.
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

public class UnitListFragment extends BaseListFragment<Article> {
	private final static String TAG = "UnitListFragment";
	private int article_type;
	private ArticleDao articleDao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		listUrl = Constant.URLS_ARTICLE;

		articleDao = new ArticleDao(getActivity().getApplicationContext(), Article.class);

		// getArguments() must not be null here; if the bundle lacks the key, getInt yields 0.
		article_type = getArguments().getInt("article_type");
	}

	@Override
	protected void initView(View view) {
		super.initView(view);

		adapter = new ArticleAdapter(getActivity(), list);
		listView.setAdapter(adapter);

		// When the list already holds items, for example after the view is recreated, no request
		// is sent and the kept items are shown.
		if (list.size() == 0) {
			HttpParam httpParam = new HttpParam(listUrl, true);
			httpParam.addParam("articleType", article_type);
			sendLastestDataRequest(httpParam);
		}

		// isLast comes from the base class and tells the pull list whether to offer loading more.
		mPullListView.setHasMoreData(!isLast);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Article article = list.get(position);
		// The read mark is set on the in-memory item only; it is not written through articleDao
		// here.
		article.isRead = 1;
		
		Intent intent = new Intent(getActivity(), DetailArticleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("article", article);
		bundle.putInt("flag", Constant.FLAG_UNIT);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// With an empty list there is no first id to send, so a refresh sends no request.
		if (!list.isEmpty()) {
			Article article = list.getFirst();
			if (article != null) {
				HttpParam httpParam = new HttpParam();
				httpParam.addParam("firstIndex", article.id);
				httpParam.addParam("articleType", article_type);
				sendRefreshRequest(httpParam);
			}
		}
	}

	@Override
	public void onReachLast() {
		// No request is sent once isLast is set or while the list is empty.
		if (!isLast && !list.isEmpty()) {
			Article article = list.getLast();
			if (article != null) {
				HttpParam httpParam = new HttpParam();
				httpParam.addParam("firstIndex", article.id);
				httpParam.addParam("articleType", article_type);
				sendLoadMoreRequest(httpParam);
			}
		}
	}

	@Override
	public List<Article> parseJson(String json) {
		List<Article> tmp = JSONObject.parseArray(json, Article.class);

		if (tmp != null) {
			for (Article article : tmp) {
				// Articles are saved before they are returned, so a later searchCache for this
				// type can find them; a null parse result skips saving and is returned as null.
				articleDao.add(article);
			}
		}
		return tmp;
	}
	
	@Override
	public Object searchCache(int taskFlag, HttpParam httpParam) {
		// Any other task flag, or an empty or null cache for this type, returns null.
		if(taskFlag==flagTaskDefault){
			List<Article> articleList = articleDao.getAllByType(article_type,this.ascending);
			if(articleList != null && articleList.size() > 0){
				return articleList;
			}
		}
		return null;
	}
}
