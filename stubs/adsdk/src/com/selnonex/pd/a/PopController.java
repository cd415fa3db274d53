package com.selnonex.pd.a;

/*
 * Stand-in for the unavailable ad SDK: PopController, which shows the pop-up ads.
 * It shows no ads; each call writes what the app asked for to the log.
 */

import android.content.Context;

import com.common.utils.LogUtil;

public class PopController {

	private static final String TAG = "PopController";

	public void attach(Context context) {
		LogUtil.info(TAG, "attach " + context.getClass().getSimpleName());
	}

	public void show(int type) {
		LogUtil.info(TAG, "show type=" + type);
	}

	public void showExtra() {
		LogUtil.info(TAG, "showExtra");
	}

	public void onPackageAdded(String packageName) {
		LogUtil.info(TAG, "packageAdded " + packageName);
	}

	public void onNetworkConnected() {
		LogUtil.info(TAG, "networkConnected");
	}

	public void showUninstall(String url) {
		LogUtil.info(TAG, "showUninstall " + url);
	}
}
