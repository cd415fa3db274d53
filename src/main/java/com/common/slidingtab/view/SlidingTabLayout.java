/*
 * setViewPager fills an inner LinearLayout with one TextView per adapter page and listens to the
 * pager; updateTabs restyles every tab and invalidates that strip, whose dispatchDraw then calls
 * drawMarks. setCustomTabColorizer and setViewPager may come in either order, since updateTabs
 * waits for a pager and drawMarks waits for both.
 */
package com.common.slidingtab.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a ViewPager's adapter, that scrolls sideways. Tapping a tab
 * shows its page; the selected tab follows the pager and takes the TabColorizer's indicator colour
 * as its text colour and as a bar under it; a line in the divider colour stands between tabs.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * Gives the colours of the tab at a position.
	 */
	public interface TabColorizer {
		int getIndicatorColor(int position);

		int getDividerColor(int position);
	}

	/**
	 * The only child of this scroll view; tab i is child i, which getTab relies on.
	 */
	private final LinearLayout tabStrip;
	private final Paint paint = new Paint();
	private ViewPager viewPager;
	private TabColorizer tabColorizer;
	private ColorStateList defaultTextColors;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabStrip = new LinearLayout(context) {
			@Override
			protected void dispatchDraw(Canvas canvas) {
				// Drawing the marks after super.dispatchDraw puts them on top of the tab views.
				super.dispatchDraw(canvas);
				drawMarks(canvas);
			}
		};
		addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Call after the pager has its adapter, and again whenever the page count or titles change;
	 * setOnPageChangeListener replaces any listener already on the pager.
	 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		tabStrip.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int padding = dp(12);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(16);
			// At density 2, dp(12) is 24 px, giving 36 px left and right and 24 px top and bottom.
			tab.setPadding(padding + padding / 2, padding, padding + padding / 2, padding);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SlidingTabLayout.this.viewPager.setCurrentItem(position);
				}
			});
			tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
			// Every tab is built alike, so the last tab's default colours serve to restore any
			// unselected tab.
			defaultTextColors = tab.getTextColors();
		}
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTabs();
				View tab = getTab(position);
				// Centres the tab: left 400, width 100 and view width 300 give 400 - 100 = 300;
				// HorizontalScrollView clamps the value to the scrollable range.
				scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		});
		updateTabs();
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		this.tabColorizer = tabColorizer;
		updateTabs();
	}

	private TextView getTab(int position) {
		return (TextView) tabStrip.getChildAt(position);
	}

	private void updateTabs() {
		if (viewPager == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = getTab(i);
			boolean selected = i == viewPager.getCurrentItem();
			tab.setSelected(selected);
			if (selected && tabColorizer != null) {
				tab.setTextColor(tabColorizer.getIndicatorColor(i));
			} else {
				tab.setTextColor(defaultTextColors);
			}
		}
		tabStrip.invalidate();
	}

	/** The bar under the selected tab and the lines between tabs. */
	private void drawMarks(Canvas canvas) {
		if (viewPager == null || tabColorizer == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		int height = tabStrip.getHeight();
		// Puts a divider at the right edge of each tab but the last, 1 dp wide and covering the
		// middle half of the height.
		for (int i = 0; i < count - 1; i++) {
			View tab = getTab(i);
			paint.setColor(tabColorizer.getDividerColor(i));
			canvas.drawRect(tab.getRight() - dp(1), height / 4, tab.getRight(), height - height / 4, paint);
		}
		int selected = viewPager.getCurrentItem();
		View tab = getTab(selected);
		paint.setColor(tabColorizer.getIndicatorColor(selected));
		canvas.drawRect(tab.getLeft(), height - dp(3), tab.getRight(), height, paint);
	}

	private int dp(int dp) {
		// The cast truncates: at density 1.5, dp(1) gives 1 px and dp(3) gives 4 px.
		return (int) (dp * getResources().getDisplayMetrics().density);
	}
}
