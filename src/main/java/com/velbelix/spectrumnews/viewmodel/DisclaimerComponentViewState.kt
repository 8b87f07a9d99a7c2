package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage

data class DisclaimerComponentViewState(
    val disclaimerButton: CivicEngineMessage
) {
    /**
     * Both a destination and a text must be non-blank, or nothing is shown.
     */
    val hasContent: Boolean
        get() = disclaimerButton.ctaDestination.isNotBlank() &&
                disclaimerButton.ctaText.isNotBlank()
}
