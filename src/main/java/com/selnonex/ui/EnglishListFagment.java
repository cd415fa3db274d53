/*
 * Lists English essays of one type, given by the "englishType" argument, on top of
 * BaseListFragment's pull-to-refresh list. For the default task, rows come from EnglishDao when it
 * holds any; otherwise they are requested from Constant.URLS_ENGLISH, and every parsed page is
 * also written to the DAO. Refresh and load-more each send an edge item's id as firstIndex
 * together with the type, and tapping a row opens DetailArticleActivity with that item.
 */
package com.selnonex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.common.task.HttpParam;
import com.selnonex.Constant;
import com.selnonex.adapter.EnglishAdapter;
import com.selnonex.bean.English;
import com.selnonex.dao.EnglishDao;

import java.util.List;

public class EnglishListFagment extends BaseListFragment<English>{
	private static final String TAG = "EnglishListFagment";
	
	private int englishType;
	
	private EnglishDao englishDao;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		listUrl = Constant.URLS_ENGLISH;
		englishDao = new EnglishDao(getActivity().getApplicationContext(), English.class);
		// getInt yields 0 if the arguments lack "englishType".
		englishType = getArguments().getInt("englishType");
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		
		adapter = new EnglishAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		// Only an empty list triggers the first request, so rows already held are reused as they
		// are.
		if (list.size() == 0){
			HttpParam params = new HttpParam(listUrl, true);
			params.addParam("englishType", englishType);
			sendLastestDataRequest(params);
		}

		mPullListView.setHasMoreData(!isLast);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		English english = list.get(position);
		// Marked before parcelling, so the detail screen receives the item with isRead = 1.
		english.isRead = 1;
		Intent intent = new Intent(getActivity(), DetailArticleActivity.class);
		Bundle bundle = new Bundle();
		// FLAG_ENGLISH goes with the parcel key "english"; the other lists pair FLAG_FULL_SCORE with
		// "article" and FLAG_MATERIAL with "material".
		bundle.putInt("flag", Constant.FLAG_ENGLISH);
		bundle.putParcelable("english", english);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		if (!list.isEmpty()){
			// Refresh keys on the first item's id; with an empty list only the base refresh runs.
			English english = list.getFirst();
			if (english != null){
				HttpParam httpParam = new HttpParam();
				httpParam.addParam("firstIndex", english.id);
				httpParam.addParam("englishType", englishType);
				sendRefreshRequest(httpParam);
			}
		}
	}

	@Override
	public void onReachLast() {
		// Skipped once isLast is set; sends the last item's id under the same firstIndex key that
		// refresh uses.
		if(!isLast && !list.isEmpty()){
			English english = list.getLast();
			if (english != null){
				HttpParam httpParam = new HttpParam();
				httpParam.addParam("firstIndex", english.id);
				httpParam.addParam("englishType", englishType);
				sendLoadMoreRequest(httpParam);
			}
		}
	}
	
	@Override
	public Object searchCache(int taskFlag, HttpParam params) {
		if (taskFlag == flagTaskDefault){
			List<English> l = englishDao.getAllByType(englishType, ascending);
			// An empty cache result is returned as null, the same as a miss.
			if (l != null && l.size() > 0){
				return l;
			}
		}
		return null;
	}

	@Override
	public List<English> parseJson(String json) {
		List<English> tmp = JSONObject.parseArray(json, English.class);
		if (tmp != null){
			// 新拉去到的数据插入到数据库
			for (English v : tmp){
				// Each parsed item is stored before the list is returned; a null parse result is
				// returned unchanged.
				englishDao.add(v);
			}
		}
		return tmp;
	}
}
