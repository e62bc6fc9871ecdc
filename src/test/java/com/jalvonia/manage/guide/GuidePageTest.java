/*
 * Opens each guide page twice under Robolectric, once with the company value "admob" and once with
 * null. Both runs must fill text1. Only the "admob" run may put an AdView in bannerad and log the
 * interstitial's unit id.
 */
package com.jalvonia.manage.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuidePageTest {

    /**
     * TutoSplash.link3 is set before the page is built because the page reads it when it is
     * created. The log is reset so that a later check sees only this page's interstitial lines.
     */
    private static Activity open(Class<? extends Activity> page, String company) {
        TutoSplash.link3 = company;
        ShadowLog.reset();
        Activity activity = Robolectric.buildActivity(page).setup().get();
        // Runs work posted to the main looper during setup, such as the interstitial's loaded
        // callback, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) activity.findViewById(R.id.text1)).getText().length() > 0);
        return activity;
    }

    @Test
    public void guidePagesShowTextAndAdsOnlyForAdmob() {
        for (Class<? extends Activity> page : List.of(Tuto3.class, Tuto6.class)) {
            ViewGroup banner = open(page, "admob").findViewById(R.id.bannerad);
            assertTrue(banner.getChildAt(0) instanceof AdView);
            assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains(TutoMenu.AD_INTERSTITIAL_UNIT_ID));

            // With a null company, bannerad must stay empty and no interstitial line may be
            // logged.
            banner = open(page, null).findViewById(R.id.bannerad);
            assertEquals(0, banner.getChildCount());
            assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        }
    }
}
