package com.torbedor.utils.dao;

/**
 * Stand-in for the host app's shelf row.
 */
public class BookItem {
    public int mBookID;
    public String mName;
    public String mCoverPath;
    public String infos;
    public int mAutoOrder;
    /**
     * 1 once the reader has added the book to the shelf.
     */
    public int mIsOperateADDBK;
}
