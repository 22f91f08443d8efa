/*
 * Keeps the running Application in a static field for code without a Context, and starts an Umeng
 * update check at launch.
 */
package com.cyvivik.mall;

import android.app.Application;

import com.umeng.update.UmengUpdateAgent;

public class AppContext extends Application {

	private static AppContext mAppContext;
	
	public static AppContext getAppContext() {
		return mAppContext;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		mAppContext = this;
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
	}

}
