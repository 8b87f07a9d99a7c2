/*
 * Holds sign-in screen state as LiveData: a nullable analytics destination that the reset call
 * clears, and two click flags that start false. Each setter uses postValue, so it may run off the
 * main thread. Observers get the change later, and only the last of several quick posts.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class SignInViewModel : ExceptionHandlingViewModel() {
    private val _currentSignInAnalyticsDest = MutableLiveData<OriginalDest?>()
    val currentSignInAnalyticsDest: LiveData<OriginalDest?> = _currentSignInAnalyticsDest

    fun setCurrentSignInAnalyticsDest(destToSet: OriginalDest) {
        _currentSignInAnalyticsDest.postValue(destToSet)
    }

    fun resetCurrentSignInAnalyticsDest() {
        _currentSignInAnalyticsDest.postValue(null)
    }

    private val _didUserClickLogin = MutableLiveData<Boolean>(false)
    val didUserClickLogin = _didUserClickLogin as LiveData<Boolean>

    fun updateUserClickedLogin(clickedLogin: Boolean) {
        _didUserClickLogin.postValue(clickedLogin)
    }

    private val _didUserClickTrialStart = MutableLiveData<Boolean>(false)
    val didUserClickTrialStart = _didUserClickTrialStart as LiveData<Boolean>

    fun updateUserClickedTrialStart(clickedTrialStart: Boolean) {
        _didUserClickTrialStart.postValue(clickedTrialStart)
    }
}
