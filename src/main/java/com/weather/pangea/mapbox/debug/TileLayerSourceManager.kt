package com.weather.pangea.mapbox.debug

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.Style
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.debug.TileLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.addCustomGeoJsonSource
import com.weather.pangea.mapbox.internal.addGeoJsonSource
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.mapbox.internal.setCustomGeoJsonFeature
import com.weather.pangea.mapbox.internal.updateGeoJson
import com.weather.pangea.visual.Anchor
import kotlin.coroutines.CoroutineContext
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Keeps the style source, named for the layer's id, that holds the tile bounds and labels of a
 * [TileLayer]: each tile's outline and a label "z/x/y" at the layer's position in the tile.
 */
internal interface TileLayerSourceManager {
    /** True when a change of size, scheme or position needs the source made again. */
    val updateRecreatesSource: Boolean

    fun createSource(style: Style)

    fun update()

    fun onStyleGone()

    fun dispose()
}

/**
 * The tile features of [tile] (in the WMTS scheme) for [layer]: its outline and its label, the
 * label numbered in the layer's scheme.
 */
private fun tileFeatures(layer: TileLayer, tile: Tile): List<Feature> {
    val bounds = MercatorProjection.convertToBounds(tile)
    val outline = LineString.fromLngLats(
        listOf(
            Point.fromLngLat(bounds.west, bounds.north),
            Point.fromLngLat(bounds.east, bounds.north),
            Point.fromLngLat(bounds.east, bounds.south),
            Point.fromLngLat(bounds.west, bounds.south),
            Point.fromLngLat(bounds.west, bounds.north),
        )
    )
    val longitude = when (layer.position) {
        Anchor.LEFT, Anchor.TOP_LEFT, Anchor.BOTTOM_LEFT -> bounds.west
        Anchor.RIGHT, Anchor.TOP_RIGHT, Anchor.BOTTOM_RIGHT -> bounds.east
        else -> (bounds.west + bounds.east) / 2
    }
    val latitude = when (layer.position) {
        Anchor.TOP, Anchor.TOP_LEFT, Anchor.TOP_RIGHT -> bounds.north
        Anchor.BOTTOM, Anchor.BOTTOM_LEFT, Anchor.BOTTOM_RIGHT -> bounds.south
        else -> (bounds.north + bounds.south) / 2
    }
    val row = if (layer.scheme == TileScheme.TMS) (1 shl tile.z) - tile.y - 1 else tile.y
    return listOf(
        Feature.fromGeometry(outline).apply { addStringProperty("type", MapboxTileAdapter.TILE_BOUND_TYPE) },
        Feature.fromGeometry(Point.fromLngLat(longitude, latitude)).apply {
            addStringProperty("type", MapboxTileAdapter.TILE_LABEL_TYPE)
            addStringProperty(MapboxTileAdapter.TEXT_FIELD_KEY, "${tile.z}/${tile.x}/$row")
        },
    )
}

/**
 * The tiles the map itself asks for, through a custom geometry source of the layer's tile size;
 * a change of size or scheme makes the source again.
 */
internal class MapTileLayerSourceManager(
    private val layer: TileLayer,
    mainCoroutineContext: CoroutineContext,
) : TileLayerSourceManager {
    private val scope = CoroutineScope(SupervisorJob() + mainCoroutineContext)
    private var style: Style? = null

    override val updateRecreatesSource: Boolean = true

    override fun createSource(style: Style) {
        this.style?.removeSource(layer.id)
        this.style = style
        style.addCustomGeoJsonSource(layer.id, layer.size.width.toInt()) { id: CanonicalTileID ->
            scope.launch {
                val tile = Tile(id.x, id.y, id.z.toInt(), layer.size)
                this@MapTileLayerSourceManager.style?.setCustomGeoJsonFeature(layer.id, id, tileFeatures(layer, tile))
            }
        }
    }

    override fun update() = Unit

    override fun onStyleGone() {
        style = null
    }

    override fun dispose() {
        scope.cancel()
        style?.removeSource(layer.id)
        style = null
    }
}

/**
 * The tiles of the map's view at its current whole zoom level, written as GeoJSON and written
 * again each time the map moves.
 */
internal class ZoomTileLayerSourceManager(
    private val map: AbstractMapboxViewport,
    private val layer: TileLayer,
) : TileLayerSourceManager {
    private var style: Style? = null

    override val updateRecreatesSource: Boolean = false

    private fun generateGeoJson(): String {
        val tiles = map.calculateTiles(map.bounds, floor(map.zoomLevel), layer.size) { x, y, z, size ->
            Tile(x, y, z, size)
        }
        return FeatureCollection.fromFeatures(tiles.flatMap { tileFeatures(layer, it) }).toJson()
    }

    override fun createSource(style: Style) {
        this.style?.removeSource(layer.id)
        this.style = style
        style.addGeoJsonSource(layer.id, generateGeoJson())
    }

    override fun update() {
        style?.updateGeoJson(layer.id, generateGeoJson())
    }

    override fun onStyleGone() {
        style = null
    }

    override fun dispose() {
        style?.removeSource(layer.id)
        style = null
    }
}
