/*
 * Pairs a speed grid with a direction grid, plus an optional style grid, and resolves their
 * tilesets for one time together. Units come from the explicit override, else from the source's
 * own units when they have the right type, else a default.
 */
package com.weather.pangea.source.particle

import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.grid.GridSource
import kotlin.time.Instant

public data class SpeedDirectionParticleSource(
    val speedSource: GridSource,
    val directionSource: GridSource,
    val styleSource: GridSource? = null,
    private val speedUnitsOverride: SpeedUnit? = null,
    private val directionUnitsOverride: DirectionUnit? = null,
) : ParticleSource(listOfNotNull(speedSource, directionSource, styleSource)) {

    /**
     * For example, with no override and speedSource.units not a SpeedUnit, this gives
     * METERS_PER_SECOND.
     */
    public val speedUnits: SpeedUnit
        get() = speedUnitsOverride ?: speedSource.units as? SpeedUnit
        ?: SpeedUnit.METERS_PER_SECOND

    public val directionUnits: DirectionUnit
        get() = directionUnitsOverride ?: directionSource.units as? DirectionUnit
        ?: DirectionUnit.RADIANS

    public constructor(speedSource: GridSource, directionSource: GridSource) :
        this(speedSource, directionSource, null, null, null)

    public constructor(speedSource: GridSource, directionSource: GridSource, styleSource: GridSource?) :
        this(speedSource, directionSource, styleSource, null, null)

    /**
     * Returns null when the speed or direction source is not Tiled or has no tileset at this time.
     * A Tiled style source with no tileset at this time also makes the whole result null.
     */
    override fun findTileset(time: Instant): SpeedDirectionParticleTileset? {
        val speedTileset = (speedSource as? Tiled)?.findTileset(time) ?: return null
        val directionTileset = (directionSource as? Tiled)?.findTileset(time) ?: return null
        return SpeedDirectionParticleTileset(
            speedTileset = speedTileset,
            directionTileset = directionTileset,
            // A style source that is not tiled contributes no tileset
            styleTileset = if (styleSource is Tiled) styleSource.findTileset(time) ?: return null else null,
        )
    }
}
