package com.selnonex.exit.d;

/*
 * Stand-in for the unavailable ad SDK: ExitKeys, the bundle entry that starts the SDK's service.
 */
public class ExitKeys {

	public static final String KEY = "exit_action";

	public static final String VALUE = "start";
}
