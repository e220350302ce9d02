/*
 * Opens a recommended book when its item is tapped. It takes the entry at that position in the
 * fragment's recommendation list and opens it by id, with 1 as the chapter id.
 */
package com.torbedor.iReader.bookdetails.fragment;

import com.torbedor.iReader.bookdetails.adpter.BookInfoAdapter;
import com.torbedor.iReader.bookdetails.bean.BookInfoBean;
import com.torbedor.ireadercartoon.plugin.PluginRely;

class BookDetailBookInfoClickListener implements BookInfoAdapter.BookInfoItemClickListener {

    final BookDetailFragment fragment;

    BookDetailBookInfoClickListener(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // position must be a valid index into mRecommendList, because no range check is made here.
        BookInfoBean bean = fragment.mRecommendList.get(position);
        PluginRely.openCartoonByChapterId(String.valueOf(bean.id), 1);
    }
}
