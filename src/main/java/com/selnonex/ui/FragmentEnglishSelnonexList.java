/*
 * Lists English entries of one englishType from the server, with the first page served from
 * EnglishDao when it holds rows. Each refresh asks for entries relative to the first row's id, and
 * the base onSuccess puts them in front. Load-more asks relative to the last row's id and appends
 * pages of RECORD_COUNT. A tap opens the entry in DetailArticleActivity.
 */
package com.selnonex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selnonex.Constant;
import com.selnonex.adapter.EnglishAdapter;
import com.selnonex.bean.English;
import com.selnonex.dao.EnglishDao;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentEnglishSelnonexList extends BaseListFragment<English>{

	private EnglishDao englishDao;
	private int englishType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		englishDao = new EnglishDao(getActivity(), English.class);
		englishType = getArguments().getInt("englishType");
		adapter = new EnglishAdapter(getContext(), list);
		url = "http://203.0.113.1:8080/mobile/selnonex/english";
	}

	private void getLastData() {
		Map<String, Serializable> params = new HashMap<>();
		params.put("englishType", englishType);
		sendLastestDataRequest(params, English.class);
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		// With no rows yet the default kind is sent: queryCache returns the stored entries if any,
		// and only an empty result goes to url with maxRecord 15.
		if (list.isEmpty()) {
			getLastData();
		} else {
			English article = list.getFirst();
			if (article != null) {
				Map<String, Serializable> params = new HashMap<>();
				// A refresh carries Integer.MAX_VALUE as maxRecord and skips the cache, since
				// queryCache answers only the default kind.
				params.put("firstIndex",article.id);
				params.put("englishType", englishType);

				sendRefreshRequest(params,English.class);
			}

		}
	}

	@Override
	protected void onLoadMore() {
		// A load-more reply shorter than 15 rows, say 9, sets noMore through setNoMoreDataTip once
		// a footer exists, which stops later calls here.
		if (!noMore&&!list.isEmpty()) {
			English article = list.getLast();
			if (article != null) {
				Map<String, Serializable> params = new HashMap<>();
				params.put("firstIndex",article.id);
				params.put("englishType", englishType);
				sendLoadMoreRequest(params,English.class);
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
		if (position<list.size()){
			Intent intent = new Intent(getActivity(), DetailArticleActivity.class);
			intent.putExtra("article",list.get(position));
			intent.putExtra("flag", Constant.FLAG_ENGLISH);
			startActivity(intent);
		}
	}

	@Override
	protected Object queryCache(int type) {
		return type==flagTaskDefault?englishDao.getAllByType(englishType,ascending):null;
	}

	@Override
	public void cacheData(int type, Object data) {
		englishDao.addList((List<English>) data);

	}
}
