package com.weather.pangea.renderer

import java.util.concurrent.atomic.AtomicLong

/**
 * A palette built by [PaletteBuilder], held by the native renderer.
 */
class Palette private constructor(nativePeer: Long) : AutoCloseable {
    @Suppress("unused")
    private val ptr = AtomicLong(nativePeer)

    external override fun close()
}
