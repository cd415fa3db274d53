package com.selnonex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.common.task.HttpParam;
import com.selnonex.Constant;
import com.selnonex.adapter.AdviceAdapter;
import com.selnonex.bean.Advice;
import com.selnonex.dao.AdviceDao;

import java.util.List;

public class AdviceListFragment extends BaseListFragment<Advice> {

	private AdviceDao adviceDao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		listUrl = Constant.URL_ADVICE;
		adviceDao = new AdviceDao(getActivity().getApplicationContext());
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		adapter = new AdviceAdapter(getActivity(), list);
		listView.setAdapter(adapter);

		if (list.size() == 0) {
			// 查询数据库
			List<Advice> tmp = adviceDao.getAllOrderBy("id", false);
			if (tmp != null && tmp.size() > 0) {
				list.addAll(tmp);
				adapter.notifyDataSetChanged();
				if (updateTime == 0
						|| System.currentTimeMillis() - updateTime >= 300000) {
					mPullListView.doPullRefreshing(true, 1000);
				}
			} else {
				HttpParam param = new HttpParam(listUrl, true);
				param.addParam("appId", Constant.APP_ID);
				sendLastestDataRequest(param);
			}
		}
		mPullListView.setHasMoreData(!isLast);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Advice advice = list.get(position);
		Intent intent = new Intent(getActivity(), DetailAdviceActivity.class);
		intent.putExtra("content", advice.content);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		if (!list.isEmpty()) {
			Advice advice = list.getFirst();
			if (advice != null) {
				HttpParam httpParam = new HttpParam();
				httpParam.addParam(Constant.FIRST_INDEX, advice.id);
				httpParam.addParam("appId", Constant.APP_ID);
				sendRefreshRequest(httpParam);
			}
		}
	}

	@Override
	public void onReachLast() {
		if (!isLast) {
			if (!list.isEmpty()) {
				Advice advice = list.getLast();
				if (advice != null) {
					HttpParam httpParam = new HttpParam();
					httpParam.addParam(Constant.FIRST_INDEX, advice.id);
					httpParam.addParam("appId", Constant.APP_ID);
					sendLoadMoreRequest(httpParam);
				}
			}
		}

	}

	@Override
	public List<Advice> parseJson(String json) {
		List<Advice> tmp = JSONObject.parseArray(json, Advice.class);
		if (tmp == null)
			return null;
		for (Advice advice : tmp) {
			adviceDao.add(advice);
		}
		return tmp;
	}
}
