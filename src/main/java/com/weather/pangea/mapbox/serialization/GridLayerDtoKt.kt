/*
 * Turns a live grid layer and its style back into the serializable DTO form. The layer's sources
 * are written as id references, not as inline descriptions. Import therefore resolves them from
 * the shared source map, so those sources must be registered there when the layer is rebuilt.
 */
@file:JvmName("GridLayerDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.visual.GridContourStyle
import com.weather.pangea.visual.GridRasterStyle
import com.weather.pangea.visual.GridStyle


/**
 * Convert a [GridLayer] to a [GridLayerDto] for serialization.
 *
 * @return DTO of [GridLayer].
 */
internal fun GridLayer<*>.toDto(): GridLayerDto {
    // Only the source id is stored. For example, a layer on source "a" serializes as a reference
    // to "a", and that source must already be in the import map.
    return GridLayerDto(
        source = SourceReference(this.source.id),
        style = this.style.toDto(),
        options = GridLayerOptionsDto(
            blendingEnabled = this.blendingEnabled,
            tweeningEnabled = this.tweeningEnabled,
            animate = this.isAnimate,
            paletteSource = this.paletteSource?.let { SourceReference(it.id) },
            fadeIn = this.fadeIn,
            fadeOut = this.fadeOut,
            id = NullForUndefined(this.id),
            opacity = this.opacity,
            slidingEnabled = this.slidingEnabled,
            slot = this.slot,
            timeRange = this.timeRange,
            zoomRange = this.zoomRange
        )
    )
}

/**
 * Convert a [GridStyle] to a [GridStyleDto] for serialization.
 */
internal fun GridStyle.toDto(): GridStyleDto {
    // Contour and raster styles map to their own DTO types, and any other GridStyle subtype throws
    // IllegalArgumentException.
    return when (this) {
        is GridContourStyle -> GridContourStyleDto(
            options = GridContourStyleOptionsDto(
                isobands = this.isobands.map {
                    // Each isoband is a pair: the first part becomes the range and the second
                    // supplies the color, with the same layout for isolines.
                    IsobandDto(
                        isobandStyle = IsobandStyleDto(it.second.color),
                        range = it.first
                    )
                },
                isolines = this.isolines.map {
                    IsolineDto(
                        isolineStyle = IsolineStyleDto(it.second.color, it.second.width),
                        value = it.first
                    )
                },
                resolution = this.resolution
            )
        )
        is GridRasterStyle -> GridRasterStyleDto(
            palette = this.palette,
            options = GridRasterStyleOptionsDto(
                contrast = this.contrast,
                hue = this.hue,
                interpolation = this.interpolation,
                palettes = this.palettes,
                paletteInterpolation = this.paletteInterpolation
            )
        )
        else -> throw IllegalArgumentException("Unknown grid style")
    }
}
