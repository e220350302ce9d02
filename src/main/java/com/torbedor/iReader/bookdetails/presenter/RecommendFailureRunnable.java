package com.torbedor.iReader.bookdetails.presenter;

/**
 * Delivers a recommend failure on the UI thread. view is read when the runnable runs, and the
 * reply is dropped if the view is detached by then.
 */
final class RecommendFailureRunnable implements Runnable {
    private BookDetailsRecommendCallback presenter;
    private int code;
    private String msg;

    RecommendFailureRunnable(BookDetailsRecommendCallback presenter, int code, String msg) {
        this.presenter = presenter;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public final void run() {
        if (presenter.presenter.view != null) {
            presenter.presenter.view.onRecommendFailure(code, msg);
        }
    }
}
