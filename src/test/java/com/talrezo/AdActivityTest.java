/*
 * Robolectric tests of the ad logic that MainActivity inherits from AdActivity. They check which
 * network, if any, shows an ad on a screen launch, a back press or a showAdIfDue call, depending
 * on credits, reward count, connectivity, the time since the last ad and a rotating counter. The
 * "adsManager" preferences hold that counter and the last-ad time. Each helper presets them,
 * clears the log, triggers the action and returns the tags of the log lines ending in "shown". The
 * assertions also fix when the counter advances and how a reward grant is used up.
 */
package com.talrezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    /**
     * One minute in milliseconds, used to place adsTime relative to now.
     */
    private static final long MINUTE = 60 * 1000;

    private MainActivity activity;
    private SharedPreferences ads;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ads = activity.getSharedPreferences("adsManager", Context.MODE_PRIVATE);
        // Zeroing adsTime makes the last ad look long past, so the time gate is open unless a test
        // sets it.
        ads.edit().putLong("adsTime", 0).apply();
    }

    /** The networks that showed an ad so far, read from the stand-ins' log lines. */
    private static List<String> shown() {
        List<String> networks = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The log tag names the network, for example "AdMob".
            if (item.msg.endsWith("shown")) networks.add(item.tag);
        }
        return networks;
    }

    private List<String> launchFrom(long counter) {
        ShadowLog.clear();
        // adsTime is reset to 0 before each launch so the slot choice is tested apart from the
        // time gate.
        ads.edit().putLong("adsCounter", counter).putLong("adsTime", 0).apply();
        Intent intent = new Intent(activity, PuzzleActivity.class);
        activity.launchWithAd(intent);
        // The target screen must open whether or not an ad shows.
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
        return shown();
    }

    private List<String> showFrom(long counter, boolean force) {
        ShadowLog.clear();
        // Only the counter is set, so adsTime carries over between calls; that is why an unforced
        // call right after a shown ad shows nothing.
        ads.edit().putLong("adsCounter", counter).apply();
        activity.showAdIfDue(force);
        return shown();
    }

    @Test
    public void onCreateSetsUpEveryNetworkAndZeroesTheLastAdTimeOncePerProcess() throws Exception {
        assertNotNull(AdActivity.rewardedVideoAd);
        assertTrue(AdActivity.interstitialAd.isLoaded());
        assertNotNull(activity.appLovinDialog);
        assertNotNull(activity.loadedAd);
        // appBrain is private, so it is read by reflection to check that onCreate built it.
        Field appBrain = AdActivity.class.getDeclaredField("appBrain");
        appBrain.setAccessible(true);
        assertNotNull(appBrain.get(activity));

        Field firstRun = AdActivity.class.getDeclaredField("firstRun");
        firstRun.setAccessible(true);
        // firstRun is static. Set back to true, it makes the next created screen zero adsTime; the
        // screen after that leaves the value 5 in place, which shows the reset happens once per
        // process.
        firstRun.set(null, true);
        ads.edit().putLong("adsTime", 5).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, ads.getLong("adsTime", -1));
        ads.edit().putLong("adsTime", 5).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(5, ads.getLong("adsTime", -1));
    }

    @Test
    public void launchSkipsTheAdForARewardGrantWithoutTouchingTheRotation() {
        CreditStore.setRewardCount(activity, 1);
        CreditStore.setRewardGranted(activity, true);
        // A granted reward makes the launch skip every ad and clears the grant, while the counter
        // and adsTime keep their value of 0.
        assertEquals(List.of(), launchFrom(0));
        assertFalse(CreditStore.isRewardGranted(activity));
        assertEquals(0, ads.getLong("adsCounter", -1));
        assertEquals(0, ads.getLong("adsTime", -1));
    }

    @Test
    public void launchConsidersAnAdOnlyAfterFifteenMinutesWithRewardsAndNetwork() {
        // Plenty of credits and no rewards yet: never an ad.
        CreditStore.setCredits(activity, 5);
        assertEquals(List.of(), launchFrom(0));
        CreditStore.setRewardCount(activity, 1);

        // A last ad 14 minutes ago is inside the 15-minute wait, so nothing shows and the counter
        // stays 0, even with five credits and one reward.
        ads.edit().putLong("adsTime", System.currentTimeMillis() - 14 * MINUTE).apply();
        activity.launchWithAd(new Intent(activity, PuzzleActivity.class));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of(), shown());
        assertEquals(0, ads.getLong("adsCounter", -1));

        // With no active network, the launch also shows no ad.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(List.of(), launchFrom(0));

        // One or two credits skip the gate, whatever the network.
        CreditStore.setCredits(activity, 2);
        // At two credits, slot 9 shows AppLovin, the counter goes from 9 to 0, and adsTime is set
        // to about now.
        assertEquals(List.of("AppLovin"), launchFrom(9));
        assertEquals(0, ads.getLong("adsCounter", -1));
        assertTrue(System.currentTimeMillis() - ads.getLong("adsTime", 0) < MINUTE);
        // With no AppLovin ad loaded yet, the screen still opens once.
        activity.loadedAd = null;
        assertEquals(List.of(), launchFrom(9));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launchCounterPicksTheNetwork() {
        CreditStore.setCredits(activity, 5);
        CreditStore.setRewardCount(activity, 1);
        // With five credits and one reward, slots 0, 1 and 6 show AdMob, slot 8 shows nothing, and
        // a shown ad moves the counter on by one, for example from 0 to 1.
        assertEquals(List.of("AdMob"), launchFrom(0));
        assertEquals(1, ads.getLong("adsCounter", -1));
        assertEquals(List.of("AdMob"), launchFrom(1));
        assertEquals(List.of("AdMob"), launchFrom(6));
        assertEquals(List.of(), launchFrom(8));
        // Slots 0, 4, 6 and 8 show AppLovin only below three credits.
        assertEquals(List.of(), launchFrom(3));

        // A freshly built InterstitialAd is not loaded, so slot 0 falls back to AppBrain while
        // slot 6 shows nothing.
        AdActivity.interstitialAd = new InterstitialAd(activity);
        assertEquals(List.of("AppBrain"), launchFrom(0));
        assertEquals(List.of(), launchFrom(6));

        // Reward counts 4, 8, ... get AppLovin alone, and still use up a slot.
        CreditStore.setRewardCount(activity, 4);
        assertEquals(List.of("AppLovin"), launchFrom(0));
        assertEquals(1, ads.getLong("adsCounter", -1));
    }

    @Test
    public void backKeyClosesOnceAndReusesTheLastSlot() {
        CreditStore.setCredits(activity, 2);
        // Each call presses back on a fresh screen. Reward count 4 blocks the ad even after 16
        // minutes, and with reward count 3 a gap of 14 minutes is too soon.
        assertEquals(List.of(), back(4, 1, 16 * MINUTE));
        assertEquals(List.of(), back(3, 1, 14 * MINUTE));
        // Counter 1 shows AdMob and counter 2 shows AppBrain. At reward count 6, counter 0 shows
        // AppLovin, while counter 5 shows nothing and is left at 5.
        assertEquals(List.of("AdMob"), back(3, 1, 16 * MINUTE));
        assertEquals(List.of("AppBrain"), back(3, 2, 16 * MINUTE));
        assertEquals(List.of("AppLovin"), back(6, 0, 16 * MINUTE));
        assertEquals(List.of(), back(6, 5, 16 * MINUTE));
        assertEquals(5, ads.getLong("adsCounter", -1));

        // The test's own screen has an empty back stack, so back closes it.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Presses back on a screen with one fragment back-stack entry: one back step pops it, a second
     * would close the screen.
     */
    private List<String> back(long rewardCount, long counter, long sinceLastAd) {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = screen.getSupportFragmentManager();
        fragments.beginTransaction().addToBackStack(null).commit();
        // Running the pending transaction now puts exactly one entry on the back stack before the
        // press.
        fragments.executePendingTransactions();
        CreditStore.setRewardCount(screen, rewardCount);
        ads.edit().putLong("adsCounter", counter).putLong("adsTime", System.currentTimeMillis() - sinceLastAd).apply();
        ShadowLog.clear();
        pressBack(screen);
        // The press must pop that entry rather than finish the screen, whether or not an ad shows.
        assertEquals(0, fragments.getBackStackEntryCount());
        assertFalse(screen.isFinishing());
        return shown();
    }

    private static void pressBack(MainActivity screen) {
        // A down event and an up event together form one back press.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void showAdIfDueWaitsUnlessForcedAndMapsTheCounterToANetwork() {
        CreditStore.setRewardGranted(activity, true);
        // A granted reward is used up even by a forced call, with no ad shown and the counter
        // unchanged.
        assertEquals(List.of(), showFrom(0, true));
        assertFalse(CreditStore.isRewardGranted(activity));
        assertEquals(0, ads.getLong("adsCounter", -1));

        assertEquals(List.of("AppLovin"), showFrom(0, false));
        assertEquals(List.of(), showFrom(1, false));
        assertEquals(1, ads.getLong("adsCounter", -1));
        // Forced calls map the counter: 1 to AppBrain, 2 to AdMob, 3 to AppLovin, and 9 to AdMob.
        assertEquals(List.of("AppBrain"), showFrom(1, true));
        assertEquals(List.of("AdMob"), showFrom(2, true));
        assertEquals(List.of("AppLovin"), showFrom(3, true));
        assertEquals(List.of("AdMob"), showFrom(9, true));

        activity.loadedAd = null;
        // With the AppLovin ad cleared and AdMob replaced by an unloaded ad, slot 3 falls back to
        // AppBrain and slot 2 shows nothing.
        AdActivity.interstitialAd = new InterstitialAd(activity);
        assertEquals(List.of("AppBrain"), showFrom(3, true));
        assertEquals(List.of(), showFrom(2, true));
    }

    @Test
    public void rewardedVideoGrantsOneTurnAndWithdrawsItWhenLeft() {
        CreditStore.setRewardCount(activity, 2);
        // onRewarded raises the reward count from 2 to 3 and sets the grant. The first close after
        // it shows no dialog and keeps the grant.
        activity.onRewarded(null);
        assertEquals(3, CreditStore.getRewardCount(activity));
        assertTrue(CreditStore.isRewardGranted(activity));
        activity.onRewardedVideoAdClosed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(CreditStore.isRewardGranted(activity));

        // A second close without a new reward shows the danger dialog with sorry_left and clears
        // the grant.
        activity.onRewardedVideoAdClosed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.sorry_left), shadowOf(dialog).getMessage());
        assertEquals(R.drawable.danger, shadowOf(dialog).getIconId());
        assertFalse(CreditStore.isRewardGranted(activity));
    }

    @Test
    public void showInterstitialShowsTheLoadedAdMobAd() {
        ShadowLog.clear();
        // showInterstitial is static and uses the shared interstitialAd, so after it is replaced
        // by an unloaded one nothing shows.
        AdActivity.showInterstitial();
        assertEquals(List.of("AdMob"), shown());
        ShadowLog.clear();
        AdActivity.interstitialAd = new InterstitialAd(activity);
        AdActivity.showInterstitial();
        assertEquals(List.of(), shown());
    }
}
