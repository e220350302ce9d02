/*
 * Reports a catalogue page request. On success it echoes the requested page number along with the
 * entries and page info.
 */
package com.torbedor.iReader.bookdetails.view;

import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.iReader.bookdetails.bean.CataloguePageInfo;

import java.util.List;

public interface CatalogueCallback {

    void getCatalogueSucceed(int requestPage, List<CatalogueBean> cataloguesList, CataloguePageInfo cataloguePageInfo);

    void getCatalogueFailure(int code, String msg);

}
