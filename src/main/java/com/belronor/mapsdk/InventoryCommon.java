package com.belronor.mapsdk;

import com.weather.pangea.model.product.ProductIdentifier;
import com.belronor.mapsdk.log.MLog;

import java.util.Locale;
import java.util.Map;

/**
 * Common class to support the Inventories
 *
 */
public final class InventoryCommon {
    /**
     * InventoryOverlay.fixName removes this from overlay names wherever it occurs.
     */
    static final String SDK_ONLY_PREFIX = "SDK";

    /** Labels / Lines version 8 GIS Data Group names */
    public static final String GIS_LABEL_NAME_V8 = "Middle Data Group";
    public static final String GIS_LINE_NAME_V8 = "Bottom Data Group";


    /**
     * Which Layer providers are supported
     */
    public enum LayerProvider {
        SUN_FEATURE, SUN_RASTER, SUN_TILER,
        SUN_PRIVATE_RADAR, SUN_NEXRAD_EAST
    }

    /**
     * Which Layer builders are supported
     */
    public enum LayerBuilder {FEATURE_TILED, FEATURE_VECTOR, FEATURE_ANIMATING, FEATURE_WINDSTREAM}


    /**
     * Where to insert the new layer with respect to other layers
     */
    public enum LayerPosition {
        BELOW_RASTER, BELOW_GIS, BETWEEN_GIS, ABOVE_GIS, NEXT
    }

    /**
     * Values to Next Layer.
     */
    public enum DataAccess {
        WEATHER, TRAFFIC, ANY, NONE
    }

    /**
     * Alert Feature Layer Categories.
     */
    public enum AlertCategories {
        OTHER("wsi_WeatherAlertsOther"),
        MARINE("wsi_WeatherAlertsMarine"),
        WINTER("wsi_WeatherAlertsWinter"),
        FLOOD("wsi_WeatherAlertsFlood"),
        TROPICAL("wsi_WeatherAlertsTropical"),
        SEVERE("wsi_WeatherAlertsSevere");

        private final String xmlId;

        AlertCategories(String id) {
            xmlId = id;
        }

        /**
         * Return the Enum given an identifier
         *
         * @param id Identifier to find.
         * @return The Enum, or Other if none found.
         */
        public static AlertCategories valueForId(String id) {
            // Matches xmlId ignoring case, e.g. "WSI_WEATHERALERTSFLOOD" gives FLOOD. A null id
            // matches nothing.
            for (AlertCategories cat : AlertCategories.values()) {
                if (cat.xmlId.equalsIgnoreCase(id)) {
                    return cat;
                }
            }

            // OTHER is reached only if MLog.throwIt returns.
            MLog.throwIt("Inventory", new ExceptionInInitializerError("Unknown Alert " + id));
            return OTHER;
        }

        /**
         * Find the category given a CAP name
         *
         * @param capName Name part of the full CAP Name,e.g. "alert_id,alert_type
         * @return The category, or Other if none found
         */
        public static AlertCategories valueForName(String capName) {
            // Locale.US keeps lowercasing independent of the device locale. A null capName throws
            // NullPointerException here. Matching is by substring in declaration order, so
            // "Flood_Warning" gives FLOOD, and OTHER wins when several names occur, e.g.
            // "flood_other".
            capName = capName.toLowerCase(Locale.US);
            for (AlertCategories cat : AlertCategories.values()) {
                if (capName.contains(cat.name().toLowerCase(Locale.US))) {
                    return cat;
                }
            }

            MLog.throwIt("Inventory", new ExceptionInInitializerError("Unknown Alert " + capName));
            return OTHER;
        }
    }


    /**
     * Products that require unique handling that can't be handled by the standard styling
     */
    public enum ExtraSettings {
        EXTRA_MASK_LAND, EXTRA_MASK_WATER,
        EXTRA_MASK_ALL
    }


    /**
     * Class specifying a part of a composite Raster item pair, e.g. forecast or past.
     * Used internally by the inventories.
     */
    public static final class RasterItemSpec extends ProductIdentifier {
        final String name;
        final LegendName legendName;

        /**
         * Making up a raster item identifier from the data products supplied
         *
         * @param productCode product identifier string as returned from a discover product call
         */
        RasterItemSpec(final String productCode) {
            super(productCode);
            // The product code doubles as the name. With no legend, hasLegend is false and
            // getLegendName returns "".
            this.name = productCode;
            this.legendName = null;
        }

        /**
         * A null legendName behaves like the one-argument form.
         */
        RasterItemSpec(String product, LegendName legendName) {
            super(product);
            this.name = product;
            this.legendName = legendName;
        }

        public boolean hasLegend() {
            return this.legendName != null;
        }

        /**
         * isCurrentCountryUS is handed unchanged to LegendName.forUnit.
         */
        public String getLegendName(boolean isCurrentCountryUS) {
            return this.legendName != null ? this.legendName.forUnit(isCurrentCountryUS)
                    : "";
        }

        public String getName() {
            return this.name;
        }

    }

    /**
     * Class that describes a Pair (or single) Raster item.
     */
    public static class RasterPairSpec {
        // Name of the paired item
        public final String name;
        // Item identifier
        public final RasterItemSpec past, future;
        // Layer Provider to be used
        public final LayerProvider provider;
        // Some Legend related extra data
        public Map<String, String> extraSettings = null;

        public RasterPairSpec(final String name,
                              final RasterItemSpec past,
                              final RasterItemSpec future,
                              final LayerProvider provider) {
            this.name = name;
            this.past = past;
            this.future = future;
            this.provider = provider;
        }

        /**
         * A single does not have a second item in the spec.
         *
         * @return True if the Raster item was a single one, id est it can't be paired with a proper forecast.
         */
        public boolean isSingle() {
            // past == future compares references, so two equal but distinct specs still count as a
            // pair.
            return past == null || future == null || past == future;
        }

    }


    private InventoryCommon() {
        // empty
    }

    public static boolean isEmpty(final String str) {
        // Whitespace-only strings are not empty.
        return str == null || str.length() == 0;
    }

}
