/*
 * Opens the tapped catalogue chapter by pairing the fragment's book id with the id of the entry at
 * that position in the fragment's catalogue list.
 */
package com.torbedor.iReader.bookdetails.fragment;

import com.torbedor.iReader.bookdetails.adpter.CatalogueAdapter;
import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.ireadercartoon.plugin.PluginRely;

class BookDetailCatalogueClickListener implements CatalogueAdapter.CatalogueItemClickListener {
    final BookDetailFragment fragment;

    BookDetailCatalogueClickListener(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // position must be a valid index into mCatalogueList, because no range check is made here.
        CatalogueBean bean = fragment.mCatalogueList.get(position);
        PluginRely.openCartoonByChapterId(fragment.bookId, bean.id);
    }
}
