package com.weather.pangea.core.coroutines

import com.weather.pangea.core.Activatable

/**
 * An [Activatable] that starts as [isActive] and only keeps its state; once disposed it stays
 * inactive.
 */
class ActivatableRunner(isActive: Boolean) : Activatable {
    override var isActive: Boolean = isActive
        private set

    override var isDisposed: Boolean = false
        private set

    override fun activate() {
        if (!isDisposed) isActive = true
    }

    override fun deactivate() {
        isActive = false
    }

    override fun dispose() {
        deactivate()
        isDisposed = true
    }
}
