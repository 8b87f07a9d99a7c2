/*
 * Trial screen state: flags off and trialState NotStarted until the view model copies in changes.
 */
package com.velbelix.spectrumnews.viewmodel

data class NoEntitlementViewState(
    val continueClicked: Boolean = false,
    val isLoading: Boolean = false,
    val trialActionName: String = "",
    val trialStarted: Boolean = false,
    val trialState: TrialState = TrialState.NotStarted
)
