package com.torbedor.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the host app's handler helper: posts work to the main looper.
 */
public final class HandlerUtil {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
