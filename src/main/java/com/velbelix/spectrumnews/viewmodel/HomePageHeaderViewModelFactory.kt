/*
 * Koin module building HomePageHeaderLayoutViewModel from parameters passed by the caller rather
 * than container lookups.
 */
package com.velbelix.spectrumnews.viewmodel

import android.graphics.drawable.Drawable
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val homePageHeaderViewModel = module {
    // Parameters are read by position: a List, a String, then a Drawable, so callers must pass
    // them in that order.
    viewModel { params ->
        HomePageHeaderLayoutViewModel(
            params.elementAt(0, List::class),
            params.elementAt(1, String::class),
            params.elementAt(2, Drawable::class)
        )
    }
}
