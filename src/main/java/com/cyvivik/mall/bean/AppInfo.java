/*
 * Holds two ints, and only versionCode can be read back; the empty constructor lets
 * DbUtils.findById build it reflectively.
 */
package com.cyvivik.mall.bean;

/**
 * 应用信息: the versionCode that last showed the welcome pages
 *
 */
public class AppInfo {

	private int id;
	private int versionCode;

	public AppInfo() {
	}

	public AppInfo(int id, int versionCode) {
		this.id = id;
		this.versionCode = versionCode;
	}

	public int getVersionCode() {
		return versionCode;
	}
}
