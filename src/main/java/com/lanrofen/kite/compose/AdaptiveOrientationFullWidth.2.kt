package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * An adaptive vertical button set where the buttons fill the available container width (full-width)
 */
@Preview(
    name = "Adaptive orientation, full-width, basic buttons",
    showBackground = true,
    widthDp = 300
)
/**
 * Previews pass empty onClick lambdas, so tapping does nothing. widthDp is fixed so each preview
 * renders at a known width rather than the device width.
 */
@Composable
fun AdaptiveOrientationFullWidthButtonSetTwoButtonsBasic() {
    // Every preview in this file uses the Vertical orientation and the FullWidth width strategy.
    // Only spacing, labels, button count and widthDp vary.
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
 * Identical to the basic two-button preview except for the arrangement: 32.dp spacing instead of
 * 12.dp, plus an explicit CenterHorizontally alignment.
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
 * Mirror of the long primary text preview: here the secondary button carries the long label and
 * the primary the short one.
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
/**
 * The long label moves to the primary button while the secondary keeps "Second", mirroring the
 * long secondary text preview.
 */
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
/**
 * The third button reuses KitePrimaryButton, so this group holds two primary buttons around one
 * secondary.
 */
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
 * Same buttons, labels and spacing as AdaptiveOrientationFullWidthButtonSetThreeButtonsA. Only
 * widthDp changes, from 300 to 500, so the two previews differ in container width alone.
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
 * The third label, "Ok", is much shorter than the other two. Keep it short so this preview still
 * covers uneven label lengths.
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
 * Differs from AdaptiveOrientationFullWidthButtonSetThreeButtonsC only in the third label, "Third
 * Button" instead of "Ok", so every label here has two words.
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
/**
 * Pairs with the two single-long-label previews: both labels are long here, while widthDp stays at
 * 300.
 */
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
 * widthDp is 276 rather than the 300 used elsewhere, and the secondary label is the longest in the
 * file. The wrapping case named in the KDoc rests on both, so widening the preview or shortening
 * that label may stop the text from wrapping.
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
