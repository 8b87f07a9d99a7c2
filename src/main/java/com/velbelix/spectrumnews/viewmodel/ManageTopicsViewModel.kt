/*
 * Merges region and followed topics into topic view models. Each one is marked as followed or
 * followable, and as coming from another region or not. The list is published through a read-only
 * StateFlow.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Topic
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
        // Region topics come first, and distinctBy keeps the first topic for each path, so a
        // duplicate path keeps the region copy.
        val topicSet = regionTopics.toMutableList().apply {
            addAll(followedTopics)
        }.distinctBy { topic ->
            topic.path
        }

        // A topic is FOLLOWING when any followed topic shares its path.
        val viewModels = topicSet.map { topic ->
            val follow = followedTopics.firstOrNull {
                it.path == topic.path
            }?.let { Follow.FOLLOWING } ?: Follow.FOLLOWABLE

            TopicViewModel(
                topic,
                follow,
                topic.region != regionName
            )
        }

        // tryEmit on a MutableStateFlow always succeeds and replaces the list.
        _topicViewModels.tryEmit(viewModels)
    }
}
