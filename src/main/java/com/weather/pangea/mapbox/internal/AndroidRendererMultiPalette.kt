/*
 * Groups palette builders and their rules into one renderer palette, and closes the builders on
 * dispose.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.renderer.PaletteBuilder
import com.weather.pangea.renderer.PaletteRulesWarpper

internal class AndroidRendererMultiPalette(
  internal val palettes: Array<PaletteBuilder>,
  internal val rules: PaletteRulesWarpper
) :
  RendererMultiPalette, Disposable by SimpleDisposable({
    /**
     * Dispose closes each builder in array order.
     */
    palettes.forEach { palette -> palette.close() }
  })
