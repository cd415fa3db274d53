package com.selnonex.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.common.task.HttpCallback;
import com.common.task.HttpParam;
import com.common.task.TaskHttp;

import java.io.Serializable;
import java.util.Map;

/**
 * Fragment whose view is inflated from layoutId and handed to initViews. lazyLoad() runs once the
 * fragment is visible with a view: a ViewPager page when it gets setUserVisibleHint(true), a
 * fragment placed straight into an activity as soon as its view is created.
 */
public class BaseFragment extends Fragment {

	protected int layoutId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(layoutId, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getUserVisibleHint()) {
			lazyLoad();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && getView() != null) {
			lazyLoad();
		}
	}

	public void initViews(View view) {
	}

	protected void lazyLoad() {
	}

	/**
	 * support-v4 19.1.0 has no Fragment.getContext(); the host activity serves as the context.
	 */
	public Context getContext() {
		return getActivity();
	}

	/**
	 * Sends params as a GET to url. The data is parsed as a JSON array of clazz, then goes to
	 * cacheData and onSuccess; a failure goes to onFailure.
	 */
	public <T> void sendGetRequest(final int key, String url, Map<String, Serializable> params, final Class<T> clazz) {
		HttpParam param = new HttpParam(url, false);
		for (Map.Entry<String, Serializable> entry : params.entrySet()) {
			param.addParam(entry.getKey(), entry.getValue());
		}
		new TaskHttp(key, new HttpCallback() {
			@Override
			public Object handleJsonData(String data) {
				return JSON.parseArray(data, clazz);
			}

			@Override
			public void onFinalResult(Object result) {
				cacheData(key, result);
				onSuccess(key, result);
			}

			@Override
			public void onFailed(int netCode, String msg) {
				onFailure(key, msg);
			}
		}).execute(param);
	}

	public void onSuccess(int type, Object result) {
	}

	public void onFailure(int type, String msg) {
	}

	public void cacheData(int type, Object data) {
	}
}
