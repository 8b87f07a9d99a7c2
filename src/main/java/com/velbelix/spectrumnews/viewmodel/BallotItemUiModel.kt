/*
 * Pairs one ballot entry of type T with its election, texts and optional saved selection.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.planyourballot.SavedBallotItem

data class BallotItemUiModel<T>(
    val title: String?,
    val description: String?,
    val electionId: Int,
    val electionName: String,
    val item: T,
    val savedBallotItem: SavedBallotItem?
)
