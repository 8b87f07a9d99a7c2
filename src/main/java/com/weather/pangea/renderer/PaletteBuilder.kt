/*
 * Builds a Palette in native code. Create the builder with a capacity, add color steps with
 * withStep, set interpolation and min/max options, then call build. close ends the builder.
 */
package com.weather.pangea.renderer

import java.util.concurrent.atomic.AtomicLong

class PaletteBuilder(capacity: Int) : AutoCloseable {
    companion object {
        init {
            RendererInitializer.getInstance()
        }

        @JvmStatic
        private external fun newNativePeer(capacity: Int): Long
    }

    @Suppress("unused")
    private val ptr = AtomicLong(newNativePeer(capacity))

    external fun withStep(step: Double, red: Int, green: Int, blue: Int, alpha: Int): PaletteBuilder
    external fun withInterpolationModes(colorInterpolation: InterpolationMode)
    external fun withMinMaxField(minExtend: Int, maxExtend: Int)
    external fun build(): Palette
    external override fun close()

    /**
     * Convenience overload that passes 255 as alpha, the top of the usual 0–255 channel range, so
     * the step is fully opaque. It returns whatever the five-argument withStep returns, so calls
     * can still be chained.
     */
    fun withStep(step: Double, red: Int, green: Int, blue: Int): PaletteBuilder {
        return withStep(step, red, green, blue, 255)
    }
}
