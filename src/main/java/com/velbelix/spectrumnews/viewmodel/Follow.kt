/*
 * Lists the three follow states: followable, already following, or not followable.
 */
package com.velbelix.spectrumnews.viewmodel

enum class Follow {
    FOLLOWABLE,

    FOLLOWING,

    NOT_FOLLOWABLE;
}
