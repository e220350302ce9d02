/*
 * Details response that inherits the status code and message, and wraps a body holding the preview
 * image list, book info, statistics and latest chapter.
 */
package com.torbedor.iReader.bookdetails.bean;

import java.util.List;

public class BookDetailsResponse extends BaseResponse {


    /**
     * thumbnails  书籍预览图列表
     * book  书籍详情
     * stat 书籍统计
     * chapter  书籍最后章节
     */
    public Body body;

    public static class Body {
        public long time;
        public List<BookDetailsThumbsBean> thumbnails;
        public BookDetailsInfoBean book;
        public BookDetailsStatBean stat;
        public BookDetailsChapterBean chapter;
    }
}
