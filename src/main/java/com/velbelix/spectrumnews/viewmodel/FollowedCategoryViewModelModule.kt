package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A new FollowedViewModel is built on every injection; the two untyped get() calls resolve by
 * constructor parameter type.
 */
internal val moreFollowedCategoryViewModel: Module = module {
    // All constructor arguments are resolved from the scope, not from parameters
    factory {
        FollowedViewModel(get(), get(), get<AdobeNewsRepository>())
    }
}
