// Stand-in for the ads SDK's interstitial ad (short name j). There is no ad server: a request
// loads at once, and showing closes at once, as there is nothing to draw.
package com.google.android.gms.ads;

import android.content.Context;

public final class j {
    private a_2 listener;
    private boolean loaded;

    public j(Context context) {
    }

    /** Sets the ad unit id; nothing here asks for it. */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request and tells the listener. */
    public void a(d_2 request) {
        // In this stub a load completes at once and can never fail, so a(int) is never called. The
        // ads SDK loads over the network.
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad: it is closed at once and used up. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.c();
        }
    }
}
