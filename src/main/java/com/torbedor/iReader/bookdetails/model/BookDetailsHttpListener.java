/*
 * Turns the failure and response events of a details request into a callback call. A reply that
 * parses with code 0 and has a body goes to onSucceed, split into book, stat, chapter and
 * thumbnails. Anything else goes through the model's notifyFailure, and all other events are
 * ignored.
 */
package com.torbedor.iReader.bookdetails.model;

import com.torbedor.iReader.bookdetails.bean.BookDetailsResponse;
import com.torbedor.net.OnHttpsEventListener;

final class BookDetailsHttpListener implements OnHttpsEventListener {

    private BookDetailsModelImpl model;
    private BookDetailsModel.BookDetailsCallback callback;

    BookDetailsHttpListener(BookDetailsModelImpl model, BookDetailsModel.BookDetailsCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(int event, Object data) {
        // event 0 reports a failed request, event 5 delivers the response
        switch (event) {
            case 0:
                model.notifyFailure(data, callback);
                break;
            case 5:
                // Data that is not a String cannot be parsed, so notifyFailure reports it with
                // code -1 and the default message.
                if (!(data instanceof String)) {
                    model.notifyFailure(data, callback);
                    return;
                }
                String string = (String) data;
                //使用fastjson解析
                BookDetailsResponse result = BaseModel.parseResponse(string, BookDetailsResponse.class);
                // Example: {"code":3,"msg":"x"} parses but its code is 3, so notifyFailure
                // re-reads the raw string and the callback gets onFailure(3, "x").
                if (result == null || result.code != 0 || result.body == null) {
                    model.notifyFailure(data, callback);
                } else {
                    callback.onSucceed(result.body.book, result.body.stat, result.body.chapter,
                                       result.body.thumbnails);
                }
                break;
            default:
                break;
        }
    }
}
