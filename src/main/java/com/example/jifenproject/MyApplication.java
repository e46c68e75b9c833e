/*
 * Initializes the LeanCloud SDK once per process, before any activity runs, with the app id, key
 * and server URL read from string resources.
 */
package com.example.jifenproject;

import android.app.Application;

import cn.leancloud.core.AVOSCloud;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AVOSCloud.initialize(getString(R.string.leancloud_app_id), getString(R.string.leancloud_app_key),
                getString(R.string.leancloud_server_url));
    }
}
