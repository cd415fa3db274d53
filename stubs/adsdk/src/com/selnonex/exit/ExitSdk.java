package com.selnonex.exit;

/*
 * Stand-in for the unavailable ad SDK: ExitSdk, the exit-dialog SDK's starter.
 * It shows no ads; start runs ExitService with the given bundle as its extras.
 */

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.utils.LogUtil;

public class ExitSdk {

	private final Context context;

	private ExitSdk(Context context) {
		this.context = context;
	}

	public static ExitSdk get(Context context) {
		return new ExitSdk(context);
	}

	public void start(Bundle bundle) {
		LogUtil.info("ExitSdk", "start " + bundle);
		Intent intent = new Intent(context, ExitService.class);
		intent.putExtras(bundle);
		context.startService(intent);
	}
}
