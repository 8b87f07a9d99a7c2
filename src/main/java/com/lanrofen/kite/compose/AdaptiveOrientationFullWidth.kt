/*
 * Provides a custom Compose layout that puts its children in one row when their summed maximum
 * intrinsic widths plus spacing fit the incoming maximum width, and otherwise stacks them in a
 * column with each child forced to that full width. In the row case each child either keeps its
 * own width, when it is wider than an equal share, or is measured at a fixed width split evenly
 * from what the wider ones leave, so the row spans the whole width. The measure policy is
 * remembered per spacing pair and handed to Layout, which feeds it the content children in
 * emission order. The previews below exercise the layout with mixed children, and exercise
 * KiteAdaptiveButtonSet with vertical orientation and full-width buttons at several preview widths
 * and label lengths.
 */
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
import androidx.compose.ui.Alignment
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

/**
 * Measures the content children with the remembered policy; horizontalSpacing applies only between
 * row children and verticalSpacing only between stacked children, and both are truncated to whole
 * pixels when converted.
 */
@Composable
fun AdaptiveOrientationFullWidth(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit
) {

    // Keyed on both spacings, so the policy object is rebuilt only when one of them changes; the
    // Dp-to-pixel conversion still happens inside measure, using the density of the current
    // MeasureScope.
    val measurePolicy = remember(horizontalSpacing, verticalSpacing) {

        object : MeasurePolicy {

            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {

                // With no children the layout reports the smallest size the parent allows and
                // places nothing, which also keeps the later divisions by measurables.size and the
                // first() call away from an empty list.
                if (measurables.isEmpty()) {
                    return layout(constraints.minWidth, constraints.minHeight) {}
                }

                // Width needed to lay out all children side by side
                val fullWidth = measurables.sumOf { it.maxIntrinsicWidth(constraints.maxHeight) }
                    .let { it + horizontalSpacing.toPx().toInt() * (measurables.size - 1) }

                // Strictly greater, so a row whose intrinsic total equals maxWidth exactly still
                // takes the horizontal branch. Example: two children with intrinsic widths 120 and
                // 150 and 8 px spacing need 278 px; at maxWidth 270 they stack, at 300 they share
                // a row.
                if (fullWidth > constraints.maxWidth) {

                    // Not enough room: stack children vertically, each at full width
                    val itemConstraints = constraints.copy(
                        minWidth = constraints.maxWidth
                    )

                    // Each child keeps the parent's height limits but gets a width pinned to
                    // maxWidth on both ends, so narrow content is stretched to the container edge.
                    val placeables = measurables.map { it.measure(itemConstraints) }

                    // Height is every child's height plus one spacing each, minus the single
                    // trailing spacing: heights 40 and 40 with 4 px spacing give 88 - 4 = 84.
                    return layout(constraints.maxWidth,  placeables.sumOf {  it.height + verticalSpacing.toPx().toInt() } - verticalSpacing.toPx().toInt()) {

                        var currentY = 0

                        placeables.forEach {

                            // placeRelative mirrors x in right-to-left layouts; x is 0 here, so
                            // every stacked child starts at the leading edge.
                            it.placeRelative(x = 0 , y = currentY)

                            // Advances by the same truncated spacing used in the reported height,
                            // so the last child ends exactly at the layout's bottom.
                            currentY += it.height + verticalSpacing.toPx().toInt()
                        }

                    }

                } else {

                    val horizontalSpacingPx = horizontalSpacing.toPx().toInt()

                    // Equal share each child would get if all were the same width, using integer
                    // division: maxWidth 300, three children and 8 px spacing give (300 - 16) / 3
                    // = 94.
                    val defaultPlaceableWidth =
                        (constraints.maxWidth - (measurables.size - 1) * horizontalSpacingPx) / measurables.size

                    // Queried with the same height as the fit check, and kept in measurable order
                    // so the per-child choice below can index it.
                    val intrinsicWidths = measurables.map { it.maxIntrinsicWidth(constraints.maxHeight) }

                    // Children wider than an equal share keep their own width; the rest share what is left
                    val (largerPlaceables, placeablesToFill) = intrinsicWidths.partition { itemWidth ->
                        itemWidth > defaultPlaceableWidth
                    }

                    // Width left for children at or under the equal share once the wider ones and
                    // all gaps are taken out. Continuing the example with intrinsic widths 50, 120
                    // and 60: only 120 exceeds 94, so 300 - 120 - 16 = 164 remains for the other
                    // two.
                    val remainingWidth = constraints.maxWidth - largerPlaceables.sum() - horizontalSpacingPx * (measurables.size - 1)

                    // In this branch at least one child is at or under the equal share: if every
                    // one exceeded it, their sum plus the gaps would pass maxWidth and the
                    // vertical branch would have run instead, so the divisor is nonzero. Here 164
                    // / 2 = 82. Integer division can leave up to one pixel per filling child
                    // unused at the trailing edge.
                    val modifiedPlaceableWidth = remainingWidth / placeablesToFill.size

                    // Pins each filling child to exactly that width while keeping the parent's
                    // height limits.
                    val itemConstraints = constraints.copy(
                        minWidth = modifiedPlaceableWidth,
                        maxWidth = modifiedPlaceableWidth
                    )

                    // Repeats the partition test per index because partition dropped the original
                    // positions; wider children keep the parent's maxWidth and only lose the
                    // minimum, so they pick their own width up to the full container.
                    val placeables = measurables.mapIndexed { index, measurable ->
                        if (intrinsicWidths[index] > defaultPlaceableWidth) {
                            measurable.measure(constraints.copy(minWidth = 0))
                        } else {
                            measurable.measure(itemConstraints)
                        }
                    }

                    // Row height is the tallest child, found by a fold seeded with the first
                    // child's height; shorter children sit at the top because every y is 0.
                    return layout(constraints.maxWidth, placeables.fold(placeables.first().height) { maxHeight, placeable ->
                        if (maxHeight < placeable.height) placeable.height else maxHeight
                    } ) {
                        var currentX = 0

                        placeables.forEach {

                            it.placeRelative(x = currentX , y = 0 )

                            // In the example the children are 82, 120 and 82 px wide and land at x
                            // = 0, 90 and 218, so the last one ends at 300.
                            currentX += it.width + horizontalSpacingPx
                        }
                    }
                }
            }
        }
    }

    // Children emitted by content reach the policy as measurables in the same order, which is also
    // the order they are placed in either branch.
    Layout(
        content = content ,
        modifier = modifier,
        measurePolicy = measurePolicy
    )

}

