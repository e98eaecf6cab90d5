/*
 * Reads display metrics to report the screen diagonal in inches, whether it reaches the threshold
 * p.a().b().e, and the density scale.
 */
package com.purplebrain.adbuddiz.sdk.c.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;

import com.purplebrain.adbuddiz.sdk.images.p;

public class a {

    // screen diagonal in inches
    public static float a(Context context) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by densityDpi give inches; e.g. 1080x1920 at 480 dpi is 2.25 by 4 inches,
        // a diagonal of about 4.59.
        double x = (double) metrics.widthPixels / (double) a(metrics);
        double y = (double) metrics.heightPixels / (double) a(metrics);
        return (float) java.lang.Math.sqrt(x * x + y * y);
    }

    @SuppressLint("NewApi")
    private static int a(DisplayMetrics metrics) {
        return metrics.densityDpi;
    }

    public static boolean b(Context context) {
        return a(context) >= p.a().b().e;
    }

    public static float c(Context context) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;

    }
}
