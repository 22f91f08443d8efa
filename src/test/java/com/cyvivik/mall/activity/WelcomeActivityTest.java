/*
 * Checks WelcomeActivity_'s pager: three pages whose backgrounds match the placeholder drawables
 * in order, the enter button on the last page only, the first page detached once the pager is two
 * pages on, and the button opening MainActivity_ and finishing the screen.
 */
package com.cyvivik.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvivik.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void showsThePagesInOrderAndTheLastLeadsIntoTheShop() {
		WelcomeActivity_ welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
		ViewPager pager = welcome.findViewById(R.id.vpWelcome);
		assertEquals(3, pager.getAdapter().getCount());
		int[] placeholders = { R.drawable.welcome_page_item_01, R.drawable.welcome_page_item_02,
				R.drawable.welcome_page_item_03 };
		View firstPage = null;
		for (int position = 0; position < 3; position++) {
			pager.setCurrentItem(position);
			shadowOf(Looper.getMainLooper()).idle();
			View page = pageAt(pager, position);
			if (position == 0)
				firstPage = page;
			// Compares solid colours rather than drawable identity; both drawables must be
			// GradientDrawables, or colour() throws ClassCastException.
			assertEquals(colour(welcome.getDrawable(placeholders[position])), colour(page.getBackground()));
			assertEquals(position == 2, page.findViewById(R.id.ibInto) != null);
		}
		// Let go once it is two pages away.
		assertNull(firstPage.getParent());

		welcome.findViewById(R.id.ibInto).performClick();
		assertEquals(MainActivity_.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	private static View pageAt(ViewPager pager, int position) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// Finds a page by its left edge rather than by its child index: page n starts at n ×
			// pager width, so with a width of 480 the last page sits at 960.
			if (child.getLeft() == position * pager.getWidth())
				return child;
		}
		throw new AssertionError("no page at " + position);
	}

	private static int colour(android.graphics.drawable.Drawable drawable) {
		return ((GradientDrawable) drawable).getColor().getDefaultColor();
	}
}
