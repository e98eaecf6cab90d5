/*
 * Returns a country code of at most two upper-case letters, trying the SIM country, then the
 * network country, then the configured locale's country; the result is empty if all three are
 * empty.
 */
package com.purplebrain.adbuddiz.sdk.c.a;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class e {
	
	public static String a(Context context){
		TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tManager.getSimCountryIso();
        // fall back to the network country, except on CDMA phones
    	if ((countryCode==null || countryCode.length() == 0) && tManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
    		countryCode = tManager.getNetworkCountryIso();
        if (countryCode==null || countryCode.length() == 0)
        	countryCode = context.getResources().getConfiguration().locale.getCountry();
        // Locale.US keeps the case mapping independent of the device language; a value such as
        // "usa" becomes "USA" and is cut to "US" below.
        if (countryCode!=null)
        	countryCode = countryCode.toUpperCase(Locale.US);
        if (countryCode!=null && countryCode.length() > 2)
        	return countryCode.substring(0, 2);
        return countryCode;
	}
}
