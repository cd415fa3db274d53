package com.selnonex.exit.d;

/*
 * Stand-in for the unavailable ad SDK: ExitConfig, the SDK's settings.
 * It keeps cid and jid in the app's preferences file "exit_config".
 */

import android.content.Context;

public class ExitConfig {

	public static final String PREFS = "exit_config";

	public static void setCid(Context context, String cid) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("cid", cid).commit();
	}

	public static void setJid(Context context, String jid) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("jid", jid).commit();
	}
}
