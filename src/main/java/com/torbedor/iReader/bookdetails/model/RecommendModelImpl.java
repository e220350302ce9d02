/*
 * Builds and sends the recommend request for a book and maps failed replies to a code and message
 * through BaseModel's parsers. RecommendHttpListener receives the channel's events and calls
 * notifyFailure.
 */
package com.torbedor.iReader.bookdetails.model;

import com.torbedor.login.open.ZYLoginUtil;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.network.URL;
import com.torbedor.network.net.HttpsChannel;
import com.torbedor.utils.ZYUrlParamUtil;

import java.util.HashMap;
import java.util.Map;

public final class RecommendModelImpl extends BaseModel implements RecommendModel {

    @Override
    public final void getRecommend(String bookId, RecommendCallback callback) {
        // Without a callback the result would go nowhere, so nothing is sent.
        if (callback == null) {
            return;
        }
        OnHttpsEventListener listener = new RecommendHttpListener(this, callback);
        HttpsChannel channel = new HttpsChannel(listener);
        String url = URL.appendURLParam(URL.URL_BASE_PHP + "/bookstore/cartoon/book/recommend");
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("usr", ZYLoginUtil.getUserName());
        // addSignParam gets the map only after book_id and usr are put.
        ZYUrlParamUtil.addSignParam(params);
        url = ZYUrlParamUtil.appendUrlQuery(url, params);
        channel.getUrlString(url);
    }

    static void notifyFailure(RecommendModelImpl model, Object data, RecommendCallback callback) {
        // String data is read for code and msg, with fallbacks of -1 and the default message;
        // non-String data gets those values directly.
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
