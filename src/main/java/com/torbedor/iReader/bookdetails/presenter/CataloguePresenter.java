/*
 * Lets a catalogue view attach, detach, load a page by number and size, and get a sorted copy of a
 * list of entries.
 */
package com.torbedor.iReader.bookdetails.presenter;

import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.iReader.bookdetails.view.CatalogueCallback;

import java.util.List;

public interface CataloguePresenter {
    void attachView(CatalogueCallback view);

    void detachView();

    void getCatalogue(String book_id, int page, int pageSize);

    List<CatalogueBean> sort(List<CatalogueBean> catalogues, boolean isReverse);
}
