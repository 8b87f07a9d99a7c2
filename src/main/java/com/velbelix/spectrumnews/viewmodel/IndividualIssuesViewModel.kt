/*
 * Exposes one issue and a candidate name as LiveData, both set once at construction, and picks a
 * drawable icon from the issue's database id.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.politicshub.Issue

class IndividualIssuesViewModel(issueInit: Issue, initCandidateName: String) : ExceptionHandlingViewModel() {
    private val _issues = MutableLiveData<Issue>()
    var issues : LiveData<Issue> = _issues
    private val _candidateName = MutableLiveData<String>()
    var candidateName : LiveData<String> = _candidateName
    /**
     * The -1 default is overwritten in init before icon() can read it.
     */
    private var issueId : Int = -1

    init {
        issueId = issueInit.databaseId
        // postValue hands the value to the main thread later, so observers receive it
        // asynchronously rather than during construction.
        _issues.postValue(issueInit)
        _candidateName.postValue(initCandidateName)
    }

    // Maps the issue's database id to its icon, falling back to the billing icon
    fun icon(): Int {
        // Ids not listed here fall through to the billing icon, which is also the icon for id 18.
        when(issueId) {
            5 -> return R.drawable.ki_cash_payments
            6 -> return R.drawable.ki_lighting
            12 -> return R.drawable.ki_leaf
            18 -> return R.drawable.ki_billing
            30 -> return R.drawable.ki_metro
            62 -> return R.drawable.ki_scales
            24 -> return R.drawable.ki_heart
            25 -> return R.drawable.ki_home
            1669 -> return R.drawable.ki_coronavirus
        }
        return R.drawable.ki_billing
    }



}