@Preview
@Composable
private fun AdaptiveOrientationFullWidthPreview() {

    // Stacks several instances 12 dp apart to compare single children, equal-width rows and
    // mixed-width rows in one preview.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        AdaptiveOrientationFullWidth {
            Text("Testing")
        }

        // With one child the spacing values have no effect: the row has no gaps to count, and the
        // stacked height formula adds and then removes the same single spacing.
        AdaptiveOrientationFullWidth(horizontalSpacing = 8.dp, verticalSpacing = 4.dp) {
            Text("Testing")
        }

        AdaptiveOrientationFullWidth(horizontalSpacing = 8.dp, verticalSpacing = 4.dp) {
            Text("Testing")
            Text("Testing")
        }

        // Mixes a text with a fixed 56 by 24 dp box, so the row height is whichever of the two is
        // taller and each width comes from the partition against the equal share.
        AdaptiveOrientationFullWidth(horizontalSpacing = 8.dp, verticalSpacing = 4.dp) {
            Text("Testing")
            Box(
                Modifier
                    .height(24.dp)
                    .width(56.dp)
                    .background(Color.Black))
        }

        // A lone child's equal share is the whole width, so this box is measured at exactly the
        // full incoming width despite its own width modifier.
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

        // Each extra child adds one label width and one gap to the intrinsic total, which is what
        // decides between the row and the stacked branch.
        AdaptiveOrientationFullWidth(horizontalSpacing = 8.dp, verticalSpacing = 4.dp) {
            Text("Testing")
            Text("Testing")
            Text("Testing")
            Text("Testing")
            Text("Testing")
            Text("Testing")
        }

        // The longer first label and the nested two-line column test the partition: any child
        // wider than the equal share keeps its width, and in the row branch the column's height
        // sets the row height.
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

