// Stand-in for Mapbox Maps v11's style sources (extension.style.sources), which no registry here serves: each source keeps
// its settings and data.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomRasterSourceClient
import com.mapbox.maps.CustomRasterSourceTileStatus
import com.mapbox.maps.Image
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.cover
import com.mapbox.maps.extension.style.sources.generated.ImageSource

abstract class Source(val sourceId: String) {
    internal var style: Style? = null
    internal var coveredTiles: Set<CanonicalTileID> = emptySet()
    internal val properties = LinkedHashMap<String, Any?>()

    /** Tiled sources that the app feeds itself hear of the tiles that cover the camera. */
    internal open fun coverTiles(map: MapboxMap) {}

    fun getProperty(name: String): Any? = properties[name]
}

fun Style.addSource(source: Source) = putSource(source)

@Suppress("UNCHECKED_CAST")
fun <T : Source> Style.getSourceAs(id: String): T? = getSource(id) as? T

fun ImageSource.updateImage(image: Image) {
    this.image = image
}

/** A raster source whose tiles the app hands in once the engine reports them required. */
class CustomRasterSource(id: String) : Source(id) {
    private var tileSize: Short = 512
    private var minZoom: Byte = 0
    private var maxZoom: Byte = 22
    private var client: CustomRasterSourceClient? = null
    val tileData = LinkedHashMap<CanonicalTileID, Image>()

    fun tileSize(value: Short) { tileSize = value }
    fun minZoom(value: Byte) { minZoom = value }
    fun maxZoom(value: Byte) { maxZoom = value }
    fun clientCallback(value: CustomRasterSourceClient) { client = value }

    override fun coverTiles(map: MapboxMap) = cover(map, tileSize, minZoom, maxZoom,
        { client?.onTileStatusChanged(it, CustomRasterSourceTileStatus.REQUIRED) },
        { client?.onTileStatusChanged(it, CustomRasterSourceTileStatus.NOT_NEEDED); tileData.remove(it) })
}

fun customRasterSource(id: String, block: CustomRasterSource.() -> Unit) = CustomRasterSource(id).apply(block)
