package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.renderer.Palette

/**
 * A palette built for the renderer. Disposing it frees the renderer's copy.
 */
interface RendererPalette : Disposable

/**
 * The palettes of a multi-palette layer with the rules that choose between them.
 */
interface RendererMultiPalette : Disposable

internal class AndroidRendererPalette(
    internal val rendererPalette: Palette
) : RendererPalette, Disposable by SimpleDisposable({ rendererPalette.close() })
