package com.torbedor.iReader.bookdetails.bean;

/**
 * Pair of image addresses for one preview: the original and the display version.
 */
public class BookDetailsThumbsBean {
    /**
     * 原图地址
     */
    public String ori;
    /**
     * 展示图地址
     */
    public String show;
}
