package com.weather.pangea.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Size
import com.weather.pangea.core.toByteArray
import com.weather.pangea.core.toDataBuffer
import com.weather.pangea.geography.GeoBounds
import java.io.ByteArrayOutputStream
import kotlin.time.Instant

/**
 * The image encoded in [buffer], or null if it holds none that Android can decode.
 */
fun bitmapFrom(buffer: DataBuffer): Bitmap? = buffer.toByteArray().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

/**
 * A fully transparent image.
 */
fun createTransparentBitmap(width: Int, height: Int): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

fun Bitmap.toPng(): DataBuffer? =
    ByteArrayOutputStream().takeIf { compress(Bitmap.CompressFormat.PNG, 100, it) }?.toByteArray()?.toDataBuffer()

/**
 * An [image] of [bounds], [size] pixels large, for the data [time] if it has one.
 */
data class GeoImage(val image: Bitmap, val bounds: GeoBounds, val size: Size, val time: Instant? = null)

/** The bitmap's width and height in pixels. */
fun Bitmap.getPixelDimensions(): Size = Size(width, height)
