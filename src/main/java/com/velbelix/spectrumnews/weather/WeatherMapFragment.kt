/*
 * Defines file-private radar and map constants, plus SPECTRUM_RADAR_IDS, a read-only map visible
 * across the module that maps two radar site IDs to their display names.
 */
package com.velbelix.spectrumnews.weather

private const val METERS_PER_MILE = 1609.344
/**
 * Converted with METERS_PER_MILE, 50 miles is 80,467.2 meters.
 */
private const val LOCAL_RADAR_MAX_DISTANCE_MI = 50.0 // miles
private const val SIMPLE_DATE_TIME_FORMAT_PATTERN = "h:mm a"
private const val DEFAULT_MAP_ZOOM_LEVEL = 10.5
private const val FOCUS_RADAR_DELAY_MS = 250L
private const val HIDE_RADAR_NAME_DELAY = 3000L
private const val RADAR_SITE_ID_TAMPA = "wfl7"
private const val RADAR_SITE_NAME_TAMPA = "Klystron 9"
private const val RADAR_SITE_ID_ORLANDO = "wfl8"
private const val RADAR_SITE_NAME_ORLANDO = "Klystron 13"
private const val UNKNOWN = "Unknown"
private const val RADAR_STATUS_ONLINE = "online"
internal val SPECTRUM_RADAR_IDS = mapOf(
    RADAR_SITE_ID_TAMPA to RADAR_SITE_NAME_TAMPA,
    RADAR_SITE_ID_ORLANDO to RADAR_SITE_NAME_ORLANDO
)
