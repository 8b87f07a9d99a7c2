/*
 * Turns the placement step into a function value: given a placement scope, it asks measurer to
 * place the measurables from the placeables already stored in placeableMap by an earlier measure
 * pass.
 */
package com.velbelix.spectrumnews.stream.player.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class MiniMediaControllerMeasureLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
