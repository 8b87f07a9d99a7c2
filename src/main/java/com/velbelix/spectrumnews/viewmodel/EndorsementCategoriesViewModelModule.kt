package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.EndorsementsData
import com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoriesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Callers must pass the data and two lists in this order; list element types are unchecked because
 * List is matched raw.
 */
internal val endorsementCategoriesViewModel = module {
    // Endorsements data and both lists come from the parameters, the repository from the scope
    viewModel { params ->
        EndorsementCategoriesViewModel(
            params.elementAt(0, EndorsementsData::class),
            get(),
            params.elementAt(1, List::class),
            params.elementAt(2, List::class)
        )
    }
}
