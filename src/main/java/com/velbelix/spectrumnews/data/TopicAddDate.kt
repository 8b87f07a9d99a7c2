package com.velbelix.spectrumnews.data

/**
 * Class to configure the date that the topic was added to the user's favorites
 * @param addDate The new date that the topic has been added to the user's favorites
 */
data class TopicAddDate(val addDate: String)
