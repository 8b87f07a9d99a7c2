package com.weather.pangea.core

/**
 * A resource shared by reference count: [retain] adds a reference and [release] drops one.
 */
interface RefCounted {
    fun retain()

    fun release()
}
