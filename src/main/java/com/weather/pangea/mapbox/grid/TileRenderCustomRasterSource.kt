package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.source.Tileset

/**
 * Custom raster source that is added to the Mapbox style once both a style and a tileset are available.
 */
internal abstract class TileRenderCustomRasterSource<RenderingHostT: TilesetBindable>(private val sourceId: String, protected val renderingHost: RenderingHostT) {
    private var mapboxStyle: Style? = null
    internal var sourceExists = false
        private set

    /**
     * A reference to the tileset so we only change it if it has really changed.
     */
    private var currentTileset: Tileset? = null

    /**
     * Binds the tileset to the rendering host and configures the source if the tileset has changed.
     * Returns whether it changed.
     */
    internal fun bindDisplay(tileset: Tileset?): Boolean {
        return if (tileset != currentTileset) {
            renderingHost.bind(tileset)
            configure(tileset)
            true
        } else {
            false
        }
    }

    protected fun configure(tileset: Tileset?) {
        currentTileset = tileset
        val mapboxStyle = mapboxStyle
        // Adds the source at most once per style, and only when a style and a non-null tileset are
        // both present. Later tileset changes only rebind the rendering host; the existing source
        // is left as is.
        if (mapboxStyle != null && !sourceExists && tileset != null) {
            sourceExists = true
            mapboxStyle.createSource(sourceId, tileset)
        }
    }

    protected abstract fun Style.createSource(sourceId: String, tileset: Tileset)

    internal fun updateMapboxStyle(mapboxStyle: Style?) {
        this.mapboxStyle = mapboxStyle
        if (mapboxStyle == null) {
            // With no style there is no source, so the next style will create it again.
            sourceExists = false
        } else {
            // If no tileset has been bound yet, the source waits until configure receives one.
            currentTileset?.let {
                sourceExists = true
                mapboxStyle.createSource(sourceId, it)
            }
        }
    }

    internal fun dispose() {
        // Removes only a source that this object added.
        if (sourceExists) {
            mapboxStyle?.removeSource(sourceId)
        }
    }
}
