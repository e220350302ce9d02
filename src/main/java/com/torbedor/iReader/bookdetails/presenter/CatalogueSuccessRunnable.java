package com.torbedor.iReader.bookdetails.presenter;

import com.torbedor.iReader.bookdetails.bean.CataloguePageInfo;

import java.util.List;

/**
 * The field named presenter holds the catalogue callback. The view is reached through it when the
 * runnable runs.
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
        presenter.presenter.view.onCatalogueSucceed(list, pageInfo);
    }
}
