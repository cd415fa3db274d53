/*
 * Lists guides from the server at url with no type filter, storing and reading them through
 * GuideDao. The first request reads all stored guides ordered by id and only asks the server when
 * none exist. Refresh sends the first row's id and load-more the last row's, so new guides go in
 * front and older pages after. It also refreshes as soon as its views are bound when no rows are
 * held.
 */
package com.selnonex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selnonex.Constant;
import com.selnonex.adapter.GuideAdapter;
import com.selnonex.bean.Guide;
import com.selnonex.dao.GuideDao;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideListFragment extends BaseListFragment<Guide>{


	private GuideDao guideDao;
	
	@Override
	public void initViews(View view) {
		super.initViews(view);
		// Starts the pull refresh right away when nothing is loaded, e.g. on first creation;
		// autoRefresh posts it 150 ms later.
		if (list.size() <= 0) {
			autoRefresh();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = "http://203.0.113.1:8080/mobile/selnonex/new_guide";
		adapter = new GuideAdapter(getActivity(),list);
		guideDao = new GuideDao(getActivity(), Guide.class);
	}

	private void getLastData() {
		Map<String,Serializable> params = new HashMap<>();
		sendLastestDataRequest(params,Guide.class);
	}


	@Override
	protected Object queryCache(int type) {
		// Only the default kind reads the database; refresh and load-more get null and go to the
		// server.
		return type==flagTaskDefault?guideDao.getAllOrderBy("id",false):null;
	}

	@Override
	public void cacheData(int type, Object data) {
		super.cacheData(type, data);
		guideDao.addList((List<Guide>) data);
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		if (list.isEmpty()) {
			getLastData();
		} else {
			Guide article = list.getFirst();
			if (article != null) {

				Map<String, Serializable> params = new HashMap<>();
				params.put("firstIndex",article.id);
				sendRefreshRequest(params,Guide.class);
			}

		}
	}

	@Override
	protected void onLoadMore() {
		if (!noMore&&!list.isEmpty()) {
			Guide article = list.getLast();
			if (article != null) {
				Map<String, Serializable> params = new HashMap<>();
				params.put("firstIndex",article.id);

				sendLoadMoreRequest(params,Guide.class);
			}
		}
	}

	@Override
	public void onFailure(int type, String msg) {
		super.onFailure(type, msg);
		if (type == flagTaskDefault) {
			refreshHeader.refreshComplete();
		}
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// Positions past the rows, such as the footer at list.size(), are ignored.
		if (position<list.size()){
			Intent intent = new Intent(getActivity(), DetailArticleActivity.class);
			intent.putExtra("article",list.get(position));
			intent.putExtra("flag", Constant.FLAG_GUIDE);
			startActivity(intent);
		}
	}





}
