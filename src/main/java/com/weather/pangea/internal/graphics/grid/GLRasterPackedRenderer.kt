package com.weather.pangea.internal.graphics.grid

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.SunPackedFormat

@InternalPangeaApi
fun RasterPackedRenderer(
    packedFormat: SunPackedFormat,
    isRadar: Boolean
): RasterPackedRenderer {
    // Callers get the interface; the GL type stays behind this factory.
    return GLRasterPackedRenderer(packedFormat, isRadar)
}
