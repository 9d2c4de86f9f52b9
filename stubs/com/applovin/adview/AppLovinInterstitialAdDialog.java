// Stand-in for the AppLovin SDK, which can't be had here: showing an ad logs "AppLovin"; a null ad
// throws.
package com.applovin.adview;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {
    public void showAndRender(AppLovinAd ad) {
        Log.i("AppLovin", ad.size + " shown");
    }
}
