/*
 * Static helpers that split on a literal separator and join strings without regular expressions;
 * the two methods share no state.
 */
package com.belbetor.android.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers for the connections and the DAO.
 */
public class StringUtils {

    /**
     * Splits at every occurrence of the literal separator (no regular expression). Empty parts are
     * kept, also at the ends, so "a=" gives {"a", ""} and a string without the separator gives
     * itself alone.
     */
    public static String[] split(String s, String sep) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        // The search resumes after the whole separator. With "a==b" and "=" the found indexes are
        // 1 and then 2, so the parts are "a", "" and "b".
        int index = s.indexOf(sep, start);
        while (index >= 0) {
            parts.add(s.substring(start, index));
            start = index + sep.length();
            index = s.indexOf(sep, start);
        }
        // The remainder after the last separator is always added, which is why a trailing
        // separator yields a final empty part.
        parts.add(s.substring(start));
        return parts.toArray(new String[0]);
    }

    /**
     * Joins the parts in order; a null part is written as "null", as string concatenation does.
     */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
