/*
 * Adapts recommend replies for the book details screen. If the presenter still has a view, the
 * list or the failure is posted to the UI thread, where the runnable checks the view once more
 * before calling it.
 */
package com.torbedor.iReader.bookdetails.presenter;

import com.torbedor.iReader.bookdetails.bean.BookInfoBean;
import com.torbedor.iReader.bookdetails.model.RecommendModel;
import com.torbedor.utils.HandlerUtil;

import java.util.List;

final class BookDetailsRecommendCallback implements RecommendModel.RecommendCallback {
    final BookDetailsPresenterImpl presenter;

    BookDetailsRecommendCallback(BookDetailsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSucceed(List<BookInfoBean> list) {
        if (presenter.view == null) {
            return;
        }
        HandlerUtil.runOnUiThread(new RecommendSuccessRunnable(this, list));
    }

    @Override
    public final void onFailure(int code, String msg) {
        if (presenter.view == null) {
            return;
        }
        HandlerUtil.runOnUiThread(new RecommendFailureRunnable(this, code, msg));
    }
}
