package com.selnonex.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.common.task.HttpCallback;
import com.common.task.HttpParam;
import com.common.task.TaskHttp;
import com.common.task.TaskStatus;
import com.common.utils.ToastUtil;
import com.selnonex.callback.ISingleCallback;

/**
 * Base of every screen: customTitle() is called from onCreate, and sendRequest runs a request on
 * TaskHttp whose callbacks go to the four ISingleCallback methods, which do nothing by default.
 */
public class BaseActivity extends SherlockFragmentActivity implements View.OnClickListener, ISingleCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		customTitle();
	}

	/**
	 * Screens override this to set their custom title view.
	 */
	protected void customTitle() {
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * enableCache is the request's own switch: TaskHttp asks searchCache only when it is true.
	 */
	protected void sendRequest(final int flag, HttpParam param, boolean enableCache) {
		param.enableCache = enableCache;
		new TaskHttp(flag, new HttpCallback() {
			@Override
			public Object shouldExecute(HttpParam p) {
				return searchCache(flag, p);
			}

			@Override
			public Object handleJsonData(String data) {
				return parseJson(flag, data);
			}

			@Override
			public void onFinalResult(Object result) {
				onFinalData(flag, result);
			}

			@Override
			public void onFailed(int netCode, String msg) {
				onError(flag, netCode, msg);
			}
		}).execute(param);
	}

	protected boolean checkInternet() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		ToastUtil.showShortToast(getApplicationContext(), TaskStatus.TIP_CONNECTION_UNAVAIABLE);
		return false;
	}

	@Override
	public void onError(int type, int flag, String message) {
	}

	@Override
	public void onFinalData(int type, Object t) {
	}

	@Override
	public Object parseJson(int type, String json) {
		return null;
	}

	@Override
	public Object searchCache(int type, HttpParam param) {
		return null;
	}
}
