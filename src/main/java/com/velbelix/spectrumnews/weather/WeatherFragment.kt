/*
 * Holds one file-private page-view threshold constant, set to 2.
 */
package com.velbelix.spectrumnews.weather

private const val PAGE_VIEW_COUNT_TO_SHOW_NOTIFICATION_ALERT_PROMPT = 2
