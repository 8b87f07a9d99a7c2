/*
 * Fills in detail properties for a list of map callouts along two independent paths, both started
 * by fetchDetailsFor. A background thread downloads JSON for each callout that carries an
 * alert_details_api URL, flattens the alertDetail object into a map with lower-cased keys, and
 * stores it when it differs from the current details. Meanwhile, Rx subscriptions ask data feature
 * or data vector layers for feature details and keep the first non-null result. Both paths call
 * the listener after storing; the thread path calls it off the caller's thread. cancel interrupts
 * the thread and disposes the subscriptions.
 */
package com.belronor.mapsdk.map;

import android.text.TextUtils;

import com.weather.pangea.layer.overlay.DataFeatureLayer;
import com.weather.pangea.mapbox.layer.vector.DataVectorLayer;
import com.belronor.mapsdk.log.MLog;
import com.belronor.mapsdk.utils.NetworkUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used to provide details for callout bubbles on a map
 */

public class WSIMapCalloutDetailProvider {

    /**
     * Listener used to communicate changes to this object
     */
    public interface ChangeListener {
        /** Type intended to indicate that callout details of some property has changed */
        void detailsUpdated();
    }

    /**
     * Read once per instance at construction; it replaces the {apiKey} placeholder in each detail
     * URL.
     */
    private final String sunApiKey = WSIMapMeta.getSunKey();

    private Thread thread;

    private CompositeDisposable compositeDisposable;

    private static final int uuid = 0;

    /**
     * Stores only the first non-null detail: once detailProperties is set, later results,
     * including those from the download thread, are ignored here, and a failed subscription passes
     * null so nothing changes.
     */
    private static void detailsUpdatedRx(ChangeListener listener, WSIMapCalloutInfo calloutInfo, Map<String, Object> detail) {
        if (detail != null && calloutInfo.detailProperties == null) {
            calloutInfo.detailProperties = detail;
            listener.detailsUpdated();
        }
    }

    private static boolean loadAndParseJsonWxInfo(String url, String preamble, Map<String, Object> detail) {
        String why = "";
        boolean ok = false;
        // Makes at most two attempts. A non-empty body ends the loop whether or not parsing
        // succeeded, and an IOException other than a socket timeout ends it too, so only an empty
        // body or a timeout leads to the second attempt.
        for (int i = 0; i < 2 && !ok; ++i) {
            try {
                String s = NetworkUtils.loadResourceAsString(url, "UTF-8");
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.length() != 0) {
                            // The payload must wrap its fields in an object named by preamble; if
                            // that object is missing, getJSONObject throws and the catch records
                            // the reason.
                            json = json.getJSONObject(preamble);
                            parseJson(json, detail);
                            ok = true;
                        } else {
                            why = "no data";
                        }
                    } catch (JSONException e) {
                        why = e.toString();
                    }
                    // only an empty response is retried
                    break;
                } else {
                    why = "empty";
                }
            } catch (IOException e) {
                why = e.toString();
                if (!(e instanceof SocketTimeoutException)) {
                    break;
                }
            }
        }
        // why keeps only the last failure reason; for example, an empty body followed by a timeout
        // logs only the timeout.
        if (!ok) {
            MLog.e.tagMsg("loadAndParseJsonWxInfo", "loadAndParseJsonWxInfo ", why);
        }
        return ok;
    }

    private static void parseJson(final JSONObject json, Map<String, Object> detail) {
        for (final Iterator<String> it = json.keys(); it.hasNext(); ) {
            final String key = it.next();
            try {
                ArrayList<Object> list = new ArrayList<>();
                // A key whose value is an array of objects becomes a list of maps, each parsed
                // recursively. If getJSONArray or any element fails, the partial list is discarded
                // and the catch stores the value through getString instead; a key that fails both
                // is dropped. Keys are lower-cased with Locale.US so the result does not depend on
                // the device locale.
                JSONArray jsonArray = json.getJSONArray(key);
                for (int i = 0; i != jsonArray.length(); ++i) {
                    Map<String, Object> m = new HashMap<>();
                    JSONObject j = jsonArray.getJSONObject(i);
                    parseJson(j, m);
                    list.add(m);
                }
                detail.put(key.toLowerCase(Locale.US), list);
            } catch (JSONException e) {
                final String val;
                try {
                    val = json.getString(key);
                    detail.put(key.toLowerCase(Locale.US), val);
                } catch (JSONException e2) {
                }
            }
        }
    }

    /**
     * <p>Asks provider to stop loading any details</p>
     */
    public void cancel() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // A disposed container disposes whatever is added later, so the next fetch makes a new one.
            this.compositeDisposable = null;
        }
    }

    /**
     * <p>Fetched details for all elements of specified <code>callouts</code></p>
     *
     * @param callouts   collection of elements used to fetch details for
     * @param listener   listener used to communicate changes
     */
    public void fetchDetailsFor(final WSIMapCalloutInfoList callouts, final WSIMapCalloutDetailProvider.ChangeListener listener) {
        // Each call replaces the thread field without stopping an earlier thread, so cancel
        // interrupts only the most recent one.
        thread = new Thread() {
            @Override
            public void run() {
                for (final WSIMapCalloutInfo calloutInfo : callouts) {
                    // Only callouts whose alert_details_api property is a String are downloaded;
                    // any others are skipped without a log.
                    Object calloutV = calloutInfo.properties.get("alert_details_api");
                    if (calloutV instanceof String) {
                        String callout = calloutV.toString().replace("{apiKey}", sunApiKey);
                        Map<String, Object> detail = new HashMap<>();
                        if (loadAndParseJsonWxInfo(callout, "alertDetail", detail)) {
                            // only notify when the details actually changed
                            if (!Objects.equals(calloutInfo.detailProperties, detail)) {
                                calloutInfo.detailProperties = detail;
                                listener.detailsUpdated();
                            }
                        }
                    }
                }
            }
        };
        thread.start();
        // clear disposes the previous call's subscriptions but keeps the container usable, unlike
        // the dispose in cancel.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        } else {
            compositeDisposable = new CompositeDisposable();
        }

        for (final WSIMapCalloutInfo calloutInfo : callouts) {
            // Both layer types are handled the same way; a callout whose feature belongs to any
            // other layer gets no Rx lookup and relies only on the download path.
            if (calloutInfo.feature.getLayer() instanceof DataFeatureLayer) {
                DataFeatureLayer compositeLayer = (DataFeatureLayer) calloutInfo.feature.getLayer();
                compositeDisposable.add(compositeLayer.getFeatureDetails(calloutInfo.feature).subscribe(detail -> {
                    detailsUpdatedRx(listener, calloutInfo, detail);
                }, throwable -> {
                    detailsUpdatedRx(listener, calloutInfo, null);
                }));
            } else if (calloutInfo.feature.getLayer() instanceof DataVectorLayer) {
                DataVectorLayer compositeLayer = (DataVectorLayer) calloutInfo.feature.getLayer();
                compositeDisposable.add(compositeLayer.getFeatureDetails(calloutInfo.feature).subscribe(detail -> {
                    detailsUpdatedRx(listener, calloutInfo, detail);
                }, throwable -> {
                    detailsUpdatedRx(listener, calloutInfo, null);
                }));
            }
        }
    }

}
