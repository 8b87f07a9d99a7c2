/*
 * Builds a followable topic row from its display data and the reader's followed topics, holding
 * the label, topic URL and follow state as LiveData set at construction.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.FollowableDisplayData
import com.velbelix.spectrumnews.data.Topic

/**
 * A topic the reader can follow from the home page; [isFollowed] is true when the topic's path is
 * among [followedTopics].
 */
class FollowableLayoutViewModel(
    displayData: FollowableDisplayData,
    followedTopics: List<Topic>
) : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.FOLLOWABLE

    val label: LiveData<String?> = MutableLiveData(displayData.labelFollowable)
    val topicUrl: LiveData<String?> = MutableLiveData(displayData.topicURLFollowable)
    /**
     * False when followedTopics is empty; a topic counts as followed only when its path equals
     * this row's topic URL exactly.
     */
    val isFollowed: LiveData<Boolean> =
        MutableLiveData(followedTopics.any { it.path == displayData.topicURLFollowable })

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowableLayoutViewModel) return false

        return topicUrl.value == other.topicUrl.value && isFollowed.value == other.isFollowed.value && type == other.type
    }

    /**
     * The hash leaves out isFollowed, so the same topic followed and unfollowed hashes alike while
     * equals still tells the two apart.
     */
    override fun hashCode(): Int {
        var result = topicUrl.value?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        return result
    }
}
