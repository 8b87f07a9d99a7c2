// Stand-in for Mapbox Maps v11's style atmosphere, which no registry here serves: the style keeps its properties by name.
package com.mapbox.maps.extension.style.atmosphere.generated

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.types.StyleTransition

/**
 * This stub takes colors and numbers only as expressions, unlike Mapbox, whose receiver also has
 * overloads for plain strings, color ints and doubles.
 */
interface AtmosphereDslReceiver {
    fun color(value: Expression)
    fun colorTransition(value: StyleTransition)
    fun highColor(value: Expression)
    fun highColorTransition(value: StyleTransition)
    fun horizonBlend(value: Expression)
    fun horizonBlendTransition(value: StyleTransition)
    fun range(value: List<Double>)
    fun rangeTransition(value: StyleTransition)
    fun spaceColor(value: Expression)
    fun spaceColorTransition(value: StyleTransition)
    fun starIntensity(value: Expression)
    fun starIntensityTransition(value: StyleTransition)
}

class Atmosphere : AtmosphereDslReceiver {
    val properties = LinkedHashMap<String, Any?>()
    override fun color(value: Expression) { properties["color"] = value }
    override fun colorTransition(value: StyleTransition) { properties["color-transition"] = value }
    override fun highColor(value: Expression) { properties["high-color"] = value }
    override fun highColorTransition(value: StyleTransition) { properties["high-color-transition"] = value }
    override fun horizonBlend(value: Expression) { properties["horizon-blend"] = value }
    override fun horizonBlendTransition(value: StyleTransition) { properties["horizon-blend-transition"] = value }
    override fun range(value: List<Double>) { properties["range"] = value }
    override fun rangeTransition(value: StyleTransition) { properties["range-transition"] = value }
    override fun spaceColor(value: Expression) { properties["space-color"] = value }
    override fun spaceColorTransition(value: StyleTransition) { properties["space-color-transition"] = value }
    override fun starIntensity(value: Expression) { properties["star-intensity"] = value }
    override fun starIntensityTransition(value: StyleTransition) { properties["star-intensity-transition"] = value }
}

fun atmosphere(block: AtmosphereDslReceiver.() -> Unit) = Atmosphere().apply(block)

fun Style.setAtmosphere(value: Atmosphere) { atmosphere = value }

fun Style.getAtmosphere(): Atmosphere? = atmosphere

fun Style.removeAtmosphere() { atmosphere = null }
