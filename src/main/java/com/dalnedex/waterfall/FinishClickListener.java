package com.dalnedex.waterfall;

import android.view.View;

//class entry when user click button 'exit'
class FinishClickListener implements View.OnClickListener {
    final MainActivity activity;

    FinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes only the main screen; the dialog is tied to this activity.
        activity.finish();
    }
}
