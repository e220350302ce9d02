/*
 * Contract for fetching one page of a book's catalogue. onSucceed returns the requested page
 * number with the entries and page info; onFailure returns a code and message.
 */
package com.torbedor.iReader.bookdetails.model;

import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.iReader.bookdetails.bean.CataloguePageInfo;

import java.util.List;

public interface CatalogueModel {

    void getCatalogue(String bookId, int page, int pageSize, CatalogueCallback callback);

    interface CatalogueCallback {

        void onSucceed(int page, List<CatalogueBean> list, CataloguePageInfo pageInfo);

        void onFailure(int code, String msg);
    }
}
