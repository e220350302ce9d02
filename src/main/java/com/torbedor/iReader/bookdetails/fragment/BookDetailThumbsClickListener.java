/*
 * Preview-image item click handler bound to the book detail fragment; its onItemClick body is
 * empty, so a tap has no effect.
 */
package com.torbedor.iReader.bookdetails.fragment;

import com.torbedor.iReader.bookdetails.adpter.ThumbsAdapter;

class BookDetailThumbsClickListener implements ThumbsAdapter.ThumbsItemClickListener {
    final BookDetailFragment fragment;

    BookDetailThumbsClickListener(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {

    }
}
