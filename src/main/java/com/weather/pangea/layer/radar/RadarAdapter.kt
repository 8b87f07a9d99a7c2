package com.weather.pangea.layer.radar

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.core.RefCounted
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.layer.LayerAdapter

/**
 * An interface for Pangea-internal components that render radar data onto map layers.
 *
 * See also: [RadarLayer].
 */
@ExperimentalPangeaApi
@InternalPangeaApi
interface RadarAdapter<SweepRendererDataT : RefCounted> : LayerAdapter {
    /**
     * The owning layer. Sweeps reach the adapter only as SweepRendererDataT, so each RadarSweep
     * must go through convertToRenderer before it can be passed to bind.
     */
    override val layer: RadarLayer

    /**
     * Converts a [RadarSweep] to [SweepRendererDataT] for use with this adapter.
     */
    suspend fun convertToRenderer(sweep: RadarSweep): SweepRendererDataT

    /**
     * Binds the [sweeps] to this adapter, rendered with the given [units].
     */
    fun bind(sweeps: List<SweepRendererDataT>, units: RadarUnit?)

    /**
     * Retrieves the value at [point].
     */
    fun inspect(
        point: Point,
        units: RadarUnit?,
        callback: (DoubleArray) -> Unit
    ): Disposable
}
