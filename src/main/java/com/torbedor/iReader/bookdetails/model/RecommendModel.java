/*
 * Contract for fetching recommended books for a given book; results arrive either as a list or as
 * a code and message.
 */
package com.torbedor.iReader.bookdetails.model;

import com.torbedor.iReader.bookdetails.bean.BookInfoBean;

import java.util.List;

public interface RecommendModel {

    void getRecommend(String bookId, RecommendCallback callback);

    interface RecommendCallback {

        void onSucceed(List<BookInfoBean> list);

        void onFailure(int code, String msg);
    }
}
