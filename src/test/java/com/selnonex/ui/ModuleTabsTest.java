/*
 * Opens each tabbed module screen, checks its tab titles, taps one tab, and checks that the tab's
 * page lists only rows of that tab's type. Tapping a row must then start DetailArticleActivity
 * with a flag for the module and the row as a parcelable extra. tapTabAndRow carries these shared
 * steps and returns the started intent. The detail screen is built from a parcelled copy of that
 * intent, so its extras cross a parcel as they do between activities.
 */
package com.selnonex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnonex.R;
import com.selnonex.bean.Article;
import com.selnonex.bean.English;
import com.selnonex.bean.Guide;
import com.selnonex.bean.Material;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.function.ToIntFunction;

public class ModuleTabsTest extends ScreensTestCase {

	/**
	 * Checks the tab titles, taps the tab at index, waits for its list and checks that every row
	 * is of type; then taps the first row and opens its detail. Returns the started intent.
	 */
	private <T> Intent tapTabAndRow(Class<? extends FragmentActivity> screen, String[] titles, int index,
			int type, ToIntFunction<T> typeOf) {
		FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
		// The tab strip is the sliding_tabs view's first child, and each of its children is one
		// tab's title view, in tab order.
		ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
		String[] shown = new String[strip.getChildCount()];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = ((TextView) strip.getChildAt(i)).getText().toString();
		}
		assertEquals(Arrays.asList(titles), Arrays.asList(shown));

		strip.getChildAt(index).performClick();
		TabsMaterialFragment tabs = (TabsMaterialFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		@SuppressWarnings("unchecked")
		final BaseListFragment<T> page = (BaseListFragment<T>) tabs.mTabs.get(index).getFragment();
		waitFor(() -> page.list.size() > 0);
		for (T row : page.list) {
			assertEquals(type, typeOf.applyAsInt(row));
		}

		// Tapping the first row must start the detail screen, which must then show a non-empty
		// title.
		shadowOf(page.listView).performItemClick(0);
		Intent intent = nextStarted(activity, DetailArticleActivity.class);
		DetailArticleActivity detail = openDetail(intent);
		assertFalse(detailTitle(detail).isEmpty());
		return intent;
	}

	@Test
	public void unitTabsListTheirTypeAndOpenDetail() {
		String[] units = { "第一单元", "第二单元", "第三单元", "第四单元", "第五单元", "第六单元", "第七单元", "第八单元" };
		// The third unit tab (index 2) lists type 4; unit articles open with flag 1 under the
		// extra "article".
		Intent intent = this.<Article>tapTabAndRow(UnitSelnonexActivity.class, units, 2, 4, a -> a.type);
		assertEquals(1, intent.getIntExtra("flag", 0));
		assertEquals(4, ((Article) intent.getParcelableExtra("article")).type);
	}

	@Test
	public void englishTabsListTheirCategoryAndOpenDetail() {
		String[] categories = { "节日类", "人物类", "事件类", "季节类", "动物类", "英语日记", "读后感", "演讲稿" };
		// The seventh category (index 6) lists englishType 7 and opens with flag 5.
		Intent intent = this.<English>tapTabAndRow(EnlishActivity.class, categories, 6, 7, e -> e.englishType);
		assertEquals(5, intent.getIntExtra("flag", 0));
		assertEquals(7, ((English) intent.getParcelableExtra("english")).englishType);
	}

	@Test
	public void materialNineTabsListTheirTypeAndOpenDetail() {
		String[] types = { "名言警句", "名人故事", "哲理故事", "好词好句", "优美段落", "成语故事", "历史典故", "时事论据", "读者文摘" };
		// The last of the nine material tabs (index 8) lists materialType 9 and opens with flag 3.
		Intent intent = this.<Material>tapTabAndRow(MaterialActivity.class, types, 8, 9, m -> m.materialType);
		assertEquals(3, intent.getIntExtra("flag", 0));
		assertEquals(9, ((Material) intent.getParcelableExtra("material")).materialType);
	}

	@Test
	public void guideListOpensDetail() {
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		GuideListFragment page = (GuideListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		waitFor(() -> page.list.size() > 0);
		// The guide list has no tabs: the second row is tapped, and the detail must show its title
		// and content, flag 4 and 写作指导 as the bar title.
		Guide second = page.list.get(1);

		shadowOf(page.listView).performItemClick(1);
		Intent intent = nextStarted(activity, DetailArticleActivity.class);
		assertEquals(4, intent.getIntExtra("flag", 0));
		DetailArticleActivity detail = openDetail(intent);
		assertEquals(second.title, detailTitle(detail));
		assertEquals(second.content, text(detail, R.id.detail_article_tv_content));
		assertEquals("写作指导", text(detail, R.id.title_action_bar_collect_tv_spinner));
	}
}
