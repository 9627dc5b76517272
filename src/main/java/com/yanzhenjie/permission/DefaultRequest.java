/*
 * Holds one permission request, built by chained setters and run by start(). start() answers at
 * once when everything is already granted. Otherwise, on a FragmentActivity, it adds a
 * RequestFragment with no view that asks the system. That fragment receives the answer, removes
 * itself and hands the arrays to AndPermission.onRequestPermissionsResult with this request's
 * listener. The fragment reaches the listener through the request field, which is set before the
 * fragment is added and is not restored if the system recreates the fragment.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The request {@link AndPermission} hands out. The system's answer is caught by a small fragment without a
 * view that this request adds to the host activity, so hosts need not pass results on.
 */
class DefaultRequest implements Request {
    /**
     * Fragment tag prefix. The request code is appended, so requests with different codes get
     * different tags.
     */
    private static final String TAG = "com.yanzhenjie.permission.request";
    private final Activity activity;
    /**
     * Stays 0 unless requestCode(...) is called before start().
     */
    private int requestCode;
    /**
     * Empty by default. start() without permission(...) then passes the empty check and reports
     * success with an empty list.
     */
    private String[] permissions = new String[0];
    private PermissionListener listener;

    DefaultRequest(Activity activity) {
        this.activity = activity;
    }

    DefaultRequest(android.app.Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    DefaultRequest(android.support.v4.app.Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    @NonNull
    @Override
    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @NonNull
    @Override
    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @NonNull
    @Override
    public Request callback(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void start() {
        // This branch also runs below API 23, where hasPermission is always true. The listener
        // gets a new list of every requested permission and no system dialog is shown.
        if (AndPermission.hasPermission(activity, permissions)) {
            if (listener != null) {
                listener.onSucceed(requestCode, new ArrayList<>(Arrays.asList(permissions)));
            }
            return;
        }
        // A plain Activity cannot host the support fragment. The system's answer then reaches the
        // activity's own onRequestPermissionsResult and never this listener, so such a host must
        // pass it to AndPermission.onRequestPermissionsResult itself.
        if (!(activity instanceof FragmentActivity)) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        // Committed now so the fragment is attached before requestPermissions is called on the
        // next line. Allowing state loss lets this run even after the host has saved its state.
        manager.beginTransaction().add(fragment, TAG + requestCode).commitNowAllowingStateLoss();
        // The whole array is requested, including any permissions that were already granted.
        fragment.requestPermissions(permissions, requestCode);
    }

    /** Receives the system's answer for one request, then removes itself. */
    public static class RequestFragment extends android.support.v4.app.Fragment {
        /**
         * Set by start() before the fragment is added. It is not saved, so a fragment the system
         * recreates has null here.
         */
        DefaultRequest request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated by the system without its request: nothing is waiting for it.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The fragment removes itself before delivering the result, so each fragment serves
            // exactly one answer.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null && request.listener != null) {
                AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, request.listener);
            }
        }
    }
}
