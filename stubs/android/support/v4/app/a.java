// Stand-in for the support library's permission request (short name android.support.v4.app.a):
// it hands on to the platform's own request.
package android.support.v4.app;

import android.app.Activity;

public class a {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
