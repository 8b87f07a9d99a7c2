/*
 * Describes one radar site: its status, last-update text, center, ground range in kilometres and
 * layer id. RadarStatusManager persists records through the seven comma-separated fields that
 * saveToString writes and createFrom reads back. The static helpers key maps and sets by site.
 * Equality ignores lastUpdatedStr, so a record whose only change is its update time counts as
 * unchanged.
 */
package com.belronor.mapsdk.radar;

import com.belronor.mapsdk.utils.NavUtils;
import com.belronor.mapsdk.utils.ObjUtils;
import com.belronor.mapsdk.utils.WLatLng;
import com.belronor.mapsdk.utils.WLatLngBounds;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class RadarStatus {
    public static final String STATUS_OFFLINE = "offline";
    public static final String STATUS_ONLINE = "online";
    public WLatLng center;
    public String lastUpdatedStr;
    public String radarId;
    public int rangeKm;

    public String site;

    public String status;

    /**
     * These helpers use site as the key, as RadarStatusMap does.
     */
    static <Item> void add(Map<String, Item> map, RadarStatus item, Item value) {
        map.put(item.site, value);
    }

    static boolean contains(Set<String> set, RadarStatus status) {
        return set.contains(status.site);
    }

    /**
     * Returns null for null input, for any count of comma fields other than seven, and for a
     * number that fails to parse. Example: "S1,online,t,35.5,-97.25,230.6,L1" gives a center of
     * (35.5, -97.25) and a rangeKm of 231.
     */
    static RadarStatus createFrom(String s) {
        String[] tokens = (s != null) ? s.split(",") : null;
        if (tokens == null || tokens.length != 7) {
            return null;
        }

        RadarStatus status = null;
        try {
            int i = 0;

            status = new RadarStatus();
            status.site = tokens[i++];
            status.status = tokens[i++];
            status.lastUpdatedStr = tokens[i++];
            double x1 = Double.parseDouble(tokens[i++]);
            double x2 = Double.parseDouble(tokens[i++]);
            status.center = new WLatLng(x1, x2);
            status.rangeKm = (int) Math.round(Double.parseDouble(tokens[i++]));
            status.radarId = tokens[i++];

        } catch (Exception ex) {
            status = null;
        }
        return status;
    }

    static <Item> Item get(Map<String, Item> map, RadarStatus item) {
        return map.get(item.site);
    }

    static <Item> void remove(Map<String, Item> map, RadarStatus item) {
        map.remove(item.site);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RadarStatus)) return false;

        RadarStatus other = (RadarStatus) obj;

        return ObjUtils.equals(site, other.site)
                && ObjUtils.equals(status, other.status)
                && ObjUtils.equals(center, other.center)
                && rangeKm == other.rangeKm
                && ObjUtils.equals(radarId, other.radarId);
    }

    /**
     * Builds a square box around center. Its half-width is clearDistKm, plus rangeKm when
     * useGoundRange is set, applied in meters along both axes. Example: 10 km of clearance with a
     * 230 km range gives offsets of ±240000 m; with useGoundRange false the offsets are ±10000 m.
     */
    public WLatLngBounds getBounds(boolean useGoundRange, double clearDistKm) {
        double clearDistMeters = 1000 * (clearDistKm + (useGoundRange ? rangeKm : 0));
        return WLatLngBounds.builder()
                .include(NavUtils.getDistancedGeoPointByMetersOffset(center, clearDistMeters,
                        clearDistMeters))
                .include(NavUtils.getDistancedGeoPointByMetersOffset(center, -clearDistMeters,
                        -clearDistMeters))
                .build();

    }

    @Override
    public int hashCode() {
        // Sums the hashes of exactly the fields that equals compares, so equal records hash alike.
        return (ObjUtils.hashCode(site) +
                ObjUtils.hashCode(status) +
                ObjUtils.hashCode(center) +
                ObjUtils.hashCode(rangeKm) +
                ObjUtils.hashCode(radarId));
    }

    /**
     * status must be non-null; the match is exact and case-sensitive.
     */
    public boolean isOnline() {
        return status.equals(STATUS_ONLINE);
    }

    boolean matchLayer(String layerName) {
        // A case-sensitive substring test; RadarStatusMap.find lowercases both sides instead.
        return layerName.contains(site);
    }

    String saveToString() {
        // Locale.US keeps a dot as the decimal separator, so the Double.parseDouble calls in
        // createFrom can read the coordinates back; %f writes six decimals.
        return String.format(Locale.US, "%s,%s,%s,%f,%f,%d,%s", site, status,
                lastUpdatedStr, center.latitude, center.longitude, rangeKm, radarId);
    }
}
