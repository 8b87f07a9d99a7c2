package com.velbelix.spectrumnews.repository.api.interfaces

import retrofit2.Response
import retrofit2.http.HEAD
import retrofit2.http.Url

/**
 * Asks a content address for its headers only.
 */
interface DynamicHeadApi {
    @HEAD
    suspend fun getHeader(@Url url: String): Response<Void>
}
