package com.selnonex.exit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class ExitReceiver extends BroadcastReceiver {

	public static boolean exiting = false;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Handler handler = new Handler();
		handler.post(new ReceiveTask(this, intent, context));
	}

}
