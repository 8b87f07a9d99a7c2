package com.weather.pangea.mapbox

import android.graphics.Bitmap
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.Image
import com.mapbox.maps.ScreenCoordinate
import com.weather.pangea.core.Point
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import java.nio.ByteBuffer

internal fun com.mapbox.geojson.Point.toGeoPoint() = GeoPoint(longitude(), latitude())

internal fun GeoPoint.toPoint(): com.mapbox.geojson.Point = com.mapbox.geojson.Point.fromLngLat(longitude, latitude)

internal fun ScreenCoordinate.toPoint() = Point(x, y)

internal fun Point.toScreenCoordinate() = ScreenCoordinate(x, y)

internal fun CoordinateBounds.toGeoBounds() = GeoBounds(west(), south(), east(), north())

/** These bounds for the engine; [infinite] lets the camera pass them. */
internal fun GeoBounds.toCoordinateBounds(infinite: Boolean = false) =
  CoordinateBounds(GeoPoint(west, south).toPoint(), GeoPoint(east, north).toPoint(), infinite)

/** The pixels of this bitmap for the engine, in RGBA order. */
internal fun Bitmap.toMapboxImage(): Image {
  val pixels = copy(Bitmap.Config.ARGB_8888, false)
  val buffer = ByteBuffer.allocate(pixels.byteCount)
  pixels.copyPixelsToBuffer(buffer)
  return Image(width, height, buffer.array())
}

/** A disposable that cancels this request or subscription. */
internal fun com.mapbox.common.Cancelable.toDisposable(): com.weather.pangea.core.Disposable =
  com.weather.pangea.core.SimpleDisposable { cancel() }
