package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.viewmodel.topic.TopicFeedViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

internal val moreTopicViewModel: Module = module {
    // Parameters match by position: parametersOf(slug, title, titleKeys); titleKeys may contain
    // null entries.
    factory { (slug: String, title: String, titleKeys: List<String?>) ->
        TopicFeedViewModel(slug, title, titleKeys, get<AdobeNewsRepository>())
    }
}
