package com.weather.pangea.core

/**
 * Something that works only while active, such as a layer, a source or a viewport.
 */
interface Activatable : Disposable {
    val isActive: Boolean

    fun activate()

    fun deactivate()
}

/**
 * Holds a replaceable [Activatable] and keeps it in this holder's active state: a new reference is
 * activated if this holder is active, and the previous one is deactivated.
 */
class ActivatableReference : Activatable {
    override var isActive: Boolean = false
        private set

    override var isDisposed: Boolean = false
        private set

    var reference: Activatable? = null
        private set

    fun setReference(reference: Activatable?) {
        if (isActive) this.reference?.deactivate()
        this.reference = reference
        if (isActive) reference?.activate()
    }

    override fun activate() {
        if (isActive || isDisposed) return
        isActive = true
        reference?.activate()
    }

    override fun deactivate() {
        if (!isActive) return
        isActive = false
        reference?.deactivate()
    }

    override fun dispose() {
        deactivate()
        isDisposed = true
        setReference(null)
    }
}
