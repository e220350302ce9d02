/*
 * Recommendation response whose book list sits two levels deep, under body and then guess.
 */
package com.torbedor.iReader.bookdetails.bean;

import java.util.List;

public class BookRecResponse extends BaseResponse {


    public Body body;

    public static class Body {

        public Guess guess;
    }

    public static class Guess {
        public List<BookInfoBean> list;
    }
}
