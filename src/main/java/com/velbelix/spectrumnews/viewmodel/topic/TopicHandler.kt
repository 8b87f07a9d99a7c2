/*
 * Callbacks for a topic being selected or its follow state changing.
 */
package com.velbelix.spectrumnews.viewmodel.topic

import com.velbelix.spectrumnews.data.Topic

interface TopicHandler {
    fun onInterestSelected(topic: Topic)
    fun onFollowChanged(topic: Topic, isFollowing: Follow)
}
