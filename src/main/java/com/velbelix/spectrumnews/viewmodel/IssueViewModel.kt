/*
 * Wraps one Issues entry for a list cell, picks its icon from the issue id and hands the entry to
 * a callback on click.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.Issues
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel

class IssueViewModel(
    issueInit: Issues,
    private val issueClicked: (Issues) -> Unit
) : PoliticsHubViewModel() {
    /**
     * A null id becomes -1, which icon() sends to the default billing drawable.
     */
    private var issueId: Int = issueInit.issueId ?: -1
    private val _issues = MutableLiveData<Issues>()
    var issues: LiveData<Issues> = _issues

    init {
        // postValue sets the value later on the main thread, so onClick ignores clicks until then.
        _issues.postValue(issueInit)
    }

    // Maps the known issue ids to their icons
    fun icon() = when (issueId) {
        5 -> R.drawable.ic_kinx_cash_payments
        24 -> R.drawable.ic_kinx_heart
        18 -> R.drawable.ic_kinx_billing
        25 -> R.drawable.ic_kinx_home
        30 -> R.drawable.ic_kinx_metro
        6 -> R.drawable.ic_kinx_lighting
        12 -> R.drawable.ic_kinx_leaf
        62 -> R.drawable.ic_kinx_scales
        1669 -> R.drawable.ic_kinx_coronavirus
        else -> R.drawable.ic_kinx_billing
    }

    fun onClick() {
        issues.value?.let {
            issueClicked(it)
        }
    }
}
