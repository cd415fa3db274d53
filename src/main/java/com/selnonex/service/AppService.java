/*
 * Each start command runs HttpCheckVersion.updateApp; START_NOT_STICKY keeps the system from
 * restarting the service after killing it, and onBind's null refuses binding.
 */
package com.selnonex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.common.task.HttpCheckVersion;

/**
 * 后台检查更新；HttpCheckVersion (已是最新) 或 ActivityDialog 停止本服务
 */
public class AppService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		HttpCheckVersion.updateApp(this, null, false);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
