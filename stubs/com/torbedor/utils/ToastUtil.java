package com.torbedor.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.torbedor.ireadercartoon.HostApplication;

/**
 * Stand-in for the host app's toast helper.
 */
public final class ToastUtil {

    /**
     * A short toast centred on the screen.
     */
    public static void centerShow(String text) {
        Toast toast = Toast.makeText(HostApplication.getInstance(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
