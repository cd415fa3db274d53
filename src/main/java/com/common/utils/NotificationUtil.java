/*
 * Every notification goes through notify, which rebuilds it and posts it under the given id, so
 * each call replaces what that id showed. notifyProgressNotification wraps a ProgressAsyncTask
 * whose progress updates and final result become such posts.
 */
package com.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.common.task.ProgressAsyncTask;

import java.io.File;

/**
 * 功能说明 : 下载更新的通知栏提示
 */
public class NotificationUtil {
	private static final String CHANNEL_ID = "download";
	/** 下载更新的通知id (ActivityDialog下载时也用此id) */
	private static final int DOWNLOAD_ID = 1;

	/**
	 * 显示开始下载的通知
	 */
	public static void showNotification(Context context) {
		notify(context, DOWNLOAD_ID, "正在下载", true, -1);
	}

	/**
	 * 后台下载url指向的文件，id的通知显示进度；callback.onFinished得到保存的File，失败为null
	 */
	public static void notifyProgressNotification(final Context context, String url, final int id,
			ProgressAsyncTask.ProgressCallback callback) {
		File dir = context.getExternalFilesDir(null);
		// getExternalFilesDir gives null when external storage is unavailable; the internal files
		// directory is used then.
		if (dir == null)
			dir = context.getFilesDir();
		new ProgressAsyncTask(dir, callback) {
			@Override
			protected void onProgress(int percent) {
				NotificationUtil.notify(context, id, percent < 0 ? "正在下载" : "正在下载 " + percent + "%", true, percent);
			}

			@Override
			public void onPostExecute(File result) {
				// Posted before super hands the result to the callback.
				NotificationUtil.notify(context, id, result != null ? "下载完成" : "下载失败", false, 0);
				super.onPostExecute(result);
			}
		}.execute(url);
	}

	/**
	 * @param running 下载中：常驻并显示进度条 (percent小于0时为不确定进度)
	 */
	private static void notify(Context context, int id, String text, boolean running, int percent) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// From API 26 a notification needs a channel; creating one whose id already exists
			// leaves it in place.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		// Running notifications use the download icon and are ongoing; finished ones use the done
		// icon and are dismissed on tap.
		builder.setSmallIcon(running ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(text).setOngoing(running).setAutoCancel(!running);
		if (running)
			builder.setProgress(100, Math.max(percent, 0), percent < 0);
		nm.notify(id, Build.VERSION.SDK_INT >= 16 ? builder.build() : builder.getNotification());
	}
}
