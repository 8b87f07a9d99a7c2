/*
 * Stateless semantics lambda marking the node it configures as a heading for assistive
 * technologies.
 */
package com.velbelix.spectrumnews.dev.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object KiteButtonsViewHeadingSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) = it.heading()
}
