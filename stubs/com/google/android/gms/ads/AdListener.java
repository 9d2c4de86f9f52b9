// Stand-in for the AdMob SDK, which can't be had here: onAdClosed() is called as a shown
// interstitial closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
