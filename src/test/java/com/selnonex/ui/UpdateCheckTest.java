/*
 * Drives the update check. AppService compares the installed version with the stub's; when they
 * match it toasts and stops itself, otherwise it starts ActivityDialog with the release note. The
 * dialog's left button closes it and downloads with a progress notification under id 1, then
 * starts an install view of the saved file. The right button stops the service. The application's
 * shadow records started activities and stopped services, and each test reads them from there.
 */
package com.selnonex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selnonex.AppTestCase;
import com.selnonex.R;
import com.selnonex.service.AppService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The update check: the stub server holds version 2 of "selnonex" and its 200 KB file; the app is version 1. */
public class UpdateCheckTest extends AppTestCase {

	private final Application app = RuntimeEnvironment.getApplication();

	private Intent nextStarted() {
		Intent[] next = new Intent[1];
		// Each getNextStartedActivity call takes the intent off the queue, so the polled intent is
		// kept in a one-slot array the lambda can write.
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	private ActivityDialog dialogFromService() {
		// Starting the service runs the check; the app's version 1 is older than the stub's 2, so
		// a dialog intent is expected.
		Robolectric.buildService(AppService.class).create().startCommand(0, 1);
		Intent intent = nextStarted();
		assertEquals(ActivityDialog.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ActivityDialog.class, intent).setup().get();
	}

	private static String notificationText(Notification n) {
		return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void upToDateShowsServerMessageAndStopsService() {
		// Raising the installed versionCode to the stub's 2 makes the check report up to date.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
		page.findViewById(R.id.tab_personal_layout_btn_checkversion).performClick();
		waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(AppService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void newerVersionDownloadsWithProgressNotificationAndAsksToInstall() throws InterruptedException {
		ActivityDialog dialog = dialogFromService();
		assertEquals("发现新版本2：修正了已知问题，列表加载更快。",
				((TextView) dialog.findViewById(R.id.activity_dialog_layout_tv_content)).getText().toString());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		dialog.findViewById(R.id.activity_dialog_layout_btn_left).performClick();
		assertTrue(dialog.isFinishing());
		assertTrue(notificationText(shadowOf(nm).getNotification(1)).startsWith("正在下载"));
		// the worker updates the notification itself; its result waits for the main looper, so 100% stays seen
		long end = System.currentTimeMillis() + 10000;
		while (!"正在下载 100%".equals(notificationText(shadowOf(nm).getNotification(1)))
				&& System.currentTimeMillis() < end)
			Thread.sleep(10);
		assertEquals(100, shadowOf(nm).getNotification(1).extras.getInt(Notification.EXTRA_PROGRESS));

		Intent install = nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("selnonex-2.apk", apk.getName());
		// 204800 bytes is the stub's 200 KB file (200 × 1024).
		assertEquals(204800, apk.length());
		Notification done = shadowOf(nm).getNotification(1);
		assertEquals("下载完成", notificationText(done));
		// The finished notification must no longer be ongoing, so it can be dismissed.
		assertEquals(0, done.flags & Notification.FLAG_ONGOING_EVENT);
	}

	@Test
	public void failedDownloadSaysSoAndAsksNothing() {
		// The dialog is built directly with a url the stub has no file for. The failed download
		// must start no install and leave the external files directory empty.
		Intent intent = new Intent(app, ActivityDialog.class).putExtra("url", server.base() + "/download/none.apk");
		ActivityDialog dialog = Robolectric.buildActivity(ActivityDialog.class, intent).setup().get();
		dialog.findViewById(R.id.activity_dialog_layout_btn_left).performClick();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> "下载失败".equals(notificationText(shadowOf(nm).getNotification(1))));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(0, app.getExternalFilesDir(null).list().length);
	}

	@Test
	public void laterButtonStopsServiceAndCloses() {
		ActivityDialog dialog = dialogFromService();
		// The right button stops the service and closes the dialog.
		dialog.findViewById(R.id.activity_dialog_layout_btn_right).performClick();
		assertEquals(AppService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(dialog.isFinishing());
	}
}
