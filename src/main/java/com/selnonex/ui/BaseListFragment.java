package com.selnonex.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.task.HttpCallback;
import com.common.task.HttpParam;
import com.common.task.TaskController;
import com.common.task.TaskHttp;
import com.selnonex.R;
import com.selnonex.widget.pull_refresh.PtrClassicFrameLayout;
import com.selnonex.widget.pull_refresh.PtrDefaultHandler;
import com.selnonex.widget.pull_refresh.PtrFrameLayout;
import com.selnonex.widget.pull_refresh.PtrHandler;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Generic list screen that keeps rows in `list`, runs pull-to-refresh and load-more, and routes
 * results by task id. Subclasses must set `adapter` (and `url` when using the request flow) in
 * onCreate, because initViews binds `adapter` to the ListView. The older subclasses use the
 * HttpParam flow instead: they set `listUrl` in onCreate and bind their `adapter` in initView.
 */
public class BaseListFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener {


	protected static final String TAG = "BaseListFragment";
	public static final String ACTION = "action";
	public static final String ASCENDING = "ascending";
	public static final String SYMBOL = "symbol";
	public static final String MAX_RECORD = "maxRecord";
	public static final String FIRST_INDEX = "firstIndex";
	public static final int RECORD_COUNT = 15;
	public static final int SYMBOL_LASTEST_DATA= -1;
	public static final int SYMBOL_LOAD_MORE = 0;
	public static final int SYMBOL_PULL_REFRESH	 = 1;
	/**
	 * Each instance draws three distinct ids from TaskController, and onSuccess tells the request
	 * kinds apart only by comparing against these.
	 */
	public int flagTaskDefault = TaskController.getTaskIndex();
	public int flagTaskLoadMore = TaskController.getTaskIndex();
	public int flagTaskRefresh = TaskController.getTaskIndex();

	@Bind(R.id.listview_header)
	protected PtrClassicFrameLayout refreshHeader;
	@Bind(R.id.listview)
	protected ListView listView;
	/**
	 * 由子类初始化
	 */
	protected String url;
	/**
	 * 由子类初始化: where HttpParam requests without a URL go
	 */
	protected String listUrl;
	/**
	 * Set once a load-more page comes back short; the older subclasses stop paging on it.
	 */
	protected boolean isLast;
	/**
	 * When data last came through the HttpParam flow (ms since 1970), 0 before then.
	 */
	protected long updateTime;
	protected final PullListView mPullListView = new PullListView();

	protected TextView footerHint;
	protected ProgressBar footerProgressBar;

