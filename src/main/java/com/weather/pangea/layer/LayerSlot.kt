package com.weather.pangea.layer

/**
 * The group of the map's layer stack a layer is drawn in. TOP is drawn above the basemap's labels;
 * the lower slots sit inside the basemap.
 */
public enum class LayerSlot {
    TOP,

    @Deprecated("Slots inside the basemap depend on the basemap's style")
    MIDDLE,

    @Deprecated("Slots inside the basemap depend on the basemap's style")
    BOTTOM
}
