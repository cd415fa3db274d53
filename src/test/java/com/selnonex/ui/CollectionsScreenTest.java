/*
 * Checks CollectionActivity against three rows stored before it opens: one of type 1 and two of
 * type 3. The list loads without blocking, so shownList waits until the fragment in
 * fragment_container holds the expected number of rows, and titles reads their titles in display
 * order.
 */
package com.selnonex.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selnonex.R;
import com.selnonex.bean.Collection;
import com.selnonex.dao.CollectionDao;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionsScreenTest extends ScreensTestCase {

	private CollectionActivity activity;

	@Before
	public void collectSome() {
		// The rows go in before the activity is built, so the first load already sees them.
		CollectionDao dao = new CollectionDao(RuntimeEnvironment.getApplication(), Collection.class);
		dao.add(new Collection("单元一", "单元一的内容", 1, 100));
		dao.add(new Collection("素材旧", "素材旧的内容", 3, 200));
		// The two type 3 rows differ in the last constructor argument, 200 and 300, which the list
		// orders newest first.
		dao.add(new Collection("素材新", "素材新的内容", 3, 300));
		activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
	}

	private CollectionListFragment shownList(int size) {
		CollectionListFragment shown = (CollectionListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		// waitFor runs the main looper until the size matches and fails after 10 s if it never
		// does.
		waitFor(() -> shown.list.size() == size);
		return shown;
	}

	private static List<String> titles(CollectionListFragment shown) {
		List<String> titles = new ArrayList<>();
		for (Collection c : shown.list) {
			titles.add(c.title);
		}
		return titles;
	}

	@Test
	public void showsTheChosenModuleNewestFirstAndThePickerSwitches() {
		assertEquals("单元作文", text(activity, R.id.title_action_bar_collect_tv_spinner));
		assertEquals(Arrays.asList("单元一"), titles(shownList(1)));

		activity.findViewById(R.id.title_action_bar_collect_tv_spinner).performClick();
		ListView modules = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
		// Row 2 of the module pop-up is the third module, which lists the type 3 rows.
		shadowOf(modules).performItemClick(2);
		idle();
		assertEquals("写作素材", text(activity, R.id.title_action_bar_collect_tv_spinner));
		// 素材新 with 300 comes before 素材旧 with 200.
		assertEquals(Arrays.asList("素材新", "素材旧"), titles(shownList(2)));
	}

	@Test
	public void tappedCollectionOpensItsDetailWithFlag6() {
		// Tapping row 0 must start the detail screen; the intent it carries is then used to open
		// that screen.
		shadowOf(shownList(1).listView).performItemClick(0);
		Intent intent = nextStarted(activity, DetailArticleActivity.class);
		assertEquals(6, intent.getIntExtra("flag", 0));
		DetailArticleActivity detail = openDetail(intent);
		assertEquals("单元一", detailTitle(detail));
		assertEquals("单元一的内容", text(detail, R.id.detail_article_tv_content));
		// The module name comes from the stored type 1, not from flag 6.
		assertEquals("单元作文", text(detail, R.id.title_action_bar_collect_tv_spinner));
	}
}
