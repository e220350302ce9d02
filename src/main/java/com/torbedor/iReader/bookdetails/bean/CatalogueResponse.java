/*
 * Catalogue response whose body holds one page of chapter entries together with its paging
 * information.
 */
package com.torbedor.iReader.bookdetails.bean;

import java.util.List;

public class CatalogueResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public CataloguePageInfo page;
        public List<CatalogueBean> list;
    }
}
