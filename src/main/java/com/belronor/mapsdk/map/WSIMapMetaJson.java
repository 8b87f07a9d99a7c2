package com.belronor.mapsdk.map;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.belronor.mapsdk.log.MLog;
import com.belronor.mapsdk.utils.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks the SDK's API key with the provisioning server and loads the settings it was provisioned
 * with into {@link WSIMapMeta}. The server answers
 * {@code {"features":[{"settings":[{"mapboxKey":..,"sunAPIKey":..,"dataAccess":..,..}]}]}}; the
 * first settings entry is used. A 400 refuses the key at once; any other failure falls back to
 * the settings stored from the last answer for the same key, if there are any.
 */
public final class WSIMapMetaJson {

    /**
     * The provisioning server's URL, the API key filled in; a setting, so runs and tests can point
     * it at another server.
     */
    public static String API_SETTINGS_URL = "https://config.mapservice.example/api/v1/features?key=%s&type=MobileMapSDK";

    private static final String PREF_SETTINGS = "wsiMapApiSettings";
    private static final String PREF_SETTINGS_KEY = "wsiMapApiSettingsKey";
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    /**
     * When the key was last authorized, in milliseconds; 0 while it is not.
     */
    static volatile long apiAuthorizedTime = 0;

    private WSIMapMetaJson() {
    }

    /**
     * Told when the settings of a key are loaded.
     */
    public interface ApiSettingsListener {
        void onComplete(Map<String, Object> cfg);
    }

    /**
     * Passes the completion on to the listener set last, which may change while a load runs.
     */
    public static class RedirectListener implements ApiSettingsListener {
        private volatile ApiSettingsListener listener;

        public void setListener(ApiSettingsListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(Map<String, Object> cfg) {
            ApiSettingsListener current = listener;
            if (current != null) {
                current.onComplete(cfg);
            }
        }
    }

    static boolean isApiAuthorized() {
        return apiAuthorizedTime != 0;
    }

    /**
     * Loads the settings of the key in the background; the listener is told on the main thread,
     * and only when the key is authorized.
     */
    static void loadAndParseApiSettings(final SharedPreferences prefs, final String apiKey,
                                        final ApiSettingsListener listener) {
        WSIMapMeta.cfg.put("sdkapikey", apiKey);
        LOADER.execute(() -> {
            Map<String, Object> settings = fetchSettings(prefs, apiKey);
            if (settings == null) {
                apiAuthorizedTime = 0;
                WSIMapMeta.setSettings(Collections.<String, Object>emptyMap());
                return;
            }
            WSIMapMeta.setSettings(settings);
            apiAuthorizedTime = System.currentTimeMillis();
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(settings));
        });
    }

    /**
     * @return the settings stored from the last answer, or null if none are stored
     */
    static Map<String, Object> loadCachedSettings(SharedPreferences prefs) {
        String json = prefs.getString(PREF_SETTINGS, null);
        try {
            return json == null ? null : parseSettings(json);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static Map<String, Object> fetchSettings(SharedPreferences prefs, String apiKey) {
        String url = String.format(Locale.US, API_SETTINGS_URL, apiKey);
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            MLog.e.tagMsg("WSIMapMetaJson", "Bad settings URL ", url);
            return null;
        }
        try (Response response = NetworkUtils.getOkHttpClient()
                .newCall(new Request.Builder().url(httpUrl).build()).execute()) {
            if (response.code() == 400) {
                MLog.e.tagMsg("WSIMapMetaJson", "API key refused ", response.body().string());
                prefs.edit().remove(PREF_SETTINGS).remove(PREF_SETTINGS_KEY).apply();
                return null;
            }
            if (response.isSuccessful()) {
                String json = response.body().string();
                Map<String, Object> settings = parseSettings(json);
                if (settings != null) {
                    prefs.edit().putString(PREF_SETTINGS, json).putString(PREF_SETTINGS_KEY, apiKey).apply();
                    return settings;
                }
            }
            MLog.e.tagMsg("WSIMapMetaJson", "Settings failed with status ", response.code());
        } catch (IOException | JsonParseException e) {
            MLog.e.tagMsg("WSIMapMetaJson", "Settings failed ", e);
        }
        return apiKey.equals(prefs.getString(PREF_SETTINGS_KEY, null)) ? loadCachedSettings(prefs) : null;
    }

    /**
     * @return the first settings entry of the first feature, or null if there is none
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> parseSettings(String json) {
        Map<String, Object> root = new Gson().fromJson(json, Map.class);
        Object features = root == null ? null : root.get("features");
        if (!(features instanceof List) || ((List<?>) features).isEmpty()
                || !(((List<?>) features).get(0) instanceof Map)) {
            return null;
        }
        Object settings = ((Map<String, Object>) ((List<?>) features).get(0)).get("settings");
        if (!(settings instanceof List) || ((List<?>) settings).isEmpty()
                || !(((List<?>) settings).get(0) instanceof Map)) {
            return null;
        }
        return (Map<String, Object>) ((List<?>) settings).get(0);
    }
}
