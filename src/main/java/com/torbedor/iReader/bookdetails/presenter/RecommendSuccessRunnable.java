package com.torbedor.iReader.bookdetails.presenter;

import com.torbedor.iReader.bookdetails.bean.BookInfoBean;

import java.util.List;

/**
 * Delivers the recommend list to the view on the UI thread. view is read when the runnable runs,
 * and the reply is dropped if the view is detached by then.
 */
final class RecommendSuccessRunnable implements Runnable {
    private BookDetailsRecommendCallback callback;
    private List<BookInfoBean> list;

    RecommendSuccessRunnable(BookDetailsRecommendCallback callback, List<BookInfoBean> list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        if (callback.presenter.view != null) {
            callback.presenter.view.onRecommendSucceed(list);
        }
    }
}
