package com.weather.mapsdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.maps.Style
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Stack
import com.weather.pangea.layer.Layer

/**
 * The drawable [resId] drawn into a bitmap of its own size, or null when there is no such drawable.
 */
fun Context.loadBitmapFrom(@DrawableRes resId: Int): Bitmap? =
    ContextCompat.getDrawable(this, resId)?.toBitmap()

/**
 * The drawable [resId], vector or not, drawn into a bitmap of its own size.
 */
fun transformVectorToBitmap(context: Context, @DrawableRes resId: Int): Bitmap =
    checkNotNull(context.loadBitmapFrom(resId)) { "No drawable $resId" }

/**
 * The ids of the style's layers that lie between the layers [belowId] and [aboveId], from the
 * bottom up; empty when either is missing.
 */
fun Style.getLayerIdsBetween(belowId: String, aboveId: String): List<String> {
    val ids = styleLayers.map { it.id }
    val start = ids.indexOf(belowId)
    val end = ids.indexOf(aboveId)
    return if (start < 0 || end <= start) emptyList() else ids.subList(start + 1, end)
}

/**
 * Puts [layer] in the stack in place of the layer with its id, or on top when there is none.
 */
fun Stack<Layer>.replace(layer: Layer) {
    val index = indexOf(layer.id)
    if (index < 0) {
        add(layer.id, layer)
    } else {
        remove(layer.id)
        insert(layer.id, layer, index)
    }
}

/**
 * The drawable drawn into a bitmap of its own size.
 */
fun Drawable.toBitmap(): Bitmap = toBitmap(intrinsicWidth, intrinsicHeight, null)

/**
 * The range as Pangea's range type.
 */
fun ClosedRange<Double>.toPangea(): DoubleRange = DoubleRange(start, endInclusive)
