/*
 * Plain field holder for one book's descriptive details, such as state, authors, description,
 * tags, chapter and word counts, cover picture and ISBN. Its public fields use snake_case names
 * matching the keys of the data it is filled from, and it is carried as the book field of a
 * details response body.
 */
package com.torbedor.iReader.bookdetails.bean;

import java.util.List;

public class BookDetailsInfoBean {

    public int id;
    public String name;
    /**
     * 状态
     */
    public String complete_state;
    /**
     * 上架时间
     */
    public String put_away_date;
    public String disclaimer;
    /**
     * 作家列表
     */
    public List<AuthorsBean> authors;
    /**
     * 简介
     */
    public String desc;
    /**
     * 标签
     */
    public List<String> tags;
    /**
     * 章节数
     */
    public int chapter_count;
    /**
     * 封面图
     */
    public String pic;
    public String head_pic;
    public String cp_name;
    /**
     * 版权声明
     */
    public String copyright_code;
    /**
     * ISBN
     */
    public String isbn;
    /**
     * 总字数
     */
    public int word_count;


    /**
     * One entry of the authors list, with a numeric type, a name and text.
     */
    public static class AuthorsBean {
        /**
         * 类型
         */
        public int type;
        public String name;
        public String text;
    }
}
