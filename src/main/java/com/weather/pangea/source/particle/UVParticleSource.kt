/*
 * Builds a particle source from u and v component grids plus an optional style grid, and resolves
 * all their tilesets for one time.
 */
package com.weather.pangea.source.particle

import com.weather.pangea.source.Tiled
import com.weather.pangea.source.grid.GridSource
import kotlin.time.Instant

public data class UVParticleSource(
    val uSource: GridSource,
    val vSource: GridSource,
    val styleSource: GridSource?,
) : ParticleSource(listOfNotNull(uSource, vSource, styleSource)) {

    public constructor(uSource: GridSource, vSource: GridSource) : this(uSource, vSource, null)

    /**
     * Returns null if u or v is not Tiled or lacks a tileset at this time, and also when a Tiled
     * style source lacks one.
     */
    override fun findTileset(time: Instant): UVParticleTileset? {
        val uTileset = (uSource as? Tiled)?.findTileset(time) ?: return null
        val vTileset = (vSource as? Tiled)?.findTileset(time) ?: return null
        return UVParticleTileset(
            uTileset = uTileset,
            vTileset = vTileset,
            // A style source that is not tiled contributes no tileset
            styleTileset = if (styleSource is Tiled) styleSource.findTileset(time) ?: return null else null,
        )
    }
}
