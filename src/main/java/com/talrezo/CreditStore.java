/*
 * Static accessors over the private "credits" SharedPreferences file, which holds credits, the
 * reward count, the reward-granted flag and one solved count per size category. Each getter reads
 * one key and falls back to 0 or false. Each setter opens an editor and applies a single value. No
 * state is cached: every call goes through prefs, so reads and writes from any Context of the app
 * meet in the same file.
 */
package com.talrezo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Credits, rewards and solved counts, kept in one SharedPreferences file.
 */
public class CreditStore {

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("credits", Context.MODE_PRIVATE);
    }

    public static long getCredits(Context c) {
        return prefs(c).getLong("credits", 0);
    }

    public static void setCredits(Context c, long credits) {
        prefs(c).edit().putLong("credits", credits).apply();
    }

    public static long getRewardCount(Context c) {
        return prefs(c).getLong("rewardCount", 0);
    }

    public static void setRewardCount(Context c, long count) {
        prefs(c).edit().putLong("rewardCount", count).apply();
    }

    /** The rewards earned so far, which is the stored reward count. */
    public static long getTotalRewards(Context c) {
        return getRewardCount(c);
    }

    public static boolean isRewardGranted(Context c) {
        return prefs(c).getBoolean("rewardGranted", false);
    }

    public static void setRewardGranted(Context c, boolean granted) {
        prefs(c).edit().putBoolean("rewardGranted", granted).apply();
    }

    /**
     * Each size category gets its own int key; for example, category "9x9" is stored under
     * "solved_9x9". The other counters here are longs.
     */
    public static void saveSolvedCount(Context c, String sizeCategory, int solved) {
        prefs(c).edit().putInt("solved_" + sizeCategory, solved).apply();
    }
}
