package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.overlay.OverlayOptions
import com.weather.pangea.visual.Style
import kotlinx.serialization.Serializable

/**
 * DTO for [OverlayOptions].
 */
@Serializable
internal class OverlayOptionsDto(
    private val adjustAntimeridianEnabled: Boolean = true,
    internal val feature: FeatureDto? = null,
    private val id: NullForUndefined<String?> = NullForUndefined(null),
    internal val isVisible: Boolean = true,
    private val sortIndex: Double = 0.0,
    private val zoomRange: NullForUndefined<@Serializable(ZoomRangeSerializer::class) DoubleRange?> = NullForUndefined(null)
) {

    /**
     * Each bound is truncated toward zero when converted to Int, so a range of 3.7..10.2 becomes
     * 3..10. The result is null when no zoom range was given.
     */
    internal val overlayZoomRange: IntRange? get() = zoomRange.value?.let { IntRange(it.first.toInt(), it.last.toInt()) }

    /**
     * Only the given style, the antimeridian flag, id and sort index are carried over. Feature,
     * visibility and zoom range are not applied to the returned options.
     */
    internal fun <StyleT : Style> toOptions(style: StyleT?) =
        OverlayOptions<StyleT>()
            .withAdjustAntimeridianEnabled(adjustAntimeridianEnabled)
            .withId(id.value)
            .withSortIndex(sortIndex)
            .also { it.style = style }
}
