/*
 * Drives MainActivity_ under Robolectric. One test checks the shop WebView's URL, its JavaScript
 * setting, in-app link handling and the back key. The other exercises the helpers it inherits from
 * BaseActivity: alert and progress dialogs, a toast and the shake animation. Dialogs and
 * animations post work to the main looper, so each step idles it before reading state. moved()
 * advances the looper clock in 20 ms slices to sample motion.
 */
package com.cyvivik.mall.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.cyvivik.mall.AppConsts;
import com.cyvivik.mall.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsTheShopAndBackGoesBackThroughItsPagesThenLeaves() {
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		WebView mall = main.findViewById(R.id.wvMall);
		assertEquals(AppConsts.WAP_URL, shadowOf(mall).getLastLoadedUrl());
		assertTrue(mall.getSettings().getJavaScriptEnabled());

		// The client keeps the shop's links in this WebView instead of handing them to a browser.
		assertFalse(shadowOf(mall).getWebViewClient().shouldOverrideUrlLoading(mall,
				AppConsts.WAP_URL + "goods/1"));

		// setCanGoBack only changes what the shadow reports, and goBack is counted rather than
		// navigated, so one back press gives one invocation and the activity stays open.
		shadowOf(mall).setCanGoBack(true);
		main.onBackPressed();
		assertEquals(1, shadowOf(mall).getGoBackInvocations());
		assertFalse(main.isFinishing());
		shadowOf(mall).setCanGoBack(false);
		// With no history left, back falls through to the activity's default and finishes it.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void baseHelpersShowAndCloseDialogsToastsAndShakes() {
		MainActivity_ screen = Robolectric.buildActivity(MainActivity_.class).setup().get();

		screen.baseShowAlertDialog("提示", "网络异常");
		idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("提示", shadowOf(alert).getTitle());
		assertEquals("网络异常", shadowOf(alert).getMessage());
		Button close = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("关闭", close.getText());
		close.performClick();
		idle();
		assertFalse(alert.isShowing());

		screen.baseShowPgDialog("请稍候", "加载中");
		idle();
		// The cast holds only if baseShowPgDialog builds a ProgressDialog; any other dialog fails
		// here with ClassCastException.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals("请稍候", shadowOf(progress).getTitle());
		assertEquals("加载中", shadowOf(progress).getMessage());
		screen.baseClosePgDialog();
		idle();
		assertFalse(progress.isShowing());

		screen.baseShowToast("已加入购物车");
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());

		// Fresh views, attached to no layout; only their translationX is watched.
		View repeating = new View(screen);
		View once = new View(screen);
		screen.loadShakeAnim(repeating, true);
		screen.loadShakeAnim(once, false);
		idle();
		// Still for one second, a two-second shake, then only the repeating one goes again.
		assertArrayEquals(new boolean[] { false, false }, moved(900, repeating, once));
		// The windows follow one another on the looper clock: 0 to 0.9 s, then 0.9 to 3.1 s, then
		// 3.1 to 5.1 s.
		assertArrayEquals(new boolean[] { true, true }, moved(2200, repeating, once));
		assertArrayEquals(new boolean[] { true, false }, moved(2000, repeating, once));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper for the given time and tells for each view whether it moved. */
	private static boolean[] moved(long millis, View... views) {
		boolean[] moved = new boolean[views.length];
		// ORs the samples taken every 20 ms, so a view counts as moved once any sample catches a
		// nonzero translationX; motion that starts and ends between two samples is missed.
		for (long time = 0; time < millis; time += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			for (int i = 0; i < views.length; i++)
				moved[i] |= views[i].getTranslationX() != 0;
		}
		return moved;
	}
}
