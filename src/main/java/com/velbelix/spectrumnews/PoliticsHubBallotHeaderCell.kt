/*
 * Wraps a ballot header binding as a reusable list cell, with no added behavior.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.BallotHeaderBinding

class PoliticsHubBallotHeaderCell(binding: BallotHeaderBinding) : ReusableViewHolder(binding)
