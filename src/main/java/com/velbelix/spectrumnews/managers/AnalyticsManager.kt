/*
 * Contract for analytics backends: an action carries either a page-name string or a data map, and
 * app-action data defaults to null.
 */
package com.velbelix.spectrumnews.managers

interface AnalyticsManager {
    fun trackAction(
        actionName: String,
        actionPageName: String
    )

    fun trackAction(
        actionName: String,
        data: Map<String, Any?>
    )

    fun trackAppAction(
        actionName: String,
        data: Map<String, Any?>? = null
    )
}
