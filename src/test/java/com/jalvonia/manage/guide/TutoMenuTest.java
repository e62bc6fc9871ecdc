/*
 * Builds TutoMenu and checks that the rate dialog is showing at start. Its positive button must
 * dismiss the dialog. Each menu button must then start its own guide page.
 */
package com.jalvonia.manage.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TutoMenuTest {

    @Test
    public void buttonsOpenGuidePagesAndLaterClosesRatePrompt() {
        TutoMenu menu = Robolectric.buildActivity(TutoMenu.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());

        // Per the test name this is the "later" choice. The dismissal is checked only after the
        // main looper has run.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());

        // getNextStartedActivity removes the intent it returns, so the check after guide6 sees
        // only that click.
        menu.findViewById(R.id.guide3).performClick();
        assertEquals(Tuto3.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.guide6).performClick();
        assertEquals(Tuto6.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
