/*
 * Fetches only the ETag header of a resource through DynamicHeadApi. It returns null when no uri
 * is given.
 */
package com.velbelix.spectrumnews.repository

import com.velbelix.spectrumnews.repository.api.interfaces.DynamicHeadApi

class DynamicHeadRepository(private val api: DynamicHeadApi) {

    suspend fun fetchETag(uri: String?) : String? {
        uri?.let {
            val response = api.getHeader(uri)
            return response.headers()["ETag"]  // What happens if this is null?
        }
        return null
    }
}
