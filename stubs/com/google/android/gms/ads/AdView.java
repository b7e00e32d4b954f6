// Stand-in for the ads SDK's banner view: a plain view that a layout inflates; with no ad service
// there is nothing to fetch.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for an ad: nothing to fetch. */
    public void a(d_2 request) {
    }
}
