package com.torbedor.iReader.bookdetails.bean;

/**
 * Describe: 分页
 */
public class CataloguePageInfo {
    /**
     * 当前页
     */
    public int current_page;
    /**
     * 每页数量
     */
    public int page_size;
    /**
     * 总页数
     */
    public int total_page;
    /**
     * 章节总数量
     */
    public int total_record;
}
