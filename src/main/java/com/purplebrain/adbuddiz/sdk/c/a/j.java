/*
 * Reads the ADBUDDIZ_BACKGROUND_ALPHA integer from the app's manifest meta-data, and checks
 * whether a platform permission is granted.
 */
package com.purplebrain.adbuddiz.sdk.c.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class j {

    public static int a(Context context) {
        // 150 stays when the meta-data bundle is absent, lacks the key or the package lookup
        // fails.
        int backgroundAlpha = 150;
        try {

            PackageManager pkMgr = context.getPackageManager();
            ApplicationInfo appI = pkMgr.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = appI.metaData;
            if (data != null) {
                backgroundAlpha = data.getInt("ADBUDDIZ_BACKGROUND_ALPHA", 150);
            }

        } catch (PackageManager.NameNotFoundException e) {
        }
        return backgroundAlpha;
    }

    public static boolean a(Context context, String permission) {
        // The short name is prefixed, so "ACCESS_NETWORK_STATE" checks
        // android.permission.ACCESS_NETWORK_STATE for the calling process or the app itself.
        return context.checkCallingOrSelfPermission("android.permission." + permission) == PackageManager.PERMISSION_GRANTED;
    }
}
