/*
 * Serves the catalogue screen: getCatalogue forwards a page request to its CatalogueModelImpl,
 * with the presenter itself as callback. Replies are posted to the UI thread and given to the
 * attached view together with the requested page number. sort works only on a copy of the list it
 * is given. The runnables read view when they run, so detachView stops later deliveries.
 */
package com.torbedor.iReader.bookdetails.presenter;

import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.iReader.bookdetails.bean.CatalogueDownComparator;
import com.torbedor.iReader.bookdetails.bean.CataloguePageInfo;
import com.torbedor.iReader.bookdetails.bean.CatalogueUpComparator;
import com.torbedor.iReader.bookdetails.model.CatalogueModel;
import com.torbedor.iReader.bookdetails.model.CatalogueModelImpl;
import com.torbedor.iReader.bookdetails.view.CatalogueCallback;
import com.torbedor.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CataloguePresenterImpl implements CatalogueModel.CatalogueCallback, CataloguePresenter {

    private CatalogueModel catalogueModel;

    CatalogueCallback view;

    @Override
    public final List<CatalogueBean> sort(List<CatalogueBean> catalogues, boolean isReverse) {
        // Copying leaves the caller's list in its original order; a null list throws
        // NullPointerException here.
        List<CatalogueBean> sorted = new ArrayList<>(catalogues);
        // Collections.sort is stable, so entries the comparator rates equal keep their relative
        // order.
        Collections.sort(sorted, isReverse ? new CatalogueDownComparator() : new CatalogueUpComparator());
        return sorted;
    }

    public CataloguePresenterImpl(CatalogueCallback view) {
        attachView(view);
        // Unlike the details presenter, this one creates its model up front, so getCatalogue can
        // use it without a null check.
        catalogueModel = new CatalogueModelImpl();
    }

    @Override
    public final void attachView(CatalogueCallback view) {
        this.view = view;
    }

    @Override
    public final void detachView() {
        this.view = null;
    }


    @Override
    public final void getCatalogue(String book_id, int page, int pageSize) {

        catalogueModel.getCatalogue(book_id, page, pageSize, this);

    }


    @Override
    public void onSucceed(final int page, final List<CatalogueBean> list, final CataloguePageInfo pageInfo) {
        // view is checked again in the runnable, since it can be detached before that runs.
        if (view == null) {
            return;
        }
        HandlerUtil.runOnUiThread(new CataloguePresenterSuccessRunnable(this, page, list, pageInfo));
    }

    @Override
    public void onFailure(final int code, final String msg) {
        if (view == null) {
            return;
        }
        HandlerUtil.runOnUiThread(new CataloguePresenterFailureRunnable(this, code, msg));
    }
}
