// Stand-in for the AdMob SDK, which can't be had here: the callbacks the app implements.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewarded(RewardItem rewardItem);

    void N();

    void O();

    void Q();

    void S();

    void T();

    void W();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
