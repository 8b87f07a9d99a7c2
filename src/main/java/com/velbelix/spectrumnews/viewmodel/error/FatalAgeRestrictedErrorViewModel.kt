/*
 * Holds the text for an age-restriction error: dismiss does nothing, behavior is always
 * FATAL_AGE_RESTRICTED, and dismissText may be omitted.
 */
package com.velbelix.spectrumnews.viewmodel.error

class FatalAgeRestrictedErrorViewModel(override val title: String,
                                       override val instructions: String,
                                       override val dismissText: String = ""): ErrorViewModel {

    override fun dismiss() {
        // intentionally blank
    }

    override val behavior: ErrorBehavior
        get() = ErrorBehavior.FATAL_AGE_RESTRICTED
}
