package com.velbelix.spectrumnews.viewmodel.article

/**
 * Compared against the article category when deciding weather-specific handling.
 */
private const val ARTICLE_CATEGORY_WEATHER = "Weather"
/**
 * Begins with '?', so it belongs on a URL with no query yet.
 */
private const val SHARE_URL_PART = "?cid=app_share"
