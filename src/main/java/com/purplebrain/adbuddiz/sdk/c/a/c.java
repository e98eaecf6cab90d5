/*
 * Returns Build.VERSION.SDK_INT for b.a, which catches a VerifyError from this call.
 */
package com.purplebrain.adbuddiz.sdk.c.a;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
class c {

    static int b() {
        return android.os.Build.VERSION.SDK_INT;
    }

}
