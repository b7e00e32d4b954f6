/*
 * Closes the AlertDialog passed at construction when the clicked view is tapped;
 * MainActivity.onBackPressed attaches it to the promote dialog's close icon.
 */
package com.dalnedex.waterfall;

import android.app.AlertDialog;
import android.view.View;

//class entry when user click dismiss
class DismissClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AlertDialog dialog;

    DismissClickListener(MainActivity activity, AlertDialog dialog ) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // dismiss the dialog
        dialog.dismiss();
    }
}
