package com.torbedor.login.open;

/**
 * Stand-in for the host app's sign-in, which is not rebuilt: everyone is a guest.
 */
public final class ZYLoginUtil {

    public static String getUserName() {
        return "guest";
    }
}
