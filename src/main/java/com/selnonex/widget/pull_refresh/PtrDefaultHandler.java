package com.selnonex.widget.pull_refresh;

import android.view.View;

/**
 * The usual pull rule for a PtrHandler's checkCanDoRefresh.
 */
public class PtrDefaultHandler {

	/**
	 * True once the content can't scroll up any more (a list at its top, or empty).
	 */
	public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
		return !content.canScrollVertically(-1);
	}
}
