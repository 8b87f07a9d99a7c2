/*
 * List cell for the ballot title; when it is built, `AccessibilityHelper` marks the election name
 * view as a header.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.BallotTitleBinding
import com.velbelix.spectrumnews.helpers.AccessibilityHelper

class PoliticsHubBallotTitleCell(binding: BallotTitleBinding) : ReusableViewHolder(binding) {
    init {
        binding.ballotElectionName.let { AccessibilityHelper.makeHeader(it) }
    }
}
