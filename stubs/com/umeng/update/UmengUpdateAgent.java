/*
 * Stand-in for the Umeng update SDK, which is not to be had here, nor is its update server.
 * It keeps the wifi-only setting and offers no update.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	private static boolean sUpdateOnlyWifi = true;

	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
		sUpdateOnlyWifi = updateOnlyWifi;
	}

	/**
	 * Only logs, unlike Umeng's agent, which checks its server for a newer version.
	 */
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "no update service is reachable here (wifi only: " + sUpdateOnlyWifi
				+ "); no update offered");
	}
}
