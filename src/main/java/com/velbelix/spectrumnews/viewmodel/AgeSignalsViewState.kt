/*
 * UI states the view model emits: loading, restricted (maybe pending), or allowed.
 */
package com.velbelix.spectrumnews.viewmodel

sealed class AgeSignalsViewState {
    data class Restricted(val pending: Boolean = false): AgeSignalsViewState()
    data object Loading: AgeSignalsViewState()
    data class Allowed(val previouslyPendingApproval: Boolean): AgeSignalsViewState()
}
