/*
 * Creates Retrofit services that use a Gson converter. One GETs a raw response body from a given
 * URL. The other POSTs a Bulk as JSON with an optional Authorization header.
 */
package com.torlelor.asset.quantum.core.services

import com.torlelor.asset.quantum.core.model.Bulk
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Builds the HTTP services: the CDN that serves requirements and the collector that takes bulks.
 */
object ServiceController {

    interface CdnService {
        @GET
        fun getRequirements(@Url url: String): Call<ResponseBody>
    }

    /**
     * When header is null, Retrofit leaves the Authorization header out.
     */
    interface CollectorService {
        @POST
        fun track(@Url url: String, @Header("Authorization") header: String?, @Body bulk: Bulk): Call<ResponseBody>
    }

    /**
     * Adds a trailing slash when it is missing, because Retrofit rejects a base URL whose path
     * does not end in one. A base ending in /api is turned into /api/.
     */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Each call builds a fresh Retrofit instance; nothing is cached here.
     */
    fun createCdnService(baseUrl: String): CdnService = retrofit(baseUrl).create(CdnService::class.java)

    /**
     * Like createCdnService, this builds a new Retrofit instance on every call.
     */
    fun createCollectorService(baseUrl: String): CollectorService = retrofit(baseUrl).create(CollectorService::class.java)
}
