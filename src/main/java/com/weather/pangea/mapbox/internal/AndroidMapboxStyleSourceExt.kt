/*
 * Extension functions on the Mapbox Style register, update and remove sources by id: GeoJSON,
 * raster-DEM, vector tilesets, images, custom geometry and custom raster sources. Add functions
 * build a source with the Mapbox style DSL or option builders and then add it to the style. Update
 * functions look the source up by id, so a source of the same id and type must have been added
 * first. Custom sources call back per tile, and the caller pushes tile data back with
 * setCustomGeoJsonFeature or setRasterData under the same source id. A Pangea tile renderer is
 * wrapped in the Mapbox renderer interface so that Mapbox drives its lifecycle.
 */
package com.weather.pangea.mapbox.internal

import android.graphics.Bitmap
import com.mapbox.geojson.Feature
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomGeometrySourceOptions
import com.mapbox.maps.CustomLayerRenderParameters
import com.mapbox.maps.CustomRasterSourceClient
import com.mapbox.maps.CustomRasterSourceTileData
import com.mapbox.maps.CustomRasterSourceTileStatus
import com.mapbox.maps.Style
import com.mapbox.maps.StylePropertyValueKind
import com.mapbox.maps.TileOptions
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.customRasterSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.sources.updateImage
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.generated.Scheme
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.generated.imageSource
import com.mapbox.maps.extension.style.sources.generated.rasterDemSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import com.mapbox.maps.extension.style.utils.unwrapToTyped
import com.weather.pangea.data.GeoImage
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.getRenderContext
import com.weather.pangea.mapbox.toMapboxCoordinate
import com.weather.pangea.mapbox.convertToPangeaZoom
import com.weather.pangea.mapbox.toMapboxImage
import com.weather.pangea.source.Tileset

internal fun Style.addGeoJsonSource(id: String, features: String) {
  addSource(geoJsonSource(id) { data(features) })
}

internal fun Style.removeSource(id: String) {
  removeStyleSource(id)
}

internal fun Style.removeTerrainSource() {
  val terrainSource = getStyleTerrainProperty("source")
  // With no terrain source set, the kind is UNDEFINED and nothing is removed; otherwise the
  // property value holds the source id as a string.
  if (terrainSource.kind != StylePropertyValueKind.UNDEFINED) {
    removeStyleSource(terrainSource.value.unwrapToTyped(String::class.java))
  }
}

internal fun Style.updateGeoJson(
  sourceId: String, features: String
) {
  // The !! throws if no GeoJsonSource exists under sourceId, for example when it was never added
  // or has another type.
  getSourceAs<GeoJsonSource>(sourceId)!!.data(features)
}

internal fun Style.addRasterDemSource(
  source: String,
  url: String,
  tileSize: Int,
  minimumZoom: Int,
  maximumZoom: Int
) {
  addSource(rasterDemSource(source) {
    url(url)
    tileSize(tileSize)
    minzoom(minimumZoom)
    maxzoom(maximumZoom)
  })
}

internal fun Style.addVectorSource(
  source: String, tileset: Tileset
) {
  addSource(vectorSource(source) {
    minzoom(tileset.zoomRange.first)
    maxzoom(tileset.zoomRange.last)
    tiles(tileset.urlTemplates)
    // Every scheme other than TMS maps to XYZ.
    scheme(if (tileset.tileScheme == TileScheme.TMS) Scheme.TMS else Scheme.XYZ)
  })
}

internal fun Style.addCustomGeoJsonSource(
  id: String,
  size: Int,
  minimumZoom: Int = 0,
  maximumZoom: Int = 25,
  clip: Boolean = true,
  wrap: Boolean = false,
  cancelTileCallback: (CanonicalTileID) -> Unit = {},
  tileCallback: (CanonicalTileID) -> Unit
) {
   // The zoom and size values are narrowed with toByte and toShort, so values outside their ranges
   // wrap; for example, a zoom of 200 becomes -56. The default zoom range is 0 to 25.
   val customGeoOptions = CustomGeometrySourceOptions.Builder()
     .cancelTileFunction { cancelTileCallback(it) }
     .fetchTileFunction { tileCallback(it) }
     .minZoom(minimumZoom.toByte()).maxZoom(maximumZoom.toByte())
     .tileOptions(
       TileOptions.Builder()
         .tileSize(size.toShort())
         .wrap(wrap)
         .clip(clip)
         .build()
     ).build()

  addStyleCustomGeometrySource(id, customGeoOptions)
}

