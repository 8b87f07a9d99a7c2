package com.velbelix.spectrumnews.politicshub

import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.CellPoliticsHubHomeAlpBinding
import com.velbelix.spectrumnews.utils.observeOnceNonNull
import com.velbelix.spectrumnews.viewmodel.HomePageHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubHomeLayoutViewModel

/**
 * The politics hub home card's row: once the card has loaded, the handler hears that it was seen,
 * with the card's analytics (its "event" value is the action's name).
 */
class PoliticsHubHomeCell(binding: CellPoliticsHubHomeAlpBinding, private val handler: HomePageHandler?) : ReusableViewHolder(binding) {

    fun update(viewModel: PoliticsHubHomeLayoutViewModel, position: Int) {
        viewModel.analyticsMap.observeOnceNonNull(this) { data ->
            data?.get("event")?.let { handler?.onPoliticsHubComponentLoaded(it, data) }
        }
    }
}
