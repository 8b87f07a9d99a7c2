/*
 * Defines the player event base class with its shared metric fields, and one subclass for each
 * Type carrying that type's data. EventRegistry stores listeners with their type filters and hands
 * each published event to every listener whose filter is empty or contains the event's type, in
 * the order they were registered.
 */
package com.quaradex.camp.common

import com.quaradex.camp.common.ads2.CampAdEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A player event. [AbstractCampPlayer.publish] stamps the player's metrics on it before listeners
 * see it.
 */
open class Event(val type: Type) {
    var bitRate: Long = 0
    var playRate: Float = 0f
    var bufferStartPositionMsec: Long = 0
    var bufferEndPositionMsec: Long = 0
    var isBuffering: Boolean = false
    var droppedFrameCount: Int = 0
    var contentPlayedMsec: Long = 0
    var totalBufferingTimeMsec: Long = 0
    /**
     * Each event gets its own empty interval until something replaces it.
     */
    var seekableInterval: CampInterval = CampInterval()

    /**
     * Each subclass sets its own Type in its constructor, one subclass per Type, so a filter on a
     * Type selects one kind of event.
     */
    enum class Type {
        POSITION_CHANGED,
        AD_EVENT,
        PLAYER_ERROR,
        NON_FATAL_PLAYER_ERROR,
        FRAME_DROPS,
        DRM_SESSION_ESTABLISHED,
        DRM_SESSION_MANAGER_ERROR,
        MANIFEST_LOAD_STARTED,
    }

    class EventPositionChanged(val positionMsec: Long) : Event(Type.POSITION_CHANGED)

    class EventAd(val adEvent: CampAdEvent) : Event(Type.AD_EVENT)

    /**
     * Playback has stopped because of [exception].
     */
    class EventPlayerError(val positionMsec: Long, val exception: CampPlayerException) : Event(Type.PLAYER_ERROR)

    class EventNonFatalPlayerError(val positionMsec: Long, val exception: CampPlayerException) :
        Event(Type.NON_FATAL_PLAYER_ERROR)

    class EventFrameDrops(
        val bitrate: Int,
        val count: Int,
        val elapsedMS: Long,
        val state: FrameDropAlgorithmState
    ) : Event(Type.FRAME_DROPS)

    /**
     * [restored] is true when an offline license was restored, false when one was downloaded.
     */
    class EventDrmSessionEstablished(val restored: Boolean) : Event(Type.DRM_SESSION_ESTABLISHED)

    class EventDrmSessionManagerError(val exception: CampPlayerException) : Event(Type.DRM_SESSION_MANAGER_ERROR) {
        var isIrdeto403 = false
    }

    class EventManifestLoadStarted(val positionMsec: Long, val uri: String) : Event(Type.MANIFEST_LOAD_STARTED)

    /**
     * The listeners of one player, each with the event types it asked for.
     */
    class EventRegistry : EventPublisher {
        /**
         * Copy-on-write lets publish loop over a snapshot while listeners are added or removed
         * during dispatch, without a ConcurrentModificationException.
         */
        private val listeners = CopyOnWriteArrayList<Pair<AbstractCampListener, Array<out Type>>>()

        /**
         * Adding the same listener twice keeps two entries, so it receives each matching event
         * twice.
         */
        fun add(listener: AbstractCampListener, filter: Array<out Type>) {
            listeners.add(listener to filter)
        }

        fun remove(listener: AbstractCampListener) {
            // Removes every entry for the listener, whatever filter it was added with.
            listeners.removeAll { it.first == listener }
        }

        fun removeAll() {
            listeners.clear()
        }

        override fun publish(event: Event) {
            for ((listener, filter) in listeners) {
                // An empty filter stands for all types.
                if (filter.isEmpty() || event.type in filter) {
                    listener.onEvent(event)
                }
            }
        }
    }
}
