/*
 * Pins how SplashActivity routes on the two JSON answers that Stub serves: the LeanCloud object
 * and the switch JSON. Each case starts from OFF, where every flag and both hours are "0", and
 * adds the fields under test. It then launches the splash and waits for the next started activity
 * or dialog. The cases cover isWap opening the wrapper with its extras, isWeb opening the browser,
 * and a bare wapUrl or isWebUrl opening the wrapper. They also cover closed hours or an empty
 * wapUrl handing over to the switch JSON, and missing or unparsable answers ending at the privacy
 * dialog.
 */
package com.example.jifenproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.jifenproject.udate.SplashActivity;
import com.example.jifenproject.udate.WebViewcocosaddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * OFF has no braces, so object() can splice it between the id and the fields under test.
     */
    private static final String OFF = "\"isUpdate\":\"0\",\"isWap\":\"0\",\"isWeb\":\"0\",\"timeOpen\":\"0\",\"timeClose\":\"0\"";

    private static String object(String fields) {
        return "{\"objectId\":\"63705bc15fee9f4325d91bab\"," + OFF + "," + fields + "}";
    }

    /**
     * Stub.serve runs first so the files are in place before setup() runs onCreate, which can
     * request them.
     */
    static SplashActivity launch(String object, String switchJson) throws Exception {
        Stub.serve(object, switchJson);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Intent next(SplashActivity splash) throws Exception {
        return Stub.await(() -> shadowOf(splash).getNextStartedActivity());
    }

    private static void assertWrapper(Intent intent, String url) {
        assertEquals(WebViewcocosaddActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    /** Gives a wrongly started request time to land, then checks that nothing else opened. */
    private static void assertNothingElse(SplashActivity splash) throws Exception {
        // After the wait, idle() runs whatever a landed response posted to the main thread, so a
        // stray start or dialog would be recorded.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void wapOpensTheWrapperWithItsExtras() throws Exception {
        // type and out must reach the wrapper unchanged as extras; with out "1" the wrapper sends
        // links to the browser.
        SplashActivity splash = launch(object("\"isWap\":\"1\",\"wapUrl\":\"https://wap.example/\",\"type\":\"2\",\"out\":\"1\""), null);
        Intent intent = next(splash);
        assertWrapper(intent, "https://wap.example/");
        assertEquals("2", intent.getStringExtra("type"));
        assertEquals("1", intent.getStringExtra("out"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void webOpensTheBrowser() throws Exception {
        // isWeb "1" hands isWebUrl to an ACTION_VIEW intent instead of the wrapper.
        SplashActivity splash = launch(object("\"isWeb\":\"1\",\"isWebUrl\":\"https://web.example/\""), null);
        Intent intent = next(splash);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://web.example/", intent.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void missingObjectGoesToMainThroughPrivacy() throws Exception {
        // With both files missing, the server answers 404 to both requests, and the splash must
        // still reach the privacy dialog.
        launch(null, null);
        assertNotNull(Stub.await(ShadowAlertDialog::getLatestAlertDialog));
    }

    @Test
    public void objectWithSwitchesOffLeavesItToTheSwitchUrl() throws Exception {
        // With every switch off and an empty wapUrl, the object gives nothing to open, so the
        // switch JSON's wapUrl is used. assertNothingElse then checks that nothing else opened as
        // well.
        SplashActivity splash = launch(object("\"wapUrl\":\"\""), "{" + OFF + ",\"wapUrl\":\"https://switch.example/\"}");
        assertWrapper(next(splash), "https://switch.example/");
        assertNothingElse(splash);
    }

    @Test
    public void switchUrlAnsweringNoJsonGoesToMain() throws Exception {
        // A switch answer that is not JSON falls back to the main path, seen here as the privacy
        // dialog.
        launch(object("\"wapUrl\":\"\""), "not json");
        assertNotNull(Stub.await(ShadowAlertDialog::getLatestAlertDialog));
    }

    @Test
    public void closedHoursLeaveItToTheSwitchUrl() throws Exception {
        // No hour from 00 to 23 lies between an open hour of 24 and a close hour of -1, so the
        // object counts as closed. Its wapUrl is then skipped in favour of the switch JSON's.
        String closed = "\"timeOpen\":\"24\",\"timeClose\":\"-1\",\"wapUrl\":\"https://wap.example/\"";
        SplashActivity splash = launch(object(closed), "{\"isWap\":\"1\",\"wapUrl\":\"https://switch.example/\"}");
        assertWrapper(next(splash), "https://switch.example/");
    }

    @Test
    public void wapUrlAloneOpensOnlyTheWrapper() throws Exception {
        // A non-empty wapUrl opens the wrapper even with isWap "0", and nothing else opens
        // afterwards.
        SplashActivity splash = launch(object("\"wapUrl\":\"https://wap.example/\""), null);
        assertWrapper(next(splash), "https://wap.example/");
        assertNothingElse(splash);
    }

    @Test
    public void webUrlAloneOpensTheWrapperOnIt() throws Exception {
        // Likewise, isWebUrl alone goes to the wrapper, not to the browser as it does with isWeb
        // "1".
        SplashActivity splash = launch(object("\"isWebUrl\":\"https://web.example/\""), null);
        assertWrapper(next(splash), "https://web.example/");
    }
}
