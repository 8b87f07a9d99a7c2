/*
 * Uses the same ballot card binding as the item cell, but as a separate cell type.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.BallotLayoutCardBinding

class PoliticsHubBallotNoneCell(binding: BallotLayoutCardBinding) : ReusableViewHolder(binding)
