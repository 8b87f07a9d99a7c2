// Stand-in for Mapbox Maps v11's style (Style and its source/layer/image calls), which no registry here serves. Nothing is
// drawn, but the style's sources, layers and their order, images, import settings, terrain, atmosphere and projection are
// kept for real; custom tiled sources are asked for the tiles that cover the camera, as the real engine would.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.maps.extension.style.atmosphere.generated.Atmosphere
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.projection.generated.Projection
import com.mapbox.maps.extension.style.sources.CustomRasterSource
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.terrain.generated.Terrain

enum class StylePropertyValueKind { UNDEFINED, CONSTANT, EXPRESSION, TRANSITION }

class StylePropertyValue(val value: Value, val kind: StylePropertyValueKind)

class StyleObjectInfo(val id: String, val type: String)

/** Where a layer goes: above or below another layer, or at an index counted from the bottom. */
class LayerPosition(val above: String?, val below: String?, val at: Int?)

class TransitionOptions private constructor(val duration: Long?, val delay: Long?, val enablePlacementTransitions: Boolean?) {
    class Builder {
        private var duration: Long? = null
        private var delay: Long? = null
        private var placement: Boolean? = null
        fun duration(value: Long) = apply { duration = value }
        fun delay(value: Long) = apply { delay = value }
        fun enablePlacementTransitions(value: Boolean) = apply { placement = value }
        fun build() = TransitionOptions(duration, delay, placement)
    }
}

class TileOptions private constructor(val tileSize: Short, val wrap: Boolean, val clip: Boolean) {
    class Builder {
        private var tileSize: Short = 512
        private var wrap = false
        private var clip = false
        fun tileSize(value: Short) = apply { tileSize = value }
        fun wrap(value: Boolean) = apply { wrap = value }
        fun clip(value: Boolean) = apply { clip = value }
        fun build() = TileOptions(tileSize, wrap, clip)
    }
}

class CustomGeometrySourceOptions private constructor(
    val fetchTileFunction: (CanonicalTileID) -> Unit, val cancelTileFunction: (CanonicalTileID) -> Unit,
    val minZoom: Byte, val maxZoom: Byte, val tileOptions: TileOptions,
) {
    class Builder {
        private var fetch: (CanonicalTileID) -> Unit = {}
        private var cancel: (CanonicalTileID) -> Unit = {}
        private var minZoom: Byte = 0
        private var maxZoom: Byte = 25
        private var tileOptions = TileOptions.Builder().build()
        fun fetchTileFunction(value: (CanonicalTileID) -> Unit) = apply { fetch = value }
        fun cancelTileFunction(value: (CanonicalTileID) -> Unit) = apply { cancel = value }
        fun minZoom(value: Byte) = apply { minZoom = value }
        fun maxZoom(value: Byte) = apply { maxZoom = value }
        fun tileOptions(value: TileOptions) = apply { tileOptions = value }
        fun build() = CustomGeometrySourceOptions(fetch, cancel, minZoom, maxZoom, tileOptions)
    }
}

/** A custom GeoJSON source whose features are handed in tile by tile. */
internal class CustomGeometrySource(id: String, val options: CustomGeometrySourceOptions) : Source(id) {
    val tileData = LinkedHashMap<CanonicalTileID, List<Feature>>()
    override fun coverTiles(map: MapboxMap) = cover(map, options.tileOptions.tileSize, options.minZoom, options.maxZoom,
        { options.fetchTileFunction(it) }, { options.cancelTileFunction(it); tileData.remove(it) })
}

class Style internal constructor(val styleURI: String, internal val map: MapboxMap?) {
    private val sources = LinkedHashMap<String, Source>()
    private val layers = mutableListOf<Layer>()
    private val images = LinkedHashMap<String, Bitmap>()
    private val importConfig = HashMap<Pair<String, String>, Value>()
    internal var transition: TransitionOptions? = null
    internal var styleTerrain: Terrain? = null
    internal var atmosphere: Atmosphere? = null
    internal var projection: Projection? = null

    val isStyleLoaded: Boolean get() = true

    internal fun putSource(source: Source) {
        require(source.sourceId !in sources) { "Source ${source.sourceId} already exists" }
        sources[source.sourceId] = source
        source.style = this
        map?.let { source.coverTiles(it) }
    }

    internal fun getSource(id: String): Source? = sources[id]

    internal fun onCameraChanged() {
        map?.let { m -> sources.values.toList().forEach { it.coverTiles(m) } }
    }

    fun styleSourceExists(id: String) = id in sources

    fun removeStyleSource(id: String) {
        sources.remove(id)?.style = null
    }

    fun addStyleCustomGeometrySource(id: String, options: CustomGeometrySourceOptions) =
        putSource(CustomGeometrySource(id, options))

    fun setStyleCustomGeometrySourceTileData(id: String, tile: CanonicalTileID, features: List<Feature>) {
        (sources[id] as? CustomGeometrySource)?.tileData?.put(tile, features)
    }

    fun setStyleCustomRasterSourceTileData(id: String, data: List<CustomRasterSourceTileData>) {
        val source = sources[id] as? CustomRasterSource ?: return
        data.forEach { if (it.image == null) source.tileData.remove(it.tileId) else source.tileData[it.tileId] = it.image }
    }

    internal fun putLayer(layer: Layer, position: LayerPosition?) {
        require(!styleLayerExists(layer.layerId)) { "Layer ${layer.layerId} already exists" }
        layers.add(indexFor(position), layer)
        layer.style = this
    }

