package com.weather.pangea.layer.grid

/**
 * Describe how a data image in the [PackedDataGrid] layer
 * should be displayed on the map while animating.
 *
 * @property SINGLE_FRAME_FIRST Only display the first frame of the [PackedDataGrid] as an image on the map.
 * @property SINGLE_FRAME_ON_ANIMATION Display an image during animation. Once the animation stops and
 * the [PackedDataGrid] layer has data, this will be replaced with the tile layer data.
 * @property DISABLED Don't show an image of any kind. Show nothing until the tile data is available
 * to be rendered from the [PackedDataGrid] layer.
 */
public enum class PackedSingleFrameBehavior {
    /**
     * Entry order sets each ordinal, so inserting or reordering entries changes the ordinal of
     * existing ones.
     */
    DISABLED,
    SINGLE_FRAME_FIRST,
    SINGLE_FRAME_ON_ANIMATION
}
