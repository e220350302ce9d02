package com.torbedor.iReader.bookdetails.presenter;

import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.iReader.bookdetails.bean.CataloguePageInfo;

import java.util.List;

/**
 * Delivers a catalogue page to the view on the UI thread. view is read when the runnable runs,
 * and the reply is dropped if the view is detached by then.
 */
final class CataloguePresenterSuccessRunnable implements Runnable {
    private CataloguePresenterImpl presenter;
    private int page;
    private List<CatalogueBean> list;
    private CataloguePageInfo pageInfo;

    CataloguePresenterSuccessRunnable(CataloguePresenterImpl presenter, int page, List<CatalogueBean> list, CataloguePageInfo pageInfo) {
        this.presenter = presenter;
        this.page = page;
        this.list = list;
        this.pageInfo = pageInfo;
    }

    @Override
    public final void run() {
        if (presenter.view != null) {
            presenter.view.getCatalogueSucceed(page, list, pageInfo);
        }
    }
}
