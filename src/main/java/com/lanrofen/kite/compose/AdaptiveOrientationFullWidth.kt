package com.lanrofen.kite.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun AdaptiveOrientationFullWidth(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit
) {

    // Keyed on both spacings so that a spacing change rebuilds the policy. Otherwise the lambda
    // would keep the old values.
    val measurePolicy = remember(horizontalSpacing, verticalSpacing) {

        object : MeasurePolicy {

            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {

                // Width needed to lay out all children side by side
                val fullWidth = measurables.sumOf { it.maxIntrinsicWidth(constraints.maxHeight) }
                    .let { it + horizontalSpacing.toPx().toInt() * (measurables.size - 1) }

                // Any total wider than the available width switches the whole group to a vertical
                // stack. Children are never wrapped onto a few rows.
                if (fullWidth > constraints.maxWidth) {

                    // Not enough room: stack children vertically, each at full width
                    val itemConstraints = constraints.copy(
                        minWidth = constraints.maxWidth
                    )

                    val placeables = measurables.map { it.measure(itemConstraints) }

                    // Each child adds its height plus one gap, and the trailing gap is taken off
                    // again. For heights 20, 30 and 10 with a 4px gap, the result is 24 + 34 + 14
                    // - 4 = 68.
                    return layout(constraints.maxWidth,  placeables.sumOf {  it.height + verticalSpacing.toPx().toInt() } - verticalSpacing.toPx().toInt()) {

                        var currentY = 0

                        placeables.forEach {

                            it.placeRelative(x = 0 , y = currentY)

                            currentY += it.height + verticalSpacing.toPx().toInt()
                        }

                    }

                } else {

                    val horizontalSpacingPx = horizontalSpacing.toPx().toInt()

                    // This is the equal share per child after the gaps. For a 300px width, 3
                    // children and an 8px gap, (300 - 16) / 3 = 94.
                    val defaultPlaceableWidth =
                        (constraints.maxWidth - (measurables.size - 1) * horizontalSpacingPx) / measurables.size

                    val intrinsicWidths = measurables.map { it.maxIntrinsicWidth(constraints.maxHeight) }

                    // Children wider than an equal share keep their own width; the rest share what is left
                    val (largerPlaceables, placeablesToFill) = intrinsicWidths.partition { itemWidth ->
                        itemWidth > defaultPlaceableWidth
                    }

                    // This width is left for the children at or under the equal share. With
                    // intrinsic widths 150, 40 and 50, only 150 exceeds 94, so 300 - 150 - 16 =
                    // 134 remains.
                    val remainingWidth = constraints.maxWidth - largerPlaceables.sum() - horizontalSpacingPx * (measurables.size - 1)

                    // Continuing the example, 134 / 2 = 67 each. The remainder of this integer
                    // division goes unused at the trailing edge.
                    val modifiedPlaceableWidth = remainingWidth / placeablesToFill.size

                    val itemConstraints = constraints.copy(
                        minWidth = modifiedPlaceableWidth,
                        maxWidth = modifiedPlaceableWidth
                    )

                    // Index order matches the intrinsic widths, so each child is tested against
                    // the same value that drove the partition.
                    val placeables = measurables.mapIndexed { index, measurable ->
                        if (intrinsicWidths[index] > defaultPlaceableWidth) {
                            // Wider children are measured against the parent constraints rather
                            // than a fixed width.
                            measurable.measure(constraints)
                        } else {
                            measurable.measure(itemConstraints)
                        }
                    }

                    // The row is as tall as its tallest child. Shorter children sit at the top.
                    return layout(constraints.maxWidth, placeables.fold(placeables.first().height) { maxHeight, placeable ->
                        if (maxHeight < placeable.height) placeable.height else maxHeight
                    } ) {
                        var currentX = 0

                        placeables.forEach {

                            // placeRelative mirrors x in right-to-left layouts.
                            it.placeRelative(x = currentX , y = 0 )

                            currentX += it.width + horizontalSpacingPx
                        }
                    }
                }
            }
        }
    }

    Layout(
        content = content ,
        modifier = modifier,
        measurePolicy = measurePolicy
    )

}

/**
 * These previews cover single items, narrow rows and rows wide enough to force stacking.
 */
@Preview
@Composable
private fun AdaptiveOrientationFullWidthPreview() {

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        AdaptiveOrientationFullWidth {
            Text("Testing")
        }

        AdaptiveOrientationFullWidth(horizontalSpacing = 8.dp, verticalSpacing = 4.dp) {
            Text("Testing")
        }

        AdaptiveOrientationFullWidth(horizontalSpacing = 8.dp, verticalSpacing = 4.dp) {
            Text("Testing")
            Text("Testing")
        }

        AdaptiveOrientationFullWidth(horizontalSpacing = 8.dp, verticalSpacing = 4.dp) {
            Text("Testing")
            Box(
                Modifier
                    .height(24.dp)
                    .width(56.dp)
                    .background(Color.Black))
        }

        AdaptiveOrientationFullWidth {
            Box(
                Modifier
                    .height(24.dp)
                    .width(56.dp)
                    .background(Color.Black))
        }

        AdaptiveOrientationFullWidth(horizontalSpacing = 8.dp, verticalSpacing = 4.dp) {
            Text("Testing")
            Text("Testing")
            Text("Testing")
            Text("Testing")
        }

        AdaptiveOrientationFullWidth(horizontalSpacing = 8.dp, verticalSpacing = 4.dp) {
            Text("Testing")
            Text("Testing")
            Text("Testing")
            Text("Testing")
            Text("Testing")
            Text("Testing")
        }

        AdaptiveOrientationFullWidth(horizontalSpacing = 8.dp, verticalSpacing = 4.dp) {
            Text("THE FIRST THING")
            Text("Testing")
            Column {
                Text("Testing")
                Text("Testing")
            }
            Text("Testing")
        }

        AdaptiveOrientationFullWidth(horizontalSpacing = 8.dp, verticalSpacing = 4.dp) {
            Text("Testing")
            Text("Testing")
            Text("Testing")
            Text("Testing")
        }

        AdaptiveOrientationFullWidth(horizontalSpacing = 8.dp, verticalSpacing = 4.dp) {
            Text("Testing")
            Column {
                Text("Testing")
                Text("Testing")
            }
            Text("Testing")
            Text("Testing")
        }
    }

}
