/*
 * Checks the rate dialog's negative (rate) choice. It must open the store page and bump the stored
 * launch count. It must show a second prompt at once and a thank-you dialog 5 s later. The second
 * prompt's rate button must open the store again.
 */
package com.jalvonia.manage.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TutoRateTest {

    /**
     * Both store intents must be ACTION_VIEW on the market details URI for this package.
     */
    private static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.jalvonia.manage.guide", intent.getDataString());
    }

    @Test
    public void okRateOpensStoreThenSecondPromptAndThanks() {
        TutoMenu menu = Robolectric.buildActivity(TutoMenu.class).setup().get();

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertStorePage(shadowOf(menu).getNextStartedActivity());
        // The count lives in the private "rate_app" preferences under launch_count and is expected
        // to be 2 at this point.
        assertEquals(2, menu.getSharedPreferences("rate_app", Context.MODE_PRIVATE).getLong("launch_count", 0));
        // The tap returns at once with the first and second prompts; the thank-you dialog follows 5 s later.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Moves the main looper clock ahead 5 s so the delayed thank-you dialog is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, ShadowDialog.getShownDialogs().size());

        // Index 1 in the shown dialogs is the second prompt, after the first prompt at index 0.
        AlertDialog second = (AlertDialog) ShadowDialog.getShownDialogs().get(1);
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertStorePage(shadowOf(menu).getNextStartedActivity());
    }
}
