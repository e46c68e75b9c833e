/*
 * A full-screen WebView screen that is opened through startWebViewcocosaddActivity. That method
 * packs url, type and out into intent extras under fixed keys, and onCreate reads them back with
 * the same keys. The screen loads url after Utils.setWeb enables JavaScript and DOM storage. When
 * out is "1", every link the page follows is handed to the system as a VIEW intent instead of
 * loading in place.
 */
package com.example.jifenproject.udate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewcocosaddActivity extends Activity {
    private static final String URL = "url";
    private static final String TYPE = "type";
    private static final String OUT = "out";

    public static void startWebViewcocosaddActivity(Context context, String url, String type, String out) {
        Intent intent = new Intent(context, WebViewcocosaddActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TYPE, type);
        intent.putExtra(OUT, out);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        Utils.setWeb(webView, this);
        // Only the exact text "1" turns this on, while null, "0" or " 1" keep links inside. The
        // value is read once, before any page loads.
        final boolean out = "1".equals(getIntent().getStringExtra(OUT));
        webView.setWebViewClient(new WebViewClient() {
            /**
             * out为1时链接交给浏览器打开
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (out) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    // Returning true tells WebView the load was handled, so the current page
                    // stays; false lets the WebView navigate itself.
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
