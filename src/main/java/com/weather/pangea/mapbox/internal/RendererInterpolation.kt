package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.InterpolationMode
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.PaletteStepList

/**
 * How each sampling of a style's raster data is drawn by the renderer.
 */
internal val dataInterpolationMap: Map<Interpolation, InterpolationMode> = mapOf(
    Interpolation.NEAREST_NEIGHBOR to InterpolationMode.NEAREST,
    Interpolation.LINEAR to InterpolationMode.LINEAR
)

/**
 * Only layers made by the factory ([RendererGridTileLayerWrapper]) are accepted.
 */
internal fun RendererGridTileLayer.setDataInterpolation(interpolation: Interpolation) {
    (this as RendererGridTileLayerWrapper).host.setDataInterpolation(dataInterpolationMap.getValue(interpolation))
}

/**
 * The data product is sampled with [interpolation], the palette product with
 * [paletteInterpolation]. Only layers made by the factory are accepted.
 */
internal fun RendererMultiPaletteTileLayer.setDataInterpolation(
    interpolation: Interpolation,
    paletteInterpolation: Interpolation
) {
    (this as RendererMultiPaletteTileLayerWrapper).host.setProductInterpolation(
        dataInterpolationMap.getValue(interpolation),
        dataInterpolationMap.getValue(paletteInterpolation)
    )
}

/**
 * The palettes and their rules are copied by the renderer, so the built builders are freed right
 * after. Only layers made by the factory are accepted.
 */
internal fun RendererMultiPaletteTileLayer.configurePalettes(palettes: PaletteStepList) {
    val multiPalette = mapboxFactory.createPalettes(palettes) as AndroidRendererMultiPalette
    (this as RendererMultiPaletteTileLayerWrapper).host.setPaletteBuilderArray(multiPalette.palettes, multiPalette.rules)
    multiPalette.dispose()
}
