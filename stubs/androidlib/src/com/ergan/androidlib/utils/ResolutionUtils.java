/*
 * Stand-in for com.ergan.androidlib.utils.ResolutionUtils of the androidlib library, which cannot
 * be had: converts density-independent pixels to pixels with the screen's density.
 */
package com.ergan.androidlib.utils;

import android.content.Context;

public class ResolutionUtils {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
