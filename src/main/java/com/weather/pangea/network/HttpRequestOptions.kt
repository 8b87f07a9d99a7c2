package com.weather.pangea.network

/**
 * What a request asks for. Sources build one per request and hand it to a configurer.
 */
class HttpRequestOptions(var url: String) {
    var method: String = "GET"
    var body: String? = null
    val headers: MutableList<Pair<String, String>> = mutableListOf()

    /**
     * Whether a compressed answer is unpacked before it is read.
     */
    var autoUncompress: Boolean = true
    var useCache: Boolean = true

    fun header(name: String, value: String) = apply { headers += name to value }

    /**
     * Always asks the server, never the HTTP cache.
     */
    fun skipCache() = apply { useCache = false }
}

/**
 * The fixed settings of a request, taken from [HttpRequestOptions].
 */
data class HttpRequestSettings(
    val url: String,
    val method: String,
    val body: String?,
    val headers: List<Pair<String, String>>,
    val autoUncompress: Boolean,
    val useCache: Boolean,
) {
    constructor(options: HttpRequestOptions) : this(
        options.url, options.method, options.body, options.headers.toList(), options.autoUncompress, options.useCache
    )

    /**
     * The same request with header names in lower case and sorted, so equal requests compare equal.
     */
    fun normalize(): HttpRequestSettings =
        copy(headers = headers.map { it.first.lowercase() to it.second }.sortedWith(compareBy({ it.first }, { it.second })))

    /**
     * The same request without the settings that only steer this client, not what is sent.
     */
    fun clearPropertiesNotInRequest(): HttpRequestSettings = copy(autoUncompress = true, useCache = true)
}

/**
 * The answer that [HttpTestEngine] gives to a request.
 */
class HttpResponseOptions {
    var statusCode: Int? = null
    var message: String = ""
    var headers: Map<String, List<String>> = emptyMap()
    var content: ByteArray = ByteArray(0)
}

/**
 * Called by [HttpTestEngine] with each request it answers.
 */
typealias Callback = (HttpRequestSettings) -> Unit
