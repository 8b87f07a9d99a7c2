package com.belronor.mapsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Map;

/**
 * Null-safe object helpers.
 */
public final class ObjUtils {

    private ObjUtils() {
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hashCode(Object... values) {
        return values.length == 1 ? (values[0] == null ? 0 : values[0].hashCode())
                : Arrays.hashCode(values);
    }

    /**
     * Orders nulls first; two values that are not Comparable compare equal.
     */
    @SuppressWarnings("unchecked")
    public static int compareTo(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof Comparable ? ((Comparable<Object>) a).compareTo(b) : 0;
    }

    /**
     * The Activity behind a context, or null when it has none.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The value saved under key, or def when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPref(SharedPreferences pref, String key, T def) {
        Map<String, ?> all = pref.getAll();
        return all.containsKey(key) ? (T) all.get(key) : def;
    }
}
