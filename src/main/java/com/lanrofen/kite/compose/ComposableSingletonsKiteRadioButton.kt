/*
 * Holds preview content as composable lambdas stored in properties of one object, so each lambda
 * is created once and shared by every caller. The label lambdas are passed into the labeled
 * buttons. The column lambdas lay out KiteRadioButton examples, and the surface lambdas wrap those
 * columns in a Material Surface. Each lambda reads the others only when it runs, not when the
 * object starts up, so the order of declarations does not matter.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared composable lambdas for the [KiteRadioButton] previews: plain radio
 * buttons in enabled and disabled states, and radio buttons with label content.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
internal object ComposableSingletonsKiteRadioButton {

    /**
     * Each labeled button gets its own label lambda, even though the four texts are the same.
     */
    val label1: @Composable () -> Unit = { Text("Label") }
    val label2: @Composable () -> Unit = { Text("Label") }
    val label3: @Composable () -> Unit = { Text("Label") }
    val label4: @Composable () -> Unit = { Text("Label") }
    /**
     * The label is long so that, at the 120.dp width set below, it has to wrap onto more than one
     * line.
     */
    val wrappingLabel: @Composable () -> Unit = { Text("Label with wrapping text") }

    /**
     * Shows all four pairs of checked and enabled. Each onCheckedChange does nothing, so clicking
     * a button never changes its state.
     */
    val radioButtonColumn: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            KiteRadioButton(
                checked = false,
                onCheckedChange = {},
            )
            KiteRadioButton(
                checked = true,
                onCheckedChange = {},
            )
            KiteRadioButton(
                checked = false,
                onCheckedChange = {},
                enabled = false,
            )
            KiteRadioButton(
                checked = true,
                onCheckedChange = {},
                enabled = false,
            )
        }
    }

    /**
     * Surface supplies the background and content colors that the bare column lacks.
     */
    val radioButtonSurface: @Composable () -> Unit = {
        Surface(content = radioButtonColumn)
    }

    val labeledRadioColumn: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            KiteRadioButton(
                checked = false,
                onCheckedChange = {},
                labelContent = label1,
            )
            KiteRadioButton(
                checked = true,
                onCheckedChange = {},
                labelContent = label2,
            )
            KiteRadioButton(
                checked = false,
                onCheckedChange = {},
                enabled = false,
                labelContent = label3,
            )
            KiteRadioButton(
                checked = true,
                onCheckedChange = {},
                enabled = false,
                labelContent = label4,
            )
            // Narrowing the button to 120.dp makes its label wrap.
            KiteRadioButton(
                checked = false,
                onCheckedChange = {},
                labelContent = wrappingLabel,
                modifier = Modifier.width(120.dp),
            )
        }
    }

    val labeledRadioSurface: @Composable () -> Unit = {
        Surface(content = labeledRadioColumn)
    }
}
