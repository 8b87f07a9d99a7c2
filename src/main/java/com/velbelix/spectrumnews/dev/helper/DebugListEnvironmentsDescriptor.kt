/*
 * Describes the environments row. Each getter returns the dev base URL when its flag is set and
 * the production URL otherwise; for example, useDevRaven false yields the production feed URL.
 */
package com.velbelix.spectrumnews.dev.helper

class DebugListEnvironmentsDescriptor(private val useDevAEM: Boolean, private val useDevRaven: Boolean) : DebugListItemDescriptor(title = "Environments", description = "defaults to production endpoints", type = DebugListItemType.ENVIRONMENTS) {
    val aemEnvironment: String
        get() {
            return if (useDevAEM) DebugConstants.DEV_AEM_URL else "https://cms.example/"
        }
    val ravenEnvironment: String
        get() {
            return if (useDevRaven) DebugConstants.DEV_RAVEN_URL else "https://feed.example/"
        }
}
