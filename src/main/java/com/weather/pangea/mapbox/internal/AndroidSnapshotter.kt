package com.weather.pangea.mapbox.internal

import android.graphics.Bitmap
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.TileCoverOptions
import com.mapbox.maps.toCameraOptions
import com.weather.pangea.core.Size
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.MapRegion
import com.weather.pangea.mapbox.convertToPangeaZoom
import com.weather.pangea.mapbox.toGeoBounds
import com.weather.pangea.mapbox.toGeoPoint
import com.weather.pangea.mapbox.toPoint

/** The engine's size type for [size]. */
internal fun toMapbox(size: Size): com.mapbox.maps.Size = com.mapbox.maps.Size(size.width.toFloat(), size.height.toFloat())

internal fun Snapshotter.getSize(): Size = Size(size.width.toDouble(), size.height.toDouble())

internal fun Snapshotter.setSize(size: Size) = setSize(toMapbox(size))

/** The region the snapshot shows, its zoom on Pangea's scale. */
internal fun Snapshotter.calculateRegion(): MapRegion {
    val camera = cameraState
    return MapRegion(
        bounds = coordinateBoundsForCamera(camera.toCameraOptions()).toGeoBounds(),
        zoomLevel = camera.zoom.convertToPangeaZoom(),
        geoCenter = camera.center.toGeoPoint(),
        bearing = camera.bearing,
        pitch = camera.pitch,
    )
}

/** Moves the snapshot's camera; [zoom] is on the engine's scale. */
internal fun Snapshotter.changeCamera(geoCenter: GeoPoint, zoom: Double, bearing: Double, pitch: Double) =
    setCamera(CameraOptions.Builder().center(geoCenter.toPoint()).zoom(zoom).bearing(bearing).pitch(pitch).build())

internal fun Snapshotter.changeStyleUri(uri: String) = setStyleUri(uri)

/** The tiles of [tileSize] covering the snapshot, as the map view's coveringTiles gives them. */
internal fun Snapshotter.coveringTiles(
    tileSize: Int,
    minimumZoom: Int,
    maximumZoom: Int,
    roundZoom: Boolean,
): List<CanonicalTileID> = tileCover(
    TileCoverOptions.Builder()
        .tileSize(tileSize.toShort())
        .minZoom(minimumZoom.toByte())
        .maxZoom(maximumZoom.toByte())
        .roundZoom(roundZoom)
        .build(),
    null
)

/** Takes the snapshot; [callback] gets the image, or null and the error. */
internal fun Snapshotter.snapshot(callback: (Bitmap?, String?) -> Unit) = start(callback)

/** Gives up the snapshot being taken. */
internal fun Snapshotter.stop() = cancel()
