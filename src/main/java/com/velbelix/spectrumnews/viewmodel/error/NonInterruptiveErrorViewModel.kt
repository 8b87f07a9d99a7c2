/*
 * Describes a non-fatal error reported with NON_INTERRUPTIVE behavior; all text and the dismiss
 * callback are forwarded to NonFatalErrorViewModel, whose dismiss invokes that callback.
 */
package com.velbelix.spectrumnews.viewmodel.error

class NonInterruptiveErrorViewModel(override val title: String,
                                    override val instructions: String,
                                    override val dismissText: String,
                                    dismissOwner: () -> Unit): NonFatalErrorViewModel(title,
                                                                                      instructions,
                                                                                      dismissText,
                                                                                      dismissOwner) {

    /**
     * A computed getter that returns the same constant on every read; no stored state backs it.
     */
    override val behavior: ErrorBehavior
        get() = ErrorBehavior.NON_INTERRUPTIVE
}
