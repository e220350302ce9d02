/*
 * Calls the three model implementations against the bookstore server, and feeds set replies
 * straight into their HTTP listeners. Each callback is recorded as one line in a Recorder. The
 * first test shows each request reaches the server with its parameters and gets the matching
 * reply. The second shows how each listener maps an event type and payload to a single onFailure
 * call.
 */
package com.torbedor.iReader.bookdetails.model;

import static org.junit.Assert.assertEquals;

import com.torbedor.iReader.bookdetails.HostTestBase;
import com.torbedor.iReader.bookdetails.bean.BookDetailsChapterBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsInfoBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsStatBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsThumbsBean;
import com.torbedor.iReader.bookdetails.bean.BookInfoBean;
import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.iReader.bookdetails.bean.CataloguePageInfo;
import com.torbedor.net.OnHttpsEventListener;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ModelTest extends HostTestBase {

    /**
     * Records every callback of the three models as one line.
     */
    static final class Recorder implements BookDetailsModel.BookDetailsCallback, CatalogueModel.CatalogueCallback,
            RecommendModel.RecommendCallback {
        /**
         * Synchronized because the test thread reads the size while callbacks need not come on
         * that thread.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onSucceed(BookDetailsInfoBean book, BookDetailsStatBean stat, BookDetailsChapterBean chapter,
                              List<BookDetailsThumbsBean> thumbnails) {
            calls.add("details " + book.name);
        }

        @Override
        public void onSucceed(int page, List<CatalogueBean> list, CataloguePageInfo pageInfo) {
            // Page 3 of size 20 holds ids 41 to 45, so it records page 3 of 45: 41-45.
            calls.add("page " + page + " of " + pageInfo.total_record + ": " + list.get(0).id + "-" + list.get(list.size() - 1).id);
        }

        @Override
        public void onSucceed(List<BookInfoBean> list) {
            calls.add("recommend " + list.size());
        }

        @Override
        public void onFailure(int code, String msg) {
            calls.add(code + " " + msg);
        }
    }

    @Test
    public void requestsCarryTheirParametersAndSign() {
        Recorder recorder = new Recorder();
        // Book 1, page 3, 20 rows per page.
        new CatalogueModelImpl().getCatalogue("1", 3, 20, recorder);
        new BookDetailsModelImpl().getDetails("2", recorder);
        new RecommendModelImpl().getRecommend("1", recorder);
        // Book 9 is not on the server, so the reply is its 404 code and message.
        new BookDetailsModelImpl().getDetails("9", recorder);
        waitUntil(() -> recorder.calls.size() == 4);
        // Sorted because the four replies come back in no fixed order.
        Collections.sort(recorder.calls);
        assertEquals(Arrays.asList("404 书籍不存在", "details 猫咪面包店", "page 3 of 45: 41-45", "recommend 2"), recorder.calls);
    }

    @Test
    public void eachFailingReplyCallsOnFailureOnceWithTheServersCodeOrTheFallback() {
        // Each case is an event type, a payload and the expected line. Type 0 with a JSON body
        // still reports its code and message, while type 0 with an exception gives -1. Type 5 with
        // a non-string or non-JSON payload also gives -1. JSON carrying only code and message is
        // passed through, even with code 0.
        Object[][] cases = {
                {0, "{\"code\":500,\"msg\":\"服务器错误\"}", "500 服务器错误"},
                {0, new IOException("refused"), "-1 请求失败"},
                {5, 42, "-1 请求失败"},
                {5, "<html>", "-1 请求失败"},
                {5, "{\"code\":403,\"msg\":\"签名错误\"}", "403 签名错误"},
                {5, "{\"code\":0,\"msg\":\"ok\"}", "0 ok"},
        };
        for (Object[] c : cases) {
            Recorder recorder = new Recorder();
            OnHttpsEventListener[] listeners = {
                    new BookDetailsHttpListener(new BookDetailsModelImpl(), recorder),
                    new CatalogueHttpListener(new CatalogueModelImpl(), recorder, 1),
                    new RecommendHttpListener(new RecommendModelImpl(), recorder)};
            for (OnHttpsEventListener listener : listeners) {
                // All three listeners get the same event and must each report it exactly once.
                listener.onHttpEvent((Integer) c[0], c[1]);
            }
            assertEquals(Arrays.asList(c[2], c[2], c[2]), recorder.calls);
        }
    }
}
