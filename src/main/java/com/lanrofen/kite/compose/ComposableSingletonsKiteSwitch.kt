/*
 * Keeps fixed composable lambdas that show KiteSwitch in each state, one set without labels and
 * one set with Text labels. Each Column lambda lists the switches, and a matching Surface lambda
 * wraps it. The label lambdas are passed in as the content of the labelled switches. All callbacks
 * are empty, so the switches never change state.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$KiteSwitchKt` {
    /**
     * Covers unchecked and checked switches, each enabled and disabled, four in all, with 8 dp
     * between them.
     */
    internal val `lambda$1547781229`: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            KiteSwitch(
                checked = false,
                onCheckedChange = {},
            )
            KiteSwitch(
                checked = true,
                onCheckedChange = {},
            )
            KiteSwitch(
                checked = false,
                onCheckedChange = {},
                enabled = false,
            )
            KiteSwitch(
                checked = true,
                onCheckedChange = {},
                enabled = false,
            )
        }
    }

    /**
     * Wrapping the column in a Material Surface gives the switches that surface's background and
     * content color.
     */
    internal val `lambda$836197161`: @Composable () -> Unit = {
        Surface(content = `lambda$1547781229`)
    }

    /**
     * Each labelled switch gets its own lambda, even though four of them show the same text.
     */
    internal val `lambda$1904875141`: @Composable () -> Unit = {
        Text("Label")
    }

    internal val `lambda$241876462`: @Composable () -> Unit = {
        Text("Label")
    }

    internal val `lambda$-646161075`: @Composable () -> Unit = {
        Text("Label")
    }

    internal val `lambda$-1534198612`: @Composable () -> Unit = {
        Text("Label")
    }

    /**
     * The longer label is given only to the fifth switch, so a label that may wrap is shown next
     * to the short ones.
     */
    internal val `lambda$1872731147`: @Composable () -> Unit = {
        Text("Label with wrapping text when the text is quite long")
    }

    /**
     * Holds the same four states as the unlabelled column, each with a label, and adds a fifth
     * enabled, unchecked switch with the long label.
     */
    internal val `lambda$-1765958576`: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            KiteSwitch(
                checked = false,
                onCheckedChange = {},
                content = `lambda$1904875141`,
            )
            KiteSwitch(
                checked = true,
                onCheckedChange = {},
                content = `lambda$241876462`,
            )
            KiteSwitch(
                checked = false,
                onCheckedChange = {},
                enabled = false,
                content = `lambda$-646161075`,
            )
            KiteSwitch(
                checked = true,
                onCheckedChange = {},
                enabled = false,
                content = `lambda$-1534198612`,
            )
            KiteSwitch(
                checked = false,
                onCheckedChange = {},
                content = `lambda$1872731147`,
            )
        }
    }

    internal val `lambda$262126100`: @Composable () -> Unit = {
        Surface(content = `lambda$-1765958576`)
    }
}
