/*
 * Marks whether a topic can be followed, is followed, or cannot be.
 */
package com.velbelix.spectrumnews.viewmodel.topic

enum class Follow { FOLLOWABLE, FOLLOWING, NOT_FOLLOWABLE }
