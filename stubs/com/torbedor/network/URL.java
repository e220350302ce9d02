package com.torbedor.network;

/**
 * Stand-in for the host app's addresses. The bookstore is the stand-in in stubs/ on this machine,
 * on the port of the system property "bookstore.port" (18080 by default).
 */
public final class URL {

    public static final String URL_BASE_PHP = "http://localhost:" + Integer.getInteger("bookstore.port", 18080);

    /**
     * The host adds no common parameters here: the address is returned as it is.
     */
    public static String appendURLParam(String url) {
        return url;
    }
}
