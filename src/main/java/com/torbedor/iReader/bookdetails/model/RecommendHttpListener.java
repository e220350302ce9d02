/*
 * Handles the events of one recommend request. Only a reply with code 0, a body and a guess
 * section counts as a success, and its list is handed to onSucceed. Every other case goes through
 * RecommendModelImpl.notifyFailure, and other events are ignored.
 */
package com.torbedor.iReader.bookdetails.model;

import com.torbedor.iReader.bookdetails.bean.BookRecResponse;
import com.torbedor.net.OnHttpsEventListener;

final class RecommendHttpListener implements OnHttpsEventListener {

    private RecommendModelImpl model;
    private RecommendModel.RecommendCallback callback;

    RecommendHttpListener(RecommendModelImpl model, RecommendModel.RecommendCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(int event, Object data) {
        // event 0 reports a failed request, event 5 delivers the response
        switch (event) {
            case 0:
                RecommendModelImpl.notifyFailure(model, data, callback);
                break;
            case 5:
                if (!(data instanceof String)) {
                    RecommendModelImpl.notifyFailure(model, data, callback);
                    return;
                }
                String string = (String) data;
                //使用fastjson解析
                BookRecResponse result = BaseModel.parseResponse(string, BookRecResponse.class);
                // guess must be present, but guess.list itself is not checked and may reach
                // onSucceed as null. Example: {"code":0,"body":{}} fails here and yields
                // onFailure(0, ...) with the default message.
                if (result == null
                        || result.code != 0
                        || result.body == null
                        || result.body.guess == null) {
                    RecommendModelImpl.notifyFailure(model, data, callback);
                } else {
                    callback.onSucceed(result.body.guess.list);
                }
                break;
            default:
                break;
        }
    }
}
