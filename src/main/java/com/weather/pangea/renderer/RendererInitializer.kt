package com.weather.pangea.renderer

/**
 * Loads the native renderer library once, before the first native peer is created.
 */
class RendererInitializer private constructor() {
    init {
        System.loadLibrary(LIBRARY_NAME)
    }

    companion object {
        private const val LIBRARY_NAME = "pangearenderer"
        private val initializer by lazy { RendererInitializer() }

        @JvmStatic
        fun getInstance(): RendererInitializer = initializer
    }
}
