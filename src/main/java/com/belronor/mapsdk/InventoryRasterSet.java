/*
 * Keeps a static registry of named raster sets, filled once by the static initializer and handed
 * out as-is by values(). Each set sorts its varargs extras by type: InventoryOverlay values go to
 * the overlay list, and InventoryRasterSun constants add their RasterPairSpec to the layer list,
 * in argument order.
 */
package com.belronor.mapsdk;

import java.util.ArrayList;
import java.util.List;

public class InventoryRasterSet {
    /**
     * Filled during class initialization; values() returns this same list, so changes made by one
     * caller are seen by every later caller.
     */
    private static final ArrayList<InventoryRasterSet> CONFIGURED_SETS = new ArrayList<>();
    private final String name;
    private final boolean doMergeTimes;
    private final ArrayList<InventoryCommon.RasterPairSpec> extraLayers = new ArrayList<>();
    private final ArrayList<InventoryOverlay> extraOverlays = new ArrayList<>();

    public InventoryRasterSet( String __name, InventoryCommon.DataAccess __dataAccess, Object... __extras ) {
        name = __name;
        doMergeTimes = true;

        // Arguments of any other type, and null arguments, fail both instanceof tests and are
        // dropped without notice.
        for ( Object extra : __extras ) {
            if ( extra instanceof InventoryOverlay ) {
                extraOverlays.add((InventoryOverlay)extra);
            } else if ( extra instanceof InventoryRasterSun ) {
                extraLayers.add(((InventoryRasterSun)extra).spec);
            }
        }
    }

    static {
        // Satellite is passed before radar, so the satellite spec comes first in this set's extra
        // layers.
        CONFIGURED_SETS.add(
                new InventoryRasterSet(
                        "RadarOverSatellite",
                        InventoryCommon.DataAccess.WEATHER,
                        InventoryRasterSun.SATRAD_SAT,
                        InventoryRasterSun.SATRAD_RADAR4)
        );

        CONFIGURED_SETS.add(
                new InventoryRasterSet(
                        "SmoothRadarOverSatellite",
                        InventoryCommon.DataAccess.WEATHER,
                        InventoryRasterSun.SATRAD_SAT,
                        InventoryRasterSun.SATRAD_SMOOTH_RADAR4)
        );

        CONFIGURED_SETS.add(
                new InventoryRasterSet(
                        "Temperature",
                        InventoryCommon.DataAccess.WEATHER,
                        InventoryOverlay.TEMPERATURE_PLOTS,
                        InventoryRasterSun.TEMPERATURE_LAND)
        );
    }

    public static ArrayList<InventoryRasterSet> values() {
        return CONFIGURED_SETS;
    }

    public boolean doMergeTimes() {
        return doMergeTimes;
    }

    public List<InventoryCommon.RasterPairSpec> getExtraLayers() {
        return extraLayers;
    }

    public List<InventoryOverlay> getExtraOverlays() {
        return extraOverlays;
    }

    public String getName() {
        return name;
    }


}
