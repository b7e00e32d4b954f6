// Stand-in for the ads SDK's ad request builder (short name f).
package com.google.android.gms.ads;

public final class f {

    /** Builds the request. */
    public d_2 a() {
        return new d_2();
    }
}
