/*
 * Resizes the three bars of a balance-of-power graph in a reusable list cell, so each bar's width
 * follows a percentage from the view model. The update copies the graph's current constraints and
 * changes the width percent of each bar whose value is non-null. It then applies the edited set
 * back in one step.
 */
package com.velbelix.spectrumnews

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.CellElectionResultBalanceOfPowerBinding
import com.velbelix.spectrumnews.viewmodel.BalanceOfPowerResultLayoutViewModel

class ElectionBalanceOfPowerCell(binding: CellElectionResultBalanceOfPowerBinding) :
    ReusableViewHolder(binding) {

    private val constraintLayout: ConstraintLayout = binding.bopGraph

    /**
     * Updates election results chart bars
     */
    fun updateBalancePercents(viewModel: BalanceOfPowerResultLayoutViewModel) {
        // Update bar graph percentage
        val constraintSet = ConstraintSet().apply {
            // Cloning keeps every other constraint from the layout, so only the bar widths change.
            clone(constraintLayout)
        }
        // constrainPercentWidth takes a fraction of the parent's width, so 0.45 makes this bar 45%
        // as wide as the graph. A null value leaves the cloned width unchanged.
        viewModel.democratVotePercent.value?.apply {
            constraintSet.constrainPercentWidth(
                R.id.democratWeightBar, this
            )
        }
        viewModel.republicanVotePercent.value?.apply {
            constraintSet.constrainPercentWidth(
                R.id.republicanWeightBar, this
            )
        }
        viewModel.raceNotCalledVotePercent.value?.apply {
            constraintSet.constrainPercentWidth(
                R.id.raceNotCalledWeightBar, this
            )
        }
        // None of the edits show on screen until applyTo runs.
        constraintSet.applyTo(constraintLayout)

    }
}
