/*
 * Thumbnail and original image addresses for one picture.
 */
package com.torbedor.iReader.bookdetails.bean;

public class SimplePicBean {
    /**
     * 缩略图
     */
    public String thumb;
    /**
     * 原图
     */
    public String orgThumb;
}
