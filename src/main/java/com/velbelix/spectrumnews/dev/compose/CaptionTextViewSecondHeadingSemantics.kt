/*
 * Singleton semantics block that marks whichever node it is applied to as an accessibility
 * heading.
 */
package com.velbelix.spectrumnews.dev.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object CaptionTextViewSecondHeadingSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) = it.heading()
}
