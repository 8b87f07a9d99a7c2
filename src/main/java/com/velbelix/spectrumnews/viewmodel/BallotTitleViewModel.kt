/*
 * Supplies an election's name and voting location as LiveData for a ballot layout's title row,
 * with the location trimmed for display before views observe it.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

class BallotTitleViewModel(
    electionName: String,
    votingLocationString: String?
) : BallotLayoutViewModel() {

    override val type get() = BallotLayoutType.TITLE
    val name: LiveData<String> = MutableLiveData(electionName)
    private val votingLocation: LiveData<String?> = MutableLiveData(votingLocationString)
    // A location containing ", Null" is cut at its first comma
    val nonNullVotingLocation: LiveData<String?> = votingLocation.map {
        // The match ignores case, so "Town, NULL" becomes "Town", while null or a location without
        // that text passes through unchanged.
        it?.takeIf { str -> str.contains(", Null", true) }
            ?.let { str -> str.substring(0, str.indexOf(",")) }
            ?: it
    }
}
