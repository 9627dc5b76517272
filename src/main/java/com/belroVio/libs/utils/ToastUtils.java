/*
 * Shows a text as a short Android toast in the given context.
 */
package com.belroVio.libs.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the library.
 */
public class ToastUtils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
