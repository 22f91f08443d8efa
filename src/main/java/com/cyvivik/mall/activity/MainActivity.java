/*
 * Shows the shop's WAP page in one WebView once the layout is bound, and makes the back key step
 * back through that WebView's history before it falls through to closing the screen.
 */
package com.cyvivik.mall.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvivik.mall.AppConsts;
import com.cyvivik.mall.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 主页: 商城 WAP 页面
 *
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {
	
	@ViewById(R.id.wvMall)
	WebView mWvMall;
	
	/**
	 * Runs in the generated MainActivity_ after the layout is set and mWvMall is bound, so the
	 * field is not null here.
	 */
	@AfterViews
	public void initActivityData() {
		mWvMall.getSettings().setJavaScriptEnabled(true);
		// Links of the shop open inside the app, not in a browser.
		mWvMall.setWebViewClient(new WebViewClient());
		mWvMall.loadUrl(AppConsts.WAP_URL);
	}
	
	@Override
	public void onBackPressed() {
		if (mWvMall.canGoBack()) {
			mWvMall.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
}
