package com.selnonex.exit;

/*
 * Stand-in for the unavailable ad SDK: ExitController, the work behind ExitService.
 * It shows no ads; each call writes a line to the log.
 */

import android.app.Service;
import android.content.Intent;

import com.common.utils.LogUtil;
import com.selnonex.exit.d.ExitKeys;

public class ExitController {

	private static final String TAG = "ExitController";

	private final ExitService service;

	public ExitController(ExitService service) {
		this.service = service;
	}

	public void init() {
		LogUtil.info(TAG, "init " + service.getClass().getSimpleName());
	}

	public void release() {
		LogUtil.info(TAG, "release");
	}

	public int onStart(Intent intent, int flags, int startId) {
		String value = intent == null ? null : intent.getStringExtra(ExitKeys.KEY);
		LogUtil.info(TAG, "onStart " + ExitKeys.KEY + "=" + value + " startId=" + startId);
		return Service.START_NOT_STICKY;
	}
}
