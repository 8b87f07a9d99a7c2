package com.weather.pangea.mapbox.terrain

/**
 * Terrain from the elevation tiles at [source], of [tileSize] pixels over [zoomRange], with its
 * heights multiplied by [exaggeration].
 */
public data class MapboxTerrain(
    public val source: String,
    public val tileSize: Int = 512,
    public val zoomRange: IntRange = 0..14,
    public val exaggeration: Double = 1.0,
) {
    /** Terrain from [source] with the values [options] sets, and the defaults for the rest. */
    public constructor(source: String, options: MapboxTerrainOptions) : this(
        source = source,
        tileSize = options.tileSize ?: 512,
        zoomRange = options.zoomRange ?: 0..14,
        exaggeration = options.exaggeration ?: 1.0,
    )
}
