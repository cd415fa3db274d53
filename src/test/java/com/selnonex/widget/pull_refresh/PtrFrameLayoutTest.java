/*
 * Checks the pull-to-refresh frame on the guide list by sending it synthetic touch events and
 * reading back its header text, its scroll offset and the list rows. Setup caches guides 1 to 10
 * and opens the activity. Each test drives the frame with the pull, release and drag helpers and
 * then reads rows, titles and header text.
 */
package com.selnonex.widget.pull_refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.selnonex.AppTestCase;
import com.selnonex.R;
import com.selnonex.bean.Guide;
import com.selnonex.dao.GuideDao;
import com.selnonex.ui.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The pull gesture on the guide list, whose cache holds only the older guides 1 to 10 (the
 * server has 1 to 20): a refresh brings 11 to 20 to the top.
 */
public class PtrFrameLayoutTest extends AppTestCase {
	private PtrFrameLayout frame;
	private ListView listView;

	@Before
	public void openGuidesFromCache() {
		List<Guide> older = new ArrayList<>();
		for (int id = 1; id <= 10; id++) {
			Guide guide = new Guide();
			guide.id = id;
			guide.title = "写作指导第" + id + "讲";
			older.add(guide);
		}
		// The cache must hold the older guides before the activity is built, so its first load
		// shows them.
		new GuideDao(RuntimeEnvironment.getApplication(), Guide.class).addList(older);
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		frame = (PtrFrameLayout) activity.findViewById(R.id.listview_header);
		listView = (ListView) activity.findViewById(R.id.listview);
		// Waits until exactly the 10 cached rows are shown and the frame is back at rest.
		waitFor(() -> rows() == 10 && frame.getScrollY() == 0);
	}

	@Test
	public void pullPastThresholdRefreshesWithNewerGuidesOnTop() {
		pull(300);
		assertEquals("释放立即刷新", header());
		// The 300 px finger travel is expected to move the frame by only 150 px, half the
		// distance.
		assertEquals(-150, frame.getScrollY());
		release(300);
		assertEquals("正在刷新...", header());
		waitFor(() -> rows() == 20);
		// Newer guides come first, so row 0 is guide 20 and row 10 is the newest cached guide, 10.
		assertEquals("写作指导第20讲", title(0));
		assertEquals("写作指导第10讲", title(10));
		assertEquals(0, frame.getScrollY());
		assertEquals("刷新完成", header());
	}

	@Test
	public void shortPullSpringsBack() {
		drag(60);
		assertEquals("下拉刷新", header());
		assertEquals(0, frame.getScrollY());
		// Twenty idle turns give any wrongly started load time to add rows.
		for (int i = 0; i < 20; i++) {
			idle();
		}
		assertEquals(10, rows());
	}

	@Test
	public void refreshInProgressIsNotStartedAgain() {
		// Counts the starts: the header is told of each one.
		int[] starts = {0};
		// The proxy forwards every call to the real header and only counts refresh starts.
		PtrUIHandler header = frame.uiHandler;
		frame.uiHandler = (PtrUIHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {PtrUIHandler.class}, (proxy, method, args) -> {
					starts[0] += method.getName().equals("onUIRefreshBegin") ? 1 : 0;
					return method.invoke(header, args);
				});
		drag(300);
		pull(300);
		assertEquals("正在刷新...", header());
		// A second pull while refreshing is expected to leave the frame at a 60 px offset.
		assertEquals(-60, frame.getScrollY());
		release(300);
		frame.autoRefresh(true);
		// Still one start: neither the second pull nor autoRefresh restarted the running refresh.
		assertEquals(1, starts[0]);
		waitFor(() -> rows() == 20);
		assertEquals("写作指导第11讲", title(9));
		frame.autoRefresh(true);
		// Once the first refresh ends, autoRefresh may start a new one.
		assertEquals(2, starts[0]);
	}

	@Test
	public void listScrolledDownIsNotPulled() {
		drag(300);
		waitFor(() -> rows() == 20);
		listView.setSelection(12);
		waitFor(() -> listView.getFirstVisiblePosition() > 0);
		drag(300);
		assertNotEquals("正在刷新...", header());
		assertEquals(0, frame.getScrollY());
	}

	/** A finger put down and drawn down by distance px in ten steps. */
	private void pull(int distance) {
		long t = SystemClock.uptimeMillis();
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int i = 1; i <= 10; i++) {
			// All moves share down time t; for distance 300 the finger goes to y = 80, 110, and so
			// on up to 350.
			frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, 50 + distance * i / 10, 0));
		}
	}

	private void release(int distance) {
		long t = SystemClock.uptimeMillis();
		// Ten ms after the last move, at the final y, so the release lands where the pull ended.
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, 50 + distance, 0));
	}

	private void drag(int distance) {
		pull(distance);
		release(distance);
	}

	private int rows() {
		// Footer rows are not counted, so only guide rows are.
		return listView.getCount() - listView.getFooterViewsCount();
	}

	private String title(int position) {
		return ((Guide) listView.getItemAtPosition(position)).title;
	}

	private String header() {
		return ((TextView) frame.getChildAt(0)).getText().toString();
	}
}
