package com.torbedor.iReader.bookdetails.presenter;

/**
 * Delivers a catalogue failure on the UI thread through the catalogue callback's presenter. The
 * view is read when the runnable runs, and the reply is dropped if the view is detached by then.
 */
final class CatalogueFailureRunnable implements Runnable {
    private BookDetailsCatalogueCallback callback;
    private int code;
    private String message;

    CatalogueFailureRunnable(BookDetailsCatalogueCallback callback, int code, String msg) {
        this.callback = callback;
        this.code = code;
        this.message = msg;
    }

    @Override
    public final void run() {
        if (callback.presenter.view != null) {
            callback.presenter.view.onCatalogueFailure(code, message);
        }
    }
}
