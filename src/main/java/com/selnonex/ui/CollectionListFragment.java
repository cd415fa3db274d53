/*
 * Keeps the list in step with the local database and with in-app pushes. It registers for one push
 * type in onCreate and removes it in onDestroy. Each refresh starts once the views are bound and
 * swaps in every stored row of the module. Scrolling to the end loads nothing, since the base
 * onLoadMore only calls the empty onReachLast. A tap opens the row in DetailArticleActivity.
 */
package com.selnonex.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selnonex.Constant;
import com.selnonex.R;
import com.selnonex.adapter.CollectionAdapter;
import com.selnonex.bean.Collection;
import com.selnonex.dao.CollectionDao;
import com.selnonex.utils.InnerPushManager;

import java.util.List;

/**
 * Shows the saved collections of one module from the local database only. Refresh reloads them
 * through CollectionDao instead of the base request flow, so `url` is never set.
 */
public class CollectionListFragment extends BaseListFragment<Collection>
	implements InnerPushManager.InnerPushListener{

	/**
	 * Drawn once when the class loads, so every instance registers and removes the same push type.
	 */
	public static final int PUSH_TYPE_REFRESH = InnerPushManager.genPushType();

	private CollectionDao collectionDao;

	/**
	 * The module whose collections are shown, from the "module" argument of CollectionActivity.
	 */
	private int module;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		collectionDao = new CollectionDao(getActivity(), Collection.class);
		module = getArguments().getInt("module");
		adapter = new CollectionAdapter(getActivity(), list);
		InnerPushManager.getInstance().registerPush(PUSH_TYPE_REFRESH,this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActivity().setTitle(R.string.my_collections);
	}

	@Override
	public void initViews(View view) {
		super.initViews(view);
		autoRefresh();
	}


	@Override
	protected void onRefresh() {
		super.onRefresh();
		// The DAO query runs off the main thread, and list and adapter are only touched in
		// onPostExecute, back on it.
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				return collectionDao.getAllByType(module, ascending);
			}

			@Override
			protected void onPostExecute(Object result) {
				List<Collection> tmp = (List<Collection>) result;
				// A null result leaves the current rows as they are; otherwise the rows are
				// replaced, not appended.
				if (tmp != null) {
					list.clear();
					list.addAll(tmp);
					adapter.notifyDataSetChanged();
					refreshHeader.refreshComplete();
				}
			}
		}.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past list.size() belong to no row, such as a footer, and are ignored.
		if (position < list.size()) {
			Collection collection = list.get(position);
			Intent intent = new Intent(getActivity(), DetailArticleActivity.class);
			intent.putExtra("article", collection);
			intent.putExtra("flag", Constant.FLAG_COLLECT);
			startActivity(intent);
		}
	}

	@Override
	public void onCancelPush(int pushType) {

	}

	@Override
	public void onReceivePush(int pushType, Object data) {
		if (PUSH_TYPE_REFRESH ==pushType){
			// Refresh only when the top row is in view; otherwise just scroll back up without
			// refreshing.
			if (listView.getFirstVisiblePosition()==0){
				autoRefresh();
			}else {
				listView.smoothScrollToPosition(0);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		InnerPushManager.getInstance().removePush(PUSH_TYPE_REFRESH);
	}
	
}
