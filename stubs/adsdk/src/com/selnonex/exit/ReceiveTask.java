package com.selnonex.exit;

/*
 * Stand-in for the unavailable ad SDK: ReceiveTask, the work ExitReceiver posts for a broadcast.
 * It shows no ads; when run it writes the broadcast's action to the log.
 */

import android.content.Context;
import android.content.Intent;

import com.common.utils.LogUtil;

public class ReceiveTask implements Runnable {

	private final Intent intent;

	public ReceiveTask(ExitReceiver receiver, Intent intent, Context context) {
		this.intent = intent;
	}

	@Override
	public void run() {
		LogUtil.info("ReceiveTask", "receive " + intent.getAction());
	}
}
