package com.weather.pangea.mapbox

/**
 * A classic Mapbox style at [source]. Pangea's bottom, middle and top layers go below the style
 * layers [bottomEndId], [middleEndId] and [topEndId]; a null id puts them on top.
 */
public data class MapboxBasemapClassic(
    public val source: String,
    public val bottomEndId: String? = null,
    public val middleEndId: String? = null,
    public val topEndId: String? = null,
)
