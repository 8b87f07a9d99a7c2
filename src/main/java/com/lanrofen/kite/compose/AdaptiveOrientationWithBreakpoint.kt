package com.lanrofen.kite.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Lays children out in a single row with the last child pinned to the end edge, or stacks them
 * vertically when the row would not fit.
 */
@Composable
fun AdaptiveOrientationWithBreakpoint(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    // Determines the threshold at which elements break to the vertical arrangement
    // If the intrinsic size of the last item in a row is greater than this percentage of the available width, we break to vertical.
    breakpointPercent: Double = 0.5,
    content: @Composable () -> Unit,
) {
    // By remembering policy, we re-use the same instance across re-compositions unless spacing or breakpoint values change.
    val policy = remember(horizontalSpacing, verticalSpacing, breakpointPercent) {
        RowOrColumnMeasurePolicy(
            horizontalSpacing = horizontalSpacing,
            verticalSpacing = verticalSpacing,
            breakpointPercent = breakpointPercent,
        )
    }

    Layout(
        modifier = modifier,
        content = content,
        measurePolicy = policy,
    )
}

// The MeasurePolicy defines how children are measured and positioned.
private class RowOrColumnMeasurePolicy(
    private val horizontalSpacing: Dp,
    private val verticalSpacing: Dp,
    private val breakpointPercent: Double,
) : MeasurePolicy {
    /**
     * Intrinsic widths are queried at the incoming max height. For example, with maxWidth 400 and
     * breakpointPercent 0.5, an overflowing row stacks only when the last item needs more than
     * 200px.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Row layout logic:

        // 1. Calculate the total intrinsic width needed for all items in the row including spacing
        val totalIntrinsicWidth = measurables.sumOf { measurable -> measurable.maxIntrinsicWidth(constraints.maxHeight) } +
            horizontalSpacing.toPx().toInt() * (measurables.size - 1)

        // 2. Get intrinsic width of the last item for layout benefit calculations
        val lastItemIntrinsicWidth = measurables.lastOrNull()?.maxIntrinsicWidth(constraints.maxHeight) ?: 0

        // 3. Decide layout strategy based on breakpoint conditions
        val useRowLayout =
            when {
                // Never use row layout if there's only one item
                measurables.size <= 1 -> false
                // Use row layout if the total width fits within the available space
                totalIntrinsicWidth <= constraints.maxWidth -> true
                // If the last item exceeds the breakpoint percentage of available width, switch to vertical
                lastItemIntrinsicWidth > constraints.maxWidth * breakpointPercent -> false
                // Otherwise default to row layout
                else -> true
            }

        // If we are in a single-row layout, we need to measure all items horizontally.
        if (useRowLayout) {
            // First, measure the last item (highest priority), which is placed at the end of the row. We give it the full available width so that it is measured correctly according to its content (i.e. can grow as wide as needed)
            val lastItem = measurables.last().measure(constraints.copy(minWidth = 0))

            // Then, give all remaining items equal space, adjusting for available width and spacing between items
            val innerSpacing = horizontalSpacing.toPx().toInt() * (measurables.size - 1)
            val availableWidth = constraints.maxWidth - lastItem.width - innerSpacing
            // Remaining items share the leftover width equally. For example, with maxWidth 300, a
            // 120px last item, 8px spacing and 3 items: 300 - 120 - 16 = 164, so each gets 82.
            val innerConstraints =
                constraints.copy(
                    minWidth = 0,
                    maxWidth =
                        if (constraints.hasBoundedWidth) {
                            (availableWidth / (measurables.size - 1)).coerceAtLeast(0)
                        } else {
                            Constraints.Infinity
                        },
                )
            val innerItems = measurables.dropLast(1).map { measurable -> measurable.measure(innerConstraints) }
            // Row height is the tallest child. Every child is placed at y = 0, so shorter children
            // stay top-aligned.
            val maxHeight = (innerItems + lastItem).maxOf { placeable -> placeable.height }
            // With a bounded width, the row reports the full max width, which keeps the last item
            // flush with the end edge.
            val rowWidth =
                if (constraints.hasBoundedWidth) {
                    constraints.maxWidth
                } else {
                    (innerItems.sumOf { placeable -> placeable.width } + innerSpacing + lastItem.width)
                        .coerceAtLeast(constraints.minWidth)
                }
            return layout(width = rowWidth, height = maxHeight) {
                // Place items and track horizontal position
                val innerSpacingPx = horizontalSpacing.toPx().toInt()
                var x = 0
                innerItems.forEach { placeable ->
                    placeable.placeRelative(x, 0)
                    // Spacing also follows the final inner item. Pixels dropped by the integer
                    // division above end up in the gap before the last item.
                    x += placeable.width + innerSpacingPx
                }

                // Then, place the last item at the end of the row. This keeps the "main" content aligned toward the end.
                lastItem.placeRelative(rowWidth - lastItem.width, 0)
            }
        } else {
            // Otherwise switch to a vertical layout, where each item is stacked with spacing
            val verticalSpacingPx = verticalSpacing.toPx().toInt()

            // Measure each item with full width available
            val placeables = measurables.map { item -> item.measure(constraints) }
            // With a single child, no spacing is added.
            val totalSpacing = verticalSpacingPx * (placeables.size - 1).coerceAtLeast(0)
            // For example, three 40px children with 8px spacing give 40 * 3 + 16 = 136.
            val totalHeight = placeables.sumOf { placeable -> placeable.height } + totalSpacing
            // With a bounded width, the column takes the full max width, whatever the widths of its
            // children.
            val maxWidth =
                if (constraints.hasBoundedWidth) {
                    constraints.maxWidth
                } else {
                    (placeables.maxOfOrNull { placeable -> placeable.width } ?: 0).coerceAtLeast(constraints.minWidth)
                }
            return layout(width = maxWidth, height = totalHeight) {
                // Place each item in a vertical stack, adding spacing between them
                var y = 0
                placeables.forEach { placeable ->
                    placeable.placeRelative(0, y)
                    y += placeable.height + verticalSpacingPx
                }
            }
        }
    }
}

@Preview
@Composable
private fun AdaptiveOrientationWithBreakpointPreview() {
    AdaptiveOrientationWithBreakpoint {
        repeat(3) {
            Text("Child $it")
        }
    }
}
