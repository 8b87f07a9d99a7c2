package com.velbelix.spectrumnews.dev.helper

// Describes one row of a debug list shown by DebugListAdapter.

abstract class DebugListItemDescriptor(val title: String, val description: String? = null, val type: DebugListItemType)
