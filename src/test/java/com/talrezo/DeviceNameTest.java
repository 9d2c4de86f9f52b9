/*
 * Checks DeviceName.getDeviceName against manufacturer and model values set through ShadowBuild.
 * The maker is capitalised, and a model that already begins with the maker is not prefixed with it
 * again.
 */
package com.talrezo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceNameTest {

    private static String name(String manufacturer, String model) {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        return DeviceName.getDeviceName();
    }

    @Test
    public void joinsMakerAndModelWithoutDoublingTheMaker() {
        assertEquals("Samsung SM-G960F", name("samsung", "SM-G960F"));
        assertEquals("Google Pixel 4g lte", name("google pixel", "4g lte"));
        // When the model repeats the maker, the name is built from the model with each word
        // capitalised, so "4g" becomes "4G". The "google pixel" case shows that, otherwise, the
        // model keeps its case.
        assertEquals("Nokia 4G Lte", name("Nokia", "Nokia 4g lte"));
        assertEquals("HTC One", name("htc", "One"));
    }
}
