/*
 * Lists writing materials of one type, given by the "materialType" argument, on BaseListFragment's
 * pull-to-refresh list. For the default task, rows come from MaterialDao when it holds any;
 * otherwise they are requested from Constant.URLS_MATERIAL, and every parsed page is also stored
 * in the DAO. Refresh and load-more each send an edge item's id as firstIndex with the type, and
 * tapping a row opens DetailArticleActivity with that item.
 */
package com.selnonex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.common.task.HttpParam;
import com.selnonex.Constant;
import com.selnonex.adapter.MaterialAdapter;
import com.selnonex.bean.Material;
import com.selnonex.dao.MaterialDao;

import java.util.List;

public class MaterialListFagment extends BaseListFragment<Material>{
	private static final String TAG = "MaterialListFagment";
	
	private int materialType;
	
	private MaterialDao materialDao;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		listUrl = Constant.URLS_MATERIAL;
		materialDao = new MaterialDao(getActivity().getApplicationContext(), Material.class);
		// getInt yields 0 if the arguments lack "materialType".
		materialType = getArguments().getInt("materialType");
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		
		adapter = new MaterialAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		// Only an empty list triggers the first request, so rows already held are reused.
		if (list.size() == 0){
			HttpParam params = new HttpParam(listUrl, true);
			params.addParam("materialType", materialType);
			sendLastestDataRequest(params);
		}

		mPullListView.setHasMoreData(!isLast);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Material article = list.get(position);
		// Marked before parcelling, so the detail screen receives isRead = 1.
		article.isRead = 1;
		Intent intent = new Intent(getActivity(), DetailArticleActivity.class);
		Bundle bundle = new Bundle();
		// FLAG_MATERIAL goes with the parcel key "material".
		bundle.putInt("flag", Constant.FLAG_MATERIAL);
		bundle.putParcelable("material", article);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		if (!list.isEmpty()){
			// Refresh keys on the first item's id; with an empty list only the base refresh runs.
			Material material = list.getFirst();
			if (material != null){
				HttpParam httpParam = new HttpParam();
				httpParam.addParam("firstIndex", material.id);
				httpParam.addParam("materialType", materialType);
				sendRefreshRequest(httpParam);
			}
		}
	}

	@Override
	public void onReachLast() {
		// Skipped once isLast is set or the list is empty; sends the last item's id under the same
		// firstIndex key.
		if(!isLast && !list.isEmpty()){
			Material material = list.getLast();
			if (material != null){
				HttpParam httpParam = new HttpParam();
				httpParam.addParam("firstIndex", material.id);
				httpParam.addParam("materialType", materialType);
				sendLoadMoreRequest(httpParam);
			}
		}
	}
	
	@Override
	public Object searchCache(int taskFlag, HttpParam params) {
		if (taskFlag == flagTaskDefault){
			List<Material> l = materialDao.getAllByType(materialType, ascending);
			// An empty cache result is returned as null, the same as a miss.
			if (l != null && l.size() > 0){
				return l;
			}
		}
		return null;
	}

	@Override
	public List<Material> parseJson(String json) {
		List<Material> tmp = JSONObject.parseArray(json, Material.class);
		if (tmp != null){
			// 新拉去到的数据插入到数据库
			for (Material v : tmp){
				// Each parsed item is stored before the list is returned; a null parse result is
				// returned unchanged.
				materialDao.add(v);
			}
		}
		return tmp;
	}
}
