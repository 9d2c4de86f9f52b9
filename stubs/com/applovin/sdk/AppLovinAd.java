// Stand-in for the AppLovin SDK, which can't be had here: a loaded ad of one size.
package com.applovin.sdk;

public class AppLovinAd {
    public final AppLovinAdSize size;

    public AppLovinAd(AppLovinAdSize size) {
        this.size = size;
    }
}
