/*
 * Forwards a tap from the page-range adapter to the dialog's listener, turning the tapped position
 * into the matching choice. When the list is missing or the position is out of range, null is
 * still passed to the listener.
 */
package com.torbedor.iReader.bookdetails.dialog;

import com.torbedor.iReader.bookdetails.adpter.ChapterChoiceAdapter;
import com.torbedor.iReader.bookdetails.bean.ChapterChoiceBean;

final class DialogItemClickBridge implements ChapterChoiceAdapter.ChapterItemClickListener {
    private ChapterChoiceDialog dialog;
    DialogItemClickBridge(ChapterChoiceDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(int position) {
        ChapterChoiceBean bean = null;
        if (dialog.choices!=null && position < dialog.choices.size()) {
            bean = dialog.choices.get(position);
        }
        ChapterChoiceDialog.ChapterChoiceListener listener = dialog.listener;
        if (listener != null) {
            listener.onClick(bean);
        }
    }
}
