package com.torbedor.iReader.bookdetails.presenter;

import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.iReader.bookdetails.bean.CataloguePageInfo;

import java.util.List;

/**
 * Delivers a catalogue page to the details view on the UI thread. The view is read through the
 * catalogue callback's presenter when the runnable runs, and the reply is dropped if the view is
 * detached by then.
 */
final class CatalogueSuccessRunnable implements Runnable {
    private BookDetailsCatalogueCallback callback;
    private List<CatalogueBean> list;
    private CataloguePageInfo pageInfo;

    CatalogueSuccessRunnable(BookDetailsCatalogueCallback callback, List<CatalogueBean> list, CataloguePageInfo pageInfo) {
        this.callback = callback;
        this.list = list;
        this.pageInfo = pageInfo;
    }

    @Override
    public final void run() {
        if (callback.presenter.view != null) {
            callback.presenter.view.onCatalogueSucceed(list, pageInfo);
        }
    }
}
