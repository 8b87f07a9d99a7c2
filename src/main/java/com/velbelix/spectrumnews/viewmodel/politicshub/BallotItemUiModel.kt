/*
 * Wraps one ballot entry of any type with its election, display text and optional saved record.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.planyourballot.SavedBallotItem

data class BallotItemUiModel<T> constructor(
    val title: String?,
    val description: String?,
    val electionId: Int,
    val electionName: String,
    val item: T,
    val savedBallotItem: SavedBallotItem?
)
