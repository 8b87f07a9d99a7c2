package com.velbelix.spectrumnews.viewmodel

import android.content.Context
import com.velbelix.spectrumnews.R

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
) {
    /** The language the source reports in, as its chip shows it. */
    fun language(context: Context): String =
        context.getString(if (isLocal) R.string.news_source_language_spanish else R.string.news_source_language_english)

    /** What a screen reader says for the source's card: its name and language. */
    fun contentDescription(context: Context): String =
        context.getString(R.string.news_source_content_description, name, language(context))
}
