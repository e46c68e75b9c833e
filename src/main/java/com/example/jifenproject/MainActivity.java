/*
 * Shows the app's screen by placing a ShijieBeiZixunFragment in the window's content area when the
 * activity is created.
 */
package com.example.jifenproject;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.example.jifenproject.module.fragment.ShijieBeiZixunFragment;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Add the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing fragment and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ShijieBeiZixunFragment())
                    .commit();
        }
    }
}
