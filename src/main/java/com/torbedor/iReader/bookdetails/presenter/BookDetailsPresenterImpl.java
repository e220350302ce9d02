/*
 * Drives the book details screen: one getBookDetails call sends a details, a catalogue and a
 * recommend request for the same book. Each reply is posted to the UI thread and handed to the
 * attached view. The presenter is itself the details callback, while catalogue and recommend
 * replies go through small wrapper callbacks. view is shared with those wrappers and the
 * runnables, which read it when they run, so detachView stops later deliveries.
 */
package com.torbedor.iReader.bookdetails.presenter;

import com.torbedor.iReader.bookdetails.bean.BookDetailsChapterBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsInfoBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsStatBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsThumbsBean;
import com.torbedor.iReader.bookdetails.model.BookDetailsModel;
import com.torbedor.iReader.bookdetails.model.BookDetailsModelImpl;
import com.torbedor.iReader.bookdetails.model.CatalogueModel;
import com.torbedor.iReader.bookdetails.model.CatalogueModelImpl;
import com.torbedor.iReader.bookdetails.model.RecommendModel;
import com.torbedor.iReader.bookdetails.model.RecommendModelImpl;
import com.torbedor.iReader.bookdetails.view.BookDetailsCallback;
import com.torbedor.utils.HandlerUtil;

import java.util.List;

public class BookDetailsPresenterImpl implements BookDetailsModel.BookDetailsCallback, BookDetailsPresenter {

    private BookDetailsModel detailsModel;
    private CatalogueModel catalogueModel;
    private RecommendModel recommendModel;
    /**
     * Package-private so the callbacks and runnables in this package can read it; it is null after
     * detachView.
     */
    BookDetailsCallback view;


    public BookDetailsPresenterImpl(BookDetailsCallback view) {
        attachView(view);

    }

    @Override
    public final void attachView(BookDetailsCallback view) {
        this.view = view;
    }

    @Override
    public final void detachView() {
        this.view = null;
    }


    @Override
    public final void getBookDetails(String bookId) {
        // Models are created on first use and kept for later calls.
        if (detailsModel == null) {
            detailsModel = new BookDetailsModelImpl();
        }
        detailsModel.getDetails(bookId, this);

        if (catalogueModel == null) {
            catalogueModel = new CatalogueModelImpl();
        }
        // The details screen asks only for the first catalogue page, with three entries.
        catalogueModel.getCatalogue(bookId, 1, 3, new BookDetailsCatalogueCallback(this));

        if (recommendModel == null) {
            recommendModel = new RecommendModelImpl();
        }
        recommendModel.getRecommend(bookId, new BookDetailsRecommendCallback(this));

    }



    @Override
    public void onSucceed(final BookDetailsInfoBean book, final BookDetailsStatBean stat,
                          final BookDetailsChapterBean chapter, final List<BookDetailsThumbsBean> thumbnails) {
        // Checked here and again in the runnable, since the view can be detached between posting
        // and running.
        if (view == null) {
            return;
        }

        HandlerUtil.runOnUiThread(new BookDetailsSuccessRunnable(this,book,stat,chapter,thumbnails));
    }

    @Override
    public void onFailure(final int code, final String msg) {
        if (view == null) {
            return;
        }
        HandlerUtil.runOnUiThread(new BookDetailsFailureRunnable(this,code,msg));
    }
}
