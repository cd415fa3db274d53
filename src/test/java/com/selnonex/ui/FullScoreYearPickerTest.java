/*
 * Checks the year picker of FullScoreActivity: the list starts at 2014, a year confirmed in
 * DialogPickYear changes the title and reloads the list, and cancel leaves both alone. shownList
 * waits for the fragment in article_full_score_layout_container to have rows and then requires
 * each to have type 1 and the expected belongYear; pick opens the dialog from the title and taps
 * the row with the given label.
 */
package com.selnonex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selnonex.R;
import com.selnonex.bean.Article;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FullScoreYearPickerTest extends ScreensTestCase {

	private FullScoreActivity activity;

	private FullScoreFragment shownList(int year) {
		FullScoreFragment list = (FullScoreFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.article_full_score_layout_container);
		// The wait is only for a non-empty list; the loop below then checks every row.
		waitFor(() -> list.list.size() > 0);
		for (Article article : list.list) {
			assertEquals(1, article.type);
			assertEquals(year, article.belongYear);
		}
		return list;
	}

	/** Opens the picker from the title and taps the row of the year, as a user picks it. */
	private Dialog pick(String year) {
		activity.findViewById(R.id.title_action_bar_common_tv_title).performClick();
		idle();
		// The dialog fragment is found by its tag after idle(), once its transaction has been run.
		DialogPickYear picker = (DialogPickYear) activity.getSupportFragmentManager().findFragmentByTag("dialog_year");
		Dialog dialog = picker.getDialog();
		ListView years = (ListView) dialog.findViewById(R.id.date_pick_lv);
		View row = null;
		// Only rows that exist as child views are searched, so a year label that is not laid out
		// leaves row null and fails the assertNotNull.
		for (int i = 0; i < years.getChildCount(); i++) {
			if (year.equals(((TextView) years.getChildAt(i).findViewById(R.id.list_item_tv)).getText().toString())) {
				row = years.getChildAt(i);
			}
		}
		assertNotNull(year + " not shown", row);
		int position = years.getPositionForView(row);
		// The position worked out from the view is passed as both position and id.
		years.performItemClick(row, position, position);
		idle();
		return dialog;
	}

	@Test
	public void firstShows2014() {
		activity = Robolectric.buildActivity(FullScoreActivity.class).setup().get();
		assertEquals("2014年", text(activity, R.id.title_action_bar_common_tv_title));
		shownList(2014);
	}

	@Test
	public void confirmedYearChangesTitleAndList() {
		activity = Robolectric.buildActivity(FullScoreActivity.class).setup().get();
		shownList(2014);
		Dialog dialog = pick("2013年");
		dialog.findViewById(R.id.dialog_pick_year_confirm).performClick();
		idle();
		assertEquals("2013年", text(activity, R.id.title_action_bar_common_tv_title));
		shownList(2013);
	}

	@Test
	public void cancelChangesNothing() {
		activity = Robolectric.buildActivity(FullScoreActivity.class).setup().get();
		FullScoreFragment before = shownList(2014);
		Dialog dialog = pick("2013年");
		dialog.findViewById(R.id.dialog_pick_year_cancel).performClick();
		idle();
		assertEquals("2014年", text(activity, R.id.title_action_bar_common_tv_title));
		// assertSame shows the same fragment instance is still in place, so cancel did not replace
		// the list.
		assertSame(before, shownList(2014));
	}
}
