package com.torbedor.utils;

import android.view.View;

/**
 * Stand-in for the host app's view helper: sets the visibility of each non-null view.
 */
public final class ViewUtil {

    public static void showView(View[] views) {
        setVisibility(views, View.VISIBLE);
    }

    public static void hideView(View[] views) {
        setVisibility(views, View.INVISIBLE);
    }

    public static void goneView(View[] views) {
        setVisibility(views, View.GONE);
    }

    private static void setVisibility(View[] views, int visibility) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
