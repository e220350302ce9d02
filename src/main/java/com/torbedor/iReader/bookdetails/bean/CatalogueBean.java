package com.torbedor.iReader.bookdetails.bean;

/**
 * One catalogue row. The comparators sort by its id, and opening a chapter passes that id on.
 */
public class CatalogueBean {
    public int id;
    /**
     * 章节名
     */
    public String name;
    /**
     * 是否需要付费
     */
    public int fee;
    /**
     * 更新时间
     */
    public long update_time;
    /**
     * 章节权限类型
     */
    public int type;
}