internal fun Style.setCustomGeoJsonFeature(
  sourceId: String, tile: CanonicalTileID, features: List<Feature>
) {
  setStyleCustomGeometrySourceTileData(sourceId, tile, features)
}

internal fun Style.addImageSource(
  source: String,
  image: GeoImage?
) {
  // A null image falls back to world bounds, so the source is still added, but with no picture.
  val imageSource = image?.bounds ?: GeoBounds.WORLD
  val imageSourceObject = imageSource(source) {
    // Mapbox expects the four corners clockwise from the top left (NW, NE, SE, SW), each as
    // [longitude, latitude].
    coordinates(
      listOf(
        listOf(imageSource.northWest.longitude, imageSource.northWest.latitude),
        listOf(imageSource.northEast.longitude, imageSource.northEast.latitude),
        listOf(imageSource.southEast.longitude, imageSource.southEast.latitude),
        listOf(imageSource.southWest.longitude, imageSource.southWest.latitude)
      )
    )
  }

  addSource(imageSourceObject)
  // The picture is set only after the source is added, and only when the image and its converted
  // bitmap are both non-null.
  image?.image?.toMapboxImage()?.let {
    imageSourceObject.updateImage(it)
  }
}


internal fun Style.updateImageSource(
  sourceId: String, image: GeoImage
) {
  // The !! throws if no ImageSource is registered under sourceId; the bounds are updated before
  // the picture.
  getSourceAs<ImageSource>(sourceId)!!.apply {
    coordinates(image.bounds.toMapboxCoordinate())
    updateImage(image.image.toMapboxImage())
  }
}


internal fun Style.addCustomRasterSource(
  id: String,
  size: Int,
  minimumZoom: Int,
  maximumZoom: Int,
  onTileStatusChange: (CanonicalTileID, CustomRasterSourceTileStatus) -> Unit
) {
  val customSourceOptions = customRasterSource(id) {
    tileSize(size.toShort())
    minZoom(minimumZoom.toByte())
    maxZoom(maximumZoom.toByte())
    // Mapbox reports each tile's status to this callback; the caller then supplies pixels through
    // setRasterData.
    clientCallback(CustomRasterSourceClient { tile, tileStatus ->
      onTileStatusChange(tile, tileStatus)
    })
  }

  addSource(customSourceOptions)
}

internal fun Style.addCustomRasterSource(
  id: String,
  size: Int,
  minimumZoom: Int,
  maximumZoom: Int,
  tileRenderer: CustomRasterSourceTileRenderer
) {
  val customSourceOptions = customRasterSource(id) {
    tileSize(size.toShort())
    minZoom(minimumZoom.toByte())
    maxZoom(maximumZoom.toByte())
    // Unlike the overload above, this overload has Mapbox render the tiles itself through the
    // adapted renderer.
    clientCallback(CustomRasterSourceClient(tileRenderer.toMapbox()))
  }

  addSource(customSourceOptions)
}

private fun CustomRasterSourceTileRenderer.toMapbox(): com.mapbox.maps.CustomRasterSourceTileRenderer {
  val renderer = this
  return object : com.mapbox.maps.CustomRasterSourceTileRenderer {
    /**
     * The render context is fetched when Mapbox initializes the renderer, not when the adapter is
     * built.
     */
    override fun initialize() = renderer.initialize(getRenderContext())

    override fun contextLost() = renderer.contextLost()

    override fun deinitialize() = renderer.deinitialize()

    override fun isTileRenderable(
      tileID: CanonicalTileID,
      status: CustomRasterSourceTileStatus
    ) = renderer.isTileRenderable(tileID, status)

    /**
     * The Mapbox zoom is converted to Pangea's zoom scale before the renderer sees it.
     */
    override fun prerender(parameters: CustomLayerRenderParameters) =
      renderer.prerender(parameters.zoom.convertToPangeaZoom())

    /**
     * Every tile is drawn through the shared CommandEncoder object.
     */
    override fun renderToTile(tileID: CanonicalTileID) =
      renderer.renderTile(tileID, CommandEncoder)
  }
}

internal fun Style.setRasterData(
  sourceId: String, data: List<CustomRasterSourceTileData>
) {
  setStyleCustomRasterSourceTileData(sourceId, data)
}

/**
 * A null bitmap gives tile data with a null image.
 */
internal fun MapboxRasterSourceTileData(
  tile: CanonicalTileID, image: Bitmap?
) = CustomRasterSourceTileData(
  tile, image?.let { it.toMapboxImage() }
)
