/*
 * Loads the disclaimer button message as soon as the view model is built and exposes it as a
 * StateFlow. Until the fetch finishes, the state holds a default CivicEngineMessage. If the
 * repository returns null, that default stays.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import androidx.lifecycle.viewModelScope

import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.repository.CivicEngineMessageRepository
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PoliticsHubDisclaimerComponentViewModel(
    private val civicEngineMessageRepository: CivicEngineMessageRepository
) : ExceptionHandlingViewModel() {

    private val _viewState = MutableStateFlow(
        DisclaimerComponentViewState(
            disclaimerButton = CivicEngineMessage()
        )
    )
    val viewState: StateFlow<DisclaimerComponentViewState> = _viewState.asStateFlow()

    init {
        fetchData()
    }

    /**
     * Runs the repository call on the IO dispatcher. Setting MutableStateFlow.value from there is
     * allowed, and collectors receive the new state.
     */
    private fun fetchData(): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            civicEngineMessageRepository.getDisclaimerButton()?.let {
                _viewState.value =
                    DisclaimerComponentViewState(it)
            }
        }
    }
}
