/*
 * Draws particle tiles on a ParticleCustomLayer and remembers which tileset's data is shown. show
 * adopts new tiles when the displayed and data tilesets agree, or keeps the stored tiles with new
 * covering tiles while the displayed tileset still matches the one held; otherwise it calls hide.
 */
package com.weather.pangea.mapbox.particle

import com.weather.pangea.source.particle.SpeedDirectionParticleTileset

internal class ParticleDisplay(private val layer: ParticleCustomLayer) {

    private var dataTileset: SpeedDirectionParticleTileset? = null

    private var tiles: ExperimentalParticleAdapter.Tiles = ExperimentalParticleAdapter.Tiles()

    internal fun show(
        displayTileset: SpeedDirectionParticleTileset?,
        dataTileset: SpeedDirectionParticleTileset?,
        tiles: ExperimentalParticleAdapter.Tiles
    ) {
        when {
            displayTileset == dataTileset -> {
                this.tiles = tiles
                this.dataTileset = dataTileset
                layer.render(tiles)
            }
            displayTileset == this.dataTileset -> {
                layer.render(this.tiles.copy(coveringTiles = tiles.coveringTiles))
            }
            displayTileset != this.dataTileset && this.dataTileset != null -> hide()
        }
    }

    internal fun hide() {
        // Only the first hide after data was held renders empty Tiles; later calls do nothing.
        dataTileset?.let {
            dataTileset = null
            tiles = ExperimentalParticleAdapter.Tiles()
            layer.render(tiles)
        }
    }
}
