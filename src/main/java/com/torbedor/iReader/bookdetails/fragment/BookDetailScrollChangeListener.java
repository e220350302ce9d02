/*
 * Fades the detail header in as the page scrolls, using scrollY divided by the fragment's
 * maxHeight as the header's opacity.
 */
package com.torbedor.iReader.bookdetails.fragment;

import android.view.View;

class BookDetailScrollChangeListener implements View.OnScrollChangeListener {
    final BookDetailFragment fragment;

    BookDetailScrollChangeListener(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // For example, with maxHeight 400 and scrollY 100 the ratio is 0.25.
        float percent = scrollY / (float) fragment.maxHeight;
        fragment.headerContainer.setAlpha(percent);
        // With a large header picture, the white back icon fades out while the black one fades in,
        // so their two alphas always sum to 1.
        if (fragment.hasHeaderBigPic) {
            fragment.mBackBtnImgWhite.setAlpha(1.0f - percent);
            fragment.mBackBtnImgBlack.setAlpha(percent);
        }
    }
}