/**
 * An adaptive vertical button set where the buttons fill the available container width (full-width)
 */
@Preview(
    name = "Adaptive orientation, full-width, basic buttons",
    showBackground = true,
    widthDp = 300
)
/**
 * Passes vertical orientation, the full-width strategy and 12 dp spaced arrangement to
 * KiteAdaptiveButtonSet with two short labels at a 300 dp preview width.
 */
@Composable
fun AdaptiveOrientationFullWidthButtonSetTwoButtonsBasic() {
    KiteAdaptiveButtonSet(
        orientationStrategy = KiteAdaptiveButtonOrientationStrategy.Vertical,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        buttonWidthStrategy = KiteAdaptiveButtonWidthStrategy.FullWidth,
        buttonGroup = {
            KitePrimaryButton(onClick = {}) {
                Text("Primary")
            }
            KiteSecondaryButton(onClick = {}) {
                Text("Secondary")
            }
        }
    )
}

@Preview(
    name = "Adaptive orientation, full-width, custom arrangement",
    showBackground = true,
    widthDp = 300
)
/**
 * Differs from the basic preview only in its arrangement: 32 dp spacing, centred horizontally.
 */
@Composable
fun AdaptiveOrientationFullWidthButtonSetTwoButtonsCustomArrangement() {
    KiteAdaptiveButtonSet(
        orientationStrategy = KiteAdaptiveButtonOrientationStrategy.Vertical,
        horizontalArrangement = Arrangement.spacedBy(
            space = 32.dp,
            alignment = Alignment.CenterHorizontally
        ),
        buttonWidthStrategy = KiteAdaptiveButtonWidthStrategy.FullWidth,
        buttonGroup = {
            KitePrimaryButton(onClick = {}) {
                Text("Primary")
            }
            KiteSecondaryButton(onClick = {}) {
                Text("Secondary")
            }
        }
    )
}

@Preview(
    name = "Adaptive orientation, full-width, long secondary text",
    showBackground = true,
    widthDp = 300
)
/**
 * Lengthens only the secondary label, while the mirror preview below lengthens only the primary
 * one.
 */
@Composable
fun AdaptiveOrientationFullWidthButtonSetTwoButtonsLongSecondaryText() {
    KiteAdaptiveButtonSet(
        orientationStrategy = KiteAdaptiveButtonOrientationStrategy.Vertical,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        buttonWidthStrategy = KiteAdaptiveButtonWidthStrategy.FullWidth,
        buttonGroup = {
            KitePrimaryButton(onClick = {}) {
                Text("First")
            }
            KiteSecondaryButton(onClick = {}) {
                Text("Second With Longer Text")
            }
        }
    )
}

@Preview(
    name = "Adaptive orientation, full-width, long primary text",
    showBackground = true,
    widthDp = 300
)
@Composable
fun AdaptiveOrientationFullWidthButtonSetTwoButtonsLongPrimaryText() {
    KiteAdaptiveButtonSet(
        orientationStrategy = KiteAdaptiveButtonOrientationStrategy.Vertical,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        buttonWidthStrategy = KiteAdaptiveButtonWidthStrategy.FullWidth,
        buttonGroup = {
            KitePrimaryButton(onClick = {}) {
                Text("First With Longer Text")
            }
            KiteSecondaryButton(onClick = {}) {
                Text("Second")
            }
        }
    )
}

@Preview(
    name = "Adaptive orientation, full-width, three buttons",
    showBackground = true,
    widthDp = 300
)
@Composable
fun AdaptiveOrientationFullWidthButtonSetThreeButtonsA() {
    KiteAdaptiveButtonSet(
        orientationStrategy = KiteAdaptiveButtonOrientationStrategy.Vertical,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        buttonWidthStrategy = KiteAdaptiveButtonWidthStrategy.FullWidth,
        buttonGroup = {
            KitePrimaryButton(onClick = {}) {
                Text("First")
            }
            KiteSecondaryButton(onClick = {}) {
                Text("Second")
            }
            KitePrimaryButton(onClick = {}) {
                Text("Third")
            }
        }
    )
}

