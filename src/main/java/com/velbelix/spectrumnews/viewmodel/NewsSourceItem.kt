package com.velbelix.spectrumnews.viewmodel

/**
 * A news source the reader may pick for their location; [isLocal] marks the Spanish-language
 * (Noticias) publisher.
 */
data class NewsSourceItem(
    val logoUrl: String?,
    val isLocal: Boolean,
    val isSelected: Boolean,
    val name: String,
    val sourceDescription: String?
)
