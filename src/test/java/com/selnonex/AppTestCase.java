package com.selnonex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.task.TaskController;
import com.selnonex.bean.LoginedUser;
import com.selnonex.dao.DBHelp;
import com.selnonex.stubserver.StubServer;
import com.selnonex.utils.InnerPushManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: a stub server on a free loopback port that the app's requests go to,
 * and the app's static state reset between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected StubServer server;
	private HttpServer own;

	@Before
	public void startServer() {
		server = StubServer.start(0);
		System.setProperty("selnonex.server", server.base());
	}

	@After
	public void resetApp() throws Exception {
		server.stop();
		if (own != null) {
			own.stop(0);
		}
		System.clearProperty("selnonex.server");
		Field instance = DBHelp.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		LoginedUser.isLogin = false;
		LoginedUser.user = null;
		InnerPushManager.getInstance().free();
		TaskController.getInstance().cancelAll();
	}

	/**
	 * Points the app at a server of the test's own on loopback, which answers every request with
	 * body after waitMillis. Returns the path and query of each request it got.
	 */
	protected List<String> serve(String body, long waitMillis) throws IOException {
		List<String> asked = Collections.synchronizedList(new ArrayList<>());
		own = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		own.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "test-server");
			t.setDaemon(true);
			return t;
		}));
		own.createContext("/", ex -> {
			asked.add(ex.getRequestURI().toString());
			try (OutputStream out = ex.getResponseBody()) {
				Thread.sleep(waitMillis);
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				ex.sendResponseHeaders(200, bytes.length);
				out.write(bytes);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		own.start();
		System.setProperty("selnonex.server", "http://127.0.0.1:" + own.getAddress().getPort());
		return asked;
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
