/*
 * Lists materials of one materialType, fetched from the server at url and kept in MaterialDao. The
 * first load reads the stored rows through queryCache and asks the server only when none are
 * stored. Refresh and load-more always go to the server and are keyed by the id of the first or
 * last row, which the base onSuccess prepends or appends.
 */
package com.selnonex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selnonex.Constant;
import com.selnonex.adapter.MaterialAdapter;
import com.selnonex.bean.Material;
import com.selnonex.dao.MaterialDao;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMaterialSelnonexList extends BaseListFragment<Material>{

	
	private MaterialDao materialDao;
	private int materialType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		materialDao = new MaterialDao(getActivity(), Material.class);
		materialType = getArguments().getInt("materialType");
		adapter = new MaterialAdapter(getContext(), list);
		url = "http://203.0.113.1:8080/mobile/selnonex/new_material";
	}

	//获取lastest数据用于初始化显示
	private void getLastData() {
		Map<String,Serializable> params = new HashMap<>();
		params.put("materialType", materialType);
		sendLastestDataRequest(params,Material.class);
	}


	@Override
	protected Object queryCache(int type) {
		// Only the default kind reads the database, in the order the ascending flag gives; null
		// for the others makes sendListRequest go to the server.
		return type==flagTaskDefault?materialDao.getAllByType(materialType,ascending):null;
	}


	@Override
	public void cacheData(int type, Object data) {
		super.cacheData(type, data);
		// The cast assumes data is a List<Material>, whose rows are stored through MaterialDao.
		materialDao.addList((List<Material>) data);
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		if (list.isEmpty()) {
			getLastData();
		} else {
			Material article = list.getFirst();
			if (article != null) {
				Map<String, Serializable> params = new HashMap<>();
				params.put("firstIndex",article.id);
				params.put("materialType", materialType);
				sendRefreshRequest(params,Material.class);
			}

		}
	}


	@Override
	protected void onLoadMore() {
		// An empty list has nothing to page from; the last row's id is sent as firstIndex together
		// with maxRecord 15.
		if (!noMore&&!list.isEmpty()) {
			Material article = list.getLast();
			if (article != null) {
				Map<String, Serializable> params = new HashMap<>();
				params.put("firstIndex",article.id);
				params.put("materialType", materialType);
				sendLoadMoreRequest(params,Material.class);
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
			// The footer row sits at position list.size(), which the check above skips.
			intent.putExtra("article",list.get(position));
			intent.putExtra("flag", Constant.FLAG_MATERIAL);
			startActivity(intent);
		}
	}
}
