/*
 * Robolectric tests for the main screen's web page. Tab clicks must switch the loaded URL and
 * restyle the tabs, and the loading overlay must follow page start and finish. A page start
 * without network must hide the WebView and show a toast, and main-frame errors must trigger
 * reloads before the WebView is hidden. The fields take the views and the WebViewClient installed
 * on the WebView, which the tests call directly instead of loading real pages.
 */
package com.example.jifenproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit creates a new instance for each test, so every test starts from a freshly set-up
     * activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final WebView web = activity.findViewById(R.id.web_view);
    private final View loading = activity.findViewById(R.id.loadin_rl);
    private final WebViewClient client = shadowOf(web).getWebViewClient();

    private void assertSelected(int id, boolean selected) {
        TextView tab = activity.findViewById(id);
        // A selected tab has colorAccent11, a 28 px text size and bold type; an unselected tab has
        // colorAccent22, 18 px and normal type.
        int color = selected ? R.color.colorAccent11 : R.color.colorAccent22;
        assertEquals(activity.getColor(color), tab.getCurrentTextColor());
        assertEquals(selected ? 28f : 18f, tab.getTextSize(), 0.01f);
        assertEquals(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL), tab.getTypeface());
    }

    @Test
    public void tabsSwitchPageAndStyle() {
        // The first tab's page is loaded at start. Clicking tv2 loads its own page and swaps the
        // styles, and clicking tv1 swaps them back.
        assertEquals("https://m.huoque.com/", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.tv2).performClick();
        assertEquals("https://m.huoque.com/basketball", shadowOf(web).getLastLoadedUrl());
        assertSelected(R.id.tv1, false);
        assertSelected(R.id.tv2, true);
        activity.findViewById(R.id.tv1).performClick();
        assertEquals("https://m.huoque.com/", shadowOf(web).getLastLoadedUrl());
        assertSelected(R.id.tv1, true);
        assertSelected(R.id.tv2, false);
    }

    @Test
    public void loadingOverlayAndOffline() {
        client.onPageStarted(web, "https://m.huoque.com/", null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        client.onPageFinished(web, "https://m.huoque.com/");
        assertEquals(View.GONE, loading.getVisibility());

        // A null active network makes the connectivity check report offline, so the next page
        // start must hide the WebView and show the toast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        client.onPageStarted(web, "https://m.huoque.com/", null);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals("未联网，请打开网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainFrameErrorsReloadTwiceThenHide() {
        // A dynamic proxy supplies the request: getUrl returns the page address and every other
        // method answers true, so isForMainFrame reads as a main-frame error.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://m.huoque.com/") : true);
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "offline";
            }
        };
        // Three errors in a row: the WebView must still be visible before each one, the first two
        // cause reloads, and the third hides it, hence exactly 2 reloads.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, web.getVisibility());
            client.onReceivedError(web, request, error);
        }
        assertEquals(2, shadowOf(web).getReloadInvocations());
        assertEquals(View.GONE, web.getVisibility());
    }
}
