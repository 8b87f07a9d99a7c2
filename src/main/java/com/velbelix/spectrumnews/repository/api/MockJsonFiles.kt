package com.velbelix.spectrumnews.repository.api

/**
 * File names of the bundled mock JSON responses.
 */
enum class MockJsonFiles(val path: String) {

    CategoryPreview("CategoryPreview.json"),
    /**
     * Each path is a bare file name with no directory prefix.
     */
    HomeFeed("HomeFeed.json"),
    ArticleDetails("ArticleDetails.json")

}
