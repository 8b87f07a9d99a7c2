/*
 * Lists race candidates in one cell layout. Each RaceCandidateUiModel is bound together with a
 * RaceHandler and an optional CivicEngineMessage that every row shares.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.politicshub.RaceHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.RaceCandidateUiModel

class RaceCandidateAdapter(
    private var candidates: List<RaceCandidateUiModel>,
    private val handler: RaceHandler,
    private val message: CivicEngineMessage? = null
) :
    SingleLayoutAdapter(R.layout.cell_race_candidate) {

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val viewModel = getObjForPosition(position)
        // The handler and the message are the same for every row; when the message is null, the
        // binding sets the variable to null.
        holder.bind(
            mapOf(
                BR.obj to viewModel,
                BR.handler to handler,
                BR.message to message
            )
        )
    }

    override fun getItemCount() = candidates.size

    override fun getObjForPosition(position: Int): RaceCandidateUiModel {
        return candidates[position]
    }


    /**
     * An empty list is ignored and the old candidates stay on screen; any other list replaces them
     * and redraws every row.
     */
    fun refreshCandidates(candidates: List<RaceCandidateUiModel>) {
        if (candidates.isNotEmpty()) {
            this.candidates = candidates
            notifyDataSetChanged()
        }
    }

}
