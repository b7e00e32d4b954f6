package com.dalnedex.waterfall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

//class entry when user click button 'download'
class DownloadClickListener implements View.OnClickListener {
    final MainActivity activity;

    DownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Uri.parse does not check the string. If no installed app handles ACTION_VIEW for it,
     * startActivity throws ActivityNotFoundException.
     */
    @Override
    public void onClick(View v) {
        // open the promoted app's store page
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.promote_url))));
    }
}
