package com.velbelix.spectrumnews.dev.helper

/**
 * A section title in a debug list; it has no action.
 */
class DebugListHeaderDescriptor(title: String) : DebugListItemDescriptor(title = title, type = DebugListItemType.HEADER)
