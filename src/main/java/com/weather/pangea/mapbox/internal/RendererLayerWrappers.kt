package com.weather.pangea.mapbox.internal

import android.graphics.Bitmap
import com.weather.pangea.layer.grid.PaletteInspectionResult
import com.weather.pangea.renderer.GridTileMultipaletteLayer
import com.weather.pangea.renderer.RasterLayer
import com.weather.pangea.renderer.WindLayer
import com.weather.pangea.visual.Palette
import java.nio.ByteBuffer

class RendererRasterLayerWrapper(
    override val host: RasterLayer
) : AndroidRendererLayer(),
    RendererRasterLayer,
    RendererTileLayer by TileLayerWrapper(host),
    RendererDraping by DrapingWrapper(host)

class RendererMultiPaletteTileLayerWrapper(
    override val host: GridTileMultipaletteLayer
) : AndroidRendererLayer(),
    RendererMultiPaletteTileLayer,
    RendererTileLayer by TileLayerWrapper(host),
    RendererDraping by DrapingWrapper(host),
    RendererDataFiltering by DataFilteringWrapper(host) {

    override fun setPaletteTimeMs(time: Long) {
        host.setTimeProductTwo(time)
    }

    /**
     * The renderer reads the data product first and the palette product second; a NaN data value
     * means there is no data at the point.
     */
    override fun getValue(latitude: Double, longitude: Double): PaletteInspectionResult? {
        val values = host.getValueArray(latitude, longitude)
        if (values.size < 2 || values[0].isNaN()) return null
        return PaletteInspectionResult(values[0], values[1])
    }
}

class RendererWindLayerWrapper(
    override val host: WindLayer
) : AndroidRendererLayer(),
    RendererWindLayer,
    RendererTileLayer by TileLayerWrapper(host) {

    override var tailLength: Float
        get() = host.particlesTailLength
        set(value) {
            host.particlesTailLength = value
        }

    /**
     * The sprite goes to the renderer as its ARGB pixels; it is drawn square, at its width.
     */
    override var sprite: Bitmap? = null
        set(value) {
            field = value
            if (value != null) {
                val buffer = ByteBuffer.allocateDirect(value.byteCount)
                value.copyPixelsToBuffer(buffer)
                buffer.rewind()
                host.setSprite(buffer, value.width)
            }
        }

    override fun showLines() {
        host.drawLines = true
    }

    override fun hideLines() {
        host.drawLines = false
    }

    override fun showSprites() {
        host.drawSprites = true
    }

    override fun hideSprites() {
        host.drawSprites = false
    }

    private var palette: AndroidRendererPalette? = null

    /**
     * The layer draws with the palette it was given, so the one it replaces is freed only then.
     */
    override fun configurePalette(palette: Palette) {
        val rendererPalette = mapboxFactory.createPalette(palette) as AndroidRendererPalette
        host.setPalette(rendererPalette.rendererPalette)
        this.palette?.dispose()
        this.palette = rendererPalette
    }

    override fun dispose() {
        super.dispose()
        palette?.dispose()
        palette = null
    }

    override fun useColor(use: Boolean) = host.useColor(use)

    override fun setColor(red: Int, green: Int, blue: Int, alpha: Int) =
        host.setColor(red, green, blue, alpha)
}
