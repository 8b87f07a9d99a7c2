package com.belronor.mapsdk.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's configuration: the entries the app gives ({@link #cfg}, such as "sdkapikey",
 * "fdshost" and "rasterhost") and the settings the API key was provisioned with (keys, product
 * sets and which data the key may show), loaded by {@link WSIMapMetaJson}.
 */
public final class WSIMapMeta {

    /**
     * The app's configuration entries.
     */
    public static final Map<String, String> cfg = Collections.synchronizedMap(new HashMap<>());

    /**
     * The provisioned settings; empty until a key is provisioned.
     */
    private static volatile Map<String, Object> settings = Collections.emptyMap();

    private WSIMapMeta() {
    }

    /**
     * Loads the settings last provisioned on this device, so the Mapbox key is known before the
     * API key is checked again.
     */
    static void initMapSDK(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        Map<String, Object> cached = WSIMapMetaJson.loadCachedSettings(prefs);
        if (cached != null) {
            settings = cached;
        }
    }

    /**
     * Copies the app's parameters into the configuration.
     */
    static <V> void take(Map<String, V> params) {
        for (Map.Entry<String, V> entry : params.entrySet()) {
            cfg.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }
    }

    static void setSettings(Map<String, Object> provisioned) {
        settings = provisioned;
    }

    static boolean cfgHas(String key) {
        return !TextUtils.isEmpty(cfg.get(key));
    }

    static String getApiKey() {
        return cfg.get("sdkapikey");
    }

    /**
     * A "mapboxkey" the app gives goes before the provisioned one.
     */
    static String getMapboxKey() {
        return cfgHas("mapboxkey") ? cfg.get("mapboxkey") : getString("mapboxKey");
    }

    static String getSunKey() {
        return getString("sunAPIKey");
    }

    static String getSunProductSet() {
        return getString("sunProductSet");
    }

    static String getSunPrivateRadarProductSet() {
        return getString("sunPrivateRadarProductSet");
    }

    static String getSunNexradEastProductSet() {
        return getString("sunNexradEastProductSet");
    }

    static String getRadarStatusMapId() {
        return getString("mapID");
    }

    /**
     * "dataAccess" lists the data the key may show, such as "weather,traffic".
     */
    static boolean hasWeatherAccess() {
        return getDataAccess().contains("weather");
    }

    static boolean hasTrafficAccess() {
        return getDataAccess().contains("traffic");
    }

    static boolean hasSmartRadarAccess() {
        return "true".equalsIgnoreCase(getString("smartRadar"));
    }

    /**
     * @return the names of the overlays the key may show, or null before provisioning
     */
    static Set<String> getMapOverlays() {
        return getNames("mapOverlays");
    }

    /**
     * @return the names of the raster layers the key may show, or null before provisioning
     */
    static Set<String> getMapImages() {
        return getNames("mapImages");
    }

    private static String getDataAccess() {
        String dataAccess = getString("dataAccess");
        return dataAccess == null ? "" : dataAccess.toLowerCase();
    }

    private static String getString(String key) {
        Object value = settings.get(key);
        return value == null ? null : value.toString();
    }

    private static Set<String> getNames(String key) {
        Object value = settings.get(key);
        if (!(value instanceof List)) {
            return null;
        }
        Set<String> names = new HashSet<>();
        for (Object item : (List<?>) value) {
            Object name = item instanceof Map ? ((Map<?, ?>) item).get("name") : item;
            if (name != null) {
                names.add(name.toString());
            }
        }
        return names;
    }
}
