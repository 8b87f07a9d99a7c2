/*
 * Names the render outcomes a page view can report, each with the string written to the message.
 */
package com.torlelor.asset.quantum.constants

/**
 * Values of state.view.currentPage.renderDetails.viewRenderedStatus.
 */
enum class RenderStatus(val value: String) {
    COMPLETE("complete"),
    COMPLETE_AWAITING_ACTION("completeAwaitingAction"),
    PARTIAL("partial"),
    NO_RENDER("noRender"),
    TIMEOUT("timeout"),
    TEMPORARY("temporary")
}
