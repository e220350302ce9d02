package com.torbedor.ireadercartoon.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Stand-in for the host app's plug-in bridge. A plug-in route shows the plug-in's fragment in the
 * activity; the reader is the host's own program and is not rebuilt: asking for it is logged.
 */
public final class PluginRely {

    private static final String TAG = "PluginRely";
    private static final String PLUGIN_ROUTE = "plugin://pluginwebdiff_ctbookdetail/";
    private static final String FRAGMENT_PACKAGE = "com.torbedor.iReader.bookdetails.fragment.";

    /**
     * A plug-in route replaces the shown page with the named fragment, the Bundle as its arguments,
     * on the back stack when a page was shown before; any other address goes to the system.
     */
    public static void startActivityOrFragment(Activity activity, String url, Bundle bundle) {
        if (!url.startsWith(PLUGIN_ROUTE)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment fragment = manager.getFragmentFactory().instantiate(activity.getClassLoader(),
                FRAGMENT_PACKAGE + url.substring(PLUGIN_ROUTE.length()));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = manager.beginTransaction().replace(android.R.id.content, fragment);
        if (manager.findFragmentById(android.R.id.content) != null) {
            transaction.addToBackStack(url);
        }
        transaction.commit();
    }

    public static void openCartoon(String bookId) {
        Log.i(TAG, "openCartoon book=" + bookId);
    }

    public static void openCartoonByChapterId(String bookId, int chapterId) {
        Log.i(TAG, "openCartoon book=" + bookId + " chapter=" + chapterId);
    }
}
