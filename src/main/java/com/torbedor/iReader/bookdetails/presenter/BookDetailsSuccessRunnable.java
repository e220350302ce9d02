package com.torbedor.iReader.bookdetails.presenter;

import com.torbedor.iReader.bookdetails.bean.BookDetailsChapterBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsInfoBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsStatBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsThumbsBean;

import java.util.List;

/**
 * Delivers a details success to the view on the UI thread. presenter.view is read when the
 * runnable runs, not when it is posted, and the reply is dropped if the view is detached by then.
 */
final class BookDetailsSuccessRunnable implements Runnable {
    private BookDetailsPresenterImpl presenter;
    private BookDetailsInfoBean info;
    private BookDetailsStatBean stat;
    private BookDetailsChapterBean chapter;
    private List<BookDetailsThumbsBean> thumbnails;

    BookDetailsSuccessRunnable(BookDetailsPresenterImpl presenter, BookDetailsInfoBean info, BookDetailsStatBean stat, BookDetailsChapterBean chapter, List<BookDetailsThumbsBean> thumbnails) {
        this.presenter = presenter;
        this.info = info;
        this.stat = stat;
        this.chapter = chapter;
        this.thumbnails = thumbnails;
    }

    @Override
    public final void run() {
        if (presenter.view != null) {
            presenter.view.onBookDetailsSucceed(info, stat, chapter, thumbnails);
        }
    }
}
