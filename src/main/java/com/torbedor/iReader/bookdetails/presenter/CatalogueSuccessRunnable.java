package com.torbedor.iReader.bookdetails.presenter;

import com.torbedor.iReader.bookdetails.bean.CataloguePageInfo;

import java.util.List;

/**
 * The field named presenter holds the catalogue callback. The view is reached through it when the
 * runnable runs, and the reply is dropped if the view is detached by then.
 */
final class CatalogueSuccessRunnable implements Runnable {
    private BookDetailsCatalogueCallback presenter;
    private List list;
    private CataloguePageInfo pageInfo;

    CatalogueSuccessRunnable(BookDetailsCatalogueCallback presenter, List list, CataloguePageInfo pageInfo) {
        this.presenter = presenter;
        this.list = list;
        this.pageInfo = pageInfo;
    }

    @Override
    public final void run() {
        if (presenter.presenter.view != null) {
            presenter.presenter.view.onCatalogueSucceed(list, pageInfo);
        }
    }
}
