/*
 * Keeps the status of the configured radars current. start first queues a restore of the copy
 * saved in SharedPreferences, then schedules a poll every five minutes on the same single-thread
 * scheduler, so the restore runs first and no two tasks overlap. Each poll fetches JSON and keeps
 * only radars whose site is a registered attributes key. When the result differs from the current
 * map, the poll swaps in the new map and saves it. It then sends a local broadcast whose action
 * extra is ready, changed or error.
 */
package com.belronor.mapsdk.radar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belronor.mapsdk.log.MLog;
import com.belronor.mapsdk.log.MapConfigInfo;
import com.belronor.mapsdk.utils.NetworkUtils;
import com.belronor.mapsdk.utils.ObjUtils;
import com.belronor.mapsdk.utils.WLatLng;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadarStatusManager {
    /**
     * These are the values of the INTENT_RADAR_STATUS_ACTION extra: CHANGED when a poll altered
     * the map, ERROR on a network or JSON failure, and READY otherwise.
     */
    static final String RADAR_STATUS_CHANGED = "radarStatusChanged";
    static final String RADAR_STATUS_ERROR = "radarStatusError";
    /**
     * Preference key under which the statuses are saved as a string set in saveToString format.
     */
    private static final String PREF_KEY_STATUS_SET_V2 = "radarStatusSet_v2";
    private static final String RADAR_STATUS_READY = "radarStatusReady";
    /**
     * The radar-config server's status URL (key and map id are filled in); a setting, so runs and
     * tests can point it at another server.
     */
    public static String RADAR_STATUS_URL = "https://radar-config" +
            ".example/api/v1/radars/status?key=%s&map_id=%s";
    /**
     * Static, so every manager shares it. Keys arrive as radarId but are matched against each
     * server entry's site_id, so a radar is kept only when its site equals a registered key.
     */
    private static final Map<String, RadarAttributes> mRadarAttributes = new HashMap<>();
    private static final long RADAR_STATUS_INTERVAL_MIN = 5;
    /**
     * Also serves as the SharedPreferences file name in the constructor.
     */
    static final String INTENT_RADAR_STATUS = "radarStatus";
    static final String INTENT_RADAR_STATUS_ACTION = "radarStatusAction";
    private final Context mContext;
    private final String mMapId;

    private final String mApiKey;
    private final ScheduledThreadPoolExecutor mScheduler;
    private final SharedPreferences mPref;
    /**
     * The scheduler thread replaces this map as a whole rather than editing it in place; volatile
     * lets readers on other threads see the newest map.
     */
    private volatile RadarStatusMap mRadarStatusSet = new RadarStatusMap();

    private RadarStatusReceiver mRadarStatusReceiver;
    private ScheduledFuture<?> mRadarStatusTask;

    private StatusMsg statusMsg;

    public RadarStatusManager(Context context, String apiKey, String mapId) {

        mContext = context;
        // A single thread runs the restore and every poll in the order they were queued, never two
        // at once.
        mScheduler = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1);
        mPref = mContext.getSharedPreferences(INTENT_RADAR_STATUS, Context.MODE_PRIVATE);

        mApiKey = apiKey;
        mMapId = mapId;

    }

    /**
     * Replaces any earlier entry with the same id and returns the new one. Register radars before
     * polling, because the registered keys decide which radars a poll keeps.
     */
    public static RadarAttributes addRadarAttributes(String radarId, String name,
                                                     SweepArmSpeed speed, float armTransp,
                                                     Integer armTint) {
        mRadarAttributes.put(radarId, new RadarAttributes(radarId, name, speed, armTransp,
                armTint));
        return mRadarAttributes.get(radarId);
    }

    /**
     * Returns true only when a non-empty JSON object was fetched and parsed. An empty body or an
     * empty object returns false with no broadcast. IO and JSON errors, a missing radars array
     * among them, record the message and broadcast ERROR before returning false.
     */
    private boolean getRadarServerStatus() {
        // The two %s slots take the API key first, then the map id.
        String urlStr = String.format(Locale.US, RADAR_STATUS_URL, mApiKey, mMapId);
        try {
            String jsonStr = NetworkUtils.loadResourceAsString(urlStr, "UTF-8");

            if (TextUtils.isEmpty(jsonStr)) {
                MLog.d.tagMsg(this, RADAR_STATUS_URL, ", no radar status data");
                return false;
            }

            MLog.d.tagMsg(this, "json length=", jsonStr.length());
            try {
                JSONObject json = new JSONObject(jsonStr);

                // length counts top-level keys, so an empty object counts as no data.
                int n = json.length();
                if (n != 0) {
                    parseRadarStatusJson(json);
                    return true;

                } else {
                    MLog.e.tagMsg(this, RADAR_STATUS_URL, ", no radar status data");
                }
            } catch (JSONException e) {
                MLog.e.tagMsg(this, RADAR_STATUS_URL, e);
                setMessage(e);
                notifyRadarStatusReady(RADAR_STATUS_ERROR);
            }

        } catch (IOException e) {
            MLog.e.tagMsg(this, RADAR_STATUS_URL, e);
            setMessage(e);
            notifyRadarStatusReady(RADAR_STATUS_ERROR);
        }
        return false;
    }

    /**
     * Runs on the scheduler thread, ahead of any poll queued after it. Entries that createFrom cannot read are skipped. When nothing has
     * been saved yet, the map stays as it is and no broadcast is sent.
     */
    private void loadSavedRadarStatus() {
        mScheduler.execute(new Runnable() {
            public void run() {
                Set<String> set = ObjUtils.getPref(mPref, PREF_KEY_STATUS_SET_V2, null);
                if (set != null) {
                    RadarStatusMap newSet = new RadarStatusMap();

                    for (String text : set) {
                        RadarStatus is = RadarStatus.createFrom(text);
                        if (is != null) {
                            newSet.add(is);
                        }
                    }
                    // Restored entries are not filtered against the attributes map.
                    mRadarStatusSet = newSet;
                    MLog.d.tagMsg(this, "Radar status restored length=" + mRadarStatusSet.size());
                    notifyRadarStatusReady(RADAR_STATUS_READY);
                }
            }
        });
    }

    private void notifyRadarStatusReady(String action) {
        MLog.d.tagMsg(this, "Notify ready, RadarStatusSet=", mRadarStatusSet.size(), " action="
                , action);

        // LocalBroadcastManager delivers only inside this app; listeners register for
        // INTENT_RADAR_STATUS and read the action extra.
        Intent intent = new Intent(INTENT_RADAR_STATUS);
        intent.putExtra(INTENT_RADAR_STATUS_ACTION, action);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * An empty radars array leaves the current map and its saved copy untouched and sends READY.
     * Otherwise the rebuilt map is compared with the current one. For example, if only valid_time
     * changed, RadarStatus.equals ignores it, so the maps stay equal, nothing is saved and READY
     * is sent.
     */
    private void parseRadarStatusJson(JSONObject json) throws JSONException {
        RadarStatusMap newSet = new RadarStatusMap();
        Set<String> attributeKeys = mRadarAttributes.keySet();
        String action = RADAR_STATUS_READY;

        JSONArray radarArray = json.getJSONArray("radars");
        if (radarArray.length() > 0) {
            for (int i = 0; i != radarArray.length(); i++) {
                try {
                    JSONObject r = radarArray.getJSONObject(i);
                    RadarStatus status = new RadarStatus();
                    double x1 = r.getDouble("latitude");
                    double x2 = r.getDouble("longitude");
                    status.center = new WLatLng(x1, x2);
                    status.site = r.getString("site_id");
                    status.radarId = r.getString("layer_id");
                    status.status = r.getString("status");
                    status.lastUpdatedStr = r.getString("valid_time");
                    // optInt gives 0 when range_over_ground is missing. The getters above throw
                    // instead, and the entry is skipped.
                    status.rangeKm = r.optInt("range_over_ground");

                    // Keep only the radars requested in RadarAttributes.
                    if (RadarStatus.contains(attributeKeys, status)) {
                        newSet.add(status);
                    }

                } catch (Exception e) {
                    // A bad entry is logged and skipped, and the rest of the array is still read.
                    MLog.e.tagMsg("RadarStatus", e);
                }
            }

            if (!ObjUtils.equals(newSet, mRadarStatusSet)) {
                action = RADAR_STATUS_CHANGED;
                mRadarStatusSet = newSet;
                // Saving happens only on a change, so unchanged polls cause no write.
                saveRadarStatus();
            }
        }

        notifyRadarStatusReady(action);
    }

    private void saveRadarStatus() {
        Set<String> strSet = new HashSet<>();

        for (RadarStatus data : mRadarStatusSet.values()) {
            strSet.add(data.saveToString());
        }

        // apply writes in the background and reports no failure.
        mPref.edit().putStringSet(PREF_KEY_STATUS_SET_V2, strSet).apply();

        MLog.d.tagMsg(this, "Radar status saved length=" + mRadarStatusSet.size());
    }

    private void setMessage(Exception e) {
        statusMsg = new StatusMsg(e.getMessage());
    }

    /**
     * Never returns null. Before any error it creates an "unknown" message, which also enters the
     * StatusMsg history.
     */
    public StatusMsg getLastMessage() {
        if (statusMsg == null) statusMsg = new StatusMsg("unknown");
        return statusMsg;
    }

    /**
     * The lookup key is the status's site, the same key the poll filters against.
     */
    RadarAttributes getRadarAttributes(RadarStatus status) {
        return RadarStatus.get(mRadarAttributes, status);
    }

    RadarStatusMap getRadarStatusSet() {
        return mRadarStatusSet;
    }

    /**
     * Tries the layer name as an exact site key first, then falls back to a case-insensitive
     * substring search.
     */
    public RadarStatus getStatus(String layerName) {
        return getRadarStatusSet().find(layerName);
    }

    public boolean hasRadars() {
        return !mRadarAttributes.isEmpty();
    }

    /**
     * A second start while polling is active schedules no second poll, but it does queue another
     * restore.
     */
    public void start() {

        // Load saved settings.

        loadSavedRadarStatus();

        MLog.d.tagMsg(this, " start ", mRadarStatusReceiver, " #Attributes=", mRadarAttributes
                .size());

        if (mRadarStatusReceiver == null) {
            mRadarStatusReceiver = new RadarStatusReceiver(this);
            // With zero initial delay, the first poll runs right after the restore. The five
            // minutes count from the end of one run to the start of the next.
            mRadarStatusTask = mScheduler.scheduleWithFixedDelay(mRadarStatusReceiver, 0,
                    RADAR_STATUS_INTERVAL_MIN, TimeUnit.MINUTES);
        }

    }

    public void stop() {
        MLog.d.tagMsg(this, " stop ", mRadarStatusReceiver);
        if (mRadarStatusReceiver != null) {
            mScheduler.remove(mRadarStatusReceiver);
            if (mRadarStatusTask != null) {
                // cancel(false) lets a poll that is already running finish; clearing the receiver
                // lets a later start schedule again.
                mRadarStatusTask.cancel(false);
                mRadarStatusTask = null;
            }
            mRadarStatusReceiver = null;
        }
    }

    /**
     * Keyed by site. put is blocked so that entries go in only through add, which takes the key
     * from the status itself.
     */
    static class RadarStatusMap extends HashMap<String, RadarStatus> {
        void add(RadarStatus status) {
            super.put(status.site, status);
        }

        /**
         * Example: "GAXtilt1" is not a key, so it is lowercased to "gaxtilt1", which contains the
         * site "gax", and that status is returned. When several sites match, the first in hash
         * order wins; when none match, the result is null.
         */
        public RadarStatus find(String name) {
            RadarStatus is = super.get(name);
            if (is == null) {
                // This supports a layer name such as GAXtilt1 or GAXtilt2.
                name = name.toLowerCase(Locale.US);
                for (RadarStatus a : this.values()) {
                    if (
                            name.contains(a.site.toLowerCase(Locale.US))
                    ) {
                        return a;
                    }
                }
            }
            return is;
        }

        @Override
        @Deprecated
        public RadarStatus put(String key, RadarStatus value) {
            throw new UnsupportedOperationException("put, use add");
        }

    }

    static class RadarStatusReceiver implements Runnable {
        /**
         * Static and touched only in debug builds, where it logs the real gap between runs; the
         * first run logs 0.
         */
        static long mPrevTimeMilli = 0;
        final RadarStatusManager mRadarStatusManager;

        RadarStatusReceiver(RadarStatusManager owner) {
            mRadarStatusManager = owner;
        }

        public void run() {

            if (MapConfigInfo.isDebug) {
                if (mPrevTimeMilli == 0) {
                    mPrevTimeMilli = System.currentTimeMillis();
                }
                long t = System.currentTimeMillis() - mPrevTimeMilli;
                mPrevTimeMilli = System.currentTimeMillis();
                MLog.d.tagFmt(this, "Thread=%d, Interval=%d", Thread.currentThread().getId(), t);
            }
            // Catching Throwable keeps the periodic task alive, because scheduleWithFixedDelay
            // stops repeating once a run throws.
            try {
                // false also covers empty data, not only errors, so those cases are retried as
                // well.
                if (!mRadarStatusManager.getRadarServerStatus()) {
                    try {
                        // we got an error.  Wait a sec, and try again.  Note that if it fails
                        // again we'll wait until the next scheduled time to re-try again.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        MLog.e.tagMsg(this, e);
                    }
                    mRadarStatusManager.getRadarServerStatus();
                }
            } catch (Throwable t) {
                MLog.e.tagMsg(this, "status scheduler caught exception ", t);
            }
        }
    }
}
