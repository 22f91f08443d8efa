/*
 * Serves a fixed list of ready-made views to a ViewPager: each position adds its list view to the
 * pager and returns that same view as the page key, so isViewFromObject is identity and
 * destroyItem only detaches it.
 */
package com.cyvivik.mall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 欢迎页的页面适配器: each page is the view at its position
 *
 */
public class WelcomeViewPagerAdapter extends PagerAdapter {

	private List<View> mPageViewList;

	public WelcomeViewPagerAdapter(List<View> pageViewList) {
		mPageViewList = pageViewList;
	}

	@Override
	public int getCount() {
		return mPageViewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View pageView = mPageViewList.get(position);
		// A view can have only one parent, so the pager must remove a page before instantiating
		// that position again.
		container.addView(pageView);
		return pageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
