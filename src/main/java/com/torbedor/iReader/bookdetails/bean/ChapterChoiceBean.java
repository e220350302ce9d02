/*
 * One page choice for the range dialog: a 1-based page number and its label.
 */
package com.torbedor.iReader.bookdetails.bean;

public class ChapterChoiceBean {
    public int page;
    public String text;
}
