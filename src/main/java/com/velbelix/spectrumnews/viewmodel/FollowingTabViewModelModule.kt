/*
 * Koin module registering FollowingTabViewModel, with every constructor argument resolved from the
 * container by viewModelOf.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.topic.FollowingTabViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

internal val followingTabViewModel = module {
    viewModelOf(::FollowingTabViewModel)
}
