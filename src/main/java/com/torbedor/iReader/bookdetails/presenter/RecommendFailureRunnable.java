package com.torbedor.iReader.bookdetails.presenter;

/**
 * Delivers a recommend failure on the UI thread. view is read when the runnable runs, and the
 * reply is dropped if the view is detached by then.
 */
final class RecommendFailureRunnable implements Runnable {
    private BookDetailsRecommendCallback callback;
    private int code;
    private String msg;

    RecommendFailureRunnable(BookDetailsRecommendCallback callback, int code, String msg) {
        this.callback = callback;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public final void run() {
        if (callback.presenter.view != null) {
            callback.presenter.view.onRecommendFailure(code, msg);
        }
    }
}
