// Stand-in for the ads SDK's ad request (short name d_2): it carries nothing, as there is no ad
// service to ask.
package com.google.android.gms.ads;

public final class d_2 {
}
