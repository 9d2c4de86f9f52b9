// Stand-in for the AdMob SDK, which can't be had here: the reward a video hands out.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
