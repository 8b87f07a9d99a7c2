/*
 * Describes one page view; page id and type default to null.
 */
package com.velbelix.agency.quantum.data

class QuantumPageViewEvent(
    val pageName: String,
    val appSection: String,
    val pageId: String? = null,
    val pageType: String? = null)
