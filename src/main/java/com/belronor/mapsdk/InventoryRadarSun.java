/*
 * Describes radar raster layers as enum constants, each pairing a RasterPairSpec under the
 * SUN_PRIVATE_RADAR provider with a map center, and finds a constant from an image id by matching
 * its past layer name.
 */
package com.belronor.mapsdk;

import com.belronor.mapsdk.utils.WLatLng;

import java.util.Locale;

public enum InventoryRadarSun {
    ;
    private final WLatLng center;
    public final InventoryCommon.RasterPairSpec spec;

    private static InventoryCommon.RasterItemSpec createItemSpec(String __name, LegendName __legendName ) {
        return InventoryCommon.isEmpty(__name) ? null : new InventoryCommon.RasterItemSpec(__name, __legendName);
    }

    /**
     * Same as the two-argument overload, with the legend fixed to PREC1.
     */
    private static InventoryCommon.RasterItemSpec createItemSpec(String __name) {
        return InventoryCommon.isEmpty(__name) ? null : new InventoryCommon.RasterItemSpec(__name, LegendName.PREC1);
    }

    InventoryRadarSun(String __pairName, String __pastName, WLatLng __center, LegendName __legendName, InventoryCommon.DataAccess __dataAccess) {
        // Only the past item gets a real name; the future item is requested with a null name.
        spec = new InventoryCommon.RasterPairSpec(__pairName, createItemSpec(__pastName, __legendName), createItemSpec(null, __legendName), InventoryCommon.LayerProvider.SUN_PRIVATE_RADAR);
        center = __center;
    }

    public static InventoryCommon.RasterPairSpec createSpec(String __name, String __past, String __future, InventoryCommon.LayerProvider __layerProvider ) {
        return new InventoryCommon.RasterPairSpec(__name, createItemSpec(__past), createItemSpec(__future), __layerProvider);
    }

    public static InventoryRadarSun enumForId( String __satRadImgId ) {
        // Lower-casing both sides with Locale.US makes the match case-insensitive in any device
        // locale; a null id throws NullPointerException here.
        String __satImgId = __satRadImgId.toLowerCase(Locale.US);

        for ( InventoryRadarSun iter : values() ) {
            // This is a substring match and the first constant in declaration order wins, so
            // "radar" would match a past name "twcRadarMosaic".
            if ( iter.spec.past.name.toLowerCase(Locale.US).contains(__satImgId) ) {
                return iter;
            }
        }
        return null;
    }

}
