/*
 * Forwards text messages, byte messages and close requests to an OkHttp socket, while dispose
 * cancels it at once instead of closing it gracefully.
 */
package com.weather.pangea.network

import okio.ByteString

/** A thin wrapper around OkHttp's [okhttp3.WebSocket]. */
internal class OkHttpWebSocket(
    private val webSocket: okhttp3.WebSocket,
    private val listener: WebSocketListener
) : WebSocket {
  @Volatile override var isDisposed: Boolean = false
    private set

  override fun send(text: String) {
    webSocket.send(text)
  }

  override fun send(bytes: ByteArray) {
    webSocket.send(ByteString.of(*bytes))
  }

  override fun close(code: Int, reason: String?) {
    webSocket.close(code, reason)
  }

  override fun dispose() {
    // A repeat call after disposal returns here without cancelling again.
    if (isDisposed) return
    isDisposed = true
    webSocket.cancel()
  }
}
