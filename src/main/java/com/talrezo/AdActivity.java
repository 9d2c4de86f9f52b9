/*
 * Decides whether to show an interstitial ad, and from which network, when a screen is launched,
 * when back is pressed or when asked directly. onCreate sets up AdMob rewarded and interstitial
 * ads, an AppLovin interstitial and the appBrain object, and stores them in fields that
 * launchWithAd, handleBackPressAd and showAdIfDue read; these fields stay null until onCreate has
 * set them. Those three methods share the "adsManager" preferences: "adsTime" holds the time of
 * the last ad for a 15-minute throttle, and "adsCounter" holds a 0..9 rotation that picks the
 * order in which networks are tried. Reward state is kept in CreditStore: the rewarded-video
 * callbacks raise the reward count and set a granted flag, and that flag cancels the next ad.
 */
package com.talrezo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdActivity extends AppCompatActivity implements View.OnTouchListener, RewardedVideoAdListener {


	// admob
    static RewardedVideoAd rewardedVideoAd;
    /**
     * Static, so it is shared by every AdActivity instance; each onCreate replaces it with a new
     * interstitial bound to that activity.
     */
    static InterstitialAd interstitialAd;
    /**
     * A cached copy of the stored rotation value; advanceAdCounter reloads it from preferences on
     * every call, so the stored value is the one that counts.
     */
    static long adCounter = 0;
    /**
     * Lasts for the life of the process, so only the first AdActivity created resets "adsTime" to
     * 0, which lets the first ad request pass the 15-minute check.
     */
    private static boolean firstRun = true;
    /**
     * Set by onRewarded and onRewardedVideoCompleted, then read and cleared in
     * onRewardedVideoAdClosed.
     */
    protected boolean rewarded = false;
    // applovin
    public AppLovinInterstitialAdDialog appLovinDialog;
    /**
     * Filled asynchronously by the load listener registered in onCreate, and reset to null if that
     * load fails.
     */
    public AppLovinAd loadedAd = null;
    private com.appbrain.i appBrain;

    // Cycles the stored ad counter through 0..9
    private int advanceAdCounter(Context context, boolean toIncrement){
        // Reading from preferences rather than the static field keeps the rotation across app
        // restarts. Example: stored 9 with toIncrement true gives 10, which wraps to 0, is saved
        // and returned; with toIncrement false the stored value is returned and nothing is
        // written.
        SharedPreferences settings = context.getSharedPreferences("adsManager", Context.MODE_PRIVATE);
        adCounter = settings.getLong("adsCounter", 0);
        SharedPreferences.Editor editor = settings.edit();

        if(toIncrement){
            adCounter += 1;
            if(adCounter > 9)
                adCounter = 0;
            editor.putLong("adsCounter", adCounter);
            editor.apply();
        }
        return (int)adCounter;
    }

    protected long getLastAdTime(Context context){
        // Returns 0 when nothing has been stored, so the elapsed time works out to the whole epoch
        // time and is far past 15 minutes.
        return  context.getSharedPreferences("adsManager", Context.MODE_PRIVATE).getLong("adsTime", 0);
    }

    protected void setLastAdTime(Context context, long value){
        SharedPreferences.Editor editor = context.getSharedPreferences("adsManager", Context.MODE_PRIVATE).edit();
        editor.putLong("adsTime", value);
        // apply() updates the in-memory preferences at once, so a getLastAdTime call right after
        // this sees the new value even before the write reaches disk.
        editor.apply();
    }

    private void showAd(int adNum){
        // A pending granted reward uses up this call: the flag is cleared and no ad is shown.
        if(CreditStore.isRewardGranted(this)) {
            CreditStore.setRewardGranted(this, false);
            return;
        }
    	switch(adNum){
    	case 0:
            // Slot 0 tries the AdMob interstitial, then the loaded AppLovin ad, then appBrain.b.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                if (loadedAd != null) {
                    appLovinDialog.showAndRender(loadedAd);
                } else {
                    appBrain.b(this);
                }
            }
    		break;
    	case 1:
             // Slot 1 tries AppLovin first, then AdMob, then appBrain.b.
             if (loadedAd!=null) {
                 appLovinDialog.showAndRender(loadedAd);
             } else {
                 if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                 } else {
                     appBrain.b(this);
                }
             }

    		break;
    	case 2:

            // Slot 2 calls appBrain.b first, and its boolean result decides whether AppLovin is
            // tried.
            if (!appBrain.b(this)) {
                if (loadedAd!=null) {
                    appLovinDialog.showAndRender(loadedAd);
                }
            }
    		break;
    	case 3:

            // Slot 3 tries AdMob, then AppLovin, with nothing after that.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                if (loadedAd != null) {
                    appLovinDialog.showAndRender(loadedAd);
                }
            }
    		break;
    	case 4:

            // Slot 4 tries AppLovin, then appBrain.b, then AdMob, and finally the static
            // AppLovinInterstitialAd.show.
            if (loadedAd != null) {
                appLovinDialog.showAndRender(loadedAd);
            } else {
                if (!appBrain.b(this)) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        AppLovinInterstitialAd.show(this);
                    }
                }
            }

    		break;

    	default:

            // Reached for any adNum outside 0..4; showAdIfDue only passes 0 to 4.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                if (!appBrain.b(this)) {
                    appBrain.b(this);
                }
            }
    	}
    	
    }
	
    /**
     * Called from onCreate and again from onAdClosed, so a new interstitial is requested after
     * each one is dismissed.
     */
    private void loadInterstitial() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        adRequestBuilder.addTestDevice("F3FAF9453766C705A639BCAB7E8FA66B");
        AdRequest adRequest = adRequestBuilder.build();

        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Static so it can be called without an activity reference; it uses whichever interstitial the
     * most recent onCreate created.
     */
    public static void showInterstitial() {
        // Show the ad if it's ready
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public void launchWithAd(Intent intent) {

        try {
            // Starts the intent, and shows an ad alongside it only if the gates below let it
            // through. With more than 2 credits, an ad is considered only when there are rewards,
            // canShowAds is true and at least 15 minutes have passed. With 1 or 2 credits it goes
            // on to the ad logic every time. Example: 50 credits, 3 rewards, canShowAds true and
            // the last ad 20 minutes ago passes the gate.
            long rewardCount = CreditStore.getRewardCount(this);
            long creditCount = CreditStore.getCredits(this);
            long currentTimeStamp = System.currentTimeMillis();
            long timeElapsed = currentTimeStamp - getLastAdTime(this);

            // A zero balance is treated as 100, so it takes the same path as a high balance.
            if(creditCount==0) creditCount = 100;
            if(CreditStore.isRewardGranted(this)) {
                CreditStore.setRewardGranted(this, false);
                startActivity(intent);
                return;
            }

            if((creditCount>2 || creditCount == 0)){
                if(rewardCount!=0 && DialogHelper.canShowAds(this)) {
                    if(timeElapsed<15*60*1000) {
                        startActivity(intent);
                        return;
                    }
                } else {
                    startActivity(intent);
                    return;
                }
            }

            // The timestamp is saved and the counter advanced before any ad is tried, so the
            // throttle restarts even if no network has an ad ready.
            setLastAdTime(this,currentTimeStamp);
            int counter = advanceAdCounter(this,true);

            // Every fourth reward (4, 8, ...) overrides the rotation: only AppLovin is tried, then
            // the intent starts.
            if(rewardCount>0 && rewardCount%4==0) {
                if(loadedAd!=null){
                    appLovinDialog.showAndRender(loadedAd);

                }
                startActivity(intent);
                return;
            }

            // The counter here has already been advanced. Slots 0, 4, 6 and 8 try AppLovin only
            // when credits are below 3. Slots 1, 2, 3 and 5 try AdMob and otherwise
            // com.appbrain.e.a().a(this). Slot 7 tries AdMob only, and slot 9 shows no ad. In each
            // branch the intent is started before the ad call.
            switch(counter){
                case 0:
                case 4:
                case 6:
                case 8:
                    startActivity(intent);

                    if (creditCount<3 && loadedAd != null) {
                        appLovinDialog.showAndRender(loadedAd);
                    }
                    break;
                case 1:
                case 3:
                case 5:

                    startActivity(intent);
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        com.appbrain.e.a().a(this);
                    }

                    break;
                case 2:
                    // This inner try keeps an exception from reaching the outer catch, which would
                    // start the intent again.
                    try {
                        startActivity(intent);
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            com.appbrain.e.a().a(this);
                        }
                    } catch(Exception e){e.printStackTrace();}
                    break;
                case 7:

                    startActivity(intent);

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    break;
                default:
                    startActivity(intent);

            }
        } catch(Exception e){e.printStackTrace();startActivity(intent);}
    }

    @Override
    public void onBackPressed()
    {
        handleBackPressAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: MobileAds is initialised before the rewarded instance is fetched,
        // and the listener is attached before the first load. Because the catch is empty, a
        // failure stops setup at that step and leaves the later fields unset.
        try {

            MobileAds.initialize(this, getString(R.string.ADMOB_APP_ID));
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedVideoAd.setRewardedVideoAdListener(this);
            loadRewardVideo();
            AppLovinSdk.initializeSdk(this);
            // The load is asynchronous, so loadedAd stays null until adReceived runs.
            AppLovinSdk.getInstance( this ).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    loadedAd = ad;
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    loadedAd = null;
                }
            });

            appLovinDialog = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this);
            if(firstRun) {
                setLastAdTime(this,0);
                firstRun = false;
            }
            com.appbrain.e.a(this);

            com.appbrain.e.a("384338ac1bfd8d23");
            appBrain = com.appbrain.i.b();
            appBrain.a(com.appbrain.b_2.f);
            appBrain.a(this);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadInterstitial();
                }
            });
            loadInterstitial();
        } catch(Exception e) {}
    }

    void loadRewardVideo() {
        // Called at startup and again after each rewarded video closes, so a video is always being
        // requested for the next time.
        rewardedVideoAd.loadAd(getString(R.string.ADMOB_REWARD_VIDEO_OD), new AdRequest.Builder().build());
    }

    public void handleBackPressAd() {
        // Back navigation is held up for an ad only when at least 15 minutes have passed and the
        // reward count is a multiple of 3 above 1 (3, 6, 9, ...). Example: 6 rewards and the last
        // ad 20 minutes ago lead on to the slot switch.
        try {
            long creditCount = CreditStore.getCredits(this);
            long currentTimeStamp = System.currentTimeMillis();
            long timeElapsed = currentTimeStamp - getLastAdTime(this);

            if(creditCount==0)creditCount=100;
            if(timeElapsed<15*60*1000) {
                super.onBackPressed();
                return;
            }
            long rewardCount = CreditStore.getRewardCount(this);
            if(rewardCount<=1 || rewardCount%3!=0){
                super.onBackPressed();
                return;
            }

            setLastAdTime(this,currentTimeStamp);

            // The counter is read without advancing it, so a back press uses the slot chosen by
            // the last launchWithAd or showAdIfDue.
            int counter = advanceAdCounter(this,false);
            // Slots 0 and 3 try AppLovin only when credits are below 3. Slot 1 goes back first and
            // then tries AdMob or appBrain.b, returning so that back is not performed twice. Slot
            // 2 tries appBrain.b and then AdMob. Other slots show no ad.
            switch(counter){
                case 0:
                    if(creditCount<3) {
                        appLovinDialog.showAndRender(loadedAd);
                    }
                    break;
                case 1:
                    super.onBackPressed();
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        appBrain.b(this);

                    }

                    return;
                case 3:
                    if(creditCount<3) {
                        appLovinDialog.showAndRender(loadedAd);
                    }

                    break;
                case 2:
                    if(!appBrain.b(this)) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
            }
            super.onBackPressed();
        }
        catch (Exception e){
            // Any failure still carries out normal back navigation.
            super.onBackPressed();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        rewarded = true;
        // Stores one more than CreditStore.getTotalRewards as the reward count, and sets the
        // granted flag so the next ad-showing call skips its ad.
        CreditStore.setRewardCount(this, CreditStore.getTotalRewards(this)+1);
        CreditStore.setRewardGranted(this, true);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoCompleted() {
        rewarded = true;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A video closed without a reward shows a message and clears the granted flag; otherwise
        // rewarded is reset for the next video. In both cases a new video is loaded.
        if (!rewarded) {
            DialogHelper.showMessage(this, getString(R.string.sorry_left), R.drawable.danger);
            CreditStore.setRewardGranted(this, false);
        } else rewarded = false;
        loadRewardVideo();
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    public void showAdIfDue(boolean force) {
        // force skips the 15-minute throttle but does not skip a pending granted reward. The
        // advanced counter maps 1, 5, 6 and 9 to showAd(1); 2 and 7 to 2; 3 and 8 to 3; 4 to 4;
        // and 0 to 0. Example: a stored 8 becomes 9, so showAd(1) tries AppLovin first.
        try {

            long currentTimeStamp = System.currentTimeMillis();
            long timeElapsed = currentTimeStamp - getLastAdTime(this);
            if(CreditStore.isRewardGranted(this)) {
                CreditStore.setRewardGranted(this, false);
                return;
            }

            if(timeElapsed<15*60*1000 && !force) {
                return;
            }

            setLastAdTime(this,currentTimeStamp);
            int counter = advanceAdCounter(this,true);
            setLastAdTime(this,currentTimeStamp);

            switch(counter){

                case 1:
                case 5 :
                case 6:
                case 9:
                    showAd(1);
                    break;
                case 2:
                case 7:
                    showAd(2);
                    break;
                case 3:
                case 8:
                    showAd(3);
                    break;
                case 4:
                    showAd(4);
                    break;
                default:
                    showAd(0);
            }
        } catch(Exception e){e.printStackTrace();}
        
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rewardedVideoAd is static, so the listener is detached only if this activity is still
        // the one registered; a newer activity may have replaced it.
        if (rewardedVideoAd != null && rewardedVideoAd.getRewardedVideoAdListener() == this) rewardedVideoAd.setRewardedVideoAdListener(null);
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Returning false leaves the touch event unconsumed, so normal handling continues.
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
