/*
 * Defines the placeholder keys that ArticleBodyAdapter's template contains and transformBody
 * replaces.
 */
package com.velbelix.spectrumnews.adapters

internal const val HTML_LANG_REPLACEMENT_KEY = "__LANG__"
internal const val HTML_BODY_REPLACEMENT_KEY = "__BODY__"
