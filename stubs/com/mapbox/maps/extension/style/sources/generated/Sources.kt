// Stand-in for Mapbox Maps v11's generated style sources, which no registry here serves: each keeps its settings and data.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.maps.Image
import com.mapbox.maps.extension.style.sources.Source

enum class Scheme { XYZ, TMS }

/**
 * This stub takes data only as GeoJSON text, unlike Mapbox, whose source also takes a Feature,
 * FeatureCollection or Geometry.
 */
class GeoJsonSource(id: String) : Source(id) {
    /** The source's GeoJSON text. */
    var data: String? = null
        private set

    fun data(value: String) = apply { data = value }
}

class VectorSource(id: String) : Source(id) {
    fun minzoom(value: Int) = apply { properties["minzoom"] = value }
    fun maxzoom(value: Int) = apply { properties["maxzoom"] = value }
    fun tiles(value: List<String>) = apply { properties["tiles"] = value }
    fun scheme(value: Scheme) = apply { properties["scheme"] = value }
}

class ImageSource(id: String) : Source(id) {
    var image: Image? = null
    fun coordinates(value: List<List<Double>>) = apply { properties["coordinates"] = value }
}

class RasterDemSource(id: String) : Source(id) {
    fun url(value: String) = apply { properties["url"] = value }
    fun tileSize(value: Int) = apply { properties["tileSize"] = value }
    fun minzoom(value: Int) = apply { properties["minzoom"] = value }
    fun maxzoom(value: Int) = apply { properties["maxzoom"] = value }
}

fun geoJsonSource(id: String, block: GeoJsonSource.() -> Unit) = GeoJsonSource(id).apply(block)
fun vectorSource(id: String, block: VectorSource.() -> Unit) = VectorSource(id).apply(block)
fun imageSource(id: String, block: ImageSource.() -> Unit) = ImageSource(id).apply(block)
fun rasterDemSource(id: String, block: RasterDemSource.() -> Unit) = RasterDemSource(id).apply(block)
