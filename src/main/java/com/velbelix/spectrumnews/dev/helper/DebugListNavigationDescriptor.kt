/*
 * Describes a NAVIGATION row; on a tap, a non-blank urlString takes precedence over action.
 */
package com.velbelix.spectrumnews.dev.helper

class DebugListNavigationDescriptor(title: String, description: String? = null, val urlString: String? = null, val action:(() -> Unit)? = null): DebugListItemDescriptor(title = title, description = description, type = DebugListItemType.NAVIGATION)
