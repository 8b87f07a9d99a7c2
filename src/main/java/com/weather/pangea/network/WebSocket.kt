/*
 * A disposable socket that sends bytes or text and closes with a code.
 */
package com.weather.pangea.network

import com.weather.pangea.core.Disposable

interface WebSocket : Disposable {
    fun send(bytes: ByteArray)
    fun send(text: String)
    fun close(code: Int, reason: String?)
}
