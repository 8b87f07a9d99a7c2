/*
 * Holds the text for a general fatal error: dismiss does nothing, behavior is always FATAL, and
 * dismissText may be left out.
 */
package com.velbelix.spectrumnews.viewmodel.error

class FatalErrorViewModel(override val title: String,
                          override val instructions: String,
                          override val dismissText: String = ""): ErrorViewModel {

    override fun dismiss() {
        // intentionally blank
    }

    override val behavior: ErrorBehavior
        get() = ErrorBehavior.FATAL
}
