/*
 * Checks that a connectivity broadcast sets ConnectionChangeReceiver's static network_state and
 * network_type. change installs per-type network info for wifi and mobile and an active network,
 * broadcasts, and runs idle() so the receiver has finished before the asserts.
 */
package com.selnonex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selnonex.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ConnectionChangeReceiverTest extends AppTestCase {

	private final Application app = RuntimeEnvironment.getApplication();

	private static NetworkInfo info(int type, boolean connected) {
		// The state and the last argument follow connected together, so a network is either
		// CONNECTED and connected or DISCONNECTED and not.
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
	}

	private void change(boolean wifi, boolean mobile) {
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi));
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, mobile));
		// Wifi wins as the active network when both are up; with neither up the active network is
		// null.
		cm.setActiveNetworkInfo(wifi ? info(ConnectivityManager.TYPE_WIFI, true)
				: mobile ? info(ConnectivityManager.TYPE_MOBILE, true) : null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
	}

	@Test
	public void connectivityBroadcastSetsStateAndType() {
		// resetApp clears other statics but not these two, so they are set here to values that the
		// first change must alter.
		ConnectionChangeReceiver.network_state = false;
		ConnectionChangeReceiver.network_type = 0;
		change(true, false);
		assertTrue(ConnectionChangeReceiver.network_state);
		assertEquals(ConnectionChangeReceiver.TYPE_WIFI, ConnectionChangeReceiver.network_type);
		change(false, true);
		assertTrue(ConnectionChangeReceiver.network_state);
		assertEquals(ConnectionChangeReceiver.TYPE_MOBILE, ConnectionChangeReceiver.network_type);
		// With both networks down only network_state is checked; network_type is left unasserted.
		change(false, false);
		assertFalse(ConnectionChangeReceiver.network_state);
	}
}
