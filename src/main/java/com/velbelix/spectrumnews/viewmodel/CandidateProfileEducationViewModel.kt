/*
 * Wraps one Education record in LiveData and derives a display line and school name from it,
 * posting the record in init so observers receive it on the main thread.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.velbelix.spectrumnews.data.Education

class CandidateProfileEducationViewModel(educationInit: Education) : ExceptionHandlingViewModel()
{
    private val _education = MutableLiveData<Education>()
    var education: LiveData<Education> = _education

    /**
     * With a null major this is just the degree; otherwise a degree "BA" and major "History" give
     * "BA - History".
     */
    val details: LiveData<String> = education.map { it.major?.let { major -> "${it.degree} - $major" } ?: it.degree }

    val school: LiveData<String> = education.map { it.school }

    init {
        _education.postValue(educationInit)
    }
}
