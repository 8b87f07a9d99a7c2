/*
 * Turns the repository's age-signal result into a view state for the UI. fetchAgeSignalAccess runs
 * one repository call on the IO dispatcher and pushes the raw access value into a private flow. A
 * scan over that flow maps each value to Loading, Restricted or Allowed, and it uses the prior
 * state to tell whether approval was pending before.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.repository.AgeSignalsAccess
import com.velbelix.spectrumnews.repository.AgeSignalsRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn

/**
 * After 5 seconds without an answer, the fetch stops waiting and gives Allowed.
 */
private const val AGE_SIGNALS_TIMEOUT_MS = 5000L

class AgeSignalsViewModel(
    private val ageSignalsRepository: AgeSignalsRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
): ViewModel() {
    private val mutableAgeSignalsViewStateFlow = MutableStateFlow<AgeSignalsAccess>(AgeSignalsAccess.Init)
    /**
     * Seeded with Loading, so Init also shows as Loading. Example: Denied with pendingApproval
     * true becomes Restricted(pending=true), and a later Allowed then becomes
     * Allowed(previouslyPendingApproval=true).
     */
    val ageSignalsViewStateFlow: StateFlow<AgeSignalsViewState> = mutableAgeSignalsViewStateFlow
        .scan<AgeSignalsAccess, AgeSignalsViewState>(AgeSignalsViewState.Loading) { previousState, value ->
            when (value) {
                AgeSignalsAccess.Allowed -> {
                    // This is true only if the state just before was a pending Restricted; a prior
                    // Loading or Allowed gives false.
                    AgeSignalsViewState.Allowed(previouslyPendingApproval = (previousState as? AgeSignalsViewState.Restricted)?.pending == true)
                }
                is AgeSignalsAccess.Denied -> {
                    // A null pendingApproval counts as not pending.
                    AgeSignalsViewState.Restricted(pending = value.pendingApproval == true)
                }
                AgeSignalsAccess.Init, AgeSignalsAccess.Fetching -> AgeSignalsViewState.Loading
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = AgeSignalsViewState.Loading
        )

    private var fetchJob: Job? = null
    fun fetchAgeSignalAccess() {
        // A running fetch makes new calls return at once; after it ends, a new fetch can start.
        if (fetchJob?.isActive == true) return
        fetchJob = viewModelScope.launch {
            // Falls back to Allowed when the repository doesn't answer within the timeout
            val accessResult = withTimeoutOrNull(AGE_SIGNALS_TIMEOUT_MS.toDuration(DurationUnit.MILLISECONDS)) {
                 withContext(ioDispatcher) { ageSignalsRepository.getAgeSignalsAccess() }
            } ?: AgeSignalsAccess.Allowed
            // The StateFlow ignores a value equal to the current one, so a repeated result does
            // not run the scan again.
            mutableAgeSignalsViewStateFlow.emit(accessResult)
        }
    }

    fun setFakeUser(index: Int) {
        // The index goes to the repository unchecked.
        ageSignalsRepository.setFakeUser(index)
    }

    companion object {
        /**
         * Labels keyed by index; some contain line breaks.
         */
        val fakeUserTitles = mapOf(
            0 to "Disabled",
            1 to "Verified User (18+)",
            2 to "Supervised User (13-17)",
            3 to "Unknown User:\nIn Applicable Area",
            4 to "Out of Applicable Area",
            5 to "Supervised (13-17):\nPending Approval",
            6 to "Supervised (13-17):\nApproval Denied",
            7 to "Supervised User (7-12)"
        )
    }
}
