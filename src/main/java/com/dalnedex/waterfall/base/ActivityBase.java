package com.dalnedex.waterfall.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

@SuppressLint("NewApi")
public class ActivityBase extends Activity implements View.OnClickListener {

	public Context appContext;
	protected ImageProvider manager;
	protected Resources resources;

	/**
	 * Initialize the context, image provider and resources.
	 */
	public void initContext() {
		this.appContext = getApplicationContext();
		this.manager = ImageProvider.getInstance();
		this.resources = getResources();
	}

	/**
	 * Called to force the system to garbage collect.
	 */
	public void forceGc() {
		System.gc();
		Runtime.getRuntime().gc();
	}

	/**
	 * Function to hide keyboard on touch outside of EditText.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Focus is read before dispatch so the check applies only when an EditText held focus as
		// the touch began.
		final View v = getCurrentFocus();
		boolean ret = super.dispatchTouchEvent(ev);
		if (v instanceof EditText) {
			View w = getCurrentFocus();
			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			// Converts raw screen coordinates into the focused view's parent coordinates so they
			// can be compared with its left, top, right and bottom.
			float x = ev.getRawX() + w.getLeft() - scrcoords[0];
			float y = ev.getRawY() + w.getTop() - scrcoords[1];

			// Hides the keyboard only on finger lift outside the view's bounds, leaving taps
			// inside the field alone.
			if (ev.getAction() == MotionEvent.ACTION_UP
					&& (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w
							.getBottom())) {

				InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Relies on the window still having a focused view; null focus here would throw.
				keyboard.hideSoftInputFromWindow(getWindow().getCurrentFocus()
						.getWindowToken(), 0);
			}
		}
		return ret;
	}

	/**
	 * Common implementation of onClickListener.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Called when the activity is first created.
	 * 
	 * @param savedInstanceState
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before any content view is set, so subclasses call setContentView only after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initContext();
	}

	/**
	 * Called when activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so nothing keeps using the context after teardown.
		appContext = null;
		super.onDestroy();
		forceGc();
	}
}
