/*
 * Contract for fetching one book's details. The reply comes back through BookDetailsCallback:
 * onSucceed gets the book, stat, chapter and thumbnails, and onFailure gets a code and message.
 */
package com.torbedor.iReader.bookdetails.model;

import com.torbedor.iReader.bookdetails.bean.BookDetailsChapterBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsInfoBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsStatBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsThumbsBean;

import java.util.List;

public interface BookDetailsModel {

    void getDetails(String bookId, BookDetailsCallback callback);


    interface BookDetailsCallback {

        void onSucceed(BookDetailsInfoBean book, BookDetailsStatBean stat, BookDetailsChapterBean chapter,
                       List<BookDetailsThumbsBean> thumbnails);

        void onFailure(int code, String msg);
    }


}
