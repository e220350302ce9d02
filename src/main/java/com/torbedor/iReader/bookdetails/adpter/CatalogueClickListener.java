/*
 * Passes a tap on a catalogue row to the adapter's item listener, using the position stored when
 * the row was bound and doing nothing when no listener is set.
 */
package com.torbedor.iReader.bookdetails.adpter;

import android.view.View;

final class CatalogueClickListener implements View.OnClickListener {

    private CatalogueAdapter adapter;
    private int position;

    CatalogueClickListener(CatalogueAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
