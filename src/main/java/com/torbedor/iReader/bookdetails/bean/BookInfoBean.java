/*
 * Summary of one recommended book. The book-info click listener opens it by passing its id as a
 * string, with 1 as the chapter id.
 */
package com.torbedor.iReader.bookdetails.bean;

import java.util.List;

public class BookInfoBean {

    public int id;
    public String name;
    public String url;
    /**
     * 章节数量
     */
    public int chapter_count;
    /**
     * 状态
     */
    public String complete_state;
    /**
     * 推荐图
     */
    public String pic;
    /**
     * 标签
     */
    public List<String> tags;
    /**
     * 人气值
     */
    public int popularity;
}
