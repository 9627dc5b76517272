/*
 * Logs at debug level the SHA-1 fingerprint of each certificate the app's package was signed with;
 * any failure is logged as an error instead of being thrown.
 */
package com.belroVio.libs.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;

/**
 * Logs the SHA-1 of the app's signing certificates, for checking a build's key while debugging.
 */
public class KeySignUtils {
    private static final String TAG = "KeySignUtils";

    public static void logSignDataDebug(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return;
            }
            for (Signature signature : info.signatures) {
                // Each certificate gets a new digest, so no state carries over between them.
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    // Writes two uppercase hex digits per byte, each followed by a colon,
                    // including the last: the bytes 0x0A and 0xFF give "0A:FF:".
                    hex.append(String.format("%02X:", b));
                }
                Log.d(TAG, "SHA1: " + hex);
            }
        } catch (Exception e) {
            Log.e(TAG, "logSignDataDebug: " + e);
        }
    }
}
