/*
 * Decides where the launch screen leads by comparing the installed versionCode with the one stored
 * in database row 1. A mismatch, such as a first install with no row (0 against, say, 5) or an
 * upgrade, stores the new code and opens the welcome pages after one second. A match opens the
 * main screen after three seconds, and each path finishes this activity.
 */
package com.cyvivik.mall.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.cyvivik.mall.R;
import com.cyvivik.mall.bean.AppInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 启动页
 *
 */
@EActivity(R.layout.activity_launch)
public class LaunchActivity extends BaseActivity {
	
	int mVersionCode = 0;
	
	@ViewById(R.id.vLaunch)
	View mViewLaunchImage;
	
	@AfterViews
	public void initActivityData() {
		int currVersionCode = getVersionCode();
		int dbVersionCode = findAppInfoVersionCode();
		// Both lookups fall back to 0 on failure, so if both fail the codes match and the main
		// screen opens.
		if (currVersionCode != dbVersionCode) {
			saveAppInfoVersionCode(currVersionCode);
			scheduleShowWelcomeView();
		} else {
			scheduleCloseImageView();
		}
	}
	
	@Background(delay = 1000)
	public void scheduleShowWelcomeView() {
		startActivity(new Intent(this, WelcomeActivity_.class));
		finish();
	}
	
	@Background(delay = 3000)
	public void scheduleCloseImageView() {
		startActivity(new Intent(this, MainActivity_.class));
		finish();
	}
	
	private void saveAppInfoVersionCode(int versionCode) {
		// Always id 1, the id findAppInfoVersionCode reads; a failed save is only printed, so the
		// welcome pages show again on the next launch.
		AppInfo appInfo = new AppInfo(1, versionCode);
		try {
			baseDbUtils.save(appInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	private int findAppInfoVersionCode() {
		int saveVersionCode = 0;
		try {
			AppInfo appInfo = baseDbUtils.findById(AppInfo.class, 1);
			if (appInfo != null) {
				saveVersionCode = appInfo.getVersionCode();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return saveVersionCode;
	}
	
	private int getVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
}
