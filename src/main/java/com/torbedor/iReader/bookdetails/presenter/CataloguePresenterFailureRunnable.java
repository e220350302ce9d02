package com.torbedor.iReader.bookdetails.presenter;

/**
 * Delivers a catalogue failure to the view on the UI thread. view is read when the runnable runs,
 * and the reply is dropped if the view is detached by then.
 */
final class CataloguePresenterFailureRunnable implements Runnable {
    private CataloguePresenterImpl presenter;
    private int code;
    private String msg;

    CataloguePresenterFailureRunnable(CataloguePresenterImpl presenter, int code, String msg) {
        this.presenter = presenter;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public final void run() {
        if (presenter.view != null) {
            presenter.view.getCatalogueFailure(code, msg);
        }
    }
}
