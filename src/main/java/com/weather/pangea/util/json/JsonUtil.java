/*
 * Turns org.json trees into plain Java maps and lists. convertToMap and convertToList hand each
 * value to convert, which recurses into nested objects and arrays. convert also turns
 * JSONObject.NULL into null, so the result holds no JSONObject or JSONArray.
 */
package com.weather.pangea.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON helpers.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /**
     * Converts an object to a map, its arrays to lists and its nested objects to maps; JSON null
     * becomes null.
     */
    public static Map<String, Object> convertToMap(JSONObject json) throws JSONException {
        // Sized to the key count; a HashMap keeps no key order, so the order in the JSON is lost.
        Map<String, Object> map = new HashMap<>(json.length());
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A key whose value is JSON null stays in the map with a null value.
            map.put(key, convert(json.get(key)));
        }
        return map;
    }

    private static List<Object> convertToList(JSONArray json) throws JSONException {
        List<Object> list = new ArrayList<>(json.length());
        for (int i = 0; i < json.length(); i++) {
            list.add(convert(json.get(i)));
        }
        return list;
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return convertToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return convertToList((JSONArray) value);
        }
        // JSONObject.NULL is a single sentinel object, so it is matched by identity; strings,
        // numbers and booleans pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }
}
