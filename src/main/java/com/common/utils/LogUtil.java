/*
 * Static wrappers over android.util.Log at four levels; String.valueOf turns a null message into
 * the text "null" before logging.
 */
package com.common.utils;

import android.util.Log;

/**
 * 功能说明 : 日志工具类
 */
public class LogUtil {
	
	public static final boolean DEVELOP_MODE=false;

	public static void info(String TAG, String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void debug(String TAG, String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void error(String TAG, String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void warn(String TAG, String msg) {
		Log.w(TAG, String.valueOf(msg));
	}
}
