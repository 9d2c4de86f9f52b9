// Stand-in for the AppBrain SDK, which can't be had here: the ad id an interstitial is built for.
package com.appbrain;

public enum b_2 {
    f
}
