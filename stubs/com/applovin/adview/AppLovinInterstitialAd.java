// Stand-in for the AppLovin SDK, which can't be had here: show logs "AppLovin".
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }

    public static void show(Context context) {
        Log.i("AppLovin", "interstitial shown");
    }
}
