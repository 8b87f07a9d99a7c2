package com.weather.pangea.core

/**
 * A resource or subscription that can be released once with [dispose].
 */
interface Disposable {
    /**
     * Whether [dispose] has been called.
     */
    val isDisposed: Boolean

    fun dispose()
}

/**
 * A [Disposable] with nothing to release; it is always disposed.
 */
object EmptyDisposable : Disposable {
    override val isDisposed: Boolean
        get() = true

    override fun dispose() = Unit
}

/**
 * Runs [onDispose] on the first call to [dispose] only.
 */
open class SimpleDisposable(private val onDispose: () -> Unit = {}) : Disposable {
    override var isDisposed: Boolean = false

    override fun dispose() {
        if (isDisposed) return
        isDisposed = true
        onDispose()
    }
}

/**
 * Holds many disposables and disposes them together. Disposables added after [dispose] are
 * disposed at once.
 */
class CompositeDisposable : Disposable {
    private val disposables = LinkedHashSet<Disposable>()

    override var isDisposed: Boolean = false

    operator fun plusAssign(disposable: Disposable) {
        if (isDisposed) disposable.dispose() else disposables.add(disposable)
    }

    /**
     * Removes the disposable without disposing it.
     */
    operator fun minusAssign(disposable: Disposable) {
        disposables.remove(disposable)
    }

    /**
     * Disposes every held disposable and keeps accepting new ones.
     */
    fun clear() {
        val held = disposables.toList()
        disposables.clear()
        held.forEach(Disposable::dispose)
    }

    override fun dispose() {
        isDisposed = true
        clear()
    }
}

/**
 * Disposes a fixed collection of disposables together.
 */
class DisposableGroup(private val disposables: Collection<Disposable>) : Disposable {
    override var isDisposed: Boolean = false

    override fun dispose() {
        if (isDisposed) return
        isDisposed = true
        disposables.forEach(Disposable::dispose)
    }
}

/**
 * Passes values on to [callback] until disposed.
 */
class DisposableCallback1<TypeT>(private var callback: ((TypeT) -> Unit)?) : Disposable {
    override val isDisposed: Boolean
        get() = callback == null

    operator fun invoke(value: TypeT) {
        callback?.invoke(value)
    }

    override fun dispose() {
        callback = null
    }
}
