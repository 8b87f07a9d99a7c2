/*
 * Lists the raster layers the map can show, each constant building one RasterPairSpec with the
 * SUN_RASTER provider from a display name, a past product name and a forecast product name. The
 * shorter constructors chain to longer ones: the three-argument form supplies DataAccess.WEATHER
 * and builds items without a legend, while the legend forms all end in the six-argument
 * constructor, which also attaches an extra-settings map. A side whose name
 * InventoryCommon.isEmpty reports as empty gets a null item spec.
 */
package com.belronor.mapsdk;

import java.util.HashMap;
import java.util.Map;

public enum InventoryRasterSun {

    RADAR4("Radar",          "radar",                      "radarFcst",                   LegendName.PREC4            ),
    /**
     * The past-only and forecast-only variants of RADAR4 pass null for the side they omit.
     */
    RADAR4PAST("RadarPast", "radar", null, LegendName.PREC4),
    RADAR4FUTURE("RadarFuture", null, "radarFcst", LegendName.PREC4),
    ROAD_WEATHER("RoadWeather", "rwi", null, LegendName.ROAD ),
    /**
     * There is no legend argument, so this goes through the three-argument constructor and its
     * items carry no legend.
     */
    SATELLITE_IR("Satellite",             "sat", "cloudsFcst"),
    TEMPERATURE_LAND("TemperatureLand", "tempWsi", "tempFcstWsi", LegendName.TEMP_WSI),
    TEMPERATURE_WATER("TemperatureWater", "waterTemperatureAtlanticPacificWsi", null, LegendName.TEMP_WSI ),
    WIND_SPEED("WindSpeed",                  "windSpeedNM",                    "windSpeedFcstNM",                LegendName.WIND),
    SNOW_24HR("Snowfall",                 "snow24hr", null, LegendName.SNOW),

    TRAFFIC_RADAR4("TrafficFlowsOverRadar", "radar", "radarFcst", LegendName.PREC4, InventoryCommon.DataAccess.TRAFFIC, null),
    TRAFFIC_ROAD("TrafficFlowsOverRoadWeather", "rwi", null, LegendName.ROAD, InventoryCommon.DataAccess.TRAFFIC, null),


    /**
     * These "-"-prefixed constants with DataAccess.NONE are the parts that InventoryRasterSet
     * stacks into its radar-over-satellite sets.
     */
    SATRAD_SMOOTH_RADAR4("-SmoothRadar", "twcRadarMosaic", "radarFcst", LegendName.PREC4, InventoryCommon.DataAccess.NONE, null),
    SATRAD_RADAR4("-Radar", "radar", "radarFcst", LegendName.PREC4, InventoryCommon.DataAccess.NONE, null),
    SATRAD_SAT("-Sat", "sat", "cloudsFcst", InventoryCommon.DataAccess.NONE),

    DEW_POINT("Dewpoint",         "dewpoint",                        "dewpointFcst"),
    ULTRAVIOLET("UV",                   "uv",                        "uvFcst"),
    SAT_RADAR("RadarSatCombo",                "satrad",                        "satradFcst"),

    RADAR4_TWC_HC("RadarWithModel",   "twcRadarHcMosaic",      "radarFcst",     LegendName.PREC4      ),

    RADAR4_SMOOTH("RadarSmooth",    "twcRadarMosaic",      "radarFcst",     LegendName.PREC4      ),

    RADAR_CONUS4("RadarConus", null, "grafRadarFcst", LegendName.PREC4),

    WIND_SPEED_LAND("WindSpeedLand", "windSpeed", "windSpeedFcst", LegendName.WIND),
    NO_RASTER("NoRaster", "noRaster", null),
    ;

    /**
     * The reference is final, but the six-argument constructor writes the spec's extraSettings
     * field after building it.
     */
    public final InventoryCommon.RasterPairSpec spec;

    InventoryRasterSun(String __name, String __pastName, String __futureName) {
        this(__name, __pastName, __futureName, InventoryCommon.DataAccess.WEATHER);
    }
    /**
     * Builds both items without a legend and leaves extraSettings as RasterPairSpec sets it.
     */
    InventoryRasterSun(String __name, String __pastName, String __futureName, InventoryCommon.DataAccess __dataAccess) {
        spec = new InventoryCommon.RasterPairSpec(__name, createItemSpec(__pastName), createItemSpec(__futureName), InventoryCommon.LayerProvider.SUN_RASTER);
    }

    InventoryRasterSun(String __name, String __pastName, String __futureName, LegendName __legendName ) {
        this(__name, __pastName, __futureName, __legendName, InventoryCommon.DataAccess.WEATHER, null );
    }

    /**
     * Turns the mask choice into a one-entry map under the key "stencil": EXTRA_MASK_LAND gives
     * "true", EXTRA_MASK_WATER gives "compliment" and any other value gives "false"; a null choice
     * yields a null map rather than an empty one.
     */
    private static Map<String, String> createExtraSettings( InventoryCommon.ExtraSettings __extraSettings ) {
        if ( __extraSettings == null ) {
            return null;
        }

        Map<String, String> ret = new HashMap<String, String>();

        String __setting;
        switch(__extraSettings) {
            case EXTRA_MASK_LAND: {
                __setting = "true";
                break;
            }

            case EXTRA_MASK_WATER: {
                __setting = "compliment";
                break;
            }

            default: {
                __setting = "false";
                break;
            }
        }

        ret.put("stencil", __setting);
        return ret;
    }

    InventoryRasterSun(String __name, String __pastName, String __futureName, LegendName __legendName, InventoryCommon.ExtraSettings __extraSettings) {
        this(__name, __pastName, __futureName, __legendName, InventoryCommon.DataAccess.WEATHER, createExtraSettings(__extraSettings));
    }

    InventoryRasterSun(String __name, String __pastName, String __futureName, LegendName __legendName, InventoryCommon.DataAccess __dataAccess, Map<String, String> __extraSettings) {

        spec = new InventoryCommon.RasterPairSpec(__name, createItemSpec(__pastName, __legendName), createItemSpec(__futureName, __legendName), InventoryCommon.LayerProvider.SUN_RASTER);
        // Legend constructors reach here with null unless they were given ExtraSettings, so
        // extraSettings may be null.
        spec.extraSettings = __extraSettings;
    }


    private static InventoryCommon.RasterItemSpec createItemSpec(String __name, LegendName __legendName ) {
        return InventoryCommon.isEmpty(__name) ? null : new InventoryCommon.RasterItemSpec(__name, __legendName);
    }

    private static InventoryCommon.RasterItemSpec createItemSpec(String __name) {
        // The item is built with the one-argument RasterItemSpec constructor, so no legend is
        // passed.
        return InventoryCommon.isEmpty(__name) ? null : new InventoryCommon.RasterItemSpec(__name);
    }





}
