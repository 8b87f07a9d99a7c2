/*
 * Koin module building a new TopicFeedViewModel per request.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Title and path are both String, so passing them swapped still resolves but mixes up the two
 * fields.
 */
internal val moreTopicViewModel: Module = module {
    // Parameters match by position: parametersOf(title, path, topics).
    factory { (title: String, path: String, topics: List<TopicViewModel>) ->
        TopicFeedViewModel(title, path, topics, get<AdobeNewsRepository>())
    }
}
