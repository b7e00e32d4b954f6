package com.dalnedex.waterfall;

import android.content.Intent;

// ad listener for grid display, when interstitial screen closed by user, get this clsss to back to catagory menu
class ReturnGridAdListener extends com.google.android.gms.ads.a_2 {
    /**
     * After the ad from the frame button closes, returns to the grid and closes the editor.
     */
    final MultiTouch activity;

    ReturnGridAdListener(MultiTouch activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        super.c();
        Intent i = new Intent(activity.appContext, GridViewActivity.class);
        // CLEAR_TOP brings back the existing grid rather than stacking a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.rightin, R.anim.rightout);
        activity.finish();
    }
}
