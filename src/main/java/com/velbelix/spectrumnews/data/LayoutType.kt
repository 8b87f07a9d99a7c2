package com.velbelix.spectrumnews.data

/**
 * The layout of an article block's rows.
 */
enum class LayoutType { A1, A2, A3, A6, A7, A8 }
