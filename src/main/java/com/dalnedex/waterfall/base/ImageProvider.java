package com.dalnedex.waterfall.base;

import android.graphics.Bitmap;

/**
 * Carries the picked photo and the chosen grid position from one screen to the next.
 */
public class ImageProvider {

	/**
	 * There is one holder per process, so each value stays until it is overwritten and every later
	 * screen sees the last one set.
	 */
	private static ImageProvider instance;

	private Bitmap bitmap;
	private int selectedPosition;

	public static synchronized ImageProvider getInstance() {
		if (instance == null) {
			instance = new ImageProvider();
		}
		return instance;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * This stays 0 until a grid tap sets it. Tapping position 7 stores 7.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
