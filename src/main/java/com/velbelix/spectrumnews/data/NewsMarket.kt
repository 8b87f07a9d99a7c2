/*
 * Describes one news market by its host, region, state, station, tag and zone identifiers.
 */
package com.velbelix.spectrumnews.data

data class NewsMarket(
    val hostName: String,
    val name: String,
    val ravenId: String,
    val regionId: Int,
    val regionName: String,
    val state: String,
    val stationCode: String,
    val tagId: String,
    val zoneName: String
)
