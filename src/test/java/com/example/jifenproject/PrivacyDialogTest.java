/*
 * Tests the outcomes of the privacy dialog shown during a first start through SplashActivity.
 * Agreeing must start MainActivity and finish the splash, and the choice must persist so a second
 * launch skips the dialog. Disagreeing must finish the splash without starting anything.
 */
package com.example.jifenproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.example.jifenproject.udate.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app from SplashActivity with the data shipped in stubs/data: every switch off, so toMain() decides. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    private static SplashActivity start() throws Exception {
        return SplashActivityTest.launch(Stub.shipped(Stub.OBJECT), Stub.shipped(Stub.SWITCH));
    }

    /**
     * Waits for the dialog, which appears only after the splash's requests are answered. Idling
     * the main looper after the click runs its work before the assertions.
     */
    private static void click(int button) throws Exception {
        ((AlertDialog) Stub.await(ShadowAlertDialog::getLatestAlertDialog)).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAsksAndAgreeOpensMainFromThenOn() throws Exception {
        SplashActivity splash = start();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The latest dialog recorded by ShadowAlertDialog survives between launches, so it is
        // cleared first; otherwise assertNull would see the first dialog. The stored agreement
        // stays, so the second splash must go straight to MainActivity.
        ShadowAlertDialog.reset();
        SplashActivity again = start();
        Intent intent = Stub.await(() -> shadowOf(again).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        SplashActivity splash = start();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
