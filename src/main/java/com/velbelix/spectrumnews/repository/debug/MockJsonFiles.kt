/*
 * Names six mock JSON sources as enum constants, in declaration order.
 */
package com.velbelix.spectrumnews.repository.debug

enum class MockJsonFiles {
    ArticleDetails,
    CategoryPreview,
    HomeFeed,
    HomeFeedPoliticsHub,
    FirebaseRemoteConfigCivicEngineMessages,
    PollingPlaces
}
