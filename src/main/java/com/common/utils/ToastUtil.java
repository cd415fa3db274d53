/*
 * Shows short or long toasts from either text or a string resource through one shared Toast, so a
 * later call updates its text and duration instead of creating another. A null Context makes a
 * show call do nothing, and hideToast cancels the toast and clears it so the next call builds a
 * fresh one.
 */
package com.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 功能说明 : toast提示显示类
 */
public class ToastUtil {
	
	private static Toast toast;

	/**
	 * 展示toast
	 */
	public static void showShortToast(Context ctx, String msg) {
		showToast(ctx, Toast.LENGTH_SHORT, msg);
	}
	/**
	 * 展示toast
	 */
	public static  void showShortToast(Context mContext,int resId){
		showToast(mContext, Toast.LENGTH_SHORT, resId);
	}
	
	/**
	 * 展示toast
	 */
	public static void showLongToast(Context ctx, String msg) {
		showToast(ctx, Toast.LENGTH_LONG, msg);
	}
	/**
	 * 展示toast
	 */
	public static void showLongToast(Context mContext,int resId){
		showToast(mContext, Toast.LENGTH_LONG, resId);
	}

	/**
	 * 隐藏toast
	 */
	public static void hideToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
	
	private static void showToast(Context ctx, int duration, int msg) {
		
		if (ctx == null)
			return;
		// On reuse the passed Context is ignored, and the toast keeps the one it was built with.
		if(toast != null){
			toast.setText(msg);
			toast.setDuration(duration);
		}else{
			toast=Toast.makeText(ctx, msg, duration);
		}
		toast.show();
	}

	private static void showToast(Context ctx, int duration, String msg) {
		
		if (ctx == null)
			return;
		if(toast != null){
			toast.setText(msg);
			toast.setDuration(duration);
		}else{
			toast=Toast.makeText(ctx, msg, duration);
		}
		toast.show();
	}
}
