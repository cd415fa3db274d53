package com.selnonex.pd.ui;

/*
 * Stand-in for the unavailable ad SDK: PopUtil, the pop-up SDK's switches and its single controller.
 * The SDK is on in this build; prepare marks it prepared in the preferences file "pop_sdk".
 * filePath is the SDK's downloaded file (pop.apk in the app's files dir), set by getController.
 */

import android.content.Context;

import com.common.utils.LogUtil;
import com.selnonex.pd.a.PopController;

import java.io.File;

public class PopUtil {

	private static final String PREFS = "pop_sdk";

	private static final PopController controller = new PopController();

	public static String filePath;

	public static PopController getController(Context context) {
		filePath = new File(context.getFilesDir(), "pop.apk").getPath();
		return controller;
	}

	public static boolean isEnabled(Context context) {
		return true;
	}

	public static boolean isActive() {
		return true;
	}

	public static boolean isLocked(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("prepared", false);
	}

	public static void prepare(Context context) {
		LogUtil.info("PopUtil", "prepare");
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("prepared", true).commit();
	}
}
