package com.velbelix.spectrumnews.data

/**
 * The kind of a candidate's link.
 */
enum class UrlType { FACEBOOK, INSTAGRAM, TWITTER, WEBSITE }
