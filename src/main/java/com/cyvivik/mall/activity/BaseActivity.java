/*
 * Base for the app's activities, giving them a shared xUtils database handle, logging and toast
 * helpers, one reusable progress dialog and one alert dialog, and a shake animation. The
 * @AfterViews methods build the dialogs, so the show methods work only after view injection. The
 * @UiThread methods post to the UI thread and can be called from background work.
 */
package com.cyvivik.mall.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lidroid.xutils.DbUtils;
import com.nineoldandroids.animation.Animator;
import com.cyvivik.mall.AppContext;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class BaseActivity extends Activity {

	/**
	 * Built when the class first loads, which needs AppContext.onCreate to have set the
	 * Application already; every subclass shares this one handle to ZGMall.db.
	 */
	public final static DbUtils baseDbUtils = 
			DbUtils.create(AppContext.getAppContext(), "ZGMall.db");
	private AlertDialog mAlertDialog;
	private ProgressDialog mPgDialog;
	
	/**
	 * Logs at info level, tagged with the simple class name of the given context.
	 */
	public void basePrintLog(Context context, String content) {
		Log.i(context.getClass().getSimpleName(), content);
	}
	
	public void basePrintLog(String content) {
		System.out.println(content);
	}
	
	public void baseShowToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	@AfterViews
	public void initPgDialog() {
		// Only the first call creates the dialog, so each activity keeps one instance.
		if (mPgDialog == null)
			mPgDialog = new ProgressDialog(this);
	}
	
	@UiThread
	public void baseShowPgDialog(String title, String message) {
		mPgDialog.setTitle(title);
		mPgDialog.setMessage(message);
		if (mPgDialog != null && !mPgDialog.isShowing()) {
			mPgDialog.show();
		}
	}
	
	@UiThread
	public void baseClosePgDialog() {
		if (mPgDialog != null && mPgDialog.isShowing()) {
			mPgDialog.dismiss();
		}
	}
	
	
	@AfterViews
	public void initAlertDialog() {
		if (mAlertDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The only button is a negative one that just dismisses, so the dialog carries text
			// only.
			builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			mAlertDialog = builder.create();
		}
	}
	
	@UiThread
	public void baseShowAlertDialog(String title, String message) {
		// Reuses the one dialog: a call while it is showing only swaps its title and message.
		mAlertDialog.setTitle(title);
		mAlertDialog.setMessage(message);
		if (!mAlertDialog.isShowing())
			mAlertDialog.show();
	}
	
	@UiThread
	public void baseCloseAlertDialog() {
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss();
		}
	}
	
	/**
	 * Waits one second, then shakes for two. With isRepeat it restarts itself after each end,
	 * repeating every three seconds until the activity finishes.
	 */
	@UiThread
	public void loadShakeAnim(final View view, final boolean isRepeat)  {
		YoYo.with(Techniques.Shake)
			.delay(1000)
			.duration(2000)
			.withListener(new Animator.AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					// Each pass starts a fresh YoYo animation instead of a looping one.
					if (isRepeat && !isFinishing())
						loadShakeAnim(view, true);
				}
			})
			.playOn(view);
	}
}
