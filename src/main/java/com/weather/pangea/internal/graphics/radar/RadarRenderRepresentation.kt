/*
 * A ref-counted render representation whose retain and release bodies are empty, so counting has
 * no effect.
 */
package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.RefCounted

@InternalPangeaApi
internal class RadarRenderRepresentation : RefCounted {
    override fun retain() {}
    override fun release() {}
}
