@file:JvmName("RendererMapboxPullAdapterKt")

package com.weather.pangea.mapbox.renderer

import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.source.Tileset

/**
 * Both tile extensions go through DataTime?.dataTime, so any non-instant time yields 0.
 */
val Tileset.dataTime: Long
  get() = time.dataTime

val DataTile<*>.dataTime: Long
  get() = time.dataTime

/**
 * Epoch milliseconds of an instant data time, or 0 for any other kind of time.
 */
val DataTime?.dataTime: Long
  get() = (this as? DataTimeInstant)?.instant?.toEpochMilliseconds() ?: 0
