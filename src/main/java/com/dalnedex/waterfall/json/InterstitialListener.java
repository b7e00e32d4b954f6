/*
 * Logs ad load results under the tag ziven: a() when loading succeeds, a(int) with the failure
 * code.
 */
package com.dalnedex.waterfall.json;

import android.util.Log;

import com.google.android.gms.ads.a_2;

class InterstitialListener extends a_2 {
	
	final HijabApplication application;
	
	InterstitialListener(HijabApplication application){
		this.application = application;
	}
	
	@Override
	public void a() {
		super.a();
		Log.d("ziven","onAdLoaded");
	}
	
	@Override
	public void a(int errorCode) {
		// The superclass handling runs first, then the code is logged.
		super.a(errorCode);
		Log.d("ziven","Failed Load Interstitial error code "+errorCode);
	}
	
}
