package com.velbelix.agency.lib.common.nav

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController

/**
 * The path of the deep link that opened this destination, or null when it was not opened by one.
 * Without [withLeadingSlash] the path starts at its first segment.
 */
fun extractDeepLinkPath(arguments: Bundle, withLeadingSlash: Boolean = true): String? {
    val intent = arguments.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT) ?: return null
    val path = intent.data?.path?.takeIf { it.isNotBlank() } ?: return null
    return if (withLeadingSlash) path else path.removePrefix("/")
}

@JvmName("extractDeepLinkPathOf")
fun Bundle.extractDeepLinkPath(withLeadingSlash: Boolean = true): String? = extractDeepLinkPath(this, withLeadingSlash)
