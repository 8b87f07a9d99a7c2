/*
 * Wraps a ballot card binding as a reusable list cell, with no added behavior.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.BallotLayoutCardBinding

class PoliticsHubBallotItemCell(binding: BallotLayoutCardBinding) : ReusableViewHolder(binding)
