/*
 * Describes an ACTION debug row whose lambda DebugListAdapter runs when the row is tapped.
 */
package com.velbelix.spectrumnews.dev.helper

class DebugListActionDescriptor(title: String, description: String? = null, val action:() -> Unit): DebugListItemDescriptor(title = title, description = description, type = DebugListItemType.ACTION)
