/*
 * Names the legend image for a layer, and forUnit turns it into a drawable name by appending the
 * metric or English unit suffix when the name contains an underscore. For example, TEMP with
 * English units gives "legendstemp_f", while PREC4 gives "legendsprecipitation4" for either unit.
 */
package com.belronor.mapsdk;

public enum LegendName {
    PREC1("legendsprecipitation1"),
    PREC3("legendsprecipitation3"),
    PREC4("legendsprecipitation4"),
    TYPE4("legendstype4"),


    TEMP("legendstemp_", "c", "f"),
    TEMP_WSI("legendstemp_", "c", "f"),
    WATER("legendswater_", "c", "f"),
    WIND("legendswindspeed_", "kph", "mph"),
    SNOW("legendssnow_", "cm", "in"),

    ROAD("legendsroadindex"),
    ;

    /**
     * Drawables whose names forUnit builds; forUnit only checks this array for being non-empty.
     */
    private static final int[] LEGEND_IMAGES = {
            R.drawable.legendsprecipitation1,
            R.drawable.legendsprecipitation3,
            R.drawable.legendsprecipitation4,
            R.drawable.legendswater_c,
            R.drawable.legendswater_f,
            R.drawable.legendstemp_c,
            R.drawable.legendstemp_f,
            R.drawable.legendswindspeed_kph,
            R.drawable.legendswindspeed_mph,
            R.drawable.legendssnow_cm,
            R.drawable.legendssnow_in,
            R.drawable.legendsroadindex,
            R.drawable.legendstraffic,
    };

    private final String name;
    private final String metric;
    private final String english;

    /**
     * Single-name legends get empty unit strings, and forUnit does not append them because none of
     * their names contains an underscore.
     */
    LegendName(String __name) {
        name = __name;
        metric = "";
        english = "";
    }

    LegendName(String __name, String __metric, String __english) {
        name = __name;
        metric = __metric;
        english = __english;
    }

    public
    String forUnit(boolean __isEnglish) {
        if ( LEGEND_IMAGES.length == 0 ) {
            return null;
        }

        String overrideName = __isEnglish ? english : metric;
        if ( name.contains("_") ) {
            overrideName = name + overrideName;
        } else {
            overrideName = name;
        }
        return overrideName;
    }

}
