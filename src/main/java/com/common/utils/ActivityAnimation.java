/*
 * Static helpers that apply an enter/exit animation pair to an Activity's next transition; call
 * one right after startActivity or finish for it to take effect.
 */
package com.common.utils;

import android.app.Activity;

import com.selnonex.R;

/**
 * 功能说明 : activity之间跳转时的动画
 */
public class ActivityAnimation {
	
	public static void slideInFromRight(Activity context){
		context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	public static void slideInFromLeft(Activity context){
		context.overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
	}
	
	public static void slideInFromBottom(Activity context){
		context.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
	}
	
	public static void slideInFromTop(Activity context){
		context.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
	}
}
