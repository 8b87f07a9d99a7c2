package com.velbelix.spectrumnews.data

/**
 * The push topics a device token is subscribed to, by topic name.
 */
data class TokenRelations(
    val topics: Map<String, TopicAddDate>?
)
