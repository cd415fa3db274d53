/*
 * Drives the two list screens through Robolectric against the stub server held by AppTestCase. It
 * covers the first load, paging on reaching the end, rows served from the local store, a failed
 * first load, and the keys each request carries. Loads end after setup returns, so every test
 * waits on list size or refresh state before it asserts. The helpers find each screen's list
 * fragment, bring a list to rest at its last row, read a visible row's title, and tell a running
 * refresh from the header's scroll offset.
 */
package com.selnonex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.task.HttpParam;
import com.selnonex.AppTestCase;
import com.selnonex.R;
import com.selnonex.bean.Article;
import com.selnonex.bean.Guide;
import com.selnonex.dao.ArticleDao;
import com.selnonex.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The list flow of BaseListFragment on two screens: GuideActivity (the Map requests) and
 * FullScoreActivity (the older fragments' HttpParam requests), against the stub server.
 */
public class ListScreensTest extends AppTestCase {

	/**
	 * Footer hint expected once a page shorter than a full page has arrived and no further page
	 * will be asked for.
	 */
	private static final String NO_MORE = "没有更多数据了";

	// ---- GuideActivity ----

	@Test
	public void guideFirstOpenShowsNewestPage() {
		GuideListFragment f = guide(Robolectric.buildActivity(GuideActivity.class).setup());
		// The stub holds twenty guides and a page is 15 rows, so the first page runs from 第20讲
		// down to 第6讲 (20 - 15 + 1). The footer keeps the loading hint because a full page may
		// have more behind it.
		waitFor(() -> f.list.size() == 15);
		waitFor(() -> !refreshing(f));
		assertEquals("写作指导第20讲", rowTitle(f, 0));
		assertEquals("写作指导第6讲", f.list.getLast().title);
		assertEquals("正在加载...", f.footerHint.getText().toString());
	}

	@Test
	public void guideScrollToEndLoadsNextPageThenShowsNoMore() {
		GuideListFragment f = guide(Robolectric.buildActivity(GuideActivity.class).setup());
		waitFor(() -> f.list.size() == 15);
		scrollToEnd(f);
		// 15 + 5 = 20: the second page brings 第5讲 to 第1讲.
		waitFor(() -> f.list.size() == 20);
		assertEquals("写作指导第5讲", f.list.get(15).title);
		assertEquals("写作指导第1讲", f.list.getLast().title);
		// the second page held 5 rows, fewer than a page: nothing further is asked for
		assertEquals(NO_MORE, f.footerHint.getText().toString());
		assertEquals(View.GONE, f.footerProgressBar.getVisibility());
		// A second scroll to the end after the last page must leave the list at 20 rows.
		scrollToEnd(f);
		idle();
		assertEquals(20, f.list.size());
	}

	@Test
	public void guideSecondOpenServesCachedRows() {
		ActivityController<GuideActivity> first = Robolectric.buildActivity(GuideActivity.class).setup();
		waitFor(() -> guide(first).list.size() == 15);
		// The first screen is torn down and the server stopped, so the second open can only fill
		// its 15 rows from what the first load stored.
		first.pause().stop().destroy();
		server.stop();

		GuideListFragment f = guide(Robolectric.buildActivity(GuideActivity.class).setup());
		waitFor(() -> f.list.size() == 15);
		waitFor(() -> !refreshing(f));
		assertEquals("写作指导第20讲", rowTitle(f, 0));
	}

	@Test
	public void guideFailedFirstLoadEndsRefresh() {
		// With no server the first load fails. The list never fills, so the wait is on the
		// header's finished text, and the screen must stay open with an empty list.
		server.stop();
		ActivityController<GuideActivity> c = Robolectric.buildActivity(GuideActivity.class).setup();
		GuideListFragment f = guide(c);
		waitFor(() -> "刷新完成".equals(headerText(f)));
		assertFalse(refreshing(f));
		assertTrue(f.list.isEmpty());
		assertFalse(c.get().isFinishing());
	}

	// ---- FullScoreActivity: the HttpParam flow ----

	@Test
	public void fullScoreLatestThenLoadMoreToTheEnd() {
		FullScoreFragment f = fullScore(Robolectric.buildActivity(FullScoreActivity.class).setup());
		// The full-score stub holds 18 rows. A full first page of 15 sets updateTime and leaves
		// isLast false; a page of 3, fewer than 15, then sets isLast and the no-more hint.
		waitFor(() -> f.list.size() == 15);
		assertEquals("2014年满分作文：我的好朋友", rowTitle(f, 0));
		assertTrue(f.updateTime > 0);
		assertFalse(f.isLast);

		scrollToEnd(f);
		waitFor(() -> f.list.size() == 18);
		assertEquals("2014年满分作文：运动会", f.list.getLast().title);
		assertTrue(f.isLast);
		assertEquals(NO_MORE, f.footerHint.getText().toString());
	}

	@Test
	public void fullScoreServesCacheFirstThenRefreshPutsNewerOnTop() {
		ArticleDao dao = new ArticleDao(RuntimeEnvironment.getApplication(), Article.class);
		// Seven rows, ids 34 to 40, are stored before the screen opens; with the server stopped
		// the list shows them, highest id on top.
		for (int id = 34; id <= 40; id++) {
			dao.add(article(id, "缓存的作文" + id));
		}
		// cached rows come without the network
		server.stop();
		FullScoreFragment f = fullScore(Robolectric.buildActivity(FullScoreActivity.class).setup());
		waitFor(() -> f.list.size() == 7);
		assertEquals("缓存的作文40", rowTitle(f, 0));

		// The restarted server may listen elsewhere, so its base replaces the system property
		// before the pull refresh is started by hand.
		server = StubServer.start(0);
		System.setProperty("selnonex.server", server.base());
		f.mPullListView.doPullRefreshing(true, 0);
		// 18 = 11 fetched rows plus the 7 cached ones: index 10 holds the last fetched row and
		// index 11 the newest cached one.
		waitFor(() -> f.list.size() == 18);
		waitFor(() -> !refreshing(f));
		assertEquals("2014年满分作文：我的好朋友", rowTitle(f, 0));
		assertEquals("2014年满分作文：难忘的一天", f.list.get(10).title);
		assertEquals("缓存的作文40", f.list.get(11).title);
	}

	// ---- rules ----

	@Test
	public void pagingKeysOfBothFlows() {
		FullScoreFragment f = fullScore(Robolectric.buildActivity(FullScoreActivity.class).setup());
		waitFor(() -> f.list.size() == 15);

		HttpParam refresh = new HttpParam();
		// With no url of its own the param gets listUrl. A refresh asks for every row (symbol 1,
		// maxRecord Integer.MAX_VALUE) and sends no ascending key while ascending is false.
		f.sendRefreshRequest(refresh);
		assertEquals(f.listUrl, refresh.url);
		assertEquals("list", refresh.getString("action"));
		assertEquals(1, refresh.getInt("symbol"));
		assertEquals(Integer.MAX_VALUE, refresh.getInt("maxRecord"));
		assertNull(refresh.getString("ascending"));

		f.ascending = true;
		// A param given its own url keeps it. Load-more asks for one page of 15 with symbol 0, and
		// ascending true is sent as the string "1".
		HttpParam more = new HttpParam("http://203.0.113.10:8080/other", true);
		f.sendLoadMoreRequest(more);
		assertEquals("http://203.0.113.10:8080/other", more.url);
		assertEquals("list", more.getString("action"));
		assertEquals(0, more.getInt("symbol"));
		assertEquals(15, more.getInt("maxRecord"));
		assertEquals("1", more.getString("ascending"));

		HttpParam latest = new HttpParam();
		f.sendLastestDataRequest(latest);
		assertEquals("lastest", latest.getString("action"));
		assertEquals(-1, latest.getInt("symbol"));
		assertEquals(15, latest.getInt("maxRecord"));

		// the Map flow adds the same keys
		GuideListFragment g = guide(Robolectric.buildActivity(GuideActivity.class).setup());
		// The Map flow writes the same refresh keys straight into the map, again without
		// ascending.
		Map<String, Serializable> map = new HashMap<>();
		g.sendRefreshRequest(map, Guide.class);
		assertEquals("list", map.get("action"));
		assertEquals(1, map.get("symbol"));
		assertEquals(Integer.MAX_VALUE, map.get("maxRecord"));
		assertFalse(map.containsKey("ascending"));
	}

	@Test
	public void noMoreSurvivesANewViewAndStopsPaging() {
		ActivityController<FullScoreActivity> c = Robolectric.buildActivity(FullScoreActivity.class).setup();
		FullScoreFragment f = fullScore(c);
		waitFor(() -> f.list.size() == 15);
		scrollToEnd(f);
		waitFor(() -> f.isLast);

		// the page's view is dropped and built again, as a pager does
		c.get().getSupportFragmentManager().beginTransaction().detach(f).commit();
		c.get().getSupportFragmentManager().executePendingTransactions();
		c.get().getSupportFragmentManager().beginTransaction().attach(f).commit();
		c.get().getSupportFragmentManager().executePendingTransactions();
		idle();
		assertEquals(NO_MORE, f.footerHint.getText().toString());
		assertEquals(1, f.listView.getFooterViewsCount());

		scrollToEnd(f);
		idle();
		assertEquals(18, f.list.size());
	}

	// ---- helpers ----

	private static GuideListFragment guide(ActivityController<GuideActivity> c) {
		return (GuideListFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private static FullScoreFragment fullScore(ActivityController<FullScoreActivity> c) {
		return (FullScoreFragment) c.get().getSupportFragmentManager()
				.findFragmentById(R.id.article_full_score_layout_container);
	}

	/**
	 * Builds a stored row with the type and year the full-score list is expected to show.
	 */
	private static Article article(int id, String title) {
		Article a = new Article();
		a.id = id;
		a.title = title;
		a.content = "内容";
		a.type = 1;
		a.belongYear = 2014;
		return a;
	}

	/** Shows the last row, then lets the list come to rest there, as a fling to the end does. */
	private static void scrollToEnd(BaseListFragment<?> f) {
		ListView lv = f.listView;
		// setSelection moves the list without reporting any scroll state. So once layout shows the
		// last row, the idle state is handed to the list's scroll listener directly; that is where
		// paging is expected to start.
		lv.setSelection(lv.getCount() - 1);
		waitFor(() -> lv.getLastVisiblePosition() == lv.getCount() - 1);
		shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static String rowTitle(BaseListFragment<?> f, int position) {
		waitFor(() -> f.listView.getChildCount() > position);
		// A ListView holds child views only for visible rows, so the child index is the position
		// minus the first visible position; the wait above makes sure that child exists.
		View row = f.listView.getChildAt(position - f.listView.getFirstVisiblePosition());
		return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
	}

	/** The header is scrolled into sight while a refresh runs. */
	private static boolean refreshing(BaseListFragment<?> f) {
		// A scrollY of zero means the header is tucked away.
		return f.refreshHeader.getScrollY() != 0;
	}

	private static String headerText(BaseListFragment<?> f) {
		// Returns the first TextView directly under the header, or null when there is none.
		for (int i = 0; i < f.refreshHeader.getChildCount(); i++) {
			View child = f.refreshHeader.getChildAt(i);
			if (child instanceof TextView) {
				return ((TextView) child).getText().toString();
			}
		}
		return null;
	}
}
