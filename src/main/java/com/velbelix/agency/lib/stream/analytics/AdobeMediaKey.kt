/*
 * Lists the context-data keys attached to media sessions. Each jsonKey is the exact string sent,
 * so renaming a constant leaves the reports unchanged, while changing a string changes the key
 * sent.
 */
package com.velbelix.agency.lib.stream.analytics

/**
 * jsonKey is the context-data key sent with a media session.
 */
enum class AdobeMediaKey(val jsonKey: String) {
    LIVE_STREAM_START_MODE("liveStreamStartMode"),
    TMS_ID("tmsId"),
    TMS_SERIES_ID("tmsSeriesId"),
    NETWORK("network"),
    PLATFORM_NAME("platformName"),
    SHOW("show"),
    FIRST_DIGITAL_DATE("firstDigitalDate"),
    AUTHOR("author"),
    EPISODE("episode"),
    NEWS_MARKET("newsMarket"),
    ARTICLE_URL("articleUrl"),
    PAGE_ID("pageId"),
    ARTICLE_AUTHOR("articleAuthor"),
    ARTICLE_CATEGORY("articleCategory"),
    ARTICLE_HEADLINE("articleHeadline"),
    ARTICLE_TITLE("articleTitle"),
}
