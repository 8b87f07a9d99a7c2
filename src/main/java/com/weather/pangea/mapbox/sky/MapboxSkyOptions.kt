package com.weather.pangea.mapbox.sky

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.CalculatedDouble

/**
 * Contains options for controlling the Mapbox implementation of Sky atmosphere.
 */
public class MapboxSkyOptions {

    /**
     * Every property starts null. Each with* method below stores its argument, null included, and
     * returns this so calls can be chained.
     */
    public var horizonBlend: CalculatedDouble? = null
    public var skyColor: CalculatedColor? = null
    public var horizonColor: CalculatedColor? = null
    public var horizonRange: DoubleRange? = null
    public var spaceColor: CalculatedColor? = null
    public var starIntensity: CalculatedDouble? = null

    /** blend factor */
    public fun withHorizonBlend(horizonBlend: CalculatedDouble?): MapboxSkyOptions {
        this.horizonBlend = horizonBlend
        return this
    }

    /** sky background color */
    public fun withSkyColor(skyColor: CalculatedColor?): MapboxSkyOptions {
        this.skyColor = skyColor
        return this
    }

    /** color along the horizon */
    public fun withHorizonColor(horizonColor: CalculatedColor?): MapboxSkyOptions {
        this.horizonColor = horizonColor
        return this
    }

    /**
     * interval of minimum and maximum altitudes of gradient
     * along the horizon
     */
    public fun withHorizonRange(horizonRange: DoubleRange?): MapboxSkyOptions {
        this.horizonRange = horizonRange
        return this
    }

    /** color of the atmosphere above */
    public fun withSpaceColor(spaceColor: CalculatedColor?): MapboxSkyOptions {
        this.spaceColor = spaceColor
        return this
    }

    /** opacity of star layer */
    public fun withStarIntensity(starIntensity: CalculatedDouble?): MapboxSkyOptions {
        this.starIntensity = starIntensity
        return this
    }
}
