/*
 * Immutable picker screen state; flags start false and the provider list empty until the view
 * model copies in updates.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.mvpd.Provider

data class MvpdPickerViewState(
    val isLoading: Boolean = false,
    val initiatedSignIn: Boolean = false,
    val signInSuccessful: Boolean = false,
    val signInSuccessfulNotPreAuthorized: Boolean = false,
    val thirdPartyProviders: List<Provider> = emptyList()
)
