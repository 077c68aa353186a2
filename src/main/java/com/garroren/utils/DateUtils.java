/*
 * Formats and parses date text with a new SimpleDateFormat on each call, so no instance of that
 * non-thread-safe class is shared. The one-argument parse tries each pattern in turn and returns
 * the first one that succeeds.
 */
package com.garroren.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text as the server sends and expects it: "yyyy-MM-dd HH:mm:ss" unless a caller passes its
 * own format. Null dates format to "", and text that does not parse gives null.
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Patterns tried by the one-argument parsers, longest first; schedules store their time
     * without seconds.
     */
    private static final String[] PATTERNS = {DATE_TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static Date now() {
        return new Date();
    }

    public static String format(Date date) {
        // Locale.CHINA fixes the digits and symbols, whatever the device locale is.
        return format(date, new SimpleDateFormat(DATE_TIME, Locale.CHINA));
    }

    public static String format(Date date, SimpleDateFormat format) {
        return date == null ? "" : format.format(date);
    }

    public static Date parse(String text) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        // The order matters: SimpleDateFormat.parse(String) accepts a match at the start of the
        // text, so the date-only pattern on its own would take date-time text and drop the time.
        // Text with minutes but no seconds fails the first pattern and is read by the second.
        for (String pattern : PATTERNS) {
            Date date = parse(text, new SimpleDateFormat(pattern, Locale.CHINA));
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    public static Date parse(String text, SimpleDateFormat format) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        try {
            // The format's own leniency applies. A default SimpleDateFormat is lenient, so an
            // out-of-range day rolls into the next month instead of failing.
            return format.parse(text);
        } catch (ParseException e) {
            // A failed parse gives null instead of throwing, so callers must check for null.
            return null;
        }
    }
}
