/*
 * Holds composable lambdas as object properties, so each is created once and reused. The four
 * label lambdas feed chipColumnLambda, which stacks four KiteFilterChip instances covering every
 * pairing of selected and enabled, and chipIconLambda draws the theme's selected-chip icon.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Composable lambda singletons used by [KiteFilterChip] content.
 */
@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsKiteChipKt {
    /**
     * Each chip gets its own label lambda, though all four show the same text.
     */
    val firstChipLabelLambda: @Composable (() -> Unit) = {
        Text("Label")
    }

    val secondChipLabelLambda: @Composable (() -> Unit) = {
        Text("Label")
    }

    val thirdChipLabelLambda: @Composable (() -> Unit) = {
        Text("Label")
    }

    val fourthChipLabelLambda: @Composable (() -> Unit) = {
        Text("Label")
    }

    /**
     * Chips sit 8dp apart, and the click handlers do nothing, so each chip keeps its fixed
     * selected value.
     */
    val chipColumnLambda: @Composable (() -> Unit) = {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            KiteFilterChip(
                selected = false,
                onClick = {},
                labelContent = firstChipLabelLambda,
            )
            KiteFilterChip(
                selected = true,
                onClick = {},
                labelContent = secondChipLabelLambda,
            )
            // The last two chips pass enabled = false to show the disabled unselected and selected
            // looks.
            KiteFilterChip(
                selected = false,
                onClick = {},
                enabled = false,
                labelContent = thirdChipLabelLambda,
            )
            KiteFilterChip(
                selected = true,
                onClick = {},
                enabled = false,
                labelContent = fourthChipLabelLambda,
            )
        }
    }

    /**
     * If getKiteIcon returns null for the token name, the let block is skipped and nothing is
     * drawn.
     */
    val chipIconLambda: @Composable () -> Unit = {
        getKiteIcon(KiteTheme.tokens.chipSelectedIconName)?.let {
            Icon(
                imageVector = it,
                contentDescription = null,
            )
        }
    }
}
