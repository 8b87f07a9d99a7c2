// Stand-in for Mapbox Maps v11's style DSL (style(uri) { ... }), which no registry here serves: it records what the style
// starts with, and MapboxMap.loadStyle applies it to the new style.
package com.mapbox.maps.extension.style

import com.mapbox.maps.Style
import com.mapbox.maps.TransitionOptions
import com.mapbox.maps.extension.style.atmosphere.generated.Atmosphere
import com.mapbox.maps.extension.style.projection.generated.Projection
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.terrain.generated.Terrain

interface StyleContract {
    interface StyleExtension {
        val styleUri: String
        fun applyTo(style: Style)
    }
}

/**
 * This builder takes no layers or images, unlike the Mapbox style DSL, which also adds those to
 * the new style.
 */
class StyleExtensionBuilder internal constructor(override val styleUri: String) : StyleContract.StyleExtension {
    private val sources = mutableListOf<Source>()
    private var projection: Projection? = null
    private var transition: TransitionOptions? = null
    private var terrain: Terrain? = null
    private var atmosphere: Atmosphere? = null

    fun setProjection(value: Projection) { projection = value }
    fun setTransition(value: TransitionOptions) { transition = value }
    fun addSource(value: Source) { sources += value }
    fun setTerrain(value: Terrain) { terrain = value }
    fun setAtmosphere(value: Atmosphere) { atmosphere = value }

    override fun applyTo(style: Style) {
        projection?.let { style.projection = it }
        transition?.let { style.setStyleTransition(it) }
        sources.forEach { style.addSource(it) }
        terrain?.let { style.styleTerrain = it }
        atmosphere?.let { style.atmosphere = it }
    }
}

fun style(styleUri: String, block: StyleExtensionBuilder.() -> Unit): StyleContract.StyleExtension =
    StyleExtensionBuilder(styleUri).apply(block)
