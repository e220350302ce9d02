package com.torbedor.iReader.bookdetails.presenter;

import java.util.List;

/**
 * Delivers the recommend list to the view on the UI thread. view is read when the runnable runs,
 * and the reply is dropped if the view is detached by then.
 */
final class RecommendSuccessRunnable implements Runnable {
    private BookDetailsRecommendCallback presenter;
    private List list;

    RecommendSuccessRunnable(BookDetailsRecommendCallback presenter, List list) {
        this.presenter = presenter;
        this.list = list;
    }

    @Override
    public final void run() {
        if (presenter.presenter.view != null) {
            presenter.presenter.view.onRecommendSucceed(list);
        }
    }
}
