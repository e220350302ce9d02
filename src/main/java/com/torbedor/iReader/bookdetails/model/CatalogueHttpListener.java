/*
 * Handles the events of one catalogue page request. A parsed reply with code 0 and a body goes to
 * onSucceed together with the requested page, and everything else is reported through
 * CatalogueModelImpl.notifyFailure. Events other than 0 and 5 are ignored.
 */
package com.torbedor.iReader.bookdetails.model;

import com.torbedor.iReader.bookdetails.bean.CatalogueResponse;
import com.torbedor.net.OnHttpsEventListener;

final class CatalogueHttpListener implements OnHttpsEventListener {

    private CatalogueModelImpl model;
    private CatalogueModel.CatalogueCallback callback;
    /**
     * Page number the request asked for, kept so the reply can be matched to it; this is not the
     * page info the server returns.
     */
    private int page;

    CatalogueHttpListener(CatalogueModelImpl model, CatalogueModel.CatalogueCallback callback, int page) {
        this.model = model;
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void onHttpEvent(int event, Object data) {
        // event 0 reports a failed request, event 5 delivers the response
        switch (event) {
            case 0:
                CatalogueModelImpl.notifyFailure(model, data, callback);
                break;
            case 5:
                if (!(data instanceof String)) {
                    CatalogueModelImpl.notifyFailure(model, data, callback);
                    return;
                }
                String string = (String) data;
                //使用fastjson解析
                CatalogueResponse result = BaseModel.parseResponse(string, CatalogueResponse.class);
                if (result == null || result.code != 0 || result.body == null) {
                    CatalogueModelImpl.notifyFailure(model, data, callback);
                } else {
                    // page is the request's own number, while result.body.page is the server's
                    // page info; both are passed on.
                    callback.onSucceed(page, result.body.list, result.body.page);
                }
                break;
            default:
                break;
        }
    }
}
