/*
 * Opens one route through the host with its book_id, taking both from system properties (book 1's
 * detail page by default). It steps the looper until the page's shown, non-empty texts stop
 * changing and prints them in tree order.
 */
package com.torbedor.iReader.bookdetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start: does the host's part for one route and prints the visible texts of the page, in
 * order. mvn -q test -Dtest=StartExample [-Droute=plugin://pluginwebdiff_ctbookdetail/CatalogueFragment] [-Dbook_id=2]
 */
public class StartExample extends HostTestBase {

    @Test
    public void show() {
        open(System.getProperty("route", ROUTE + "BookDetailFragment"), "book_id", System.getProperty("book_id", "1"));
        String shown = "";
        // Stops after 20 steps in a row with the same text, or after 500 steps.
        for (int i = 0, same = 0; i < 500 && same < 20; i++) {
            step();
            StringBuilder sb = new StringBuilder();
            visibleTexts(activity.getWindow().getDecorView(), sb);
            same = sb.toString().equals(shown) ? same + 1 : 0;
            shown = sb.toString();
        }
        System.out.print(shown);
    }

    private static void visibleTexts(View view, StringBuilder sb) {
        // isShown also checks every ancestor, so texts inside hidden containers are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
