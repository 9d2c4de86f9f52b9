// Stand-in for the AppBrain SDK, which can't be had here: what e.a() returns; a(Context) shows an
// interstitial and logs "AppBrain".
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class Ads {
    public void a(Context context) {
        Log.i("AppBrain", "interstitial shown");
    }
}
