/*
 * Receives the outcomes of three separate requests: book details, catalogue and recommendations.
 * Each has its own success method carrying the parsed beans, and its own failure method carrying
 * an integer code and a message.
 */
package com.torbedor.iReader.bookdetails.view;

import com.torbedor.iReader.bookdetails.bean.BookDetailsChapterBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsInfoBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsStatBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsThumbsBean;
import com.torbedor.iReader.bookdetails.bean.BookInfoBean;
import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.iReader.bookdetails.bean.CataloguePageInfo;

import java.util.List;

public interface BookDetailsCallback {

    /**
     * A details success delivers four results together: info, statistics, chapter data and a list
     * of thumbs entries.
     */
    void onBookDetailsSucceed(BookDetailsInfoBean infoBean,
                              BookDetailsStatBean statBean,
                              BookDetailsChapterBean chapterBean,
                              List<BookDetailsThumbsBean> thumbsList);

    void onBookDetailsFailure(int code, String msg);

    void onCatalogueSucceed(List<CatalogueBean> cataloguesList,CataloguePageInfo pageInfo);

    void onCatalogueFailure(int code, String msg);

    void onRecommendSucceed(List<BookInfoBean> recommendList);

    void onRecommendFailure(int code, String msg);
}
