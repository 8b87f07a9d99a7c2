/*
 * Page record of an event case id and CurrentPage, plus intiTimestamp, partial and complete render
 * timestamps and initData, all null until set.
 */
package com.torlelor.asset.quantum.core.model

import com.torlelor.asset.quantum.core.model.state.content.view.CurrentPage

class PageData(
    var eventCaseId: String? = null,
    var currentPage: CurrentPage? = null
) {
    var intiTimestamp: Long? = null
    var partialRenderTimestamp: Long? = null
    var completeRenderTimestamp: Long? = null
    var initData: Map<String, Any?>? = null
}
