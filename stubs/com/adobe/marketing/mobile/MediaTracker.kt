// Stand-in for the Adobe media analytics SDK, which no registry here serves: a media session tracker that keeps
// what it is told, in order, instead of sending it to the analytics service.
package com.adobe.marketing.mobile

class MediaTracker {
    val events = mutableListOf<String>()
    var playhead = 0.0
        private set
    var qoe: Map<String, Any>? = null
        private set

    fun trackSessionStart(mediaInfo: Map<String, Any?>, contextData: Map<String, String>?) {
        events += "sessionStart:${mediaInfo["media.name"]}"
    }

    fun trackPlay() { events += "play" }

    fun trackPause() { events += "pause" }

    fun trackComplete() { events += "complete" }

    fun trackSessionEnd() { events += "sessionEnd" }

    fun trackError(errorId: String) { events += "error:$errorId" }

    fun trackEvent(event: Media.Event, info: Map<String, Any>?, contextData: Map<String, String>?) {
        events += listOfNotNull(event.name, info?.get("state.name")).joinToString(":")
    }

    fun updateCurrentPlayhead(time: Double) { playhead = time }

    fun updateQoEObject(qoeObject: Map<String, Any>) { qoe = qoeObject }
}