@Preview(
    name = "Adaptive orientation, full-width, three buttons wider width",
    showBackground = true,
    widthDp = 500
)
/**
 * Same three labels as the previous preview at 500 dp instead of 300 dp, so only the available
 * width changes between them.
 */
@Composable
fun AdaptiveOrientationFullWidthButtonSetThreeButtonsB() {
    KiteAdaptiveButtonSet(
        orientationStrategy = KiteAdaptiveButtonOrientationStrategy.Vertical,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        buttonWidthStrategy = KiteAdaptiveButtonWidthStrategy.FullWidth,
        buttonGroup = {
            KitePrimaryButton(onClick = {}) {
                Text("First")
            }
            KiteSecondaryButton(onClick = {}) {
                Text("Second")
            }
            KitePrimaryButton(onClick = {}) {
                Text("Third")
            }
        }
    )
}

@Preview(
    name = "Adaptive orientation, full-width, three buttons, more buttons text",
    showBackground = true,
    widthDp = 300
)
/**
 * Two longer labels and one very short one, at the same 300 dp as the other three-button previews.
 */
@Composable
fun AdaptiveOrientationFullWidthButtonSetThreeButtonsC() {
    KiteAdaptiveButtonSet(
        orientationStrategy = KiteAdaptiveButtonOrientationStrategy.Vertical,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        buttonWidthStrategy = KiteAdaptiveButtonWidthStrategy.FullWidth,
        buttonGroup = {
            KitePrimaryButton(onClick = {}) {
                Text("First Button")
            }
            KiteSecondaryButton(onClick = {}) {
                Text("Second Button")
            }
            KitePrimaryButton(onClick = {}) {
                Text("Ok")
            }
        }
    )
}

@Preview(
    name = "Adaptive orientation, full-width, three buttons, more neutral text",
    showBackground = true,
    widthDp = 300
)
/**
 * All three labels lengthened, unlike the previous preview where the third stays short.
 */
@Composable
fun AdaptiveOrientationFullWidthButtonSetThreeButtonsD() {
    KiteAdaptiveButtonSet(
        orientationStrategy = KiteAdaptiveButtonOrientationStrategy.Vertical,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        buttonWidthStrategy = KiteAdaptiveButtonWidthStrategy.FullWidth,
        buttonGroup = {
            KitePrimaryButton(onClick = {}) {
                Text("First Button")
            }
            KiteSecondaryButton(onClick = {}) {
                Text("Second Button")
            }
            KitePrimaryButton(onClick = {}) {
                Text("Third Button")
            }
        }
    )
}

/**
 * Both buttons carry long text
 */
@Preview(
    name = "Adaptive orientation, full-width, long text",
    showBackground = true,
    widthDp = 300
)
@Composable
fun AdaptiveOrientationFullWidthButtonSetTwoButtonsLongText() {
    KiteAdaptiveButtonSet(
        orientationStrategy = KiteAdaptiveButtonOrientationStrategy.Vertical,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        buttonWidthStrategy = KiteAdaptiveButtonWidthStrategy.FullWidth,
        buttonGroup = {
            KitePrimaryButton(onClick = {}) {
                Text("First With Longer Text")
            }
            KiteSecondaryButton(onClick = {}) {
                Text("Second With Longer Text")
            }
        }
    )
}

/**
 * Narrow space where the secondary button's text is long enough to wrap
 */
@Preview(
    name = "Adaptive orientation, full-width, narrow, wrapped text",
    showBackground = true,
    widthDp = 276
)
/**
 * Narrowest preview here at 276 dp, paired with the longest secondary label of the set.
 */
@Composable
fun AdaptiveOrientationFullWidthButtonSetTwoButtonsWrapText() {
    KiteAdaptiveButtonSet(
        orientationStrategy = KiteAdaptiveButtonOrientationStrategy.Vertical,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        buttonWidthStrategy = KiteAdaptiveButtonWidthStrategy.FullWidth,
        buttonGroup = {
            KitePrimaryButton(onClick = {}) {
                Text("First With Longer Text")
            }
            KiteSecondaryButton(onClick = {}) {
                Text("Second With Longer Text (that keeps going until the text starts to wrap)")
            }
        }
    )
}
