/*
 * Callbacks a topic row uses to report selection and follow changes.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Topic

interface TopicHandler {
    fun onInterestSelected(topic: Topic)
    fun onFollowChanged(topic: Topic, isFollowing: Follow)
}
