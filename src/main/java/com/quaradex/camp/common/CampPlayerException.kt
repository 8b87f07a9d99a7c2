/*
 * A player exception that carries string details in a mutable map; each setter writes one fixed
 * key and returns the same exception, so calls can be chained.
 */
package com.quaradex.camp.common

/**
 * A player failure. The setters return the exception, and each value lands in [errorExtras].
 */
class CampPlayerException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause) {
    val errorExtras: MutableMap<String, String?> = mutableMapOf()

    fun setErrorCode(errorCode: String?) = apply { errorExtras["errorCode"] = errorCode }

    fun setData(data: String?) = apply { errorExtras["data"] = data }

    fun setNativeErrorCode(nativeErrorCode: String?) = apply { errorExtras["nativeErrorCode"] = nativeErrorCode }

    fun setNativeErrorName(nativeErrorName: String?) = apply { errorExtras["nativeErrorName"] = nativeErrorName }

    /**
     * Entries added here overwrite any values already stored under the same keys, including those
     * from the setters.
     */
    fun addExtras(extras: Map<String, String>) = apply { errorExtras.putAll(extras) }
}
