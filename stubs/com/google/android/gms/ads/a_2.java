// Stand-in for the ads SDK's ad listener (short name a_2): no ad service; the callbacks do nothing
// until the app overrides them.
package com.google.android.gms.ads;

public abstract class a_2 {

    /** An ad has loaded. */
    public void a() {
    }

    /** An ad failed to load, with the SDK's error code. */
    public void a(int errorCode) {
    }

    /** A shown ad was closed. */
    public void c() {
    }
}
