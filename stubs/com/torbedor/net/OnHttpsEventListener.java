package com.torbedor.net;

/**
 * Stand-in for the host app's request listener. Event 5 carries the reply body, event 0 a failure.
 */
public interface OnHttpsEventListener {

    void onHttpEvent(int event, Object data);
}
