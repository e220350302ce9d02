/*
 * Builds and sends the book detail request and turns failed replies into a code and message with
 * the parsers of BaseModel. BookDetailsHttpListener receives the channel's events and calls back
 * into notifyFailure.
 */
package com.torbedor.iReader.bookdetails.model;

import com.torbedor.login.open.ZYLoginUtil;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.network.URL;
import com.torbedor.network.net.HttpsChannel;
import com.torbedor.utils.ZYUrlParamUtil;

import java.util.HashMap;
import java.util.Map;

public final class BookDetailsModelImpl extends BaseModel implements BookDetailsModel {

    @Override
    public final void getDetails(String bookId, BookDetailsCallback callback) {
        // With no callback there is nobody to tell the result, so no request is sent.
        if (callback == null) {
            return;
        }
        OnHttpsEventListener listener = new BookDetailsHttpListener(this, callback);
        HttpsChannel channel = new HttpsChannel(listener);

        String url = URL.appendURLParam(URL.URL_BASE_PHP + "/bookstore/cartoon/book/detail");
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("usr", ZYLoginUtil.getUserName());
        // Signing runs after book_id and usr are put, so the map handed to addSignParam already
        // holds them.
        ZYUrlParamUtil.addSignParam(params);
        url = ZYUrlParamUtil.appendUrlQuery(url, params);
        channel.getUrlString(url);
    }

    protected final void notifyFailure(Object data, BookDetailsCallback callback) {
        // A String body is read for its code and msg fields, falling back to -1 and the default
        // message; any other data gets those defaults directly.
        if (data instanceof String) {
            String string = (String) data;
            int code = parseCode(string);
            String msg = parseMessage(string);
            callback.onFailure(code, msg);
        } else {
            callback.onFailure(-1, "请求失败");
        }
    }
}
