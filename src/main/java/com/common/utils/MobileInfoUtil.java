/*
 * Reads ANDROID_ID from the secure settings through the context's content resolver, never
 * returning null.
 */
package com.common.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 功能说明 : 设备信息工具
 */
public class MobileInfoUtil {

	/**
	 * @return 设备标识 (ANDROID_ID，无需运行时权限)，取不到时为空串
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
