package com.dalnedex.waterfall;

import android.content.Intent;

// ad listener for grid display, when interstitial screen closed by user, get this clsss to back to catagory menu
class ReturnGridOnBackListener extends com.google.android.gms.ads.a_2 {
    /**
     * Same path as the frame button, used when back is pressed with a ready interstitial.
     */
    final MultiTouch activity;

    ReturnGridOnBackListener(MultiTouch activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        super.c();

        Intent i = new Intent(activity.appContext, GridViewActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.rightin, R.anim.rightout);
        // Finishing keeps the editor from staying under the grid in the back stack.
        activity.finish();
    }
}
