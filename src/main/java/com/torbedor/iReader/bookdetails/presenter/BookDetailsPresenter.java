/*
 * Lets a details view attach, detach and request one book's details.
 */
package com.torbedor.iReader.bookdetails.presenter;

import com.torbedor.iReader.bookdetails.view.BookDetailsCallback;

public interface BookDetailsPresenter {

    void attachView(BookDetailsCallback view);

    void detachView();

    void getBookDetails(String bookId);
}
