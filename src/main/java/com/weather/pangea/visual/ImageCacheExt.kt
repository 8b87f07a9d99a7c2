/*
 * Extension functions that let a Cache of Image values take and return Bitmaps directly: each
 * Bitmap is wrapped in an Image when stored and unwrapped again on lookup.
 */
@file:JvmMultifileClass
@file:JvmName("ImageCacheExtKt")

package com.weather.pangea.visual

import android.graphics.Bitmap
import com.weather.pangea.core.Cache

fun <KeyT : Any> Cache<KeyT, Image>.add(id: KeyT, bitmap: Bitmap) =
    add(id, Image(bitmap))

fun <KeyT : Any> Cache<KeyT, Image>.set(id: KeyT, bitmap: Bitmap) =
    add(id, Image(bitmap))

fun <KeyT : Any> Cache<KeyT, Image>.add(bitmaps: Map<KeyT, Bitmap>) =
    add(bitmaps.mapValues { Image(it.value) })

fun <KeyT : Any> Cache<KeyT, Image>.findBitmap(id: KeyT): Bitmap? =
    find(id)?.bitmap
