package com.velbelix.spectrumnews.data

/**
 * The heading level of a title block.
 */
enum class TitleStyle { H1, H2, H3 }