    private fun indexFor(position: LayerPosition?): Int {
        val above = position?.above?.let { id -> layers.indexOfFirst { it.layerId == id } } ?: -1
        val below = position?.below?.let { id -> layers.indexOfFirst { it.layerId == id } } ?: -1
        return when {
            above >= 0 -> above + 1
            below >= 0 -> below
            position?.at != null -> position.at.coerceIn(0, layers.size)
            else -> layers.size
        }
    }

    internal fun getLayer(id: String): Layer? = layers.firstOrNull { it.layerId == id }

    internal fun layersTopDown(): List<Layer> = layers.reversed()

    fun styleLayerExists(id: String) = layers.any { it.layerId == id }

    /** The layers from the bottom up. */
    val styleLayers: List<StyleObjectInfo> get() = layers.map { StyleObjectInfo(it.layerId, it.getType()) }

    fun moveStyleLayer(id: String, position: LayerPosition?) {
        val layer = getLayer(id) ?: return
        layers.remove(layer)
        layers.add(indexFor(position), layer)
    }

    fun removeStyleLayer(id: String) {
        getLayer(id)?.let {
            layers.remove(it)
            it.style = null
        }
    }

    fun addStyleCustomLayer(id: String, host: CustomLayerHost, position: LayerPosition?) =
        putLayer(CustomLayer(id, host), position)

    fun addImage(id: String, bitmap: Bitmap) {
        images[id] = bitmap
    }

    fun hasStyleImage(id: String) = id in images

    fun getStyleImage(id: String): Bitmap? = images[id]

    fun removeStyleImage(id: String) {
        images.remove(id)
    }

    fun setStyleImportConfigProperty(importId: String, config: String, value: Value) {
        importConfig[importId to config] = value
    }

    fun getStyleImportConfigProperty(importId: String, config: String): StylePropertyValue =
        importConfig[importId to config]?.let { StylePropertyValue(it, StylePropertyValueKind.CONSTANT) }
            ?: StylePropertyValue(Value(null), StylePropertyValueKind.UNDEFINED)

    fun getStyleTerrainProperty(name: String): StylePropertyValue =
        styleTerrain?.properties?.get(name)?.let { StylePropertyValue(Value(it), StylePropertyValueKind.CONSTANT) }
            ?: StylePropertyValue(Value(null), StylePropertyValueKind.UNDEFINED)

    fun setStyleTransition(options: TransitionOptions) {
        transition = options
    }

    private class CustomLayer(id: String, val host: CustomLayerHost) : Layer(id, null) {
        override fun getType() = "custom"
    }
}

/** Asks for the tiles that now cover the camera and drops those that no longer do. */
internal fun Source.cover(
    map: MapboxMap, tileSize: Short, minZoom: Byte, maxZoom: Byte,
    require: (CanonicalTileID) -> Unit, drop: (CanonicalTileID) -> Unit,
) {
    val now = map.tileCover(TileCoverOptions.Builder().tileSize(tileSize).minZoom(minZoom).maxZoom(maxZoom).build(), null).toSet()
    (coveredTiles - now).forEach(drop)
    (now - coveredTiles).forEach(require)
    coveredTiles = now
}

class CustomLayerRenderParameters(
    val width: Double, val height: Double, val latitude: Double, val longitude: Double, val zoom: Double,
    val bearing: Double, val pitch: Double, val fieldOfView: Double, val projectionMatrix: List<Double>,
)

class CustomLayerRenderConfiguration(val isRenderable: Boolean)

/** What a custom layer draws with; the stand-in has no GL context, so it never calls it. */
interface CustomLayerHost {
    fun initialize()
    fun render(parameters: CustomLayerRenderParameters)
    fun contextLost()
    fun deinitialize()
}

enum class CustomRasterSourceTileStatus { REQUIRED, OPTIONAL, NOT_NEEDED }

/** The image of one tile of a custom raster source; a null image clears the tile. */
class CustomRasterSourceTileData(val tileId: CanonicalTileID, val image: Image?)

/** Draws custom raster tiles on the render thread; the stand-in has none, so it never calls it. */
interface CustomRasterSourceTileRenderer {
    fun initialize()
    fun contextLost()
    fun deinitialize()
    fun isTileRenderable(tileID: CanonicalTileID, status: CustomRasterSourceTileStatus): Boolean
    fun prerender(parameters: CustomLayerRenderParameters)
    fun renderToTile(tileID: CanonicalTileID)
}

/** Told when the engine starts or stops needing a tile of a custom raster source. */
fun interface CustomRasterSourceClient {
    fun onTileStatusChanged(tileId: CanonicalTileID, status: CustomRasterSourceTileStatus)
}

/** A client whose tiles are drawn by [renderer] instead of being handed in as images. */
fun CustomRasterSourceClient(renderer: CustomRasterSourceTileRenderer) = RendererClient(renderer)

class RendererClient internal constructor(val renderer: CustomRasterSourceTileRenderer) : CustomRasterSourceClient {
    override fun onTileStatusChanged(tileId: CanonicalTileID, status: CustomRasterSourceTileStatus) {}
}

/** Pixels of an image in RGBA order. */
class Image(val width: Int, val height: Int, val data: ByteArray)

/** An image given as a drawable id or a bitmap. */
class ImageHolder private constructor(val drawableId: Int?, val bitmap: Bitmap?) {
    companion object {
        @JvmStatic fun from(drawableId: Int) = ImageHolder(drawableId, null)
        @JvmStatic fun from(bitmap: Bitmap) = ImageHolder(null, bitmap)
    }
}
