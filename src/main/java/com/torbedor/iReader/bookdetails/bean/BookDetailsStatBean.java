package com.torbedor.iReader.bookdetails.bean;

/**
 * Book statistics: the counts are ints, while the rating is kept as a String.
 */
public class BookDetailsStatBean {
    /**
     * 推荐票数
     */
    public int vote_num;
    /**
     * 总人气
     */
    public int popularity;
    public int book_uv;
    /**
     * 评分
     */
    public String book_rating;
}
