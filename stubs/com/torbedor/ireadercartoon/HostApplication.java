package com.torbedor.ireadercartoon;

import android.app.Application;

import com.torbedor.utils.dao.DBAdapter;

/**
 * Stand-in for the host app's Application, named in the manifest: the one place the stand-ins
 * take their Context from.
 */
public class HostApplication extends Application {

    private static HostApplication instance;
    /**
     * The shelf database of this application, opened on first use.
     */
    public DBAdapter dbAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static HostApplication getInstance() {
        return instance;
    }
}
