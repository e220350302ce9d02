/*
 * Formats a millisecond timestamp as a year-month-day string, reusing one shared Date and one
 * shared SimpleDateFormat across every call.
 */
package com.torbedor.iReader.bookdetails.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {
    private final static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static Date date = new Date();

    public static String getTimeStr(long time) {
        date.setTime(time);
        return dateFormat.format(date);
    }

}
