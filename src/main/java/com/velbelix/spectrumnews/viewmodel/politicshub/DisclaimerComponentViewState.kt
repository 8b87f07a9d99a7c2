/*
 * Wraps one disclaimer message for display.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage

data class DisclaimerComponentViewState constructor(
    val disclaimerButton: CivicEngineMessage
) {
    /**
     * False when either the destination or the text is empty or whitespace only.
     */
    val hasContent get() = disclaimerButton.ctaDestination.isNotBlank() && disclaimerButton.ctaText.isNotBlank()
}
