/*
 * Plain data holder for a book's latest chapter: its id, name and update time.
 */
package com.torbedor.iReader.bookdetails.bean;

public class BookDetailsChapterBean {
    /**
     * 最后更新到的章节ID
     */
    public int id;
    /**
     * 最后更新到的章节名称
     */
    public String name;
    /**
     * 更新时间
     */
    public long update_time;
}
