/*
 * Returns the Android API level, reading SDK_INT through class c so that a VerifyError from that
 * access can be caught here and mapped to 3.
 */
package com.purplebrain.adbuddiz.sdk.c.a;

public class b {

    public static int a() {

        // Build.VERSION.SDK_INT is missing on Android 1.5 (API level 3)
        if (android.os.Build.VERSION.RELEASE.startsWith("1.5")) {
            return 3;
        } else {
            try {
                return c.b();
            } catch (VerifyError e) {
                return 3;
            }
        }
    }

}
