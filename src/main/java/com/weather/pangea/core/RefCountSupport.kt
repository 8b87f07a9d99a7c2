package com.weather.pangea.core

import java.util.concurrent.atomic.AtomicInteger

@InternalPangeaApi
class RefCountSupport {

    /**
     * Starts at 1, counting the creator's reference.
     */
    private val state = AtomicInteger(1)

    fun retain() {

        // Increment the count as long as it wasn't zero-- i.e. if state is errantly zero, bail
        do {
            val count = state.get()

            // Once zero, retain does nothing, so a released object is not revived.
            if (count == 0) {
                return
            }

        } while (!state.compareAndSet(count, count + 1))
    }

    fun release(): Boolean {

        var decremented: Int
        do {
            val count = state.get()

            if (count == 0) {
                return false
            }

            decremented = count - 1

        } while (!state.compareAndSet(count, decremented))

        // True only for the call that takes the count from 1 to 0.
        return decremented == 0
    }
}
