package com.torbedor.iReader.bookdetails;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.bookstore.BookstoreServer;
import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.ireadercartoon.plugin.PluginHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part for the tests: the bookstore stand-in, the host activity on a route, and
 * waiting for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    protected static final String ROUTE = "plugin://pluginwebdiff_ctbookdetail/";
    protected ActivityController<PluginHostActivity> controller;
    protected PluginHostActivity activity;

    @Before
    public void startBookstore() {
        BookstoreServer.start();
    }

    /**
     * Each sandbox of Robolectric has its own copy of the server: only one may hold the port.
     */
    @After
    public void stopBookstore() {
        BookstoreServer.stop();
    }

    /**
     * Opens the host activity on route with one string argument.
     */
    protected PluginHostActivity open(String route, String key, String value) {
        build(route, key, value).setup();
        return activity;
    }

    protected ActivityController<PluginHostActivity> build(String route, String key, String value) {
        Bundle args = new Bundle();
        args.putString(key, value);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PluginHostActivity.class)
                .putExtra(PluginHostActivity.EXTRA_ROUTE, route)
                .putExtra(PluginHostActivity.EXTRA_ARGS, args);
        controller = Robolectric.buildActivity(PluginHostActivity.class, intent);
        activity = controller.get();
        return controller;
    }

    /**
     * Runs the main looper, frames included, for a moment while background replies come in.
     */
    protected static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            step();
        }
        assertTrue(condition.getAsBoolean());
        step();
    }

    /**
     * The ids of the rows, in order.
     */
    protected static List<Integer> ids(List<CatalogueBean> rows) {
        List<Integer> ids = new ArrayList<>();
        for (CatalogueBean bean : rows) {
            ids.add(bean.id);
        }
        return ids;
    }

    protected Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * The TextView with exactly that text whose views up to the window are all visible, or null.
     */
    protected TextView find(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * What the reader stand-in was last asked to open.
     */
    protected static String lastReaderCall() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PluginRely");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    protected <T extends View> T view(int id) {
        return page().getView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected RecyclerView list(int id) {
        return view(id);
    }

    /**
     * Taps row index of the list.
     */
    protected void tapRow(int listId, int index) {
        list(listId).findViewHolderForAdapterPosition(index).itemView.performClick();
        step();
    }
}
