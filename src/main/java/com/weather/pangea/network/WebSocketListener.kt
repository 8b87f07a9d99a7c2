package com.weather.pangea.network

import okio.ByteString

/**
 * Receives what happens on a [WebSocket].
 */
interface WebSocketListener {
    fun onMessage(text: String)

    fun onMessage(bytes: ByteArray)

    fun onClosed(code: Int, reason: String)

    fun onFailure(error: Throwable)
}

/**
 * Passes the events of an OkHttp web socket on to a [WebSocketListener].
 */
internal class OkHttpWebSocketListener(private val listener: WebSocketListener) : okhttp3.WebSocketListener() {
    override fun onMessage(webSocket: okhttp3.WebSocket, text: String) = listener.onMessage(text)

    override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) = listener.onMessage(bytes.toByteArray())

    override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) = listener.onClosed(code, reason)

    override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: okhttp3.Response?) =
        listener.onFailure(t)
}
