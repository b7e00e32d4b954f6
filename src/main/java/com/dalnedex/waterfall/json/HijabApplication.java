package com.dalnedex.waterfall.json;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.j;
import com.dalnedex.waterfall.R;

public class HijabApplication extends Application {

	private j interstitialAd;
	/**
	 * Synchronized so concurrent callers cannot create two instances at once; reuses the current
	 * one when its check passes, otherwise builds and loads a new one.
	 */
	public synchronized void loadInterstitial() {
		if (interstitialAd != null && interstitialAd.a()) {
			Log.d("ziven","Interstitial Loaded");
		} else {
			// Create the InterstitialAd and set the adUnitId.
			interstitialAd = new j(this);
			interstitialAd.a(getResources().getString(
					R.string.interstitial_ID));
			// Create ad request.
			d_2 adRequest = new f()
					.a();
			// Create ad listener to handle interstitial events.
			interstitialAd.a(new InterstitialListener(this));
			// Begin loading your interstitial.
			interstitialAd.a(adRequest);
		}
	}
	
	/**
	 * Loads lazily on first access; a non-null result may still be loading.
	 */
	public synchronized j getInterstitial() {
		if (interstitialAd == null) {
			loadInterstitial();
		}
		return interstitialAd;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
