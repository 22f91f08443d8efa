/*
 * Shows three welcome pages in a ViewPager; the enter button on the third page opens the main
 * screen and finishes this activity. The pages are inflated in the @AfterInject step, which
 * AndroidAnnotations runs before @AfterViews, so the button reference exists when the listener is
 * attached.
 */
package com.cyvivik.mall.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.cyvivik.mall.R;
import com.cyvivik.mall.adapter.WelcomeViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 欢迎页
 */
@EActivity(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {
	
	@ViewById(R.id.vpWelcome)
	ViewPager mVpWelcomePage;
	
	ImageButton mIbSkipMainView;
	
	private List<View> mPageViewList = new ArrayList<View>();
	
	@AfterInject
	public void loadActivityData() {
		mPageViewList.add(getLayoutInflater().inflate(R.layout.cell_welcome_page_01, null));
		mPageViewList.add(getLayoutInflater().inflate(R.layout.cell_welcome_page_02, null));
		View pageView03 = getLayoutInflater().inflate(R.layout.cell_welcome_page_03, null);
		// The button lives inside the third page's own layout, so it is found there rather than
		// through the activity's view.
		mIbSkipMainView = (ImageButton) pageView03.findViewById(R.id.ibInto);
		mPageViewList.add(pageView03);
	}
	
	@AfterViews
	public void initActivityData() {
		mIbSkipMainView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WelcomeActivity.this, MainActivity_.class));
				finish();
			}
		});
		
		mVpWelcomePage.setAdapter(new WelcomeViewPagerAdapter(mPageViewList));
	}

}
