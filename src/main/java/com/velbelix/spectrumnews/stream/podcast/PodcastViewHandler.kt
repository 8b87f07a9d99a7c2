package com.velbelix.spectrumnews.stream.podcast

/**
 * An activity that shows the podcast player; banners hand its mini controller back once they
 * are dismissed.
 */
interface PodcastViewHandler {
    val podcastController: PodcastController?
}
