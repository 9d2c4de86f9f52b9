/*
 * Builds a readable device name from Build.MANUFACTURER and Build.MODEL, without repeating the
 * manufacturer when the model already begins with it.
 */
package com.talrezo;

import android.os.Build;
import android.text.TextUtils;

public class DeviceName {

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The startsWith check is case-sensitive. Example: manufacturer "abc" and model "abc z1"
        // give "Abc Z1".
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            if (manufacturer.equalsIgnoreCase("HTC")) {
                // make sure "HTC" is fully capitalized.
                return "HTC " + model;
            }
            return capitalizeWords(manufacturer) + " " + model;
        }
    }


    private static String capitalizeWords(String s) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            // Capitalises the first letter after each whitespace. Non-letters do not use up the
            // pending capital, so "x 9k" becomes "X 9K".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }
}
