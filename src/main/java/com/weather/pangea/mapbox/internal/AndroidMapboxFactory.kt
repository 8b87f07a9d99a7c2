/*
 * Supplies Android implementations of the MapboxFactory layer-creation methods, wrapping each
 * generated Mapbox layer in its matching Android adapter type. It also provides default methods
 * that create a map view and a snapshotter. Both of these set the global Mapbox access token just
 * before construction, so the token in effect is the one passed by the most recent call. Layers
 * that draw from a source receive a source id. Sky and background layers take only a layer id.
 */
package com.weather.pangea.mapbox.internal

import android.content.Context
import com.mapbox.common.MapboxOptions
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.SnapshotOverlayOptions
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.extension.style.layers.generated.BackgroundLayer as GeneratedBackgroundLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer as GeneratedCircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer as GeneratedFillExtrusionLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer as GeneratedFillLayer
import com.mapbox.maps.extension.style.layers.generated.HeatmapLayer as GeneratedHeatmapLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer as GeneratedLineLayer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer as GeneratedRasterLayer
import com.mapbox.maps.extension.style.layers.generated.SkyLayer as GeneratedSkyLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer as GeneratedSymbolLayer
import com.mapbox.maps.plugin.InvalidPluginConfigurationException

internal interface AndroidMapboxFactory : MapboxFactory {
  /**
   * Declared so that Java callers see the checked exception that MapView construction can raise
   * when a plugin configuration is invalid.
   */
  @Throws(InvalidPluginConfigurationException::class)
  fun createMapView(accessToken: String, context: Context, options: MapInitOptions): MapView {
    // This is set first so the new view uses this token. Because MapboxOptions is global, the
    // token also applies to every map or snapshotter created afterwards until it is changed.
    MapboxOptions.accessToken = accessToken
    return MapView(context, options)
  }

  fun createSnapshotter(
    accessToken: String,
    context: Context,
    options: MapSnapshotOptions,
    overlayOptions: SnapshotOverlayOptions
  ): Snapshotter {
    // This is the same global token assignment as in createMapView, so creating a snapshotter also
    // changes the token for later map views.
    MapboxOptions.accessToken = accessToken
    return Snapshotter(context, options, overlayOptions)
  }

  /**
   * Each create method returns a fresh, unattached layer wrapper and adds nothing to a style. The
   * caller must add the layer itself.
   */
  override fun createCircleLayer(layerId: String, sourceId: String): CircleLayer =
    AndroidCircleLayer(GeneratedCircleLayer(layerId, sourceId))

  override fun createFillLayer(layerId: String, sourceId: String): FillLayer =
    AndroidFillLayer(GeneratedFillLayer(layerId, sourceId))

  override fun createFillExtrusionLayer(layerId: String, sourceId: String): FillExtrusionLayer =
    AndroidFillExtrusionLayer(GeneratedFillExtrusionLayer(layerId, sourceId))

  override fun createLineLayer(layerId: String, sourceId: String): LineLayer =
    AndroidLineLayer(GeneratedLineLayer(layerId, sourceId))

  override fun createSymbolLayer(layerId: String, sourceId: String): SymbolLayer =
    AndroidSymbolLayer(GeneratedSymbolLayer(layerId, sourceId))

  /**
   * Sky and background layers have no data source, so only the layer id is passed through.
   */
  override fun createSkyLayer(layerId: String): SkyLayer =
    AndroidSkyLayer(GeneratedSkyLayer(layerId))

  override fun createBackgroundLayer(layerId: String): BackgroundLayer =
    AndroidBackgroundLayer(GeneratedBackgroundLayer(layerId))

  override fun createRasterLayer(layerId: String, sourceId: String): RasterLayer =
    AndroidRasterLayer(GeneratedRasterLayer(layerId, sourceId))

  override fun createHeatmapLayer(layerId: String, sourceId: String): HeatmapLayer =
    AndroidHeatmapLayer(GeneratedHeatmapLayer(layerId, sourceId))
}
