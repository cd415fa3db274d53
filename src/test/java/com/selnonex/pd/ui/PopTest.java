/*
 * Checks the pop-up parts under Robolectric through their log lines: PopController messages record
 * each show or report asked for, and PopUtil messages each time the controller is prepared. send
 * broadcasts an intent and then runs idle(), so whatever the receiver posted has run before the
 * asserts. network sets or clears the active network the receiver sees, and the unlock count is
 * read from the PANDA_POP_LOCK preferences file.
 */
package com.selnonex.pd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.selnonex.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PopTest extends AppTestCase {

	private final Application app = RuntimeEnvironment.getApplication();

	/** What the app asked the pop-up controller for, attach calls left out. */
	private static List<String> asked() {
		List<String> msgs = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PopController")) {
			// attach lines are dropped so that the list holds only the requests the tests compare.
			if (!item.msg.startsWith("attach")) {
				msgs.add(item.msg);
			}
		}
		return msgs;
	}

	private void send(String action) {
		send(new Intent(action));
	}

	private void send(Intent intent) {
		app.sendBroadcast(intent);
		idle();
	}

	private Intent packageAdded() {
		// The intent carries a package: URI, and the receiver must report only the part after the
		// scheme, com.example.game.
		return new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")).setClass(app, PopReceiver.class);
	}

	private ShadowConnectivityManager network(int type) {
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		// A negative type clears the active network to null; any other value installs a connected
		// network of that type.
		cm.setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
		return cm;
	}

	@Test
	public void managerPreparesOnceAndShowsTheType() {
		PopManager.start(app, 3);
		PopManager.start(app, 2);
		// Two starts log a single PopUtil line, so the controller is prepared once while each
		// start still shows its own type.
		assertEquals(1, ShadowLog.getLogsForTag("PopUtil").size());
		assertEquals("[show type=3, show type=2]", asked().toString());
	}

	@Test
	public void packageAddedGivesTheBarePackageName() {
		// sent to the receiver by name: Robolectric's manifest filters keep no data scheme
		send(packageAdded());
		assertEquals("[packageAdded com.example.game]", asked().toString());
	}

	@Test
	public void everyFifthUnlockShowsThePopUpAndEveryEighthTheExtra() {
		List<String> shown = new ArrayList<>();
		// Sixteen unlocks are sent one at a time, and each message that appears is tagged with the
		// number of the unlock that caused it.
		for (int n = 1; n <= 16; n++) {
			int before = asked().size();
			send(Intent.ACTION_USER_PRESENT);
			for (String msg : asked().subList(before, asked().size())) {
				shown.add(n + ":" + msg);
			}
		}
		// Shows come at the multiples of 5 (5, 10, 15) and the extra at the multiples of 8 (8,
		// 16); where both would fall on one unlock the order of the two messages is not covered by
		// this range.
		assertEquals("[5:show type=1, 8:showExtra, 10:show type=1, 15:show type=1, 16:showExtra]", shown.toString());
		// After the 16 unlocks the stored counter reads 17.
		assertEquals(17, app.getSharedPreferences("PANDA_POP_LOCK", 0).getInt("pop_unlock", 0));
	}

	@Test
	public void withoutNetworkNothingIsCountedOrShown() {
		// With no active network, neither the unlock nor the added package writes the counter key,
		// asks the controller for anything or prepares PopUtil.
		network(-1);
		send(Intent.ACTION_USER_PRESENT);
		send(packageAdded());
		assertFalse(app.getSharedPreferences("PANDA_POP_LOCK", 0).contains("pop_unlock"));
		assertTrue(asked().isEmpty());
		assertTrue(ShadowLog.getLogsForTag("PopUtil").isEmpty());
	}

	@Test
	public void aNewConnectedNetworkTypeIsReportedOnce() throws Exception {
		Field last = PopReceiver.class.getDeclaredField("lastNetworkType");
		last.setAccessible(true);
		// lastNetworkType is static and outlives a test, so it is set to -1 to make the first
		// connected type count as new.
		last.setInt(null, -1);
		network(ConnectivityManager.TYPE_MOBILE);
		send(ConnectivityManager.CONNECTIVITY_ACTION);
		// The second broadcast with the same type adds no message; the assert right after counts
		// one.
		send(ConnectivityManager.CONNECTIVITY_ACTION);
		assertEquals(1, asked().size());
		network(ConnectivityManager.TYPE_WIFI);
		send(ConnectivityManager.CONNECTIVITY_ACTION);
		assertEquals(2, asked().size());
		// losing the network forgets the type: the same type is new again afterwards
		network(-1);
		send(ConnectivityManager.CONNECTIVITY_ACTION);
		network(ConnectivityManager.TYPE_WIFI);
		send(ConnectivityManager.CONNECTIVITY_ACTION);
		assertEquals("[networkConnected, networkConnected, networkConnected]", asked().toString());
	}

	@Test
	public void uninstallHandsOnTheUrlOrClosesWithoutTheFile() throws Exception {
		// With a url extra the screen stays open and hands that url to the controller.
		Intent withUrl = new Intent(app, UninstallUI.class).putExtra("url", "http://example.com/u");
		assertFalse(Robolectric.buildActivity(UninstallUI.class, withUrl).create().get().isFinishing());
		assertEquals("[showUninstall http://example.com/u]", asked().toString());

		// Without the extra the screen closes when the file at PopUtil.filePath is absent or at
		// most 100 KiB: 102400 bytes still closes it, 102401 keeps it open and shows with test.
		assertTrue(Robolectric.buildActivity(UninstallUI.class).create().get().isFinishing());
		writeFile(100 * 1024);
		assertTrue(Robolectric.buildActivity(UninstallUI.class).create().get().isFinishing());
		writeFile(100 * 1024 + 1);
		assertFalse(Robolectric.buildActivity(UninstallUI.class).create().get().isFinishing());
		assertEquals("[showUninstall http://example.com/u, showUninstall test]", asked().toString());
	}

	private void writeFile(int size) throws Exception {
		// PopUtil is set up through getController before its filePath is opened; the file is then
		// filled with zero bytes of the given size.
		PopUtil.getController(app);
		try (FileOutputStream out = new FileOutputStream(PopUtil.filePath)) {
			out.write(new byte[size]);
		}
	}
}
