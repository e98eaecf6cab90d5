/*
 * Works out the screen orientation from the default display's size, using the context from
 * a_2.a(). A display wider than it is tall gives LAND, a taller one gives PORT.
 */
package com.purplebrain.adbuddiz.sdk.c.a;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.WindowManager;

import com.purplebrain.adbuddiz.sdk.a_2;

public class g {

    public static com.purplebrain.adbuddiz.sdk.b.a a() {

        Context c = a_2.a();

        Display display = ((WindowManager)
                c.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

        if (display.getWidth() < display.getHeight())
            return com.purplebrain.adbuddiz.sdk.b.a.PORT;
        else if (display.getWidth() > display.getHeight())
            return com.purplebrain.adbuddiz.sdk.b.a.LAND;
        else {
            // A square display falls back to the configuration orientation, and any value other
            // than portrait or landscape is treated as PORT.
            int orientation = c.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT)
                return com.purplebrain.adbuddiz.sdk.b.a.PORT;
            else if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                return com.purplebrain.adbuddiz.sdk.b.a.LAND;
            else
                return com.purplebrain.adbuddiz.sdk.b.a.PORT;
        }
    }

}
