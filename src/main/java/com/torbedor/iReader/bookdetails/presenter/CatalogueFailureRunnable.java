package com.torbedor.iReader.bookdetails.presenter;

/**
 * Delivers a catalogue failure on the UI thread through the catalogue callback's presenter. The
 * view is read when the runnable runs, and the reply is dropped if the view is detached by then.
 */
final class CatalogueFailureRunnable implements Runnable {
    private BookDetailsCatalogueCallback presenter;
    private int code;
    private String message;

    CatalogueFailureRunnable(BookDetailsCatalogueCallback presenter, int code, String msg) {
        this.presenter = presenter;
        this.code = code;
        this.message = msg;
    }

    @Override
    public final void run() {
        if (presenter.presenter.view != null) {
            presenter.presenter.view.onCatalogueFailure(code, message);
        }
    }
}
