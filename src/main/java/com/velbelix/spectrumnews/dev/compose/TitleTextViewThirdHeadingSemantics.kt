/*
 * Stateless object setting the heading flag on whatever semantics node it is given.
 */
package com.velbelix.spectrumnews.dev.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object TitleTextViewThirdHeadingSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) = it.heading()
}
