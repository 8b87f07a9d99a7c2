/*
 * Lists the row kinds; DebugListAdapter maps each kind to its own row layout.
 */
package com.velbelix.spectrumnews.dev.helper

enum class DebugListItemType {
    HEADER,
    NAVIGATION,
    ACTION,
    SWITCH,
    ENVIRONMENTS
}
