/*
 * Records whether the user accepted the privacy text and asks for it with a modal dialog.
 * getPrivacy reads a boolean from the "privacy" preferences and defaults to false. In this code
 * only startDialog's agree button sets it to true, and it then moves from the calling activity to
 * MainActivity. Declining just finishes the caller. A caller is expected to check getPrivacy first
 * and show the dialog only while it is false.
 */
package com.example.jifenproject.udate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.jifenproject.MainActivity;
import com.example.jifenproject.R;

public class PrivacyDialog {
    private static final String PREFS = "privacy";
    private static final String AGREED = "agreed";

    /**
     * 用户是否已同意隐私政策
     */
    public static boolean getPrivacy(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(AGREED, false);
    }

    public static void startDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_text)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply() writes to disk in the background, but later getPrivacy calls in
                        // the same process already see true.
                        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(AGREED, true).apply();
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        // Finishing the caller means back from MainActivity does not return to the
                        // dialog's screen.
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.privacy_disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
