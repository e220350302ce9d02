/*
 * Builds and sends the chapter list request for one page and maps failed replies to a code and
 * message. CatalogueHttpListener keeps the page number and calls notifyFailure when the request or
 * the reply fails.
 */
package com.torbedor.iReader.bookdetails.model;

import com.torbedor.login.open.ZYLoginUtil;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.network.URL;
import com.torbedor.network.net.HttpsChannel;
import com.torbedor.utils.ZYUrlParamUtil;

import java.util.HashMap;
import java.util.Map;

public final class CatalogueModelImpl extends BaseModel implements CatalogueModel {

    @Override
    public final void getCatalogue(String bookId, final int page, int pageSize, CatalogueCallback callback) {
        // No callback means no one to report to, so no request is made.
        if (callback == null) {
            return;
        }
        OnHttpsEventListener listener = new CatalogueHttpListener(this, callback, page);
        HttpsChannel channel = new HttpsChannel(listener);
        String url = URL.appendURLParam(URL.URL_BASE_PHP + "/bookstore/cartoon/chapter/list");
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        // page and pageSize are sent as decimal strings; for example, page 1 and size 3 become "1"
        // and "3".
        params.put("page", page + "");
        params.put("size", pageSize + "");
        params.put("usr", ZYLoginUtil.getUserName());
        // Signing runs after all four values are put, so addSignParam receives the full map.
        ZYUrlParamUtil.addSignParam(params);
        url = ZYUrlParamUtil.appendUrlQuery(url, params);
        channel.getUrlString(url);
    }

    static void notifyFailure(CatalogueModelImpl model, Object data, CatalogueCallback callback) {
        // Non-JSON or field-less bodies fall back to -1 and the default message inside parseCode
        // and parseMessage.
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
