package com.weather.pangea.mapbox

import com.mapbox.maps.extension.style.types.StyleTransition
import com.weather.pangea.core.nextId
import com.weather.pangea.mapbox.internal.MapboxLayer
import kotlinx.serialization.Serializable

@Serializable
public sealed class LayerProperties {
    /**
     * (Optional) The id of the data source.  If not specified, the default source is used.
     */
    internal abstract val source: String?

    /**
     * (Optional) The maximum zoom level of the layer.
     */
    internal abstract val maxZoom: Double?

    /**
     * (Optional) The minimum zoom level of the layer.
     */
    internal abstract val minZoom: Double?

    /**
     * (Optional) Specifies the slot where the layer should be placed.
     */
    internal abstract val slot: String?

    /**
     * (Optional) Specifies the property transition options.
     *
     * See [StyleTransition] for details about available options.
     */
    internal abstract val transition: Transition?

    /**
     * (Optional) A unique identifier for this layer.  If not specified, one is generated.
     */
    internal abstract val id: String?

    protected abstract fun createLayer(id: String, sourceId: String): MapboxLayer

    /**
     * A missing id is replaced by a generated "mapbox-layer" id, and a missing source by
     * defaultSourceId. Zoom limits and slot are copied even when null.
     */
    internal fun createLayer(defaultSourceId: String): MapboxLayer {
        val layerId = id ?: nextId("mapbox-layer")
        return createLayer(layerId, source ?: defaultSourceId).apply {
            maxZoomLevel = maxZoom
            minZoomLevel = minZoom
            // The label is required because inside apply a bare slot names the layer's own
            // property.
            slot = this@LayerProperties.slot
        }
    }

    /**
     * A transition passed as the receiver wins over the layer-wide transition. The block runs only
     * when one of them has a non-null mapbox value.
     */
    internal fun Transition?.withTransition(block: (StyleTransition)->Unit) {
        (this ?: this@LayerProperties.transition)
            ?.mapbox
            ?.apply(block)
    }
}
