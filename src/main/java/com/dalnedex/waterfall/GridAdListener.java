package com.dalnedex.waterfall;

import android.content.Intent;
import android.util.Log;

// ad listener for grid display, when interstitial screen closed by user, get this class for display
class GridAdListener extends com.google.android.gms.ads.a_2 {
    /**
     * Opens the frame grid once the interstitial shown from the main screen is closed.
     */
    final MainActivity activity;

    GridAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        // move to other screen
        super.c();
        // The grid opens only after the ad closes, so the user returns from the ad into it.
        Intent newintent= new Intent(activity.appContext,GridViewActivity.class);
        activity.startActivity(newintent);
        activity.overridePendingTransition(R.anim.in, R.anim.out);
        Log.d("jati", "inters close");
    }
}
