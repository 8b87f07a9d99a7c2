/*
 * Reads typed values out of a feature property map. A String value is parsed and a Number is
 * converted. A missing key, a null value, any other type or an unparsable string falls back to the
 * caller's default.
 */
package com.belronor.mapsdk.drawOverlays;

import java.util.Map;

public class PropertiesUtil {
    private PropertiesUtil() { }

    public static double getDouble(final Map<String, Object> properties,
                            final String key,
                            final double defaultValue) {
        Object obj = properties.get(key);
        if(obj instanceof String) {
            try {
                // Accepts any text that Double.parseDouble accepts; e.g. "2.5" gives 2.5, while
                // "abc" gives the default.
                return Double.parseDouble(obj.toString());
            } catch (NumberFormatException ignored) {
                //Not a parsable String so return default value;
            }
        } else if(obj instanceof Number){
            return ((Number) obj).doubleValue();
        }
        return defaultValue;
    }

    public static float getFloat(final Map<String, Object> properties,
                                  final String key,
                                  final float defaultValue) {
        Object obj = properties.get(key);
        if(obj instanceof String) {
            try {
                return Float.parseFloat(obj.toString());
            } catch (NumberFormatException ignored) {
                //Not a parsable String so return default value;
            }
        } else if(obj instanceof Number){
            return ((Number) obj).floatValue();
        }
        return defaultValue;
    }

    public static int getInt(final Map<String, Object> properties,
                           final String key,
                           final int defaultValue) {

        Object obj = properties.get(key);
        if(obj instanceof String) {
            try {
                // Only integer text parses, so "3.9" yields the default.
                return Integer.parseInt(obj.toString());
            } catch (NumberFormatException ignored) {
                //Not a parsable String so return default value;
            }
        } else if(obj instanceof Number){
            // Fractions are truncated toward zero; e.g. a Double 3.9 gives 3.
            return ((Number) obj).intValue();
        }
        return defaultValue;
    }

    public static String getString(final Map<String, Object> properties,
                           final String key,
                           final String defaultValue) {
        Object obj = properties.get(key);
        // Only real String values count; a Number such as 5 returns the default, not "5".
        if(obj instanceof String) {
            return (String) obj;
        }
        return defaultValue;
    }
}
