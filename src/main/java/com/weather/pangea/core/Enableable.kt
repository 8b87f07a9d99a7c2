package com.weather.pangea.core

/**
 * Something that can be switched on and off, such as an ornament on the map.
 */
interface Enableable {
    /**
     * Whether it is on; setting it to a new value fires [enabled] or [disabled].
     */
    var isEnabled: Boolean

    /**
     * Emitted whenever [isEnabled] becomes true.
     */
    val enabled: EventSource<Unit>

    /**
     * Emitted whenever [isEnabled] becomes false.
     */
    val disabled: EventSource<Unit>
}

/**
 * An [Enableable] that starts as [isEnabled] and only keeps its state and fires its events.
 */
class SimpleEnableable(isEnabled: Boolean) : Enableable {
    private val enabledSource: TriggerableEventSource<Unit> = createEventSource()

    private val disabledSource: TriggerableEventSource<Unit> = createEventSource()

    override val enabled: EventSource<Unit> = enabledSource

    override val disabled: EventSource<Unit> = disabledSource

    override var isEnabled: Boolean by PropertyDelegates.onChanged(isEnabled) {
        if (it) enabledSource.trigger(Unit) else disabledSource.trigger(Unit)
    }

    /**
     * Completes both events; nothing fires after this.
     */
    fun complete() {
        enabledSource.complete()
        disabledSource.complete()
    }
}
