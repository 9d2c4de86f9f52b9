// Stand-in for the AppBrain SDK, which can't be had here: a(Context) and a(String) set it up, a()
// hands out its ads.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class e {
    private static final Ads ads = new Ads();

    public static void a(Context context) {
        Log.i("AppBrain", "initialized");
    }

    public static void a(String key) {
        Log.i("AppBrain", "key " + key);
    }

    public static Ads a() {
        return ads;
    }
}
