/*
 * Immutable record of one political position: level, name, row order, tier and optional sub-area.
 */
package com.velbelix.spectrumnews.data.politicshub

data class Position(

    val databaseId: Int,

    val level: PositionLevel,

    val id: String,

    val name: String,

    val rowOrder: Int,

    val subAreaName: String?,

    val subAreaValue: String?,

    val tier: Int,
)
