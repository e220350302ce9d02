package com.torbedor.iReader.bookdetails.presenter;

/**
 * Delivers a details failure to the view on the UI thread. view is read when the runnable runs,
 * and the reply is dropped if the view is detached by then.
 */
final class BookDetailsFailureRunnable implements Runnable {
    private BookDetailsPresenterImpl presenter;
    private int code;
    private String msg;

    BookDetailsFailureRunnable(BookDetailsPresenterImpl presenter, int code, String msg) {
        this.presenter = presenter;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public final void run() {
        if (presenter.view != null) {
            presenter.view.onBookDetailsFailure(code, msg);
        }
    }
}
