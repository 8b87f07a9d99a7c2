/*
 * Distinguishes followed, category and topic kinds of "more" content.
 */
package com.velbelix.spectrumnews

enum class MoreType {
    FOLLOWED,
    CATEGORY,
    TOPIC
}
