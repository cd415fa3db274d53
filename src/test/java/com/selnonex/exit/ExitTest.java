/*
 * Drives the public Exit calls, ExitService and ExitReceiver under Robolectric, and learns what
 * the service and receiver did from the lines they log under the tags ExitController and
 * ReceiveTask. logs gathers the messages of one tag in the order they were written.
 */
package com.selnonex.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selnonex.AppTestCase;
import com.selnonex.exit.d.ExitConfig;
import com.selnonex.exit.d.ExitKeys;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class ExitTest extends AppTestCase {

	private final Application app = RuntimeEnvironment.getApplication();

	private static List<String> logs(String tag) {
		List<String> msgs = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			msgs.add(item.msg);
		}
		return msgs;
	}

	@Test
	public void publicCallsKeepIdsAndRunTheService() {
		Exit exit = Exit.getInstance(app);
		exit.setCid("c100");
		exit.setJid("j200");
		// setCid and setJid must have stored their values under keys cid and jid in the
		// preferences file named by ExitConfig.PREFS.
		SharedPreferences sp = app.getSharedPreferences(ExitConfig.PREFS, 0);
		assertEquals("c100", sp.getString("cid", null));
		assertEquals("j200", sp.getString("jid", null));

		exit.startSdk();
		// startSdk is checked only through the intent Robolectric recorded; the service itself is
		// then built by hand from that same intent.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(ExitService.class.getName(), started.getComponent().getClassName());
		assertEquals(ExitKeys.VALUE, started.getStringExtra(ExitKeys.KEY));

		// create, a start command with start id 1 and destroy must log exactly three lines, in
		// order: one beginning with init, the onStart line with the extra and start id, then
		// release.
		Robolectric.buildService(ExitService.class, started).create().startCommand(0, 1).destroy();
		List<String> calls = logs("ExitController");
		assertEquals(3, calls.size());
		assertTrue(calls.get(0).startsWith("init"));
		assertEquals("onStart " + ExitKeys.KEY + "=" + ExitKeys.VALUE + " startId=1", calls.get(1));
		assertEquals("release", calls.get(2));
	}

	@Test
	public void receiverRunsItsTaskOnTheMainThread() {
		app.sendBroadcast(new Intent("com.selnonex.test.EXIT").setClass(app, ExitReceiver.class));
		// Right after the broadcast nothing is logged yet: the receiver's task is posted to the
		// main looper and runs only when idle() drains it.
		assertTrue(logs("ReceiveTask").isEmpty());
		idle();
		assertEquals("[receive com.selnonex.test.EXIT]", logs("ReceiveTask").toString());
	}
}
