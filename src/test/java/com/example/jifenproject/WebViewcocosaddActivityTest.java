/*
 * Checks the out extra of WebViewcocosaddActivity end to end. The intent that
 * startWebViewcocosaddActivity builds from a plain host activity is fed into a real build of the
 * wrapper, whose WebView must have loaded the passed URL. With out "1", a followed link is claimed
 * and sent out as ACTION_VIEW. With "0", the link stays in the WebView and no activity starts.
 */
package com.example.jifenproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.jifenproject.udate.WebViewcocosaddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewcocosaddActivityTest {
    private static Activity open(String out) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewcocosaddActivity.startWebViewcocosaddActivity(host, "https://wap.example/", "0", out);
        // Robolectric only records started intents, so the recorded one is passed to
        // buildActivity; this also checks that the extra keys match on both sides.
        return Robolectric.buildActivity(WebViewcocosaddActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static boolean follow(Activity activity) {
        // The wrapper sets its WebView as the content view, so it is the first child of
        // android.R.id.content.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://wap.example/", shadowOf(web).getLastLoadedUrl());
        // The return value shows whether the client claimed the link instead of letting the
        // WebView load it.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://link.example/");
    }

    @Test
    public void linksGoToTheBrowserOnlyWithOut() {
        Activity outside = open("1");
        assertTrue(follow(outside));
        Intent view = shadowOf(outside).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://link.example/", view.getDataString());

        Activity inside = open("0");
        assertFalse(follow(inside));
        assertNull(shadowOf(inside).getNextStartedActivity());
    }
}
