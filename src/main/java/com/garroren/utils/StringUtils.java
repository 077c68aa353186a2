package com.garroren.utils;

import java.util.Collection;

/**
 * Null-safe emptiness checks for text, lists and plain objects.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /**
     * For a model object "not empty" only means "not null".
     */
    public static boolean isNotEmpty(Object object) {
        return object != null;
    }
}
