/*
 * Static UI helpers: one reports whether the device has a connected active network, and the other
 * shows a dialog with one OK button, an icon and a message.
 */
package com.talrezo;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DialogHelper {

    /** An ad can be shown when the device has a connected network. */
    public static boolean canShowAds(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and the next line
        // treats that as no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void showMessage(Context c, String message, int iconRes) {
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(c)
                .setIcon(iconRes)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
