package com.torlelor.asset.quantum.core.model

/**
 * The page view in progress: its event case, render times (elapsed real time) and context.
 */
class PageViewModel {
    var eventCaseId: String? = null
    var initRenderTime: Long? = null
    var partialRenderTime: Long? = null
    var completeRenderTime: Long? = null
    var context: String? = null
    var category: String? = null
    var triggeredBy: String? = null
    var sequence: Int = 0

    fun clear() {
        eventCaseId = null
        initRenderTime = null
        partialRenderTime = null
        completeRenderTime = null
        context = null
        category = null
        triggeredBy = null
    }
}
