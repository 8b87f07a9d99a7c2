/*
 * Marks a dismissable error as network-related; the text and the dismiss callback pass straight to
 * NonFatalErrorViewModel, which runs the callback when dismiss is called.
 */
package com.velbelix.spectrumnews.viewmodel.error

class NetworkErrorViewModel(override val title: String,
                            override val instructions: String,
                            override val dismissText: String,
                            dismissOwner: () -> Unit): NonFatalErrorViewModel(title,
                                                                              instructions,
                                                                              dismissText,
                                                                              dismissOwner) {

    /**
     * This fixed value is the only behavior this class adds over its base.
     */
    override val behavior: ErrorBehavior
        get() = ErrorBehavior.NETWORK
}
