/*
 * Serializable value holding a Long ts and an optional LongArray fts, null by default.
 */
package com.weather.pangea.source.raster

import kotlinx.serialization.Serializable

@Serializable
internal class SunRasterTime constructor(internal val ts: Long, internal val fts: LongArray? = null)
