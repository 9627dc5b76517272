/*
 * Exactly one of fragment or activity is set, depending on which constructor ran. execute() builds
 * an ACTION_APPLICATION_DETAILS_SETTINGS intent for a package: URI naming this app and starts it
 * for result, so the host sees requestCode when the user comes back.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings, for result under the request code.
 */
public class SettingExecutor {
    private Activity activity;
    private android.support.v4.app.Fragment fragment;
    private final int requestCode;

    SettingExecutor(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    SettingExecutor(android.support.v4.app.Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public void execute() {
        // With a fragment, the package name comes from the fragment's activity, so the fragment
        // must be attached when execute() runs.
        Activity context = fragment != null ? fragment.getActivity() : activity;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (fragment != null) {
            // Starting through the fragment sends the result to the fragment's onActivityResult,
            // not to the activity's.
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
