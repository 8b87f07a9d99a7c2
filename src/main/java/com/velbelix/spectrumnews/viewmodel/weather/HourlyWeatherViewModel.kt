package com.velbelix.spectrumnews.viewmodel.weather

/**
 * Z pattern letter expects a numeric offset like -0500, not literal 'Z'.
 */
private const val DAILY_WEATHER_SIMPLE_DATE_TIME_FORMATTER_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"
private const val HOURLY_FORECAST_SIMPLE_DATE_TIME_FORMAT_PATTERN = "h a"
