// Stand-in for the AppBrain SDK, which can't be had here: an interstitial that a(Context) preloads
// and b(Context) shows, logging "AppBrain".
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class i {
    private b_2 adId;
    private boolean preloaded;

    public static i b() {
        return new i();
    }

    public void a(b_2 adId) {
        this.adId = adId;
    }

    public void a(Context context) {
        preloaded = true;
    }

    public boolean b(Context context) {
        if (!preloaded) return false;
        Log.i("AppBrain", "interstitial " + adId + " shown");
        return true;
    }
}
