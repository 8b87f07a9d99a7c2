/*
 * Koin module that builds a new CategoryViewModel on every request.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import org.koin.core.module.Module
import org.koin.dsl.module

internal val moreCategoryViewModel: Module = module {
    // Slug and title are both String, so swapped parametersOf arguments still resolve silently.
    factory { (slug: String, title: String) ->
        CategoryViewModel(slug, title, get<AdobeNewsRepository>())
    }
}
