/*
 * Holds the status code and message fields that the response classes inherit.
 */
package com.torbedor.iReader.bookdetails.bean;

public class BaseResponse {
    public int code;
    public String msg;
}
