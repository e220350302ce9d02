/*
 * Checks how BookDetailsPresenterImpl delivers replies to its view, and how CataloguePresenterImpl
 * sorts. The View recorder marks any call that does not run on the main looper, so a reply from a
 * request thread shows in the text. getBookDetails for book 1 leads to three replies, details,
 * catalogue and recommendations. After detachView, queued replies must not reach the view.
 */
package com.torbedor.iReader.bookdetails.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbedor.iReader.bookdetails.HostTestBase;
import com.torbedor.iReader.bookdetails.bean.BookDetailsChapterBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsInfoBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsStatBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsThumbsBean;
import com.torbedor.iReader.bookdetails.bean.BookInfoBean;
import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.iReader.bookdetails.bean.CataloguePageInfo;
import com.torbedor.iReader.bookdetails.view.BookDetailsCallback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PresenterTest extends HostTestBase {

    /**
     * Records which replies reached the view, and whether each came on the main thread.
     */
    static final class View implements BookDetailsCallback {
        final List<String> calls = new ArrayList<>();

        private void record(String call) {
            // Appends a marker when the call runs off the main looper, so the expected lines fail
            // if a reply skips the main thread.
            calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
        }

        @Override
        public void onBookDetailsSucceed(BookDetailsInfoBean infoBean, BookDetailsStatBean statBean,
                                         BookDetailsChapterBean chapterBean, List<BookDetailsThumbsBean> thumbsList) {
            record("details");
        }

        @Override
        public void onBookDetailsFailure(int code, String msg) {
            record("details failure");
        }

        @Override
        public void onCatalogueSucceed(List<CatalogueBean> cataloguesList, CataloguePageInfo pageInfo) {
            record("catalogue " + cataloguesList.size());
        }

        @Override
        public void onCatalogueFailure(int code, String msg) {
            record("catalogue failure");
        }

        @Override
        public void onRecommendSucceed(List<BookInfoBean> cataloguesList) {
            record("recommend");
        }

        @Override
        public void onRecommendFailure(int code, String msg) {
            record("recommend failure");
        }
    }

    @Test
    public void repliesReachTheAttachedViewOnTheMainThread() {
        View view = new View();
        new BookDetailsPresenterImpl(view).getBookDetails("1");
        waitUntil(() -> view.calls.size() == 3);
        // Sorted because the three replies come in no fixed order; catalogue 3 is book 1's three
        // preview chapters.
        view.calls.sort(null);
        assertEquals(Arrays.asList("catalogue 3", "details", "recommend"), view.calls);
    }

    @Test
    public void repliesAfterDetachingAreDropped() throws InterruptedException {
        View view = new View();
        BookDetailsPresenterImpl presenter = new BookDetailsPresenterImpl(view);
        presenter.getBookDetails("1");
        // Without running the main looper, wait until a reply has been posted to it.
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // Proves a reply really was queued, or the empty check below would pass without testing
        // detachView.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        // Detaching before the looper runs must make the queued replies be dropped when they run.
        presenter.detachView();
        for (int i = 0; i < 50; i++) {
            step();
        }
        assertTrue(view.calls.isEmpty());
    }

    @Test
    public void sortOrdersByIdDescendingWhenReversed() {
        List<CatalogueBean> rows = new ArrayList<>();
        for (int id : new int[]{3, 1, 2}) {
            CatalogueBean bean = new CatalogueBean();
            bean.id = id;
            rows.add(bean);
        }
        // sort does not use the view, so a null view is enough.
        CataloguePresenter presenter = new CataloguePresenterImpl(null);
        // false sorts by id ascending and true descending, whatever the input order (here 3, 1,
        // 2).
        assertEquals(Arrays.asList(1, 2, 3), ids(presenter.sort(rows, false)));
        assertEquals(Arrays.asList(3, 2, 1), ids(presenter.sort(rows, true)));
    }
}
