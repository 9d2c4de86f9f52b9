// Stand-in for the AppLovin SDK, which can't be had here: every load hands the listener an ad.
package com.applovin.sdk;

public class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        listener.adReceived(new AppLovinAd(size));
    }
}
