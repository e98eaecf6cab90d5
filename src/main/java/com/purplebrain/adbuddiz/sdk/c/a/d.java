package com.purplebrain.adbuddiz.sdk.c.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.purplebrain.adbuddiz.sdk.a_2;

public class d {

	public static Boolean a(Context context) {
		// Returns null, meaning "unknown", when the permission is missing, no
		// ConnectivityManager exists or the device has no Wi-Fi. It returns false only when Wi-Fi is known to be down.
		if (!j.a(a_2.a(), "ACCESS_NETWORK_STATE"))
			return null;
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conManager == null)
			return null;
		NetworkInfo wifi = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifi == null)
			return null;
		return wifi.isConnected();
	}

}
