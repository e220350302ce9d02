package com.torbedor.utils;

import com.torbedor.ireadercartoon.HostApplication;

/**
 * Stand-in for the host app's util: dp to pixels by the display density.
 */
public final class Util {

    public static int dipToPixel2(int dp) {
        float density = HostApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
