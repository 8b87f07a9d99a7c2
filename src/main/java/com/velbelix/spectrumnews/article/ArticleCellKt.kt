/*
 * Key strings shared by code that stores and reads article preview and recent-activity video
 * values; the JvmName makes Java callers see the class ArticleCellKt.
 */
@file:JvmName("ArticleCellKt")

package com.velbelix.spectrumnews.article

const val KEY_ARTICLE_PREVIEW_TEXT = "key_article_preview_text"
const val KEY_ARTICLE_PREVIEW_READ_TIME = "key_article_preview_read_time"
const val KEY_RECENT_ACTIVITY_ITEM_TITLE = "key_recent_activity_item_title"
const val KEY_RECENT_ACTIVITY_ITEM_VOD_PLAYED_TIME = "key_recent_activity_item_vod_played_time"
const val KEY_RECENT_ACTIVITY_ITEM_VOD_DURATION = "key_recent_activity_item_vod_duration"
/**
 * Unlike the keys above, this string and the next have no key_ prefix.
 */
const val KEY_RECENT_ACTIVITY_ITEM_SHOW_VOD_PROGRESS = "recent_activity_item_show_vod_progress"
const val KEY_RECENT_ACTIVITY_ITEM_VOD_PLAYED_PROGRESS = "recent_activity_item_vod_played_progress"
