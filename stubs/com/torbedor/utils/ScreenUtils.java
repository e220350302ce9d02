package com.torbedor.utils;

import android.app.Activity;

/**
 * Stand-in for the host app's screen helper.
 */
public final class ScreenUtils {

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
