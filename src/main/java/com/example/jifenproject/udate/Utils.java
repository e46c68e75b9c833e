/*
 * Two small helpers: the current hour of the local clock as a two-digit string, and the WebView
 * settings used by the web wrapper.
 */
package com.example.jifenproject.udate;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    /**
     * 当前小时 00-23
     */
    public static String getTime() {
        // "HH" yields 00–23, so 9:05 pm gives "21". A new formatter on each call avoids sharing a
        // SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("HH", Locale.getDefault()).format(new Date());
    }

    /**
     * 网页设置
     */
    public static void setWeb(WebView webView, Activity activity) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets loaded pages use localStorage.
        settings.setDomStorageEnabled(true);
    }
}
