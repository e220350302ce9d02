/*
 * When clicked, shows the book's brief text at full length by lifting its line limit, and hides
 * the expand button.
 */
package com.torbedor.iReader.bookdetails.fragment;

import android.view.View;

class BookDetailExpandClickListener implements View.OnClickListener {
    final BookDetailFragment fragment;
    BookDetailExpandClickListener(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bookBriefInfo.setMaxLines(Integer.MAX_VALUE);
        fragment.bookBriefInfoExpandBtn.setVisibility(View.GONE);
    }
}
