/*
 * Checks the tab strip of the material screen under Robolectric: its nine labels in order, the red
 * mark on the selected tab, and that the selection follows both a tap on a tab and a page change
 * of the pager. openMaterials builds a fresh activity before each test, so the two fields always
 * point at views of the current test's screen, and each tab is read back as a TextView through
 * tab().
 */
package com.common.slidingtab.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnonex.AppTestCase;
import com.selnonex.R;
import com.selnonex.ui.MaterialActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The tabs of the material screen: one per kind of material, tied to the pager both ways.
 */
public class SlidingTabLayoutTest extends AppTestCase {
	private ViewPager pager;
	private ViewGroup tabs;

	@Before
	public void openMaterials() {
		MaterialActivity activity = Robolectric.buildActivity(MaterialActivity.class).setup().get();
		// Work posted while the activity was set up is run here, so the tabs exist before the
		// views are looked up.
		idle();
		pager = (ViewPager) activity.findViewById(R.id.viewpager);
		// The sliding_tabs view holds the row of tabs as its first child; tabs are indexed in that
		// inner group, and its parent is the view whose scroll the last test reads.
		tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
	}

	@Test
	public void showsNineMaterialTabsFirstSelected() {
		String[] names = {"名言警句", "名人故事", "哲理故事", "好词好句", "优美段落", "成语故事", "历史典故", "时事论据", "读者文摘"};
		assertEquals(names.length, tabs.getChildCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], tab(i).getText().toString());
		}
		// Only the selected tab is red: tab 0 at start, and tab 1 is checked as one that is not.
		assertEquals(Color.RED, tab(0).getCurrentTextColor());
		assertNotEquals(Color.RED, tab(1).getCurrentTextColor());
	}

	@Test
	public void tappedTabShowsItsPage() {
		tab(4).performClick();
		idle();
		assertEquals(4, pager.getCurrentItem());
		assertEquals(Color.RED, tab(4).getCurrentTextColor());
		assertNotEquals(Color.RED, tab(0).getCurrentTextColor());
	}

	@Test
	public void swipedPagerMovesTheSelection() {
		pager.setCurrentItem(8);
		idle();
		assertEquals(Color.RED, tab(8).getCurrentTextColor());
		assertNotEquals(Color.RED, tab(0).getCurrentTextColor());
		// With the last page selected the strip must be scrolled to its end, within 1 px: the
		// scroll equals the row's width minus the root's width, e.g. a 1500 px row on a 480 px
		// wide root gives 1020.
		assertEquals(tabs.getWidth() - tabs.getRootView().getWidth(), ((ViewGroup) tabs.getParent()).getScrollX(), 1);
	}

	private TextView tab(int position) {
		return (TextView) tabs.getChildAt(position);
	}
}
