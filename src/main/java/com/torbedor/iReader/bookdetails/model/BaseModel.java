package com.torbedor.iReader.bookdetails.model;

import com.alibaba.fastjson.JSON;
import com.torbedor.utils.LOG;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared parsers for a reply. Those for an error reply fall back to a default when the body is
 * not JSON or lacks the field.
 */
public class BaseModel {

    /**
     * Returns the body's "msg", or the fixed fallback message if it is absent or unparsable.
     */
    protected static String parseMessage(String data) {
        String msg = "请求失败";
        try {
            JSONObject json = new JSONObject(data);
            msg = json.optString("msg", msg);
        } catch (JSONException e) {
            LOG.E("BaseModel", e.getMessage());
        }
        return msg;
    }

    /**
     * Returns the body's "code", or -1 if it is absent or unparsable.
     */
    protected static int parseCode(String data) {
        int code = -1;
        try {
            JSONObject json = new JSONObject(data);
            code = json.optInt("code", code);
        } catch (JSONException e) {
            LOG.E("BaseModel", e.getMessage());
        }
        return code;
    }

    /**
     * Returns the reply read as clazz, or null if it is not JSON of that shape.
     */
    protected static <T> T parseResponse(String data, Class<T> clazz) {
        try {
            return JSON.parseObject(data, clazz);
        } catch (com.alibaba.fastjson.JSONException e) {
            LOG.E("BaseModel", e.getMessage());
            return null;
        }
    }
}
