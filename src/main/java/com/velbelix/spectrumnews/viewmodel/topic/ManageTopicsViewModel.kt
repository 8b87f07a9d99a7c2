package com.velbelix.spectrumnews.viewmodel.topic

import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ManageTopicsViewModel : ExceptionHandlingViewModel() {

    private val _topicViewModels: MutableStateFlow<List<TopicViewModel>> =
        MutableStateFlow(emptyList())
    val topicViewModels: StateFlow<List<TopicViewModel>> = _topicViewModels.asStateFlow()

    fun updateTopics(
        followedTopics: List<Topic>,
        regionTopics: List<Topic>,
        regionName: String
    ) {
        // distinctBy keeps the first topic per path, so region topics win over followed duplicates
        // and keep their order.
        val allTopics = regionTopics.toMutableList().apply {
            // Re-add all followed topics to ensure they appear on the list even if they weren't retrieved as part of the region topics
            followedTopics.forEach {
                add(it)
            }
        }.distinctBy { it.path }

        _topicViewModels.tryEmit(allTopics.map {
            // Matching uses the path, not full equality, so a region copy of a followed topic
            // shows FOLLOWING.
            val follow =
                if (followedTopics.find { topic -> it.path == topic.path } != null) Follow.FOLLOWING else Follow.FOLLOWABLE
            TopicViewModel(it, follow, it.region != regionName)
        })
    }
}
