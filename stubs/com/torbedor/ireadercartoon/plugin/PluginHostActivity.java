package com.torbedor.ireadercartoon.plugin;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the host app's activity: shows the plug-in route of its intent through PluginRely,
 * with the page's arguments.
 */
public class PluginHostActivity extends FragmentActivity {

    public static final String EXTRA_ROUTE = "route";
    public static final String EXTRA_ARGS = "args";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PluginRely.startActivityOrFragment(this, getIntent().getStringExtra(EXTRA_ROUTE),
                    getIntent().getBundleExtra(EXTRA_ARGS));
        }
    }
}
