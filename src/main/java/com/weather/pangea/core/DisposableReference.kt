/*
 * Keeps one current Disposable and disposes whichever one it replaces; the getValue and setValue
 * operators let it back a delegated property, so assigning that property goes through
 * setReference.
 */
package com.weather.pangea.core

import kotlin.reflect.KProperty

/**
 * Holds a reference to another [Disposable], disposing the previous reference whenever it is replaced.
 */
class DisposableReference : Disposable {

    private var _isDisposed: Boolean = false
    override val isDisposed: Boolean
        get() = _isDisposed

    override fun dispose() {
        _isDisposed = true
        reference.dispose()
        reference = EmptyDisposable
    }

    fun setReference(disposable: Disposable) {
        reference.dispose()
        // Once this holder is disposed, each newly set disposable is disposed at once instead of
        // being kept.
        if (_isDisposed) {
            disposable.dispose()
        } else {
            if (!disposable.isDisposed) {
                reference = disposable
            }
        }
    }

    private var reference: Disposable = EmptyDisposable

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Disposable) {
        setReference(value)
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Disposable {
        return reference
    }
}