	protected boolean noMore;
	protected boolean ascending = false;
	protected BaseAdapter adapter;
	protected LinkedList<T> list = new LinkedList<>();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutId = R.layout.listview_layout;
	}


	@Override
	public void initViews(View view) {
		ButterKnife.bind(this, view);
		refreshHeader.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				onRefresh();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});

		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view
						.getCount() - 1) {
					if (!noMore) {
						onLoadMore();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
			}
		});
		initView(view);
	}

	/**
	 * Runs at the end of initViews, once the views are bound.
	 */
	protected void initView(View view) {
	}


	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		// Refresh only when nothing is shown yet, so that returning to a loaded page keeps its
		// rows.
		if (list.size() <= 0) {
			autoRefresh();
		}
	}

	protected void autoRefresh() {
		mPullListView.doPullRefreshing(true, 150);
	}

	protected void onRefresh() {
	}

	protected void onLoadMore() {
		onReachLast();
	}

	public void onReachLast() {
	}


	/**
	 * The caller's map is changed in place: ACTION and SYMBOL are overwritten here, and paging
	 * keys are added in sendListRequest.
	 */
	public void sendLoadMoreRequest(Map<String, Serializable> params, Class<T> clazz) {
		params.put(ACTION, "list");
		params.put(SYMBOL, SYMBOL_LOAD_MORE);
		sendListRequest(flagTaskLoadMore, params, clazz);
	}

	public void sendLastestDataRequest(Map<String, Serializable> params, Class<T> clazz) {
		params.put(ACTION, "lastest");
		params.put(SYMBOL, SYMBOL_LASTEST_DATA);
		sendListRequest(flagTaskDefault, params, clazz);
	}

	public void sendRefreshRequest(Map<String, Serializable> params, Class<T> clazz) {
		params.put(ACTION, "list");
		params.put(SYMBOL, SYMBOL_PULL_REFRESH);
		sendListRequest(flagTaskRefresh, params, clazz);
	}


	private void putPagingKeys(Map<String, Serializable> params) {
		// SYMBOL must hold an Integer. The public senders always set it, and a missing entry
		// would throw while unboxing.
		int symbol = (Integer) params.get(SYMBOL);
		switch (symbol) {
			case SYMBOL_LASTEST_DATA:
			case SYMBOL_LOAD_MORE:
				// Latest and load-more requests fetch pages of RECORD_COUNT (15). A pull refresh
				// asks for all newer rows with no cap (Integer.MAX_VALUE).
				params.put(MAX_RECORD, RECORD_COUNT);
				// ASCENDING is sent only when true, so an absent key means the default order.
				if (ascending) {
					params.put(ASCENDING, "1");
				}
				break;

			case SYMBOL_PULL_REFRESH:
				params.put(MAX_RECORD, Integer.MAX_VALUE);
				break;

			default:
				break;
		}
	}

	private void sendListRequest(final int key, final Map<String, Serializable> params, final Class<T> clazz) {
		putPagingKeys(params);

		// Serve from the local cache when possible, otherwise query the server
		new AsyncTask<Void,Void,Object>(){
			@Override
			protected Object doInBackground(Void... params) {
				// queryCache runs off the main thread and onPostExecute runs on it. A non-empty
				// cached list is delivered as if it came from the server. A null or empty result
				// falls through to the network request.
				return queryCache(key);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// queryCache must return a List or null; any other type throws here.
				List<T> ds = (List)result;
				if (ds!=null&&ds.size()>0){
					onSuccess(key, result);
				}else {
					sendGetRequest(key,url,params,clazz);
				}
			}
		}.execute();
	}


	protected Object queryCache(int type) {
		return null;
	}

	/**
	 * The HttpParam flow of the older subclasses: the same keys as sendListRequest, a request
	 * with no URL goes to listUrl, searchCache may serve cached rows first (TaskHttp asks it only
	 * when param.enableCache), and the list that parseJson returns goes to onSuccess.
	 */
	public void sendLastestDataRequest(HttpParam param) {
		sendListRequest(flagTaskDefault, param, "lastest", SYMBOL_LASTEST_DATA);
	}

	public void sendRefreshRequest(HttpParam param) {
		sendListRequest(flagTaskRefresh, param, "list", SYMBOL_PULL_REFRESH);
	}

	public void sendLoadMoreRequest(HttpParam param) {
		sendListRequest(flagTaskLoadMore, param, "list", SYMBOL_LOAD_MORE);
	}

	private void sendListRequest(final int key, HttpParam param, String action, int symbol) {
		Map<String, Serializable> params = new LinkedHashMap<>();
		params.put(ACTION, action);
		params.put(SYMBOL, symbol);
		putPagingKeys(params);
		for (Map.Entry<String, Serializable> entry : params.entrySet()) {
			param.addParam(entry.getKey(), entry.getValue());
		}
		if (param.url == null) {
			param.url = listUrl;
		}
		new TaskHttp(key, new HttpCallback() {
			@Override
			public Object shouldExecute(HttpParam p) {
				return searchCache(key, p);
			}

			@Override
			public Object handleJsonData(String data) {
				return parseJson(data);
			}

			@Override
			public void onFinalResult(Object result) {
				updateTime = System.currentTimeMillis();
				onSuccess(key, result);
			}

			@Override
			public void onFailed(int netCode, String msg) {
				onFailure(key, msg);
			}
		}).execute(param);
	}

	public List<T> parseJson(String json) {
		return null;
	}

	public Object searchCache(int type, HttpParam param) {
		return null;
	}

	protected void addFooterView() {
		// The footer is added at most once, and only while attached and showing rows. The adapter
		// is set again so the ListView wraps it together with the new footer.
		if (getActivity() != null && listView.getFooterViewsCount() == 0
				&& list.size() > 0) {
			View footerView = LayoutInflater.from(getActivity()).inflate(
					R.layout.pull_to_load_footer_new, null);
			footerProgressBar = (ProgressBar) footerView
					.findViewById(R.id.pull_to_load_footer_progressbar);
			footerHint = (TextView) footerView
					.findViewById(R.id.pull_to_load_footer_hint_textview);
			listView.addFooterView(footerView);
			listView.setAdapter(adapter);
		}
	}


	protected void setNoMoreDataTip() {
		// This does nothing until the footer exists, so noMore stays false while no footer has
		// been added.
		if (footerHint != null) {
			footerHint.setText(R.string.no_more_dynamic_data);
			footerProgressBar.setVisibility(View.GONE);
			noMore = true;
		}
	}

	@Override
	public void onSuccess(int type, Object result) {
		// Load-more does not use the pull header, so only the other kinds end its animation.
		if (type != flagTaskLoadMore) {
			refreshHeader.refreshComplete();
		}
		// A null load-more result marks the end of the data. A null result for the other kinds
		// only stops the header.
		if (result == null&&type ==flagTaskLoadMore) {
			setNoMoreDataTip();
			return;
		}

		if (result instanceof List) {
			List<T> tmp = (List<T>) result;
			// A load-more page shorter than 15 rows means there is nothing further to fetch.
			if (type == flagTaskLoadMore && tmp.size() < RECORD_COUNT) {
				isLast = true;
				setNoMoreDataTip();
			}

			if (type == flagTaskDefault){
				list.addAll(tmp);
				addFooterView();
			}else if (type == flagTaskRefresh){
				// Refresh results are newer rows, so they go in front. The default and load-more
				// results are appended, and the list is never cleared here.
				list.addAll(0,tmp);
				addFooterView();
			}else if (type == flagTaskLoadMore){
				list.addAll(tmp);
				addFooterView();
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(int type, String msg) {
		// As in onSuccess, only the kinds that use the pull header end its animation.
		if (type != flagTaskLoadMore) {
			refreshHeader.refreshComplete();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}


	@Override
	public void cacheData(int type, Object data) {

	}

	/**
	 * The pull header and the footer as the older subclasses drive them.
	 */
	protected class PullListView {
		public void doPullRefreshing(final boolean atOnce, int delayMillis) {
			refreshHeader.postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshHeader.autoRefresh(atOnce);
				}
			}, delayMillis);
		}

		public void setHasMoreData(boolean hasMore) {
			if (!hasMore) {
				addFooterView();
				setNoMoreDataTip();
			}
		}
	}
}
