// Stand-in for the Adobe media analytics SDK, which no registry here serves: builds the media objects and trackers the app reports playback through.
package com.adobe.marketing.mobile

object Media {
    @JvmField val EXTENSION: Class<*> = Media::class.java

    enum class MediaType { Audio, Video }

    enum class Event { BufferStart, BufferComplete, StateStart, StateEnd, SeekStart, SeekComplete }

    /** The tracker last created, so that what a session reported can be read back. */
    var lastTracker: MediaTracker? = null
        private set

    fun createTracker(): MediaTracker = MediaTracker().also { lastTracker = it }

    /** The callers give the length in seconds as a whole or a fractional number. */
    fun createMediaObject(name: String, id: String, length: Number, streamType: String, mediaType: MediaType): HashMap<String, Any?> =
        hashMapOf("media.name" to name, "media.id" to id, "media.length" to length.toDouble(), "media.streamType" to streamType, "media.type" to mediaType.name)

    fun createStateObject(stateName: String): HashMap<String, Any> = hashMapOf("state.name" to stateName)

    fun createQoEObject(bitrate: Long, startupTime: Double, fps: Double, droppedFrames: Long): HashMap<String, Any> =
        hashMapOf("qoe.bitrate" to bitrate, "qoe.startupTime" to startupTime, "qoe.fps" to fps, "qoe.droppedFrames" to droppedFrames)
}
