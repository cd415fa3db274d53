package com.selnonex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.task.TaskController;
import com.selnonex.bean.LoginedUser;
import com.selnonex.dao.DBHelp;
import com.selnonex.stubserver.StubServer;
import com.selnonex.utils.InnerPushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: a stub server on a free loopback port that the app's requests go to,
 * and the app's static state reset between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected StubServer server;

	@Before
	public void startServer() {
		server = StubServer.start(0);
		System.setProperty("selnonex.server", server.base());
	}

	@After
	public void resetApp() throws Exception {
		server.stop();
		System.clearProperty("selnonex.server");
		Field instance = DBHelp.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		LoginedUser.isLogin = false;
		LoginedUser.user = null;
		InnerPushManager.getInstance().free();
		TaskController.getInstance().cancelAll();
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not met in 10 s");
			}
			idle();
		}
	}

	/**
	 * Lets background work end a little, then runs what it posted to the main looper, moving the
	 * looper's clock on by 20 ms so that delayed posts come due too.
	 */
	protected static void idle() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}
}
