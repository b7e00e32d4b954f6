/*
 * Holds values shared across the app: a cache directory path on external storage and two arrays of
 * drawable ids, one for full images and one for thumbnails. Both arrays list waterfall 1 through
 * 52 in the same order, so index i in one matches index i in the other.
 */
package com.dalnedex.waterfall.constants;

import android.os.Environment;

import com.dalnedex.waterfall.R;

public class WaterfallConstants {
	/**
	 * The path is built once, when the class loads, by appending "/FrameImages/Cache" to the
	 * absolute external storage path. For example, /storage/emulated/0 becomes
	 * /storage/emulated/0/FrameImages/Cache. It does not pick up a later change of storage.
	 */
	public static final String cachePath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/FrameImages/Cache";
	
	/**
	 * There are 52 entries, and indexes run one below the names: index 0 is waterfall_1 and index
	 * 51 is waterfall_52. Code that reads both arrays by the same index depends on this order
	 * being kept.
	 */
	public static final int[] frameImageIds = { R.drawable.waterfall_1, R.drawable.waterfall_2,
		R.drawable.waterfall_3, R.drawable.waterfall_4, R.drawable.waterfall_5, R.drawable.waterfall_6,
		R.drawable.waterfall_7, R.drawable.waterfall_8, R.drawable.waterfall_9, R.drawable.waterfall_10,
		R.drawable.waterfall_11, R.drawable.waterfall_12, R.drawable.waterfall_13, R.drawable.waterfall_14,
		R.drawable.waterfall_15, R.drawable.waterfall_16, R.drawable.waterfall_17, R.drawable.waterfall_18, 
		R.drawable.waterfall_19, R.drawable.waterfall_20, R.drawable.waterfall_21, R.drawable.waterfall_22,
		R.drawable.waterfall_23, R.drawable.waterfall_24, R.drawable.waterfall_25, R.drawable.waterfall_26,
		R.drawable.waterfall_27, R.drawable.waterfall_28, R.drawable.waterfall_29, R.drawable.waterfall_30,
		R.drawable.waterfall_31, R.drawable.waterfall_32, R.drawable.waterfall_33, R.drawable.waterfall_34,
		R.drawable.waterfall_35, R.drawable.waterfall_36, R.drawable.waterfall_37, R.drawable.waterfall_38,
		R.drawable.waterfall_39, R.drawable.waterfall_40, R.drawable.waterfall_41, R.drawable.waterfall_42,
		R.drawable.waterfall_43, R.drawable.waterfall_44, R.drawable.waterfall_45, R.drawable.waterfall_46,
		R.drawable.waterfall_47, R.drawable.waterfall_48, R.drawable.waterfall_49, R.drawable.waterfall_50,
		R.drawable.waterfall_51, R.drawable.waterfall_52 };

	/**
	 * This array has the same length and order as frameImageIds. The trailing comma after the last
	 * id is legal Java and adds no element.
	 */
	public static final int[] thumbImageIds = { R.drawable.thumb_waterfall_1,
			R.drawable.thumb_waterfall_2, R.drawable.thumb_waterfall_3, R.drawable.thumb_waterfall_4,
			R.drawable.thumb_waterfall_5, R.drawable.thumb_waterfall_6, R.drawable.thumb_waterfall_7, R.drawable.thumb_waterfall_8, 
			R.drawable.thumb_waterfall_9, R.drawable.thumb_waterfall_10,
			R.drawable.thumb_waterfall_11, R.drawable.thumb_waterfall_12, R.drawable.thumb_waterfall_13, R.drawable.thumb_waterfall_14,
			R.drawable.thumb_waterfall_15, R.drawable.thumb_waterfall_16, R.drawable.thumb_waterfall_17, R.drawable.thumb_waterfall_18,
			R.drawable.thumb_waterfall_19, R.drawable.thumb_waterfall_20,
			R.drawable.thumb_waterfall_21, R.drawable.thumb_waterfall_22, R.drawable.thumb_waterfall_23, R.drawable.thumb_waterfall_24,
			R.drawable.thumb_waterfall_25, R.drawable.thumb_waterfall_26, R.drawable.thumb_waterfall_27, R.drawable.thumb_waterfall_28,
			R.drawable.thumb_waterfall_29, R.drawable.thumb_waterfall_30, R.drawable.thumb_waterfall_31, R.drawable.thumb_waterfall_32,
			R.drawable.thumb_waterfall_33, R.drawable.thumb_waterfall_34, R.drawable.thumb_waterfall_35, R.drawable.thumb_waterfall_36,
			R.drawable.thumb_waterfall_37, R.drawable.thumb_waterfall_38, R.drawable.thumb_waterfall_39, R.drawable.thumb_waterfall_40,
			R.drawable.thumb_waterfall_41, R.drawable.thumb_waterfall_42, R.drawable.thumb_waterfall_43, R.drawable.thumb_waterfall_44,
			R.drawable.thumb_waterfall_45, R.drawable.thumb_waterfall_46, R.drawable.thumb_waterfall_47, R.drawable.thumb_waterfall_48,
			R.drawable.thumb_waterfall_49, R.drawable.thumb_waterfall_50, R.drawable.thumb_waterfall_51, R.drawable.thumb_waterfall_52,
			};
}
