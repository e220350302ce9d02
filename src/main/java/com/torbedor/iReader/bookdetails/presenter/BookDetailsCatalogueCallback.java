/*
 * Adapts catalogue replies for the book details screen. It first checks that the presenter still
 * has a view, then posts the result to the UI thread, where the runnable checks the view again. On
 * success the page number is dropped, because the details view receives only the list and page
 * info.
 */
package com.torbedor.iReader.bookdetails.presenter;

import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.iReader.bookdetails.bean.CataloguePageInfo;
import com.torbedor.iReader.bookdetails.model.CatalogueModel;
import com.torbedor.utils.HandlerUtil;

import java.util.List;

final class BookDetailsCatalogueCallback implements CatalogueModel.CatalogueCallback {
    final BookDetailsPresenterImpl presenter;

     BookDetailsCatalogueCallback(BookDetailsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSucceed(int page, List<CatalogueBean> list, CataloguePageInfo pageInfo) {
        if (presenter.view == null) {
            return;
        }
        HandlerUtil.runOnUiThread(new CatalogueSuccessRunnable(this, list, pageInfo));
    }

    @Override
    public final void onFailure(int code, String msg) {
        if (presenter.view == null) {
            return;
        }
        HandlerUtil.runOnUiThread(new CatalogueFailureRunnable(this, code, msg));
    }
}
